/*
 * Gives each view model one lazily built LiveDataHolder, which in turn lazily builds one
 * MutableLiveData<Boolean>. Callers go through getHolder() and then getLiveData(). Neither object
 * exists until its getter first runs, and every later call returns the same instance. Each method
 * first asks the Robust PatchProxy whether a patch registered in changeQuickRedirect handles the
 * call, and if so returns the patch's result instead of running its own body.
 */
package com.syronix.airclass.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public class BaseViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There is one per view model, and getHolder() builds the holder on first read, so a view
     * model whose holder is never asked for never allocates one.
     */
    private final Lazy holderLazy;

    public BaseViewModel() {
        // Creates the holder the first time the lazy value is read
        final class HolderFactory extends Lambda implements Function0 {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object invoke() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19954, new Class[0], Object.class);
                // The lazy calls invoke, which defers to create() so that a patch can replace
                // either step.
                return proxy.isSupported ? (Object) proxy.result : create();
            }

            public final LiveDataHolder create() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19953, new Class[0], LiveDataHolder.class);
                return proxy.isSupported ? (LiveDataHolder) proxy.result : new LiveDataHolder();
            }

            HolderFactory() {
                super(0);
            }
        }
        // LazyKt.lazy given only an initializer uses synchronized initialization, so threads
        // racing on the first getHolder() still share one holder.
        holderLazy = LazyKt.lazy((Function0) new HolderFactory());
    }

    public final LiveDataHolder getHolder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19949, new Class[0], LiveDataHolder.class);
        return proxy.isSupported ? (LiveDataHolder) proxy.result : (LiveDataHolder) this.holderLazy.getValue();
    }

    /**
     * The class is non-static, so each holder belongs to the view model that built it.
     */
    public final class LiveDataHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * INSTANCE is shared and stateless, but each holder has its own Lazy, so every holder gets
         * its own MutableLiveData.
         */
        private final Lazy liveDataLazy = LazyKt.lazy((Function0) MutableLiveDataFactory.INSTANCE);

        public final MutableLiveData<Boolean> getLiveData() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19950, new Class[0], MutableLiveData.class);
            return proxy.isSupported ? (MutableLiveData) proxy.result : (MutableLiveData) this.liveDataLazy.getValue();
        }

        public static final class MutableLiveDataFactory extends Lambda implements Function0 {
            public static ChangeQuickRedirect changeQuickRedirect;
            public static final MutableLiveDataFactory INSTANCE = new MutableLiveDataFactory();

            MutableLiveDataFactory() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19952, new Class[0], Object.class);
                return proxy.isSupported ? (Object) proxy.result : createLiveData();
            }

            public final MutableLiveData<Boolean> createLiveData() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19951, new Class[0], MutableLiveData.class);
                // It is created without an initial value, so getValue() on it returns null until a
                // value is set or posted.
                return proxy.isSupported ? (MutableLiveData) proxy.result : new MutableLiveData<>();
            }
        }
    }
}
