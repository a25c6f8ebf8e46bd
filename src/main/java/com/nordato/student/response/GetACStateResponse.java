package com.nordato.student.response;

/**
 * Holds a reply's Flag and Desc plus four state flags, all as Strings with the sample's key casing
 * and null until set.
 */
public class GetACStateResponse {


    /**
     * Flag : 1
     * Desc : "查询成功"
     * pwdFlag : 0
     * phoneFlag : 0
     * wxFlag : qq
     * qqFlag : 13000000000000
     */

    private String Flag;
    private String Desc;
    /**
     * pwdFlag, phoneFlag, wxFlag and qqFlag are stored and returned unchanged; nothing in this
     * class checks their format or parses them as numbers.
     */
    private String pwdFlag;
    private String phoneFlag;
    private String wxFlag;
    private String qqFlag;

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

    public String getPwdFlag() {
        return pwdFlag;
    }

    public void setPwdFlag(String pwdFlag) {
        this.pwdFlag = pwdFlag;
    }

    public String getPhoneFlag() {
        return phoneFlag;
    }

    public void setPhoneFlag(String phoneFlag) {
        this.phoneFlag = phoneFlag;
    }

    public String getWxFlag() {
        return wxFlag;
    }

    public void setWxFlag(String wxFlag) {
        this.wxFlag = wxFlag;
    }

    public String getQqFlag() {
        return qqFlag;
    }

    public void setQqFlag(String qqFlag) {
        this.qqFlag = qqFlag;
    }
}
