/*
 * Shows one classroom from values kept in the Utils store, plus the signed-in user's ID, name,
 * balance and study time fetched from the server. onCreate binds the views, reads the session keys
 * UID, TOKEN and t and the room keys, and fills the room labels and markers. It then calls
 * getMyInfo, whose reply arrives later through an rx Subscriber. Clicks reach one onClick, whose
 * cases mostly start another screen and finish this one; others open a popup for the pen choice,
 * renaming or deleting. editedRoom and delRoom close the popup or dialog held in fields, and their
 * flag "2" clears UID and restarts at MainActivity.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.live.ABCLiveUIHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.ComingAVLiveResponse;
import com.nordato.student.response.DelRoomResponse;
import com.nordato.student.response.EditedRoomResponse;
import com.nordato.student.response.GetMyInfoResponse;
import com.nordato.student.response.SavedABCUserIdResponse;
import com.nordato.student.utils.Utils;
import com.nordato.student.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class ClassRoomDetailActivity extends Activity {

    /**
     * The bound fields stay package-private because the generated
     * ClassRoomDetailActivity$$ViewBinder in this package assigns them directly. Each one holds
     * null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.v_showpop)
    View vShowpop;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.tv_time6)
    TextView tvTime6;
    @Bind(R.id.tv_gold)
    TextView tvGold;
    @Bind(R.id.ll_gold)
    LinearLayout llGold;
    @Bind(R.id.rl_gogold)
    RelativeLayout rlGogold;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.rl_more)
    RelativeLayout rlMore;
    @Bind(R.id.iv_tx3)
    ImageView ivTx3;
    @Bind(R.id.back6)
    ImageView back6;
    @Bind(R.id.tv_classroom_num)
    TextView tvClassroomNum;
    @Bind(R.id.tv_classroom_name)
    TextView tvClassroomName;
    @Bind(R.id.iv_notice)
    ImageView ivNotice;
    @Bind(R.id.iv_talk)
    ImageView ivTalk;
    @Bind(R.id.iv_replay)
    ImageView ivReplay;
    @Bind(R.id.iv_live)
    ImageView ivLive;
    @Bind(R.id.tv_live)
    TextView tvLive;
    @Bind(R.id.activity_class_room)
    RelativeLayout activityClassRoom;
    @Bind(R.id.rl_classroom_xl)
    RelativeLayout rlClassroomXl;
    @Bind(R.id.iv_aljx)
    ImageView ivAljx;
    @Bind(R.id.rl_aljx)
    RelativeLayout rlAljx;
    @Bind(R.id.rl_live)
    RelativeLayout rlLive;
    @Bind(R.id.rl_bbc)
    RelativeLayout rlBbc;
    @Bind(R.id.rl_talk)
    RelativeLayout rlTalk;
    @Bind(R.id.iv_bbc_point)
    ImageView ivBbcPoint;
    @Bind(R.id.iv_talk_point)
    ImageView ivTalkPoint;
    @Bind(R.id.iv_weike_point)
    ImageView ivWeikePoint;
    @Bind(R.id.iv_bluetooth_pen)
    ImageView ivBluetoothPen;

    /**
     * Shared by the onClick cases; each case overwrites it before starting its screen.
     */
    private Intent intent;
    /**
     * userID, nickName, logo and account are filled only by getMyInfo on flag "0", so they hold
     * null until that response arrives.
     */
    private String userID;
    private String nickName;
    private String logo;
    private String account;
    private String roomID;
    private String roomName;
    /**
     * Session value read in onCreate and sent as getMyInfo's t. editedRoom has its own t
     * parameter, which hides this field inside it.
     */
    private String t;
    /**
     * Kept as a field so editedRoom's response handler can dismiss the rename popup. It is null
     * until the rename row is first tapped and is replaced on each later tap.
     */
    private PopupWindow xgbzPopupWindow;
    private ABCLiveUIHelp abcLiveUIHelp;
    private String uid;
    private String token;
    private String abcRoomName;
    /**
     * The flags are strings from the store, checked as "x".equals(flag), so a null flag never
     * throws and matches no branch.
     */
    private String roomFlag;
    private String roomIDDF;
    private String roomIDABC;
    private String newsFlag;
    private String qaFlag;
    private String recFlag;
    private String abcFlag;
    private String avFlag;
    /**
     * Re-read from the store each time the pen popup opens, so it reflects the last choice saved
     * under BluetoothPen.
     */
    private String bluetoothPen;
    private String start;
    private RequestManager glideRequest;
    /**
     * Held so delRoom's handler can dismiss the delete dialog. It is set when the delete row is
     * tapped.
     */
    private BaseDialog baseDialog;
    private boolean isMine = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room_detail);

        // Must follow setContentView, because the binder looks up every id in the inflated layout
        // and throws if one is absent.
        ButterKnife.bind(this);

        // The session keys are read on each creation and used for getMyInfo and for the rename and
        // delete requests.
        uid = Utils.getValue(this, "UID");
        token = Utils.getValue(this, "TOKEN");
        t = Utils.getValue(this, "t");

        glideRequest = Glide.with(this);

        // Fake bold makes the paint draw heavier strokes, so the room number and name look bold
        // without a bold typeface.
        TextPaint tp = tvClassroomNum.getPaint();
        tp.setFakeBoldText(true);
        TextPaint tp1 = tvClassroomName.getPaint();
        tp1.setFakeBoldText(true);

        // Room values come from the same Utils store. roomName is also rewritten there after a
        // successful rename.
        roomID = Utils.getValue(this, "roomID");
        roomFlag = Utils.getValue(this, "roomFlag");
        roomIDDF = Utils.getValue(this, "roomIDDF");
        roomName = Utils.getValue(this, "roomName");
        roomIDABC = Utils.getValue(this, "ABCRoomID");
        newsFlag = Utils.getValue(this, "NewsFlag");
        qaFlag = Utils.getValue(this, "QAFlag");
        recFlag = Utils.getValue(this, "RecFlag");
        avFlag = Utils.getValue(this, "AVFlag");
        abcFlag = Utils.getValue(this, "ABCFlag");
        tvClassroomNum.setText(roomIDDF);
        // An empty or null remark is shown as is, so no empty brackets appear. A remark "Math"
        // shows as "（Math）" with full-width brackets.
        if (TextUtils.isEmpty(roomName)) {
            tvClassroomName.setText(roomName);
        } else {
            tvClassroomName.setText("（" + roomName + "）");
        }

        // Runs only after the flags above are read, because every marker it sets depends on them.
        showPoint();
        // Asynchronous: the header views keep their layout text until the response arrives, and
        // keep it if the request fails.
        getMyInfo(uid, token, t);
    }

    /**
     * Sets the three red markers from NewsFlag, QAFlag and RecFlag, showing each only when its
     * flag is exactly "1"; null or any other value hides it. The live row uses AVFlag, where "0"
     * shows the grey idle state and "1" the red in-class state.
     */
    private void showPoint() {
        if ("1".equals(newsFlag)) {
            ivBbcPoint.setVisibility(View.VISIBLE);
        } else {
            ivBbcPoint.setVisibility(View.GONE);
        }

        if ("1".equals(qaFlag)) {
            ivTalkPoint.setVisibility(View.VISIBLE);
        } else {
            ivTalkPoint.setVisibility(View.GONE);
        }

        if ("1".equals(recFlag)) {
            ivWeikePoint.setVisibility(View.VISIBLE);
        } else {
            ivWeikePoint.setVisibility(View.GONE);
        }

        // Any other avFlag, including null, leaves the live icon and text as the layout defines
        // them.
        if ("0".equals(avFlag)) {
            ivLive.setImageResource(R.drawable.nolive);
            tvLive.setText("暂无课堂");
            tvLive.setTextColor(Color.parseColor("#999999"));
        } else if ("1".equals(avFlag)) {
            ivLive.setImageResource(R.drawable.live);
            tvLive.setText("正在上课");
            tvLive.setTextColor(Color.parseColor("#ff4343"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared handler for the views wired in the ViewBinder. Most branches start another screen and
     * finish this one. Back starts the classroom list host explicitly before finishing.
     */
    @OnClick({R.id.rl_gogold, R.id.rl_more, R.id.iv_tx3, R.id.back6, R.id.iv_replay, R.id.rl_classroom_xl,
            R.id.rl_aljx, R.id.rl_live, R.id.rl_bbc, R.id.rl_talk, R.id.iv_bluetooth_pen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_gogold:
                // Writes "2" under STARTGOLD before the pay screen starts; the rl_more case writes
                // START the same way.
                Utils.putValue(ClassRoomDetailActivity.this, "STARTGOLD", "2");
                intent = new Intent(ClassRoomDetailActivity.this, MemberPayActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the started
                // screen does not return here. Coming back needs a new start, which repeats
                // onCreate and the getMyInfo request.
                finish();
                break;
            case R.id.rl_more:
                Utils.putValue(ClassRoomDetailActivity.this, "START", "2");
                intent = new Intent(ClassRoomDetailActivity.this, UserDataActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.back6:
                intent = new Intent(this, StuClassroomActivity.class);
                startActivity(intent);
                finish();
                break;
            // Opens a popup over this screen; unlike the navigation cases, the activity stays.
            case R.id.iv_bluetooth_pen:
                showBluetoothPenPop();
                break;
            case R.id.rl_classroom_xl:
                showXLPopupWindow();
                break;
            case R.id.rl_bbc:
                intent = new Intent(this, BBCActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_talk:
                intent = new Intent(this, QAActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_replay:
                // The room's replays are a screen of the classroom host, like the case videos.
                intent = new Intent(ClassRoomDetailActivity.this, StuClassroomActivity.class);
                intent.putExtra("KTHGList", true);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_aljx:
                // The room's case videos are a screen of the classroom host.
                intent = new Intent(ClassRoomDetailActivity.this, StuClassroomActivity.class);
                intent.putExtra("WeiKeList", true);
                startActivity(intent);
                finish();
                break;
            // Only shows a fixed low-balance toast; nothing is requested and no screen starts.
            case R.id.rl_live:
                Toast.makeText(this, "学币低于90，请及时充值", Toast.LENGTH_SHORT).show();
                break;
            // Ids bound to this method without a case, such as iv_tx3, end here with no effect.
            default:
                break;
        }
    }

    /**
     * Shows a full-screen pen picker below vShowpop with three rows. The row matching the stored
     * BluetoothPen value ("1", "2" or "3") is drawn red with its pen icon. Tapping a row
     * highlights it, saves its number and closes the popup; tapping elsewhere on the root closes
     * it without saving.
     */
    private void showBluetoothPenPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout size is ignored and the
        // PopupWindow's MATCH_PARENT size applies.
        View bluetoothPenPop = inflater.inflate(R.layout.pop_bluetooth_pen, null);
        final PopupWindow btpPop = new PopupWindow(bluetoothPenPop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        btpPop.setTouchable(true);
        // Focusable lets the popup take the Back key and close on it, instead of the activity
        // handling it.
        btpPop.setFocusable(true);
        // A background drawable is what lets outside touches and Back dismiss a PopupWindow on
        // older platform versions. Transparent keeps the layout's own look.
        btpPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btpPop.setOutsideTouchable(true);
        // Drops down from vShowpop, so the window starts at the anchor's bottom-left corner.
        btpPop.showAsDropDown(vShowpop);
        RelativeLayout rlBluetoothPenPop = (RelativeLayout) bluetoothPenPop.findViewById(R.id.rl_bluetooth_pen_pop);
        RelativeLayout rlBSZNB1 = (RelativeLayout) bluetoothPenPop.findViewById(R.id.rl_bsznb1);
        RelativeLayout rlBSZNB2 = (RelativeLayout) bluetoothPenPop.findViewById(R.id.rl_bsznb2);
        RelativeLayout rlequil = (RelativeLayout) bluetoothPenPop.findViewById(R.id.rl_equil);
        // Final so the row listeners below can recolour these views after this method returns.
        final TextView tvBSZNB1 = (TextView) bluetoothPenPop.findViewById(R.id.tv_bsznb1);
        final ImageView ivPen1 = (ImageView) bluetoothPenPop.findViewById(R.id.iv_pen1);
        final TextView tvBSZNB2 = (TextView) bluetoothPenPop.findViewById(R.id.tv_bsznb2);
        final ImageView ivPen2 = (ImageView) bluetoothPenPop.findViewById(R.id.iv_pen2);
        final TextView tvEquil = (TextView) bluetoothPenPop.findViewById(R.id.tv_equil);
        final ImageView ivPen3 = (ImageView) bluetoothPenPop.findViewById(R.id.iv_pen3);

        // A value other than "1" to "3", including null before any choice is made, matches no
        // branch and leaves the layout's default colours and icons.
        bluetoothPen = Utils.getValue(ClassRoomDetailActivity.this, "BluetoothPen");
        if ("1".equals(bluetoothPen)) {
            tvBSZNB1.setTextColor(Color.parseColor("#ff4343"));
            ivPen1.setVisibility(View.VISIBLE);
            tvBSZNB2.setTextColor(Color.parseColor("#aaaaaa"));
            ivPen2.setVisibility(View.GONE);
            tvEquil.setTextColor(Color.parseColor("#aaaaaa"));
            ivPen3.setVisibility(View.GONE);
        } else if ("2".equals(bluetoothPen)) {
            tvBSZNB1.setTextColor(Color.parseColor("#aaaaaa"));
            ivPen1.setVisibility(View.GONE);
            tvBSZNB2.setTextColor(Color.parseColor("#ff4343"));
            ivPen2.setVisibility(View.VISIBLE);
            tvEquil.setTextColor(Color.parseColor("#aaaaaa"));
            ivPen3.setVisibility(View.GONE);
        } else if ("3".equals(bluetoothPen)) {
            tvBSZNB1.setTextColor(Color.parseColor("#aaaaaa"));
            ivPen1.setVisibility(View.GONE);
            tvBSZNB2.setTextColor(Color.parseColor("#aaaaaa"));
            ivPen2.setVisibility(View.GONE);
            tvEquil.setTextColor(Color.parseColor("#ff4343"));
            ivPen3.setVisibility(View.VISIBLE);
        }

        // The root spans the whole popup. Taps on the three rows go to their own listeners, and
        // only taps elsewhere reach this one.
        rlBluetoothPenPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btpPop.dismiss();
            }
        });

        // Row 1 stores "1"; rows 2 and 3 below follow the same pattern with "2" and "3". Each
        // makes itself the only red row with a visible pen icon.
        rlBSZNB1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvBSZNB1.setTextColor(Color.parseColor("#ff4343"));
                ivPen1.setVisibility(View.VISIBLE);
                tvBSZNB2.setTextColor(Color.parseColor("#aaaaaa"));
                ivPen2.setVisibility(View.GONE);
                tvEquil.setTextColor(Color.parseColor("#aaaaaa"));
                ivPen3.setVisibility(View.GONE);
                // Saved before dismissing; the next opening reads this key back at the top of the
                // method.
                Utils.putValue(ClassRoomDetailActivity.this, "BluetoothPen", "1");
                btpPop.dismiss();
            }
        });

        rlBSZNB2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvBSZNB1.setTextColor(Color.parseColor("#aaaaaa"));
                ivPen1.setVisibility(View.GONE);
                tvBSZNB2.setTextColor(Color.parseColor("#ff4343"));
                ivPen2.setVisibility(View.VISIBLE);
                tvEquil.setTextColor(Color.parseColor("#aaaaaa"));
                ivPen3.setVisibility(View.GONE);
                Utils.putValue(ClassRoomDetailActivity.this, "BluetoothPen", "2");
                btpPop.dismiss();
            }
        });

        rlequil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvBSZNB1.setTextColor(Color.parseColor("#aaaaaa"));
                ivPen1.setVisibility(View.GONE);
                tvBSZNB2.setTextColor(Color.parseColor("#aaaaaa"));
                ivPen2.setVisibility(View.GONE);
                tvEquil.setTextColor(Color.parseColor("#ff4343"));
                ivPen3.setVisibility(View.VISIBLE);
                Utils.putValue(ClassRoomDetailActivity.this, "BluetoothPen", "3");
                btpPop.dismiss();
            }
        });

    }

    /**
     * Shows the room menu below vShowpop with a close area, a rename row and a delete row. The
     * rename and delete rows each open their own window and dismiss this menu.
     */
    private void showXLPopupWindow() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View xlPop = inflater.inflate(R.layout.pop_classroom_xl, null);
        final PopupWindow classRoomXlPop = new PopupWindow(xlPop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        classRoomXlPop.setTouchable(true);
        classRoomXlPop.setFocusable(true);
        classRoomXlPop.setOutsideTouchable(true);
        classRoomXlPop.showAsDropDown(vShowpop);
        RelativeLayout rlXGBZ = (RelativeLayout) xlPop.findViewById(R.id.rl_xgbz);
        RelativeLayout rlSCJS = (RelativeLayout) xlPop.findViewById(R.id.rl_scjs);
        RelativeLayout rlClassroomXG = (RelativeLayout) xlPop.findViewById(R.id.rl_classroom_xg);
        // Tapping rl_classroom_xg closes the menu without any other action.
        rlClassroomXG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classRoomXlPop.dismiss();
            }
        });
        // Rename builds its popup and stores it in xgbzPopupWindow, so editedRoom's response can
        // close it; it then closes the menu.
        rlXGBZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View xgbzPop = inflater.inflate(R.layout.pop_xgbz, null);
                xgbzPopupWindow = new PopupWindow(xgbzPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                xgbzPopupWindow.setTouchable(true);
                xgbzPopupWindow.setFocusable(true);
                // Same transparent background as the pen popup, so outside touches and Back also
                // close the rename popup.
                xgbzPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                xgbzPopupWindow.setOutsideTouchable(true);
                xgbzPopupWindow.showAsDropDown(vShowpop);
                classRoomXlPop.dismiss();
                ImageView view = (ImageView) xgbzPop.findViewById(R.id.iv_backxgbz);
                // Final because btChange's listener reads the text when the button is tapped, not
                // when the popup opens.
                final EditText etClassName = (EditText) xgbzPop.findViewById(R.id.et_class_name);
                Button btChange = (Button) xgbzPop.findViewById(R.id.bt_change);
                RelativeLayout rlBackXGBZ = (RelativeLayout) xgbzPop.findViewById(R.id.rl_backxgbz);
                TextView tvXGBZ1 = (TextView) xgbzPop.findViewById(R.id.tv_xgbz);
                TextPaint tp = tvXGBZ1.getPaint();
                tp.setFakeBoldText(true);

                // The hint shows the current remark or a placeholder, but the field starts empty.
                // Submitting without typing sends an empty name, which clears the remark on
                // success.
                if (TextUtils.isEmpty(roomName)) {
                    etClassName.setHint("添加教室备注方便管理（选填）");
                } else {
                    etClassName.setHint(roomName);
                }

                // Closes the rename popup without sending anything. The typed text is lost,
                // because the next tap on the rename row builds a new popup.
                rlBackXGBZ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xgbzPopupWindow.dismiss();
                    }
                });

                btChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Surrounding spaces are trimmed, so "  Math " is sent as "Math" and input
                        // of only spaces is sent as an empty name.
                        String classRoomName = etClassName.getText().toString().trim();
                        // The literal "0" goes to editedRoom's t parameter, not the t field read
                        // in onCreate. The popup stays open until the response comes back.
                        editedRoom("0", uid, roomID, classRoomName, token);
                    }
                });
            }
        });
        // Delete opens a confirmation dialog and closes the menu; only the confirm button sends
        // the request.
        rlSCJS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous subclass fills in findViewById to bold the tv_ts title with fake
                // bold.
                baseDialog = new BaseDialog(ClassRoomDetailActivity.this, R.layout.dialog_base) {
                    @Override
                    public void findViewById() {
                        TextView view = (TextView) findViewById(R.id.tv_body);
                        TextView tvTs = (TextView) findViewById(R.id.tv_ts);
                        TextPaint tp = tvTs.getPaint();
                        tp.setFakeBoldText(true);
                    }
                };
                baseDialog.show();
                classRoomXlPop.dismiss();
                baseDialog.setCancelOnclickListener(new BaseDialog.OnCancelOnclickListener() {
                    @Override
                    public void onCancelClick() {
                        baseDialog.dismiss();
                    }
                });
                baseDialog.setConfirmOnclickListener(new BaseDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirm does not close the dialog itself; the dialog stays up while the
                        // request runs.
                        delRoom(uid, roomID, token);
                    }
                });
            }
        });
    }

    private void savedABCUserId(String uid, String Token, String ABCUserId) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("ABCUserId", ABCUserId);
        Subscriber<SavedABCUserIdResponse> subscriber = new Subscriber<SavedABCUserIdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SavedABCUserIdResponse savedABCUserIdResponse) {
                String savedABCUserIdFlag = savedABCUserIdResponse.getFlag();
                final String savedABCUserIdDesc = savedABCUserIdResponse.getDesc();
                if ("0".equals(savedABCUserIdFlag)) {

                } else if ("2".equals(savedABCUserIdFlag)) {
                    Toast.makeText(ClassRoomDetailActivity.this, savedABCUserIdDesc, Toast.LENGTH_SHORT).show();
                    xgbzPopupWindow.dismiss();
                    Utils.putValue(ClassRoomDetailActivity.this, "UID", "");
                    Intent intent = new Intent(ClassRoomDetailActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().savedABCUserId(subscriber, options);
    }

    private void comingAVLive(String uid, String roomID, String Token) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("roomID", roomID);
        options.put("Token", Token);
        Subscriber<ComingAVLiveResponse> subscriber = new Subscriber<ComingAVLiveResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ComingAVLiveResponse comingAVLiveResponse) {
                String comingAVLiveFlag = comingAVLiveResponse.getFlag();
                final String comingAVLiveDesc = comingAVLiveResponse.getDesc();
                if ("0".equals(comingAVLiveFlag)) {

                } else if ("2".equals(comingAVLiveFlag)) {
                    Toast.makeText(ClassRoomDetailActivity.this, comingAVLiveDesc, Toast.LENGTH_SHORT).show();
                    xgbzPopupWindow.dismiss();
                    Utils.putValue(ClassRoomDetailActivity.this, "UID", "");
                    Intent intent = new Intent(ClassRoomDetailActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("1".equals(comingAVLiveFlag)){
                    Toast.makeText(ClassRoomDetailActivity.this, comingAVLiveDesc, Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpMethods.getInstance().comingAVLive(subscriber, options);
    }

    /**
     * Sends the new remark as form options through the HttpMethods singleton and handles the reply
     * in an rx Subscriber. Flag "0" closes the rename popup, then stores, keeps and shows the new
     * name. Flag "2" closes the popup, clears UID and restarts at MainActivity. Every flag,
     * including those two, ends with a toast of the server's desc.
     */
    private void editedRoom(String t, String uid, String roomID, final String roomName, String Token) {
        Map<String, String> options = new HashMap<>();
        options.put("t", t);
        options.put("uid", uid);
        options.put("roomID", roomID);
        // roomName is final because the Subscriber below captures it to store and display on
        // success.
        options.put("roomName", roomName);
        options.put("Token", Token);
        Subscriber<EditedRoomResponse> subscriber = new Subscriber<EditedRoomResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast; the rename popup stays open so the user can
                // try again.
                Utils.onErrorToast(ClassRoomDetailActivity.this, e);
            }

            @Override
            public void onNext(EditedRoomResponse editedRoomResponse) {
                String editedRoomFlag = editedRoomResponse.getFlag();
                String editedRoomDesc = editedRoomResponse.getDesc();
                // Any flag other than "0" and "2" only shows the toast and leaves the popup open.
                if ("0".equals(editedRoomFlag)) {
                    xgbzPopupWindow.dismiss();
                    // Stored so that the next room page shows the new remark.
                    Utils.putValue(ClassRoomDetailActivity.this, "roomName", roomName);
                    // Updating the field as well keeps the rename hint in step with the stored
                    // value on the next opening.
                    ClassRoomDetailActivity.this.roomName = roomName;
                    if (TextUtils.isEmpty(roomName)) {
                        tvClassroomName.setText(roomName);
                    } else {
                        tvClassroomName.setText("（" + roomName + "）");
                    }
                } else if ("2".equals(editedRoomFlag)) {
                    xgbzPopupWindow.dismiss();
                    Utils.putValue(ClassRoomDetailActivity.this, "UID", "");
                    Intent intent = new Intent(ClassRoomDetailActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                // Runs after every branch, so in case "2" the toast still appears after finish has
                // been called.
                Toast.makeText(ClassRoomDetailActivity.this, editedRoomDesc, Toast.LENGTH_SHORT).show();
            }
        };
        HttpMethods.getInstance().editedRoom(subscriber, options);
    }

    /**
     * On "0" goes back to the classroom list host. On "2" clears UID and restarts at MainActivity. Any
     * other flag keeps the dialog open and only shows the desc.
     */
    private void delRoom(String uid, String roomID, String Token) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("roomID", roomID);
        options.put("Token", Token);
        Subscriber<DelRoomResponse> subscriber = new Subscriber<DelRoomResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request toasts the error and leaves the confirmation dialog open.
                Utils.onErrorToast(ClassRoomDetailActivity.this, e);
            }

            @Override
            public void onNext(DelRoomResponse delRoomResponse) {
                String delRoomFlag = delRoomResponse.getFlag();
                String delRoomDesc = delRoomResponse.getDesc();
                // On success the classroom host is started as a new screen and this one finishes,
                // so the deleted room cannot be returned to with Back.
                if ("0".equals(delRoomFlag)) {
                    baseDialog.dismiss();
                    Intent intent = new Intent(ClassRoomDetailActivity.this, StuClassroomActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("2".equals(delRoomFlag)) {
                    baseDialog.dismiss();
                    Utils.putValue(ClassRoomDetailActivity.this, "UID", "");
                    Intent intent = new Intent(ClassRoomDetailActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                Toast.makeText(ClassRoomDetailActivity.this, delRoomDesc, Toast.LENGTH_SHORT).show();
            }
        };
        HttpMethods.getInstance().delRoom(subscriber, options);
    }

    /**
     * Fills the header. Only flag "0" touches the views. Flag "2" shows the desc, clears UID and
     * restarts at MainActivity. An error is toasted.
     */
    private void getMyInfo(String uid, String Token, String t) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("t", t);
        Subscriber<GetMyInfoResponse> subscriber = new Subscriber<GetMyInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Utils.onErrorToast(ClassRoomDetailActivity.this, e);
            }

            @Override
            public void onNext(GetMyInfoResponse getMyInfoResponse) {
                String getMyInfoFlag = getMyInfoResponse.getFlag();
                String getMyInfoDesc = getMyInfoResponse.getDesc();
                if ("0".equals(getMyInfoFlag)) {
                    userID = getMyInfoResponse.getUserID();
                    // The ID text gets an "ID:" prefix, so userID "1024" shows "ID:1024" and a
                    // null userID shows "ID:null".
                    tvId.setText("ID:" + userID);
                    nickName = getMyInfoResponse.getNickName();
                    tvName.setText(nickName);
                    logo = getMyInfoResponse.getLogo();
                    Log.d("br", "logo:" + logo);
                    if (!TextUtils.isEmpty(logo)) {
                    }
                    account = getMyInfoResponse.getAccount();
                    // account is shown in the gold balance exactly as received.
                    tvGold.setText(account);

                    // SumTimes is in minutes, shown as whole hours (which may pass 24) and the minutes left.
                    long sumTimes = Long.parseLong(getMyInfoResponse.getSumTimes());
                    // Example: SumTimes "90" prints "01小时30分", "1500" prints "25小时00分".
                    String useTime = String.format("%02d小时%02d分", sumTimes / 60, sumTimes % 60);
                    // Reached only when SumTimes parsed. If it is null, empty or not a whole
                    // number, parseLong throws NumberFormatException first. tvTime6 then keeps its
                    // earlier text while the ID, name and balance set above remain.
                    tvTime6.setText("累计学习时间" + useTime);

                } else if ("2".equals(getMyInfoFlag)) {
                    Toast.makeText(ClassRoomDetailActivity.this, getMyInfoDesc, Toast.LENGTH_SHORT).show();
                    // Blanking UID in the store leaves the session value that the next onCreate
                    // reads empty.
                    Utils.putValue(ClassRoomDetailActivity.this, "UID", "");
                    Intent intent = new Intent(ClassRoomDetailActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().getMyInfo(subscriber, options);
    }
}
