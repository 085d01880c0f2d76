package zyb.okhttp3.cronet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings of the Cronet adapter: where its log lines and errors go, and who hears a change of the
 * effective connection type.
 */
public final class CronetConfig {

    private static volatile LogListener logListener;
    private static final List<EffectiveConnectionTypeListener> connectionTypeListeners = new CopyOnWriteArrayList<>();

    private CronetConfig() {
    }

    public static LogListener getLogListener() {
        return logListener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static List<EffectiveConnectionTypeListener> getEffectiveConnectionTypeListeners() {
        return connectionTypeListeners;
    }

    public static void addEffectiveConnectionTypeListener(EffectiveConnectionTypeListener listener) {
        connectionTypeListeners.add(listener);
    }
}
