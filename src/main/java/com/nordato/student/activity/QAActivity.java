/*
 * Shows the current room's questions in a list fetched from the server one page at a time, and
 * sends taps to the add-question screen, the answers screen or a picture's URL. onCreate reads
 * UID, TOKEN and roomID, requests page 1, and wires the list with its load-more footer and an
 * adapter whose item callbacks land in onQAItemActionListener. The fields p and mPage are shared
 * by the load-more listener and the reply handler: p moves forward while pages remain and back
 * after a failed request, and mPage is recomputed from each successful reply. Pages are appended
 * to qaList, which both the adapter and the item callbacks index by position.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordato.student.R;
import com.nordato.student.adapter.OnQAItemActionListener;
import com.nordato.student.adapter.QARVAdapter;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetQListsResponse;
import com.nordato.student.utils.LoadingHandler;
import com.nordato.student.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The room's questions, loading further pages as the list reaches its end. A row or its reply
 * icon opens the answers, a picture opens its URL.
 */
public class QAActivity extends Activity implements View.OnClickListener {

    // 加载提示框（对话框在第一次显示时才创建）
    private final LoadingHandler _loadingHandler = new LoadingHandler(this);

    private RelativeLayout rlQaBack;
    private TextView tvQaAdd;
    private SwipeMenuRecyclerView rvQa;
    private QARVAdapter qaRVAdapter;
    private List<GetQListsResponse.ListsBean> qaList;
    /**
     * Last page requested, starting at 1; a failed request steps it back so the same number is
     * asked for again.
     */
    private int p = 1;
    private String uid;
    private String token;
    private String roomID;
    /**
     * Page total from the latest successful reply; it is 0 until then, so load-more before the
     * first reply stops at once.
     */
    private int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa);
        rlQaBack = (RelativeLayout) findViewById(R.id.rl_qa_back);
        tvQaAdd = (TextView) findViewById(R.id.tv_qa_add);
        rvQa = (SwipeMenuRecyclerView) findViewById(R.id.rv_qa);
        uid = Utils.getValue(QAActivity.this, "UID");
        token = Utils.getValue(QAActivity.this, "TOKEN");
        roomID = Utils.getValue(QAActivity.this, "roomID");

        rlQaBack.setOnClickListener(this);
        tvQaAdd.setOnClickListener(this);

        // The adapter is built on this same list instance, so addAll plus notifyDataSetChanged is
        // enough to show new pages.
        qaList = new ArrayList<>();

        // Only page 1 is requested here; later pages come only from loadMoreListener.
        getQLists(uid, token, roomID, p + "");

        LinearLayoutManager manager = new LinearLayoutManager(QAActivity.this, LinearLayoutManager.VERTICAL, false);
        rvQa.setLayoutManager(manager);
        // Adds the library's own footer, which calls loadMoreListener when the list is scrolled to
        // its end.
        rvQa.useDefaultLoadMore();
        rvQa.setLoadMoreListener(loadMoreListener);

        qaRVAdapter = new QARVAdapter(QAActivity.this, qaList);
        // The adapter calls the listener without a check, so it is set before the list shows.
        qaRVAdapter.setOnQAItemActionListener(onQAItemActionListener);
        rvQa.setAdapter(qaRVAdapter);
    }

    @Override
    public void onClick(View view) {
        // One Intent variable serves both cases; each case starts its screen and finishes this
        // one.
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_qa_back:
                //返回课堂详情
                intent = new Intent(QAActivity.this, ClassRoomDetailActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_qa_add:
                //提问
                intent = new Intent(QAActivity.this, AddQAActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    OnQAItemActionListener onQAItemActionListener = new OnQAItemActionListener() {
        @Override
        public void OnItemClick(int position) {
            // A row tap and the reply icon both lead to showAnswers, so the two behave alike.
            showAnswers(position);
        }

        @Override
        public void OnItemivQAItemPic1(int position, int picIndex) {
            // Slot n shows part n of pics split at "|", as the adapter loads it.
            String picUrl = qaList.get(position).getPics().split("\\|")[picIndex];
            // split takes a regex, so the pipe is escaped; pics "a|b" yields ["a","b"], and
            // picIndex 1 picks "b". The URL is then handed to whichever app handles ACTION_VIEW
            // for it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(picUrl));
            startActivity(intent);
        }

        @Override
        public void OnItemivQAItemPic2(int position, int picIndex) {
        }

        @Override
        public void OnItemivQAItemPic3(int position, int picIndex) {
        }

        @Override
        public void OnItemivQAItemPic4(int position, int picIndex) {
        }

        @Override
        public void OnItemivQAItemPic5(int position, int picIndex) {
        }

        @Override
        public void OnItemivReply(int position) {
            showAnswers(position);
        }
    };

    //查看回答
    private void showAnswers(int position) {
        Intent intent = new Intent(QAActivity.this, QADetailActivity.class);
        // QID carries the ID of the question at that position; positions line up because the
        // adapter shows qaList itself.
        intent.putExtra("QID", qaList.get(position).getID());
        startActivity(intent);
        // This list screen is closed; a later visit builds a new one that starts again at page 1.
        finish();
    }

    SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Ask for p+1 only while p < mPage.
            if (p < mPage) {
                // With mPage 3, for example, the list's end asks for page 2 and then page 3, and
                // the end after that takes the else branch.
                p += 1;
                getQLists(uid, token, roomID, p + "");
            } else {
                // No page left: the first argument tells the footer whether the list is empty, the
                // second that no more data will come.
                rvQa.loadMoreFinish(qaList.isEmpty(), false);
            }
        }
    };

    //问题列表
    private void getQLists(String uid, String Token, String roomID, String p) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("roomID", roomID);
        // Page numbers go to the server as strings, so page 2 is sent as "2".
        options.put("p", p);

        Subscriber<GetQListsResponse> subscriber = new Subscriber<GetQListsResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                _loadingHandler.showLoading();
            }

            @Override
            public void onCompleted() {
                _loadingHandler.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                _loadingHandler.hideLoading();
                Utils.onErrorToast(QAActivity.this, e);
                // The failed page is asked for again when the list next reaches its end.
                QAActivity.this.p--;
                rvQa.loadMoreFinish(false, true);
            }

            @Override
            public void onNext(GetQListsResponse getQListsResponse) {
                String getQListsFlag = getQListsResponse.getFlag();
                String getQListsDesc = getQListsResponse.getDesc();
                if ("0".equals(getQListsFlag)) {
                    // count is the total across all pages; for example, 31 gives mPage (31+14)/15
                    // = 3 and 0 gives 0. A non-numeric value makes parseInt throw.
                    int count = Integer.parseInt(getQListsResponse.getCount());
                    // 15 per page, rounded up.
                    mPage = (count + 14) / 15;
                    // Each page adds its rows after those already shown instead of replacing them.
                    qaList.addAll(getQListsResponse.getLists());
                    qaRVAdapter.notifyDataSetChanged();
                    rvQa.loadMoreFinish(false, true);
                    // QAFlag is written empty after each page that arrives.
                    Utils.putValue(QAActivity.this, "QAFlag", "");
                } else if ("1".equals(getQListsFlag)) {
                    Toast.makeText(QAActivity.this, getQListsDesc, Toast.LENGTH_SHORT).show();
                    // Flag "1" undoes the page step as onError does, so the same page is requested
                    // at the next end of the list.
                    QAActivity.this.p--;
                    rvQa.loadMoreFinish(false, true);
                } else if ("2".equals(getQListsFlag)) {
                    Toast.makeText(QAActivity.this, getQListsDesc, Toast.LENGTH_SHORT).show();
                    // Emptying UID before opening the login screen means a new login has to store
                    // a fresh one.
                    Utils.putValue(QAActivity.this, "UID", "");
                    Intent intent = new Intent(QAActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().getQLists(subscriber, options);
    }
}
