package com.dradenor.yike.mvp.plugin.audiomic.model;

/** The voice link's hand button: raise, raising, raised (may take back), chosen (connecting), speaking, taking back. */
public enum AudioMicBtnStatus {
    Handable,
    Handing,
    HandCancelable,
    Publishing,
    Micing,
    HandCanceling
}
