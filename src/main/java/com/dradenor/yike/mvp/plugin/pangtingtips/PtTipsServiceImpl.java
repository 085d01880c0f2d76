/*
 * Component service that creates a PtTipsPlugin for the room's activity and registers a
 * PtTipsParser wired to it, so tips messages reach that plugin.
 */
package com.dradenor.yike.mvp.plugin.pangtingtips;

import android.app.Activity;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentServiceV2;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.baidu.homework.livecommon.pangtingtips.PtTipsPlugin;

public class PtTipsServiceImpl extends AbsComponentServiceV2 implements IPtTipsService {
    private final PtTipsPlugin mPlugin;

    public PtTipsServiceImpl(ComponentContext componentContext) {
        super(componentContext);

        // The cast requires the component context to be an Activity; any other context makes this
        // constructor throw ClassCastException.
        mPlugin = new PtTipsPlugin((Activity) componentContext.getContext());
        registerReceiver(new PtTipsParser(mPlugin));
    }
}
