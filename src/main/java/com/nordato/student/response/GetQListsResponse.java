/*
 * Holds a list-style result: Flag, Count and Desc Strings plus a List of ListsBean entries, each a
 * flat holder of nine String values. The outer bean and every entry are plain mutable holders
 * whose getters return exactly what their setters last stored, or null before that. Count is a
 * separate String and is never compared with the size of Lists, so the two can disagree; measure
 * the list itself when the real number of entries matters.
 */
package com.nordato.student.response;

import java.util.List;

public class GetQListsResponse {
    private String Flag;
    private String Count;
    private String Desc;
    /**
     * Stays null until setLists runs, so callers must handle both a null list and an empty one.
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
     * Keeps the caller's List reference rather than a copy, so later changes to that list show
     * through getLists.
     */
    public void setLists(List<ListsBean> Lists) {
        this.Lists = Lists;
    }

    /**
     * Static nested class, so entries can be created without an outer GetQListsResponse instance.
     */
    public static class ListsBean {
        private String ID;
        private String logo;
        private String nickname;
        /**
         * Lowercase-led fields such as mContent, qFlag and aFlag get accessors that capitalise the
         * letter after get or set, as in getMContent, getQFlag and getAFlag.
         */
        private String mContent;
        private String createtime;
        /**
         * pics and ans are single Strings; no splitting or parsing is applied here.
         */
        private String pics;
        private String ans;
        private String qFlag;
        private String aFlag;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMContent() {
            return mContent;
        }

        public void setMContent(String mContent) {
            this.mContent = mContent;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getAns() {
            return ans;
        }

        public void setAns(String ans) {
            this.ans = ans;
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
    }
}
