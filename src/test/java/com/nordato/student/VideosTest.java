package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nordato.student.activity.ClassRoomDetailActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.activity.WeiKeVideoPlayerActivity;
import com.nordato.student.fragment.KTHGFragment;
import com.nordato.student.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    static {
        // Reading a static member forces StandIn's class initialisation before any test builds an
        // activity.
        StandIn.SERVER.port();
    }

    /**
     * A null intent is allowed; twentyFavouriteReplaysAreOnePage passes one to open the host on
     * its default screen.
     */
    static StuClassroomActivity host(Intent intent) {
        StuClassroomActivity host = Robolectric.buildActivity(StuClassroomActivity.class, intent).setup().get();
        StandIn.waitFor(() -> true);
        return host;
    }

    /** Clicks each view in turn, idling between clicks (ButterKnife debounces). */
    static void click(Activity host, int... ids) {
        for (int id : ids) {
            host.findViewById(id).performClick();
            StandIn.waitFor(() -> true);
        }
    }

    /**
     * Null when the container holds no fragment, so the instanceof checks fail rather than throw.
     */
    static Fragment shown(Activity host, int container) {
        return host.getFragmentManager().findFragmentById(container);
    }

    /**
     * Returns only once the adapter holds exactly rows items and at least one row is laid out.
     * rows is the running total, so after a second page the same grid is awaited with 18 instead
     * of 15.
     */
    static GridView grid(Activity host, int id, int rows) {
        GridView grid = ((PullToRefreshGridView) host.findViewById(id)).getRefreshableView();
        StandIn.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == rows && grid.getChildCount() > 0);
        return grid;
    }

    /** A pull-up released at the grid's end: refreshing state, then the registered OnRefreshListener2. */
    static void pullUp(Activity host, int id) throws Exception {
        PullToRefreshGridView view = host.findViewById(id);
        // The listener is a private field of PullToRefreshBase, so it is read by reflection and
        // invoked directly instead of simulating a drag.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        view.setRefreshing(false);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(view)).onPullUpToRefresh(view);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Signs the user in before joining, because joining uses the signed-in account.
     */
    static void member(String roomIDDF) {
        StandIn.signedIn(RuntimeEnvironment.getApplication());
        StandIn.joined(RuntimeEnvironment.getApplication(), roomIDDF);
    }

    /** A new member of the room, on its case videos as ClassRoomDetailActivity opens them. */
    static StuClassroomActivity caseVideos(String roomIDDF) {
        member(roomIDDF);
        return host(new Intent(RuntimeEnvironment.getApplication(), StuClassroomActivity.class).putExtra("WeiKeList", true));
    }

    /** The host's header, filled by GetMyInfo: nickname and ID. */
    static void headerFilled(Activity host) {
        StandIn.waitFor(() -> text(host.getWindow().getDecorView(), R.id.tv_teacher_id).startsWith("ID:"));
        assertTrue(text(host.getWindow().getDecorView(), R.id.tv_user_nickname).startsWith("学生"));
    }

    @Test
    public void caseVideosPageOnPullUpAndPlayOnTap() throws Exception {
        // 15 rows is the first page. After the refused and repeated pull-up the total is 18, and a
        // further pull-up adds nothing.
        Activity host = caseVideos("100001");
        headerFilled(host);
        GridView grid = grid(host, R.id.gv_casevideo, 15);
        assertEquals("第1讲 有理数的概念", text(grid.getChildAt(0), R.id.tv_video_name));
        refusedPageComesAgain(host, R.id.gv_casevideo, "100001", 18);
        noMore(host, R.id.gv_casevideo, 18);
        // Position 1 is the second video; its URL and id must reach the player as the Vurl and CID
        // extras.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(WeiKeVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://media.example.com/case/1002.mp4", play.getStringExtra("Vurl"));
        assertEquals("1002", play.getStringExtra("CID"));
    }

    @Test
    public void roomReplaysPageAndOneFavouritedIsListedInMyFavourites() throws Exception {
        member("100002");
        ClassRoomDetailActivity room = ClassroomDetailTest.roomPage();
        // Tapping replay closes the room page and starts StuClassroomActivity, which is then built
        // from that started intent.
        room.findViewById(R.id.iv_replay).performClick();
        assertTrue(room.isFinishing());
        StuClassroomActivity host = host(shadowOf(room).getNextStartedActivity());
        assertTrue(shown(host, R.id.fl_tea_classroom) instanceof KTHGFragment);
        headerFilled(host);
        GridView grid = grid(host, R.id.gv_kthg, 20);
        refusedPageComesAgain(host, R.id.gv_kthg, "100002", 22);
        noMore(host, R.id.gv_kthg, 22);
        // The third row's delete icon opens a popup; its rl_shoucang item favourites that replay,
        // which is then the only entry under my favourites.
        grid.getChildAt(2).findViewById(R.id.iv_delete_video).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rl_shoucang).performClick();
        StandIn.waitFor(() -> !popup.isShowing());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Mine, then my favourites, then the replays tab; the clicks go one at a time with idling
        // between them.
        click(host, R.id.rl_mine, R.id.rl_mine_wdsc, R.id.rl_kthg);
        assertTrue(shown(host, R.id.fl_my_fav) instanceof KTHGFragment);
        grid = grid(host, R.id.gv_kthg, 1);
        assertEquals("语文晚读 第3期", text(grid.getChildAt(0), R.id.tv_video_name));
    }

    /** A pull-up refused while the room is left ends; once it is joined again the same page loads. */
    static void refusedPageComesAgain(Activity host, int id, String roomIDDF, int rows) throws Exception {
        // Leaving the room makes the next pull-up fail for non-membership. The wait below only
        // checks that refreshing stopped, which means the failure was handled.
        StandIn.call("DelRoom", "uid", Utils.getValue(host, "UID"), "roomID", Utils.getValue(host, "roomID"),
                "Token", Utils.getValue(host, "TOKEN"));
        pullUp(host, id);
        StandIn.waitFor(() -> !((PullToRefreshGridView) host.findViewById(id)).isRefreshing());
        StandIn.joined(host, roomIDDF);
        pullUp(host, id);
        grid(host, id, rows);
    }

    static void noMore(Activity host, int id, int rows) throws Exception {
        // Clearing old toasts makes sure the asserted toast came from this pull-up.
        ShadowToast.reset();
        pullUp(host, id);
        assertEquals("没有更多了！", ShadowToast.getTextOfLatestToast());
        assertFalse(((PullToRefreshGridView) host.findViewById(id)).isRefreshing());
        // The row count must be unchanged, so a pull-up with nothing more to load adds no rows.
        grid(host, id, rows);
    }

    @Test
    public void twentyFavouriteReplaysAreOnePage() throws Exception {
        member("100002");
        StuClassroomActivity host = host(null);
        // 20 favourites make exactly one page of replays
        for (int id = 2101; id <= 2120; id++) {
            // t "1" favourites a replay; ids 2101 to 2120 are added one call each.
            StandIn.call("smtFavorites", "uid", Utils.getValue(host, "UID"), "Token", Utils.getValue(host, "TOKEN"), "recID", id + "", "t", "1");
        }
        click(host, R.id.rl_mine, R.id.rl_mine_wdsc, R.id.rl_kthg);
        grid(host, R.id.gv_kthg, 20);
        // With exactly 20 favourites, the first load fills a whole page, so the pull-up must
        // report no more instead of loading an empty page.
        noMore(host, R.id.gv_kthg, 20);
    }
}
