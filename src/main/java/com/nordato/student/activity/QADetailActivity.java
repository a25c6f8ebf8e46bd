/*
 * Shows the answers to one question as a paged list that loads further pages as the user scrolls
 * to its end, and lets the user post a new answer. onCreate reads the stored UID and TOKEN and the
 * question ID, then asks for page 1; the load-more listener asks for later pages while the page
 * counter p is below the page total mPage. Each reply's Flag decides the outcome: "0" appends rows
 * or, after an answer is sent, reloads from page 1; "1" shows the server's Desc; "2" clears the
 * stored UID and opens the login screen. Both requests show the shared loading dialog from onStart
 * until onCompleted or onError.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nordato.student.R;
import com.nordato.student.adapter.ARVAdapter;
import com.nordato.student.adapter.OnQAItemActionListener;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetAListsResponse;
import com.nordato.student.response.SubmitAnswerResponse;
import com.nordato.student.utils.LoadingHandler;
import com.nordato.student.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The answers to the question given as extra "QID", with a box to send an answer.
 */
public class QADetailActivity extends Activity implements View.OnClickListener {

    // 加载提示框（对话框在第一次显示时才创建）
    private final LoadingHandler _loadingHandler = new LoadingHandler(this);

    private RelativeLayout rlQaDetailBack;
    private SwipeMenuRecyclerView rvA;
    private EditText etAnswer;
    private Button btSendAnswer;
    private ARVAdapter aRVAdapter;
    private List<GetAListsResponse.ListsBean> aList;
    /**
     * 1-based number of the last page asked for. It is raised before a request and lowered again
     * when that request fails or returns Flag "1", so it ends as the last page that loaded.
     */
    private int p = 1;
    private String uid;
    private String token;
    /**
     * Question ID from the extra "QID", sent with both the list request and the answer request.
     */
    private String qID;
    /**
     * Page total from the last successful list reply. It is 0 until then, so onLoadMore stops at
     * once if no list has loaded.
     */
    private int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_detail);
        rlQaDetailBack = (RelativeLayout) findViewById(R.id.rl_qa_detail_back);
        rvA = (SwipeMenuRecyclerView) findViewById(R.id.rv_a);
        etAnswer = (EditText) findViewById(R.id.et_answer);
        btSendAnswer = (Button) findViewById(R.id.bt_send_answer);
        // Read once here; every request on this screen sends these stored values.
        uid = Utils.getValue(QADetailActivity.this, "UID");
        token = Utils.getValue(QADetailActivity.this, "TOKEN");
        qID = getIntent().getStringExtra("QID");

        rlQaDetailBack.setOnClickListener(this);
        btSendAnswer.setOnClickListener(this);

        // The adapter is built on this same list instance, so addAll plus notifyDataSetChanged is
        // enough to show new pages.
        aList = new ArrayList<>();

        getALists(uid, token, qID, p + "");

        LinearLayoutManager manager = new LinearLayoutManager(QADetailActivity.this, LinearLayoutManager.VERTICAL, false);
        rvA.setLayoutManager(manager);
        // Adds the library's default footer, which calls loadMoreListener when the list is
        // scrolled to its end.
        rvA.useDefaultLoadMore();
        rvA.setLoadMoreListener(loadMoreListener);

        aRVAdapter = new ARVAdapter(QADetailActivity.this, aList);
        // The adapter calls the listener without a check, so it is set before the list shows.
        aRVAdapter.setOnQAItemActionListener(onQAItemActionListener);
        rvA.setAdapter(aRVAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_qa_detail_back:
                //返回问答
                Intent intent = new Intent(QADetailActivity.this, QAActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_send_answer:
                //回答
                String mContent = etAnswer.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and sends
                // nothing.
                if (TextUtils.isEmpty(mContent)) {
                    Toast.makeText(QADetailActivity.this, "请输入回答内容", Toast.LENGTH_SHORT).show();
                } else {
                    submitAnswer(uid, token, qID, mContent);
                }
                break;
            default:
                break;
        }
    }

    OnQAItemActionListener onQAItemActionListener = new OnQAItemActionListener() {
        @Override
        public void OnItemClick(int position) {
        }

        @Override
        public void OnItemivQAItemPic1(int position, int picIndex) {
            // Slot n shows part n of pics split at "|", as the adapter loads it.
            String picUrl = aList.get(position).getPics().split("\\|")[picIndex];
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
        }
    };

    SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Ask for p+1 only while p < mPage.
            if (p < mPage) {
                // Raised before the request so that page's reply is appended; onError or Flag "1"
                // lowers it again.
                p += 1;
                getALists(uid, token, qID, p + "");
            } else {
                // Reached once p equals mPage, e.g. p 3 of 3. The footer is told there is no more
                // data, and that the data is empty when aList holds no rows.
                rvA.loadMoreFinish(aList.isEmpty(), false);
            }
        }
    };

    //回答列表
    private void getALists(String uid, String Token, String qID, String p) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("qID", qID);
        options.put("p", p);

        Subscriber<GetAListsResponse> subscriber = new Subscriber<GetAListsResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs when the request is subscribed, before any reply, so the dialog
                // covers the whole request.
                _loadingHandler.showLoading();
            }

            @Override
            public void onCompleted() {
                _loadingHandler.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                _loadingHandler.hideLoading();
                Utils.onErrorToast(QADetailActivity.this, e);
                // The failed page is asked for again when the list next reaches its end.
                QADetailActivity.this.p--;
                rvA.loadMoreFinish(false, true);
            }

            @Override
            public void onNext(GetAListsResponse getAListsResponse) {
                String getAListsFlag = getAListsResponse.getFlag();
                String getAListsDesc = getAListsResponse.getDesc();
                if ("0".equals(getAListsFlag)) {
                    // The count arrives as a string; a non-numeric value throws
                    // NumberFormatException here, before any rows are added.
                    int count = Integer.parseInt(getAListsResponse.getCount());
                    // 15 per page, rounded up.
                    mPage = (count + 14) / 15;
                    // Rows are appended, not replaced, so a reload must clear aList first, as
                    // submitAnswer's success branch does.
                    aList.addAll(getAListsResponse.getLists());
                    aRVAdapter.notifyDataSetChanged();
                    // More pages stay allowed here; onLoadMore checks p against mPage and reports
                    // the end itself.
                    rvA.loadMoreFinish(false, true);
                } else if ("1".equals(getAListsFlag)) {
                    Toast.makeText(QADetailActivity.this, getAListsDesc, Toast.LENGTH_SHORT).show();
                    // As in onError, this undoes onLoadMore's raise so the same page is tried
                    // again.
                    QADetailActivity.this.p--;
                    rvA.loadMoreFinish(false, true);
                } else if ("2".equals(getAListsFlag)) {
                    Toast.makeText(QADetailActivity.this, getAListsDesc, Toast.LENGTH_SHORT).show();
                    // Clearing the UID makes SplashActivity open the login screen on the next
                    // launch too.
                    Utils.putValue(QADetailActivity.this, "UID", "");
                    Intent intent = new Intent(QADetailActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().getALists(subscriber, options);
    }

    //提交回答
    private void submitAnswer(String uid, String Token, String qID, String MContent) {
        // The answer text goes under "MContent", already trimmed by onClick.
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("qID", qID);
        options.put("MContent", MContent);

        Subscriber<SubmitAnswerResponse> subscriber = new Subscriber<SubmitAnswerResponse>() {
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
                Utils.onErrorToast(QADetailActivity.this, e);
            }

            @Override
            public void onNext(SubmitAnswerResponse submitAnswerResponse) {
                String submitAnswerFlag = submitAnswerResponse.getFlag();
                String submitAnswerDesc = submitAnswerResponse.getDesc();
                if ("0".equals(submitAnswerFlag)) {
                    // Clears the box and reloads the answers from page 1.
                    etAnswer.setText("");
                    Toast.makeText(QADetailActivity.this, submitAnswerDesc, Toast.LENGTH_SHORT).show();
                    // Resetting p before the clear and reload rebuilds the list from the first
                    // page, with a fresh page total taken from the new reply.
                    p = 1;
                    aList.clear();
                    // Notifying after the clear shows the empty list until the reload's rows
                    // arrive.
                    aRVAdapter.notifyDataSetChanged();
                    getALists(uid, token, qID, p + "");
                } else if ("1".equals(submitAnswerFlag)) {
                    // On "1" the typed text stays in the box so it can be sent again.
                    Toast.makeText(QADetailActivity.this, submitAnswerDesc, Toast.LENGTH_SHORT).show();
                } else if ("2".equals(submitAnswerFlag)) {
                    Toast.makeText(QADetailActivity.this, submitAnswerDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(QADetailActivity.this, "UID", "");
                    Intent intent = new Intent(QADetailActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().submitAnswer(subscriber, options);
    }
}
