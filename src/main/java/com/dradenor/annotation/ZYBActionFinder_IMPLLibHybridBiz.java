/*
 * Resolves eighteen web action names for the hybrid web layer to the fully qualified names of
 * their handler classes. The map is static and filled by the constructor, so the pairs are there
 * as soon as any instance exists, and findAction is a plain lookup.
 */
package com.dradenor.annotation;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLibHybridBiz implements WebActionContainer.IActionFinder {

    /**
     * Shared by all instances; building a second instance rewrites the same eighteen pairs, so the
     * size stays eighteen.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<String, String>();

    public ZYBActionFinder_IMPLLibHybridBiz() {
        annoCaches.put("fgCaptureWebView", "com.baidu.homework.activity.web.actions.FgCaptureAction");
        // Values are only class names as strings; nothing here loads or checks them, so a
        // misspelled value stays unnoticed by this class.
        annoCaches.put("base_console_log", "com.baidu.homework.activity.web.actions.FeLogUtil");
        annoCaches.put("doBgCapture", "com.baidu.homework.activity.web.actions.DoBgCaptureAction");
        annoCaches.put("wxLogin", "com.baidu.homework.activity.web.actions.WxLoginAction");
        annoCaches.put("openAppByScheme", "com.baidu.homework.activity.web.actions.OpenAppByScheme");
        annoCaches.put("navigateTo", "com.baidu.homework.activity.web.actions.NavigateToAction");
        annoCaches.put("checkUpdate", "com.baidu.homework.activity.web.actions.CheckUpdateAction");
        annoCaches.put("getRouteStack", "com.baidu.homework.activity.web.actions.GetRouteStackAction");
        annoCaches.put("closeAllPage", "com.baidu.homework.activity.web.actions.closeAllPageAction");
        annoCaches.put("cameraUpload", "com.baidu.homework.activity.web.actions.CameraUploadAction");
        // Keys are matched exactly, so this entry answers only to ShowKeyboard with a capital S,
        // unlike its camel-case neighbours.
        annoCaches.put("ShowKeyboard", "com.baidu.homework.activity.web.actions.ShowKeyboardAction");
        annoCaches.put("pullRefreshFinish", "com.baidu.homework.activity.web.actions.pullRefreshFinish");
        annoCaches.put("openWxMicroprogram", "com.baidu.homework.activity.web.actions.OpenWxMicroprogramAction");
        annoCaches.put("file_getBase64String", "com.baidu.homework.activity.web.actions.FileGetBase64String");
        annoCaches.put("bgCaptureWebView", "com.baidu.homework.activity.web.actions.CaptureWebViewAction");
        annoCaches.put("xlxz_hasClasses", "com.baidu.homework.activity.web.actions.XlxzHasClassesAction");
        annoCaches.put("applyUpdate", "com.baidu.homework.activity.web.actions.ApplyUpdateAction");
        annoCaches.put("showToast", "com.baidu.homework.activity.web.actions.ShowToastAction");
    }

    @Override
    public String findAction(String s) {
        // Gives null for any name that was not put above, so a caller has to handle the miss.
        return annoCaches.get(s);
    }
}
