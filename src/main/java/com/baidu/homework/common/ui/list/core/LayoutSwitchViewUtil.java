package com.baidu.homework.common.ui.list.core;

import android.content.Context;
import android.view.View;

/** A list's state switcher made once a context is bound: the list itself or a state view in its place. */
public class LayoutSwitchViewUtil {
    private final View content;
    private SwitchViewUtil switcher;

    public LayoutSwitchViewUtil(View content) {
        this.content = content;
    }

    public void bindContext(Context context) {
        if (switcher == null) {
            switcher = new SwitchViewUtil(context, content);
        }
    }

    /** The view shown for the state (an empty or error page of the list's own). */
    public void setViewForType(SwitchViewUtil.ViewType type, View view) {
        if (switcher == null) {
            bindContext(content.getContext());
        }
        switcher.setViewForType(type, view);
    }

    public void showView(SwitchViewUtil.ViewType type) {
        if (switcher == null) {
            bindContext(content.getContext());
        }
        switcher.showView(type);
    }
}
