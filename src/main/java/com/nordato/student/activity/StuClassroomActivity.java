/*
 * Reads the stored UID, TOKEN and t once in onCreate and picks the first screen from the intent
 * extras, else from the stored FragmentTag. getMyInfo fills the header (avatar, name, ID, tvXb
 * text, badge), and every tab setter calls it again. Each tab setter recolors all three rows,
 * replaces the content frame and sets tag, which onClick uses to ignore taps on the current tab.
 * The notification listener added in onCreate is removed in onDestroy. onSaveInstanceState and
 * SmtUsedAPP share the stored APPNum value: the first sets it to "1" and the second clears it.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nordato.student.R;
import com.nordato.student.fragment.ClassroomListFragment;
import com.nordato.student.fragment.DCBSZFragment;
import com.nordato.student.fragment.InstructionsFragment;
import com.nordato.student.fragment.KTHGFragment;
import com.nordato.student.fragment.MessageFragment;
import com.nordato.student.fragment.MineFragment;
import com.nordato.student.fragment.SettingsFragment;
import com.nordato.student.fragment.WeiKeFragment;
import com.nordato.student.fragment.XbMsgFragment;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.receiver.NotificationCenter;
import com.nordato.student.receiver.NotificationKey;
import com.nordato.student.receiver.NotificationListener;
import com.nordato.student.response.GetMyInfoResponse;
import com.nordato.student.response.SmtUsedAPPResponse;
import com.nordato.student.response.SubmitBdPushIDResponse;
import com.nordato.student.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Hosts three bottom tabs and the screens opened from them. Fragment screens are swapped into
 * fl_tea_classroom with replace, so only one is shown at a time; the room's, profile, payment,
 * about and account screens are activities that the setters start. The class also listens for
 * "tz_xx_num" to update the message badge.
 */
