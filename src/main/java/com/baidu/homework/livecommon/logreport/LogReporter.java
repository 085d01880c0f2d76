package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.statistics.StatisticsLogger;

/** Reports a failed request (its input, error and time taken) to the statistics log. */
public final class LogReporter {
    private LogReporter() {
    }

    public static void reportError(String input, ApiResponse response, long startTime) {
        StatisticsLogger.onEvent("LIVE_NET_ERROR", "url", String.valueOf(input),
                "errNo", String.valueOf(response == null ? 0 : response.errNo),
                "cost", String.valueOf(System.currentTimeMillis() - startTime));
    }
}
