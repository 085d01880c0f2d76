/*
 * Declares the teacher stream-pulling component: starting, restarting and stopping pulls, picking
 * a definition, and per-stream surfaces and listeners chosen by the integer keys below.
 */
package com.dradenor.yike.mvp.mix.service.teacher;

import android.view.SurfaceView;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/**
 * @Description 拉流相关能力
 */
public interface IMixTeacherStreamService extends IComponentService {

    /**
     * Values for Key arguments that pick which teacher stream a call targets.
     */
    int AVATAR = 1;  //头像流
    int COURSE = 2;   //副流
    int ANY = 3;      //任意流

    /**
     * 拉流
     */
    void pullTeacherStream();

    /**
     * 重新拉流
     */
    void rePullUserStream();

    /**
     * 停止拉流
     */
    void stopPullUserStream();

    /**
     * 获取渲染surfaceview
     */
    SurfaceView getSurface(@Key int key);

    /**
     * 添加监听
     */
    void addListener(@Key int key, StreamEventListener listener);

    /**
     * 默认清晰度
     */
    void defaultDefinition();

    /**
     * 切换清晰度
     */
    void switchDefinition(String mode);

    /**
     * Marks int parameters that select a stream by the constants above; it declares no values
     * itself.
     */
    @interface Key {
    }
}
