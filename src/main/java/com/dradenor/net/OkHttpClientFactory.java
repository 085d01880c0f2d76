package com.dradenor.net;

import okhttp3.OkHttpClient;

/** Hands out client builders that share one connection pool and dispatcher. */
public final class OkHttpClientFactory {
    private static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();
    private final OkHttpClient base = new OkHttpClient();

    private OkHttpClientFactory() {
    }

    public static OkHttpClientFactory getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder createClientBuilder() {
        return base.newBuilder();
    }
}
