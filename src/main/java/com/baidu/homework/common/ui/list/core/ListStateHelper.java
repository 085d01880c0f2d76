package com.baidu.homework.common.ui.list.core;

import android.content.Context;
import android.view.View;

/** A list page's state views (content, loading, error, empty, no network): SwitchViewUtil, under its list name. */
public class ListStateHelper extends SwitchViewUtil {
    public ListStateHelper(Context context, View mainView, View.OnClickListener reloadListener) {
        super(context, mainView, reloadListener);
    }
}
