package com.dradenor.yike.mvp.hx.previewscreenshot.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.component.service.locator.ServiceLocator;
import com.dradenor.yike.mvp.plugin.videorecord.net.UploadFilePresent;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The content check of the student's own camera: once installed, every interval (seconds) a shot of
 * the running local preview is saved and uploaded (the upload token names its unit) for review.
 */
public class IdentifyYellowComponentServiceImpl implements IComponentService {
    private final MvpVideoPlayerPresenter presenter;
    private final long courseId;
    private final long lessonId;
    private final long intervalMs;
    private final String uploadToken;
    private final boolean isPeople;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int shots;

    public IdentifyYellowComponentServiceImpl(ServiceLocator locator, MvpVideoPlayerPresenter presenter, long courseId,
                                              long lessonId, long intervalSeconds, String uploadToken, boolean isPeople) {
        this.presenter = presenter;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.intervalMs = Math.max(1, intervalSeconds) * 1000L;
        this.uploadToken = uploadToken;
        this.isPeople = isPeople;
    }

    public void install() {
        ComponentServiceManager.getInstance().register(this);
        handler.postDelayed(this::shoot, intervalMs);
    }

    private void shoot() {
        if (ComponentServiceManager.getInstance().getService(IdentifyYellowComponentServiceImpl.class) != this) {
            return; // the room has gone
        }
        SurfaceView preview = presenter.getPreview();
        if (preview != null && ((Activity) preview.getContext()).isDestroyed()) {
            ComponentServiceManager.getInstance().unregister(this);
            return;
        }
        if (preview != null && preview.isAttachedToWindow() && preview.getWidth() > 0 && preview.getHeight() > 0) {
            Bitmap shot = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(shot));
            File file = new File(preview.getContext().getCacheDir(), "preview_" + lessonId + "_" + (++shots) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.JPEG, 80, out);
                new UploadFilePresent((Activity) preview.getContext(), file.getPath(), uploadToken, isPeople ? "people" : "jpg",
                        courseId, lessonId).getCredentials(new UploadFilePresent.UploadFileListener() {
                    @Override
                    public void UploadFileSuccess(String bucket, String fileName) {
                        file.delete();
                    }

                    @Override
                    public void UploadFileFail() {
                        file.delete();
                    }
                });
            } catch (IOException e) {
                file.delete();
            }
        }
        handler.postDelayed(this::shoot, intervalMs);
    }
}
