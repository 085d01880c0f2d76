/*
 * Persists, through StorageUtils, a single boolean flag under KEY_JS_HAS_CHECKED_PERMISSION that
 * records whether the microphone permission request has been launched. saveShown sets it to true
 * and is called by CheckMicPermissionUtils.requestPermission; hasShown reads it back. Both methods
 * first go through the Robust PatchProxy.
 */
package com.dradenor.yk.js.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.StorageUtils;
import com.syronix.common.datastorage.key.StorageKey;
import com.dradenor.yk.js.model.JSStoreInterface;

public final class JSStore {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final JSStore INSTANCE;

    private JSStore() {
    }

    public final void saveShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only ever writes true; nothing in this class clears the flag.
        StorageUtils.putBoolean((StorageKey) JSStoreInterface.KEY_JS_HAS_CHECKED_PERMISSION, true);
    }

    public final boolean hasShown() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50038, new Class[0], Boolean.TYPE);
        // Before saveShown has run, the result is whatever StorageUtils.getBoolean returns for a
        // key that was never stored.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : StorageUtils.getBoolean((StorageKey) JSStoreInterface.KEY_JS_HAS_CHECKED_PERMISSION);
    }

    static {
        JSStore jSStore = new JSStore();
        INSTANCE = jSStore;
    }
}
