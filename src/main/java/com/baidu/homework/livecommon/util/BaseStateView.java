package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.ui.list.core.SwitchViewUtil;

/** The live pages' loading / error / content switch: SwitchViewUtil under the name they extend. */
public class BaseStateView extends SwitchViewUtil {
    public BaseStateView(Context context, View mainView, View.OnClickListener reloadListener) {
        super(context, mainView, reloadListener);
    }
}
