package com.dradenor.yike.screen.window;

import com.syronix.airclass.live.plugin.civilization.LiveHelperView;

import java.lang.ref.WeakReference;

/** The room's window for the helper panel. */
public class LiveHelperWindow implements LiveRoomWindow {
    private final WeakReference<LiveHelperView> ref;

    public LiveHelperWindow(WeakReference<LiveHelperView> ref) {
        this.ref = ref;
    }

    @Override
    public boolean isAlive() {
        return ref.get() != null;
    }
}
