/*
 * Sends one-off HTTP requests through a single shared OkHttp client with ten-second connect and
 * read timeouts. requestAsynUrl builds either a form POST or a GET with the params as query
 * parameters, then enqueues it on OkHttp's threads. The body is read there, and the outcome is
 * posted to the main thread through mainHandler, so callbacks may touch views.
 */
package com.sollevia.questionbank.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain OkHttp requests outside ApiService (WeChat's OAuth endpoints): GET with the params as
 * query, or a form POST; the reply body text reaches the callback on the main thread.
 */
public class RequestManager {

    public static final int TYPE_GET = 0;
    public static final int TYPE_POST_FORM = 1;

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile RequestManager instance;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RequestManager(Context context) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    // Later calls return this instance whatever context they pass.
                    instance = new RequestManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public <T> void requestAsynUrl(String url, int type, Map<String, Object> params, ReqCallBack<T> callBack) {
        Request request;
        // Any type other than TYPE_POST_FORM builds a GET, not just TYPE_GET. Each value goes
        // through String.valueOf, so a number 5 is sent as "5" and a null value as "null".
        if (type == TYPE_POST_FORM) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            request = new Request.Builder().url(url).post(form.build()).build();
        } else {
            // HttpUrl.get throws on a malformed url on the caller's thread, before anything is
            // enqueued.
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                httpUrl.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            request = new Request.Builder().url(httpUrl.build()).build();
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> callBack.onReqFailed(e.toString()));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read here, on OkHttp's thread, because string() blocks and consumes
                // it; an absent body becomes the empty string.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    // The cast is unchecked, so the callback receives the body String whatever T
                    // is.
                    mainHandler.post(() -> callBack.onReqSuccess((T) body));
                } else {
                    // A non-2xx reply reports only its code, for example "HTTP 404", and the body
                    // is dropped.
                    mainHandler.post(() -> callBack.onReqFailed("HTTP " + response.code()));
                }
            }
        });
    }
}
