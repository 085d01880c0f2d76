// Stand-in for the app's Cronet build (a native network stack, not served): hears changes of the
// effective connection type on the given executor.
package com.dradenor.org.chromium.net;

import java.util.concurrent.Executor;

public abstract class NetworkQualityEffectConnTypeListener {
    private final Executor executor;

    public NetworkQualityEffectConnTypeListener(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }

    public abstract void onEffectiveConnectionTypeChanged(int effectiveConnectionType);
}
