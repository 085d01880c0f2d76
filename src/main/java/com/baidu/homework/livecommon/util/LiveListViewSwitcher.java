package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.ui.list.core.ListViewSwitcher;

/** The live pages' list switcher. */
public class LiveListViewSwitcher extends ListViewSwitcher {
    public LiveListViewSwitcher(Context context, View mainView) {
        super(context, mainView);
    }
}
