/*
 * Runs a full-screen camera page that photographs a handwritten assignment for one lesson and
 * submits it. onCreate validates the HandParam extra and picks a layout, onResume configures and
 * starts the camera view, and the shutter button captures; onPictureTaken then enters preview mode
 * through setUploading(true), after which the same button starts submission. Submission re-decodes
 * and re-saves the photo on SaveUploadTask, uploads it, then posts the returned picture id with
 * elapsed study time, finishing with RESULT_OK on success. The flags uploading, loading, paused
 * and captureState are shared by the callbacks and decide which taps and back presses are
 * honoured. Device orientation is snapped to multiples of 90 degrees and written to
 * CameraSettings.rotation.
 */
package com.syronix.xiaolusuyang.hand;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.Request;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.camera.CameraSettings;
import com.syronix.suyang.camera.core.RotateAnimImageView;
import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.ResponseError;
import com.baidu.homework.base.ConfigLoader;
import com.baidu.homework.common.net.model.v1.WebBundleRequestInput;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.PhotoUploader;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.utils.BitmapUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.ui.util.ScreenUtils;
import com.baidu.homework.common.utils.BitmapUtils;
import com.baidu.homework.common.utils.device.CameraCompat;
import com.baidu.homework.common.utils.screen.ScreenCompat;
import com.syronix.yike.study.stat.EventTracker;
import com.baidu.homework.livecommon.log.LogBuilder;
import com.baidu.homework.livecommon.net.NetRequestHelper;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.upload.UploadHelper;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.camel.CamelConfig;
import com.syronix.camel.ZybCameraView;
import com.syronix.common.logger.Logger;
import com.syronix.task.TaskExecutor;
import com.syronix.xiaolusuyang.ocr.OcrHelper;
import com.syronix.xiaolusuyang.stat.StatEvents;
import com.dradenor.trace.SLogTimeTraceFactory;
import com.dradenor.trace.TimeTrace;
import com.dradenor.yayaxiezi.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手写作业拍照提交页
 */
public class WriteHandCameraActivity extends ZybBaseActivity implements ZybCameraView.FocusListener, ZybCameraView.TakePictureListener, ZybCameraView.CameraListener, ZybCameraView.PreviewListener, ZybCameraView.BlurPreviewCallback, ZybCameraView.DeviceMoveCallback, ZybCameraView.TouchMoveListener, ZybCameraView.StatisticsCallback {
    /**
     * Reuses the logger held by OcrHelper, so this page and OcrHelper log through one instance.
     */
    static Logger logger = OcrHelper.logger;

    /**
     * Default only; onCreate overwrites it with the pad or phone layout before setContentView.
     */
    protected int layoutRes = R.layout.activity_write_hand_camera;

    private ZybCameraView cameraView = null;
    private com.syronix.suyang.camera.core.RotateAnimImageView backButton;
    private com.syronix.suyang.camera.core.RotateAnimImageView levelGuide = null;
    private com.syronix.suyang.camera.core.RotateAnimImageView flashButton;
    private ImageView previewImage;
    private View loadingView;
    private ImageView takePictureButton;
    private ImageView loadingImage;
    /**
     * Checked together with the capture interval in takePicture; while false no capture is
     * started.
     */
    private boolean captureEnabled = true;
    /**
     * Counter-rotation for the UI computed by updateUiRotation; takePicture also derives
     * cameraRotation from it.
     */
    int uiRotation = 0;
    private OrientationEventListener orientationListener = null;
    private HandParam handParam;
    private long startTime;
    private PhotoType photoType = PhotoType.WRITE_HAND;
    private long captureStartTime = 0;
    /**
     * True from onPictureTaken until back is pressed in preview; while true the shutter button
     * submits instead of capturing.
     */
    private boolean uploading = false;
    /**
     * True between showLoading and hideLoading, i.e. during save, upload and submit; blocks both
     * the button and back.
     */
    private boolean loading = false;
    private boolean lowLight = false;
    /**
     * -1 means no orientation has been applied yet, which forces onOrientationChange to accept the
     * first reading.
     */
    private int screenRotation = -1;
    private int cameraRotation = 0;
    /**
     * Shared stopwatch restarted at the end of each stage, so captureDuration, uploadDuration and
     * submitDuration each cover only their own stage.
     */
    private long stepStartTime = 0;
    //图片压缩保存耗时
    private long captureDuration = 0;
    //上传照片耗时
    private long uploadDuration = 0;
    //提交答案耗时
    private long submitDuration = 0;
    /**
     * Holds the uploaded picture id once submitAnswer runs; cleared on each new capture and on
     * submit errors, and sent as pUrl by reportStatus.
     */
    private String pictureUrl = "";

