package com.syronix.camel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.syronix.camel.cameraview.CameraStateRecorder;
import com.syronix.camel.cameraview.DefaultSizeSelector;
import com.syronix.camel.cameraview.FrameBrightnessClassifier;
import com.syronix.camel.cameraview.Size2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera view of the handwriting and correction cameras, on Android's camera (API 1): a preview
 * surface, touch focus, the flash as a torch, the light level of the preview frames, the device's
 * tilt, and a shot written as a JPEG to the photo path.
 */
public class ZybCameraView extends FrameLayout implements SurfaceHolder.Callback, SensorEventListener {
    public static final int CAMERA_API = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_TORCH = 2;

    public interface FocusListener {
        void onFocusStart(boolean supportAutoFocus, float x, float y);

        void onFocusEnd(boolean success, float x, float y);
    }

    public interface TakePictureListener {
        void onShutter();

        void onPictureTaken(byte[] data);

        /** errType 1: the camera gave no picture; 2: the picture could not be written. */
        void onPictureTakeFailed(int errType, String msg);
    }

    public interface CameraListener {
        void onCameraOpen(int cameraApi, boolean success, String info);

        void onCameraClose();

        void onCameraError(int cameraApi, int errorCode, String info);
    }

    public interface PreviewListener {
        void onPreviewStart();

        void onPreviewFrame(byte[] data, int format, int width, int height);
    }

    public interface BlurPreviewCallback {
        /** 1 when the preview is dark, 0 when it is light enough. */
        void onCameraLightChange(int level);
    }

    public interface DeviceMoveCallback {
        void onDeviceMove(float azimuth, float pitch, float roll);
    }

    public interface TouchMoveListener {
        void onTouchMove(int distance);
    }

    public interface StatisticsCallback {
        void onStatistics(String event, String... params);
    }

    private final SurfaceView surfaceView;
    private boolean surfaceReady;
    private Camera camera;
    private int facing;
    private boolean forcePortrait;
    private boolean radicalCapture;
    private boolean rotateBeforeWrite;
    private String photoPath;
    private CamelConfig config = new CamelConfig.Builder().build();
    private int flashMode = FLASH_OFF;
    private int lightLevel = -1;
    private float downY;
    private FocusListener focusListener;
    private TakePictureListener takePictureListener;
    private CameraListener cameraListener;
    private PreviewListener previewListener;
    private BlurPreviewCallback blurPreviewCallback;
    private DeviceMoveCallback deviceMoveCallback;
    private TouchMoveListener touchMoveListener;
    private StatisticsCallback statisticsCallback;

    public ZybCameraView(Context context) {
        this(context, null);
    }

    public ZybCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setPhotoPath(String path) {
        this.photoPath = path;
    }

    /** 0 the back camera, 1 the front one. */
    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void forcePortraitCapture(boolean force) {
        this.forcePortrait = force;
    }

    /** A radical capture shoots at once; otherwise the camera focuses first where it can. */
    public void setRadicalCaptureMode(boolean radical) {
        this.radicalCapture = radical;
    }

    public void setRotateBeforeWriteToFile(boolean rotate) {
        this.rotateBeforeWrite = rotate;
    }

    public void setCamelConfig(CamelConfig config) {
        this.config = config;
    }

    public void setFocusListener(FocusListener l) {
        focusListener = l;
    }

    public void setTakePictureListener(TakePictureListener l) {
        takePictureListener = l;
    }

    public void setCameraListener(CameraListener l) {
        cameraListener = l;
    }

    public void setPreviewListener(PreviewListener l) {
        previewListener = l;
    }

    public void setBlurPreviewCallback(BlurPreviewCallback l) {
        blurPreviewCallback = l;
    }

    public void setDeviceMoveCallback(DeviceMoveCallback l) {
        deviceMoveCallback = l;
    }

    public void setTouchMoveListener(TouchMoveListener l) {
        touchMoveListener = l;
    }

    public void setStatisticsCallback(StatisticsCallback l) {
        statisticsCallback = l;
    }

