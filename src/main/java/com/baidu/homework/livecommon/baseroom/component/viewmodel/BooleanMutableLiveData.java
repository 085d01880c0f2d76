/*
 * A MutableLiveData whose getValue goes through getBooleanValue, so reads always give a non-null
 * Boolean that callers can unbox directly. If a PatchProxy redirect is installed in
 * changeQuickRedirect, its result is returned instead.
 */
package com.baidu.homework.livecommon.baseroom.component.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description: 值为空时返回false的MutableLiveData。
 */
public class BooleanMutableLiveData extends MutableLiveData {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public Object getValue() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12133, new Class[0], Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        return getBooleanValue();
    }

    public Boolean getBooleanValue() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12132, new Class[0], Boolean.class);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // The cast runs on every read, so values must only be Boolean or null; the raw type would
        // accept others, and these would throw ClassCastException here.
        Boolean value = (Boolean) super.getValue();
        if (value == null || !value) {
            return false;
        }
        return true;
    }
}
