package com.baidu.homework.common.utils;

/** A WeChat share in progress and the listener of its result. */
public class WxShareUtil {
    public interface Listener {
        void onShareResult(int errCode, String errStr);
    }

    private final Listener listener;

    public WxShareUtil(Listener listener) {
        this.listener = listener;
    }

    /** WeChat's answer to a share (0 done, -2 cancelled, other codes failed). */
    public void onShareResult(int errCode, String errStr) {
        if (listener != null) {
            listener.onShareResult(errCode, errStr);
        }
    }
}
