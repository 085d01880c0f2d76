package com.welralix.room_entry_guard;

/** The callback object that a service registers with the room entry guard; the native library calls it. */
public interface RoomEntryGuardCallbackDefine {
}
