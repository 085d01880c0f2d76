package com.baidu.homework.common.net;

/** The live pages' request callbacks: the parsed data, or the error as a NetError. */
public final class NetCallbacks {
    private NetCallbacks() {
    }

    /** Sends the Input; the answer reaches the listener, a failure the error listener as a NetError. */
    public static <T> com.android.volley.Request<T> request(android.content.Context context,
            com.baidu.homework.common.net.model.v1.common.InputBase input, ResponseListener<T> listener,
            ErrorListener errorListener) {
        return com.baidu.homework.livecommon.net.NetRequestHelper.request(context, input, listener, errorListener);
    }

    private static final NetCallbacks INSTANCE = new NetCallbacks();
    private com.android.volley.RequestQueue queue;

    public static NetCallbacks getInstance() {
        return INSTANCE;
    }

    /** Queues a plain Volley request (an ad's tracking ping). */
    public synchronized void addRequest(com.android.volley.Request<?> request) {
        if (queue == null) {
            queue = com.android.volley.toolbox.Volley.newRequestQueue(com.baidu.homework.base.AppContext.getContext());
        }
        queue.add(request);
    }

    public abstract static class ResponseListener<T> extends RequestSender.ResponseListener<T> {
    }

    public abstract static class ErrorListener {
        public abstract void onErrorResponse(NetError error);
    }

    /** Cancels the requests that this page (or context) started. */
    public static void cancelRequests(Object context) {
        com.baidu.homework.common.net.RequestSender.cancelRequests(context);
    }

    public static void release(Object context) {
        cancelRequests(context);
    }
}
