/*
 * Static logging facade that forwards tagged debug, warning and error messages to one shared
 * Logger2 created under the "livingRoom" name. Each method first lets an installed hot patch
 * replace it.
 */
package com.dradenor.yike.mvp.hx.lianmaimulti;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger2;

public class VMLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once when the class loads and shared by all three methods.
     */
    private static Logger2 logger = new Logger2("livingRoom", true);

    public static void d(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 42539, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        logger.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 42540, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        logger.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 42541, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        
        logger.e(tag, msg);
    }
}
