package com.dradenor.yike.screen.window;

import com.dradenor.yike.screen.plugin.bar.ScreenMediaControllerPlugin;

import java.lang.ref.WeakReference;

/** The room's window for the media control bar. */
public class ControllerWindow implements LiveRoomWindow {
    private final WeakReference<ScreenMediaControllerPlugin> ref;

    public ControllerWindow(WeakReference<ScreenMediaControllerPlugin> ref) {
        this.ref = ref;
    }

    @Override
    public boolean isAlive() {
        return ref.get() != null;
    }
}
