/*
 * Holds the key string that MyReceiver uses when posting count updates through NotificationCenter.
 */
package com.nordato.student.receiver;

public class NotificationKey {
    /**
     * 未读消息
     */
    public static final String xxNum = "tz_xx_num";
}
