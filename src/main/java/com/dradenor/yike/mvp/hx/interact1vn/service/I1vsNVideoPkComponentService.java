package com.dradenor.yike.mvp.hx.interact1vn.service;

import com.baidu.homework.common.net.model.v1.PkStageOffActionBean;
import com.baidu.homework.common.net.model.v1.PkStageOnActionBean;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The 1-vs-N video PK as a room service: users go on and off the stage. */
public interface I1vsNVideoPkComponentService extends IComponentService {
    void onStage(PkStageOnActionBean data, HybridWebView.Callback2 callbackData);

    void offStage(PkStageOffActionBean data, HybridWebView.Callback2 callbackData);
}
