/*
 * Writes an error-level log message through LogcatHelper only when LiveApp reports a debug build;
 * otherwise the message is dropped.
 */
package com.dradenor.yike.senior.secondpage.table.helper;

import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.LogcatHelper;

public class QALogcatHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void e(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 55132, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (LiveApp.isDebug()) {
            LogcatHelper.e(msg);
        }
    }
}
