/*
 * Builds a stats event from a type, a parameter, a code and an optional message. It hands the
 * event to EventReporter under a fixed event id, through a process-wide instance that getInstance
 * creates lazily.
 */
package com.baidu.techain.stats;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.techain.event.EventReporter;

import java.util.HashMap;

public class StatsReporter {

    public static StatsReporter instance;

    public final Context context;

    public StatsReporter(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the context from the
     * first call is kept and later contexts are ignored.
     */
    public static synchronized StatsReporter getInstance(Context context) {
        if (instance == null) {
            instance = new StatsReporter(context);
        }
        return instance;
    }

    public void reportStat(int type, String param, int code, String msg) {
        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put("0", code);
        para.put("1", String.valueOf(type));
        para.put("2", param);
        if (!TextUtils.isEmpty(msg)) {
            // The message is Base64-encoded from its default-charset bytes, and newline, tab and
            // carriage return characters are stripped so the value stays on one line.
            String base64 = Base64.encodeToString(msg.getBytes(), Base64.DEFAULT).replace("\n", "").replace("\t", "")
                    .replace("\r", "");
            para.put("3", base64);
        }
        EventReporter.report(context, "1003105", para, false);
    }
}
