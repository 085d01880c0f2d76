package com.dradenor.yike.home.gtc.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** The course list's pull-to-refresh frame, with the classic header. */
public class MainGTCPtrFrameLayout extends PtrFrameLayout {
    public MainGTCPtrFrameLayout(Context context) {
        this(context, null);
    }

    public MainGTCPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
