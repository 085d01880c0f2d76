/*
 * Supplies the initializer for PageMonitor's lazy instance. invoke builds a new PageMonitor unless
 * a patch returns one instead.
 */
package com.dradenor.yk.js.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageMonitorFactory extends Lambda<PageMonitor> implements Function0<PageMonitor> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This shared, stateless instance is the one passed to LazyKt.lazy.
     */
    public static final PageMonitorFactory INSTANCE = new PageMonitorFactory();

    @Override
    public final PageMonitor invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49839, new Class[0], PageMonitor.class);
        if (result.isSupported) {
            return (PageMonitor) result.result;
        }
        return new PageMonitor();
    }

    PageMonitorFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
