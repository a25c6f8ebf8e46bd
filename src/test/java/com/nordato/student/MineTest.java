/*
 * Tests the Mine tab of StuClassroomActivity and the pages it leads to, reusing VideosTest's host,
 * click, shown, grid and text helpers and MessagesTest.row. opens() clicks a view and checks the
 * exact class of the fragment in fl_tea_classroom; starts() clicks and checks the next started
 * activity. The tests cover favourites of both kinds, the credit record list and its end-of-list
 * footer, navigation and the values stored along the way, and leaving a list before its reply
 * while RxJavaHooks collects any error.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordato.student.activity.AboutXHBActivity;
import com.nordato.student.activity.AccountSafeActivity;
import com.nordato.student.activity.MemberPayActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.activity.UserDataActivity;
import com.nordato.student.fragment.DCBSZFragment;
import com.nordato.student.fragment.InstructionsFragment;
import com.nordato.student.fragment.KTHGFragment;
import com.nordato.student.fragment.MineFragment;
import com.nordato.student.fragment.MyFavoritesFragment;
import com.nordato.student.fragment.SettingsFragment;
import com.nordato.student.fragment.WeiKeFragment;
import com.nordato.student.fragment.XbMsgFragment;
import com.nordato.student.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    static {
        // Touches StandIn.SERVER when the class loads, before any test here runs.
        StandIn.SERVER.port();
    }

    static StuClassroomActivity mine() {
        // Callers must store a signed-in user first; this only starts the host and opens the Mine
        // tab.
        StuClassroomActivity host = VideosTest.host(null);
        VideosTest.click(host, R.id.rl_mine);
        assertTrue(VideosTest.shown(host, R.id.fl_tea_classroom) instanceof MineFragment);
        return host;
    }

    static void opens(Activity host, int row, Class<?> screen) {
        VideosTest.click(host, row);
        // Compares the exact class, so a subclass of the expected fragment fails.
        assertEquals(screen, VideosTest.shown(host, R.id.fl_tea_classroom).getClass());
    }

    static void starts(Activity host, int row, Class<?> activity) {
        VideosTest.click(host, row);
        // getNextStartedActivity takes the intent off the queue, so each call sees only what its
        // own click started.
        assertEquals(activity.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myFavouritesShowBothKindsAndGoBackToMine() {
        JsonObject reg = StandIn.signedIn(RuntimeEnvironment.getApplication());
        String uid = reg.get("UID").getAsString();
        String token = reg.get("Token").getAsString();
        // One favourite of each kind, t 0 and t 1, which the two tabs of My favourites then list.
        StandIn.call("smtFavorites", "uid", uid, "Token", token, "recID", "1202", "t", "0");
        StandIn.call("smtFavorites", "uid", uid, "Token", token, "recID", "2002", "t", "1");
        StuClassroomActivity host = mine();
        opens(host, R.id.rl_mine_wdsc, MyFavoritesFragment.class);
        assertTrue(VideosTest.shown(host, R.id.fl_my_fav) instanceof WeiKeFragment);
        assertEquals("光的反射", VideosTest.text(VideosTest.grid(host, R.id.gv_casevideo, 1).getChildAt(0), R.id.tv_video_name));
        // each list's own header (whose back would open a room page) is hidden under the page's
        assertFalse(VideosTest.shown(host, R.id.fl_my_fav).getView().findViewById(R.id.rl_case_back).isShown());
        // rl_kthg swaps the inner fragment in fl_my_fav, not the outer page.
        VideosTest.click(host, R.id.rl_kthg);
        assertTrue(VideosTest.shown(host, R.id.fl_my_fav) instanceof KTHGFragment);
        assertEquals("期中复习：整式", VideosTest.text(VideosTest.grid(host, R.id.gv_kthg, 1).getChildAt(0), R.id.tv_video_name));
        assertFalse(VideosTest.shown(host, R.id.fl_my_fav).getView().findViewById(R.id.rl_kthg).isShown());
        opens(host, R.id.rl_wdsc_back, MineFragment.class);
    }

    @Test
    public void creditRecordsListedAndOnePageLoadsNoMore() {
        StandIn.signedIn(RuntimeEnvironment.getApplication());
        StuClassroomActivity host = mine();
        opens(host, R.id.rl_mine_xbmx, XbMsgFragment.class);
        SwipeMenuRecyclerView records = host.findViewById(R.id.ycl);
        assertEquals("注册赠送100学分", VideosTest.text(MessagesTest.row(records, 0), R.id.tv_xfjl_content));
        // A single page of records, so the footer must show the library's no-more text.
        assertEquals(host.getString(R.string.recycler_swipe_more_not), endOfList(host, records));
    }

    /**
     * Scrolls the listed records to their end as the library sees it and returns the load-more
     * footer's text. One page: no request is sent (a reply would hide the footer).
     */
    static String endOfList(Activity screen, SwipeMenuRecyclerView list) {
        // A drag state and then a one-pixel scroll are fed straight to the list, so the library's
        // end-of-list check runs without a real scroll.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        list.onScrolled(0, 1);
        StandIn.waitFor(() -> true);
        TextView footer = screen.findViewById(R.id.tv_load_more_message);
        // The footer must stay visible, since a reply to a load-more request would hide it.
        assertEquals(View.VISIBLE, footer.getVisibility());
        return footer.getText().toString();
    }

    @Test
    public void mineAndSettingsRowsOpenTheirPlaces() {
        StandIn.signedIn(RuntimeEnvironment.getApplication());
        StuClassroomActivity host = mine();
        opens(host, R.id.rl_mine_xbmx, XbMsgFragment.class);
        opens(host, R.id.rl_xb_msg_back, MineFragment.class);
        opens(host, R.id.rl_mine_sz, SettingsFragment.class);
        opens(host, R.id.rl_settings_dcbsz, DCBSZFragment.class);
        // Picking the second pen stores BluetoothPen 2. Reopening the page must show iv_dcb2 and
        // hide iv_dcb1, so the choice outlives the page.
        VideosTest.click(host, R.id.rl_dcb2);
        assertEquals("2", Utils.getValue(host, "BluetoothPen"));
        opens(host, R.id.rl_dcbsz_back, SettingsFragment.class);
        opens(host, R.id.rl_settings_dcbsz, DCBSZFragment.class);
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_dcb2).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.iv_dcb1).getVisibility());
        opens(host, R.id.rl_dcbsz_back, SettingsFragment.class);
        opens(host, R.id.rl_settings_sysm, InstructionsFragment.class);
        opens(host, R.id.rl_instructions_back, SettingsFragment.class);
        // their backs open UserDataActivity, whose back reads START
        starts(host, R.id.rl_settings_bdzh, AccountSafeActivity.class);
        assertEquals("1", Utils.getValue(host, "START"));
        // START is cleared between the two starts, so the next assertion shows rl_settings_gy sets
        // it by itself.
        Utils.putValue(host, "START", "");
        starts(host, R.id.rl_settings_gy, AboutXHBActivity.class);
        assertEquals("1", Utils.getValue(host, "START"));
        opens(host, R.id.rl_settings_back, MineFragment.class);
        starts(host, R.id.rl_mine_grzl, UserDataActivity.class);
        assertEquals("1", Utils.getValue(host, "START"));
        starts(host, R.id.rl_mine_cz, MemberPayActivity.class);
        // The pay screen is flagged through STARTGOLD, not START.
        assertEquals("1", Utils.getValue(host, "STARTGOLD"));
    }

    /**
     * Opens a list screen and leaves it before the main looper runs its reply: the loading box
     * goes with the screen and the late reply touches none of its views.
     */
    static void leftBeforeReply(Activity host, int open, int leave) {
        List<Throwable> errors = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected here. The reset sits in finally,
        // so later tests get the default handler even when an assertion fails.
        RxJavaHooks.setOnError(errors::add);
        try {
            host.findViewById(open).performClick();
            // Runs the outer transaction and then the shown page's child transactions, so the list
            // screen exists and has sent its request before it is left.
            host.getFragmentManager().executePendingTransactions();
            VideosTest.shown(host, R.id.fl_tea_classroom).getChildFragmentManager().executePendingTransactions();
            // ButterKnife's re-enabling, posted before the request went out
            shadowOf(Looper.getMainLooper()).runOneTask();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            host.findViewById(leave).performClick();
            host.getFragmentManager().executePendingTransactions();
            assertFalse(loading.isShowing());
            // About 500 ms of wall-clock time for the late reply to arrive and be delivered after
            // the screen is gone; no error may have been collected by then.
            long end = System.currentTimeMillis() + 500;
            StandIn.waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            RxJavaHooks.reset();
        }
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void listsLeftBeforeTheirReplyIgnoreIt() {
        StandIn.signedIn(RuntimeEnvironment.getApplication());
        StuClassroomActivity host = mine();
        leftBeforeReply(host, R.id.rl_mine_xbmx, R.id.rl_xb_msg_back);
        // My favourites' two tabs replace each other
        leftBeforeReply(host, R.id.rl_mine_wdsc, R.id.rl_kthg);
        // Back on the video tab, so the next call can open the class review tab and leave it for
        // rl_wk.
        VideosTest.click(host, R.id.rl_wk);
        leftBeforeReply(host, R.id.rl_kthg, R.id.rl_wk);
        // The classroom list is opened from Mine and left straight away by tapping the Mine tab.
        leftBeforeReply(host, R.id.rl_classroom, R.id.rl_mine);
    }
}
