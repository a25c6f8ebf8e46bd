/*
 * Lists the invitations the user has received, page by page, and lets the user accept one.
 * onCreateView records "Inform" under "FragmentTag", resets paging and asks for page 1. The
 * load-more listener asks for later pages while p is below mPage, and each success appends rows
 * and shows the no-message text only when no rows exist. Accepting sends the row's ID with t "1"
 * and, on success, marks that row as joined in place without reloading. A Flag of "1" shows the
 * server's Desc; "2" clears the stored UID and opens the login screen.
 */
package com.nordato.student.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nordato.student.BaseFragment;
import com.nordato.student.R;
import com.nordato.student.activity.MainActivity;
import com.nordato.student.adapter.ApplyRVAdapter;
import com.nordato.student.adapter.OnApplyItemActionListener;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetApplyListsResponse;
import com.nordato.student.response.SetFlagForAddedTechResponse;
import com.nordato.student.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 消息：收到的邀请，同意后加入教室
 */
public class MessageFragment extends BaseFragment {
    private SwipeMenuRecyclerView rvApply;
    private TextView tvNoMsg;
    private ApplyRVAdapter applyRVAdapter;
    private List<GetApplyListsResponse.ListsBean> applyList;
    /**
     * 1-based number of the last page asked for. It is raised before a later page is requested and
     * lowered when that request fails or gets Flag "1".
     */
    private int p = 1;
    private String uid;
    private String token;
    /**
     * Page total from the last successful reply. It is 0 until then, so scrolling asks for nothing
     * more before a list has loaded.
     */
    private int mPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message, container, false);
        rvApply = (SwipeMenuRecyclerView) view.findViewById(R.id.rv_apply);
        tvNoMsg = (TextView) view.findViewById(R.id.tv_no_msg);
        uid = Utils.getValue(getActivity(), "UID");
        token = Utils.getValue(getActivity(), "TOKEN");
        /**
         * 记录当前所在界面为收件箱
         */
        Utils.putValue(getActivity(), "FragmentTag", "Inform");

        // Each new view starts again from the first page.
        p = 1;
        // A new list is made each time the view is created, since a fragment's view can be
        // destroyed and rebuilt while the fragment and its fields live on.
        applyList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvApply.setLayoutManager(manager);
        // Adds the library's default footer, which calls loadMoreListener when the list is
        // scrolled to its end.
        rvApply.useDefaultLoadMore();
        rvApply.setLoadMoreListener(loadMoreListener);

        applyRVAdapter = new ApplyRVAdapter(getActivity(), applyList);
        // The adapter calls the listener without a check, so it is set before any row shows.
        applyRVAdapter.setOnApplyItemActionListener(applyItemActionListener);
        rvApply.setAdapter(applyRVAdapter);

        // Requested after the adapter is set, so onNext can always notify it.
        getApplyLists(uid, token, p + "");
        return view;
    }

    SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // E.g. with 40 invitations mPage is 3: scrolling asks for pages 2 and 3, then the else
            // branch reports the end.
            if (p < mPage) {
                p += 1;
                getApplyLists(uid, token, p + "");
            } else {
                // The footer is told there is no more data, and that the data is empty when no row
                // has loaded.
                rvApply.loadMoreFinish(applyList.isEmpty(), false);
            }
        }
    };

    OnApplyItemActionListener applyItemActionListener = new OnApplyItemActionListener() {
        @Override
        public void OnItemClick(int position) {

        }

        @Override
        public void OnItemTX(int position) {

        }

        @Override
        public void OnItemAgreeApply(int position) {
            //同意邀请
            setFlagForAddedTech(uid, applyList.get(position).getID(), token, position);
        }
    };

    //获取收件箱列表
    private void getApplyLists(String uid, String Token, String p) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("p", p);

        Subscriber<GetApplyListsResponse> subscriber = new Subscriber<GetApplyListsResponse>() {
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
                MessageFragment.this.p--;
                rvApply.loadMoreFinish(false, true);
            }

            @Override
            public void onNext(GetApplyListsResponse getApplyListsResponse) {
                String getApplyListsFlag = getApplyListsResponse.getFlag();
                String getApplyListsDesc = getApplyListsResponse.getDesc();
                if ("0".equals(getApplyListsFlag)) {
                    // A non-numeric count throws NumberFormatException here, before any rows are
                    // added.
                    int applyCount = Integer.parseInt(getApplyListsResponse.getCount());
                    // 15 per page, rounded up, as in XFJLFragment.
                    mPage = (applyCount + 14) / 15;
                    applyList.addAll(getApplyListsResponse.getLists());
                    applyRVAdapter.notifyDataSetChanged();
                    // Checked after the append, so the empty text shows only when the list is
                    // still empty after a successful reply. Errors and Flag "1" leave it as it
                    // was.
                    tvNoMsg.setVisibility(applyList.isEmpty() ? View.VISIBLE : View.GONE);
                    rvApply.loadMoreFinish(false, true);
                } else if ("1".equals(getApplyListsFlag)) {
                    Toast.makeText(getActivity(), getApplyListsDesc, Toast.LENGTH_SHORT).show();
                    // Undoes onLoadMore's raise so this page is tried again on the next scroll.
                    MessageFragment.this.p--;
                    rvApply.loadMoreFinish(false, true);
                } else if ("2".equals(getApplyListsFlag)) {
                    Toast.makeText(getActivity(), getApplyListsDesc, Toast.LENGTH_SHORT).show();
                    // With the UID cleared, SplashActivity also opens the login screen on the next
                    // launch.
                    Utils.putValue(getActivity(), "UID", "");
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        HttpMethods.getInstance().getApplyLists(subscriber, options);
    }

    /**
     * t "1" accepts the invitation ID; on "0" the row's Flag becomes "1", so it shows 已加入.
     */
    private void setFlagForAddedTech(String uid, String ID, String Token, final int position) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("ID", ID);
        options.put("Token", Token);
        options.put("t", "1");

        Subscriber<SetFlagForAddedTechResponse> subscriber = new Subscriber<SetFlagForAddedTechResponse>() {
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
            }

            @Override
            public void onNext(SetFlagForAddedTechResponse setFlagForAddedTechResponse) {
                String setFlagForAddedTechFlag = setFlagForAddedTechResponse.getFlag();
                String setFlagForAddedTechDesc = setFlagForAddedTechResponse.getDesc();
                if ("0".equals(setFlagForAddedTechFlag)) {
                    // Changes only the local row. notifyItemChanged rebinds just that position, so
                    // the rest of the list and its scroll position stay as they are.
                    applyList.get(position).setFlag("1");
                    applyRVAdapter.notifyItemChanged(position);
                    Toast.makeText(getActivity(), setFlagForAddedTechDesc, Toast.LENGTH_SHORT).show();
                } else if ("1".equals(setFlagForAddedTechFlag)) {
                    // On "1" the row's Flag is left unchanged.
                    Toast.makeText(getActivity(), setFlagForAddedTechDesc, Toast.LENGTH_SHORT).show();
                } else if ("2".equals(setFlagForAddedTechFlag)) {
                    Toast.makeText(getActivity(), setFlagForAddedTechDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(getActivity(), "UID", "");
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        HttpMethods.getInstance().setFlagForAddedTech(subscriber, options);
    }
}
