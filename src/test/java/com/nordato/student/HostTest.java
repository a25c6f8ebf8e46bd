/*
 * Tests StuClassroomActivity's header, message badge, tab switching and session handling, and
 * NotificationCenter on its own. host() stores a signed-in user for the given phone, builds the
 * activity through setup and waits until the ID header is filled, so each test starts after the
 * first user-info reply. The badge is driven both by showPoint and by xxNum notifications on the
 * default center. The later tests check that posts after destroy, or after removeListener, no
 * longer reach their listener.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.nordato.student.activity.MainActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.fragment.ClassroomListFragment;
import com.nordato.student.fragment.MessageFragment;
import com.nordato.student.fragment.MineFragment;
import com.nordato.student.receiver.NotificationCenter;
import com.nordato.student.receiver.NotificationKey;
import com.nordato.student.receiver.NotificationListener;
import com.nordato.student.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
    static {
        // Touches StandIn.SERVER when the class loads, before any test here runs.
        StandIn.SERVER.port();
    }

    /** Signs the phone up, starts the host and waits for its header. */
    static ActivityController<StuClassroomActivity> host(String phone) {
        StandIn.signedIn(RuntimeEnvironment.getApplication(), phone);
        ActivityController<StuClassroomActivity> c = Robolectric.buildActivity(StuClassroomActivity.class).setup();
        // Until the header starts with ID:, the first user-info reply has not been applied. The
        // controller is returned so a test can drive later lifecycle steps such as destroy.
        StandIn.waitFor(() -> text(c.get(), R.id.tv_teacher_id).startsWith("ID:"));
        return c;
    }

    static String text(StuClassroomActivity host, int id) {
        // Reads the text of a TextView by id; an id of any other view type fails with a
        // ClassCastException.
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void headerBadgePushIdAndTabs() {
        // Stored before the activity starts, so its first run already finds this push id.
        Utils.putValue(RuntimeEnvironment.getApplication(), "RegistrationID", "push-1");
        StuClassroomActivity host = host("13800000002").get();
        assertEquals("ID:" + Utils.getValue(host, "UID"), text(host, R.id.tv_teacher_id));
        assertEquals("学生0002", text(host, R.id.tv_user_nickname));
        assertEquals("学分100", text(host, R.id.tv_xb));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_xxnum).getVisibility());
        assertEquals("1", text(host, R.id.tv_xxnum));
        // Waits for a log line tagged br reading 保存成功 before going on.
        StandIn.waitFor(() -> ShadowLog.getLogsForTag("br").stream().anyMatch(l -> "保存成功".equals(l.msg)));
        // The assertion that follows needs no wait, so the post updates the badge on the calling
        // thread.
        NotificationCenter.defaultCenter.postNotification(NotificationKey.xxNum, this, 3);
        assertEquals("3", text(host, R.id.tv_xxnum));

        // Tabs are clicked in this order, each waiting until fl_tea_classroom holds the matching
        // fragment type; rl_classroom comes last and brings back the list.
        int[] tabs = {R.id.rl_xx, R.id.rl_mine, R.id.rl_classroom};
        Class<?>[] shown = {MessageFragment.class, MineFragment.class, ClassroomListFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Class<?> expected = shown[i];
            host.findViewById(tabs[i]).performClick();
            StandIn.waitFor(() -> expected.isInstance(host.getFragmentManager().findFragmentById(R.id.fl_tea_classroom)));
        }
    }

    @Test
    public void deadSessionClearsUidAndOpensLogin() {
        StuClassroomActivity host = host(StandIn.newPhone()).get();
        // Calls getMyInfo directly with the token dead. The expected outcome is an empty UID,
        // MainActivity started, the host finishing, and the expired-login toast.
        host.getMyInfo(Utils.getValue(host, "UID"), "dead", "0");
        StandIn.waitFor(host::isFinishing);
        assertEquals("", Utils.getValue(host, "UID"));
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badgeHidesNoCountNotificationShowsZeroAndStopsAfterDestroy() {
        ActivityController<StuClassroomActivity> c = host(StandIn.newPhone());
        StuClassroomActivity host = c.get();
        View badge = host.findViewById(R.id.tv_xxnum);
        // Each of null, empty and "0" is tried from a visible badge showing 12, so each one alone
        // must hide it.
        for (String none : new String[]{null, "", "0"}) {
            host.showPoint("12");
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("12", text(host, R.id.tv_xxnum));
            host.showPoint(none);
            assertEquals(View.GONE, badge.getVisibility());
        }
        // A notification with count 0 still shows the badge with "0", unlike showPoint("0").
        NotificationCenter.defaultCenter.postNotification(NotificationKey.xxNum, this, 0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("0", text(host, R.id.tv_xxnum));
        c.pause().stop().destroy();
        // Posted after destroy, this count of 5 must leave the badge's text at 0.
        NotificationCenter.defaultCenter.postNotification(NotificationKey.xxNum, this, 5);
        assertEquals("0", text(host, R.id.tv_xxnum));
    }

    @Test
    public void centerCallsListenersOfTheKeyUntilRemoved() {
        // A fresh center, not defaultCenter, so listeners added by other tests cannot run.
        NotificationCenter center = new NotificationCenter();
        List<String> got = new ArrayList<>();
        NotificationListener a = n -> got.add("a" + n.key + n.arg1);
        NotificationListener b = n -> got.add("b" + n.key + n.arg1);
        center.addListener("k", a);
        center.addListener("k", b);
        center.addListener("other", a);
        center.postNotification("k", this, 1);
        center.removeListener("k", a);
        center.postNotification("k", this, 2);
        center.postNotification("none", this, 3);
        // a and b get k1 in the order they were added. After a is removed from k, only b gets k2.
        // a stays on other, but nothing is posted there. Posting to none, with no listeners, adds
        // nothing and throws nothing.
        assertEquals(Arrays.asList("ak1", "bk1", "bk2"), got);
    }
}
