/*
 * Handles phone sign-up. The user enters a phone number, requests a verification code and then
 * submits the code with a password. Taps on the three bound views go to one onClick, which
 * validates the inputs before calling the server through HttpMethods. A shared countdown timer on
 * the get-code text starts when a code is requested. It stops early when the server refuses the
 * request and is cancelled when the activity is destroyed. On successful registration the returned
 * user id and tokens are saved through Utils.putValue, and the classroom screen replaces this one.
 */
package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetVerifyCodeResponse;
import com.nordato.student.response.RegResponse;
import com.nordato.student.utils.LoadingHandler;
import com.nordato.student.utils.LocationUtils;
import com.nordato.student.utils.MyCountDownTimer;
import com.nordato.student.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class SignInActivity extends Activity {

	// 加载提示框
    private LoadingHandler _loadingHandler;
	
	@Bind(R.id.iv_back1)
	ImageView ivBack1;

	@Bind(R.id.et_phone)
	EditText etPhone;

	@Bind(R.id.v_phone)
	View vPhone;

	@Bind(R.id.bt_signin)
	Button btSignin;

	@Bind(R.id.v_pw)
	View vPw;

	@Bind(R.id.et_code)
	EditText etCode;

	@Bind(R.id.v_code)
	View vCode;

	@Bind(R.id.tv_get_code)
	TextView tvGetCode;

	@Bind(R.id.v_get_code)
	View vGetCode;

	@Bind(R.id.et_password)
	EditText etPassword;

	@Bind(R.id.activity_sign_in)
	RelativeLayout activitySignIn;

	/**
	 * These three fields are refilled from the trimmed inputs on every tap, so they hold the last
	 * values the user submitted.
	 */
	private String phoneNum;
	private String verifyCode;
	private String passWord;
	/**
	 * The timer is created once in onCreate and shared by the get-code tap, the verify-code reply
	 * and onDestroy.
	 */
	private MyCountDownTimer myCountDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in);
		ButterKnife.bind(this);

		// 获取地址
		LocationUtils.getCNBylocation(this);

		// 60s倒计时
		myCountDownTimer = new MyCountDownTimer(tvGetCode, 60000L, 1000L);
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tvGetCode once the activity is gone.
        myCountDownTimer.cancel();
    }
    
    /** 显示/隐藏加载框 **/
    public void showLoading()
    {
        // The handler is created on first use, so hideLoading does nothing if no request has shown
        // the dialog yet.
        if(_loadingHandler == null)
            _loadingHandler = new LoadingHandler(this);
        _loadingHandler.showLoading();
    }
    
    public void hideLoading()
    {
        if(_loadingHandler != null)
            _loadingHandler.hideLoading();
    }


	@OnClick({R.id.iv_back1, R.id.bt_signin, R.id.tv_get_code})
	public void onClick(View view) {
		// 点击事件
		switch (view.getId()) {
			// Opens MainActivity and finishes this activity, so pressing back from there does not
			// return here.
			case R.id.iv_back1:
                //返回登录
				Intent intent = new Intent(SignInActivity.this, MainActivity.class);
				startActivity(intent);
				this.finish();
				break;
			case R.id.bt_signin:
				// 注册
				// 判断密码长度
				phoneNum = etPhone.getText().toString().trim();
				verifyCode = etCode.getText().toString().trim();
				passWord = etPassword.getText().toString().trim();

				if (TextUtils.isEmpty(phoneNum) || !Utils.isMobileNO(phoneNum)) {
					Toast.makeText(SignInActivity.this, "请输入正确手机号码!",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!TextUtils.isEmpty(verifyCode)) {
						if (!TextUtils.isEmpty(passWord)) {
							// Length is counted after trimming. For example, "  abc12 " becomes
							// "abc12", and 5 < 6, so it is rejected.
							if (passWord.toCharArray().length >= 6) {
								//调取注册接口 附带城市名称
								if (TextUtils.isEmpty(LocationUtils.cityName)) {
									reg("", phoneNum, passWord, verifyCode);
								} else {
									reg(LocationUtils.cityName, phoneNum, passWord, verifyCode);
								}
							} else {
								Toast.makeText(SignInActivity.this, "密码至少为6位!",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(SignInActivity.this, "请设置密码!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(SignInActivity.this, "请输入验证码!",
								Toast.LENGTH_SHORT).show();
					}

				}

				break;

			case R.id.tv_get_code:
				// 获取验证码
				phoneNum = etPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phoneNum) || !Utils.isMobileNO(phoneNum)) {
					Toast.makeText(SignInActivity.this, "请输入正确手机号码!",
							Toast.LENGTH_SHORT).show();
				} else {
					Log.d("手机号码", phoneNum);
                    getVerifyCode(phoneNum);
					// The countdown starts as soon as the request is sent, not when the reply
					// arrives.
					myCountDownTimer.start();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Sends the four values as a map to HttpMethods.reg. The subscriber shows the loading dialog
	 * when it starts and hides it on completion or on error.
	 */
	private void reg(String city, final String phone, String pwd, String vCode) {
        Map<String,String> options = new HashMap<String,String>();
        options.put("city",city);
        options.put("phone",phone);
        options.put("pwd",pwd);
        options.put("vCode",vCode);

        Subscriber<RegResponse> subscriber = new Subscriber<RegResponse>() {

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
                // On error, Utils.onErrorToast reports the failure; the user stays on this screen
                // and may tap sign up again.
                Utils.onErrorToast(SignInActivity.this, e);
            }

            @Override
            public void onNext(RegResponse regResponse) {
                String regflag = regResponse.getFlag();
                String regdesc = regResponse.getDesc();
                Log.d("br", regflag);
                // Flag "0" means success. The returned UID, TOKEN and ABCToken are stored, "t" is
                // set to "0", and then StuClassroomActivity opens and this activity finishes.
                if ("0".equals(regflag)) {
                    String uid = regResponse.getUID();
                    String token = regResponse.getToken();
                    String abcToken = regResponse.getABCToken();
                    Utils.putValue(SignInActivity.this, "UID", uid);
                    Utils.putValue(SignInActivity.this, "TOKEN", token);
                    Utils.putValue(SignInActivity.this, "t", "0");
                    Utils.putValue(SignInActivity.this, "ABCToken", abcToken);
                    Log.d("br", uid);
                    //跳转到课堂界面
                    Intent intent = new Intent(SignInActivity.this, StuClassroomActivity.class);
                    startActivity(intent);
                    finish();

                }
                // The server's description is toasted for every reply, whether registration
                // succeeded or not.
                Toast.makeText(SignInActivity.this, regdesc, Toast.LENGTH_SHORT).show();

            }
        };

        HttpMethods.getInstance().reg(subscriber, options);
    }

    /**
     * Requests a code for the given phone. Unlike reg, no loading dialog is shown, and only a
     * reply with flag "1" affects the countdown.
     */
    private void getVerifyCode(String phone) {
        Map<String,String> options = new HashMap<String,String>();
        options.put("phone", phone);

        Subscriber<GetVerifyCodeResponse> subscriber = new Subscriber<GetVerifyCodeResponse>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Utils.onErrorToast(SignInActivity.this, e);
            }

            @Override
            public void onNext(GetVerifyCodeResponse getVerifyCodeResponse) {
                String verifyCodeFlag = getVerifyCodeResponse.getFlag();
                String verifyCodeDesc = getVerifyCodeResponse.getDesc();
                // Flag "1" cancels the running countdown and calls its onFinish directly, ending
                // the wait before 60 seconds.
                if("1".equals(verifyCodeFlag)){
                    myCountDownTimer.cancel();
                    myCountDownTimer.onFinish();
                }
                Toast.makeText(SignInActivity.this,verifyCodeDesc,Toast.LENGTH_SHORT).show();
            }
        };

        HttpMethods.getInstance().getVerifyCode(subscriber,options);
    }


}
