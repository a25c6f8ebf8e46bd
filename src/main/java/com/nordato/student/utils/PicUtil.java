/*
 * Downloads an image over HTTP(S) and decodes it into a bitmap, returning null on any failure.
 * Because it blocks on the network, Android throws NetworkOnMainThreadException if it is called on
 * the main thread, and that also ends as null.
 */
package com.nordato.student.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片，在调用者的线程里执行
 */
public class PicUtil {

    public static Bitmap getbitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read are each limited to 10 seconds before an exception ends the
            // call as null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            // Data that is not an image decodes to null, which is returned as is.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
