/*
 * A SurfaceView that shows a live camera preview through the old android.hardware.Camera API and
 * runs the capture flow around it: opening the camera, setting up and starting the preview, tap
 * and session-driven focus, pinch zoom, flash, brightness checks on preview frames, and saving the
 * JPEG. Camera callbacks, the gesture code and the save task pass their results to one Handler,
 * which stops the preview, reports errors, starts the session and shows the low-light tip. Focus
 * is a small state machine in focusState, shared by tap focus, session focus, continuous focus and
 * takePicture. The host calls onCameraResume to open the camera; the preview then starts once both
 * the camera and the surface are ready, whichever comes second.
 */
package com.syronix.suyang.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.log.Logger;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskRunner;
import com.baidu.homework.common.ui.util.ScreenUtils;
import com.baidu.homework.common.ui.dialog.CommonDialog;
import com.baidu.homework.common.ui.dialog.DialogListener;
import com.baidu.homework.common.utils.BitmapUtils;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.syronix.design.dialog.DialogBuilder;
import com.baidu.homework.common.photo.model.PhotoType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraPreview extends SurfaceView implements Camera.AutoFocusCallback, Camera.PreviewCallback,
        SurfaceHolder.Callback, CameraSession.SessionListener {
    static Logger LOG = Logger.getLogger("CameraPreview");
    private boolean permissionDenied;
    private String permissionUrl;
    Handler handler;
    PhotoType photoConfig;
    private Camera.PictureCallback jpegCallback;
    private SurfaceHolder surfaceHolder = null;
    /**
     * Volatile so the camera handed over in the open callback is seen by every thread; closeCamera
     * sets it to null, and most methods return early on null.
     */
    volatile Camera camera = null;
    /**
     * Recreated on each startPreview. configureParameters reads its isActive to pick the focus
     * mode, and it reports back through the SessionListener methods onFocusStart, onFocusCancel
     * and onPhoneLevelChanged.
     */
    CameraSession cameraSession = null;
    private Context context = null;
    /**
     * Target path for the JPEG; while it is null the picture callback drops the data without
     * saving.
     */
    String photoPath = null;

    /**
     * Guards startPreview so that repeated calls from surfaceChanged and MSG_START_PREVIEW set up
     * the preview only once; restartPreview, pause, reopen and surfaceDestroyed clear it.
     */
    private boolean previewStarted = false;
    CameraCallbacks.CameraStatusCallback focusCallback = null;
    CameraCallbacks.PhoneLevelCallback2 pictureCallback = null;
    CameraCallbacks.ShutterCallback statusCallback = null;
    CameraCallbacks.FocusCallback searchModeCallback = null;
    CameraCallbacks.PhoneLevelCallback phoneLevelCallback = null;
    private ScaleGestureDetector scaleDetector = null;

    /**
     * Current flash mode, applied again on each configure. It becomes null when the device lists
     * no flash modes and is reset to off on pause.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * Switched to continuous-picture in configureParameters when the driver supports it;
     * startPreview then installs the focus-move callback.
     */
    private String focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
    int cameraId = 0;
    Camera.Size pictureSize = null;
    private Camera.Size previewSize;

    private final int STATE_IDLE = 0;
    private final int STATE_FOCUSING = 1;
    private final int STATE_FOCUSED = 2;
    private final int STATE_FAILED = 3;
    /**
     * Holds one of the STATE_ values. A focus request moves it from IDLE to FOCUSING, onAutoFocus
     * moves it to FOCUSED or FAILED, and FAILED goes back to IDLE one second later through
     * MSG_FOCUS_RETRY.
     */
    int focusState = STATE_IDLE;
    private Point touchPoint = new Point(0, 0);
    /**
     * Together with FOCUS_LOCK_MS: a successful focus less than 2000 ms old lets takePicture
     * capture without focusing again.
     */
    long lastFocusTime = 0;
    private final int FOCUS_LOCK_MS = 2000;
    /**
     * If the driver has not answered an autoFocus call within 6000 ms, MSG_FOCUS_END reports the
     * attempt as a failure.
     */
    private final long FOCUS_TIMEOUT_MS = 6000;
    private int focusFailCount = 0;
    /**
     * After this many failed focus attempts in a row, the next session focus request reports
     * onFocusFailed and the count starts again.
     */
    private int maxFocusFailures = 3;

    private boolean focusAreaSupported = false;

    /**
     * Cleared when the driver does not keep a requested focus mode, and nothing here sets it back
     * to true. While it is false, tap focus and the focus-before-capture path are skipped.
     */
    private boolean autoFocusSupported = true;
    boolean zoomSupported = false;
    /**
     * Index into zoomRatios. It is kept across preview restarts and applied again by
     * configureParameters.
     */
    private int currentZoom = 0;
    private int maxZoom = 0;
    private List<Integer> zoomRatios = null;
    /**
     * Set when more than one pointer touches, so lifting the last finger of a pinch does not count
     * as a tap.
     */
    private boolean multiTouch = false;
    private final int MSG_STOP_PREVIEW = 0;
    private final int MSG_FOCUS_END = 1;
    private final int MSG_FOCUS_RETRY = 2;
    private final int MSG_STORAGE_FULL = 3;
    private final int MSG_START_SESSION = 4;
    private final int MSG_START_PREVIEW = 5;
    private final int MSG_ERROR = 6;
    private final int MSG_LOW_LIGHT = 7;
    /**
     * True from takePicture until the picture is saved and the preview stopped, or until a focus
     * or capture failure; a second takePicture is ignored in the meantime.
     */
    boolean takingPicture = false;
    /**
     * Set by setCameraOrientation and used for setDisplayOrientation, the touch-to-driver mapping
     * and the landscape JPEG rotation.
     */
    private int displayRotation = 0;
    /**
     * Set by each takePicture; when true in portrait, the JPEG rotation is fixed at 90 instead of
     * following the device.
     */
    private boolean forceRotation;
    /**
     * Rotation derived from the orientation sensor in updateDisplayRotation; applied to the JPEG
     * in portrait capture.
     */
    private int previewRotation = 0;
    boolean surfaceReady = false;
    private boolean lowLight = false;
    /**
     * Set one second after the preview starts; until then frames are handed back to the camera
     * without being analysed.
     */
    boolean previewReady = false;



    //模式切换
    private int[] modeValues;
    /**
     * The mode value now selected from modeValues. A change through setModeType or a swipe sets
     * swipeInProgress, so the next preview frame is sent out as a bitmap.
     */
    private int currentMode;
    private boolean swipeInProgress;
    private float touchDownX;
    private float touchDownY;
    /**
     * Limits a horizontal swipe to one mode step per gesture; cleared when the finger lifts.
     */
    private boolean zoomSwiping;
    private DialogBuilder dialogBuilder = new DialogBuilder();
    /**
     * The single buffer handed to setPreviewCallbackWithBuffer. It has to be given back after each
     * frame, or the buffered frame callbacks stop.
     */
    byte[] previewBuffer;
    /**
     * Reused for every mode-switch frame, so a receiver that keeps the object sees it overwritten
     * by the next switch.
     */
    private Bitmap previewBitmap;
    private RenderScript renderScript;

    private int touchSlop = 0;//判断用户操作为点击事件的最大像素


    /**
     * With three or more values the second one is selected at first, otherwise the first; for
     * example (10, 20, 30) starts at 20 and (10, 20) starts at 10. Null or empty input leaves
     * currentMode unchanged.
     */
    public void setModeValues(int... values) {
        modeValues = values;
        if(values != null && values.length > 0)
        {
            if(values.length < 3)
            {
                currentMode = values[0];
            }else
            {
                currentMode = values[1];
            }

        }
    }

    /**
     * Only a real change sets swipeInProgress, which makes onPreviewFrame send the next frame to
     * the search-mode callback.
     */
    public void setModeType(int mode) {
        swipeInProgress = mode != currentMode;
        currentMode = mode;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    /**
     * Passes the gesture's per-event scale factor to zoomByScale. It does nothing before the
     * camera is open or when zoom is not supported.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public boolean onScale(ScaleGestureDetector detector) {
            if (camera == null || !zoomSupported) return true;
            zoomByScale(detector.getScaleFactor());
            return true;
        }
    }

    /**
     * Builds the Handler that receives messages from camera callbacks, the save tasks and the
     * gesture code, and registers this view for its own surface's lifecycle. The camera itself is
     * opened later, by onCameraResume.
     */
    public CameraPreview(Context context, PhotoType type) {
        super(context);
        // The Handler is created without a Looper argument, so it belongs to the thread that
        // constructs the view, and every case below runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Sent after a successful save. The preview freezes on the shot, the receiver
                    // is told, and takingPicture is cleared so a new capture can start.
                    case MSG_STOP_PREVIEW:
                        if (camera != null) {
                            try {
                                camera.stopPreview();
                                if (pictureCallback != null) {
                                    pictureCallback.onPictureTaken();
                                }
                                takingPicture = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    // Timeout of a focus request: if the driver still has not answered, the
                    // attempt ends as a failure through onAutoFocus.
                    case MSG_FOCUS_END:
                        LOG.debug("focus end by hanlder");
                        if (focusState == STATE_FOCUSING) {
                            onAutoFocus(false, camera);
                        }
                        break;

                    // One second after a failure the state returns to idle, which lets
                    // onFocusStart focus again.
                    case MSG_FOCUS_RETRY:
                        if (focusState == STATE_FAILED) {
                            focusState = STATE_IDLE;
                        }
                        break;

                    case MSG_STORAGE_FULL:
                        if (pictureCallback != null) {
                            pictureCallback.onStorageError();
                        }
                        break;

                    // Posted one second after the preview starts; the session starts only if it
                    // still exists and reports itself active.
                    case MSG_START_SESSION:
                        if (cameraSession != null && cameraSession.isActive()) {
                            cameraSession.start();
                        }
                        break;

                    // Posted by the open callback. If the surface is not ready yet, surfaceChanged
                    // starts the preview later.
                    case MSG_START_PREVIEW:
                        if (surfaceReady) startPreview();
                        break;
                    // Every error path ends here: the camera and session are closed before the
                    // text is reported.
                    case MSG_ERROR:
                        closeCamera();
                        if (statusCallback != null) {
                            statusCallback.onCameraError((String) msg.obj);
                        }
                        break;
                    // Posted with a one-second delay when the frames turn dark, so a short dip
                    // that recovers first never shows the tip.
                    case MSG_LOW_LIGHT:
                        if (statusCallback != null) {
                            statusCallback.onLightTip(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // Receives the JPEG. Empty data is an error; otherwise, when a path is set, the free space
        // of external storage is checked against the byte count before saving.
        jpegCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (data == null || data.length <= 0) {
                    handler.sendMessage(handler.obtainMessage(MSG_ERROR, "data为null"));
                } else {
                    if (photoPath != null) {
                        if (FileUtils.getAvailableSize(Environment.getExternalStorageDirectory()) < data.length) {
                            takingPicture = false;
                            handler.sendMessage(handler.obtainMessage(MSG_STORAGE_FULL, false));
                        } else {
                            saveJpeg(data);
                        }
                    }
                }
            }
        };

        this.context = context;
        photoConfig = type;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // The system's scaled touch slop, used to tell a horizontal swipe from a tap.
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
    }


    /**
     * Runs for each preview frame delivered in the shared buffer. After a mode switch it may send
     * the frame out as a bitmap; it then estimates brightness, toggles the low-light tip and
     * returns the buffer to the camera.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // Early frames still go back to the camera, otherwise the buffered callback would stop
        // delivering.
        if (!previewReady) {
            camera.addCallbackBuffer(previewBuffer);
            return;
        }

        if (null != data && previewSize != null) {

            //模式切换后，把当前帧转成位图回调出去
            if(swipeInProgress)
            {
                // Cleared first, so only one frame is converted per switch.
                swipeInProgress = false;
                if(context != null && context instanceof CameraManyQuestionsActivity && searchModeCallback != null)
                {
                    // The allocation holds width×height RGBA pixels, the same size as
                    // previewBitmap, so copyTo fills the bitmap in one call; the finally block
                    // destroys it.
                    Allocation outAllocation = renderYuvToRgb(context, previewSize.width, previewSize.height, data);
                    if(outAllocation != null)
                    {
                        try{
                            if(null == previewBitmap)
                            {
                                previewBitmap = Bitmap.createBitmap(previewSize.width, previewSize.height, Bitmap.Config.ARGB_8888);
                            }
                            outAllocation.copyTo(previewBitmap);
                            searchModeCallback.onSearchModeChanged(currentMode, previewBitmap);
                        }catch (Throwable e)
                        {
                            // On any failure the receiver still gets the mode change, with a null
                            // bitmap.
                            searchModeCallback.onSearchModeChanged(currentMode, null);
                        }finally
                        {
                            outAllocation.destroy();
                        }
                    }else
                    {
                        // A null allocation, from an older platform or a conversion error, is
                        // reported the same way.
                        searchModeCallback.onSearchModeChanged(currentMode, null);
                    }

                }
            }
            //按宽度的1/100为步长采样
            int totalPixel = previewSize.width * previewSize.height;
            // The first width×height bytes of the frame are read as luminance, sampling about
            // every width/100 bytes.
            float step = previewSize.width / 100f;
            int luminance = 0;

            //计算所有采样像素点的亮度和，只取Y分量
            int count = Math.min(totalPixel, data.length);
            // Example: a 1000×500 frame has step 10, so 50,000 bytes are summed; if each is 60,
            // the sum is 3,000,000 and avg = 3,000,000 × 10 / 500,000 = 60.
            for (int i = 0; i < count; i = (int) (i + step)) {
                luminance += data[i] & 0x00FF; //计算亮度和  (byte*) 转换unsigned byte
            }
            //按采样步长折算平均亮度
            int avg = (int) (luminance * step / totalPixel);
            // The lowLight flag makes this a two-state switch. Falling under 70 schedules the tip
            // once; reaching 70 again cancels a pending tip and reports that the light is fine.
            if (avg < 70 && !lowLight) {
                lowLight = true;
                if (!handler.hasMessages(MSG_LOW_LIGHT)) {
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_LOW_LIGHT), 1000);
                }
            } else if (avg >= 70 && lowLight) {
                lowLight = false;
                if (handler.hasMessages(MSG_LOW_LIGHT)) {
                    handler.removeMessages(MSG_LOW_LIGHT);
                }
                if (statusCallback != null) statusCallback.onLightTip(lowLight);
            }
            camera.addCallbackBuffer(previewBuffer);
        }
    }

    /**
     * 用 RenderScript 把 YUV 预览帧转成 RGBA
     */
    public Allocation renderYuvToRgb(Context context, int width, int height, byte[] yuvBytes) {
        // Works only on API 17 and above, and the RenderScript context is created once and kept
        // until release. The input is a one-dimensional byte allocation holding the whole frame,
        // and the output is a width×height RGBA allocation. The intrinsic and the input are
        // destroyed here; the caller must destroy the returned output. Any exception or
        // OutOfMemoryError returns null, as does an older platform.
        try{
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (renderScript == null) {
                    renderScript = RenderScript.create(context);
                }
                RenderScript rs = renderScript;
                ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

                Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs))
                        .setX(yuvBytes.length);
                Allocation in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

                Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs))
                        .setX(width)
                        .setY(height);
                Allocation out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);

                in.copyFrom(yuvBytes);

                yuvToRgbIntrinsic.setInput(in);
                yuvToRgbIntrinsic.forEach(out);
                in.destroy();
                yuvToRgbIntrinsic.destroy();

                return out;
            }
        }catch (OutOfMemoryError | Exception e){

        }
        return null;
    }


    //相机权限获取失败时的提示弹窗
    public void showPermissionDialog() {
        // Only an Activity context can host the dialog. permissionDenied stays true while it
        // shows, so onCameraResume does not reopen the camera. The left button finishes the
        // activity; the right button only clears the flag, so the camera opens again on the next
        // resume.
        if (context instanceof Activity) {
            permissionDenied = true;
            Activity context = (Activity) this.context;
            final CommonDialog dialog = dialogBuilder.create(context);
            dialog.setTitle("温馨提示").setMessage("获取相机权限失败，\r\n请前往系统设置允许示例应用使用相机")
                    .setLeftButton("取消").setRightButton("去设置");
            dialog.setButtonListener(new DialogListener.ButtonListener() {
                @Override
                public void OnLeftButtonClick() {
                    context.finish();
                }

                @Override
                public void OnRightButtonClick() {
                    permissionDenied = false;
                }
            });
            dialog.show();
        }
    }

    /**
     * Asks CameraManager for the camera using this view's activity. The result callback stores the
     * camera and its id, then either posts MSG_START_PREVIEW (status 0 with a camera) or shows the
     * permission dialog through runOnUiThread.
     */
    private void openCamera() {
        CameraManager.getInstance().openCamera((Activity) getContext(), new ResultCallback<CameraManager.OpenResult>() {
            @Override
            public void callback(CameraManager.OpenResult openResult) {
                onCameraOpened(openResult);
            }

            public void onCameraOpened(CameraManager.OpenResult result) {
                // The camera and id are stored even on failure, so camera may be null afterwards.
                camera = result.camera;
                cameraId = result.cameraId;
                if ((result.status == 0) && result.camera != null) {
                    handler.sendEmptyMessage(MSG_START_PREVIEW);
                } else {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPermissionDialog();
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * Receives focus indicator events: onFocusStart, onFocusResult and onFocusHide.
     */
    public void setFocusCallback(CameraCallbacks.CameraStatusCallback callback) {
        focusCallback = callback;
    }

    /**
     * Receives shutter, picture-taken and storage-error events.
     */
    public void setPictreTakenCallback(CameraCallbacks.PhoneLevelCallback2 callback) {
        pictureCallback = callback;
    }

    /**
     * Receives camera-opened, error, light-tip and focus-failed events.
     */
    public void setCameraStatusCallback(CameraCallbacks.ShutterCallback callback) {
        statusCallback = callback;
    }

    /**
     * Receives the mode-switch frame sent from onPreviewFrame.
     */
    public void setCameraSearchModeCallback(CameraCallbacks.FocusCallback callback) {
        searchModeCallback = callback;
    }

    /**
     * Receives the session's level angles, relayed by onPhoneLevelChanged.
     */
    public void setPhoneLevelCallback(CameraCallbacks.PhoneLevelCallback callback) {
        phoneLevelCallback = callback;
    }

    public void setPhotoPath(String path) {
        photoPath = path;
    }


    /**
     * The surface exists but has no size yet; the preview starts from surfaceChanged or
     * MSG_START_PREVIEW.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LOG.debug("surface on created");
        surfaceReady = true;
    }

    /**
     * Also called after later size changes; the previewStarted guard in startPreview makes repeat
     * calls do nothing.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null && surfaceReady) {
            startPreview();
        }
    }

    /**
     * Clearing the guard makes startPreview run the full setup again on the same camera.
     */
    void restartPreview() {
        previewStarted = false;
        startPreview();
    }

    void startPreview() {
        // Needs both the surface and the camera. Any call before both are ready returns, and a
        // later trigger retries.
        if (!surfaceReady || camera == null || previewStarted) {
            return;
        }
        if (surfaceHolder == null) {
            closeCamera();
            handler.obtainMessage(MSG_ERROR, "noSurfaceHolder").sendToTarget();
            return;
        }

        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Message msg = handler.obtainMessage(MSG_ERROR, "setPreviewDisplay, Permission Denied " + e.toString());
            handler.sendMessageDelayed(msg, 1000);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            handler.obtainMessage(MSG_ERROR, "setPreviewDisplay, " + e.toString()).sendToTarget();
            return;
        }
        handler.removeMessages(MSG_ERROR);

        try {
            if (cameraSession != null) {
                cameraSession.release();
            }
        }
        catch (Throwable ignored) {}
        // The new session must exist before configureParameters, which reads its isActive to
        // choose the focus mode.
        cameraSession = new CameraSession(context, photoConfig);
        cameraSession.setListener(this);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        try {
            // A parameter failure is reported, but setup goes on with whatever parameters the
            // driver kept.
            configureParameters();
        } catch (RuntimeException re) {
            handler.obtainMessage(MSG_ERROR, "setparameters").sendToTarget();
        }

        try {
            setCameraOrientation();
        } catch (RuntimeException e) {
            e.printStackTrace();
            handler.obtainMessage(MSG_ERROR, "setCameraOritation").sendToTarget();
            return;
        }

        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            handler.obtainMessage(MSG_ERROR, "startPreview, " + e.toString()).sendToTarget();
            e.printStackTrace();
            return;
        }

        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_START_SESSION, false), 1000);
        }
        // In continuous mode the move callback reports focus; cancelAutoFocus clears any one-shot
        // focus left from before.
        if (focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            setAutoFocusMoveCallback();
            camera.cancelAutoFocus();
        }
        setWillNotDraw(true);

        if (statusCallback != null) {
            statusCallback.onCameraOpened();
        }

        //设置PreviewCallback接受预览帧数据，检测光亮度
        try {
            if (camera != null) {
                camera.setPreviewCallbackWithBuffer(this);
                // Buffer size is pixels × bits per pixel / 8; for a 1280×720 preview in a 12-bit
                // format that is 1280 × 720 × 12 / 8 = 1,382,400 bytes.
                previewBuffer = new byte[previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(camera.getParameters().getPreviewFormat()) / 8];
                camera.addCallbackBuffer(previewBuffer);
            }

        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
        }
        // Frames are ignored for the first second of preview; see onPreviewFrame.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                previewReady = true;
            }
        }, 1000);
        // Marked as started only at the end, so an early return above leaves the flag clear and a
        // later trigger can retry.
        previewStarted = true;

    }

    /**
     * Clears pending errors first, so a queued MSG_ERROR cannot close the camera again and report.
     * It then stops frames and preview, drops the camera reference and releases the session. Each
     * part has its own try, so a failure in the first still releases the session.
     */
    void closeCamera() {
        LOG.debug("close camera!");
        handler.removeMessages(MSG_ERROR);
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                if (!CameraManager.getInstance().isCameraOpen()) {
                    CameraManager.getInstance().releaseCamera();
                }
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cameraSession != null) {
                cameraSession.release();
                cameraSession = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tablets not in portrait keep the driver's orientation. Otherwise the default is 0 for
     * landscape and 90 for portrait, and computeDisplayRotation replaces it whenever it succeeds.
     */
    private void setCameraOrientation() {
        if (DeviceUtils.isTablet()
                && getResources().getConfiguration().orientation != CameraParams.PORTRAIT)
            return;
        Camera.Parameters p = camera.getParameters();
        if (CameraParams.isLandscape()) {
            displayRotation = 0;
            p.set("orientation", "landscape");
        } else {
            displayRotation = 90;
            p.set("orientation", "portrait");
            p.setRotation(90);
        }
        int rotation = computeDisplayRotation();
        if (rotation != -1) {
            displayRotation = rotation;
        }
        camera.setDisplayOrientation(displayRotation);
    }


    /**
     * Combines the camera's mounting angle with the screen rotation, mirroring a front camera.
     * Example: a back camera at 90 with the screen at ROTATION_0 gives (90 − 0 + 360) % 360 = 90;
     * a front camera at 270 gives (360 − 270) % 360 = 90. Any exception returns −1, which the
     * caller treats as keeping the default.
     */
    private int computeDisplayRotation() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int degrees = 0;
            int rotation = windowManager.getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return (360 - ((info.orientation + degrees) % 360)) % 360;
            } else {
                return (info.orientation - degrees + 360) % 360;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }



    //配置相机参数
    private void configureParameters() {
        // Reads the parameters once, changes them, and writes them in one setParameters call; the
        // zoom is then applied again separately.
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        // Focus areas need API 14 and a driver that accepts at least one area.
        focusAreaSupported = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && parameters.getMaxNumFocusAreas() > 0);
        parameters.setPictureFormat(ImageFormat.JPEG);
        zoomSupported = CameraParams.supportsZoom(parameters);
        maxZoom = CameraParams.getMaxZoom(parameters);
        zoomRatios = CameraParams.getZoomRatios(parameters);

        previewSize = CameraParams.choosePreviewSize(parameters, getContext());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        // The picture size is chosen with the already picked preview size passed to CameraParams.
        pictureSize = CameraParams.choosePictureSize(parameters, previewSize);
        if (pictureSize != null)
            try {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            } catch (Exception e) {
                e.printStackTrace();
            }

        //图片质量设为70
        parameters.setJpegQuality(70);

        // A device that lists no flash modes gets flashMode null, which getFlashMode then returns.
        if (parameters.getSupportedFlashModes() != null) {
            parameters.setFlashMode(flashMode);
        } else {
            flashMode = null;
        }
        if (cameraSession.isActive()) {
            setFocusModeIfSupported(parameters, Camera.Parameters.FOCUS_MODE_AUTO);
        } else if (CameraParams.supportsContinuousFocus(parameters)) {
            setFocusModeIfSupported(parameters, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else {
            setFocusModeIfSupported(parameters, Camera.Parameters.FOCUS_MODE_AUTO);
        }

        camera.setParameters(parameters);
        // currentZoom is zeroed first because setZoomLevel returns early when the level equals
        // currentZoom; a saved level 3 would otherwise not reach the new parameters.
        if (zoomSupported && currentZoom != 0) {
            int zoom = currentZoom;
            currentZoom = 0;
            setZoomLevel(zoom);
        }
    }

    /**
     * Sets the mode only when the driver lists it, then reads the mode back; any mismatch clears
     * autoFocusSupported. Null parameters, or a null mode read back, change nothing.
     */
    private void setFocusModeIfSupported(Camera.Parameters parameters, String mode) {
        if (parameters != null) {
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(mode)) {
                parameters.setFocusMode(mode);
            }
            String param = parameters.getFocusMode();
            if (param != null) {
                if (!param.equals(mode)) {
                    autoFocusSupported = false;
                }
            }
        }
    }

    //连续对焦的回调函数
    private void setAutoFocusMoveCallback() {
        // Continuous focus has no tap point, so the view centre is reported. A finished move
        // counts as a successful focus and starts the FOCUS_LOCK_MS window.
        Camera.AutoFocusMoveCallback callback = new Camera.AutoFocusMoveCallback() {
            @Override
            public void onAutoFocusMoving(boolean start, Camera camera) {
                if (start) {
                    focusState = STATE_FOCUSING;
                    if (focusCallback != null) {
                        focusCallback.onFocusStart(true, getWidth() / 2, getHeight() / 2);
                    }
                } else {
                    focusState = STATE_FOCUSED;
                    lastFocusTime = System.currentTimeMillis();
                    if (focusCallback != null) {
                        focusCallback.onFocusResult(getWidth() / 2, getHeight() / 2, true);
                    }
                }
            }
        };
        camera.setAutoFocusMoveCallback(callback);
    }

    /**
     * 返回当前闪光灯的模式
     *
     * @return flashMode
     */
    public String getFlashMode() {
        return flashMode;
    }

    public boolean isAutoFocusSupported() {
        return autoFocusSupported;
    }


    /**
     * Takes the sensor angle in degrees, rounds it to the nearest multiple of 90, and combines it
     * with the camera's mounting angle into previewRotation. Example: 100 rounds to 90, and a back
     * camera at 90 gives (90 + 90) % 360 = 180; 350 rounds to 360 and gives 90. A back camera that
     * reports 0 is treated as 90. Errors keep the stored value.
     */
    public void updateDisplayRotation(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
            return;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            orientation = (orientation + 45) / 90 * 90;
            int rotation;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (info.orientation - orientation + 360) % 360;
            } else {
                if (info.orientation == 0) info.orientation = 90;
                rotation = (info.orientation + orientation) % 360;
            }
            if (rotation != previewRotation) {
                previewRotation = rotation;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 打开或关闭闪光灯
     */
    public void toggleFlash() {
        // Switches between off and torch. flashMode changes only after setParameters succeeds, so
        // a failure leaves the old value.
        try {
            if (camera != null) {
                String flashModeValue = flashMode == Camera.Parameters.FLASH_MODE_OFF ?
                        Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(flashModeValue);
                camera.setParameters(params);
                flashMode = flashModeValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera is closed whenever the surface goes; if closing throws, the host activity is
     * finished.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            surfaceReady = false;
            previewStarted = false;
            closeCamera();
        } catch (Exception e) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Every event first goes to the pinch detector, and multi-finger events are only marked. A
     * single-finger lift that ends neither a pinch nor a swipe focuses on the touched point, then
     * falls through to super.onTouchEvent. All other single-finger events are consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(event);
            }
            if (event.getPointerCount() != 1) {
                multiTouch = true;
                return true;
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    zoomSwiping = false;
                    if (multiTouch) return true;
                    if (!swipeInProgress) {

                        //4.0及以上版本才支持对焦
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            return true;
                        }
                        // Tap focus cancels any running focus, sets the area around the touch,
                        // marks FOCUSING, drops a pending retry, asks the driver to focus and arms
                        // the 6-second timeout.
                        if (camera != null && autoFocusSupported) {
                            touchPoint.x = (int) event.getX();
                            touchPoint.y = (int) event.getY();
                            LOG.debug("x: " + touchPoint.x + "  y:" + touchPoint.y);
                            try {
                                camera.cancelAutoFocus();
                                applyFocusArea((int) event.getX(), (int) event.getY());
                                focusState = STATE_FOCUSING;
                                handler.removeMessages(MSG_FOCUS_RETRY);
                                LOG.debug("focus start");
                                camera.autoFocus(this);
                                handler.sendMessageDelayed(handler.obtainMessage(MSG_FOCUS_END, false), FOCUS_TIMEOUT_MS);
                                if (focusCallback != null) {
                                    focusCallback.onFocusStart(false, touchPoint.x, touchPoint.y);
                                }
                            } catch (Exception e) {
                                LOG.error("exception: " + e.toString());
                            }
                        }
                    }
                } else {
                    // A new gesture resets the pinch and swipe marks.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        multiTouch = false;
                        swipeInProgress = false;
                    }

                    if(context != null && context instanceof CameraManyQuestionsActivity)
                    {
                        //过滤滑动事件
                        final CameraManyQuestionsActivity cameraActivity = (CameraManyQuestionsActivity) context;
                        // Swipes count only on CameraManyQuestionsActivity, and only when it
                        // allows orientation change. A mostly horizontal move beyond the touch
                        // slop switches mode once per gesture: leftward to the next value,
                        // rightward to the previous one.
                        if (event.getAction() == MotionEvent.ACTION_MOVE && cameraActivity.isOrientationChangeSupported()) {
                            multiTouch = false;
                            int deltaY = (int) Math.abs(event.getY() - touchDownY);
                            int deltaX = (int) Math.abs(event.getX() - touchDownX);
                            if (deltaY < deltaX) {
                                if (deltaX > touchSlop) {
                                    if (!zoomSwiping) {
                                        int mode = (event.getX() - touchDownX < 0) ? nextZoomMode(1) : nextZoomMode(-1);
                                        if (mode != currentMode) {
                                            zoomSwiping = true;
                                            currentMode = mode;
                                        }
                                    }
                                    // Set for any horizontal move past the slop, even when the
                                    // mode did not change, so the lift does not start a focus.
                                    swipeInProgress = true;
                                }
                            }
                        }

                    }
                    return true;
                }



            }
        } catch (Exception e) {
        }
        return super.onTouchEvent(event);
    }

    /**
     * Finds currentMode in modeValues and steps by offset, clamped to the ends. Example: with
     * values (10, 20, 30) and current 20, offset 1 gives 30 and −1 gives 10; at 30, offset 1 stays
     * 30. A current value not in the list yields the first value, a single-value list returns
     * currentMode, and null gives 0.
     */
    private int nextZoomMode(int offset) {
        if (modeValues == null) return 0;
        int index = 0;
        for (int i = 0; i < modeValues.length; i++) {
            if (modeValues[i] == currentMode) {
                index = i + offset;
                break;
            }
        }
        if (modeValues.length > 1) {
            if (index < 0) index = 0;
            if (index > modeValues.length - 1) index = modeValues.length - 1;
            return modeValues[index];
        }
        return currentMode;
    }

    /**
     * Maps driver focus coordinates to view pixels: mirror for a front camera, rotate by
     * displayRotation, scale to the view, then shift to its centre. calculateFocusArea uses the
     * inverse of this matrix.
     */
    private Matrix buildTouchMatrix() {
        Matrix matrix = new Matrix();
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // we will also have to flip our coordinates back if front facing
        boolean mirror = (info.facing == CameraInfo.CAMERA_FACING_FRONT);
        matrix.setScale(mirror ? -1 : 1, 1);
        // compensate for current camera orientation
        matrix.postRotate(displayRotation);
        //the native camera driver is expecting coordinates ranging from -1000 to 1000 with 0,0
        // being the center of the preview
        //for both width and height coordinates are mapped linearly
        matrix.postScale(getWidth() / 2000f, getHeight() / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        return matrix;
    }

    /**
     * Maps the touch back to driver coordinates and builds one 100×100 square around it with
     * weight 1000. When the square would leave the ±1000 range, it is shifted rather than cut.
     * Example: for a 1000×2000 view, back camera and displayRotation 90, a tap at (0, 0) maps to
     * (−1000, 1000), and the square is clamped to left −1000, right −900, top 900, bottom 1000.
     */
    private ArrayList<Camera.Area> calculateFocusArea(float x, float y) {
        float[] coords = {x, y};
        Matrix matrix = buildTouchMatrix();
        Matrix matrix2 = new Matrix();
        matrix.invert(matrix2);
        matrix2.mapPoints(coords);
        float centerX = coords[0];
        float centerY = coords[1];
        //define an area around the touch
        Rect rect = new Rect();
        rect.left = (int) centerX - 50;
        rect.right = (int) centerX + 50;
        rect.top = (int) centerY - 50;
        rect.bottom = (int) centerY + 50;
        if (rect.left < -1000) {
            rect.left = -1000;
            rect.right = rect.left + 100;
        } else if (rect.right > 1000) {
            rect.right = 1000;
            rect.left = rect.right - 100;
        }
        if (rect.top < -1000) {
            rect.top = -1000;
            rect.bottom = rect.top + 100;
        } else if (rect.bottom > 1000) {
            rect.bottom = 1000;
            rect.top = rect.bottom - 100;
        }
        ArrayList<Camera.Area> list = new ArrayList<>();
        list.add(new Camera.Area(rect, 1000));
        return list;
    }

    /**
     * zoomRatios holds magnifications in hundredths, so 150 means 1.5×. The current ratio times
     * the gesture factor is snapped to an index. At or below 1× gives 0, and at or above the
     * largest ratio gives maxZoom. Otherwise growing picks the first ratio at or above the target,
     * and shrinking picks the last one at or below it. Example with ratios 100, 120, 150, 200,
     * 300: at index 1 a factor of 1.5 targets 1.8 and picks index 3; at index 3 a factor of 0.7
     * targets 1.4 and picks index 1.
     */
    public void zoomByScale(float scaleFactor) {
        if (camera == null || !zoomSupported) return;
        int newZoom = currentZoom;
        float newRatio = (zoomRatios.get(currentZoom) / 100f) * scaleFactor;
        if (newRatio <= 1) {
            newZoom = 0;
        } else if (newRatio >= (zoomRatios.get(maxZoom) / 100f)) {
            newZoom = maxZoom;
        } else {
            if (scaleFactor > 1) {
                for (int i = currentZoom; i < zoomRatios.size(); i++) {
                    if (zoomRatios.get(i) / 100f >= newRatio) {
                        newZoom = i;
                        break;
                    }
                }
            } else {
                for (int i = currentZoom; i >= 0; i--) {
                    if (zoomRatios.get(i) / 100f <= newRatio) {
                        newZoom = i;
                        break;
                    }
                }
            }
        }
        setZoomLevel(newZoom);
    }

    /**
     * Clamps to 0..maxZoom and returns when nothing changes. currentZoom moves only when
     * setParameters succeeds; either way the focus areas are cleared, the indicator is hidden and
     * the state goes to idle.
     */
    public void setZoomLevel(int level) {
        if (level < 0) level = 0;
        if (level > maxZoom) level = maxZoom;
        if (level == currentZoom) return;
        if (camera != null) {
            final Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported()) {
                parameters.setZoom(level);
                try {
                    camera.setParameters(parameters);
                    currentZoom = level;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                clearFocusAreas();
                if (focusCallback != null) focusCallback.onFocusHide();
                focusState = STATE_IDLE;
            }
        }
    }

    /**
     * Focus and metering areas are written in separate setParameters calls, so a driver that
     * refuses one still gets the other. The second call also carries the focus areas set before
     * it.
     */
    private void applyFocusArea(int x, int y) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        if (focusAreaSupported) {
            parameters.setFocusAreas(calculateFocusArea(x, y));
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                LOG.error("set focus area fail: " + e.toString());
            }
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(calculateFocusArea(x, y));
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                LOG.error("set metering area fail: " + e.toString());
            }
        }
    }

    /**
     * Null areas hand the choice back to the driver. setParameters runs only when at least one
     * kind of area is supported, and an open camera is required.
     */
    public void clearFocusAreas() {
        Camera.Parameters parameters = camera.getParameters();
        boolean dirty = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(null);
            dirty = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(null);
            dirty = true;
        }
        if (dirty) {
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                LOG.error("set parameters failed: " + e.toString());
            }
        }
    }

    /**
     * Capture waits for a fresh focus. A focus under FOCUS_LOCK_MS old is used at once. When no
     * focus is running, a one-shot auto focus starts and onAutoFocus captures on success; when one
     * is already running, its result triggers the capture. Without auto focus the picture is taken
     * at once. On an exception, the flag and a running focus state are reset and a capture is
     * still tried.
     */
    public synchronized void takePicture(boolean forceRotation) {
        this.forceRotation = forceRotation;
        try {
            if (takingPicture) return;
            takingPicture = true;
            if (autoFocusSupported) {
                if (focusState == STATE_FOCUSED && (System.currentTimeMillis() - lastFocusTime) < FOCUS_LOCK_MS) {
                    //已经完成对焦，直接拍照
                    capturePicture();
                } else if (focusState != STATE_FOCUSING) {
                    //重置焦点，回到自动对焦模式并触发对焦
                    camera.cancelAutoFocus();
                    Camera.Parameters parameters = camera.getParameters();
                    setFocusModeIfSupported(parameters, Camera.Parameters.FOCUS_MODE_AUTO);

                    camera.setParameters(parameters);
                    focusState = STATE_FOCUSING;
                    camera.autoFocus(this);
                    // Same 6-second timeout as tap focus; on expiry onAutoFocus(false) drops the
                    // capture and reports the focus failure.
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_FOCUS_END, false), FOCUS_TIMEOUT_MS);
                }
            } else {
                capturePicture();
            }
        } catch (Exception e) {
            takingPicture = false;
            if (focusState == STATE_FOCUSING) {
                focusState = STATE_IDLE;
            }
            LOG.debug("take picture fail: " + e.toString());
            capturePicture();
        }
    }

    /**
     * Sets the JPEG rotation, mutes the shutter where the camera allows it, and removes every
     * preview callback so no frame is analysed during capture. It then takes the picture with only
     * the JPEG callback. Any exception clears takingPicture.
     */
    private synchronized void capturePicture() {
        pictureCallback.onShutter();
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Landscape uses 180 only when the display is at 180, and 0 otherwise. Portrait uses
            // 90 when forced, and the sensor-based previewRotation otherwise.
            if (CameraParams.isLandscape()) {
                parameters.setRotation(displayRotation == 180 ? 180 : 0);
            } else {
                final int orientation = forceRotation ? 90 : previewRotation;
                parameters.setRotation(orientation);
            }
            camera.setParameters(parameters);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                CameraInfo info = new CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                try {
                    // canDisableShutterSound is an API 17 field; NoSuchFieldError is caught in
                    // case it is absent at run time.
                    if (info.canDisableShutterSound) {
                        camera.enableShutterSound(false);
                    }
                } catch (NoSuchFieldError e) {
                    LOG.error("shut down sound fail: " + e.toString());
                }
            }

            // For one device model, matched by Build.MODEL, the flash is forced off before
            // capture.
            if ("SM-N9002".equals(Build.MODEL)) {
                parameters.setFlashMode("off");
                camera.setParameters(parameters);
            }

            camera.setPreviewCallbackWithBuffer(null);
            camera.setPreviewCallback(null);
            camera.setOneShotPreviewCallback(null);


            camera.takePicture(null, null, jpegCallback);
        } catch (Exception e) {
            takingPicture = false;
            LOG.error("take picture fail: " + e.toString());
        }
    }

    /**
     * Decodes, crops and re-encodes the JPEG in a TaskRunner task. A one-element boolean array
     * carries the result to the second task, which turns it into MSG_STOP_PREVIEW or MSG_ERROR on
     * the handler.
     */
    private void saveJpeg(final byte[] data) {
        final boolean[] saved = new boolean[1];
        TaskRunner.execute(new Task() {
            @Override
            public void work() {
                Bitmap bitmap = BitmapUtils.decodeBitmap(data, ScreenUtils.getScreenWidth(),ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(122));
                // If decoding gives no bitmap, the original bytes are saved unchanged.
                if (bitmap == null) {
                    saved[0] = FileUtils.saveBytes(photoPath, data);
                } else {
                    Bitmap dstBitmap = null;
                    try {
                        Matrix matrix = new Matrix();
                        int width,height;
                        //按预览区域比例裁剪，横向图片旋转90度
                        if(bitmap.getWidth() > bitmap.getHeight()){
                            width = bitmap.getWidth() * (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(122)) /ScreenUtils.getScreenHeight();
                            height = bitmap.getHeight();
                            matrix.setRotate(90f, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                        }else{
                            width = bitmap.getWidth();
                            height = bitmap.getHeight() * (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(122)) /ScreenUtils.getScreenHeight();
                        }
                        dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                        //以质量80压缩后保存
                        byte[] bytes = BitmapUtils.compressBitmap(dstBitmap, 80);
                        saved[0] = FileUtils.saveBytes(photoPath, bytes);
                    } catch (OutOfMemoryError e) {
                        saved[0] = FileUtils.saveBytes(photoPath, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Both bitmaps are recycled whatever happened.
                        bitmap.recycle();
                        if (dstBitmap != null) dstBitmap.recycle();
                    }
                }
            }
        }, new Task() {
            @Override
            public void work() {
                if (saved[0]) {
                    handler.sendMessage(handler.obtainMessage(MSG_STOP_PREVIEW, false));
                } else {
                    handler.sendMessage(handler.obtainMessage(MSG_ERROR, "data为null"));
                }
            }
        });
    }

    /**
     * Opens the camera unless the permission dialog is showing; the preview then starts through
     * MSG_START_PREVIEW or surfaceChanged.
     */
    public void onCameraResume() {
        LOG.debug("camera on resume");

        if (!permissionDenied) {
            openCamera();
        }
    }

    /**
     * Resets focus and flash so the next open starts with the flash off, clears the preview guard,
     * and closes the camera.
     */
    public void onCameraPause() {
        LOG.debug("camera on pause");
        focusState = STATE_IDLE;
        flashMode = Camera.Parameters.FLASH_MODE_OFF;
        previewStarted = false;
        closeCamera();
    }

    /**
     * Closes and then opens the camera, like a pause followed by a resume, but keeps the flash
     * mode and focus state.
     */
    public void reopenCamera() {
        previewStarted = false;
        closeCamera();
        if (!permissionDenied) {
            openCamera();
        }
    }

    //聚焦的回调方法
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The driver's answer to every one-shot focus; MSG_FOCUS_END also calls it on timeout. The
        // pending timeout is dropped first, so it cannot fire after a real answer.
        if (handler != null) {
            handler.removeMessages(MSG_FOCUS_END);
        }
        if (success) {
            // Success starts the FOCUS_LOCK_MS window and, if a capture is waiting, takes it now.
            focusState = STATE_FOCUSED;
            lastFocusTime = System.currentTimeMillis();
            if (takingPicture) {
                capturePicture();
            }
            focusFailCount = 0;
        } else {
            if (takingPicture) {
                //焦点失败，回到预览界面
                takingPicture = false;
                if (statusCallback != null) {
                    statusCallback.onFocusFailed();
                }
            }
            // A failure counts toward maxFocusFailures and blocks session focus until
            // MSG_FOCUS_RETRY returns the state to idle one second later.
            focusState = STATE_FAILED;
            focusFailCount++;
            //回到空闲状态
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(MSG_FOCUS_RETRY, false), 1000);
            }
        }
        // The result is shown at the last tap point, or at the view centre for session-started
        // focus.
        if (focusCallback != null) {
            focusCallback.onFocusResult(touchPoint.x, touchPoint.y, success);
        }

    }

    @Override
    public void onFocusCancel() {
        //正在拍照时不取消聚焦，只清除拍照标记
        if (takingPicture) {
            takingPicture = false;
            return;
        }
        // Outside a capture, the running focus is cancelled, the counters are reset and the
        // indicator is hidden.
        focusState = STATE_IDLE;
        focusFailCount = 0;
        try {
            if (camera != null) {
                camera.cancelAutoFocus();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (focusCallback != null) {
            focusCallback.onFocusHide();
        }
    }

    //启动或重置对焦
    @Override
    public void onFocusStart() {
        //正在拍照时不启动聚焦
        if (takingPicture) {
            return;
        }
        //若自动聚焦不支持，不启动聚焦动画
        if (!autoFocusSupported) return;
        //聚焦失败次数达到上限
        if (focusFailCount >= maxFocusFailures) {
            if (statusCallback != null) {
                statusCallback.onFocusFailed();
            }
            // The count restarts after the report, so the next report comes only after another
            // three failures.
            focusFailCount = 0;
        }

        try {
            // Session focus runs only from the idle state, so it never interrupts a tap focus or
            // cuts short the one-second wait after a failure. It focuses on the view centre with
            // the same 6-second timeout as tap focus.
            if (camera != null && focusState == STATE_IDLE) {
                LOG.debug("start focus");
                if (focusAreaSupported) {
                    clearFocusAreas();
                }
                focusState = STATE_FOCUSING;
                touchPoint.x = getWidth() / 2;
                touchPoint.y = getHeight() / 2;
                camera.cancelAutoFocus();
                camera.autoFocus(this);
                if (handler != null) {
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_FOCUS_END, false), FOCUS_TIMEOUT_MS);
                }
                if (focusCallback != null) {
                    focusCallback.onFocusStart(true, getWidth() / 2, getHeight() / 2);
                }
            }
        } catch (RuntimeException re) {
            // A driver error leaves the state idle, so the next request can try again.
            if (focusState == STATE_FOCUSING) {
                focusState = STATE_IDLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhoneLevelChanged(float rollAngle, float sightAngle, float absRollAngle) {
        // Passes the session's level angles on unchanged.
        if (phoneLevelCallback != null) {
            phoneLevelCallback.onPhoneLevelChanged(rollAngle, sightAngle, absRollAngle);
        }
    }

    private android.view.View takeView;

    /** The screen's shutter button; a preview that is ready lets it take a picture. */
    public void setTakeView(android.view.View view) {
        takeView = view;
    }

    /** The screen stops: the camera is closed for others until the next resume. */
    public void stopPreview() {
        // Also turns the flash mode back to off and the focus state to idle, as onCameraPause
        // does.
        onCameraPause();
    }

    /** The screen goes: the camera is closed and no message is left waiting. */
    public void release() {
        // Closes the camera first, then drops every pending message and posted runnable, so no
        // delayed message touches the closed camera. The RenderScript context kept by
        // renderYuvToRgb is destroyed last.
        closeCamera();
        handler.removeCallbacksAndMessages(null);
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    public void handlePermissionDenied() {
        // Shows the same dialog, which also sets permissionDenied.
        showPermissionDialog();
    }

    /** In a split window the surface size changes, so the preview starts again on it. */
    public void refreshForMultiWindow() {
        if (camera != null) {
            camera.stopPreview();
            // restartPreview clears the guard, so the full setup runs again, including a new
            // session and fresh parameters.
            restartPreview();
        }
    }

    /**
     * Recomputes the display orientation for the open camera; a driver error is logged and the
     * previous orientation stays.
     */
    public void updatePreviewOrientation() {
        if (camera == null) return;
        try {
            setCameraOrientation();
        } catch (RuntimeException e) {
            LOG.error("update orientation fail: " + e);
        }
    }
}
