/*
 * Sends JPush broadcasts to the app and checks how it reacts. A registration broadcast stores the
 * registration id. A received notification updates the message badge on a classroom screen that is
 * in front, and a notification with passed "1" restarts the classroom screen. A notification
 * opened while the process is only cached starts the splash screen. Every restart must carry
 * exactly the flags NEW_TASK and CLEAR_TASK.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Intent;

import com.nordato.student.activity.SplashActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.utils.Utils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    static {
        // Starts the server and sets its properties before app code reads them.
        StandIn.SERVER.port();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String action, String key, String value) {
        // Both the action and the extra key take the JPush prefix; the looper is then idled once
        // so the receiver's posted work runs.
        app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).putExtra("cn.jpush.android." + key, value));
        StandIn.waitFor(() -> true);
    }

    private void appIn(int importance) {
        // Replaces the process list with a single entry for this package with the given
        // importance, which decides whether the app counts as in front.
        RunningAppProcessInfo p = new RunningAppProcessInfo(app.getPackageName(), 1, null);
        p.importance = importance;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
    }

    private Intent started(Class<?> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The flags are compared for exact equality, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        return next;
    }

    @Test
    public void registrationBadgeRestartAndOpen() {
        push("REGISTRATION", "REGISTRATION_ID", "reg-7");
        assertEquals("reg-7", Utils.getValue(app, "RegistrationID"));

        StuClassroomActivity host = HostTest.host(StandIn.newPhone()).get();
        appIn(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = host.getComponentName();
        // The host screen becomes the top task, so a received notification can update its badge in
        // place.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        push("NOTIFICATION_RECEIVED", "EXTRA", "{\"newMsg\":\"4\",\"passed\":\"0\"}");
        // "newMsg":"4" appears as the badge text "4".
        assertEquals("4", HostTest.text(host, R.id.tv_xxnum));
        // the classroom tab (FragmentTag "ClassroomList") is restarted when an invitation was accepted
        push("NOTIFICATION_RECEIVED", "EXTRA", "{\"newMsg\":\"0\",\"passed\":\"1\"}");
        started(StuClassroomActivity.class);

        // A cached process means the app is in the background, so opening the notification starts
        // at the splash screen.
        appIn(RunningAppProcessInfo.IMPORTANCE_CACHED);
        push("NOTIFICATION_OPENED", "EXTRA", "{}");
        started(SplashActivity.class);
    }
}
