/*
 * Keeps the user's values as strings in one private preferences file, turns a request failure into
 * a short toast, and checks the form of a mobile number.
 */
package com.nordato.student.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * 本地保存的用户信息，网络错误提示，手机号校验
 */
public class Utils {
    // 所有值都存在这一个文件里
    private static final String PREFS_NAME = "student";

    /**
     * 读取保存的值，没有时返回""
     */
    public static String getValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A key stored as "" and a key never stored both read as "", so they cannot be told apart.
        return sp.getString(key, "");
    }

    /**
     * 保存值，apply后立刻可读
     */
    public static void putValue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background and reports no failure.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 请求失败时的提示
     */
    public static void onErrorToast(Context context, Throwable e) {
        // Connection refused, timeout and unknown host count as network trouble; any other
        // throwable gets the generic retry message.
        if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 11位手机号，以1开头
     */
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string: "13800138000" passes, while "+8613800138000" or ten
        // digits fail, and null is false.
        return mobiles != null && Pattern.matches("1\\d{10}", mobiles);
    }
}
