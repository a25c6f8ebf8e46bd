/*
 * Lists items of type "2" from the getSysMsg2 service in a vertical swipe-menu list that loads
 * more pages as the user scrolls to its end. onCreateView reads UID, TOKEN and t through
 * Utils.getValue and requests page 1. It then sets the layout manager, the default load-more
 * footer and an adapter built over xfjlList. Each successful response appends to xfjlList and sets
 * mPage. The load-more listener asks for page p+1 only while p < mPage. A flag of "2" clears the
 * stored UID and returns to MainActivity.
 */
package com.nordato.student.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordato.student.BaseFragment;
import com.nordato.student.R;
import com.nordato.student.activity.MainActivity;
import com.nordato.student.adapter.XFJLRVAdapter;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetSysMsg2Response;
import com.nordato.student.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class XFJLFragment extends BaseFragment {
    @Bind(R.id.ycl) SwipeMenuRecyclerView ycl;
    private XFJLRVAdapter xfjlRVAdapter;
    private List<GetSysMsg2Response.ListsBean> xfjlList;
    /**
     * Last page number requested; it is raised before each load-more request and reset in
     * onDestroyView.
     */
    private int p = 1;
    private String uid;
    private String token;
    private String t;
    /**
     * Page count from the latest successful response; it is 0 until then, so a load-more before it
     * only finishes the footer.
     */
    private int mPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_xfjl, container, false);
        ButterKnife.bind(this, view);
        uid = Utils.getValue(getActivity(), "UID");
        token = Utils.getValue(getActivity(), "TOKEN");
        t = Utils.getValue(getActivity(), "t");

        xfjlList = new ArrayList<>();

        // Passes the literal "2" as the type, the same value used for every later page.
        getSysMsg2(uid, token, "2", p + "");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ycl.setLayoutManager(manager);
        // The library's built-in footer calls loadMoreListener when the list is scrolled to its
        // end.
        ycl.useDefaultLoadMore();
        ycl.setLoadMoreListener(loadMoreListener);

        // The adapter is built over xfjlList, which onNext appends to before calling
        // notifyDataSetChanged.
        xfjlRVAdapter = new XFJLRVAdapter(getActivity(), xfjlList);
        ycl.setAdapter(xfjlRVAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A new view loads page 1 into a fresh list, so the page counter restarts with it.
        p = 1;
    }

    SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Example: with 30 items mPage is 2, so one load-more fetches page 2, and the next one
            // ends the footer.
            if (p < mPage) {
                p += 1;
                getSysMsg2(uid, token, "2", p + "");
            } else {
                // Tells the footer there are no more pages, so it stops requesting. The first
                // argument is "data empty": true would show "no data" under the listed records.
                ycl.loadMoreFinish(xfjlList.isEmpty(), false);
            }
        }
    };

    //系统消息获取
    private void getSysMsg2(String uid, String Token, String t, String p) {
        // The parameter p shadows the field p, so the callbacks reach the field as
        // XFJLFragment.this.p.
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("t", t);
        options.put("p", p);

        Subscriber<GetSysMsg2Response> subscriber = new Subscriber<GetSysMsg2Response>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                Utils.onErrorToast(getActivity(), e);
                // The failed page is asked for again when the list next reaches its end.
                XFJLFragment.this.p--;
                // The arguments (false, true) mean the data is not empty and more may follow, so
                // the footer can trigger again.
                ycl.loadMoreFinish(false, true);
            }

            @Override
            public void onNext(GetSysMsg2Response getSysMsg2Response) {
                String getSysMsg2Flag = getSysMsg2Response.getFlag();
                String getSysMsg2Desc = getSysMsg2Response.getDesc();
                // Flag "0" appends the page, and "2" ends the session; any other flag rolls p back
                // and leaves the footer able to retry.
                if ("0".equals(getSysMsg2Flag)) {
                    List<GetSysMsg2Response.ListsBean> listsBeen = getSysMsg2Response.getLists();
                    // The count must be a decimal string; parseInt throws NumberFormatException on
                    // null or non-numeric text.
                    int sysCount = Integer.parseInt(getSysMsg2Response.getCount());
                    // 15 per page, rounded up. For example, 30 gives 2 and 7 gives 1.
                    mPage = (sysCount + 14) / 15;
                    xfjlList.addAll(listsBeen);
                    xfjlRVAdapter.notifyDataSetChanged();
                    // Reports more data even after the last page; the p < mPage check in
                    // onLoadMore is what finally stops loading.
                    ycl.loadMoreFinish(false, true);
                } else if ("2".equals(getSysMsg2Flag)) {
                    Toast.makeText(getActivity(), getSysMsg2Desc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(getActivity(), "UID", "");
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    XFJLFragment.this.p--;
                    ycl.loadMoreFinish(false, true);
                }
            }
        };
        subscriptions.add(subscriber);
        HttpMethods.getInstance().getSysMsg2(subscriber, options);
    }

}
