/*
 * Builds intents for camera capture, gallery pick and crop and starts them for a result from the
 * given activity. Each result comes back in that activity's onActivityResult, matched by the
 * requestCode passed here. getPath turns a file or content Uri into a filesystem path, and
 * getBitmapFromUri decodes whatever a Uri points to.
 */
package com.nordato.student.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * 拍照、相册选图、裁剪
 */
public class PhotoUtils {

    /**
     * 拍照，照片存到imageUri
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to imageUri instead of returning a
        // small thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 7.0以上FileProvider的Uri需要授权给相机
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选图
     */
    public static void openPic(Activity activity, int requestCode) {
        // ACTION_PICK on the external images table returns the chosen image as a content Uri in
        // the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * content://或file://的Uri对应的文件路径，其他返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            // A file Uri's path is returned directly, without checking that the file exists.
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The DATA column may be missing or null for some providers; a missing column makes
            // getColumnIndexOrThrow throw, and that becomes null below.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                // The finally block still closes the cursor after this return.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Any other scheme, such as http, and a content query with no rows both end here with
        // null.
        return null;
    }

    /**
     * 裁剪图片，结果存到desUri
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The grants let the crop app read orgUri and write desUri when these are content Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        // Example: aspect 1:1 with width and height 300 asks for a 300×300 square.
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // return-data false keeps the cropped bitmap out of the result intent; it is written only
        // to desUri.
        intent.putExtra("return-data", false);
        // Bitmap.CompressFormat.JPEG.toString() passes the name "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 读取Uri对应的图片，失败返回null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // Decodes at full size with no sampling; data that is not an image gives null from
            // decodeStream.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
