package com.baidu.homework.common.net;

/** The live pages' request callbacks: the parsed data, or the error as a NetError. */
public final class NetCallbacks {
    private NetCallbacks() {
    }

    public abstract static class ResponseListener<T> extends RequestSender.ResponseListener<T> {
    }

    public abstract static class ErrorListener {
        public abstract void onErrorResponse(NetError error);
    }
}
