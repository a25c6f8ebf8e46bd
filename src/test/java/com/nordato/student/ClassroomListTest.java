/*
 * Drives the student's classroom list screen in Robolectric with real touch events, then checks
 * both the views and what StandIn's GetMyClassrooms reports afterwards. Helpers find the latest
 * popup and dialog, and lay the list out at a fixed 720 by 1200 size so rows have positions. They
 * find a row by the number shown in its tv_classroom_num, and replay down, move and up events into
 * the list. The first test is one chain where each step needs the state left by the one before:
 * join a room, rename it through the swipe menu, delete another room, then tap the renamed row and
 * check the values stored before the detail screen starts. The second test checks each row's type
 * labels, live icon, dot, school and remark.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordato.student.activity.ClassRoomDetailActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassroomListTest {
    static {
        // Touches StandIn.SERVER when the class loads, before any test here runs; the returned
        // port is not used.
        StandIn.SERVER.port();
    }

    /**
     * Application of the current Robolectric environment, handed to StandIn so the signed-in
     * user's values are stored where the activity reads them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The most recently shown popup window of the application; callers rely on it being the one
     * opened by the click just made.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types into the EditText of the latest popup and taps its button. */
    static void submit(int edit, String text, int button) {
        // Both ids are looked up inside that popup's content view, so submit only works right
        // after a click that opened a popup holding them.
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(edit)).setText(text);
        pop.findViewById(button).performClick();
    }

    static Dialog dialog() {
        // The most recently shown dialog; in the first test this is the delete confirmation.
        return ShadowDialog.getLatestDialog();
    }

    static JsonObject room(Activity a, String roomIDDF) {
        // Asks StandIn for the rooms of the user whose UID and TOKEN the activity stored, then
        // scans Lists for the entry with a matching roomIDDF; null when none matches, which the
        // delete step asserts.
        JsonObject rooms = StandIn.call("GetMyClassrooms", "uid", Utils.getValue(a, "UID"), "Token", Utils.getValue(a, "TOKEN"));
        for (com.google.gson.JsonElement r : rooms.getAsJsonArray("Lists")) {
            if (roomIDDF.equals(r.getAsJsonObject().get("roomIDDF").getAsString())) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    private static View list(Activity host) {
        // Measuring and laying out at exactly 720 by 1200 before each use gives the children real
        // tops and heights, so row lookups and touch coordinates match what is attached.
        View rv = host.findViewById(R.id.rv_classroom_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1200);
        return rv;
    }

    /** The row (ll_item) of that room number once the list shows it, or null. */
    private static View row(Activity host, String roomIDDF) {
        // Lays the list out again on every call, so waitFor lambdas that call row see new data.
        // Only children attached within the 1200-pixel height are searched; a room not laid out
        // reads as null.
        android.view.ViewGroup rv = (android.view.ViewGroup) list(host);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (roomIDDF.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_classroom_num)).getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static void touch(View rv, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0. Because obtain draws from a
        // pool, the event is recycled once the synchronous dispatch returns.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        rv.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Swipes the row left by MotionEvents, then taps the menu entry it shows. */
    private static void swipeAndTap(Activity host, String roomIDDF, int entry) {
        View rv = list(host);
        View row = row(host, roomIDDF);
        // Vertical middle of the row, in the list's own coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        // Down at x 600, then ten moves from 560 to 200 in steps of 40 (560, 520, … 200), then up
        // at 200: a leftward drag of 400 pixels that opens the row's menu.
        touch(rv, MotionEvent.ACTION_DOWN, 600, y);
        for (int x = 560; x >= 200; x -= 40) {
            touch(rv, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(rv, MotionEvent.ACTION_UP, 200, y);
        // After the swipe the menu entry has moved; its window position minus the list's window
        // position gives list coordinates. For example, an entry at window x 640, 120 wide, in a
        // list at window x 0 is tapped at x 700.
        int[] at = new int[2];
        int[] origin = new int[2];
        View target = row.findViewById(entry);
        target.getLocationInWindow(at);
        rv.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        y = at[1] - origin[1] + target.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        touch(rv, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Down and up at x 100 on the row's middle with no move in between, so the list reads it as a
     * tap on the row itself and not as a swipe.
     */
    private static void tapRow(Activity host, String roomIDDF) {
        View row = row(host, roomIDDF);
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list(host), MotionEvent.ACTION_DOWN, 100, y);
        touch(list(host), MotionEvent.ACTION_UP, 100, y);
    }

    @Test
    public void addRenameDeleteAndEnterRoom() {
        StandIn.signedIn(app);
        // The room is joined before the activity starts, so its first load already has a row to
        // wait for.
        StandIn.joined(app, "100003");
        StuClassroomActivity host = Robolectric.buildActivity(StuClassroomActivity.class).setup().get();
        StandIn.waitFor(() -> row(host, "100003") != null);

        host.findViewById(R.id.iv_add_classroom).performClick();
        // A blank number gives a toast and leaves the popup open for another try.
        submit(R.id.et_classroom_num, " ", R.id.bt_red);
        assertEquals("请输入教室号！", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        submit(R.id.et_classroom_num, "100001", R.id.bt_red);
        StandIn.waitFor(() -> row(host, "100001") != null);
        assertFalse(popup().isShowing());
        // Two toasts in all, the rejection and the success, so nothing else was shown in between.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("加入教室成功", ShadowToast.getTextOfLatestToast());

        // The tv_xgbz menu entry opens the rename popup; the wait needs the row's remark to show
        // the new name, and StandIn must then return it as roomName.
        swipeAndTap(host, "100001", R.id.tv_xgbz);
        submit(R.id.et_class_name, "数学角", R.id.bt_change);
        StandIn.waitFor(() -> row(host, "100001") != null
                && "数学角".equals(((TextView) row(host, "100001").findViewById(R.id.tv_classroon_bz)).getText().toString()));
        assertEquals("数学角", room(host, "100001").get("roomName").getAsString());

        // The tv_scjs menu entry opens a confirm dialog. The wait needs the dialog closed, 100003
        // gone and 100001 still listed, so that only the chosen room was removed.
        swipeAndTap(host, "100003", R.id.tv_scjs);
        Dialog confirm = dialog();
        confirm.findViewById(R.id.bt_dialog_confirm).performClick();
        StandIn.waitFor(() -> !confirm.isShowing() && row(host, "100003") == null && row(host, "100001") != null);
        assertNull(room(host, "100003"));

        // Tapping the row finishes the list and starts the detail screen. The values it stored for
        // that screen are the room's fields as StandIn returns them for 100001, including the new
        // name.
        tapRow(host, "100001");
        StandIn.waitFor(host::isFinishing);
        assertEquals(ClassRoomDetailActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("201", Utils.getValue(host, "roomID"));
        assertEquals("100001", Utils.getValue(host, "roomIDDF"));
        assertEquals("数学角", Utils.getValue(host, "roomName"));
        assertEquals("880201", Utils.getValue(host, "ABCRoomID"));
        assertEquals("1", Utils.getValue(host, "NewsFlag"));
    }

    @Test
    public void rowsShowTypeLiveDotSchoolAndRemark() {
        StandIn.signedIn(app);
        String uid = Utils.getValue(app, "UID");
        String token = Utils.getValue(app, "TOKEN");
        for (String number : new String[]{"100001", "100002", "100003"}) {
            StandIn.joined(app, number);
        }
        // Everything of room 203 seen: no dot; a remark of its own.
        StandIn.call("GetRECVideos", "uid", uid, "Token", token, "roomID", "203", "p", "1");
        StandIn.call("GetQLists", "uid", uid, "Token", token, "roomID", "203", "p", "1");
        // EditedRoom with t 0 sets room 203's name to 物理, which the row for 100003 is expected to
        // show as its remark.
        StandIn.call("EditedRoom", "t", "0", "uid", uid, "roomID", "203", "roomName", "物理", "Token", token);
        StuClassroomActivity host = Robolectric.buildActivity(StuClassroomActivity.class).setup().get();
        StandIn.waitFor(() -> row(host, "100003") != null);

        // number: type1, type2, live icon, dot, school, remark
        Object[][] expected = {
                {"100001", true, false, false, true, "示例第一中学", "暂无备注"},
                {"100002", false, true, true, false, "示例实验小学", "暂无备注"},
                {"100003", true, false, false, false, null, "物理"}};
        int[] flags = {R.id.tv_classroom_type1, R.id.tv_classroom_type2, R.id.iv_inclass, R.id.iv_point};
        for (Object[] e : expected) {
            View row = row(host, (String) e[0]);
            for (int i = 0; i < flags.length; i++) {
                // The message names the room and the flag index, so a failure shows which view of
                // which row was wrong.
                assertEquals(e[0] + " view " + i, e[i + 1], row.findViewById(flags[i]).getVisibility() == View.VISIBLE);
            }
            TextView school = row.findViewById(R.id.tv_jg_name);
            // The school text is compared only when it is visible, so 100003 expects tv_jg_name
            // hidden.
            assertEquals(e[0] + " school", e[5], school.getVisibility() == View.VISIBLE ? school.getText().toString() : null);
            assertEquals(e[6], ((TextView) row.findViewById(R.id.tv_classroon_bz)).getText().toString());
        }
    }
}
