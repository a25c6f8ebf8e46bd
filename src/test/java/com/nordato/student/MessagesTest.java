/*
 * Tests the message tab two ways. End to end, accepting an invitation marks the row joined and
 * puts its room in the classroom list. Offline, ApplyRVAdapter binds every kind of row into one
 * holder. row() polls for a laid-out list item that is not the load-more footer, and MineTest uses
 * it too. entry() builds a bean with a fixed message text, and shows() binds one position and
 * checks its prompt, room number, agree button and joined label.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.adapter.ApplyRVAdapter;
import com.nordato.student.fragment.MessageFragment;
import com.nordato.student.response.GetApplyListsResponse;
import com.nordato.student.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    static {
        // Touches StandIn.SERVER when the class loads, before any test here runs.
        StandIn.SERVER.port();
    }

    /**
     * Polls until the layout manager has a view at this position without a tv_load_more_message
     * child, then returns it. It never scrolls, so only positions already laid out can be found.
     */
    static View row(RecyclerView list, int position) {
        // before the first reply, position 0 is the load-more footer
        StandIn.waitFor(() -> list.getLayoutManager() != null && list.getLayoutManager().findViewByPosition(position) != null
                && list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_load_more_message) == null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void acceptingAnInvitationJoinsItsRoom() {
        // A fixed phone, not newPhone, so the inbox holds the invitation and welcome rows asserted
        // below.
        StandIn.signedIn(RuntimeEnvironment.getApplication(), "13800000001");
        StuClassroomActivity host = VideosTest.host(null);
        VideosTest.click(host, R.id.rl_xx);
        assertTrue(VideosTest.shown(host, R.id.fl_tea_classroom) instanceof MessageFragment);
        assertEquals("Inform", Utils.getValue(host, "FragmentTag"));
        RecyclerView inbox = host.findViewById(R.id.rv_apply);
        // The welcome text sits at position 2, while the invitation from 李老师 for 100002 is at 0.
        assertEquals("欢迎使用课堂，输入老师给的教室号即可加入教室。", VideosTest.text(row(inbox, 2), R.id.tv_applyitem_yq));
        View invitation = row(inbox, 0);
        assertEquals("李老师", VideosTest.text(invitation, R.id.tv_applyitem_name));
        assertEquals("100002", VideosTest.text(invitation, R.id.tv_applyitem_classroom_num));
        // Agreeing changes the row at position 0 in place: the joined label shows and the agree
        // button goes, with an 已加入教室 toast.
        invitation.findViewById(R.id.bt_applyitem_agree).performClick();
        StandIn.waitFor(() -> row(inbox, 0).findViewById(R.id.tv_applyitem_yjr).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(inbox, 0).findViewById(R.id.bt_applyitem_agree).getVisibility());
        assertEquals("已加入教室", ShadowToast.getTextOfLatestToast());
        VideosTest.click(host, R.id.rl_classroom);
        RecyclerView rooms = host.findViewById(R.id.rv_classroom_list);
        // Back on the classroom tab, the room just joined is listed first.
        assertEquals("100002", VideosTest.text(row(rooms, 0), R.id.tv_classroom_num));
    }

    static GetApplyListsResponse.ListsBean entry(String t, String n, String roomIDDF, String flag) {
        GetApplyListsResponse.ListsBean bean = new GetApplyListsResponse.ListsBean();
        bean.setT(t);
        bean.setN(n);
        bean.setRoomIDDF(roomIDDF);
        bean.setFlag(flag);
        // The same message text for every bean; only a row with t 1 shows it as its prompt.
        bean.setMsg("通知内容");
        return bean;
    }

    /** Prompt, room number (null: hidden), agree button and joined label of a row bound into holder. */
    static void shows(ApplyRVAdapter adapter, ApplyRVAdapter.Holder holder, int position, String prompt, String number,
                      int agree, int joined) {
        adapter.onBindViewHolder(holder, position);
        assertEquals(prompt, holder.tvApplyItemYQ.getText().toString());
        assertEquals(number == null ? View.GONE : View.VISIBLE, holder.tvApplyItemClassroomNum.getVisibility());
        if (number != null) {
            assertEquals(number, holder.tvApplyItemClassroomNum.getText().toString());
        }
        assertEquals(agree, holder.btApplyItemAgree.getVisibility());
        assertEquals(joined, holder.tvApplyItemYJR.getVisibility());
    }

    @Test
    public void applyRowsShowTheirKindAndState() {
        List<GetApplyListsResponse.ListsBean> rows = new ArrayList<>();
        // Rows by kind: t 1 is a notice that shows its message. With t 0, n 1 prompts 邀请您加入教室.
        // With n 2, a room number prompts 邀请加入教室 and an empty one 邀请加入 with the number hidden.
        // Flag 1 swaps the agree button for the joined label.
        rows.add(entry("1", "", "", "0"));
        rows.add(entry("0", "1", "100002", "0"));
        rows.add(entry("0", "2", "", "1"));
        rows.add(entry("0", "2", "100003", "0"));
        rows.add(entry("0", "2", "100003", "1"));
        ApplyRVAdapter adapter = new ApplyRVAdapter(RuntimeEnvironment.getApplication(), rows);
        // A single holder, created with a FrameLayout parent and view type 0, is reused for every
        // bind below.
        ApplyRVAdapter.Holder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // one holder rebound row after row, as recycling does; none has a logo, so an avatar that
        // an earlier row showed goes
        holder.ivApplyItemTX.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shows(adapter, holder, 0, "通知内容", null, View.GONE, View.GONE);
        assertFalse(holder.ivApplyItemTX.getDrawable() instanceof BitmapDrawable);
        shows(adapter, holder, 1, "邀请您加入教室", "100002", View.VISIBLE, View.GONE);
        shows(adapter, holder, 2, "邀请加入", null, View.GONE, View.VISIBLE);
        shows(adapter, holder, 3, "邀请加入教室", "100003", View.VISIBLE, View.GONE);
        shows(adapter, holder, 4, "邀请加入教室", "100003", View.GONE, View.VISIBLE);
        // Binding row 0 again last checks that the number, agree and joined views that rows 1 to 4
        // made visible are hidden once more.
        shows(adapter, holder, 0, "通知内容", null, View.GONE, View.GONE);
    }
}