    /** Opens the camera (once) and starts its preview when the surface is there. */
    public void onResume() {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId());
                applyParameters();
                CameraStateRecorder.getInstance().record("open");
                if (cameraListener != null) cameraListener.onCameraOpen(CAMERA_API, true, "facing=" + facing);
            } catch (RuntimeException e) {
                camera = null;
                CameraStateRecorder.getInstance().record("openFail");
                if (statisticsCallback != null) statisticsCallback.onStatistics("CAMERA_OPEN_FAIL", String.valueOf(e));
                if (cameraListener != null) cameraListener.onCameraOpen(CAMERA_API, false, String.valueOf(e));
                return;
            }
            SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            if (sensors != null && sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            }
        }
        startPreview();
    }

    /** Stops the preview and releases the camera. */
    public void onPause() {
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) sensors.unregisterListener(this);
        if (camera == null) return;
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        } catch (RuntimeException e) {
            if (cameraListener != null) cameraListener.onCameraError(CAMERA_API, 1, String.valueOf(e));
        }
        camera = null;
        flashMode = FLASH_OFF;
        CameraStateRecorder.getInstance().record("close");
        if (cameraListener != null) cameraListener.onCameraClose();
    }

    public void resetCamera() {
        onPause();
        onResume();
    }

    public boolean isSupportFlash() {
        List<String> modes = camera == null ? null : camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public boolean isSupportAutoFocus() {
        List<String> modes = camera == null ? null : camera.getParameters().getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public int getFlashMode() {
        return flashMode;
    }

    /** Switches the torch on or off. */
    public void toggleFlashMode() {
        if (camera == null || !isSupportFlash()) return;
        flashMode = flashMode == FLASH_OFF ? FLASH_TORCH : FLASH_OFF;
        Camera.Parameters p = camera.getParameters();
        p.setFlashMode(flashMode == FLASH_TORCH ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(p);
    }

    /** Takes a picture and writes it to the photo path, then tells the TakePictureListener. */
    public void captureImage() {
        if (camera == null) {
            pictureFailed(1, "camera not open");
            return;
        }
        CameraStateRecorder.getInstance().record("capture");
        if (!radicalCapture && isSupportAutoFocus()) {
            camera.autoFocus((success, c) -> takePicture());
        } else {
            takePicture();
        }
    }

    private void takePicture() {
        try {
            camera.takePicture(() -> {
                if (takePictureListener != null) takePictureListener.onShutter();
            }, null, (data, c) -> onJpeg(data));
        } catch (RuntimeException e) {
            pictureFailed(1, String.valueOf(e));
        }
    }

    private void onJpeg(byte[] data) {
        if (data == null || data.length == 0) {
            pictureFailed(1, "no picture data");
            return;
        }
        try (FileOutputStream out = new FileOutputStream(photoPath)) {
            int rotation = pictureRotation();
            Bitmap bitmap = rotateBeforeWrite && rotation != 0 ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
            if (bitmap != null) {
                Matrix m = new Matrix();
                m.postRotate(rotation);
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true)
                        .compress(Bitmap.CompressFormat.JPEG, config.getJpegQuality(), out);
            } else {
                out.write(data);
            }
        } catch (IOException | RuntimeException e) {
            pictureFailed(2, String.valueOf(e));
            return;
        }
        CameraStateRecorder.getInstance().record("picture");
        if (takePictureListener != null) takePictureListener.onPictureTaken(data);
    }

    private void pictureFailed(int type, String msg) {
        CameraStateRecorder.getInstance().record("pictureFail" + type);
        if (takePictureListener != null) takePictureListener.onPictureTakeFailed(type, msg);
    }

    /** The turn that makes the sensor's picture upright: portrait, or the landscape of the screen. */
    private int pictureRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId(), info);
        return forcePortrait ? info.orientation : (info.orientation + 270) % 360;
    }

    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return i;
        }
        return 0;
    }

    private void applyParameters() {
        Camera.Parameters p = camera.getParameters();
        List<Camera.Size> supported = p.getSupportedPictureSizes();
        if (supported != null && !supported.isEmpty()) {
            ArrayList<Size2> sizes = new ArrayList<>();
            for (Camera.Size s : supported) sizes.add(new Size2(s.width, s.height));
            DefaultSizeSelector selector = new DefaultSizeSelector(0);
            selector.setTargetSize(config.getPictureWidth(), config.getPictureHeight());
            Size2 size = selector.choosePictureSize(sizes, new Size2(config.getPictureWidth(), config.getPictureHeight()));
            p.setPictureSize(size.width(), size.height());
        }
        p.setJpegQuality(config.getJpegQuality());
        camera.setParameters(p);
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setDisplayOrientation(forcePortrait ? 90 : 0);
            camera.setPreviewCallback((data, c) -> onFrame(data));
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            if (cameraListener != null) cameraListener.onCameraError(CAMERA_API, 2, String.valueOf(e));
            return;
        }
        CameraStateRecorder.getInstance().record("preview");
        if (previewListener != null) previewListener.onPreviewStart();
    }

    private void onFrame(byte[] data) {
        if (camera == null || data == null || data.length == 0) return;
        Camera.Parameters p = camera.getParameters();
        Camera.Size size = p.getPreviewSize();
        if (previewListener != null) previewListener.onPreviewFrame(data, p.getPreviewFormat(), size.width, size.height);
        int level = FrameBrightnessClassifier.classifyBrightness(data, p.getPreviewFormat(), size.width, size.height);
        if (level != lightLevel) {
            lightLevel = level;
            if (blurPreviewCallback != null) blurPreviewCallback.onCameraLightChange(level);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMoveListener != null) touchMoveListener.onTouchMove((int) (event.getY() - downY));
        } else if (event.getAction() == MotionEvent.ACTION_UP && camera != null) {
            final float x = event.getX();
            final float y = event.getY();
            boolean auto = isSupportAutoFocus();
            if (focusListener != null) focusListener.onFocusStart(auto, x, y);
            if (auto) {
                camera.autoFocus((success, c) -> {
                    if (focusListener != null) focusListener.onFocusEnd(success, x, y);
                });
            }
        }
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gx = event.values[0], gy = event.values[1], gz = event.values[2];
        if (deviceMoveCallback != null) {
            deviceMoveCallback.onDeviceMove(0f, (float) Math.toDegrees(Math.atan2(gy, gz)),
                    (float) Math.toDegrees(Math.atan2(gx, gz)));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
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
    }
}
