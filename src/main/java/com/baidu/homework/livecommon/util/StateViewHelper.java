package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.ui.list.core.SwitchViewUtil;
import com.baidu.homework.common.ui.list.core.ViewSwitcher;

/** A content switcher driven by ViewSwitcher's states; the error views retry through the retry listener. */
public class StateViewHelper extends SwitchViewUtil {
    public StateViewHelper(Context context, View mainView) {
        super(context, mainView);
    }

    public void setViewForType(ViewSwitcher.ViewType type, View view) {
        setViewForType(type.toSwitchType(), view);
    }

    public void showView(ViewSwitcher.ViewType type) {
        showView(type.toSwitchType());
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setReloadListener(listener);
    }
}
