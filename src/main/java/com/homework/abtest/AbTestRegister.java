/*
 * Sets up an AbTest for use. Factory.create null-checks the AbTest and wraps it. registerHost and
 * registerDebug pass their values to AbTestLogger.instance and return the same register, so calls
 * can chain. register ends the chain: it passes the custom params, then a new InternalParamsImpl,
 * to the logger and returns an AbTestHandle over config.create(). Each method except the
 * constructors first asks PatchProxy, and returns that result instead when it reports isSupported;
 * every step also writes a line to AbTestLog.instance.
 */
package com.homework.abtest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.homework.abtest.params.CustomParams;
import com.homework.abtest.params.InternalParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AbTestRegister {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The AbTest given to Factory.create; each register call invokes its create() again and builds
     * a new handle.
     */
    private final AbTest config;

    public static final Factory factory = new Factory(null);

    private AbTestRegister(AbTest abtest) {
        config = abtest;
    }

    /**
     * Factory.create calls this with a null marker, which is ignored; it only delegates to the
     * private constructor.
     */
    public AbTestRegister(AbTest abtest, DefaultConstructorMarker defaultConstructorMarker) {
        this(abtest);
    }

    public final AbTestHandle register(CustomParams customParams) {
        // When PatchProxy reports isSupported, its result is returned and the body below never
        // runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{customParams}, this, changeQuickRedirect, false, 16065, new Class[]{CustomParams.class}, AbTestHandle.class);
        if (proxy.isSupported) {
            return (AbTestHandle) proxy.result;
        }
        Intrinsics.checkNotNullParameter(customParams, "customParams");
        AbTestLogger.instance.register(customParams);
        AbTestLog.instance.log("AbTestRegister register customParams: " + customParams);
        // Internal params reach the logger after the custom ones and before config.create() is
        // called.
        registerInternalParams(new InternalParamsImpl());
        return new AbTestHandle(config.create());
    }

    public final AbTestRegister registerHost(String host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 16066, new Class[]{String.class}, AbTestRegister.class);
        if (proxy.isSupported) {
            return (AbTestRegister) proxy.result;
        }
        // Unlike register, the host gets no checkNotNullParameter call here and goes to the logger as given.
        AbTestLogger.instance.register(host);
        AbTestLog.instance.log("AbTestRegister register host: " + host);
        return this;
    }

    public final AbTestRegister registerDebug(boolean debug) {
        // The boolean goes to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(debug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16067, new Class[]{Boolean.TYPE}, AbTestRegister.class);
        if (proxy.isSupported) {
            return (AbTestRegister) proxy.result;
        }
        AbTestLogger.instance.register(debug);
        AbTestLog.instance.log("AbTestRegister register debug: " + debug);
        return this;
    }

    private final void registerInternalParams(InternalParams internalParams) {
        if (PatchProxy.proxy(new Object[]{internalParams}, this, changeQuickRedirect, false, 16068, new Class[]{InternalParams.class}, Void.TYPE).isSupported) {
            return;
        }
        AbTestLogger.instance.register(internalParams);
        AbTestLog.instance.log("AbTestRegister register internalParams: " + internalParams);
    }

    public static final class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AbTestRegister create(AbTest abtest) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{abtest}, this, changeQuickRedirect, false, 16069, new Class[]{AbTest.class}, AbTestRegister.class);
            if (proxy.isSupported) {
                return (AbTestRegister) proxy.result;
            }
            Intrinsics.checkNotNullParameter(abtest, "abtest");
            return new AbTestRegister(abtest, null);
        }
    }
}
