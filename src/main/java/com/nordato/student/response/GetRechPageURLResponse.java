/*
 * Holds three Strings, Flag, Desc and PageURL, in a mutable bean; each stays null until its setter
 * runs, and PageURL is kept as given with no format check.
 */
package com.nordato.student.response;

public class GetRechPageURLResponse {
    private String Flag;
    private String Desc;
    private String PageURL;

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

    public String getPageURL() {
        return PageURL;
    }

    public void setPageURL(String PageURL) {
        this.PageURL = PageURL;
    }
}
