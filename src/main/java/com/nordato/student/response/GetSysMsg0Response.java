package com.nordato.student.response;

/**
 * Plain holder for the Flag and Desc of a system message reply (t "0").
 */
public class GetSysMsg0Response {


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
