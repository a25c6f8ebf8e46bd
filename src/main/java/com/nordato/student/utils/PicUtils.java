/*
 * Writes a bitmap as a JPEG at quality 100 into a folder it creates if needed, and returns the
 * file's absolute path or null on any failure.
 */
package com.nordato.student.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存图片到本地
 */
public class PicUtils {

    /**
     * 存为dirPath/fileName.jpg，返回路径，失败返回null
     */
    public static String savePhoto(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // mkdirs returns false when the folder cannot be created; an existing folder skips that
        // step.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file with the same name is overwritten, since FileOutputStream truncates it.
        File file = new File(dir, fileName + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when the bitmap cannot be encoded, and the method then gives
            // null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
