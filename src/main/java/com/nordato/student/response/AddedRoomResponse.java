package com.nordato.student.response;

/**
 * Holds the Flag and Desc of a reply as Strings, even where the sample shows a number; both are
 * null until set.
 */
public class AddedRoomResponse {

    /**
     * Flag : 2
     * Desc : "已经加入成功"
     */

    private String Flag;
    private String Desc;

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
}
