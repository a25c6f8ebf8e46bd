/*
 * Shows a short toast with the given text; Toast must be shown from a thread with a Looper,
 * normally the main thread.
 */
package com.nordato.student.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtils {
    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
