package com.syronix.design.picker.region;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syronix.design.picker.config.PickerOptions;

/**
 * A picker laid over the activity's content: a dim layer (a tap on it closes a cancelable picker)
 * with the picker's own layout (rootView) at its bottom.
 */
public abstract class BasePickerView {
    protected PickerOptions config;
    protected final Context contextBase;
    protected FrameLayout layer;
    protected FrameLayout rootView;
    /** The picker's view, handed to the submit listener. */
    protected View result;

    public BasePickerView(Context context) {
        this.contextBase = context;
    }

    /** Fills the settings a picker needs and that were left unset. */
    protected void prepareConfig() {
        if (config.layoutRes == 0) {
            config.layoutRes = new PickerOptions(contextBase).layoutRes;
        }
    }

    protected void setupBase() {
        layer = new FrameLayout(contextBase);
        layer.setBackgroundColor(0x99000000);
        layer.setOnClickListener(v -> {
            if (isCancelable()) {
                dismiss();
            }
        });
        rootView = new FrameLayout(contextBase);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
        layer.addView(rootView, lp);
        result = rootView;
    }

    protected <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public void show() {
        if (layer.getParent() == null && contextBase instanceof Activity) {
            ((ViewGroup) ((Activity) contextBase).findViewById(android.R.id.content)).addView(layer);
        }
    }

    public boolean isShowing() {
        return layer.getParent() != null;
    }

    public void dismiss() {
        if (layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
    }

    public boolean isCancelable() {
        return true;
    }
}
