package com.syronix.airclass.live.plugin.h5questionpickup.core;

/** Told once when a pick-up page first shows (its url and show mode). */
public interface PageShowCallback {
    void onFirstShow(String url, int mode);
}
