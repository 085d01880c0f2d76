package com.baidu.homework.download.zip.control.log;

import com.baidu.homework.download.zip.ZipLogHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Log of the zip download that writes a line of a given key at most once per interval (ms), so
 * frequent events such as progress don't flood the log.
 */
public final class ZipDownloadLog {

    private static final Map<String, Long> lastWrite = new HashMap<>();

    private ZipDownloadLog() {
    }

    public static synchronized void log(String key, long intervalMs, String body) {
        long now = System.currentTimeMillis();
        Long last = lastWrite.get(key);
        if (last != null && now - last < intervalMs) {
            return;
        }
        lastWrite.put(key, now);
        ZipLogHolder.LOG.d(key, body);
    }
}
