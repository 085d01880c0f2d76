package com.dradenor.yike.screen.window;

/** A dialog or panel that the room has open over its page. */
public interface LiveRoomWindow {
    /** Whether the dialog behind it is still there. */
    boolean isAlive();
}
