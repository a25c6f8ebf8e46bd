/*
 * Checks the splash screen's routing. Without a stored UID it starts the login screen and
 * finishes. With any stored UID it starts the classroom list.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nordato.student.activity.MainActivity;
import com.nordato.student.activity.SplashActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts: the launcher's first screen sends the user on by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static {
        // Starts the server and sets its properties before app code reads them.
        StandIn.SERVER.port();
    }

    @Test
    public void splashOpensLoginWithoutSessionAndClassroomsWithOne() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen finishes itself, so back cannot return to it.
        assertTrue(splash.isFinishing());

        // Storing "1" as UID is enough for the second splash to take the signed-in route.
        Utils.putValue(splash, "UID", "1");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StuClassroomActivity.class.getName(), next.getComponent().getClassName());
    }
}
