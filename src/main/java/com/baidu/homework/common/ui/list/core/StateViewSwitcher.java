package com.baidu.homework.common.ui.list.core;

import android.content.Context;
import android.view.View;

/** Switches a page between its content and its loading, error and empty views (see SwitchViewUtil). */
public class StateViewSwitcher extends SwitchViewUtil {
    public StateViewSwitcher(Context context, View mainView, View.OnClickListener reloadListener) {
        super(context, mainView, reloadListener);
    }
}
