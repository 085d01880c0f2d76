package com.syronix.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sends one request on a shared client with the given connect and read timeouts (seconds). */
public final class HttpRequestHelper {
    /** The answer of a request, on OkHttp's thread. */
    public interface Callback {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, Response response);
    }

    /** Setting that sends these requests to another host (tests use the replacement server). */
    public static final String HOST_PROPERTY = "yayaxiezi.upload.host";

    private HttpRequestHelper() {
    }

    /** Enqueues the request, tagged with tag so that it can be told apart in logs and cancels. */
    public static Call enqueue(Request.Builder builder, int connectTimeout, int readTimeout, Callback callback, String tag) {
        OkHttpClient client = com.dradenor.net.OkHttpClientFactory.getInstance().createClientBuilder().connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS).build();
        Request request = builder.tag(tag).build();
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && !host.isEmpty()) {
            HttpUrl to = HttpUrl.get(host);
            request = request.newBuilder().url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
        }
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    callback.onResponse(c, r);
                }
            }
        });
        return call;
    }
}
