/*
 * Holds two Strings, Flag and Desc, in a mutable bean; each stays null until its setter runs, with
 * no checks.
 */
package com.nordato.student.response;

public class SubmitEndedTimeResponse {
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
