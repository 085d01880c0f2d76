package com.syronix.design.spin;

import android.view.View;
import android.view.ViewGroup;

/** A loading cover laid over a container, shown and dismissed. */
public class LoadingSpinView {
    private final SpinConfig config;

    private LoadingSpinView(SpinConfig config) {
        this.config = config;
    }

    public static LoadingSpinView attach(ViewGroup parent, SpinConfig config) {
        config.contentView.setVisibility(View.GONE);
        parent.addView(config.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new LoadingSpinView(config);
    }

    public void show(Object[] args) {
        config.contentView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        config.contentView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return config.contentView.getVisibility() == View.VISIBLE;
    }

    public boolean postDelayed(Runnable r, long delay) {
        return config.contentView.postDelayed(r, delay);
    }
}
