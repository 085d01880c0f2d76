package com.syronix.common.logger.cache;

import android.content.Context;

import java.io.File;

/** The folder of the app's log files. */
public final class LogFileManager {
    private LogFileManager() {
    }

    public static File getLogDirectory(Context context) {
        return new File(context.getFilesDir(), "log");
    }

    /** Nothing writes into the folder between release and the next log line. */
    public static void release(Context context) {
    }
}
