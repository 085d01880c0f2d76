/*
 * Ends the calling process by killing its own pid through android.os.Process, unless the Robust
 * hook intercepts the call first.
 */
package com.dradenor.communication.core.util;

import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void killProcess() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Process.killProcess(Process.myPid()); // 结束掉当前的进程
    }
}
