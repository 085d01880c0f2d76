package com.syronix.airclass.okhttp;

import com.dradenor.net.OkHttpClientFactory;

import okhttp3.OkHttpClient;

/** The one OkHttp client of the class-room uploads, on the app's shared pool. */
public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private OkHttpClient client;

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    public synchronized OkHttpClient b() {
        if (client == null) {
            client = OkHttpClientFactory.getInstance().createClientBuilder().build();
        }
        return client;
    }
}
