package com.baidu.homework.common.ui.list.core;

import android.content.Context;
import android.view.View;

/** The list pages' state switcher (main, loading, empty, error and no-network views). */
public class SwitchListViewUtil extends SwitchViewUtil {
    public SwitchListViewUtil(Context context, View mainView) {
        super(context, mainView);
    }
}
