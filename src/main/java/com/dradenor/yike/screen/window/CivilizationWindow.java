package com.dradenor.yike.screen.window;

import com.syronix.airclass.live.plugin.civilization.CivilizationDialog;

import java.lang.ref.WeakReference;

/** The room's window for the class rules. */
public class CivilizationWindow implements LiveRoomWindow {
    private final WeakReference<CivilizationDialog> ref;

    public CivilizationWindow(WeakReference<CivilizationDialog> ref) {
        this.ref = ref;
    }

    @Override
    public boolean isAlive() {
        return ref.get() != null;
    }
}
