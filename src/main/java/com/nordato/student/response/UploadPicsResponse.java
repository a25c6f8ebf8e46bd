/*
 * Holds three Strings, Flag, Desc and Pic, in a mutable bean; each stays null until its setter
 * runs, and Pic is stored exactly as given, with no check or conversion.
 */
package com.nordato.student.response;

public class UploadPicsResponse {
    private String Flag;
    private String Desc;
    private String Pic;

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

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }
}
