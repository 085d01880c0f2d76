package com.syronix.suyang.tabcontrol.tabview;

import android.content.Context;
import android.util.AttributeSet;

/** The suyang index's tab host: a tab host whose tabs are fragments. */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {
    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
