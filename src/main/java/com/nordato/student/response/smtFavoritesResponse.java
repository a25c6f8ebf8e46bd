package com.nordato.student.response;

/**
 * Plain holder for the Flag and Desc of a favourite reply.
 */
public class smtFavoritesResponse {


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
