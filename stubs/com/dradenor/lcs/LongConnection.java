package com.dradenor.lcs;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the live room's long connection (the "_lcs" native signalling library and its
 * server). A room page joins its room's channel; a signal published to the room (what the teacher's
 * side sends) reaches each joined listener on the main thread, numbered in order.
 */
public final class LongConnection {
    public interface Listener {
        void onSignal(int sigNo, long msgId, long time, String body);
    }

    private static final Map<Long, List<Listener>> ROOMS = new HashMap<>();
    private static long lastMsgId;

    private LongConnection() {
    }

    public static synchronized void join(long roomId, Listener listener) {
        List<Listener> listeners = ROOMS.get(roomId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            ROOMS.put(roomId, listeners);
        }
        listeners.add(listener);
    }

    public static synchronized void leave(long roomId, Listener listener) {
        List<Listener> listeners = ROOMS.get(roomId);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Sends a signal to the room; answers how many listeners it goes to. */
    public static synchronized int publish(long roomId, int sigNo, String body) {
        List<Listener> listeners = ROOMS.get(roomId);
        if (listeners == null || listeners.isEmpty()) {
            return 0;
        }
        long msgId = ++lastMsgId;
        long time = System.currentTimeMillis();
        Handler main = new Handler(Looper.getMainLooper());
        for (Listener listener : new ArrayList<>(listeners)) {
            main.post(() -> listener.onSignal(sigNo, msgId, time, body));
        }
        return listeners.size();
    }
}
