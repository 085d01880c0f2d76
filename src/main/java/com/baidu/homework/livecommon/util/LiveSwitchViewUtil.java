package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.ui.list.core.SwitchViewUtil;

/** The live pages' content switcher. */
public class LiveSwitchViewUtil extends SwitchViewUtil {
    public LiveSwitchViewUtil(Context context, View mainView) {
        super(context, mainView);
    }
}
