/*
 * Holds fifteen String values for one user's profile and totals in a plain mutable bean. Each
 * private field has one getter that returns it and one setter that overwrites it, with no
 * validation, conversion or link between fields. Every field starts null and stays null until its
 * setter runs, so callers must check for null before use. All values are Strings, even SumClasses,
 * Students and msgCount, so any numeric parsing is left to the caller and can fail on an empty or
 * non-numeric value.
 */
package com.nordato.student.response;

public class GetMyInfoResponse {
    /**
     * Field names start with a capital letter while accessors use bean spelling such as getFlag,
     * so a rename must change the field, getter and setter together.
     */
    private String Flag;
    private String Desc;
    private String UserID;
    private String NickName;
    private String Logo;
    private String QRPic;
    private String Account;
    private String SumClasses;
    private String SumTimes;
    private String Rooms;
    private String Students;
    /**
     * msgCount, sysMsg and tmpFlag start lowercase, unlike the fields above, yet their accessors
     * still capitalise the letter after get or set, as in getMsgCount.
     */
    private String msgCount;
    private String sysMsg;
    private String tmpFlag;
    /**
     * The accessors keep the whole upper-case prefix of ABCToken, giving getABCToken and
     * setABCToken.
     */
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

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getQRPic() {
        return QRPic;
    }

    public void setQRPic(String QRPic) {
        this.QRPic = QRPic;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getSumClasses() {
        return SumClasses;
    }

    public void setSumClasses(String SumClasses) {
        this.SumClasses = SumClasses;
    }

    public String getSumTimes() {
        return SumTimes;
    }

    public void setSumTimes(String SumTimes) {
        this.SumTimes = SumTimes;
    }

    public String getRooms() {
        return Rooms;
    }

    public void setRooms(String Rooms) {
        this.Rooms = Rooms;
    }

    public String getStudents() {
        return Students;
    }

    public void setStudents(String Students) {
        this.Students = Students;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public String getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(String sysMsg) {
        this.sysMsg = sysMsg;
    }

    public String getTmpFlag() {
        return tmpFlag;
    }

    public void setTmpFlag(String tmpFlag) {
        this.tmpFlag = tmpFlag;
    }

    public String getABCToken() {
        return ABCToken;
    }

    /**
     * Replaces the stored value without any check, so passing null clears it.
     */
    public void setABCToken(String ABCToken) {
        this.ABCToken = ABCToken;
    }
}
