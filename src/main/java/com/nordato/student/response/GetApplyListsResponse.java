package com.nordato.student.response;

import java.util.List;

/**
 * Holds a list reply of Flag, Desc and Count as Strings plus Lists of ListsBean entries. Each
 * entry has ten String fields. Nothing here ties Count to the list size, and every field is null
 * until set.
 */
public class GetApplyListsResponse {

    /**
     * Flag : 1
     * Desc : "成功"
     * Count : 2
     * Lists : [{"ID":"申请记录筒的id","studID":"学生的id","NickName":"这是申请者的名字","roomIDDF":"申请的房间号","Logo":"这是学生的头像（text）","Flag":"m1","t":"学生的token","msg":"申请时附带的消息","createtime":"申请的时间","n":"TUN"}]
     */

    private String Flag;
    private String Desc;
    /**
     * Count is text and is not checked against Lists.size().
     */
    private String Count;
    private List<ListsBean> Lists;

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public List<ListsBean> getLists() {
        return Lists;
    }

    public void setLists(List<ListsBean> Lists) {
        this.Lists = Lists;
    }

    /**
     * One entry of Lists with ten String fields; createtime and the ids stay text, and the entry
     * has its own Flag, separate from the outer reply's Flag.
     */
    public static class ListsBean {
        /**
         * ID : 申请记录筒的id
         * studID : 学生的id
         * NickName : 这是申请者的名字
         * roomIDDF : 申请的房间号
         * Logo : 这是学生的头像（text）
         * Flag : m1
         * t : 学生的token
         * msg : 申请时附带的消息
         * createtime : 申请的时间
         * n : TUN
         */

        private String ID;
        private String studID;
        private String NickName;
        private String roomIDDF;
        private String Logo;
        /**
         * This per-entry Flag shares its name and accessor names with the outer class's Flag, but
         * the two are separate fields on separate objects.
         */
        private String Flag;
        /**
         * t and n are stored and returned as given through the one-letter accessors getT/setT and
         * getN/setN.
         */
        private String t;
        private String msg;
        private String createtime;
        private String n;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getStudID() {
            return studID;
        }

        public void setStudID(String studID) {
            this.studID = studID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRoomIDDF() {
            return roomIDDF;
        }

        public void setRoomIDDF(String roomIDDF) {
            this.roomIDDF = roomIDDF;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getFlag() {
            return Flag;
        }

        public void setFlag(String Flag) {
            this.Flag = Flag;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }
    }
}
