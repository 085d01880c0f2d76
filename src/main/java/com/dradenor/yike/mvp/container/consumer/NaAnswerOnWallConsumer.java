package com.dradenor.yike.mvp.container.consumer;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.signal.SignalMessage;
import com.dradenor.yike.mvp.container.ContainerManager;
import com.dradenor.yike.mvp.container.base.AbsLifeCycleContainerView;
import com.dradenor.yike.mvp.container.base.LifeOperate;
import com.dradenor.yike.mvp.container.base.data.ContainerInfo;
import com.dradenor.yike.mvp.container.util.SignalTraceCollectorAssistant;
import com.dradenor.yike.mvp.plugin.onwall.AnswerOnWallData;
import com.dradenor.yike.mvp.plugin.onwall.answer.NaAnswerOnWallView;
import com.google.gson.Gson;
import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the native on-wall container into the room's container manager while registered, and hands it
 * each on-wall message: the body parsed into AnswerOnWallData, under "Answer_on_wall".
 */
public final class NaAnswerOnWallConsumer {
    public static final String CONTAINER_ID = "Answer_on_wall";
    private final ContainerManager containerManager;

    public NaAnswerOnWallConsumer(ContainerManager containerManager) {
        this.containerManager = containerManager;
    }

    public void register() {
        ViewGroup parent = containerManager.getParent();
        ContainerInfo info = new ContainerInfo(CONTAINER_ID, containerManager.getActivity(), new ContainerInfo.StatusListener() {
            @Override
            public void onViewCreated(View view) {
                if (view.getParent() == null) {
                    parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }

            @Override
            public void onDestroyed() {
                AbsLifeCycleContainerView container = containerManager.obtainAppContainer(CONTAINER_ID);
                if (container instanceof NaAnswerOnWallView) {
                    parent.removeView(((NaAnswerOnWallView) container).getRootView());
                }
            }
        });
        NaAnswerOnWallView view = new NaAnswerOnWallView(info);
        containerManager.addAppContainer(CONTAINER_ID, view);
        view.onLifeCycleChange(LifeOperate.LOAD, null);
    }

    public void consume(MessageModel model) {
        AbsLifeCycleContainerView container = containerManager.obtainAppContainer(CONTAINER_ID);
        if (container == null) {
            return;
        }
        SignalTraceCollectorAssistant.trace2RealBizConsumeContainerArriveLayer(model);
        SignalMessage signal = new SignalMessage(model);
        signal.put(CONTAINER_ID, new Gson().fromJson(model.data, AnswerOnWallData.class));
        try {
            container.onLifeCycleChange(LifeOperate.UPDATE, new JSONObject().put(CONTAINER_ID, signal));
        } catch (JSONException ignored) {
        }
    }

    public void unregister() {
        AbsLifeCycleContainerView container = containerManager.obtainAppContainer(CONTAINER_ID);
        if (container != null) {
            container.onLifeCycleChange(LifeOperate.DESTROY, null);
            containerManager.removeAppContainer(CONTAINER_ID);
        }
    }
}
