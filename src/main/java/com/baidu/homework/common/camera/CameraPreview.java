package com.baidu.homework.common.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.homework.common.log.Logger;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.common.utils.FileUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The back camera's live picture (android.hardware.Camera): opens the camera on resume and
 * releases it on pause, focuses on a touch, cycles the flash modes the camera has, and writes a
 * taken JPEG to the photo path before reporting it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    static Logger LOG = Logger.getLogger("CameraPreview");
    /** The order the flash button steps through; modes the camera lacks are skipped. */
    private static final List<String> FLASH_ORDER = Arrays.asList(Camera.Parameters.FLASH_MODE_OFF,
            Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_TORCH);

    private final PhotoType photoType;
    private Camera camera;
    private Camera.Size pictureSize;
    private boolean surfaceReady;
    private boolean taking;
    private String photoPath;
    private FocusCallback focusCallback;
    private PictureCallback pictureCallback;
    private CameraStatusCallback statusCallback;

    public CameraPreview(Context context, PhotoType photoType) {
        super(context);
        this.photoType = photoType;
        getHolder().addCallback(this);
    }

    public void setFocusCallback(FocusCallback callback) {
        focusCallback = callback;
    }

    public void setPictreTakenCallback(PictureCallback callback) {
        pictureCallback = callback;
    }

    public void setCameraStatusCallback(CameraStatusCallback callback) {
        statusCallback = callback;
    }

    public void setPhotoPath(String path) {
        photoPath = path;
    }

    public SensorManager getSensorProvider() {
        return (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The raw device angle the screen reports; the preview keeps nothing of it. */
    public void onOrientationChanged(int orientation) {
    }

    public void onResume() {
        if (camera != null) {
            return;
        }
        try {
            if (Camera.getNumberOfCameras() == 0) {
                throw new RuntimeException("no camera");
            }
            camera = Camera.open(0);
            Camera.Parameters params = camera.getParameters();
            pictureSize = largest(params.getSupportedPictureSizes());
            if (pictureSize != null) {
                params.setPictureSize(pictureSize.width, pictureSize.height);
            }
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (params.getSupportedFlashModes() != null
                    && params.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_OFF)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(params);
            camera.setDisplayOrientation(CameraOrientation.isPortrait() ? 90 : 0);
            startPreview();
        } catch (RuntimeException e) {
            LOG.info("camera open failed: " + e);
            release();
            if (statusCallback != null) {
                statusCallback.onCameraOpenFailed(String.valueOf(e.getMessage()));
            }
            return;
        }
        if (statusCallback != null) {
            statusCallback.onCameraReady();
        }
    }

    public void onPause() {
        release();
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        taking = false;
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (java.io.IOException e) {
            LOG.info("preview failed: " + e);
        }
    }

    /** After a rotation the display is set again and the preview restarted. */
    public void reAttachWithCamera() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.setDisplayOrientation(CameraOrientation.isPortrait() ? 90 : 0);
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** The current flash mode, or null when the camera has no flash. */
    public String getCurrentFlashMode() {
        if (camera == null) {
            return null;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes == null || modes.isEmpty() ? null : camera.getParameters().getFlashMode();
    }

    public void changeFlashMode() {
        String current = getCurrentFlashMode();
        if (current == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> supported = params.getSupportedFlashModes();
        int index = FLASH_ORDER.indexOf(current);
        for (int i = 1; i <= FLASH_ORDER.size(); i++) {
            String next = FLASH_ORDER.get((index + i) % FLASH_ORDER.size());
            if (supported.contains(next)) {
                params.setFlashMode(next);
                camera.setParameters(params);
                break;
            }
        }
        if (statusCallback != null) {
            statusCallback.updateFlashTip(true);
        }
    }

    public boolean isDeviceSupportAutoFocus() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public boolean isDeviceSupportManulFocus() {
        return camera != null && camera.getParameters().getMaxNumFocusAreas() > 0;
    }

    public Camera.Size getPictureSize() {
        return pictureSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && camera != null && !taking) {
            focusAt(event.getX(), event.getY());
        }
        return true;
    }

    private void focusAt(final float x, final float y) {
        final boolean auto = isDeviceSupportAutoFocus();
        if (focusCallback != null) {
            focusCallback.onFocusStart(auto, x, y);
        }
        if (!auto) {
            return;
        }
        camera.cancelAutoFocus();
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera c) {
                if (focusCallback == null) {
                    return;
                }
                focusCallback.onFocusResult(x, y, success);
                if (!success) {
                    focusCallback.onFocusFailed();
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (focusCallback != null) {
                            focusCallback.hideFocusRing();
                        }
                    }
                }, 800);
            }
        });
    }

    /** Takes a picture, focusing first when asked and the camera can. */
    public void takePicture(boolean focusFirst) {
        if (camera == null || taking) {
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (pictureCallback != null) {
                pictureCallback.onNoSdCard();
            }
            return;
        }
        taking = true;
        if (focusFirst && isDeviceSupportAutoFocus()) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera c) {
                    shoot();
                }
            });
        } else {
            shoot();
        }
    }

    private void shoot() {
        if (camera == null) {
            taking = false;
            return;
        }
        camera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                if (pictureCallback != null) {
                    pictureCallback.playShutterAnimation();
                }
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                taking = false;
                FileUtils.writeBytes(photoPath, data);
                LOG.info("picture " + photoType);
                if (pictureCallback != null) {
                    pictureCallback.onPictureTaken();
                }
            }
        });
    }
}
