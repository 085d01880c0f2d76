package com.baidu.homework.common.ui.list.core;

import android.content.Context;
import android.view.View;

/** Switches a list between its items and its empty, loading and error views (see SwitchViewUtil). */
public class ListViewSwitcher extends SwitchViewUtil {
    public ListViewSwitcher(Context context, View mainView) {
        super(context, mainView);
    }
}
