package com.dradenor.yike.screen.window;

import com.syronix.airclass.live.plugin.civilization.RealNameDialog2;

import java.lang.ref.WeakReference;

/** The room's window for the real-name dialog. */
public class RealNameWindow implements LiveRoomWindow {
    private final WeakReference<RealNameDialog2> ref;

    public RealNameWindow(WeakReference<RealNameDialog2> ref) {
        this.ref = ref;
    }

    @Override
    public boolean isAlive() {
        return ref.get() != null;
    }
}
