/*
 * Holds two counts read from a push message's extra, both as strings, with getters only.
 */
package com.nordato.student.bean;

/**
 * 推送EXTRA：{"newMsg":"未读消息数","passed":"通过的申请数"}
 */
public class XXNumBean {
    private String newMsg;
    private String passed;

    public String getNewMsg() {
        return newMsg;
    }

    public String getPassed() {
        return passed;
    }
}
