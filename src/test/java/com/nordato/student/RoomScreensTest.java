/*
 * Robolectric tests of the recharge page, the room notices, the account-security screen and the
 * video player. The static helpers opens and rowTexts are also used by other test classes. Each
 * test signs in a fresh user, opens one screen and waits until the server's reply shows. It then
 * checks the screen's contents and which screen the back button starts.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordato.student.activity.AccountSafeActivity;
import com.nordato.student.activity.BBCActivity;
import com.nordato.student.activity.ClassRoomDetailActivity;
import com.nordato.student.activity.MemberPayActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.activity.UserDataActivity;
import com.nordato.student.activity.WeiKeVideoPlayerActivity;
import com.nordato.student.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recharge, notices, account state and the video player against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomScreensTest {
    static {
        // Starts the server and sets its properties before app code reads them.
        StandIn.SERVER.port();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    /** Clicks the view and returns the class name of the screen the activity then starts. */
    static String opens(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Reads the next started activity, so every call must follow a click that actually starts
        // one, or the lookup fails.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The texts of the view textId in the list's laid-out rows. */
    static String rowTexts(RecyclerView list, int textId) {
        // The list is measured and laid out at an exact 480×2000 size so that it creates its row
        // views; without this, getChildCount stays zero in a test.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(textId);
            if (text != null) {
                // Each text is followed by a newline, so an expected string ends with one newline
                // after its last row.
                texts.append(text.getText()).append('\n');
            }
        }
        return texts.toString();
    }

    @Test
    public void rechargeShowsTheStandInPageAndBackFollowsStartGold() {
        StandIn.signedIn(app);
        String page = StandIn.call("GetRechPageURL", "uid", Utils.getValue(app, "UID"),
                "Token", Utils.getValue(app, "TOKEN")).get("PageURL").getAsString();
        // Pairs of STARTGOLD value and the screen that back must start: "2" gives the classroom
        // detail, "4" the profile and "1" the classroom list.
        String[][] backs = {{"2", ClassRoomDetailActivity.class.getName()}, {"4", UserDataActivity.class.getName()},
                {"1", StuClassroomActivity.class.getName()}};
        for (String[] back : backs) {
            Utils.putValue(app, "STARTGOLD", back[0]);
            MemberPayActivity pay = Robolectric.buildActivity(MemberPayActivity.class).setup().get();
            WebView web = (WebView) pay.findViewById(R.id.wv_member_pay);
            // Waits until the WebView has loaded the page address the server returned for this
            // user.
            StandIn.waitFor(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
            assertEquals(back[1], opens(pay, R.id.rl_member_pay_back));
            assertTrue(pay.isFinishing());
        }
    }

    @Test
    public void noticesOfTheRoomAreListedReadAndBackOpensTheRoom() {
        StandIn.signedIn(app);
        StandIn.joined(app, "100001");
        // NewsFlag is set to 1 before the notices are opened; the room page's notice dot is
        // expected hidden afterward.
        Utils.putValue(app, "NewsFlag", "1");
        BBCActivity bbc = Robolectric.buildActivity(BBCActivity.class).setup().get();
        RecyclerView list = (RecyclerView) bbc.findViewById(R.id.rv_bbc);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The two seeded notices of room 100001 must appear in this order, one per row.
        assertEquals("本周五数学小测，范围：第1至6讲。\n欢迎加入七年级数学课堂，请先观看案例视频第1讲。\n",
                rowTexts(list, R.id.tv_bbc_text));
        // The end-of-list text shows that the list loaded everything and asks for no more.
        assertEquals(bbc.getString(R.string.recycler_swipe_more_not), MineTest.endOfList(bbc, (SwipeMenuRecyclerView) list));
        assertEquals(ClassRoomDetailActivity.class.getName(), opens(bbc, R.id.rl_bbc_back));
        assertEquals(View.GONE, ClassroomDetailTest.roomPage().findViewById(R.id.iv_bbc_point).getVisibility());
    }

    @Test
    public void accountStateShowsPasswordAndPhoneOnlyAndBackOpensUserData() {
        StandIn.signedIn(app);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        TextView pwd = (TextView) safe.findViewById(R.id.tv_pwd_state);
        StandIn.waitFor(() -> pwd.getText().length() > 0);
        // A user registered by phone with a password shows password and phone as set, and WeChat
        // and QQ as not bound.
        assertEquals("已设置", pwd.getText().toString());
        assertEquals("已绑定", ((TextView) safe.findViewById(R.id.tv_phone_state)).getText().toString());
        assertEquals("未绑定", ((TextView) safe.findViewById(R.id.tv_wx_state)).getText().toString());
        assertEquals("未绑定", ((TextView) safe.findViewById(R.id.tv_qq_state)).getText().toString());
        assertEquals(UserDataActivity.class.getName(), opens(safe, R.id.rl_account_safe_back));
    }

    @Test
    public void playerReportsTheViewingAndBackClosesIt() {
        StandIn.signedIn(app);
        String uid = Utils.getValue(app, "UID");
        String token = Utils.getValue(app, "TOKEN");
        int before = StandIn.call("GetMyInfo", "uid", uid, "Token", token, "t", "0").get("SumTimes").getAsInt();
        Intent intent = new Intent(app, WeiKeVideoPlayerActivity.class)
                .putExtra("Vurl", "https://media.example.com/case/1001.mp4").putExtra("CID", "1001");
        Activity player = Robolectric.buildActivity(WeiKeVideoPlayerActivity.class, intent).setup().get();
        // Opening the player for class 1001 reports a viewing, which raises the user's SumTimes by
        // exactly 10.
        StandIn.waitFor(() -> StandIn.call("GetMyInfo", "uid", uid, "Token", token, "t", "0")
                .get("SumTimes").getAsInt() == before + 10);
        player.findViewById(R.id.rl_video_back).performClick();
        assertTrue(player.isFinishing());
    }
}
