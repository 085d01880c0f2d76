package com.syronix.airclass.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory shared through INSTANCE. Each holder's lazy calls it once, so every holder
 * still gets its own MutableLiveData.
 */
public final class BaseViewModel$LiveDataHolder$MutableLiveDataFactory extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final com.syronix.airclass.mvvm.viewmodel.BaseViewModel$LiveDataHolder$MutableLiveDataFactory INSTANCE = new BaseViewModel$LiveDataHolder$MutableLiveDataFactory();

    BaseViewModel$LiveDataHolder$MutableLiveDataFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19952, new Class[0], Object.class);
        return proxy.isSupported ? (Object) proxy.result : createLiveData();
    }

    public final MutableLiveData<Boolean> createLiveData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19951, new Class[0], MutableLiveData.class);
        // A new MutableLiveData has no value, so getValue() returns null until the first set or
        // post.
        return proxy.isSupported ? (MutableLiveData) proxy.result : new MutableLiveData<>();
    }
}
