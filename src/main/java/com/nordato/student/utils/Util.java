package com.nordato.student.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图转换
 */
public class Util {

    /**
     * Encodes a bitmap as PNG bytes, optionally recycling it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, once the bytes are in output; the bitmap cannot be drawn
        // after this.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
