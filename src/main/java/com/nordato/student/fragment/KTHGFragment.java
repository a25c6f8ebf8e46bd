/*
 * Shows a room's recorded playback videos in a pull-to-refresh grid and pages through them.
 * onCreateView reads the stored credentials and room id, requests page 1, and wires the refresh,
 * item-click and adapter objects. Each response is appended to kthgVideosList, which the adapter
 * reads directly. A pull-up asks for the next page while p is below mPage. Tapping an item opens
 * the player. Tapping an item's small icon copies that item's fields into shared video* fields and
 * opens a popup offering to add it to favourites; the delete dialog and the share popup later read
 * those fields. All three network calls follow one pattern: a loading indicator while running,
 * flag "0" for success, and flag "2" clearing the stored UID and returning to MainActivity.
 */
package com.nordato.student.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.nordato.student.App;
import com.nordato.student.BaseFragment;
import com.nordato.student.R;
import com.nordato.student.activity.MainActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.activity.WeiKeVideoPlayerActivity;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.receiver.MyIUiListener;
import com.nordato.student.response.DelDataResponse;
import com.nordato.student.response.GetPlayBacksResponse;
import com.nordato.student.response.smtFavoritesResponse;
import com.nordato.student.utils.PicUtil;
import com.nordato.student.utils.Util;
import com.nordato.student.utils.Utils;
import com.nordato.student.view.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class KTHGFragment extends BaseFragment {
    @Bind(R.id.ll_ts)
    LinearLayout llTs;
    @Bind(R.id.gv_kthg)
    PullToRefreshGridView gvKthg;
    @Bind(R.id.rl_kthg_back)
    RelativeLayout rlKthgBack;
    @Bind(R.id.tv_wk)
    TextView tvWk;
    @Bind(R.id.v_class5)
    View vClass5;
    @Bind(R.id.rl_kthg)
    RelativeLayout rlKthg;
    private String uid;
    private String token;
    private String t;
    private String roomID;
    /**
     * Current 1-based page. It is advanced before each pull-up request, stepped back when a
     * request fails, and reset to 1 in onDestroyView.
     */
    private int p = 1;
    /**
     * Total page count, derived from the count of the latest successful response, assuming 20
     * videos per page.
     */
    private int mPage;
    private PopupWindow changeTitlePopupWindow;
    private LinearLayout teaClassroomActivity;
    private PopupWindow sendVideoPopupWindow;
    private PopupWindow sharePopupWindow;
    private RelativeLayout stuClassroomActivity;
    /**
     * Backing list for gvVideoAdapter. It is created in onCreateView before the first request, so
     * responses can append to it.
     */
    private List<GetPlayBacksResponse.ListsBean> kthgVideosList;
    /**
     * Id of the item whose icon was last tapped. It is used for the favourite request and for the
     * share URLs.
     */
    private int videoID;
    /**
     * Index removed from kthgVideosList when a delete succeeds. It must still match the same item
     * at that moment.
     */
    private int mPosition;
    private Intent intent;
    private String isMyFavorites;
    private BaseDialog baseDialog;
    /**
     * Thumbnails sent to WeChat are scaled to 150 by 150 pixels, regardless of the source aspect
     * ratio.
     */
    private static final int THUMB_SIZE = 150;
    private int mTargetSceneSession = SendMessageToWX.Req.WXSceneSession;
    private int mTargetSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;
    private Tencent mTencent;
    /**
     * Fallback share summary, used whenever the item's abstract is empty.
     */
    String videoDescription = "示例画板，在线教育领先的视频工具。";
    MyIUiListener mIUiListener = new MyIUiListener();
    /**
     * videoTitle through videoMsg are a snapshot of the tapped item, filled by the icon click and
     * read by the share handlers.
     */
    private String videoTitle;
    private String videoHeadPic;
    private String videoVurl;
    private String videoMsg;

    /**
     * Adapter over kthgVideosList. getCount returns 0 while the list is null, so the grid stays
     * empty instead of throwing.
     */
    private BaseAdapter gvVideoAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return kthgVideosList == null ? 0 : kthgVideosList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled item views are reused, but their child views are looked up again on every
            // call.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_video, null);
            }

            ImageView ivVideo = (ImageView) convertView.findViewById(R.id.iv_video);
            TextView tvVideoName = (TextView) convertView.findViewById(R.id.tv_video_name);
            TextView tvVideoDate = (TextView) convertView.findViewById(R.id.tv_video_date);
            TextView tvVideoTime = (TextView) convertView.findViewById(R.id.tv_video_time);
            ImageView deleteVideo = (ImageView) convertView.findViewById(R.id.iv_delete_video);
            tvVideoName.setText(kthgVideosList.get(position).getTitle());
            tvVideoDate.setText(kthgVideosList.get(position).getStartTime());
            tvVideoTime.setText(kthgVideosList.get(position).getDuration());
            String headPic = kthgVideosList.get(position).getLogo();
            // The thumbnail is only requested when the logo URL is non-empty.
            if (!TextUtils.isEmpty(headPic)) {
                Glide.with(getActivity())
                        .load(headPic)
                        .into(ivVideo);
            }
            // The listener is set again on every bind, so it captures the position the view
            // currently shows, not the one it was created for.
            deleteVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoID = kthgVideosList.get(position).getID();
                    videoTitle = kthgVideosList.get(position).getTitle();
                    videoVurl = kthgVideosList.get(position).getUrl();
                    videoHeadPic = kthgVideosList.get(position).getLogo();
                    videoMsg = kthgVideosList.get(position).getAbstract();
                    // Only items with a playable URL open the popup; mPosition is recorded here
                    // for a later removal.
                    if (!TextUtils.isEmpty(videoVurl)) {
                        mPosition = position;
                        showDeleteVideoPop(videoID + "", videoTitle);
                    }

                }
            });
            return convertView;
        }
    };

    /**
     * Opens WeiKeVideoPlayerActivity for the tapped video, passing its URL as "Vurl" and its id as
     * "CID".
     */
    AdapterView.OnItemClickListener gvVideoItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The position indexes kthgVideosList directly, since getItem returns null.
            String videoVurl = kthgVideosList.get(position).getUrl();
            // Items with an empty URL do nothing when tapped.
            if (!TextUtils.isEmpty(videoVurl)) {
                intent = new Intent(getActivity(), WeiKeVideoPlayerActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("Vurl", kthgVideosList.get(position).getUrl());
                mBundle.putString("CID", kthgVideosList.get(position).getID() + "");
                Log.d("BR", "视频地址" + kthgVideosList.get(position).getUrl());
                intent.putExtras(mBundle);
                startActivity(intent);
            }

        }
    };
    /**
     * Pull-down does nothing; only pull-up loads more pages.
     */
    private PullToRefreshBase.OnRefreshListener2 gvVideoRefresh = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The end-side loading labels are set again on every pull-up.
            ILoadingLayout endLabels = gvKthg.getLoadingLayoutProxy(false, true);
            endLabels.setPullLabel("上拉加载..."); // 刚上拉时，显示的提示

            endLabels.setRefreshingLabel("正在加载"); // 刷新时

            endLabels.setReleaseLabel("松开开始加载..."); // 上拉达到一定距离时，显示的提示

            // Example: with mPage 3 and p 1, p becomes 2 and page "2" is requested. With p equal
            // to 3, the toast shows and the refresh spinner is stopped.
            if (p < mPage) {
                p++;
                getPlayBacks(uid, token, roomID, p + "");
            } else {
                Toast.makeText(getActivity(), "没有更多了！", Toast.LENGTH_SHORT).show();
                gvKthg.onRefreshComplete();
            }
        }
    };

    /**
     * Order matters here: ButterKnife.bind must run before rlKthg is touched, and the list must
     * exist before getPlayBacks can deliver into it.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_kthg, container, false);
        ButterKnife.bind(this, view);
        uid = Utils.getValue(getActivity(), "UID");
        token = Utils.getValue(getActivity(), "TOKEN");
        t = Utils.getValue(getActivity(), "t");
        roomID = Utils.getValue(getActivity(), "roomID");
        isMyFavorites = Utils.getValue(getActivity(), "ISMyFavorites");
        // Inside My favourites the page's own header leads back; this one would open a room page
        // with no room.
        if ("MyFavorites".equals(isMyFavorites)) {
            rlKthg.setVisibility(View.GONE);
        }
        Log.d("br555555", "lalaallaalalalalalallalal");
        // ADJUST_PAN shifts the window when the keyboard opens, instead of resizing it.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        kthgVideosList = new ArrayList<>();
        // The first page is passed as the literal "1", matching p's starting value.
        getPlayBacks(uid, token, roomID, "1");
        // 设置刷新监听
        gvKthg.setOnRefreshListener(gvVideoRefresh);
        gvKthg.setOnItemClickListener(gvVideoItemClick);
        gvKthg.setAdapter(gvVideoAdapter);
        return view;
    }

    /**
     * Unbinding nulls the view fields. Resetting p makes a recreated view start from the first
     * page again, alongside the fresh list built in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        p = 1;
    }

    /**
     * Shows a full-screen transparent popup centred on the host activity's activity_stu_classroom
     * view, which is also stored for showVideoSharePop. With rl_sc hidden, the cancel row and the
     * favourite row are the rows given actions. The favourite row sends the id with t set to "1".
     */
    private void showDeleteVideoPop(final String videoID, final String videoTitle) {
        View sendVideoPop = getActivity().getLayoutInflater().inflate(R.layout.pop_video_send, null);
        sendVideoPopupWindow = new PopupWindow(sendVideoPop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        sendVideoPopupWindow.setTouchable(true);
        sendVideoPopupWindow.setFocusable(true);
        sendVideoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sendVideoPopupWindow.setOutsideTouchable(true);
        stuClassroomActivity = (RelativeLayout) getActivity().findViewById(R.id.activity_stu_classroom);
        sendVideoPopupWindow.showAtLocation(stuClassroomActivity, Gravity.CENTER, 0, 0);
        View rlQX = sendVideoPop.findViewById(R.id.rl_qx);
        View rlSC = sendVideoPop.findViewById(R.id.rl_sc);
        View rlShouCang = sendVideoPop.findViewById(R.id.rl_shoucang);
        rlSC.setVisibility(View.GONE);
        TextView tvWdsc = (TextView) sendVideoPop.findViewById(R.id.tv_wdsc);

        rlQX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVideoPopupWindow.dismiss();
            }
        });
        rlShouCang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smtFavorites(uid, token, videoID, "1");
            }
        });
    }

    /**
     * 提醒删除视频的对话框
     */
    private void showDeleteVideoDialog(final String VideoID) {
        // BaseDialog is subclassed inline; its findViewById hook fills the body text after the
        // layout is set.
        baseDialog = new BaseDialog(getActivity(), R.layout.dialog_base) {
            @Override
            public void findViewById() {
                TextView tvBody = (TextView) findViewById(R.id.tv_body);
                tvBody.setText("是否确认删除该视频");
            }


        };
        baseDialog.show();
        // Cancel only closes the dialog; nothing is sent.
        baseDialog.setCancelOnclickListener(new BaseDialog.OnCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                baseDialog.dismiss();
            }
        });
        // Confirm sends the delete with t "0". The dialog stays open until a success response
        // dismisses it.
        baseDialog.setConfirmOnclickListener(new BaseDialog.OnConfirmOnclickListener() {
            @Override
            public void onConfirmClick() {
                DelData(uid, token, VideoID, "0");
            }
        });
    }

    /**
     * 分享弹出框
     */
    private void showVideoSharePop() {
        // Full-screen share popup. It is anchored on stuClassroomActivity, so showDeleteVideoPop
        // must have run first to set that view.
        View sharePop = getActivity().getLayoutInflater().inflate(R.layout.pop_video_share, null);
        sharePopupWindow = new PopupWindow(sharePop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        sharePopupWindow.setTouchable(true);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.showAtLocation(stuClassroomActivity, Gravity.CENTER, 0, 0);
        RelativeLayout rlShareVideo = (RelativeLayout) sharePop.findViewById(R.id.rl_share_video);
        LinearLayout llShareToClassroom = (LinearLayout) sharePop.findViewById(R.id.ll_share_to_classroom);
        LinearLayout llShareToWX = (LinearLayout) sharePop.findViewById(R.id.ll_share_to_wx);
        LinearLayout llShareToPyq = (LinearLayout) sharePop.findViewById(R.id.ll_share_to_pyq);
        LinearLayout llShareToQQ = (LinearLayout) sharePop.findViewById(R.id.ll_share_to_qq);
        LinearLayout llShareToQQKJ = (LinearLayout) sharePop.findViewById(R.id.ll_share_to_qqkj);

        rlShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();
            }
        });

        // Sharing to the classroom is hidden; the visible targets are WeChat chat, WeChat moments,
        // QQ and Qzone.
        llShareToClassroom.setVisibility(View.GONE);
        llShareToWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();
                // Runs on a new thread so that loading the thumbnail through PicUtil and scaling
                // it stay off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String shareUrl = "http://www.sharehost.example/sharedwk/sharedwk.html?id=" + videoID;
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = videoTitle;
                        if (TextUtils.isEmpty(videoMsg)) {
                            msg.description = videoDescription;
                        } else {
                            msg.description = videoMsg;
                        }
                        Bitmap bmp = PicUtil.getbitmap(videoHeadPic);
                        if (bmp != null) {
                            // The scaled copy is what gets encoded into thumbData; the full-size
                            // bitmap is recycled once it is no longer needed.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                            bmp.recycle();
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction(String.valueOf(System.currentTimeMillis()));
                        req.message = msg;
                        // WXSceneSession sends to a chat. The moments handler below differs only
                        // by using WXSceneTimeline.
                        req.scene = mTargetSceneSession;
                        App.mWxApi.sendReq(req);
                    }
                }).start();
            }
        });
        // Same message as the chat share, built again here and sent to the timeline scene.
        llShareToPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String shareUrl = "http://www.sharehost.example/sharedwk/sharedwk.html?id=" + videoID;
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = videoTitle;
                        if (TextUtils.isEmpty(videoMsg)) {
                            msg.description = videoDescription;
                        } else {
                            msg.description = videoMsg;
                        }
                        Bitmap bmp = PicUtil.getbitmap(videoHeadPic);

                        if (bmp != null) {
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                            bmp.recycle();
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction(String.valueOf(System.currentTimeMillis()));
                        req.message = msg;
                        req.scene = mTargetSceneTimeline;
                        App.mWxApi.sendReq(req);
                    }
                }).start();
            }
        });
        // The QQ share runs on the click thread and reports its outcome to mIUiListener.
        llShareToQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();

                String shareUrl = "http://www.sharehost.example/sharedwk/sharedwk.html?id=" + videoID;

                //分享QQ好友
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", videoTitle);
                if (TextUtils.isEmpty(videoMsg)) {
                    params.putString("summary", videoDescription);
                } else {
                    params.putString("summary", videoMsg);
                }
                params.putString("targetUrl", shareUrl);
                // QQ takes a single image URL string under "imageUrl".
                params.putString("imageUrl", videoHeadPic);
                mTencent.shareToQQ(getActivity(), params, mIUiListener);

            }
        });

        llShareToQQKJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();
                String shareUrl = "http://www.sharehost.example/sharedwk/sharedwk.html?id=" + videoID;
                //分享QQ空间
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", videoTitle);
                if (TextUtils.isEmpty(videoMsg)) {
                    params.putString("summary", videoDescription);
                } else {
                    params.putString("summary", videoMsg);
                }

                params.putString("targetUrl", shareUrl);
                ArrayList<String> imgUrlList = new ArrayList<>();
                imgUrlList.add(videoHeadPic);
                // Qzone takes a list of image URLs under the same key, so the single logo is
                // wrapped in an ArrayList.
                params.putStringArrayList("imageUrl", imgUrlList);
                mTencent.shareToQzone(getActivity(), params, mIUiListener);
            }
        });
    }

    /**
     * Builds a unique transaction tag. A null type gives the current milliseconds alone; otherwise
     * the milliseconds are appended. Here the type is itself a timestamp, so the result is two
     * millisecond values concatenated.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 删除视频
     */

    private void DelData(String uid, String Token, String objID, String t) {
        // Request parameters are sent under the keys "uid", "Token", "objID" and "t".
        Map<String, String> options = new HashMap<>();

        options.put("uid", uid);
        options.put("Token", Token);
        options.put("objID", objID);
        options.put("t", t);

        // Every path clears the loading indicator: onCompleted on success, onError on failure.
        Subscriber<DelDataResponse> subscriber = new Subscriber<DelDataResponse>() {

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
            public void onNext(DelDataResponse delDataResponse) {
                String delDataFlag = delDataResponse.getFlag();
                String delDataDesc = delDataResponse.getDesc();
                // Success closes the dialog and drops the item at mPosition, then refreshes the
                // grid so it matches the shortened list.
                if ("0".equals(delDataFlag)) {
                    baseDialog.dismiss();
                    kthgVideosList.remove(mPosition);
                    gvVideoAdapter.notifyDataSetChanged();
                } else if ("2".equals(delDataFlag)) {
                    Utils.putValue(getActivity(), "UID", "");
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                // The server's description is shown for every flag, including after a redirect to
                // MainActivity.
                Toast.makeText(getActivity(), delDataDesc, Toast.LENGTH_SHORT).show();
            }
        };
        // Registered with the base fragment's subscriptions collection before the request starts.
        subscriptions.add(subscriber);
        HttpMethods.getInstance().DelData(subscriber, options);
    }


    /**
     * 收藏视频
     */
    private void smtFavorites(String uid, String Token, String recID, String t) {
        // Request parameters are sent under the keys "uid", "Token", "recID" and "t".
        Map<String, String> options = new HashMap<>();

        options.put("uid", uid);
        options.put("Token", Token);
        options.put("recID", recID);
        options.put("t", t);

        Subscriber<smtFavoritesResponse> subscriber = new Subscriber<smtFavoritesResponse>() {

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
            public void onNext(smtFavoritesResponse response) {
                String smtFavoritesDesc = response.getDesc();
                String smtFavoritesFlag = response.getFlag();
                // Only success closes the favourite popup; other flags leave it open with the
                // server message shown.
                if ("0".equals(smtFavoritesFlag)) {
                    sendVideoPopupWindow.dismiss();
                } else if ("2".equals(smtFavoritesFlag)) {
                    Utils.putValue(getActivity(), "UID", "");
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                Toast.makeText(getActivity(), smtFavoritesDesc, Toast.LENGTH_SHORT).show();

            }
        };
        subscriptions.add(subscriber);
        HttpMethods.getInstance().smtFavorites(subscriber, options);
    }


    /**
     * 获取视频
     */
    private void getPlayBacks(String uid, String Token, String roomID, String p) {
        // Request parameters are sent under the keys "uid", "Token", "roomID" and "p".
        Map<String, String> options = new HashMap<>();

        options.put("uid", uid);
        options.put("Token", Token);
        options.put("roomID", roomID);
        options.put("p", p);

        Subscriber<GetPlayBacksResponse> subscriber = new Subscriber<GetPlayBacksResponse>() {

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
                KTHGFragment.this.p--;
                gvKthg.onRefreshComplete();
            }

            @Override
            public void onNext(GetPlayBacksResponse getPlayBacksResponse) {
                String getPlayBacksFlag = getPlayBacksResponse.getFlag();
                String getPlayBacksDesc = getPlayBacksResponse.getDesc();
                String getPlayBacksCount = getPlayBacksResponse.getCount();
                if ("0".equals(getPlayBacksFlag)) {
                    // A total count of "0" shows the empty-state layout llTs; any other count
                    // hides it.
                    if ("0".equals(getPlayBacksCount)) {
                        llTs.setVisibility(View.VISIBLE);
                    } else {
                        llTs.setVisibility(View.GONE);
                    }
                    List<GetPlayBacksResponse.ListsBean> recVideosList = getPlayBacksResponse.getLists();
                    // Example: a count of 45 gives 45 % 20 = 5, so mPage = 45 / 20 + 1 = 3. A
                    // count of 40 gives exactly 2 pages.
                    int count = Integer.parseInt(getPlayBacksResponse.getCount());
                    if (count % 20 == 0) {
                        mPage = count / 20;
                    } else {
                        mPage = count / 20 + 1;
                    }
                    // Pages are appended and never cleared, so page 2 lands after page 1 in the
                    // grid.
                    kthgVideosList.addAll(recVideosList);
                    gvVideoAdapter.notifyDataSetChanged();
                    gvKthg.onRefreshComplete();
                } else if ("2".equals(getPlayBacksFlag)) {
                    Toast.makeText(getActivity(), getPlayBacksDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(getActivity(), "UID", "");
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    KTHGFragment.this.p--;
                    gvKthg.onRefreshComplete();
                }

            }
        };
        subscriptions.add(subscriber);
        HttpMethods.getInstance().GetPlayBacks(subscriber, options);
    }


    /**
     * Casts the host to StuClassroomActivity, so this back row only works inside that activity; it
     * switches the host to its classroom detail fragment.
     */
    @OnClick(R.id.rl_kthg_back)
    public void onViewClicked() {
        ((StuClassroomActivity) getActivity()).setClassroomDetailFragment();
    }
}