public class StuClassroomActivity extends Activity implements NotificationListener {
    @Bind(R.id.fl_tea_classroom)
    FrameLayout flTeaClassroom;
    @Bind(R.id.iv_classroomtx)
    CircleImageView ivClassroomtx;
    @Bind(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @Bind(R.id.tv_teacher_id)
    TextView tvTeacherId;
    @Bind(R.id.tv_xb)
    TextView tvXb;
    @Bind(R.id.iv_classroom)
    ImageView ivClassroom;
    @Bind(R.id.tv_classroom)
    TextView tvClassroom;
    @Bind(R.id.rl_classroom)
    RelativeLayout rlClassroom;
    @Bind(R.id.iv_xx)
    ImageView ivXx;
    @Bind(R.id.tv_xx)
    TextView tvXx;
    @Bind(R.id.tv_xxnum)
    TextView tvXxnum;
    @Bind(R.id.rl_xx)
    RelativeLayout rlXx;
    @Bind(R.id.iv_mine)
    ImageView ivMine;
    @Bind(R.id.tv_mine)
    TextView tvMine;
    @Bind(R.id.rl_mine)
    RelativeLayout rlMine;
    @Bind(R.id.activity_stu_classroom)
    RelativeLayout activityStuClassroom;
    /**
     * Fragment fields are created on first use and then reused, so returning to a screen replaces
     * the same instance back in; weiKeFragment is the exception.
     */
    private ClassroomListFragment classroomListFragment;
    private WeiKeFragment weiKeFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private XbMsgFragment xbMsgFragment;
    private SettingsFragment settingsFragment;
    private DCBSZFragment dCBSZFragment;
    private InstructionsFragment instructionsFragment;
    /**
     * Sent as "uid" in all three requests; empty when nothing is stored.
     */
    private String uid;
    /**
     * Selected bottom tab: 1 classroom, 2 xx, 3 mine, 0 none (a room's list opened at create).
     * onClick compares against it. Screens opened from a tab leave it unchanged.
     */
    private int tag = 1;
    /**
     * Sent only with getMyInfo, under the key "t".
     */
    private String t;
    private String token;

    /**
     * ButterKnife.bind must follow setContentView, because the binder looks up the views inside
     * the content just set.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_classroom);
        //linkbutterknife
        ButterKnife.bind(this);
        uid = Utils.getValue(StuClassroomActivity.this, "UID");
        token = Utils.getValue(StuClassroomActivity.this, "TOKEN");
        t = Utils.getValue(StuClassroomActivity.this, "t");
        String channelId = Utils.getValue(StuClassroomActivity.this, "RegistrationID");
        String fgTag = Utils.getValue(StuClassroomActivity.this, "FragmentTag");
        String appFlag = Utils.getValue(StuClassroomActivity.this,"APPNum");
        // Paired with removeListener in onDestroy; between the two, onNotification may update
        // tvXxnum.
        NotificationCenter.defaultCenter.addListener(NotificationKey.xxNum, this);
        //提交推送注册ID
        if (!TextUtils.isEmpty(channelId)) {
            // Sent only when a RegistrationID is stored; an empty or missing value skips the
            // request.
            submitBdPushID(uid, token, channelId);
        }
        // Order decides the first screen: WeiKeList wins over KTHGList, then a stored FragmentTag
        // of "Inform" opens the xx tab, otherwise the classroom tab opens.
        if (getIntent().getBooleanExtra("WeiKeList", false)) {
            // Opened for the room's case videos (ClassRoomDetailActivity, UserDataActivity).
            setWeiKeListFragment();
            // tag 0 matches no row, so the next tap on any row, classroom included, switches tabs;
            // the rows keep their layout colors because no tab setter ran.
            tag = 0;
            // The tab setters fetch the header themselves; these two branches don't call one, so
            // they fetch it here.
            getMyInfo(uid, token, t);
        } else if (getIntent().getBooleanExtra("KTHGList", false)) {
            // Opened for the room's replays (ClassRoomDetailActivity).
            getFragmentManager().beginTransaction().replace(R.id.fl_tea_classroom, new KTHGFragment()).commit();
            tag = 0;
            getMyInfo(uid, token, t);
        } else if ("Inform".equals(fgTag)) {
            setXxFragment();
        } else {
            setClassroomFragment();
        }
        // APPNum is "1" only after onSaveInstanceState wrote it and no reply has cleared it since.
        if("1".equals(appFlag)){
            SmtUsedAPP(uid,token);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every save writes "1", so the next onCreate that reads it calls SmtUsedAPP.
        Utils.putValue(StuClassroomActivity.this, "APPNum", "1");
        Log.d("98755555555","调用了调用了调用了=============");
    }

    protected void onDestroy() {
        super.onDestroy();
        // Stops badge updates from reaching this activity once it is destroyed.
        NotificationCenter.defaultCenter.removeListener(NotificationKey.xxNum, this);
    }

    /**
     * 切换到班级界面
     */
    public void setClassroomFragment() {
        // The selected row gets background 0xFFFBA029, white text and its highlighted drawable;
        // the other two get 0xFFF5F5F5 and #999999. The other tab setters follow the same pattern.
        rlClassroom.setBackgroundColor(0xFFFBA029);
        ivClassroom.setImageResource(R.drawable.classroomck);
        tvClassroom.setTextColor(Color.parseColor("#ffffff"));
        rlXx.setBackgroundColor(0xFFF5F5F5);
        ivXx.setImageResource(R.drawable.xxonck);
        tvXx.setTextColor(Color.parseColor("#999999"));
        rlMine.setBackgroundColor(0xFFF5F5F5);
        ivMine.setImageResource(R.drawable.mineonck);
        tvMine.setTextColor(Color.parseColor("#999999"));
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Created once; later visits reuse it.
        if (classroomListFragment == null) {
            classroomListFragment = new ClassroomListFragment();
        }
        // replace removes whatever fragment is in the frame, including screens opened from a tab,
        // so only one is shown.
        transaction.replace(R.id.fl_tea_classroom, classroomListFragment);
        transaction.commit();
        tag = 1;
        // Runs on every tab switch, so the header and badge are refreshed each time.
        getMyInfo(uid, token, t);
    }

    /**
     * 切换到消息界面
     */
    public void setXxFragment() {
        rlClassroom.setBackgroundColor(0xFFF5F5F5);
        ivClassroom.setImageResource(R.drawable.classroomonck);
        tvClassroom.setTextColor(Color.parseColor("#999999"));
        rlXx.setBackgroundColor(0xFFFBA029);
        ivXx.setImageResource(R.drawable.xxck);
        tvXx.setTextColor(Color.parseColor("#ffffff"));
        rlMine.setBackgroundColor(0xFFF5F5F5);
        ivMine.setImageResource(R.drawable.mineonck);
        tvMine.setTextColor(Color.parseColor("#999999"));
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
        }
        transaction.replace(R.id.fl_tea_classroom, messageFragment);
        transaction.commit();
        // From here a tap on rl_xx is ignored until tag changes.
        tag = 2;
        getMyInfo(uid, token, t);
    }

