/*
 * Eagerly creates a single factory holding two clients, a general one and one for downloads.
 */
package com.cydalor.antifake.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient单例：普通请求与下载各用一个客户端
 */
public class OkHttpFactory {
    private static OkHttpFactory ourInstance = new OkHttpFactory();

    /**
     * The download client below is derived from this one with newBuilder. It keeps the 15 s
     * connect and 20 s write timeouts and shares this client's connection pool and dispatcher.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    //下载时不限制读取时间
    private final OkHttpClient downloadOkHttpClient = okHttpClient.newBuilder()
            .readTimeout(0, TimeUnit.SECONDS)
            .build();

    private OkHttpFactory() {
    }

    public static OkHttpFactory getInstance() {
        return ourInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkHttpClient getDownloadOkHttpClient() {
        return downloadOkHttpClient;
    }
}
