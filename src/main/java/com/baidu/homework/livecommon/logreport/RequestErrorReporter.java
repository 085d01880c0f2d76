package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.common.net.NetError;

/** Reports a failed request; the same as NetErrorReporter.report. */
public final class RequestErrorReporter {
    private RequestErrorReporter() {
    }

    public static void report(String url, NetError error, long startTime) {
        NetErrorReporter.report(url, error, startTime);
    }
}
