/*
 * Lets other room components ask whether camera full screen interaction is currently open.
 */
package com.dradenor.yike.mvp.plugin.camerafull.service;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

public interface ICameraFullScreenComponentService extends IComponentService {
    /**
     * 是否打开了全屏互动
     */
    boolean isOpenCameraFullScreen();
}
