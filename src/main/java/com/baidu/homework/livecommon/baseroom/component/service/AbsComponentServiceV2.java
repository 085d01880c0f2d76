package com.baidu.homework.livecommon.baseroom.component.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.dradenor.yike.mvp.message.MvpMessageDispather;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import java.util.ArrayList;
import java.util.List;

/** A room service that takes signals itself: the handlers it registers get the room's signals until the room page is destroyed. */
public abstract class AbsComponentServiceV2 extends AbsComponentService {
    private final List<LiveMessageHandler> receivers = new ArrayList<>();

    public AbsComponentServiceV2(ComponentContext componentContext) {
        super(componentContext);
    }

    public void registerReceiver(LiveMessageHandler receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
            MvpMessageDispather.getInstance().register(receiver);
        }
    }

    public void unRegisterReceiver(LiveMessageHandler receiver) {
        receivers.remove(receiver);
        MvpMessageDispather.getInstance().unregister(receiver);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        for (LiveMessageHandler receiver : new ArrayList<>(receivers)) {
            unRegisterReceiver(receiver);
        }
        super.onDestroy(owner);
    }
}
