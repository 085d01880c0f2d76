package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.ui.list.core.SwitchViewUtil;

/** The live pages' content switcher, as the course switcher page names it. */
public class ViewStatusSwitcher extends SwitchViewUtil {
    public ViewStatusSwitcher(Context context, View mainView) {
        super(context, mainView);
    }
}
