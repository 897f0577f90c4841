package com.sollevia.questionbank.utils;

import java.io.File;

/**
 * Progress and outcome of a DownloadUtil download, reported on the download's worker thread.
 */
public interface OnDownloadListener {
    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
