/*
 * Keeps error messages in the order they are appended, then reports the latest one, or a fallback
 * supplied by the caller when none were recorded.
 */
package com.dradenor.voice.util;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于初始化时，记录错误信息。
 */
public final class InitWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<String> errMsgList = new ArrayList<>();

    public final void appendErrMsg(String errMsg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errMsg}, this, InitWatcher.changeQuickRedirect, false, 36762, new Class[]{String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
        // Every call adds one entry and duplicates are kept; a null message is rejected by the
        // check above.
        errMsgList.add(errMsg);
    }

    public List<String> getErrMsgList() {
        // Returns the live list rather than a copy, so entries a caller adds or removes change
        // what getLastErrorMsg returns.
        return errMsgList;
    }

    public final String getLastErrorMsg(String defaultMsg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{defaultMsg}, this, InitWatcher.changeQuickRedirect, false, 36763, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkParameterIsNotNull(defaultMsg, "defaultMsg");
        // An empty list yields defaultMsg; otherwise the newest entry, e.g. after "a" then "b" it
        // returns "b".
        if (errMsgList.isEmpty()) {
            return defaultMsg;
        }
        return errMsgList.get(errMsgList.size() - 1);
    }
}