    /**
     * 切换到我的界面
     */
    public void setMineFragment() {
        rlClassroom.setBackgroundColor(0xFFF5F5F5);
        ivClassroom.setImageResource(R.drawable.classroomonck);
        tvClassroom.setTextColor(Color.parseColor("#999999"));
        rlXx.setBackgroundColor(0xFFF5F5F5);
        ivXx.setImageResource(R.drawable.xxonck);
        tvXx.setTextColor(Color.parseColor("#999999"));
        rlMine.setBackgroundColor(0xFFFBA029);
        ivMine.setImageResource(R.drawable.mineck);
        tvMine.setTextColor(Color.parseColor("#ffffff"));
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        transaction.replace(R.id.fl_tea_classroom, mineFragment);
        transaction.commit();
        // From here a tap on rl_mine is ignored until tag changes.
        tag = 3;
        getMyInfo(uid, token, t);
    }

    /**
     * 切换到班级详情
     */
    public void setClassroomDetailFragment() {
        // The room's screens are activities; each one's back opens this host again.
        startActivity(new Intent(this, ClassRoomDetailActivity.class));
        // finish ends this host, so cached fragments and tag are lost and the host starts over in
        // onCreate when it is opened again.
        finish();
    }

    public void setBBCFragment() {
        // Same start-then-finish pattern as the room's detail screen.
        startActivity(new Intent(this, BBCActivity.class));
        finish();
    }

    /**
     * 切换到答疑界面
     */
    public void setQAFragment() {
        startActivity(new Intent(this, QAActivity.class));
        finish();
    }

    /**
     * 切换到答疑详情界面
     */
    public void setQADetailFragment() {
        startActivity(new Intent(this, QADetailActivity.class));
        finish();
    }

    /**
     * 切换到添加答疑界面
     */
    public void setAddQaFragment() {
        startActivity(new Intent(this, AddQAActivity.class));
        finish();
    }

