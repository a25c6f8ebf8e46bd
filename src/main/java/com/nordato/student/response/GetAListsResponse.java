package com.nordato.student.response;

import java.util.List;

/**
 * Holds a list reply: Flag, Count and Desc as Strings plus Lists, a List of ListsBean entries. All
 * outer and entry fields are plain Strings, so counts, times and picture data stay text for the
 * caller to interpret. Every field is null until set.
 */
public class GetAListsResponse {

    /**
     * Flag : 1
     * Count : 2
     * Desc : "成功"
     * Lists : [{"ID":"234234234234234","Logo":"https://\uff08text\uff09","nickname":"link","MContent":"asdasdasdasdasd","createtime":"yyyy-MM-dd;hh-mm-ss","pics":"[{(\"url\":\"http://\")},{(\"url\":\"http://\")}]","aFlag":"t1o2"}]
     */

    private String Flag;
    /**
     * Count is a String kept apart from Lists; nothing here keeps it equal to Lists.size().
     */
    private String Count;
    private String Desc;
    /**
     * Lists stays null until setLists is called; the getter returns the same list object that was
     * set.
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

    /**
     * One entry of Lists; every field is a String, including createtime and pics, so dates and
     * picture data need parsing by the caller.
     */
    public static class ListsBean {
        /**
         * ID : 234234234234234
         * Logo : https://（text）
         * nickname : link
         * MContent : asdasdasdasdasd
         * createtime : yyyy-MM-dd;hh-mm-ss
         * pics : [{("url":"http://")},{("url":"http://")}]
         * aFlag : t1o2
         */

        private String ID;
        private String Logo;
        private String nickname;
        private String MContent;
        private String createtime;
        /**
         * pics holds the picture data as one string, as the bracketed text in the sample shows,
         * not as a List; it is stored and returned unchanged.
         */
        private String pics;
        private String aFlag;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getLogo() {
            return Logo;
        }

        /**
         * The parameter is named logo but the field written is Logo; setMContent does the same for
         * MContent, and getAFlag/setAFlag serve the aFlag field.
         */
        public void setLogo(String logo) {
            this.Logo = logo;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getAFlag() {
            return aFlag;
        }

        public void setAFlag(String aFlag) {
            this.aFlag = aFlag;
        }
    }
}
