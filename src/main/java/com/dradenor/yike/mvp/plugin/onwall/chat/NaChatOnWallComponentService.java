package com.dradenor.yike.mvp.plugin.onwall.chat;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ServiceProvider;
import com.baidu.homework.livecommon.signal.LcsModel;
import com.dradenor.yike.mvp.container.ContainerManager;
import com.dradenor.yike.mvp.container.base.AbsLifeCycleContainerView;
import com.dradenor.yike.mvp.container.base.LifeOperate;
import com.dradenor.yike.mvp.container.base.data.ContainerInfo;
import com.dradenor.yike.mvp.container.util.SignalTraceCollectorAssistant;
import com.google.gson.Gson;
import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat on the wall: puts the native chat on-wall container over the room while the service lives and
 * hands it each chat on-wall message (the body parsed into ChatOnWallData, under "chat_on_wall").
 * Positions come in the courseware's 1280 x 720 coordinates and are scaled to the room.
 */
public final class NaChatOnWallComponentService extends AbsComponentService {
    public static final String CONTAINER_ID = "chat_on_wall";
    private static final float BASE_WIDTH = 1280f;
    private static final float BASE_HEIGHT = 720f;
    private final ContainerManager containerManager;

    public NaChatOnWallComponentService(ServiceProvider provider, ContainerManager containerManager) {
        super(provider);
        this.containerManager = containerManager;
        ViewGroup parent = containerManager.getParent();
        ContainerInfo info = new ContainerInfo(CONTAINER_ID, containerManager.getActivity(), new ContainerInfo.StatusListener() {
            private View shown;

            @Override
            public void onViewCreated(View view) {
                shown = view;
                if (view.getParent() == null) {
                    parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }

            @Override
            public void onDestroyed() {
                parent.removeView(shown);
            }
        });
        NaChatOnWallView view = new NaChatOnWallView(info, this);
        containerManager.addAppContainer(CONTAINER_ID, view);
        view.onLifeCycleChange(LifeOperate.LOAD, null);
    }

    private int parentSize(boolean width) {
        ViewGroup parent = containerManager.getParent();
        int size = width ? parent.getWidth() : parent.getHeight();
        if (size > 0) {
            return size;
        }
        android.util.DisplayMetrics metrics = parent.getResources().getDisplayMetrics();
        return width ? Math.max(metrics.widthPixels, metrics.heightPixels) : Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public int getParentViewWidth() {
        return parentSize(true);
    }

    public float getUiWidthRate() {
        return parentSize(true) / BASE_WIDTH;
    }

    public float getUiHeightRate() {
        return parentSize(false) / BASE_HEIGHT;
    }

    /** Hands one chat on-wall message to the container. */
    public void consume(MessageModel model) {
        AbsLifeCycleContainerView container = containerManager.obtainAppContainer(CONTAINER_ID);
        if (container == null) {
            return;
        }
        SignalTraceCollectorAssistant.trace2RealBizConsumeContainerArriveLayer(model);
        LcsModel lcs = new LcsModel(model);
        lcs.put(CONTAINER_ID, new Gson().fromJson(model.data, ChatOnWallData.class));
        try {
            container.onLifeCycleChange(LifeOperate.UPDATE, new JSONObject().put(CONTAINER_ID, lcs));
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void release() {
        super.release();
        AbsLifeCycleContainerView container = containerManager.obtainAppContainer(CONTAINER_ID);
        if (container != null) {
            container.onLifeCycleChange(LifeOperate.DESTROY, null);
            containerManager.removeAppContainer(CONTAINER_ID);
        }
    }
}
