/*
 * Holds four Strings, Flag, Desc, Ver and URL, in a mutable bean with no checks. Ver is a plain
 * String, so any version comparison must be done by the caller.
 */
package com.nordato.student.response;

public class GetSysVersionResponse {
    private String Flag;
    private String Desc;
    private String Ver;
    private String URL;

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

    public String getVer() {
        return Ver;
    }

    public void setVer(String Ver) {
        this.Ver = Ver;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
