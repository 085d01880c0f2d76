package com.baidu.homework.activity.init.ad;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The ad exchange of the start screens: the request for an ad slot and the report of its tracking links. */
public final class AdHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private AdHelper() {
    }

    public static AdxAdExchange.Input buildRequest(String slotId) {
        return new AdxAdExchange.Input(slotId);
    }

    /** Calls a tracking link of a shown ad; the answer is not read. */
    public static void report(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
