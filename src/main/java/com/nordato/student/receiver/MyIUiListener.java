/*
 * Receives the result of a QQ share and only writes it to the debug log; success, error and cancel
 * do nothing else.
 */
package com.nordato.student.receiver;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ分享结果回调，只记录日志
 */
public class MyIUiListener implements IUiListener {
    private static final String TAG = "MyIUiListener";

    @Override
    public void onComplete(Object o) {
        Log.d(TAG, "分享成功: " + o);
    }

    @Override
    public void onError(UiError uiError) {
        // Logs the numeric code and text carried by the UiError.
        Log.d(TAG, "分享失败: " + uiError.errorCode + " " + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "分享取消");
    }
}
