/*
 * Contract that exposes a FrameLayout through getMicContainer.
 */
package com.syronix.airclass.live.plugin.mic.api;

import android.widget.FrameLayout;

import com.syronix.airclass.live.plugin.base.LivePlugin;

public interface MicViewProvider extends LivePlugin {
    FrameLayout getMicContainer();
}
