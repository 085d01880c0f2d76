package com.dradenor.yike.mvp.plugin.plugin.redbag.ui;

import com.baidu.homework.base.ResultCallback;
import com.dradenor.yike.mvp.plugin.plugin.redbag.OperateListener;
import com.dradenor.yike.mvp.plugin.plugin.redbag.model.SpeedRedBagModel;

/** A red bag over the room: shown on its signal, then its result or a retry, closed by itself or the user. */
public interface IRedBagView {
    void show(SpeedRedBagModel data);

    void showRetry();

    void showResult(String name, int cost);

    void hide();

    void setListener(OperateListener listener);

    void setResultCallback(ResultCallback callback);

    void release();

    boolean isShowing();
}
