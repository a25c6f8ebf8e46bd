package com.nordato.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nordato.student.utils.Utils;

/**
 * Launcher: a stored UID opens the classroom screen, otherwise the login screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (!TextUtils.isEmpty(Utils.getValue(SplashActivity.this, "UID"))) {
            //已登录 跳转到课堂界面
            intent = new Intent(SplashActivity.this, StuClassroomActivity.class);
        } else {
            //未登录 跳转到登录界面
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
