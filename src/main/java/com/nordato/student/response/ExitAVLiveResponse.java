package com.nordato.student.response;

/**
 * Holds the Flag and Desc of a reply as Strings, null until set, with no parsing or validation.
 */
public class ExitAVLiveResponse {

    /**
     * Flag : 1
     * Desc : "退出音视频教室成功"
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
