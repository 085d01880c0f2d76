/*
 * Reports live signaling messages to the APM signal center for tracing. collectSignal acts only
 * when the message is non-null, capture is enabled by ZYBLiveAPMSignalCenter and hasTraceId finds
 * a trace id. It then picks event types from the message type and sends each one through
 * reportSignal. reportSignal tags the signal number, a mode from getSignalMode and the current
 * time. Exceptions while reporting are logged rather than thrown.
 */
package com.syronix.airclass.live.signal;

import android.text.TextUtils;

import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.signal.SignalMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;
import com.dradenor.yike.lib.performance.signal.SignalUtils;
import com.dradenor.yike.refinement.apm.ZYBLiveAPMSignalCenter;

import java.util.HashMap;

public class SignalTraceCollector {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Logger2 logger = new Logger2("SignalTraceCollectUtil", true);

    private static boolean isSignalCatchEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20482, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ZYBLiveAPMSignalCenter.getInstance().canSignalCatch();
    }

    public static void collectSignal(SignalMessage message) {
        // The null check runs before isSignalCatchEnabled and hasTraceId, and the capture state is
        // read on every call.
        if (!PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 20483, new Class[]{SignalMessage.class}, Void.TYPE).isSupported && message != null && isSignalCatchEnabled() && hasTraceId(message)) {
            try {
                // Type 4 also sends event 5 and type 1 sends event 7. Every traced message then
                // sends event 2, so types 4 and 1 produce two reports and other types produce one.
                if (message.type == 4) {
                    reportSignal(message.sigNo, "", 5, getSignalMode(message), message.content);
                } else if (message.type == 1) {
                    reportSignal(message.sigNo, "", 7, getSignalMode(message), message.content);
                }
                reportSignal(message.sigNo, "", 2, getSignalMode(message), message.content);
            } catch (Exception e) {
                logger.e("SignalTraceCollectUtil", e.getMessage());
            }
        }
    }

    public static int getSignalMode(SignalMessage message) {
        int mode;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 20484, new Class[]{SignalMessage.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Type 4 maps to 2, type 1 to 1 and anything else to 0; zero is returned at once without
        // consulting the app state, and type 4 while inactive gives -2.
        if (message.type == 4) {
            mode = 2;
        } else {
            mode = message.type == 1 ? 1 : 0;
        }
        if (mode == 0) {
            return mode;
        }
        // A non-zero mode is reported negated when the app is not active
        try {
            return LiveApp.isActive() ? mode : mode * -1;
        } catch (Exception unused) {
            // If LiveApp.isActive() throws, the unsigned mode is kept, so type 4 still reports 2.
            return mode;
        }
    }

    private static void reportSignal(int sigNo, String payload, int eventType, int mode, String content) {
        Object[] args = {Integer.valueOf(sigNo), payload, Integer.valueOf(eventType), Integer.valueOf(mode), content};
        if (!PatchProxy.proxy(args, null, changeQuickRedirect, true, 20485, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            // The map carries the signal number, the mode as smt, the payload as pl and a send
            // timestamp, all as strings; content goes to the signal center separately.
            // collectSignal always passes an empty payload.
            HashMap hashMap = new HashMap();
            hashMap.put("sigNo", String.valueOf(sigNo));
            hashMap.put("smt", String.valueOf(mode));
            hashMap.put("pl", payload);
            hashMap.put("sigTime", String.valueOf(TimeUtils.getCurrentTime()));
            ZYBLiveAPMSignalCenter.getInstance().generateEventWithSignalingData(content, 0, eventType, hashMap);
        }
    }

    public static boolean hasTraceId(SignalMessage message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 20486, new Class[]{SignalMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Checks for null itself because it is public and can be called without collectSignal's
        // guard.
        if (message == null) {
            return false;
        }
        String traceId = message.traceId;
        // A null traceId counts as empty, and a whitespace-only one fails the trim check, so both
        // fall through to scanning content with SignalUtils.
        if (!TextUtils.isEmpty(traceId != null ? traceId.trim() : "")) {
            return true;
        }
        return SignalUtils.isContainsTraceId(message.content);
    }
}
