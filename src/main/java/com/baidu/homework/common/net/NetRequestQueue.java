package com.baidu.homework.common.net;

/** The shared queue for plain Volley requests (the home bubbles' pings); it hands them to NetCallbacks' queue. */
public final class NetRequestQueue {
    private static final NetRequestQueue INSTANCE = new NetRequestQueue();

    public static NetRequestQueue getInstance() {
        return INSTANCE;
    }

    public void add(com.android.volley.Request<?> request) {
        NetCallbacks.getInstance().addRequest(request);
    }
}
