/*
 * Holds one normal and one critical processor and routes parsed channel messages and handler
 * registrations to them. The single instance is built lazily through the holder class on the first
 * getInstance. Its constructor runs init, so both processors exist before any dispatch.
 */
package com.melviro;

import android.util.Log;

import com.proto_gens.melviro.FacBase.FACBase;

import io.flutter.plugin.common.BasicMessageChannel;

/**
 * 协议的分发类,和外部沟通的类
 */
public class ActionDispatcher {
    private ActionDispatcher() {
        init();
    }

    public static class InstanceHolder {
        private static ActionDispatcher instance = new ActionDispatcher();
    }

    public static ActionDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    private NormalActionProcessor normalProcessor;
    private CriticalActionProcessor criticalProcessor;

    /**
     * Calling init again replaces both processors and so drops every handler registered before.
     */
    public void init() {
        normalProcessor = new NormalActionProcessor();
        criticalProcessor = new CriticalActionProcessor();
    }

    public void dispatchNormal(FACBase facBase, BasicMessageChannel.Reply reply) {
        if (normalProcessor != null) {
            normalProcessor.dispatch(facBase, reply);
        } else {
            Log.e("===falcon android ===", "无对应业务的处理器 normalActionProcessor");
        }
    }

    public void dispatchCritical(FACBase facBase, BasicMessageChannel.Reply reply) {
        if (criticalProcessor != null) {
            criticalProcessor.dispatch(facBase, reply);
        } else {
            Log.e("===falcon android ===", "无对应业务的处理器 criticalActionProcessor");
        }
    }

    public void registerHandler(ActionHandler handler) {
        routeHandler(handler, handler.getBizType(), ActionUtils.ChannelName.NORMAL.getValue());
    }

    /**
     * Any channel name other than the normal channel's value routes to the critical processor. A
     * null channelName throws NullPointerException.
     */
    public void routeHandler(ActionHandler handler, String bizType, String channelName) {
        boolean isNormalChannel = channelName.equals(ActionUtils.ChannelName.NORMAL.getValue());
        if (isNormalChannel) {
            normalProcessor.addHandler(handler, bizType);
        } else {
            criticalProcessor.addHandler(handler, bizType);
        }
    }
}
