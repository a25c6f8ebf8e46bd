/*
 * Holds a list-style result: Flag, Count and Desc Strings plus a List of ListsBean entries, each
 * holding seven String values. Every getter returns what its setter last stored, or null before
 * that, with no checks. Count is never compared with the size of Lists, so the two can disagree.
 */
package com.nordato.student.response;

import java.util.List;

public class GetRECVideosResponse {
    private String Flag;
    private String Count;
    private String Desc;
    /**
     * Stays null until setLists runs, so both a null list and an empty one must be handled.
     */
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

    /**
     * Stores the given List reference itself, not a copy, so later changes by the caller show
     * through getLists.
     */
    public void setLists(List<ListsBean> Lists) {
        this.Lists = Lists;
    }

    /**
     * A different type from the ListsBean nested in GetQListsResponse despite the same simple
     * name, so imports must name the outer class to tell them apart.
     */
    public static class ListsBean {
        private String ID;
        private String Title;
        private String HeadPic;
        private String VURL;
        private String Times;
        private String CreateTime;
        /**
         * recFlag starts lowercase, but its accessors are spelled getRecFlag and setRecFlag.
         */
        private String recFlag;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getHeadPic() {
            return HeadPic;
        }

        public void setHeadPic(String HeadPic) {
            this.HeadPic = HeadPic;
        }

        public String getVURL() {
            return VURL;
        }

        public void setVURL(String VURL) {
            this.VURL = VURL;
        }

        public String getTimes() {
            return Times;
        }

        public void setTimes(String Times) {
            this.Times = Times;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getRecFlag() {
            return recFlag;
        }

        public void setRecFlag(String recFlag) {
            this.recFlag = recFlag;
        }
    }
}
