/*
 * Process-wide registry that maps a string key to listeners. Add and remove change the map under
 * the instance lock. postNotification copies the key's list under that lock, then calls each
 * listener outside it on the caller's thread. Nothing removes a listener automatically, so it
 * stays called until removeListener runs.
 */
package com.nordato.student.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内通知：按key注册监听，推送到达时通知界面更新
 */
public class NotificationCenter {
    /**
     * Shared instance used by callers; the class still has a public default constructor.
     */
    public static final NotificationCenter defaultCenter = new NotificationCenter();

    private final Map<String, List<NotificationListener>> listeners = new HashMap<>();

    public synchronized void addListener(String key, NotificationListener listener) {
        List<NotificationListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // Adding the same listener twice under one key is ignored; contains compares with equals.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String key, NotificationListener listener) {
        List<NotificationListener> list = listeners.get(key);
        if (list != null) {
            // An emptied list stays in the map; later posts to that key simply call no one.
            list.remove(listener);
        }
    }

    /**
     * 通知key下的所有监听，arg1为携带的数字
     */
    public void postNotification(String key, Object sender, int arg1) {
        List<NotificationListener> copy;
        synchronized (this) {
            List<NotificationListener> list = listeners.get(key);
            if (list == null) {
                return;
            }
            // 复制一份，监听在回调中移除自己也不影响遍历
            copy = new ArrayList<>(list);
        }
        // A listener added during this loop is not called until the next post, since only the copy
        // is walked.
        for (NotificationListener listener : copy) {
            // Each listener gets its own Notification, so one listener changing its fields cannot
            // affect what the next one sees.
            NotificationListener.Notification notification = new NotificationListener.Notification();
            notification.key = key;
            notification.object = sender;
            notification.arg1 = arg1;
            listener.onNotification(notification);
        }
    }
}
