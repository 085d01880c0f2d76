/*
 * Holds one lazily created Gson that every getGson caller shares, unless a patch supplies another.
 */
package com.baidu.homework.common.net.model.v1;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GsonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Gson instance;

    public static Gson getGson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6821, new Class[0], Gson.class);
        if (proxy.isSupported) {
            return (Gson) proxy.result;
        }
        if (instance == null) {
            // The second null check inside the lock stops a thread that waited here from replacing
            // an instance another thread just made.
            synchronized (GsonUtil.class) {
                if (instance == null) {
                    instance = new Gson();
                }
            }
        }
        return instance;
    }
}
