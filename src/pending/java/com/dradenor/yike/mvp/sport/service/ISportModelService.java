package com.dradenor.yike.mvp.sport.service;

import com.baidu.homework.livecommon.baseroom.component.service.__op_2;

/**
* @Description:    默认对外的暴露的服务
*/
public interface ISportModelService extends __op_2 {
    void sportModelFastModel(boolean isShow);

    void backSportSurfaceView();

    void hideSportModel(boolean isShow);

    void retryHttp();
}
