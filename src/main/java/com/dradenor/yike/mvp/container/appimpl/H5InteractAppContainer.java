package com.dradenor.yike.mvp.container.appimpl;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.yike.mvp.container.base.AbsLifeCycleContainerView;
import com.dradenor.yike.mvp.container.base.ContainerStatus;
import com.dradenor.yike.mvp.container.base.LifeOperate;
import com.dradenor.yike.mvp.container.base.data.ContainerInfo;

import org.json.JSONObject;

/** An H5 interaction page as a room container: the room injects its data into the page as page events. */
public class H5InteractAppContainer extends AbsLifeCycleContainerView {
    private final HybridWebView webView;

    public H5InteractAppContainer(ContainerInfo containerInfo, HybridWebView webView) {
        super(containerInfo);
        this.webView = webView;
    }

    /** Hands the page an event (window[action](data)). */
    public void injectData(String action, String data) {
        log("inject " + action);
        webView.callJsEvent(action, data);
    }

    @Override
    public void onLifeCycleChange(LifeOperate operate, JSONObject extra) {
        updateContainerStatus(operate == LifeOperate.DESTROY ? ContainerStatus.INACTIVE : ContainerStatus.ACTIVE);
        if (operate == LifeOperate.DESTROY) {
            release();
        }
    }

    @Override
    public void runNormalCommand(String command, String data) {
        injectData(command, data);
    }

    @Override
    public void release() {
        webView.destroy();
    }
}
