/*
 * Holds the statistics events the splash screen reports; SplashProcessor reports eventSkipAuto
 * when the image is hidden automatically and eventRequestTimeout when the request times out.
 */
package com.baidu.homework.activity.init;

import com.baidu.homework.livecommon.event.StatEvent;

public class SplashEvents {
    /**
     * Public, static and not final, so every reporter shares the same instance and any code can
     * replace it.
     */
    public static StatEvent eventSkipAuto = new StatEvent("一课_APP_直播课app闪屏_跳过按钮_自动跳过", "");
    public static StatEvent eventSkipClick = new StatEvent("一课_APP_直播课app闪屏_跳过按钮_点击", "");
    public static StatEvent eventSkipShow = new StatEvent("一课_APP_直播课app闪屏_跳过按钮_展现", "");
    public static StatEvent eventSplashClick = new StatEvent("一课_APP_直播课app闪屏_闪屏页面_点击", "");
    public static StatEvent eventSplashRealShow = new StatEvent("一课_APP_直播课app闪屏_闪屏页面_真实展现", "");
    public static StatEvent eventSplashShow = new StatEvent("一课_APP_直播课app闪屏_闪屏页面加载展现", "");
    public static StatEvent eventRequestTimeout = new StatEvent("一课_APP_直播课app闪屏_请求超时失败_展现", "");
}
