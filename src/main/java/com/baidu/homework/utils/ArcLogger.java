/*
 * Sends each hall log message to two places: the local AppLog logger and Arc.writeLogWithType
 * under the "hall" category with an integer type code. The shared HallLogger instance is the entry
 * point. Each method first asks PatchProxy and skips everything when it reports the call as
 * supported. Otherwise it lets Intrinsics throw on a null tag or info before anything is logged.
 */
package com.baidu.homework.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.arc.gate.Arc;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArcLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built through the public marker constructor, which calls the private no-arg one. Callers use
     * this one instance.
     */
    public static final HallLogger instance = new HallLogger(null);

    public static final class HallLogger {
        public static ChangeQuickRedirect changeQuickRedirect;

        private HallLogger() {
        }

        public HallLogger(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void info(String tag, String info) {
            if (!PatchProxy.proxy(new Object[]{tag, info}, this, changeQuickRedirect, false, 15700, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(info, "info");
                AppLog.info(tag, info);
                // Passes type code 2 here. error passes 1 and debug passes 4, and all three send
                // empty strings for the three trailing fields.
                Arc.writeLogWithType("hall", 2, tag, info, "", "", "");
            }
        }

        public final void error(String tag, String info) {
            if (!PatchProxy.proxy(new Object[]{tag, info}, this, changeQuickRedirect, false, 15701, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(info, "info");
                AppLog.debug(tag, info);
                Arc.writeLogWithType("hall", 1, tag, info, "", "", "");
            }
        }

        public final void debug(String tag, String info) {
            if (!PatchProxy.proxy(new Object[]{tag, info}, this, changeQuickRedirect, false, 15704, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(info, "info");
                AppLog.error(tag, info);
                Arc.writeLogWithType("hall", 4, tag, info, "", "", "");
            }
        }
    }
}
