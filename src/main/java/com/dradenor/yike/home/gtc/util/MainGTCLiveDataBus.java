/*
 * Provides one process-wide bus of named LiveData channels. get returns a lazily created
 * singleton, and with returns the same BusMutableLiveData for a key on every call, creating it on
 * first use. Setting or posting marks a channel as changed. Every observer registered through
 * observe is wrapped in an ObserverWrapper, which forwards values only once that mark is set.
 */
package com.dradenor.yike.home.gtc.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class MainGTCLiveDataBus {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Channels are never removed, so each key keeps its LiveData for the life of the bus.
     */
    private final Map<String, BusMutableLiveData<Object>> bus;

    private MainGTCLiveDataBus() {
        this.bus = new HashMap();
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when SingletonHolder is first touched, which happens on the first get call.
         */
        private static final MainGTCLiveDataBus DEFAULT_BUS = new MainGTCLiveDataBus();

        private SingletonHolder() {
        }
    }

    public static MainGTCLiveDataBus get() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35466, new Class[0], MainGTCLiveDataBus.class);
        if (proxy.isSupported) {
            return (MainGTCLiveDataBus) proxy.result;
        }
        return SingletonHolder.DEFAULT_BUS;
    }

    /**
     * The class argument only fixes the generic type. The cast is unchecked, so every caller of
     * one key must agree on the value type or hit a ClassCastException when reading values.
     */
    public <T> MutableLiveData<T> with(String key, Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, clazz}, this, changeQuickRedirect, false, 35467, new Class[]{String.class, Class.class}, MutableLiveData.class);
        if (proxy.isSupported) {
            return (MutableLiveData) proxy.result;
        }
        if (!this.bus.containsKey(key)) {
            this.bus.put(key, new BusMutableLiveData());
        }
        return (MutableLiveData<T>) this.bus.get(key);
    }

    public class BusMutableLiveData<T> extends MutableLiveData<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Flips to true on the first setValue or postValue and is never reset.
         */
        private boolean isChangeData;

        private BusMutableLiveData() {
            this.isChangeData = false;
        }

        @Override
        public void setValue(T value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35469, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Marked before super, so the flag is already true when LiveData dispatches
            // synchronously.
            this.isChangeData = true;
            super.setValue(value);
        }

        @Override
        public void postValue(T value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35470, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Marked immediately, although delivery happens later on the main thread.
            this.isChangeData = true;
            super.postValue(value);
        }

        @Override
        public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
            if (PatchProxy.proxy(new Object[]{lifecycleOwner, observer}, this, changeQuickRedirect, false, 35471, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only observers added through observe are wrapped; observeForever is not overridden,
            // so those observers receive values directly.
            super.observe(lifecycleOwner, new ObserverWrapper(observer, this));
        }
    }

    /**
     * Same channel as with(key, Object.class).
     */
    public MutableLiveData<Object> with(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 35468, new Class[]{String.class}, MutableLiveData.class);
        if (proxy.isSupported) {
            return (MutableLiveData) proxy.result;
        }
        return with(key, Object.class);
    }

    /**
     * Holds its channel so it can read isChangeData on each dispatch.
     */
    public class ObserverWrapper<T> implements Observer<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private BusMutableLiveData<T> mLiveData;
        private Observer<? super T> mObserver;

        public ObserverWrapper(Observer<? super T> observer, BusMutableLiveData<T> busMutableLiveData) {
            this.mObserver = observer;
            this.mLiveData = busMutableLiveData;
        }

        /**
         * Once the channel has been set even once, every later dispatch passes through, including
         * the current value delivered to a newly active observer. A null wrapped observer is
         * silently skipped.
         */
        public void onChanged(T value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35472, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // 只在数据被设置过后才分发
            if (this.mLiveData.isChangeData && this.mObserver != null) {
                this.mObserver.onChanged(value);
            }
        }
    }
}