    // 拍照状态机，当前状态值(0:打开activity 1:相机已启动 2:拍照中 3:拍照完成并展示预览 4:拍照处理完成 5:拍照失败 6:activity销毁)
    private int captureState = -1;
    /**
     * Number of preview frames still to be logged; onResume resets it to 10.
     */
    private int previewFramesLeft = 5;

    /**
     * Holder class: the trace is created when the class is first touched, which happens in
     * takePicture.
     */
    public static class TimeTraceHolder {
        private static final TimeTrace trace = SLogTimeTraceFactory.countByMilliseconds("old");
    }

    /**
     * Keeps the request object returned by NetRequestHelper.request for the latest submission.
     */
    private Request<String> submitRequest = null;

    /**
     * Requires a serializable HandParam under INPUT_HAND_PARAM with a nonzero lesson id; otherwise
     * it toasts and finishes before any view exists. Each of the three return paths calls
     * ActivityAgent.onTrace with false, closing the trace opened at the top.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("INPUT_HAND_PARAM")) {
            handParam = (HandParam) intent.getSerializableExtra("INPUT_HAND_PARAM");
            if (handParam == null || handParam.getLessonId() == 0) {
                ToastUtils.showToast(getText(R.string.camera_page_data_error));
                finish();
                ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onCreate", false);
                return;
            }
            logger.e("camera", "" + handParam.toString());
        } else {
            ToastUtils.showToast(getText(R.string.camera_page_param_error));
            finish();
            ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onCreate", false);
            return;
        }

        // Moves to state 0 only after the parameters have been validated.
        captureState = 0;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Compat mode selects camera mode 1, otherwise 0; this is set before setContentView
        // inflates the camera view.
        if (CameraCompat.INSTANCE.isCompatModeEnabled()) {
            CameraSettings.setCameraMode(1);
        } else {
            CameraSettings.setCameraMode(0);
        }
        // Tablets are locked to landscape with the pad layout, phones to portrait; the same isPad
        // check later decides decode size and cropping in SaveUploadTask.
        if (DimenUtil.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layoutRes = R.layout.activity_write_hand_camera_pad;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            layoutRes = R.layout.activity_write_hand_camera;
        }
        setContentView(layoutRes);

        cameraView = findViewById(R.id.zyb_camera_view);
        // Same file that onPictureTaken reads back and startSubmit hands to SaveUploadTask;
        // initCamera sets it again on each resume.
        cameraView.setPhotoPath(PhotoFiles.getPhotoFile(photoType).getAbsolutePath());
        logger.e("camera", "photo file path:" + PhotoFiles.getPhotoFile(photoType).getAbsolutePath());

        bindViews();

        // Forwards raw sensor degrees to onOrientationChange; enabled in onResume and disabled in
        // onStop and onDestroy.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                onOrientationChange(orientation);
            }
        };
        setSwapBackEnabled(false);
        // Start of this visit; submitAnswer adds the seconds since then to the duration carried in
        // HandParam.
        startTime = System.currentTimeMillis();
        EventTracker.track(StatEvents.PAGE_SHOW, "lesson_id", "" + handParam.getLessonId());
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onCreate", false);
    }

    /**
     * Runs on every onResume: registers this activity for each of the eight camera callbacks it
     * implements, requests a 1200x1600 JPEG at quality 90, starts the camera through
     * cameraView.onResume and sets captureState to 1.
     */
    private void initCamera() {
        this.cameraView.setFacing(0);
        this.cameraView.forcePortraitCapture(true);
        this.cameraView.setFocusListener(this);
        this.cameraView.setTakePictureListener(this);
        this.cameraView.setCameraListener(this);
        this.cameraView.setPreviewListener(this);
        this.cameraView.setBlurPreviewCallback(this);
        this.cameraView.setDeviceMoveCallback(this);
        this.cameraView.setPhotoPath(PhotoFiles.getPhotoFile(this.photoType).getAbsolutePath());
        this.cameraView.setTouchMoveListener(this);
        this.cameraView.setStatisticsCallback(this);
        this.cameraView.setRadicalCaptureMode(true);
        this.cameraView.setRotateBeforeWriteToFile(true);

        // A failure while building the config is only printed; the camera is still started below.
        try {
            DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(getApplicationContext());
            logger.e("camera", metrics.heightPixels +", "+metrics.widthPixels);
            CamelConfig.Builder config = new CamelConfig.Builder()
                .jpegQuality(90)
                .pictureWidth(1200)
                .pictureHeight(1600);
            CamelConfig conf = config.build();
            this.cameraView.setCamelConfig(conf);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.cameraView.onResume();
        this.captureState = 1;
        logger.e("camera", "是否支持闪光灯：" + cameraView.isSupportFlash());
        // The flash button is shown only when the camera reports flash support.
        this.flashButton.setVisibility(cameraView.isSupportFlash() ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the camera only on Android N (API 24) and later, and only once the view exists.
     */
    private void resetCameraIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && cameraView != null) {
            cameraView.resetCamera();
        }
    }

    /**
     * When ScreenCompat needs adapting, the sensor path is fed 0 degrees and the UI rotation
     * recomputed. When orientation fixing is needed and the new orientation equals
     * CameraSettings.orientation, the rotation is reapplied and the camera restarted, returning
     * captureState to 1.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (ScreenCompat.needAdapt()) {
            if (orientationListener != null) {
                // Calling the listener directly treats the device as upright; from screenRotation
                // -1 this sets rotation to (0+45)/90*90 = 0.
                orientationListener.onOrientationChanged(0);
            }
            updateUiRotation();
        }

        resetCameraIfNeeded();

        if (ScreenUtils.needFixOrientation()) {
            if (config.orientation == CameraSettings.orientation) {
                onOrientationChange(config.orientation);
                if (cameraView != null) {
                    cameraView.onResume();
                    captureState = 1;
                }
            }
        }
    }

    /**
     * Marks state 6 and stops orientation updates so no rotation work runs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        captureState = 6;
        logger.e("old", "NewYKCameraActivity.onDestroy is called.");
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Only status 2 (success) sends the three stage durations; other statuses send empty strings.
     * Status 1 is sent when submission starts and 3 on any failure, with the stage's error code.
     */
    private void reportStatus(int status, int code) {
        String dTime = status == 2 ? String.valueOf(captureDuration) : "";
        String uTime = status == 2 ? String.valueOf(uploadDuration) : "";
        String cTime = status == 2 ? String.valueOf(submitDuration) : "";
        EventTracker.track(StatEvents.SUBMIT_RESULT,
            "lesson_id", "" + handParam.getLessonId(),
            "status", "" + status,
            "code", "" + code,
            "dTime", dTime,
            "uTime", uTime,
            "cTime", cTime,
            "pUrl", pictureUrl
        );
    }

    private void bindViews() {
        takePictureButton = (ImageView) findViewById(R.id.iv_write_ocr_take_pic);
        // Captures while not uploading; once a photo is previewed the tap submits, and a tap
        // during loading is ignored so no second upload starts.
        takePictureButton.setOnClickListener(v -> {
            if (!uploading) {
                EventTracker.track(
                    StatEvents.TAKE_PICTURE_CLICK,
                    "lesson_id", "" + handParam.getLessonId()
                );
                takePicture();
            } else {
                if (loading) {
                    logger.e("camera", "正在加载中，不可提交，return");
                } else {
                    reportStatus(1, 0);
                    startSubmit();
                }
            }
        });

        backButton = (com.syronix.suyang.camera.core.RotateAnimImageView) findViewById(R.id.iv_ocr_camera_back);
        backButton.setOnClickListener(this::onBackClicked);

        flashButton = (com.syronix.suyang.camera.core.RotateAnimImageView) findViewById(R.id.ll_write_ocr_flash);
        flashButton.setOnClickListener(this::onFlashClicked);

        levelGuide = (com.syronix.suyang.camera.core.RotateAnimImageView) findViewById(R.id.cacmq_level_guide);

        // Runs before any orientation reading, so CameraSettings.rotation receives the initial -1
        // here.
        applyRotationToCamera();

        previewImage = (ImageView) findViewById(R.id.iv_ocr_upload_new_pic);
        previewImage.setVisibility(View.GONE);

        loadingView = findViewById(R.id.fl_ocr_camera_loading);
        loadingView.setVisibility(View.GONE);
        loadingImage = (ImageView) findViewById(R.id.iv_ocr_camera_upload_loading);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * After toggling, mode 0 in low light shows the blinking prompt animation; any other case
     * stops it and shows the static icon.
     */
    private void onFlashClicked(View v) {
        if (cameraView != null) {
            cameraView.toggleFlashMode();
            if (cameraView.getFlashMode() == 0 && lowLight) {
                showFlashAnimation();
            } else {
                resetFlashState();
            }
        }
    }

    /**
     * Loading is shown before the task starts so the loading flag already blocks repeat taps and
     * back presses during save, upload and submit.
     */
    private void startSubmit() {
        showLoading();

        String wholePicPath = PhotoFiles.getPhotoFile(photoType).getAbsolutePath();
        TaskExecutor.execute(new SaveUploadTask(), wholePicPath);
    }

    private void showLoading() {
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.write_anim_ocr_loading);
        loadingImage.clearAnimation();
        loadingImage.setAnimation(operatingAnim);
        takePictureButton.setImageResource(R.drawable.write_ic_ocr_upload_down);
    }

    /**
     * Called on every failure path and on success; uploading stays true, so the preview remains
     * and the next tap retries submission.
     */
    private void hideLoading() {
        loading = false;
        loadingImage.clearAnimation();
        loadingView.setVisibility(View.GONE);
        takePictureButton.setImageResource(R.drawable.write_ic_ocr_upload);
    }

    /**
     * Started with the raw photo path; doInBackground writes the processed WRITE_HAND_HANDLE file
     * and onPostExecute, on the main thread, uploads it.
     */
    public class SaveUploadTask extends AsyncTask<String, Object, String> {
        SaveUploadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Start of the save stage measured into captureDuration.
            stepStartTime = System.currentTimeMillis();
        }

        @Override
        public String doInBackground(String... params) {
            String imgPath = params[0];
            logger.e("camera", imgPath + "");

            Bitmap bitmap = null;
            // Tablets pass Integer.MAX_VALUE where phones pass 1500; both pass 2000 as the second
            // size argument.
            if (DimenUtil.isPad(WriteHandCameraActivity.this)) {
                bitmap = BitmapUtil.decodeFile(new File(imgPath), Integer.MAX_VALUE,
                        2000);
            } else {
                bitmap = BitmapUtil.decodeFile(new File(imgPath), 1500,
                        2000);
            }
            if (bitmap == null) {
                logger.e("camera", "");
                return null;
            }
            // Centre-crops tablet shots to width = 3/4 of height. Example: 2667x2000 gives
            // ratioHeight 1500 and left (2667-1500)/2 = 583, yielding 1500x2000; images no wider
            // than ratioHeight are kept whole.
            if (DimenUtil.isPad(WriteHandCameraActivity.this)) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int ratioHeight = height * 3 / 4;
                if (width > ratioHeight) {
                    int left = (width - ratioHeight) / 2;
                    int top = 0;
                    logger.e("camera", new LogBuilder("")
                            .put("width", width).put("height", height)
                            .put("", left).put("", top).put("", ratioHeight)
                            .put("", height).build());
                    bitmap = Bitmap.createBitmap(bitmap, left, top, ratioHeight, height);
                }
            }
            File uploadFile = PhotoFiles.getPhotoFile(PhotoType.WRITE_HAND_HANDLE);
            // Writes the processed image to the WRITE_HAND_HANDLE file, with 90 passed as the
            // quality.
            BitmapUtil.saveBitmap(bitmap, uploadFile, 90);
            logger.e("camera", uploadFile.getAbsolutePath() + "" + ", width = " + bitmap.getWidth() + ", height = " + bitmap.getHeight() + ", length = " + uploadFile.length()/1024 + "");
            // Covers decode, crop and save since onPreExecute, then restarts the stopwatch for the
            // upload stage.
            captureDuration = System.currentTimeMillis() - stepStartTime;
            stepStartTime = System.currentTimeMillis();

            // A missing or empty file returns null, which onPostExecute reports as a save failure.
            if (uploadFile.exists() && uploadFile.length() > 0) {
                return uploadFile.getAbsolutePath();
            } else {
                return null;
            }
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            new UploadHelper();

            // Each failing stage reports status 3 with its own OcrHelper code: save, network, then
            // upload.
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showToast(getString(R.string.tips_picture_save_error));
                hideLoading();
                reportStatus(3, OcrHelper.saveErrorCode);
            } else {
                if (NetworkUtils.isNetworkConnected()) {
                    // The uploader is given the WRITE_HAND_HANDLE photo type, which names the file
                    // just written, and calls onUploaded with the result.
                    new PhotoUploader().upload(WriteHandCameraActivity.this, PhotoType.WRITE_HAND_HANDLE,
                            this::onUploaded
                    );
                } else {
                    ToastUtils.showToast(getString(R.string.tips_network_error));
                    hideLoading();
                    reportStatus(3, OcrHelper.networkErrorCode);
                }
            }
        }

        /**
         * A null Picture is treated as a failed upload; otherwise the upload time is recorded and
         * the returned pid is submitted.
         */
        private void onUploaded(Picture uploadData) {
            if (uploadData != null) {
                uploadDuration = System.currentTimeMillis() - stepStartTime;
                stepStartTime = System.currentTimeMillis();
                logger.e("upload", "callback upload " + "pid=[" + uploadData.pid + "] width=[" + uploadData.width + "] height=[" + uploadData.height + "]");
                submitAnswer(uploadData.pid);
            } else {
                reportStatus(3, OcrHelper.uploadErrorCode);
                hideLoading();
                ToastUtils.showToast(getString(R.string.tips_picture_upload_error));
                logger.e("upload", "callback upload " + " submit upload data==null");
            }
        }
    }

    /**
     * Entering preview hides the level guide, framing borders, reminder and flash button, switches
     * flash mode 2 off with one toggle and resets its icon, pauses the camera and shows the
     * preview image. Leaving preview reverses this and resumes the camera.
     */
    private void setUploading(boolean isUploading) {
        uploading = isUploading;
        if (isUploading) {
            levelGuide.setVisibility(View.GONE);
            if (cameraView.getFlashMode() == 2) {
                cameraView.toggleFlashMode();
                if (flashAnimation != null) {
                    flashAnimation.stop();
                }
                flashButton.setImageResource(R.drawable.write_ic_ocr_light_off);
            }
        }
        findViewById(R.id.iv_write_ocr_border1).setVisibility(uploading ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_write_ocr_border2).setVisibility(uploading ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_write_ocr_border3).setVisibility(uploading ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_write_ocr_border4).setVisibility(uploading ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_write_ocr_reminder).setVisibility(uploading ? View.GONE : View.VISIBLE);
        previewImage.setVisibility(uploading ? View.VISIBLE : View.GONE);
        if (uploading) {
            flashButton.setVisibility(View.GONE);
        } else {
            flashButton.setVisibility(cameraView.isSupportFlash() ? View.VISIBLE : View.GONE);
        }

        if (uploading) {
            cameraView.onPause();
            takePictureButton.setImageResource(R.drawable.write_ic_ocr_upload);
        } else {
            cameraView.onResume();
            takePictureButton.setImageResource(R.drawable.write_bg_ocr_take_btn);
        }
        if (!uploading) {
            renderRotation(uiRotation);
        }
    }

    private void renderRotation(int rotation) {
    }

    /**
     * Loaded once by showFlashAnimation and reused; stopped by resetFlashState and by
     * setUploading.
     */
    AnimationDrawable flashAnimation;

    private void resetFlashState() {
        if (flashAnimation != null) {
            flashAnimation.stop();
        }
        updateFlashIcon();
    }

    /**
     * Publishes the current snapped rotation to the shared camera settings.
     */
    private void applyRotationToCamera() {
        CameraSettings.rotation = screenRotation;
    }

    /**
     * getRotation returns 0 to 3, so times 90 gives degrees. Example: display 0 and screenRotation
     * 90 give (0+90)%360 = 90, then (360-90)%360 = 270. On an exception the previous uiRotation is
     * kept.
     */
    private void updateUiRotation() {
        try {
            int screenRotation = getWindowManager().getDefaultDisplay().getRotation() * 90;
            uiRotation = (screenRotation + this.screenRotation) % 360;
            uiRotation = (360 - uiRotation) % 360;
        } catch (Exception e) {
            // ignore
        }
        logger.e("old", "renderUI is called, uiRotation="+uiRotation);
        renderRotation(uiRotation);
    }

    /**
     * Applies hysteresis: the change must exceed 60 degrees, measured around the circle, before
     * the rotation snaps. From 0, a reading of 50 or 330 is ignored, 70 gives (70+45)/90*90 = 90,
     * and 290 gives 270. The % 360 maps 355 to (400/90)*90 = 360 and then 0.
     */
    void onOrientationChange(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
        int diff = Math.abs(orientation - screenRotation);
        diff = diff > 180 ? 360 - diff : diff;
        if (diff > 60 || screenRotation == -1) {
            int temp = (orientation + 45) / 90 * 90;
            temp = temp % 360;
            if (temp != screenRotation) {
                screenRotation = temp;
                CameraSettings.rotation = screenRotation;

                updateUiRotation();
            }
        }
    }

    /**
     * Fixed minimum gap of 2000 ms between captures.
     */
    private long getCaptureInterval() {
        return 2000;
    }

    long lastCaptureTime;

    /**
     * Ignored while paused or while a photo is being shown (state 3), and when less than 2000 ms
     * have passed since the last accepted capture. A positive uiRotation is turned into its
     * complement, e.g. 270 gives cameraRotation 90.
     */
    void takePicture() {
        if (paused) return;
        cameraRotation = uiRotation;
        if (cameraRotation > 0) {
            cameraRotation = 360 - cameraRotation;
        }
        if (captureState == 3) {
            ToastUtils.showToast(getString(R.string.tips_picture_is_taking));
            return;
        }
        // Cleared so a later report does not carry the previous picture id.
        pictureUrl = "";
        long ellipse = getCaptureInterval();
        if (captureEnabled && Math.abs(System.currentTimeMillis()- lastCaptureTime) >= ellipse) {
            lastCaptureTime = System.currentTimeMillis();

            TimeTraceHolder.trace.start();
            TimeTraceHolder.trace.step("takePicture");
            if (cameraView != null) {
                captureStartTime = System.currentTimeMillis();
                cameraView.captureImage();
                // State 2 is what onCameraError checks before showing its toast.
                captureState = 2;
            }
        }
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onStart", false);
    }

    /**
     * Each resume logs up to 10 preview frames, rebuilds the camera through initCamera, snaps
     * rotation to upright before enabling the sensor, then recomputes the UI rotation.
     */
    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onResume", true);
        super.onResume();

        paused = false;
        previewFramesLeft = 10;
        initCamera();
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(0);
            orientationListener.enable();
        }
        updateUiRotation();
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onResume", false);
    }

    boolean paused;

    /**
     * State 3 is advanced to 4 so takePicture's state-3 check does not keep blocking captures
     * after the page returns; paused makes takePicture return early until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        logger.e("old", "activity on pause");

        if (cameraView != null) {
            cameraView.onPause();
        }

        if (captureState == 3) {
            captureState = 4;
        }

        paused = true;
    }

    /**
     * Stops orientation updates while the page is not visible; onResume enables them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        logger.e("old", "CameraManyQuestionsActivity.onStop is called.");
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onFocusStart(boolean start, float x, float y) {
        logger.e("old", "onFocusStart, x="+x + ""+y+",width=" + cameraView.getWidth()+",height=" + cameraView.getHeight());
    }

    @Override
    public void onFocusEnd(boolean success, float x, float y) {
        logger.e("old", "onFocusEnd, x="+x+""+y + ",success=" + success);
    }

    @Override
    public void onStatistics(String errorCode, String... extraMessage) {

    }

    @Override
    public void onTouchMove(int value) {

    }

    /**
     * Plays the shutter effect on the shutter_cover frame of the current layout.
     */
    @Override
    public void onShutter() {
        OcrHelper.playShutterAnim(this, (FrameLayout)findViewById(com.dradenor.airclass.R.id.shutter_cover));
    }

    /**
     * Logs the time since captureStartTime, enters preview mode, then decodes the saved photo file
     * at inSampleSize 1 into the preview image. Decode errors are only logged, and the state ends
     * at 4.
     */
    @Override
    public void onPictureTaken(byte[] byteArr) {
        long costTime = System.currentTimeMillis() - captureStartTime;
        captureStartTime = 0;
        logger.e("old", "picture cost: " + costTime);

        TimeTraceHolder.trace.step("onPictureTaken");
        captureState = 3;
        setUploading(true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        try {
            Bitmap bitmap = BitmapUtils.decodeFile(PhotoFiles.getPhotoFile(photoType).getAbsolutePath(),
                    opts, 3);
            previewImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            logger.e("camera", e + "");
        }
        if (captureState == 3) {
            captureState = 4;
        }
    }

    /**
     * Marks state 5; only error code 2 shows a toast.
     */
    @Override
    public void onPictureTakeFailed(int errorCode, String msg) {
        captureStartTime = 0;
        if (errorCode == 2) {
            ToastUtils.showToast("");
        }
        captureState = 5;
    }

    /**
     * On success the flash icon is refreshed 300 ms later through the camera view's message queue;
     * a failed open only shows a toast.
     */
    @Override
    public void onCameraOpen(int cameraId, boolean success, String msg) {
        if (success) {
            cameraView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateFlashIcon();
                }
            }, 300);
            cameraView.isSupportAutoFocus();
        } else {
            ToastUtils.showToast(getString(R.string.tips_camera_open_error));
        }
    }

    @Override
    public void onCameraClose() {
        logger.e("old", "onCameraClose is called in CameraManyQuestionsActivity.");
    }

    /**
     * Errors are toasted only during a capture (state 2); otherwise they are only logged.
     */
    @Override
    public void onCameraError(int errorType, int errorCode, String errorMessage) {
        logger.e("old", "onCameraError: cameraAPI:%d %d %s.", errorType, errorCode, errorMessage);
        if (captureState == 2) {
            ToastUtils.showToast(getString(R.string.tips_camera_unknown_error));
        }
    }

    @Override
    public void onPreviewStart() {
        logger.e("old", "onPreviewStart is called in CameraManyQuestionsActivity.");
        updateFlashIcon();
    }

    /**
     * Logs only the first frames after each resume, then stays quiet.
     */
    @Override
    public void onPreviewFrame(byte[] argbBuf, int rotationDegree, int dataWidth, int dataHeight) {
        if (previewFramesLeft > 0) {
            logger.e("old", "onPreviewFrame is called, argb data buffer length="+argbBuf.length+",width:"+dataWidth+",height:"+dataHeight);
            previewFramesLeft--;
        }
    }

    /**
     * Low light overrides the icon with the blinking animation; otherwise mode 0 shows the off
     * icon and any other mode the on icon.
     */
    private void updateFlashIcon() {
        if (lowLight) {
            showFlashAnimation();
            return;
        }
        int mode = cameraView.getFlashMode();
        if (flashButton != null) {
            flashButton.setImageResource(mode == 0 ? R.drawable.write_ic_ocr_light_off : R.drawable.write_ic_ocr_light_on);
        }
    }

    /**
     * An ambientLight of 1 sets lowLight; the icon is changed only while flash mode is 0, so an
     * active flash keeps its icon.
     */
    @Override
    public void onCameraLightChange(int ambientLight) {
        int flashMode = cameraView.getFlashMode();
        lowLight = (ambientLight == 1);
        logger.e("old", "onCameraLightChange====>" + ambientLight);
        if (flashMode == 0) {
            if (lowLight) {
                showFlashAnimation();
            } else {
                resetFlashState();
            }
        }
    }

    /**
     * The resource must be an animation drawable for the cast; it is loaded once and restarted on
     * each call.
     */
    private void showFlashAnimation() {
        if (flashAnimation == null) {
            flashAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.write_anim_ocr_flash_btn);
        }
        flashButton.setImageDrawable(flashAnimation);
        flashAnimation.start();
    }

    /**
     * Ignored while loading; in preview it returns to the live camera for a retake; otherwise the
     * page closes.
     */
    @Override
    public void onBackPressed() {
        if (loading) {
            logger.e("camera", "正在展示loading，不处理");
            return;
        }
        if (uploading) {
            setUploading(false);
            return ;
        }
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.syronix.xiaolusuyang.hand.WriteHandCameraActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Hides the level guide while previewing. Otherwise the phone counts as level when |x| < 15
     * and |y| is below 15 or between 75 and 105, or when |x| > 75: x=5, y=90 hides the guide,
     * x=30, y=0 shows it. Unchanged visibility returns early.
     */
    @Override
    public void onDeviceMove(float zAngle, float xAngle, float yAngle) {
        if (uploading) {
            levelGuide.setVisibility(View.GONE);
            return;
        }
        boolean level = Math.abs(xAngle) < 15 && (Math.abs(yAngle) < 15 || (Math.abs(yAngle) > 75 && Math.abs(yAngle) < 105)) || Math.abs(xAngle) > 75;
        int guideVisibility = level ? View.GONE : View.VISIBLE;
        if (guideVisibility == levelGuide.getVisibility()) {
            return;
        }
        levelGuide.setVisibility(guideVisibility);
    }

    /**
     * Also reached from the early exits in onCreate, so those exits use the fade transition too.
     */
    @Override
    public void finish() {
        overridePendingTransition(R.anim.camera_landing_page_fade_in, R.anim.camera_landing_page_fade_out);
        super.finish();
    }

    /**
     * Sends lessonId and answerData shaped as {answerKey: {answer: [pid], duration, submitTime}}.
     * Duration adds the whole seconds spent here to HandParam's duration: 120 plus 45.8 s gives
     * "165". submitTime is in epoch seconds. Extra params are merged last, so they overwrite keys
     * of the same name.
     */
    private void submitAnswer(String pid) {
        pictureUrl = pid;
        String url = HostResolver.getHost() + "/inkwellui/artificial/submit";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("lessonId", handParam.getLessonId());
        JSONObject jsonObj = new JSONObject();
        long currentTime = System.currentTimeMillis();
        long duration = handParam.getDuration() + (currentTime - startTime)/1000;

        JSONObject obj = new JSONObject();
        try {
            JSONArray answers = new JSONArray();
            answers.put(pid);
            obj.put("answer", answers);
            obj.put("duration", String.valueOf(duration));
            obj.put("submitTime", String.valueOf(System.currentTimeMillis()/1000));

            jsonObj.put(handParam.getAnswerKey(), obj);
        } catch (JSONException e) {
            logger.e("camera", "", e);
        }
        params.put("answerData", jsonObj);
        if (handParam.getExtraParams() != null) {
            Map<String, Object> map = handParam.getExtraParams();
            params.putAll(map);
        }
        WebBundleRequestInput input = new WebBundleRequestInput(url, params, 1);
        submitRequest = NetRequestHelper.request(this, input, new NetCallbacks.ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                parseResponse(data);
            }

            public void parseResponse(String data) {
                JSONObject json;
                int errno;
                try {
                    // Reads errNo first and falls back to errno; with neither present errno stays
                    // -1 and counts as a failure. Unparsable JSON reports code -1.
                    json = new JSONObject(data);
                    errno = json.optInt("errNo", -1);
                    if (errno == -1) {
                        errno = json.optInt("errno", -1);
                    }
                } catch (Exception e) {
                    logger.e("camera", "request json异常", e);
                    onSubmitError(-1);
                    return;
                }
                // A nonzero errno is wrapped in a ResponseError, given to
                // ConfigLoader.handleError, and its number is reported.
                if (errno != 0) {
                    ResponseError netError = ResponseError.create(errno, json.optString("errstr"));
                    ConfigLoader.handleError(input, netError);
                    onSubmitError(netError.getErrorNo());
                    return;
                }
                // On success the submit stage time is recorded, status 2 reported, and the page
                // finishes with RESULT_OK.
                submitDuration = System.currentTimeMillis() - stepStartTime;
                stepStartTime = System.currentTimeMillis();
                hideLoading();
                reportStatus(2, 0);
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                onSubmitError(error.getErrorCode().getErrorNo());
            }
        });
    }

    /**
     * Clears pictureUrl before reporting, so the failure report sends an empty pUrl; loading is
     * hidden while uploading stays true, which lets the next tap resubmit.
     */
    private void onSubmitError(int code) {
        pictureUrl = "";
        reportStatus(3, code);
        ToastUtils.showToast(getString(R.string.tips_server_error));
        hideLoading();
    }

}
