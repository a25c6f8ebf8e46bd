/*
 * Holds the credit-records reply: status Flag, Count and Desc, and Lists of entries each with an
 * ID, the MContent text and a createtime. Every value is kept as a String, including ID, as the
 * quoted values in the sample show.
 */
package com.nordato.student.response;

import java.util.List;

/**
 * System messages of type t "2": the credit records. Field names match the reply's keys.
 */
public class GetSysMsg2Response {

    /**
     * Flag : 0
     * Count : 1
     * Desc : "成功"
     * Lists : [{"ID":"1","MContent":"注册赠送学币","createtime":"yyyy-MM-dd hh:mm:ss"}]
     */

    private String Flag;
    /**
     * Count is text, e.g. "1"; parse it before arithmetic.
     */
    private String Count;
    private String Desc;
    /**
     * getLists returns this same list object rather than a copy.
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

    public void setLists(List<ListsBean> Lists) {
        this.Lists = Lists;
    }

    public static class ListsBean {
        /**
         * ID is a String here, as in the sample's "1", so compare it as text or parse it first.
         */
        private String ID;
        private String MContent;
        /**
         * createtime is lower-case to match the key in the sample reply; changing its case would
         * stop it matching.
         */
        private String createtime;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMContent() {
            return MContent;
        }

        /**
         * The parameter is named mContent, but it is stored in the field MContent.
         */
        public void setMContent(String mContent) {
            this.MContent = mContent;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
