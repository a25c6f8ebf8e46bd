/*
 * Asks the server for the recharge page address and loads it into a WebView. onCreate reads UID
 * and TOKEN, sets up the WebView and the back row, then requests the address. getRechPageURL's
 * subscriber shows the loading box until the reply comes and, on flag "0", loads the returned URL.
 * The back row reads the stored STARTGOLD at the moment of the tap and opens the screen it names,
 * falling back to StuClassroomActivity for any other value.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetRechPageURLResponse;
import com.nordato.student.utils.LoadingHandler;
import com.nordato.student.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Recharge screen: shows the server's recharge page. Back returns to the screen named by the
 * stored "STARTGOLD".
 */
public class MemberPayActivity extends Activity {

    // 加载提示框（对话框在第一次显示时才创建）
    private final LoadingHandler _loadingHandler = new LoadingHandler(this);

    private RelativeLayout rlMemberPayBack;
    private WebView wvMemberPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_pay);
        rlMemberPayBack = (RelativeLayout) findViewById(R.id.rl_member_pay_back);
        wvMemberPay = (WebView) findViewById(R.id.wv_member_pay);
        String uid = Utils.getValue(MemberPayActivity.this, "UID");
        String token = Utils.getValue(MemberPayActivity.this, "TOKEN");

        // Pages open inside the WebView rather than in a browser.
        wvMemberPay.setWebViewClient(new WebViewClient());

        rlMemberPayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "2" 课堂详情, "4" 个人资料, 其他 课堂界面
                String startGold = Utils.getValue(MemberPayActivity.this, "STARTGOLD");
                Intent intent;
                if ("2".equals(startGold)) {
                    intent = new Intent(MemberPayActivity.this, ClassRoomDetailActivity.class);
                } else if ("4".equals(startGold)) {
                    intent = new Intent(MemberPayActivity.this, UserDataActivity.class);
                } else {
                    intent = new Intent(MemberPayActivity.this, StuClassroomActivity.class);
                }
                // Starting the target and finishing this screen replaces it instead of returning
                // through the back stack.
                startActivity(intent);
                finish();
            }
        });

        // Called after the WebView client is set, so the loaded page already opens inside the
        // WebView.
        getRechPageURL(uid, token);
    }

    //获取充值页面地址
    private void getRechPageURL(String uid, String Token) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);

        Subscriber<GetRechPageURLResponse> subscriber = new Subscriber<GetRechPageURLResponse>() {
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
                Utils.onErrorToast(MemberPayActivity.this, e);
            }

            @Override
            public void onNext(GetRechPageURLResponse getRechPageURLResponse) {
                String getRechPageURLFlag = getRechPageURLResponse.getFlag();
                String getRechPageURLDesc = getRechPageURLResponse.getDesc();
                if ("0".equals(getRechPageURLFlag)) {
                    // Only flag "0" loads anything; on "1" the WebView stays blank and only the
                    // description is shown.
                    wvMemberPay.loadUrl(getRechPageURLResponse.getPageURL());
                } else if ("1".equals(getRechPageURLFlag)) {
                    Toast.makeText(MemberPayActivity.this, getRechPageURLDesc, Toast.LENGTH_SHORT).show();
                } else if ("2".equals(getRechPageURLFlag)) {
                    Toast.makeText(MemberPayActivity.this, getRechPageURLDesc, Toast.LENGTH_SHORT).show();
                    // Emptying UID before opening the login screen means a new login has to store
                    // a fresh one.
                    Utils.putValue(MemberPayActivity.this, "UID", "");
                    Intent intent = new Intent(MemberPayActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().getRechPageURL(subscriber, options);
    }
}
