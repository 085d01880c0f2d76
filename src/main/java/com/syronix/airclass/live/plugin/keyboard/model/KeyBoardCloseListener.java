package com.syronix.airclass.live.plugin.keyboard.model;

/** Told when the native input bar closes. */
public interface KeyBoardCloseListener {
    void onClose();
}