    /**
     * 切换微课列表
     */
    public void setWeiKeListFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Always a new instance; the cached field is overwritten rather than reused.
        weiKeFragment = new WeiKeFragment();
        transaction.replace(R.id.fl_tea_classroom, weiKeFragment);
        transaction.commit();
    }


    /**
     * 切换到个人资料界面
     */
    public void setUserInfoFragment() {
        // UserDataActivity's back reads who opened it.
        Utils.putValue(this, "START", "1");
        // finish follows, so this host is rebuilt from onCreate when it is opened again.
        startActivity(new Intent(this, UserDataActivity.class));
        finish();
    }

    /**
     * 切换到学币信息详情界面
     */
    public void setXbMsgFragment() {
        // Neither tag nor the row colors change here. Example: opened from the mine tab, tag stays
        // 3, so a tap on rl_mine is ignored and this screen stays shown.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (xbMsgFragment == null) {
            xbMsgFragment = new XbMsgFragment();
        }
        transaction.replace(R.id.fl_tea_classroom, xbMsgFragment);
        transaction.commit();
    }

    /**
     * 切换到会员支付界面
     */
    public void setMemberPayFragment() {
        // MemberPayActivity's back reads who opened it.
        Utils.putValue(this, "STARTGOLD", "1");
        // Started like the other activity screens, then this host finishes.
        startActivity(new Intent(this, MemberPayActivity.class));
        finish();
    }

    /**
     * 切换到设置界面
     */
    public void setSettingsFragment() {
        // Like setXbMsgFragment, this leaves tag and the row colors as they were.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (settingsFragment == null) {
            settingsFragment = new SettingsFragment();
        }
        transaction.replace(R.id.fl_tea_classroom, settingsFragment);
        transaction.commit();
    }

    /**
     * Cached like the other tab-opened fragments; tag is untouched.
     */
    public void setDCBSZFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (dCBSZFragment == null) {
            dCBSZFragment = new DCBSZFragment();
        }
        transaction.replace(R.id.fl_tea_classroom, dCBSZFragment);
        transaction.commit();
    }

    /**
     * 切换到关于界面
     */
    public void setAboutXHBFragment() {
        // Sets the same START flag as setUserInfoFragment before handing over.
        Utils.putValue(this, "START", "1");
        startActivity(new Intent(this, AboutXHBActivity.class));
        finish();
    }

    /**
     * 切换到绑定账号界面
     */
    public void setBindonAccountFragment() {
        Utils.putValue(this, "START", "1");
        // Same START flag, then AccountSafeActivity replaces this host.
        startActivity(new Intent(this, AccountSafeActivity.class));
        finish();
    }

    /**
     * 切换到使用说明界面
     */
    public void setInstructionsFragment() {
        // Reuses the cached instance and leaves tag unchanged.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (instructionsFragment == null) {
            instructionsFragment = new InstructionsFragment();
        }
        transaction.replace(R.id.fl_tea_classroom, instructionsFragment);
        transaction.commit();
    }

    /**
     * Clicks reach here through the binder's debounced listeners on these three rows.
     */
    @OnClick({R.id.rl_classroom, R.id.rl_xx, R.id.rl_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_classroom:
                // Example: after setXxFragment, tag is 2; a tap on rl_xx does nothing, while a tap
                // on rl_classroom calls setClassroomFragment, which sets tag to 1.
                if (tag != 1) {
                    setClassroomFragment();
                }
                break;
            case R.id.rl_xx:
                if (tag != 2) {
                    setXxFragment();
                }
                break;
            case R.id.rl_mine:
                if (tag != 3) {
                    setMineFragment();
                }
                break;
        }
    }


    /**
     * 首页-——我的-----学分
     *
     * @param xb
     */
    public void setUserXb(String xb) {
        // Plain string concatenation, so a null xb shows the prefix followed by "null".
        tvXb.setText("学分" + xb);
    }

    /**
     * 首页-设置用户图片
     *
     * @param logo
     */
    public void setUserPic(String logo) {
        // A null or empty logo leaves the current avatar as it is.
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(StuClassroomActivity.this).load(logo).into(ivClassroomtx);
        }
    }

    /**
     * 首页-设置用户名称
     *
     * @param name
     */
    public void setUserName(String name) {
        tvUserNickname.setText(name);
    }

    /**
     * 展示提示点
     */
    public void showPoint(String name) {
        // Example: "3" shows the badge with 3; "0", "" or null hide it with GONE, so it takes no
        // space.
        if (!TextUtils.isEmpty(name) && !"0".equals(name)) {
            tvXxnum.setVisibility(View.VISIBLE);
            tvXxnum.setText(name);
        } else {
            tvXxnum.setVisibility(View.GONE);
        }
    }

    /**
     * Errors are ignored; only a reply flag of "0" clears APPNum, so a later onCreate skips this
     * call until the next save writes "1" again.
     */
    private void SmtUsedAPP(String uid, String Token) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        Subscriber<SmtUsedAPPResponse> subscriber = new Subscriber<SmtUsedAPPResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SmtUsedAPPResponse smtUsedAPPResponse) {
                String SmtUsedAPPFlag = smtUsedAPPResponse.getFlag();
                if ("0".equals(SmtUsedAPPFlag)) {
                    Utils.putValue(StuClassroomActivity.this, "APPNum", "");
                }
            }
        };
        HttpMethods.getInstance().SmtUsedAPP(subscriber, options);
    }

    /**
     * 保存推送id
     *
     * @param uid
     * @param Token
     * @param channelId
     */
    private void submitBdPushID(String uid, String Token, String channelId) {
        // The reply is only logged, and only when its flag is "0"; other flags and errors have no
        // effect.
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("channelId", channelId);
        Subscriber<SubmitBdPushIDResponse> subscriber = new Subscriber<SubmitBdPushIDResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SubmitBdPushIDResponse submitBdPushIDResponse) {

                String submitBdPushIDFlag = submitBdPushIDResponse.getFlag();
                String submitBdPushIDDesc = submitBdPushIDResponse.getDesc();
                if ("0".equals(submitBdPushIDFlag)) {
                    Log.d("br", submitBdPushIDDesc);
                }
            }
        };
        HttpMethods.getInstance().submitBdPushID(subscriber, options);
    }

    /**
     * 获取个人信息
     *
     * @param uid
     * @param Token
     * @param t
     */
    public void getMyInfo(String uid, String Token, String t) {
        // Flag "0" fills the header and stores USERID and ABCToken; flag "2" leaves for
        // MainActivity; any other flag changes nothing.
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
                // Only connection failures are reported to the user; other errors are silent.
                if (e instanceof ConnectException) {
                    Toast.makeText(StuClassroomActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GetMyInfoResponse getMyInfoResponse) {

                String getMyInfoFlag = getMyInfoResponse.getFlag();
                String getMyInfoDesc = getMyInfoResponse.getDesc();
                if ("0".equals(getMyInfoFlag)) {
                    String userID = getMyInfoResponse.getUserID();
                    tvTeacherId.setText("ID:" + userID);
                    // Stored so other screens can read the ID without calling again.
                    Utils.putValue(StuClassroomActivity.this, "USERID", userID);
                    String nickName = getMyInfoResponse.getNickName();
                    String logo = getMyInfoResponse.getLogo();
                    String abcToken = getMyInfoResponse.getABCToken();

                    String msgCount = getMyInfoResponse.getMsgCount();
                    String account = getMyInfoResponse.getAccount();
                    Utils.putValue(StuClassroomActivity.this, "ABCToken", abcToken);
                    Log.d("br", "logo:" + logo);
                    setUserPic(logo);
                    setUserXb(account);
                    setUserName(nickName);
                    // msgCount drives the badge through showPoint, so a count of "0" hides it.
                    showPoint(msgCount);

                } else if ("2".equals(getMyInfoFlag)) {
                    Toast.makeText(StuClassroomActivity.this, getMyInfoDesc, Toast.LENGTH_SHORT).show();
                    // The stored UID is emptied before MainActivity opens; this host then
                    // finishes.
                    Utils.putValue(StuClassroomActivity.this, "UID", "");
                    Intent intent = new Intent(StuClassroomActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().getMyInfo(subscriber, options);
    }

    @Override
    public boolean onNotification(Notification notification) {
        boolean handled = false;
        // Only the xxNum key is handled; any other key returns false.
        if (notification.key.equals(NotificationKey.xxNum)) {
            int pointNumber = notification.arg1;
            Log.d("br", "显示消息数显示消息数显示消息数显示消息数");
            // Unlike showPoint, this shows the badge whatever the number is.
            tvXxnum.setVisibility(View.VISIBLE);
            // The int is turned into text by concatenation, e.g. 5 becomes "5"; 0 shows "0"
            // because nothing here checks for zero.
            tvXxnum.setText(pointNumber + "");
            handled = true;
            //收到推送后展示消息
        }
        return handled;
    }
}
