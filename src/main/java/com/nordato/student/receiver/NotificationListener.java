/*
 * Callback for posted notifications; Notification carries the key plus untyped int and Object
 * slots for whatever the poster supplies.
 */
package com.nordato.student.receiver;

public interface NotificationListener {
    boolean onNotification(Notification notification);

    class Notification {
        public String key;
        public int arg;
        public Object object;
        public Object object1;
        public int arg1;
        public int arg2;
    }
}
