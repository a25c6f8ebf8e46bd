/*
 * Holds two Strings, Flag and Desc, in a mutable bean; both remain null until their setters run.
 */
package com.nordato.student.response;

public class SmtUsedAPPResponse {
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
