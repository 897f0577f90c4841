/*
 * Lazily builds one shared ApiService through BaseApi's Retrofit, using double-checked locking on
 * a volatile field. The private constructor stores the instance as a side effect.
 */
package com.sollevia.questionbank.api;

import com.sollevia.questionbank.base.BaseApi;

public class API {
    private static volatile ApiService apiService;

    /**
     * The questionbank.api system property overrides the fixed default.
     */
    public static final String baseUrl = System.getProperty("questionbank.api", "https://api.exam-service.example");

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (API.class) {
                if (apiService == null) {
                    new API();
                }
            }
        }
        return apiService;
    }

    private API() {
        apiService = new BaseApi().getRetrofit(baseUrl).create(ApiService.class);
    }
}
