/*
 * Answers ActivityGetService with fixed classes: DynamicIndexActivity as the host activity and
 * DebugActivity as the secondary one.
 */
package com.syronix.suyang.common;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.syronix.suyang.DebugActivity;
import com.syronix.suyang.activity.DynamicIndexActivity;
import com.syronix.suyang.appmodule.ActivityGetService;

public final class ActivityGetServiceImpl implements ActivityGetService {
    @Override
    public void init(Context context){}
    @Override
    public Class<? extends FragmentActivity> getHostActivityClass() {
        return DynamicIndexActivity.class;
    }

    @Override
    public Class<? extends FragmentActivity> getSecondaryActivityClass() {
        return DebugActivity.class;
    }
}
