package com.nordato.student.response;

import java.util.List;

/**
 * Holds a list reply: Flag, Count and Desc as Strings plus Lists of ListsBean entries with four
 * String fields each. Every field is null until set.
 */
public class GetBBCListsResponse {


    /**
     * Flag : 1
     * Count : 1
     * Desc : "成功"
     * Lists : [{"ID":"asdasdasdasdasdasd","MContent":"bbc（主要指news的回复）","createtime":"yyyy-MM-dd;hh-mm-ss","newsFlag":"s1"}]
     */

    private String Flag;
    /**
     * Count is a String kept apart from Lists; nothing here keeps the two in step.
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
     * One entry of Lists; ID, MContent, createtime and newsFlag are all Strings, so createtime is
     * not parsed as a date.
     */
    public static class ListsBean {
        /**
         * ID : asdasdasdasdasdasd
         * MContent : bbc（主要指news的回复）
         * createtime : yyyy-MM-dd;hh-mm-ss
         * newsFlag : s1
         */

        private String ID;
        private String MContent;
        private String createtime;
        /**
         * newsFlag keeps the raw text, such as "s1" in the sample.
         */
        private String newsFlag;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMContent() {
            return MContent;
        }

        public void setMContent(String mContent) {
            this.MContent = mContent;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getNewsFlag() {
            return newsFlag;
        }

        public void setNewsFlag(String newsFlag) {
            this.newsFlag = newsFlag;
        }
    }
}
