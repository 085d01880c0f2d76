package com.syronix.yike.study.write.view;

/** Log levels of the course switcher page's views. */
public final class LogUtil {
    private LogUtil() {
    }

    public static final class StudyLogger {
        public static void info(String tag, String msg) {
            com.syronix.yike.study.write.view.StudyLogger.Companion.getInstance().d(tag, msg);
        }

        public static void debug(String tag, String msg) {
            com.syronix.yike.study.write.view.StudyLogger.Companion.getInstance().d(tag, msg);
        }
    }
}
