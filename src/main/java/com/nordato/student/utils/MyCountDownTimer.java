/*
 * Shows the remaining seconds on a TextView, keeping it disabled on each tick, then puts back the
 * 获取验证码 label and enables it when the countdown ends.
 */
package com.nordato.student.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时，计时中按钮不可点
 */
public class MyCountDownTimer extends CountDownTimer {
    private TextView textView;

    public MyCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        // Integer division rounds down: 59 500 ms left shows 59秒.
        textView.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        // The label is reset before enabling, so the view is never clickable while still showing
        // seconds.
        textView.setText("获取验证码");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
