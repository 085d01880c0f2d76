/*
 * Hands out one shared Gson, created lazily on first use. It uses a null check, then a lock on the
 * class and a second null check, so concurrent first callers still end up with a single instance.
 */
package com.dradenor.yike.mvp.actions;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GsonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Gson instance;

    public static Gson getGson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36653, new Class[0], Gson.class);
        if (result.isSupported) {
            return (Gson) result.result;
        }
        if (instance == null) {
            synchronized (GsonUtil.class) {
                if (instance == null) {
                    instance = new Gson();
                }
            }
        }
        return instance;
    }
}
