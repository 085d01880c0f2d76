/*
 * Declares the calls other components use to show or hide the sport model and its fast model,
 * restore the sport surface view, and retry the HTTP request.
 */
package com.dradenor.yike.mvp.sport.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/**
* @Description:    默认对外的暴露的服务
*/
public interface ISportModelService extends IComponentService {
    void sportModelFastModel(boolean isShow);

    void backSportSurfaceView();

    void hideSportModel(boolean isShow);

    void retryHttp();
}
