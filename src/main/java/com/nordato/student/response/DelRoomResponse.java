package com.nordato.student.response;

/**
 * Holds the Flag and Desc of a reply as Strings; nothing here parses Flag or checks its value.
 */
public class DelRoomResponse {

    /**
     * Flag : 1
     * Desc : "删除成功"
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
