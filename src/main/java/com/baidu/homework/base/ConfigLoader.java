package com.baidu.homework.base;

import com.baidu.homework.common.net.ResponseError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.log.ErrorLogger;

/** The API host under the config loader's name (HostResolver keeps the setting), and the place error answers end. */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    public static String getHost() {
        return HostResolver.getHost();
    }

    /** The host of a product id's requests. */
    public static String getHost(String pid) {
        return HostResolver.getHost(pid);
    }

    /** The host a product id's urls start with. */
    public static String getPrefix(String pid) {
        return HostResolver.getHost(pid);
    }

    /** Adds the app's common request parameters as "key=value" cookies to list (for requests made outside RequestSender). */
    public static <T> void addCookies(Class<T> type, java.util.List<T> list) {
        for (java.util.Map.Entry<String, String> e : com.baidu.homework.common.net.RequestSender.commonParams().entrySet()) {
            list.add(type.cast(e.getKey() + "=" + e.getValue()));
        }
    }

    /** An error answer of a request: kept in the error log with the request's path. */
    public static void handleError(InputBase input, ResponseError error) {
        ErrorLogger.log("request " + (input == null ? "" : input.__url) + " failed: " + error);
    }
}
