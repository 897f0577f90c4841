/*
 * Streams a file as an application/octet-stream body whose length is the file's length. After each
 * chunk, it reports the cumulative bytes written to an optional FileUploadObserver.
 */
package com.sollevia.questionbank.okhttp;

import com.sollevia.questionbank.progress.FileUploadObserver;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file part of a multipart upload that reports its progress to the observer while it is written.
 */
public class UploadFileRequestBody extends RequestBody {

    private final File file;
    private final FileUploadObserver fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver fileUploadObserver) {
        this.file = file;
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            long read;
            // Each pass reads at most 8192 bytes straight into the sink's buffer and flushes it,
            // so progress counts bytes passed on rather than held. A 20000-byte file reports 8192,
            // 16384 and 20000, which is 40, 81 and 100 percent.
            while ((read = source.read(sink.buffer(), 8192)) != -1) {
                written += read;
                sink.flush();
                // The total > 0 check keeps an empty file from reaching the observer's division by
                // the length.
                if (fileUploadObserver != null && total > 0) {
                    fileUploadObserver.onProgressChange(written, total);
                }
            }
        }
    }
}
