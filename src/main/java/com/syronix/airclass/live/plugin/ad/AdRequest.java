package com.syronix.airclass.live.plugin.ad;

import android.view.ViewGroup;

/** An ad of a lesson's room: the layer it shows on, and who is told once it has been seen. */
public class AdRequest {
    /** Told with the ad's url once the ad shows. */
    public interface PlayedListener {
        void onPlayed(String url);
    }

    private final ViewGroup parentView;
    private final PlayedListener listener;

    public AdRequest(ViewGroup parentView, PlayedListener listener) {
        this.parentView = parentView;
        this.listener = listener;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void played(String url) {
        if (listener != null) {
            listener.onPlayed(url);
        }
    }
}
