/*
 * Tests asking and answering questions in room 100001 and the binding of question and answer rows.
 * One test posts a question through AddQAActivity, finds it in QAActivity's list with no answers,
 * opens its detail and sends an answer. That answer must carry the avatar saved earlier, and the
 * input must then be cleared. Another test shows that blank input only shows a toast and opens no
 * loading dialog. The last test binds the two row adapters directly to check picture slots and
 * reply counts, then injects a question into the live list to check that tapping a picture opens
 * its address.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordato.student.activity.AddQAActivity;
import com.nordato.student.activity.QAActivity;
import com.nordato.student.activity.QADetailActivity;
import com.nordato.student.adapter.ARVAdapter;
import com.nordato.student.adapter.QARVAdapter;
import com.nordato.student.response.GetAListsResponse;
import com.nordato.student.response.GetQListsResponse;
import com.nordato.student.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Asking, listing and answering questions in room 100001, and the question/answer rows. */
@RunWith(RobolectricTestRunner.class)
public class QATest {
    static {
        // Starts the server and sets its properties before app code reads them.
        StandIn.SERVER.port();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * rowTexts is called for its side effect of measuring and laying out the list, so its rows
     * exist. The method returns the first row whose textId view shows exactly the given text, or
     * null, which lets it serve as a waitFor condition.
     */
    private static View row(RecyclerView list, int textId, String text) {
        RoomScreensTest.rowTexts(list, textId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void type(Activity activity, int editId, String text) {
        ((EditText) activity.findViewById(editId)).setText(text);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void askedQuestionIsListedAndAnswered() throws Exception {
        StandIn.signedIn(app);
        // Saves an avatar under the server's me.jpg path; the answer posted below must carry this
        // as its logo.
        StandIn.call("PicsSaved", "t", "0", "uid", Utils.getValue(app, "UID"), "picA", StandIn.SERVER.baseUrl() + "me.jpg",
                "Token", Utils.getValue(app, "TOKEN"));
        StandIn.joined(app, "100001");
        Utils.putValue(app, "QAFlag", "1");
        // The question text ends in a fresh phone number, so questions left in room 100001 by
        // other tests cannot match it.
        String question = "问题" + StandIn.newPhone();
        AddQAActivity add = Robolectric.buildActivity(AddQAActivity.class).setup().get();
        type(add, R.id.et_question, question);
        add.findViewById(R.id.bt_submit_question).performClick();
        // Submitting finishes AddQAActivity; the intent it starts is reused to build QAActivity,
        // so the list opens as it would in the app.
        StandIn.waitFor(add::isFinishing);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(QAActivity.class.getName(), next.getComponent().getClassName());

        QAActivity qa = Robolectric.buildActivity(QAActivity.class, next).setup().get();
        RecyclerView questions = (RecyclerView) qa.findViewById(R.id.rv_qa);
        StandIn.waitFor(() -> row(questions, R.id.tv_qaitem_text, question) != null);
        // A new question has no answers, so its reply count reads 共0条回答.
        assertEquals("共0条回答", ((TextView) row(questions, R.id.tv_qaitem_text, question)
                .findViewById(R.id.tv_reply_num)).getText().toString());
        assertEquals(qa.getString(R.string.recycler_swipe_more_not), MineTest.endOfList(qa, (SwipeMenuRecyclerView) questions));
        // The question list is expected to leave the room page's talk dot hidden.
        assertEquals(View.GONE, ClassroomDetailTest.roomPage().findViewById(R.id.iv_talk_point).getVisibility());
        row(questions, R.id.tv_qaitem_text, question).performClick();
        next = shadowOf(qa).getNextStartedActivity();
        assertEquals(QADetailActivity.class.getName(), next.getComponent().getClassName());

        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class, next).setup().get();
        type(detail, R.id.et_answer, "回答一");
        detail.findViewById(R.id.bt_send_answer).performClick();
        RecyclerView answers = (RecyclerView) detail.findViewById(R.id.rv_a);
        StandIn.waitFor(() -> row(answers, R.id.tv_qaitem_text, "回答一") != null);
        // aList is private, so reflection reads it to check that the first answer's logo is the
        // avatar saved at the start.
        Field answerList = QADetailActivity.class.getDeclaredField("aList");
        answerList.setAccessible(true);
        assertEquals(StandIn.SERVER.baseUrl() + "me.jpg", ((List<GetAListsResponse.ListsBean>) answerList.get(detail)).get(0).getLogo());
        // After a successful send the answer input is cleared.
        assertEquals("", ((EditText) detail.findViewById(R.id.et_answer)).getText().toString());
        assertEquals(qa.getString(R.string.recycler_swipe_more_not), MineTest.endOfList(detail, (SwipeMenuRecyclerView) answers));
    }

    @Test
    public void emptyQuestionOrAnswerIsToastedAndNotSent() {
        StandIn.signedIn(app);
        String roomID = StandIn.joined(app, "100001");
        AddQAActivity add = Robolectric.buildActivity(AddQAActivity.class).setup().get();
        // Input of spaces only counts as empty: a toast is shown, no loading dialog is opened, and
        // the screen stays.
        type(add, R.id.et_question, "  ");
        add.findViewById(R.id.bt_submit_question).performClick();
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        assertNull("no request, no loading dialog", ShadowDialog.getLatestDialog());
        assertFalse(add.isFinishing());

        String uid = Utils.getValue(app, "UID");
        String token = Utils.getValue(app, "TOKEN");
        // The question is created directly on the server and its ID is taken from the first entry
        // of page 1, so the detail screen opens without the ask flow.
        StandIn.call("submitQuestion", "uid", uid, "Token", token, "roomID", roomID, "MContent", "问题");
        String qid = StandIn.call("GetQLists", "uid", uid, "Token", token, "roomID", roomID, "p", "1")
                .getAsJsonArray("Lists").get(0).getAsJsonObject().get("ID").getAsString();
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class,
                new Intent(app, QADetailActivity.class).putExtra("QID", qid)).setup().get();
        // The detail screen shows a loading dialog while it loads; the test waits for it to close
        // so that the check after the click concerns only the send.
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.waitFor(() -> !loading.isShowing());
        detail.findViewById(R.id.bt_send_answer).performClick();
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the closed loading dialog, so the empty answer started no
        // request.
        assertFalse("no request, no loading dialog", ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds a five-character mask over picture slots 1 to 5, with '1' where a slot is visible.
     */
    private static String shownSlots(View row) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.iv_qaitem_pic1, R.id.iv_qaitem_pic2, R.id.iv_qaitem_pic3,
                R.id.iv_qaitem_pic4, R.id.iv_qaitem_pic5}) {
            shown.append(row.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return shown.toString();
    }

    /**
     * A question with ID "1", text 题, the given picture string and an answer count of ans.
     */
    private static GetQListsResponse.ListsBean question(String pics, String ans) {
        GetQListsResponse.ListsBean q = new GetQListsResponse.ListsBean();
        q.setID("1");
        q.setMContent("题");
        q.setPics(pics);
        q.setAns(ans);
        return q;
    }

    private static GetAListsResponse.ListsBean answer(String pics) {
        GetAListsResponse.ListsBean a = new GetAListsResponse.ListsBean();
        a.setPics(pics);
        return a;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowPicturesSkipSegmentZeroAndTapOpensTheirUrl() throws Exception {
        // One holder per adapter, rebound row after row as a recycled row is.
        String[][] rows = {{"|a.jpg|b.jpg", "11000"}, {"|c.jpg", "10000"}, {"", "00000"}, {"|1|2|3|4|5|6", "11111"}};
        List<GetQListsResponse.ListsBean> qRows = new ArrayList<>();
        List<GetAListsResponse.ListsBean> aRows = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            qRows.add(question(rows[i][0], String.valueOf(i)));
            aRows.add(answer(rows[i][0]));
        }
        FrameLayout parent = new FrameLayout(app);
        QARVAdapter qAdapter = new QARVAdapter(app, qRows);
        // A single holder is bound to every row in turn, so each bind must hide slots that the
        // previous row showed; the empty third row after two rows with pictures checks this.
        QARVAdapter.Holder qRow = qAdapter.onCreateViewHolder(parent, 0);
        ARVAdapter aAdapter = new ARVAdapter(app, aRows);
        ARVAdapter.Holder aRow = aAdapter.onCreateViewHolder(parent, 0);
        for (int i = 0; i < rows.length; i++) {
            // none has a logo, so an avatar that an earlier row showed goes
            aRow.ivQATx.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            qAdapter.onBindViewHolder(qRow, i);
            aAdapter.onBindViewHolder(aRow, i);
            assertNull(aRow.ivQATx.getDrawable());
            assertEquals(rows[i][0], rows[i][1], shownSlots(qRow.itemView));
            assertEquals(rows[i][0], rows[i][1], shownSlots(aRow.itemView));
            // The reply count comes from ans, which holds the row index here, so row 2 reads
            // 共2条回答.
            assertEquals("共" + i + "条回答", qRow.tvReplyNum.getText().toString());
        }

        StandIn.signedIn(app);
        StandIn.joined(app, "100001");
        QAActivity qa = Robolectric.buildActivity(QAActivity.class).setup().get();
        RecyclerView questions = (RecyclerView) qa.findViewById(R.id.rv_qa);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The list is changed only after the first load ends, so that the load does not replace
        // the injected row.
        StandIn.waitFor(() -> !loading.isShowing());
        Field field = QAActivity.class.getDeclaredField("qaList");
        field.setAccessible(true);
        ((List<GetQListsResponse.ListsBean>) field.get(qa)).add(0,
                question("|http://pics.example/a.jpg|http://pics.example/b.jpg", "0"));
        questions.getAdapter().notifyDataSetChanged();
        // The second slot maps to the second picture, b.jpg, because segment zero is skipped.
        row(questions, R.id.tv_qaitem_text, "题").findViewById(R.id.iv_qaitem_pic2).performClick();
        Intent view = shadowOf(qa).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://pics.example/b.jpg", view.getDataString());
    }
}
