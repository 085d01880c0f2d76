package com.baidu.homework.common.ui.list.core;

import android.content.Context;
import android.view.View;

/** The same switcher as StateViewSwitcher, whose view types its presenters name. */
public class ViewStateSwitcher extends StateViewSwitcher {
    public ViewStateSwitcher(Context context, View mainView, View.OnClickListener reloadListener) {
        super(context, mainView, reloadListener);
    }
}
