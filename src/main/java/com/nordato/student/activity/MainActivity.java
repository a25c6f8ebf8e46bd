/*
 * Lets the user sign in with a phone number and password, or move on to SignInActivity. A tap on
 * login checks the trimmed inputs, and only when both pass does login send them to the server
 * through an Rx Subscriber that shows the loading box during the request. A reply with flag "0"
 * stores UID, TOKEN, t and ABCToken for the other screens to read and opens StuClassroomActivity.
 * Every reply's description is shown as a toast.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.Login0Response;
import com.nordato.student.utils.LoadingHandler;
import com.nordato.student.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Login screen: phone and password, and a link to SignInActivity.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    // 加载提示框（对话框在第一次显示时才创建）
    private final LoadingHandler _loadingHandler = new LoadingHandler(this);

    private EditText etLoginPhone;
    private EditText etLoginPassword;
    private Button btLogin;
    private TextView tvLoginSignin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        etLoginPhone = (EditText) findViewById(R.id.et_login_phone);
        etLoginPassword = (EditText) findViewById(R.id.et_login_password);
        btLogin = (Button) findViewById(R.id.bt_login);
        tvLoginSignin = (TextView) findViewById(R.id.tv_login_signin);
        btLogin.setOnClickListener(this);
        tvLoginSignin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both clickable views share this listener and are told apart by view ID.
        switch (view.getId()) {
            case R.id.bt_login:
                // 登录
                String phoneNum = etLoginPhone.getText().toString().trim();
                String passWord = etLoginPassword.getText().toString().trim();
                // Same order as SignInActivity: phone first, then password.
                if (TextUtils.isEmpty(phoneNum) || !Utils.isMobileNO(phoneNum)) {
                    // An empty phone is caught by isEmpty before isMobileNO runs, so only
                    // non-empty text reaches that check.
                    Toast.makeText(MainActivity.this, "请输入正确手机号码!",
                            Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(passWord)) {
                    Toast.makeText(MainActivity.this, "请输入密码!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The password is trimmed like the phone, so leading or trailing spaces are
                    // never sent.
                    login(phoneNum, passWord);
                }
                break;
            case R.id.tv_login_signin:
                // 注册
                Intent intent = new Intent(MainActivity.this, SignInActivity.class);
                startActivity(intent);
                // Finishing here means that going back from the sign-up screen does not return to
                // this one.
                finish();
                break;
            default:
                break;
        }
    }

    private void login(String phone, String pwd) {
        // The login request carries only phone and pwd; it sends no UID or Token because its reply
        // is what supplies them.
        Map<String,String> options = new HashMap<String,String>();
        options.put("phone", phone);
        options.put("pwd", pwd);

        Subscriber<Login0Response> subscriber = new Subscriber<Login0Response>() {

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
                Utils.onErrorToast(MainActivity.this, e);
            }

            @Override
            public void onNext(Login0Response login0Response) {
                String loginFlag = login0Response.getFlag();
                String loginDesc = login0Response.getDesc();
                // Flag "0" stores the session as SignInActivity's reg does and opens the
                // classroom screen; the description is toasted for every flag.
                if ("0".equals(loginFlag)) {
                    // These are the values the other screens read back with Utils.getValue, for
                    // example UID and TOKEN in their requests.
                    Utils.putValue(MainActivity.this, "UID", login0Response.getUID());
                    Utils.putValue(MainActivity.this, "TOKEN", login0Response.getToken());
                    Utils.putValue(MainActivity.this, "t", "0");
                    Utils.putValue(MainActivity.this, "ABCToken", login0Response.getABCToken());
                    //跳转到课堂界面
                    Intent intent = new Intent(MainActivity.this, StuClassroomActivity.class);
                    startActivity(intent);
                    finish();
                }
                // finish() only schedules the close, so this toast still appears on success.
                Toast.makeText(MainActivity.this, loginDesc, Toast.LENGTH_SHORT).show();
            }
        };

        HttpMethods.getInstance().login(subscriber, options);
    }
}
