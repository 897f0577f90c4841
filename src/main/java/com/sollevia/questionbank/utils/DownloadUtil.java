/*
 * Downloads one URL into saveDir/fileName on a new daemon thread for each call, sharing a single
 * OkHttpClient through the lazily created singleton. Progress, failure and success reach the
 * listener on that worker thread, so UI updates have to be posted to the main thread. An HTTP or
 * file-writing failure deletes the partial file before onDownloadFailed is called.
 */
package com.sollevia.questionbank.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file with OkHttp on a daemon worker thread, which also makes the
 * listener's calls.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Thread worker = new Thread(() -> {
            File file = new File(saveDir, fileName);
            try (Response response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException, so it takes the same
                // cleanup path as a network error.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long written = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        written += len;
                        // Progress is reported only when the server sent a length; for example,
                        // 4096 of 16384 bytes gives 25. Without a length, no progress calls
                        // happen.
                        if (total > 0) {
                            listener.onDownloading((int) (written * 100 / total));
                        }
                    }
                }
            } catch (IOException e) {
                file.delete();
                listener.onDownloadFailed(e);
                return;
            }
            // Called after both try-with-resources blocks have closed, so the file is flushed and
            // closed before the listener sees it.
            listener.onDownloadSuccess(file);
        }, "DownloadUtil");
        worker.setDaemon(true);
        worker.start();
    }
}
