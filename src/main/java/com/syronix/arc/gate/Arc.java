package com.syronix.arc.gate;

import android.content.Context;
import android.util.Log;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.syronix.arc.config.ArcConfigLiveLog;
import com.syronix.arc.slaver.BaseSlaver;
import com.syronix.arc.slaver.SlaverOfLog;
import com.syronix.arcbase.log.ArcLog;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's log gate: each line goes to the Android log at its level (1 verbose, 2 debug, 3 info,
 * 4 warn, 5 error, 6 fatal; others info), tagged with its module and tag, and, once the app's start
 * has registered the log slaver (init), into its files, which it sends to the host's log upload.
 */
public class Arc {
    /** The registered slavers, by their arc type. */
    private static final Map<String, BaseSlaver> SLAVERS = new ConcurrentHashMap<>();

    /** Registers the "log" slaver: files under files/arc_cache, packed ones under files/arc. */
    public static void init(Context context) {
        String app = context.getPackageName();
        ArcConfigLiveLog config = new ArcConfigLiveLog(HostResolver.getHost() + "/arc/log/upload", app, "android", "log");
        config.setCachePath(new File(context.getFilesDir(), "arc_cache").getPath());
        config.setArcPath(new File(context.getFilesDir(), "arc/" + app + "/android/log").getPath());
        config.setUserID(String.valueOf(LoginManager.getInstance().getUserId()));
        BaseSlaver slaver = BaseSlaver.getSlaver(config);
        slaver.initHandlerWithParameters(context);
        SLAVERS.put(config.getArcType(), slaver);
    }

    /** Sends the log now: the packed files an earlier upload left, then the open file, closed for it. */
    public static void uploadLogs() {
        BaseSlaver log = SLAVERS.get("log");
        if (log instanceof SlaverOfLog) {
            log.localToCloud();
            ArcConfigLiveLog config = ((SlaverOfLog) log).getArcConfigLiveLog();
            ArcLog.generateArcLog(config.getCachePath(), config.getArcPath()).closeFile();
        }
    }

    public static void writeLogWithType(String type, int level, String tag, String log, String method, String cls, String extra) {
        String line = (cls == null || cls.isEmpty() ? "" : cls + "." + method + ": ") + log;
        Log.println(priority(level), type + "/" + tag, line);
        BaseSlaver slaver = SLAVERS.get("log");
        if (slaver instanceof SlaverOfLog) {
            ((SlaverOfLog) slaver).writeData(type + "/" + tag, level, line, type, "", "");
        }
    }

    public static void writeLogWithEvent(String type, int level, String tag, String log, String method, String cls, String extra) {
        writeLogWithType(type, level, tag, log, method, cls, extra);
    }

    static int priority(int level) {
        switch (level) {
            case 1:
                return Log.VERBOSE;
            case 2:
                return Log.DEBUG;
            case 4:
                return Log.WARN;
            case 5:
                return Log.ERROR;
            case 6:
                return Log.ASSERT;
            default:
                return Log.INFO;
        }
    }
}
