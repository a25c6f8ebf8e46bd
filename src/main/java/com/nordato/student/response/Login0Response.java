/*
 * Holds six String values, including UID, Token and ABCToken, in a mutable bean whose getters
 * return what the setters last stored, or null before that. RegResponse has the same six fields
 * and accessors, but the two types are unrelated, so an instance of one cannot be passed where the
 * other is expected.
 */
package com.nordato.student.response;

public class Login0Response {
    private String Flag;
    private String Desc;
    private String UID;
    private String Token;
    /**
     * uFlag starts lowercase, but its accessors are spelled getUFlag and setUFlag.
     */
    private String uFlag;
    private String ABCToken;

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

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getUFlag() {
        return uFlag;
    }

    public void setUFlag(String uFlag) {
        this.uFlag = uFlag;
    }

    public String getABCToken() {
        return ABCToken;
    }

    public void setABCToken(String ABCToken) {
        this.ABCToken = ABCToken;
    }
}
