/*
 * Shows a paged grid of videos for the room stored under "roomID" and opens a player activity for
 * the tapped one. onCreateView reads the user id, token and room id through Utils.getValue and
 * requests page 1. It then wires the grid's pull-up listener, item click listener and adapter.
 * Every successful response is appended to caseVideosList, which the adapter and the click
 * listener read by position. p is the last page requested and mPage is the page count from the
 * latest successful response; pull-up asks for page p+1 only while p < mPage. A response flag of
 * "2" clears the stored UID and returns the user to MainActivity.
 */
package com.nordato.student.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nordato.student.BaseFragment;
import com.nordato.student.R;
import com.nordato.student.activity.MainActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.activity.WeiKeVideoPlayerActivity;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetRECVideosResponse;
import com.nordato.student.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class WeiKeFragment extends BaseFragment {

    @Bind(R.id.rl_case_back) RelativeLayout rlCaseBack;
    @Bind(R.id.tv_wk) TextView tvWk;
    @Bind(R.id.v_class5) View vClass5;
    @Bind(R.id.gv_casevideo) PullToRefreshGridView gvCasevideo;
    @Bind(R.id.progressbar) ContentLoadingProgressBar progressbar;
    @Bind(R.id.rl_ts) RelativeLayout rlTs;
    private Intent intent;
    private String t;
    private String uid;
    private String token;
    private String roomID;
    /**
     * Last page number requested; it starts at 1 because onCreateView loads page 1, and it is
     * raised before each pull-up request.
     */
    private int p = 1;
    /**
     * Page count from the latest successful response; it stays 0 until one arrives, so a pull-up
     * before then only shows the no-more toast.
     */
    private int mPage;
    private RequestManager glideRequest;
    /**
     * Loaded videos in request order; pages are only appended here, never replaced or cleared.
     */
    private List<GetRECVideosResponse.ListsBean> caseVideosList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_weike, container, false);
        // Binding must come before any bound field is used below, and the fields stay set until
        // ButterKnife.unbind in onDestroyView.
        ButterKnife.bind(this, view);
        uid = Utils.getValue(getActivity(), "UID");
        token = Utils.getValue(getActivity(), "TOKEN");
        roomID = Utils.getValue(getActivity(), "roomID");
        // As in KTHGFragment: inside My favourites only the page's own header is shown.
        if ("MyFavorites".equals(Utils.getValue(getActivity(), "ISMyFavorites"))) {
            ((View) rlCaseBack.getParent()).setVisibility(View.GONE);
        }

        // Fake bold draws the title heavier with its current typeface instead of switching to a
        // bold font.
        tvWk.getPaint().setFakeBoldText(true);
        glideRequest = Glide.with(this);
        // The list must exist before the first request, because onNext appends to it.
        caseVideosList = new ArrayList<>();
        getRECVideos(uid, token, roomID, p + "");

        // Pull-up loads the next page; the pull-down handler is empty.
        gvCasevideo.setOnRefreshListener(gvVideoRefresh);

        gvCasevideo.setOnItemClickListener(gvVideoItemClick);

        gvCasevideo.setAdapter(gvVideoAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so nothing may touch them after this point.
        ButterKnife.unbind(this);
    }

    /**
     * The cast requires the host to be StuClassroomActivity; inside My favourites the row's parent
     * is hidden, so this click cannot happen there.
     */
    @OnClick({R.id.rl_case_back})
    public void onClick() {
        ((StuClassroomActivity) getActivity()).setClassroomDetailFragment();
    }

    /**
     * Adapter over caseVideosList; getCount treats a null list as empty, and each cell is filled
     * from the item at its position.
     */
    private BaseAdapter gvVideoAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return caseVideosList == null ? 0 : caseVideosList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when the grid offers one, and item_video is inflated only
            // otherwise; every child is set again below, so a reused cell shows none of its old
            // data.
            View rowView = convertView;
            if (rowView == null) {
                rowView = View.inflate(getActivity(), R.layout.item_video, null);
            }
            ImageView ivVideo = (ImageView) rowView.findViewById(R.id.iv_video);
            TextView tvVideoName = (TextView) rowView.findViewById(R.id.tv_video_name);
            TextView tvVideoDate = (TextView) rowView.findViewById(R.id.tv_video_date);
            TextView tvVideoTime = (TextView) rowView.findViewById(R.id.tv_video_time);
            ImageView ivVideoPoint = (ImageView) rowView.findViewById(R.id.iv_video_point);

            tvVideoName.setText(caseVideosList.get(position).getTitle());
            tvVideoDate.setText(caseVideosList.get(position).getCreateTime());
            tvVideoTime.setText(caseVideosList.get(position).getTimes());
            // Glide loads the cover from getHeadPic and replaces any earlier load into the same
            // recycled ImageView.
            Glide.with(getActivity()).load(caseVideosList.get(position).getHeadPic()).into(ivVideo);
            // The marker shows only when getRecFlag is exactly "1"; any other value, including
            // null, hides it.
            if ("1".equals(caseVideosList.get(position).getRecFlag())) {
                ivVideoPoint.setVisibility(View.VISIBLE);
            } else {
                ivVideoPoint.setVisibility(View.GONE);
            }
            return rowView;
        }
    };

    /**
     * Starts WeiKeVideoPlayerActivity with the tapped item's video URL under "Vurl" and its id
     * under "CID".
     */
    AdapterView.OnItemClickListener gvVideoItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), WeiKeVideoPlayerActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("Vurl", caseVideosList.get(position).getVURL());
            mBundle.putString("CID", caseVideosList.get(position).getID());
            Log.d("BR", "视频地址" + caseVideosList.get(position).getVURL());
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    };


    private PullToRefreshBase.OnRefreshListener2 gvVideoRefresh = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        }

        //上拉加载更多
        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            // The arguments (false, true) select only the bottom, pull-up loading layout; only its
            // pull, refreshing and release labels are changed.
            ILoadingLayout endLabels = gvCasevideo.getLoadingLayoutProxy(false, true);
            endLabels.setPullLabel("上拉加载...");// 上拉时显示的提示
            endLabels.setRefreshingLabel("正在加载");// 刷新时
            endLabels.setReleaseLabel("松开开始加载...");// 上拉达到一定距离时显示的提示
            // Example: with a count of 31, mPage is 3, so two pull-ups request pages 2 and 3, and
            // a third shows the toast.
            if (p < mPage) {
                p += 1;
                getRECVideos(uid, token, roomID, p + "");
            } else {
                Toast.makeText(getActivity(), "没有更多了！", Toast.LENGTH_SHORT).show();
                // No request is made in this branch, so the refresh animation has to be ended
                // here.
                gvCasevideo.onRefreshComplete();
            }
        }
    };

    //微课视频
    private void getRECVideos(String uid, String Token, String roomID, String p) {
        // The parameter p shadows the field p, which is why the callbacks below reach the field as
        // WeiKeFragment.this.p.
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("roomID", roomID);
        options.put("p", p);

        // onStart shows the loading indicator, and both onCompleted and onError hide it.
        Subscriber<GetRECVideosResponse> subscriber = new Subscriber<GetRECVideosResponse>() {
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
                // The failed page is asked for again on the next pull-up.
                WeiKeFragment.this.p--;
                gvCasevideo.onRefreshComplete();
            }

            @Override
            public void onNext(GetRECVideosResponse getRECVideosResponse) {
                String getRECVideosFlag = getRECVideosResponse.getFlag();
                String getRECVideosDesc = getRECVideosResponse.getDesc();
                String getRECVideosCount = getRECVideosResponse.getCount();

                // Flag "0" loads the page, "1" toasts the server's desc and rolls p back, "2" ends
                // the session; other flags take no action.
                if ("0".equals(getRECVideosFlag)) {
                    // A count of "0" shows the rlTs panel, and any other count hides it.
                    if ("0".equals(getRECVideosCount)) {
                        rlTs.setVisibility(View.VISIBLE);
                    } else {
                        rlTs.setVisibility(View.GONE);
                    }
                    List<GetRECVideosResponse.ListsBean> recVideosList = getRECVideosResponse.getLists();
                    // The count must be a decimal string; parseInt throws NumberFormatException on
                    // null or non-numeric text.
                    int count = Integer.parseInt(getRECVideosResponse.getCount());
                    // 15 items per page, rounded up. For example, 14 gives 1, 31 gives 3, 30
                    // gives 2 and 0 gives 0.
                    mPage = (count + 14) / 15;
                    // New items go after the old ones, and notifyDataSetChanged makes the grid
                    // rebuild its cells from the longer list.
                    caseVideosList.addAll(recVideosList);
                    gvVideoAdapter.notifyDataSetChanged();
                    gvCasevideo.onRefreshComplete();
                    Utils.putValue(getActivity(), "RecFlag", "");
                } else if ("1".equals(getRECVideosFlag)) {
                    Toast.makeText(getActivity(), getRECVideosDesc, Toast.LENGTH_SHORT).show();
                    // Same rollback as in onError, so the refused page is requested again on the
                    // next pull-up.
                    WeiKeFragment.this.p--;
                    gvCasevideo.onRefreshComplete();
                } else if ("2".equals(getRECVideosFlag)) {
                    Toast.makeText(getActivity(), getRECVideosDesc, Toast.LENGTH_SHORT).show();
                    // Empties the stored UID, then starts MainActivity and finishes the host
                    // activity, so Back does not return to this screen.
                    Utils.putValue(getActivity(), "UID", "");
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        // The subscriber is added to the inherited subscriptions before the request is made.
        subscriptions.add(subscriber);
        HttpMethods.getInstance().getRECVideos(subscriber, options);
    }
}
