/*
 * Reads the stored UID and TOKEN, asks the server once for the account's state and writes a set or
 * bound label into four text views. The single request runs through an Rx Subscriber: onStart
 * shows the loading box, onCompleted or onError hides it, and onNext branches on the reply's flag.
 * Flag "0" fills the labels, "1" only shows the reply's description, and "2" also clears the
 * stored UID and goes to the login screen; any other flag leaves the screen unchanged.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetACStateResponse;
import com.nordato.student.utils.LoadingHandler;
import com.nordato.student.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Account safety: whether the password is set and the phone, WeChat and QQ are bound.
 */
public class AccountSafeActivity extends Activity {

    // 加载提示框（对话框在第一次显示时才创建）
    private final LoadingHandler _loadingHandler = new LoadingHandler(this);

    private RelativeLayout rlAccountSafeBack;
    private TextView tvPwdState;
    private TextView tvPhoneState;
    private TextView tvWxState;
    private TextView tvQqState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        rlAccountSafeBack = (RelativeLayout) findViewById(R.id.rl_account_safe_back);
        tvPwdState = (TextView) findViewById(R.id.tv_pwd_state);
        tvPhoneState = (TextView) findViewById(R.id.tv_phone_state);
        tvWxState = (TextView) findViewById(R.id.tv_wx_state);
        tvQqState = (TextView) findViewById(R.id.tv_qq_state);
        String uid = Utils.getValue(AccountSafeActivity.this, "UID");
        String token = Utils.getValue(AccountSafeActivity.this, "TOKEN");

        // Back opens a fresh UserDataActivity and finishes this screen instead of relying on the
        // back stack.
        rlAccountSafeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回个人资料
                Intent intent = new Intent(AccountSafeActivity.this, UserDataActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Runs after all four TextViews are bound, because the reply handler writes straight into
        // them.
        getACState(uid, token);
    }

    //账号状态
    private void getACState(String uid, String Token) {
        // Keys are the server's parameter names; "Token" is capitalised the same way in each
        // request that sends the token from these screens.
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);

        Subscriber<GetACStateResponse> subscriber = new Subscriber<GetACStateResponse>() {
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
                // Both onError and onCompleted hide the box, since an Rx Subscriber ends with
                // exactly one of them.
                _loadingHandler.hideLoading();
                Utils.onErrorToast(AccountSafeActivity.this, e);
            }

            @Override
            public void onNext(GetACStateResponse getACStateResponse) {
                String getACStateFlag = getACStateResponse.getFlag();
                String getACStateDesc = getACStateResponse.getDesc();
                if ("0".equals(getACStateFlag)) {
                    // "1" 已设置/已绑定, 其他 未设置/未绑定
                    tvPwdState.setText("1".equals(getACStateResponse.getPwdFlag()) ? "已设置" : "未设置");
                    tvPhoneState.setText("1".equals(getACStateResponse.getPhoneFlag()) ? "已绑定" : "未绑定");
                    tvWxState.setText("1".equals(getACStateResponse.getWxFlag()) ? "已绑定" : "未绑定");
                    tvQqState.setText("1".equals(getACStateResponse.getQqFlag()) ? "已绑定" : "未绑定");
                } else if ("1".equals(getACStateFlag)) {
                    Toast.makeText(AccountSafeActivity.this, getACStateDesc, Toast.LENGTH_SHORT).show();
                } else if ("2".equals(getACStateFlag)) {
                    Toast.makeText(AccountSafeActivity.this, getACStateDesc, Toast.LENGTH_SHORT).show();
                    // Flag "2" empties UID, not TOKEN; a later successful login on the login
                    // screen stores a new pair.
                    Utils.putValue(AccountSafeActivity.this, "UID", "");
                    Intent intent = new Intent(AccountSafeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        // The subscriber's onStart runs when it is subscribed, so the loading box appears before
        // the request goes out.
        HttpMethods.getInstance().getACState(subscriber, options);
    }
}
