package com.nordato.student.response;

/**
 * Holds a reply's Flag and Desc plus ABCRoomID, all as Strings. ABCRoomID is stored and returned
 * exactly as given, and each field is null until set.
 */
public class GetABCRoomIDResponse {

    /**
     * Flag : 1
     * Desc : "成功"
     * ABCRoomID : asdasd1asd1asd1asd5as4d6af4a6s8fa9
     */

    private String Flag;
    private String Desc;
    private String ABCRoomID;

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

    public String getABCRoomID() {
        return ABCRoomID;
    }

    public void setABCRoomID(String ABCRoomID) {
        this.ABCRoomID = ABCRoomID;
    }
}
