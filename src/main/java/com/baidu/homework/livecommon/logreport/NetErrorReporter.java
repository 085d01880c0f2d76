package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.statistics.StatisticsLogger;

/** Reports a failed request (its url, error and time taken) to the statistics log. */
public final class NetErrorReporter {
    private NetErrorReporter() {
    }

    public static void report(String url, NetError error, long startTime) {
        StatisticsLogger.onEvent("LIVE_NET_ERROR", "url", String.valueOf(url),
                "errNo", String.valueOf(error == null ? 0 : error.errNo),
                "cost", String.valueOf(System.currentTimeMillis() - startTime));
    }
}
