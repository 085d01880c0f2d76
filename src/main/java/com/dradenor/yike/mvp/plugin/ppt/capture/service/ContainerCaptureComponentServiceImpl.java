package com.dradenor.yike.mvp.plugin.ppt.capture.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;

/** Captures the room's container into a bitmap; a new capture waits until resetCapture (its showing ended). */
public class ContainerCaptureComponentServiceImpl extends AbsComponentService implements ICaptureComponentService {
    private final View container;
    private boolean capturing;

    public ContainerCaptureComponentServiceImpl(ComponentContext context, View container) {
        super(context);
        this.container = container;
    }

    @Override
    public boolean capture(ResultCallback<Bitmap> callback) {
        if (capturing || container.getWidth() <= 0 || container.getHeight() <= 0) {
            return false;
        }
        capturing = true;
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        callback.callback(bitmap);
        return true;
    }

    public void resetCapture() {
        capturing = false;
    }
}
