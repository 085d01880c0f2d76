/*
 * Defines the JS module's storage keys as enum constants. Each key carries a default value and
 * belongs to a namespace that falls back to the enum's simple class name. The storage layer reads
 * the namespace, key and default through StorageKey; the one key here has a default of false.
 */
package com.dradenor.yk.js.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.key.StorageKey;

public enum JSStoreInterface implements StorageKey {
    //是否检查过权限
    KEY_JS_HAS_CHECKED_PERMISSION(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    private String namespace;
    /**
     * This default is returned by getDefaultValue, e.g. false for KEY_JS_HAS_CHECKED_PERMISSION.
     */
    private final Object any;

    private JSStoreInterface(Object any) {
        this.any = any;
    }


    @Override
    public String getNameSpace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49819, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The namespace is filled in on first read, so a value given earlier through setNamespace
        // wins; otherwise it becomes "JSStoreInterface".
        if(namespace == null){
            this.namespace = this.getClass().getSimpleName();
        }

        return namespace;
    }

    @Override
    public String getKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49820, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The key is the constant's own name, e.g. KEY_JS_HAS_CHECKED_PERMISSION.
        return this.name();
    }

    @Override
    public boolean isUser() {
        return false;
    }

    @Override
    public Object getDefaultValue() {
        return this.any;
    }


    public final Object getAny() {
        return any;
    }

    public final String getNamespace() {
        return namespace;
    }

    public final void setNamespace(String namespace) {
        this.namespace = namespace;
    }
}
