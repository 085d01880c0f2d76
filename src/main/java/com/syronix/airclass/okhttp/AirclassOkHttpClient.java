package com.syronix.airclass.okhttp;

import com.dradenor.net.OkHttpClientFactory;

import okhttp3.OkHttpClient;

/** The one OkHttp client of the class-room uploads, on the app's shared pool. */
public final class AirclassOkHttpClient {
    private static final AirclassOkHttpClient INSTANCE = new AirclassOkHttpClient();
    private OkHttpClient client;

    private AirclassOkHttpClient() {
    }

    public static AirclassOkHttpClient getInstance() {
        return INSTANCE;
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = OkHttpClientFactory.getInstance().createClientBuilder().build();
        }
        return client;
    }
}
