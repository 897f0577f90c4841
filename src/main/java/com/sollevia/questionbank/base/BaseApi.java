/*
 * Each call builds a new OkHttp client and a new Retrofit instance for the given base URL.
 */
package com.sollevia.questionbank.base;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance behind ApiService: Gson replies, RxJava2 Observables.
 */
public class BaseApi {

    public Retrofit getRetrofit(String baseUrl) {
        // Timeouts are 15 seconds to connect and 30 seconds for each read and each write.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit requires a base URL that has a path to end with a slash; otherwise build throws
        // IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
