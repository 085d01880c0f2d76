/*
 * Logger that prints debug and error lines to the console only in debug builds and always writes
 * them to Arc with type "sell". Each entry is tagged as the logger tag, an underscore, then msg. d
 * passes level 1 and both e overloads pass level 4.
 */
package com.baidu.homework.download.zip;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.arc.gate.Arc;
import com.syronix.common.logger.LogPrinter;
import com.syronix.common.logger.Logger2;

public class ZipLogger extends Logger2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZipLogger(String tag, boolean isInDebug) {
        super(tag, isInDebug);
    }

    @Override
    public void d(String msg, String body) {
        if (PatchProxy.proxy(new Object[]{msg, body}, this, changeQuickRedirect, false, 10039, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.print("", getmTag(), msg, body);

        }

        // Written in every build, not only in debug. The three trailing arguments are empty
        // strings.
        Arc.writeLogWithType(
                "sell",
                1,
                getmTag()+"_"+msg,
                body,
                "",
                "",
                "");
    }

    @Override
    public void e(String msg, String body) {
        if (PatchProxy.proxy(new Object[]{msg, body}, this, changeQuickRedirect, false, 10040, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.print("", getmTag(), msg, body);

        }

        Arc.writeLogWithType(
                "sell",
                4,
                getmTag()+"_"+msg,
                body,
                "",
                "",
                "");
    }

    /**
     * tr must be non-null, because its message is read for Arc. The stack trace reaches only the
     * debug console, through printError.
     */
    @Override
    public void e(String msg, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{msg, tr}, this, changeQuickRedirect, false, 10041, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppContext.isDebug()) {
            LogPrinter.printError("", getmTag(), msg, tr);

        }

        Arc.writeLogWithType(
                "sell",
                4,
                getmTag()+"_"+msg,
                tr.getMessage(),
                "",
                "",
                "");
    }
}
