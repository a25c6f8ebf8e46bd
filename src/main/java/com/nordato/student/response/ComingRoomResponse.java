package com.nordato.student.response;

/**
 * Holds a reply's Flag and Desc plus five per-feature flags. Every field is a String with the
 * sample's key casing and stays null until set.
 */
public class ComingRoomResponse {

    /**
     * Flag : 1
     * Desc : "成功"
     * newsFlag : 1
     * qaFlag : 2
     * recFlag : 2
     * avFlag : 1
     * abcFlag : 2
     */

    private String Flag;
    private String Desc;
    /**
     * newsFlag, qaFlag, recFlag, avFlag and abcFlag keep the raw text of the reply, such as "1" or
     * "2" in the sample, so any check against them compares strings, not numbers.
     */
    private String newsFlag;
    private String qaFlag;
    private String recFlag;
    private String avFlag;
    private String abcFlag;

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

    public String getNewsFlag() {
        return newsFlag;
    }

    public void setNewsFlag(String newsFlag) {
        this.newsFlag = newsFlag;
    }

    public String getQaFlag() {
        return qaFlag;
    }

    public void setQaFlag(String qaFlag) {
        this.qaFlag = qaFlag;
    }

    public String getRecFlag() {
        return recFlag;
    }

    public void setRecFlag(String recFlag) {
        this.recFlag = recFlag;
    }

    public String getAvFlag() {
        return avFlag;
    }

    public void setAvFlag(String avFlag) {
        this.avFlag = avFlag;
    }

    public String getAbcFlag() {
        return abcFlag;
    }

    public void setAbcFlag(String abcFlag) {
        this.abcFlag = abcFlag;
    }
}
