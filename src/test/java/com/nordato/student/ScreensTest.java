package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.nordato.student.activity.AboutXHBActivity;
import com.nordato.student.activity.ClassRoomDetailActivity;
import com.nordato.student.activity.MainActivity;
import com.nordato.student.activity.SignInActivity;
import com.nordato.student.activity.SplashActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.activity.UserDataActivity;
import com.nordato.student.fragment.ClassroomListFragment;
import com.nordato.student.fragment.KTHGFragment;
import com.nordato.student.fragment.MyFavoritesFragment;
import com.nordato.student.fragment.WeiKeFragment;
import com.nordato.student.fragment.XFJLFragment;
import com.nordato.student.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts, and every first-commit screen opens with all its ButterKnife bindings. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static {
        StandIn.SERVER.port();
    }

    @Test
    public void splashOpensLoginWithoutSessionAndClassroomsWithOne() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Utils.putValue(splash, "UID", "1");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StuClassroomActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstCommitScreensOpen() {
        StandIn.signedIn(RuntimeEnvironment.getApplication());
        StandIn.joined(RuntimeEnvironment.getApplication(), "100001");
        for (Class<? extends Activity> screen : new Class[]{SignInActivity.class, ClassRoomDetailActivity.class,
                UserDataActivity.class, AboutXHBActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            StandIn.waitFor(() -> true);
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
        StuClassroomActivity host = Robolectric.buildActivity(StuClassroomActivity.class).setup().get();
        assertTrue(host.getFragmentManager().findFragmentById(R.id.fl_tea_classroom) instanceof ClassroomListFragment);
        for (Fragment fragment : new Fragment[]{new WeiKeFragment(), new KTHGFragment(), new MyFavoritesFragment(), new XFJLFragment()}) {
            host.getFragmentManager().beginTransaction().replace(R.id.fl_tea_classroom, fragment).commitNow();
            StandIn.waitFor(() -> true);
            assertNotNull(fragment.getView());
        }
        assertFalse(host.isFinishing());
    }
}
