package com.dradenor.yike.mvp.plugin.ppt.capture.service;

import android.graphics.Bitmap;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** Takes a picture of the room; one at a time. */
public interface ICaptureComponentService extends IComponentService {
    /** False (and no callback) while another capture is still being shown. */
    boolean capture(ResultCallback<Bitmap> callback);
}
