package com.nordato.student.response;

import java.util.List;

/**
 * Holds a classroom list reply: Flag, Count and Desc as Strings plus Lists of ListsBean entries,
 * one per classroom. Each entry carries three separate identifiers, name fields, five feature
 * flags as Strings and rType as an int. Nothing here ties Count to the list size.
 */
public class GetMyClassroomsResponse {

    /**
     * Flag : 1
     * Count : 0
     * Desc : "成功"
     * Lists : [{"roomID":"学生教室id","roomIDDF":"学生教室",'ABCRoomID":"学生应用按账号申请的id","roomName":"教室","teaName":"老师","schoolName":"学校","avFlag":"o3","newsFlag":"i1","qFlag":"o2","aFlag":"t1","recFlag":"o1","rType":"o2"}]
     */

    private String Flag;
    /**
     * Count is text and is not checked against Lists.size().
     */
    private String Count;
    private String Desc;
    private List<ListsBean> Lists;

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public List<ListsBean> getLists() {
        return Lists;
    }

    public void setLists(List<ListsBean> Lists) {
        this.Lists = Lists;
    }

    /**
     * One classroom entry; every field except rType is a String and null until set.
     */
    public static class ListsBean {
        /**
         * roomID : 学生教室id
         * roomIDDF : 学生教室
         * ABCRoomID : 学生应用按账号申请的id
         * roomName : 教室
         * teaName : 老师
         * schoolName : 学校
         * avFlag : o3
         * newsFlag : i1
         * qFlag : o2
         * aFlag : t1
         * recFlag : o1
         * rType : o2
         */

        private String roomID;
        /**
         * roomID, roomIDDF and ABCRoomID are stored separately; none is derived from another here.
         */
        private String roomIDDF;
        private String ABCRoomID;
        private String roomName;
        private String teaName;
        private String schoolName;
        /**
         * avFlag, newsFlag, qFlag, aFlag and recFlag are raw strings, such as "o3" or "i1" in the
         * sample; nothing here interprets them.
         */
        private String avFlag;
        private String newsFlag;
        private String qFlag;
        private String aFlag;
        private String recFlag;
        /**
         * rType is the only int field among these reply classes; it defaults to 0 until set, and
         * getRType/setRType take and return int.
         */
        private int rType;

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public String getRoomIDDF() {
            return roomIDDF;
        }

        public void setRoomIDDF(String roomIDDF) {
            this.roomIDDF = roomIDDF;
        }

        public String getABCRoomID() {
            return ABCRoomID;
        }

        public void setABCRoomID(String ABCRoomID) {
            this.ABCRoomID = ABCRoomID;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getTeaName() {
            return teaName;
        }

        public void setTeaName(String teaName) {
            this.teaName = teaName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getAvFlag() {
            return avFlag;
        }

        public void setAvFlag(String avFlag) {
            this.avFlag = avFlag;
        }

        public String getNewsFlag() {
            return newsFlag;
        }

        public void setNewsFlag(String newsFlag) {
            this.newsFlag = newsFlag;
        }

        public String getQFlag() {
            return qFlag;
        }

        public void setQFlag(String qFlag) {
            this.qFlag = qFlag;
        }

        public String getAFlag() {
            return aFlag;
        }

        public void setAFlag(String aFlag) {
            this.aFlag = aFlag;
        }

        public String getRecFlag() {
            return recFlag;
        }

        public void setRecFlag(String recFlag) {
            this.recFlag = recFlag;
        }

        public int getRType() {
            return rType;
        }

        public void setRType(int rType) {
            this.rType = rType;
        }
    }
}
