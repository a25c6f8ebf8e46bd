/*
 * Shows the current room's notices in a list that fetches one page at a time from the server.
 * onCreate reads UID, TOKEN and roomID, requests page 1, then wires the list, its load-more footer
 * and the adapter. The fields p (last page asked for) and mPage (page total from the last
 * successful reply) are shared by the load-more listener and the reply handler: the listener moves
 * p forward while pages remain, and a failed request moves it back. Each successful page is
 * appended to bbcList, the same list the adapter reads.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nordato.student.R;
import com.nordato.student.adapter.BBCRVAdapter;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetBBCListsResponse;
import com.nordato.student.utils.LoadingHandler;
import com.nordato.student.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The room's notices, loading further pages as the list reaches its end.
 */
public class BBCActivity extends Activity {

    // 加载提示框（对话框在第一次显示时才创建）
    private final LoadingHandler _loadingHandler = new LoadingHandler(this);

    private RelativeLayout rlBbcBack;
    private SwipeMenuRecyclerView rvBbc;
    private BBCRVAdapter bbcRVAdapter;
    private List<GetBBCListsResponse.ListsBean> bbcList;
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
        setContentView(R.layout.activity_bbc);
        rlBbcBack = (RelativeLayout) findViewById(R.id.rl_bbc_back);
        rvBbc = (SwipeMenuRecyclerView) findViewById(R.id.rv_bbc);
        uid = Utils.getValue(BBCActivity.this, "UID");
        token = Utils.getValue(BBCActivity.this, "TOKEN");
        roomID = Utils.getValue(BBCActivity.this, "roomID");

        rlBbcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回课堂详情
                Intent intent = new Intent(BBCActivity.this, ClassRoomDetailActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The adapter is built on this same list instance, so addAll plus notifyDataSetChanged is
        // enough to show new pages.
        bbcList = new ArrayList<>();

        // Page numbers go to the server as strings, so page 1 is sent as "1".
        getBBCLists(uid, token, roomID, p + "");

        LinearLayoutManager manager = new LinearLayoutManager(BBCActivity.this, LinearLayoutManager.VERTICAL, false);
        rvBbc.setLayoutManager(manager);
        // Adds the library's own footer, which calls loadMoreListener when the list is scrolled to
        // its end.
        rvBbc.useDefaultLoadMore();
        rvBbc.setLoadMoreListener(loadMoreListener);

        bbcRVAdapter = new BBCRVAdapter(BBCActivity.this, bbcList);
        rvBbc.setAdapter(bbcRVAdapter);
    }

    SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Ask for p+1 only while p < mPage.
            if (p < mPage) {
                p += 1;
                getBBCLists(uid, token, roomID, p + "");
            } else {
                // No page left: the first argument tells the footer whether the list is empty, the
                // second that no more data will come. For example, with 31 notices mPage is 3, and
                // reaching the end after page 3 lands here.
                rvBbc.loadMoreFinish(bbcList.isEmpty(), false);
            }
        }
    };

    //公告列表
    private void getBBCLists(String uid, String Token, String roomID, String p) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("roomID", roomID);
        options.put("p", p);

        Subscriber<GetBBCListsResponse> subscriber = new Subscriber<GetBBCListsResponse>() {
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
                Utils.onErrorToast(BBCActivity.this, e);
                // The failed page is asked for again when the list next reaches its end.
                BBCActivity.this.p--;
                rvBbc.loadMoreFinish(false, true);
            }

            @Override
            public void onNext(GetBBCListsResponse getBBCListsResponse) {
                String getBBCListsFlag = getBBCListsResponse.getFlag();
                String getBBCListsDesc = getBBCListsResponse.getDesc();
                if ("0".equals(getBBCListsFlag)) {
                    // count is the total across all pages, not the size of this page; a
                    // non-numeric value makes parseInt throw. For example, 31 gives mPage
                    // (31+14)/15 = 3, 30 gives 2, and 0 gives 0.
                    int count = Integer.parseInt(getBBCListsResponse.getCount());
                    // 15 per page, rounded up.
                    mPage = (count + 14) / 15;
                    bbcList.addAll(getBBCListsResponse.getLists());
                    bbcRVAdapter.notifyDataSetChanged();
                    // Ends the footer's loading state and keeps it ready for the next page.
                    rvBbc.loadMoreFinish(false, true);
                    // NewsFlag is written empty after each page that arrives.
                    Utils.putValue(BBCActivity.this, "NewsFlag", "");
                } else if ("1".equals(getBBCListsFlag)) {
                    Toast.makeText(BBCActivity.this, getBBCListsDesc, Toast.LENGTH_SHORT).show();
                    // Flag "1" undoes the page step as onError does, so the same page is requested
                    // at the next end of the list.
                    BBCActivity.this.p--;
                    rvBbc.loadMoreFinish(false, true);
                } else if ("2".equals(getBBCListsFlag)) {
                    Toast.makeText(BBCActivity.this, getBBCListsDesc, Toast.LENGTH_SHORT).show();
                    // Emptying UID before opening the login screen means a new login has to store
                    // a fresh one.
                    Utils.putValue(BBCActivity.this, "UID", "");
                    Intent intent = new Intent(BBCActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().getBBCLists(subscriber, options);
    }
}
