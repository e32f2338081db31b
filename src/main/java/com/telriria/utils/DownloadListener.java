/*
 * Callbacks reporting when a download starts, succeeds, or fails with its cause.
 */
package com.telriria.utils;

public interface DownloadListener {
    void onStartDownload();
    void onDownloadSuccess();
    void onDownloadFailed(Throwable e);
}
