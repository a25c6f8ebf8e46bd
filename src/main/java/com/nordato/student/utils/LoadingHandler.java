/*
 * Creates one non-cancelable progress dialog for the activity the first time it is shown, then
 * reuses it. showLoading does nothing while the dialog is visible, and hideLoading does nothing
 * before the first show or when it is already hidden.
 */
package com.nordato.student.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载提示框
 */
public class LoadingHandler {
    private Activity activity;
    private ProgressDialog progressDialog;

    public LoadingHandler(Activity activity) {
        this.activity = activity;
    }

    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("加载中...");
            // Back and outside touches cannot close the dialog, so hideLoading must run on every
            // path, failures included.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // 已显示时不再重复显示
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
