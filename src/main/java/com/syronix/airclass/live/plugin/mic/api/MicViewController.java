/*
 * Contract for adding a mic view and toggling whether it is shown or dismissed.
 */
package com.syronix.airclass.live.plugin.mic.api;

import android.view.View;

import com.syronix.airclass.live.plugin.base.LivePlugin;

public interface MicViewController extends LivePlugin {
    void addMicView(View micView);

    void dismissMicView();

    void showMicView();
}
