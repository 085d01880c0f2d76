package com.dradenor.course_ai.service;

import android.widget.FrameLayout;

import com.baidu.homework.livecommon.baseroom.component.service.ComponentService;

/**
 * Description 容器服务
 */
public interface IRoomContainerService extends ComponentService {

    // 容器-底层视频背景
    FrameLayout getVideoRootContainer();

    // 容器-加载动画容器
    FrameLayout getLoadingContainer();

    // 容器-首页
    FrameLayout getIndexContainer();

    // 容器-功能区域
    FrameLayout getFuncsContainer();

    // 容器-答题或合成
    FrameLayout getInteractContainer();

    // 容器-答题后-解析
    FrameLayout getInteractResultContainer();

}
