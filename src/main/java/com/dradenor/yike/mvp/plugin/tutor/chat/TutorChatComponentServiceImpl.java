package com.dradenor.yike.mvp.plugin.tutor.chat;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;

import org.json.JSONObject;

/** The room's tutor chat service: its drawer opens and closes, and a message can be fed to it as if signalled. */
public class TutorChatComponentServiceImpl extends AbsComponentService implements ITutorChatComponentService {
    private final TutorChatPlugin plugin;

    public TutorChatComponentServiceImpl(ComponentContext context, ViewGroup container) {
        super(context);
        plugin = new TutorChatPlugin((Activity) context.getContext(), container);
    }

    @Override
    public void openChatDrawer(boolean open) {
        plugin.openChatDrawer(open);
    }

    @Override
    public void debugMessage(JSONObject message) {
        plugin.onReceiveChatMessage(message);
    }
}
