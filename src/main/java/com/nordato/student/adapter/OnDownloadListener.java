/*
 * Reports how a download ended: the saved file on success, no details on failure.
 */
package com.nordato.student.adapter;

import java.io.File;

public interface OnDownloadListener {

    void onDownloadSuccess(File file);

    void onDownloadFailed();
}
