package com.sollevia.questionbank.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads block threadId (1-based) of a file with an HTTP Range request and writes it into
 * the file at (threadId - 1) * blockSize; the callers poll getDownloadLength and isCompleted, which
 * turns true once the thread stops, with the block whole or not, and compare the total with the file size.
 */
public class FileDownloadThread extends Thread {

    private final URL url;
    private final File file;
    private final int blockSize;
    private final int threadId;
    private volatile int downloadLength;
    private volatile boolean completed;

    public FileDownloadThread(URL url, File file, int blockSize, int threadId) {
        this.url = url;
        this.file = file;
        this.blockSize = blockSize;
        this.threadId = threadId;
    }

    @Override
    public void run() {
        long startPos = (long) (threadId - 1) * blockSize;
        long endPos = (long) threadId * blockSize - 1;
        HttpURLConnection connection = null;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                raf.seek(startPos);
                byte[] buffer = new byte[8192];
                try (InputStream in = new BufferedInputStream(connection.getInputStream())) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        raf.write(buffer, 0, len);
                        downloadLength += len;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            completed = true;
        }
    }

    public int getDownloadLength() {
        return downloadLength;
    }

    public boolean isCompleted() {
        return completed;
    }
}
