package com.baidu.homework.livecommon.log;

import android.util.Log;
import com.baidu.homework.livecommon.logreport.LogReportManager;

/** Logs errors and keeps them for the log upload. */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(String msg) {
        Log.w(TAG, String.valueOf(msg));
        LogReportManager.getInstance().add(msg);
    }
}
