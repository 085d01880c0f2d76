package com.syronix.suyang.camera;

import android.app.Activity;
import android.hardware.Camera;

import com.baidu.homework.base.ResultCallback;

/** Holds the one open back camera of the app; opens it for a preview and releases it. */
public class CameraManager {
    public static class OpenResult {
        /** 0 when the camera opened, 1 when it could not be had. */
        public int status;
        public Camera camera;
        public int cameraId;
    }

    private static final CameraManager INSTANCE = new CameraManager();
    private Camera camera;
    private int cameraId;
    private volatile boolean opening;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /** Opens the back camera (or hands back the one held), on a thread when async, then calls back. */
    public void openCamera(final Activity activity, final ResultCallback<OpenResult> callback, boolean async) {
        Runnable open = new Runnable() {
            @Override
            public void run() {
                OpenResult result = open();
                if (callback != null) callback.callback(result);
            }
        };
        if (async) new Thread(open, "camera-open").start();
        else open.run();
    }

    synchronized OpenResult open() {
        OpenResult result = new OpenResult();
        opening = true;
        try {
            if (camera == null) {
                cameraId = backCameraId();
                camera = Camera.open(cameraId);
            }
            result.status = camera == null ? 1 : 0;
        } catch (RuntimeException e) {
            camera = null;
            result.status = 1;
        } finally {
            opening = false;
        }
        result.camera = camera;
        result.cameraId = cameraId;
        return result;
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i;
        }
        return 0;
    }

    /** True while an open is under way; a preview closing then leaves the camera to it. */
    public boolean isCameraOpen() {
        return opening;
    }

    /** True when a camera is held, ready for a preview. */
    public synchronized boolean isCameraReady() {
        return camera != null;
    }

    public synchronized void releaseCamera() {
        if (camera != null) {
            try {
                camera.release();
            } catch (RuntimeException ignored) {
            }
        }
        camera = null;
    }
}
