/*
 * Robolectric tests for the room page. Each test signs in, joins room 100001, stores values, and
 * opens the page through open. It then clicks through the header, popup menu, dialogs and tiles,
 * checking the shown text, the stored values and the started activities. popup, submit, dialog and
 * room come from ClassroomListTest, and the tests wait after clicks so results are in before they
 * are checked.
 */
package com.nordato.student;

import static com.nordato.student.ClassroomListTest.popup;
import static com.nordato.student.ClassroomListTest.room;
import static com.nordato.student.ClassroomListTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordato.student.activity.BBCActivity;
import com.nordato.student.activity.ClassRoomDetailActivity;
import com.nordato.student.activity.MemberPayActivity;
import com.nordato.student.activity.QAActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.activity.UserDataActivity;
import com.nordato.student.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassroomDetailTest {
    static {
        // Runs once when the class loads, before any test method.
        StandIn.SERVER.port();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private ClassRoomDetailActivity open(String roomName) {
        Utils.putValue(app, "roomName", roomName);
        ClassRoomDetailActivity detail = roomPage();
        // Checks run only after tv_time6 shows its 累计 text, so they never see the page before it
        // has loaded.
        StandIn.waitFor(() -> text(detail, R.id.tv_time6).startsWith("累计"));
        return detail;
    }

    /** A new room page, as a back opens it: its dots are read from the stored flags. */
    static ClassRoomDetailActivity roomPage() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(ClassRoomDetailActivity.class).setup().get();
    }

    private static String text(ClassRoomDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void rename(ClassRoomDetailActivity detail, String name) {
        detail.findViewById(R.id.rl_classroom_xl).performClick();
        popup().getContentView().findViewById(R.id.rl_xgbz).performClick();
        submit(R.id.et_class_name, name, R.id.bt_change);
        // The popup closing marks the end of the rename.
        StandIn.waitFor(() -> !popup().isShowing());
        StandIn.waitFor(() -> true);
    }

    @Test
    public void headerMenuPenAndTiles() {
        StandIn.signedIn(app);
        StandIn.joined(app, "100001");
        // The first three flags pair by index with the three dots checked below; AVFlag has no dot
        // in that check.
        String[][] flags = {{"NewsFlag", "1"}, {"QAFlag", "0"}, {"RecFlag", "1"}, {"AVFlag", "1"}};
        for (String[] f : flags) {
            Utils.putValue(app, f[0], f[1]);
        }
        ClassRoomDetailActivity detail = open("数学角");
        assertEquals("100001", text(detail, R.id.tv_classroom_num));
        assertEquals("（数学角）", text(detail, R.id.tv_classroom_name));
        assertEquals("正在上课", text(detail, R.id.tv_live));
        int[] dots = {R.id.iv_bbc_point, R.id.iv_talk_point, R.id.iv_weike_point};
        for (int i = 0; i < dots.length; i++) {
            // The flag name labels any failing check.
            assertEquals(flags[i][0], "1".equals(flags[i][1]), detail.findViewById(dots[i]).getVisibility() == View.VISIBLE);
        }

        detail.findViewById(R.id.iv_bluetooth_pen).performClick();
        popup().getContentView().findViewById(R.id.rl_bsznb2).performClick();
        // Choosing the second pen option stores "2" right away, before any waiting.
        assertEquals("2", Utils.getValue(app, "BluetoothPen"));
        StandIn.waitFor(() -> true);

        rename(detail, "代数");
        assertEquals("（代数）", text(detail, R.id.tv_classroom_name));
        // The room entry for 100001 also carries the new name.
        assertEquals("代数", room(detail, "100001").get("roomName").getAsString());

        detail.findViewById(R.id.rl_classroom_xl).performClick();
        popup().getContentView().findViewById(R.id.rl_scjs).performClick();
        Dialog confirm = ClassroomListTest.dialog();
        confirm.findViewById(R.id.bt_dialog_confirm).performClick();
        StandIn.waitFor(detail::isFinishing);
        // Confirming the delete finishes the page, starts StuClassroomActivity, and leaves no
        // entry for the room.
        assertEquals(StuClassroomActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(room(detail, "100001"));

        Object[][] tiles = {{R.id.rl_bbc, BBCActivity.class}, {R.id.rl_talk, QAActivity.class},
                {R.id.rl_aljx, StuClassroomActivity.class}, {R.id.rl_gogold, MemberPayActivity.class},
                {R.id.rl_more, UserDataActivity.class}, {R.id.back6, StuClassroomActivity.class}};
        for (Object[] tile : tiles) {
            // A new page is built each time because each tile click finishes the page.
            ClassRoomDetailActivity a = roomPage();
            // the remark was stored: every tile's back opens a new room page that reads it
            assertEquals("（代数）", text(a, R.id.tv_classroom_name));
            a.findViewById((Integer) tile[0]).performClick();
            StandIn.waitFor(() -> true);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            assertTrue(a.isFinishing());
            // Only rl_aljx passes WeiKeList true; getBooleanExtra gives false when the extra is
            // missing.
            assertEquals(tile[0].equals(R.id.rl_aljx), next.getBooleanExtra("WeiKeList", false));
        }
        // Both values are checked only after every tile has been clicked.
        assertEquals("2", Utils.getValue(app, "STARTGOLD"));
        assertEquals("2", Utils.getValue(app, "START"));
    }

    @Test
    public void studyTimeAndBracketedName() {
        StandIn.signedIn(app);
        StandIn.joined(app, "100001");
        String uid = Utils.getValue(app, "UID");
        String token = Utils.getValue(app, "TOKEN");
        for (String cid : new String[]{"1001", "1002", "2001"}) {
            // Records three viewed classes for the signed-in user.
            StandIn.call("smtViewedMClass", "uid", uid, "Token", token, "CID", cid);
        }
        ClassRoomDetailActivity detail = open("");
        // 01小时08分 is 68 minutes. After 32 more views of 2001 the total reads 25小时08分, which is
        // 1440 minutes more, 45 minutes per view on average.
        assertEquals("累计学习时间01小时08分", text(detail, R.id.tv_time6));
        // An empty stored name shows nothing, without brackets.
        assertEquals("", text(detail, R.id.tv_classroom_name));

        for (int i = 0; i < 32; i++) {
            StandIn.call("smtViewedMClass", "uid", uid, "Token", token, "CID", "2001");
        }
        detail = open("旧名");
        assertEquals("累计学习时间25小时08分", text(detail, R.id.tv_time6));
        assertEquals("（旧名）", text(detail, R.id.tv_classroom_name));
        rename(detail, "  ");
        // A rename to spaces only leaves the label empty.
        assertEquals("", text(detail, R.id.tv_classroom_name));
    }
}
