/*
 * Holds a replay list reply: status Flag, Count and Desc as strings, plus Lists of entries with a
 * numeric ID and text Title, StartTime, Duration, Logo, Url and Abstract. Getters hand back the
 * stored values as they are, with no copying or parsing.
 */
package com.nordato.student.response;

import java.util.List;

/**
 * Class replays, 20 a page. ID is a number; the other fields are kept as raw text.
 */
public class GetPlayBacksResponse {
    private String Flag;
    /**
     * Count is text like the other status fields; parse it before comparing it with the size of
     * Lists.
     */
    private String Count;
    private String Desc;
    /**
     * getLists returns this same list object, so changes made by a caller are seen by every later
     * reader.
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
         * An entry whose ID was never set reads as 0, which cannot be told apart from a real ID of
         * 0.
         */
        private int ID;
        private String Title;
        /**
         * StartTime is kept as text; no date format is checked here, so callers must parse it
         * themselves.
         */
        private String StartTime;
        /**
         * Duration is also text; convert it before any sum or comparison.
         */
        private String Duration;
        private String Logo;
        private String Url;
        private String Abstract;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String Duration) {
            this.Duration = Duration;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String Abstract) {
            this.Abstract = Abstract;
        }
    }
}
