/*
 * Adds shared fields to the key/value parameters of statistics events, then both records and logs
 * each event. Parameters travel as flat arrays of alternating keys and values. processParams folds
 * such an array into a HashMap, where later puts win, and generateParamsFromMap flattens the map
 * back out. stat() runs the one-argument processParams, which adds three MonitorLiveActivity
 * fields. It passes the merged array to StatisticsLogger.record and then to logStat. logStat
 * writes the same pairs, together with the current process name, to the YKPocess logger.
 */
package com.dradenor.communication.core.util;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.dradenor.permission.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.impl.MonitorLiveActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 多进程 Nlog 打点工具类
 */
public class NlogProcessUtil {
    public final static String YK_MAIN_MONITOR_LIVE_START = "YK_MAIN_MONITOR_LIVE_START";// 启动
    public final static String YK_MAIN_MONITOR_LIVE_CONNECTED = "YK_MAIN_MONITOR_LIVE_CONNECTED";// 连接
    public final static String YK_MAIN_MONITOR_LIVE_BREAK = "YK_MAIN_MONITOR_LIVE_BREAK";// 断开
    public final static String YK_MAIN_MONITOR_LIVE_BINDER_DIE = "YK_MAIN_MONITOR_LIVE_BINDER_DIE";// binder挂了
    public final static String YK_MAIN_MONITOR_LIVE_DIS = "YK_MAIN_MONITOR_LIVE_DIS";// 连接断开
    /**
     * Robust hook used by every method below. When PatchProxy.proxy reports isSupported, the
     * method returns at once, with the proxy's result if it has one, instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void stat(String noteName, String... params) {
        if (PatchProxy.proxy(new Object[]{noteName, params}, null, changeQuickRedirect, true, 29932, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The merged array, not the caller's params, is both recorded and logged, so the log line
        // shows the same pairs that were recorded, shared fields included.
        String[] newParams = processParams(params);
        StatisticsLogger.record(noteName, newParams);
        logStat(noteName, newParams);
    }

    private static void logStat(String noteName, String... params) {
        if (PatchProxy.proxy(new Object[]{noteName, params}, null, changeQuickRedirect, true, 29933, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("noteName:").append(noteName).append(" params:");
        // Walks key/value pairs two at a time. A trailing key with no value is left out, so
        // ["a","1","b"] logs as "a:1 ".
        for (int i = 0; i < params.length; i = i + 2) {
            if (i+1 < params.length) {
                stringBuffer.append(params[i]).append(":").append(params[i + 1]).append(" ");
            }
        }

        // Each line starts with the process name from getProcessName, so lines written by
        // different processes can be told apart.
        YKPocess.L.e("NlogProcessUtil", "当前进程："+getProcessName() + " " + stringBuffer.toString());
    }

    /**
     * 从原始数组中生成一个新数组，新数组表示通用参数和原始参数的合集
     *
     * @param params 原始参数数组
     * @return 返回一个新的数组，表示上方所说的合集
     */
    public static String[] processParams(String... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 29934, new Class[]{String[].class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // Null or odd-length input is dropped whole, not in part: ["a","1","b"] yields only the
        // three shared fields. A repeated key keeps its last value.
        if (params != null && (params.length % 2 == 0)) {
            for (int i = 0; i < params.length; i = i + 2) {
                map.put(params[i], params[i + 1]);
            }
        }

        // The shared fields are put after the caller's pairs, so they overwrite a caller key of
        // the same name. The "" + turns a null count or name into the text "null", while
        // NORMAL_EXIT is stored as it is.
        map.put("FOREGROUND_COUNT", "" + MonitorLiveActivity.foregroundCount);
        map.put("ACTIVITY_NAME", "" + MonitorLiveActivity.actName);
        map.put("NORMAL_EXIT", MonitorLiveActivity.normalExitTag);

        // The result follows HashMap iteration order, not the order the caller gave the pairs.
        return generateParamsFromMap(map);
    }

    /**
     * 从原始数组中生成一个新数组，新数组表示传入的 map 和原始参数的合集
     *
     * @param params 原始参数数组
     * @return 返回一个新的数组，表示上方所说的合集
     */
    public static String[] processParams(HashMap<String, String> ondataParams, String... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ondataParams, params}, null, changeQuickRedirect, true, 29935, new Class[]{HashMap.class, String[].class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        HashMap<String, String> dataParams = new HashMap<String, String>();
        if (params != null && (params.length % 2 == 0)) {
            for (int i = 0; i < params.length; i = i + 2) {
                dataParams.put(params[i], params[i + 1]);
            }
        }
        // ondataParams is applied last, so it wins on duplicate keys. Unlike the one-argument
        // overload, this one adds no MonitorLiveActivity fields. A null map makes putAll throw
        // NullPointerException.
        dataParams.putAll(ondataParams);

        return generateParamsFromMap(dataParams);
    }

    /**
     * 从 map 中取出 key 和 value 生成一个新的数组
     *
     * @param map 参数的 map
     * @return 参数的数组
     */
    private static String[] generateParamsFromMap(HashMap<String, String> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 29936, new Class[]{HashMap.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        // Two slots per entry, with the key at an even index and its value right after it; for
        // example, {a=1, b=2} becomes a 4-element array such as [a, 1, b, 2].
        String[] newParams = new String[map.size() * 2];
        int current = 0;
        Set<String> allKeys = map.keySet();
        Iterator<String> iterator = allKeys.iterator();
        while (iterator.hasNext()) {
            newParams[current] = iterator.next();
            newParams[current + 1] = map.get(newParams[current]);
            current += 2;
        }
        return newParams;
    }

    public static String getProcessName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 29937, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return ProcessUtils.getCurrentProcessName(AppContext.getContext());
    }

}
