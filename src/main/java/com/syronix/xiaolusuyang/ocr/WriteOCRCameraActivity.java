/*
 * Runs a landscape camera screen that photographs a written word, shows the shot for confirmation
 * and then sends it to be corrected. onCreate checks the OcrParam extra, and each onResume
 * rebuilds the camera through initCamera. The capture button does two jobs: while the live preview
 * is on it calls takePicture, and the photo then shows up in onPictureTaken through
 * setShowingPhoto(true); while a photo is shown it calls startOcrTask. That task runs
 * ImageProcessTask, then the upload, then submitOcrRequest, and ends in ResultDispatcher or an
 * error dialog. The flags showingPhoto and loading gate clicks, the back key and hints, while
 * orientation-sensor angles feed deviceRotation and uiRotation, which rotate the controls and the
 * captured photo.
 */
package com.syronix.xiaolusuyang.ocr;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.Unit;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.bean.UploadResult;
import com.baidu.homework.common.camera.CameraSettings;
import com.syronix.suyang.camera.core.RotateAnimImageView;
import com.baidu.homework.common.camera.core.RotateUtils;
import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.WriteCorrectSubmit;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.common.stats.StatsLogger;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.BitmapUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.ui.util.ScreenUtils;
import com.baidu.homework.common.utils.screen.ScreenCompat;
import com.baidu.homework.livecommon.event.LiveEventReporter;
import com.baidu.homework.livecommon.net.NetRequestHelper;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.upload.ImageUploader;
import com.syronix.camel.CamelConfig;
import com.syronix.camel.ZybCameraView;
import com.syronix.camel.cameraview.CameraStateRecorder;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.logger.Logger;
import com.syronix.task.TaskExecutor;
import com.syronix.xiaolusuyang.stat.StatEvents;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.trace.SLogTimeTraceFactory;
import com.dradenor.trace.TimeTrace;
import com.dradenor.yayaxiezi.R;

import java.io.File;

/**
 * 批改拍照
 */
public class WriteOCRCameraActivity extends ZybBaseActivity implements ZybCameraView.BlurPreviewCallback,
        ZybCameraView.CameraListener, ZybCameraView.DeviceMoveCallback, ZybCameraView.FocusListener,
        ZybCameraView.PreviewListener, ZybCameraView.StatisticsCallback, ZybCameraView.TakePictureListener,
        ZybCameraView.TouchMoveListener {
    /**
     * Created only for the first-visit sample audio; stopSampleSound releases it and sets it back
     * to null.
     */
    private MediaPlayer sampleSoundPlayer;
    private ImageView newPicView;
    /**
     * Set in onPause and cleared in onResume; takePicture returns early while it is true.
     */
    boolean paused;
    private ImageView takePicButton;
    private RotateAnimImageView backButton, levelGuideView, sampleButton, flashButton;
    private View sampleView;
    private View loadingView;
    private ImageView uploadLoadingView;
    /**
     * Shares OcrHelper's logger, so log lines from this screen and from the helper go to the same
     * place.
     */
    static Logger logger = OcrHelper.logger;
    private ZybCameraView cameraView = null;
    private boolean canTakePicture = true;
    /**
     * Time of the last accepted capture, compared against getCaptureIntervalMs to reject taps that
     * come too close together.
     */
    long lastCaptureTime;
    private OrientationEventListener orientationListener = null;
    //设备方向 0, 90, 180, 270，由方向传感器角度取整得到
    private int deviceRotation = OrientationEventListener.ORIENTATION_UNKNOWN;
    //界面上的内容旋转多少度同步给UI模块。根据物理窗口旋转和传感器转动角度得到。
    int uiRotation = 0;
    /**
     * Selects which PhotoFiles file the camera writes to and which file the upload pipeline reads,
     * so both always use the same path.
     */
    private PhotoType captureMode = PhotoType.WRITE_OCR;
    private long captureStartTime = 0;
    /**
     * Loaded lazily on the first showFlashAnimation and reused afterwards; stays null until low
     * light or the flash button first needs it.
     */
    AnimationDrawable flashAnimation;

    //是否展示拍摄方法示例
    private boolean sampleShown = false;
    //是否正在显示照片的预览界面
    private boolean showingPhoto = false;
    private boolean cameraReady = true;

    //是否正在展示加载中
    private boolean loading = false;

    //是否有拍摄暗光环境，使用闪光灯
    private boolean lowLight = false;

    //本次拍摄的图片旋转角度
    private int photoRotation = 0;

    //记录相机参数
    private String cameraApiVersion = "";
    /**
     * Progress marker as the code moves it: -1 before setup, 0 once the param is valid, 1 after
     * the camera resumes, 2 after captureImage, 3 while a photo is handled, 4 afterwards, 5 on
     * capture failure, 6 on destroy. takePicture refuses while it is 3.
     */
    private int cameraState = -1;
    //预览帧回调的打印次数
    private int previewFrameLogs = 5;

    /**
     * Start of the current timed phase. Each phase end (processing, upload, server response)
     * stores the elapsed time and resets this, so each duration counts only its own phase.
     */
    private long requestStartTime = 0;
    private long processTime = 0;   //图片处理耗时
    private long uploadTime = 0;    //图片上传耗时
    private long responseTime = 0;  //批改请求耗时
    /**
     * Read from the intent in onCreate; later code uses it without null checks because onCreate
     * finishes early when it is missing.
     */
    private OcrParam ocrParam;

    /**
     * Hint layer added over the content root; refresh gets the rotation and whether a hint may
     * show (canShowHint).
     */
    private OcrOverlay ocrOverlay;
    /**
     * Shows the correction result; it is set up in initViews and released in onDestroy.
     */
    private ResultDispatcher resultDispatcher = new ResultDispatcher();
    private DialogUtil dialogUtil = new DialogUtil();

    /**
     * Handles the two buttons of the result dialog shown by resultDispatcher: left goes back to
     * the live camera, right opens the answer page.
     */
    private DialogUtil.ButtonClickListener dialogListener = new DialogUtil.ButtonClickListener() {

        @Override
        public void OnLeftButtonClick() {
            setShowingPhoto(false);
        }

        @Override
        public void OnRightButtonClick() {
            int degree;
            // A degree of -1 tells openAnswerPage to ignore the angle when the param is marked
            // without degree.
            if (ocrParam.isWithoutDegree()) {
                degree = -1;
            } else {
                degree = ocrParam.getDegree();
            }
            OcrHelper.openAnswerPage(WriteOCRCameraActivity.this, answerUrl, degree);
        }

    };
    /**
     * Holds the uploaded image URL, or the server's answer URL when the response has one;
     * takePicture and the error path reset it to empty.
     */
    private String answerUrl = "";
    /**
     * Counts error dialogs shown for this activity instance; from the third error on it can switch
     * the dialog into the retry/answer-page form.
     */
    private int retryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only logged; nothing else in this screen reads the magic-window check.
        boolean isInMagicWindow = getResources().getConfiguration().toString().contains("hw-magic-windows");

        logger.e("old", "--isInMagicWindow--" + isInMagicWindow);

        //设置朝向为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The landscape request comes before super.onCreate so the window is set up in landscape
        // from the start.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the serialized OcrParam extra the screen cannot build requests, so it shows a
        // toast and closes at once.
        if (intent == null || !intent.hasExtra("INPUT_OCR_PARAM")) {
            ToastUtils.showToast(getText(R.string.camera_page_param_error));
            this.finish();
            return;
        }
        ocrParam = (OcrParam) intent.getSerializableExtra("INPUT_OCR_PARAM");
        // A null param, empty word, or zero course or lesson id counts as bad data, and the screen
        // finishes without building any views.
        if (ocrParam == null || ocrParam.getWord().isEmpty() || ocrParam.getCourseId() == 0
                || ocrParam.getLessonId() == 0) {
            ToastUtils.showToast(getText(R.string.camera_page_data_error));
            this.finish();
            return;
        }
        logger.e("camera", "" + ocrParam.toString());

        cameraState = 0;
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Tells the shared camera settings that the display is rotated 90 degrees, matching the
        // forced landscape orientation.
        CameraSettings.setOrientation(Surface.ROTATION_90);
        // Large screens get their own layout; both must contain the same view ids that initViews
        // and setSampleShown look up.
        if (!DimenUtil.isLargeScreen(this)) {
            setContentView(R.layout.activity_write_ocr_camera);
        } else {
            setContentView(R.layout.activity_write_ocr_camera_big);
        }
        cameraView = (ZybCameraView) findViewById(R.id.zyb_camera_view);
        // Sets the photo path early; initCamera sets it again on every resume.
        cameraView.setPhotoPath(PhotoFiles.getPhotoFile(captureMode).getAbsolutePath());
        logger.e("camera", "photo file path:" + PhotoFiles.getPhotoFile(captureMode)
                .getAbsolutePath());
        initViews();


        // Sends raw sensor angles to onDeviceOrientationChanged, which turns them into 90-degree
        // steps. The listener is turned on in onResume and off in onStop and onDestroy.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                onDeviceOrientationChanged(orientation);
            }
        };
        // Turns off the swipe-back gesture so a horizontal swipe over the camera cannot close the
        // page.
        setSwapBackEnabled(false);
        LiveEventReporter.report(StatEvents.PAGE_SHOW, new String[]{"type", "" + ocrParam.getType(), "lesson_id",
                "" + ocrParam.getLessonId(), "word", ocrParam.getWord()});
    }

    /**
     * Runs on every onResume: sets the back camera, registers this activity for all camera
     * callbacks and requests 1600x1200 JPEGs at quality 95 before the preview starts.
     */
    private void initCamera() {
        cameraView.setFacing(0);
        cameraView.forcePortraitCapture(false);
        cameraView.setFocusListener(this);
        cameraView.setTakePictureListener(this);
        cameraView.setCameraListener(this);
        cameraView.setPreviewListener(this);
        cameraView.setBlurPreviewCallback(this);
        cameraView.setDeviceMoveCallback(this);
        cameraView.setPhotoPath(PhotoFiles.getPhotoFile(captureMode).getAbsolutePath());
        cameraView.setTouchMoveListener(this);
        cameraView.setStatisticsCallback(this);
        cameraView.setRadicalCaptureMode(true);
        cameraView.setRotateBeforeWriteToFile(true);
        // If the config cannot be built, the exception is only printed and the camera still
        // resumes without the custom config.
        try {
            android.util.DisplayMetrics dm = ScreenUtils.getDisplayMetrics(getApplicationContext());
            logger.e("camera", "" + dm.heightPixels + ", " + dm.widthPixels);
            CamelConfig cameraConfig = new CamelConfig.Builder()
                    .jpegQuality(95)
                    .pictureWidth(1600)
                    .pictureHeight(1200)
                    .build();
            cameraView.setCamelConfig(cameraConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cameraView.onResume();
        // Marks the camera as resumed; the flash button is shown only if the device reports flash
        // support.
        cameraState = 1;
        logger.e("camera", "是否支持闪光灯：" + cameraView.isSupportFlash());
        flashButton.setVisibility(cameraView.isSupportFlash() ? View.VISIBLE : View.GONE);
    }

    /**
     * 高版本调用此函数重置相机。
     */
    private void resetCameraForApi24() {
        // Only on API 24 (Nougat) and up, and only once the view exists, since
        // onConfigurationChanged can fire before layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && cameraView != null) {
            cameraView.resetCamera();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On devices that need adapting, feeding angle 0 into the listener re-seeds deviceRotation
        // before the UI rotation is worked out again.
        if (ScreenCompat.needAdapt()) {
            if (orientationListener != null) {
                orientationListener.onOrientationChanged(0);
            }
            updateUiRotation();
        }

        resetCameraForApi24();
        // When the new configuration orientation equals the one stored in CameraSettings, the
        // orientation is sent through the sensor path and the camera is resumed again.
        if (ScreenUtils.needFixOrientation() && newConfig.orientation == CameraSettings.orientation) {
            onDeviceOrientationChanged(newConfig.orientation);
            if (cameraView != null) {
                cameraView.onResume();
                cameraState = 1;
            }
        }
    }

    @Override
    public void onDestroy() {
        // State 6 marks the screen as destroyed; the sensor listener is also turned off here in
        // case onStop did not do it.
        super.onDestroy();
        cameraState = 6;
        logger.e("old", "NewYKCameraActivity.onDestroy is called.");
        if (orientationListener != null) {
            orientationListener.disable();
        }
        resultDispatcher.release();
    }

    /**
     * Reports a correction outcome. Callers pass 1 when a submit starts, 2 on a server response
     * and 3 on any failure. Only status 2 carries the three phase timings; the other cases send
     * them as empty strings.
     */
    private void reportStatus(int status, int code) {
        String dTime = "";
        String uTime = "";
        String cTime = "";
        if (status == 2) {
            dTime += processTime;
            uTime += uploadTime;
            cTime += responseTime;
        }
        LiveEventReporter.report(StatEvents.OCR_RESULT, new String[]{"type", "" + ocrParam.getType(), "lesson_id",
                "" + ocrParam.getLessonId(), "status", "" + status, "code", "" + code, "word", ocrParam.getWord()
                , "dTime", dTime, "uTime", uTime, "cTime", cTime, "pUrl", answerUrl});
    }

    private void initViews() {
        takePicButton = (ImageView) findViewById(R.id.iv_write_ocr_take_pic);
        // Same button, two roles: on the live preview it takes a photo, and while a photo is shown
        // it submits that photo, unless an upload is already loading.
        takePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showingPhoto) {
                    LiveEventReporter.report(StatEvents.TAKE_PICTURE_CLICK, new String[]{"type",
                            "" + ocrParam.getType(), "lesson_id", "" + ocrParam.getLessonId(), "word",
                            ocrParam.getWord()});
                    takePicture();
                } else {
                    if(loading){
                        logger.e("camera","正在加载中，不可提交，return");
                        return;
                    }
                    // The start event is reported before the task starts, so every later status 2
                    // or 3 follows a status 1.
                    reportStatus(1, 0);
                    startOcrTask();
                }
            }
        });
        backButton = (RotateAnimImageView) findViewById(R.id.iv_ocr_camera_back);
        backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );
        flashButton = (RotateAnimImageView) findViewById(R.id.ll_write_ocr_flash);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventReporter.report(StatEvents.FLASH_CLICK);
                // After toggling, mode 0 with low light brings back the flash hint animation; any
                // other case stops it and updateFlashIcon redraws the static icon.
                if (cameraView != null) {
                    cameraView.toggleFlashMode();
                    //闪光灯的按钮，暗光环境提示动画优先级比较高，暗光环境点击闪光灯按钮，停止动画
                    if (cameraView.getFlashMode() == 0 && lowLight) {
                        showFlashAnimation();
                    } else {
                        stopFlashAnimation();
                    }
                }
            }
        });
        levelGuideView = (RotateAnimImageView) findViewById(R.id.cacmq_level_guide);

        // At this point deviceRotation still holds ORIENTATION_UNKNOWN, since no sensor event has
        // arrived yet.
        syncOrientationToCamera();
        sampleView = findViewById(R.id.fl_write_sample);
        sampleView.setVisibility(View.GONE);
        // An empty listener makes the sample panel take all taps, so taps do not reach the camera
        // view underneath.
        sampleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //consume clicks on the sample panel
            }
        });
        sampleButton = (RotateAnimImageView) findViewById(R.id.fl_write_ocr_camera_sample);
        sampleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventReporter.report(StatEvents.SAMPLE_CLICK);
                setSampleShown(true);
            }
        });
        findViewById(R.id.iv_ocr_camera_sample_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSampleShown(false);
            }
        });
        findViewById(R.id.bt_write_ocr_sample_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSampleShown(false);
            }
        });
        newPicView = (ImageView) findViewById(R.id.iv_ocr_upload_new_pic);
        newPicView.setVisibility(View.GONE);
        loadingView = findViewById(R.id.fl_ocr_camera_loading);
        loadingView.setVisibility(View.GONE);
        uploadLoadingView = (ImageView) findViewById(R.id.iv_ocr_camera_upload_loading);
        // A stored flag makes the sample panel and its audio appear automatically only on the
        // first visit; after that only the sample button opens it.
        if (!DataStorage.getBoolean("SAMPLE_SOUND_PLAY_KEY")) {
            setSampleShown(true);
            playSampleSound();
            DataStorage.putBoolean("SAMPLE_SOUND_PLAY_KEY", true);
        }

        // The extra click listener opens the answer page with degree -1, so that path never passes
        // an angle.
        resultDispatcher.init(this, dialogListener, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OcrHelper.openAnswerPage(WriteOCRCameraActivity.this, answerUrl, -1);
            }
        });
        // The overlay is attached to the window content root, so it sits above the whole layout.
        ocrOverlay = new OcrOverlay(this, (ViewGroup) findViewById(android.R.id.content), ocrParam);
    }

    private void playSampleSound() {
        // MediaPlayer.create returns null if the resource cannot be prepared, so the null check
        // just skips playback.
        sampleSoundPlayer = MediaPlayer.create(this, OcrHelper.sampleSoundResId);
        if (sampleSoundPlayer != null) {
            sampleSoundPlayer.setLooping(false);
            sampleSoundPlayer.start();
        }
    }

    /**
     * Safe to call more than once: after the first call the field is null and later calls do
     * nothing.
     */
    private void stopSampleSound() {
        if (sampleSoundPlayer != null) {
            sampleSoundPlayer.stop();
            sampleSoundPlayer.release();
            sampleSoundPlayer = null;
        }
    }

    /**
     * Shows the loading state first, so the button and back key are blocked while the saved photo
     * is processed off the main thread.
     */
    private void startOcrTask() {
        showLoading();
        String photoPath = PhotoFiles.getPhotoFile(captureMode).getAbsolutePath();
        TaskExecutor.execute(new ImageProcessTask(), new String[]{photoPath});
    }

    private void showLoading() {
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.write_anim_ocr_loading);
        uploadLoadingView.clearAnimation();
        uploadLoadingView.setAnimation(anim);
        // The button image switches to the pressed upload state; hideLoading switches it back.
        takePicButton.setImageResource(R.drawable.write_ic_ocr_upload_down);
    }

    private void hideLoading() {
        loading = false;
        uploadLoadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        takePicButton.setImageResource(R.drawable.write_ic_ocr_upload);
    }

    /**
     * Ignored while a photo preview is shown. Opening the sample hides the level guide and the
     * four frame borders, and closing it also stops the sample audio.
     */
    private void setSampleShown(boolean show) {
        if (showingPhoto) {
            return;
        }
        if (!show) {
            stopSampleSound();
        }
        sampleShown = show;
        if (show) {
            levelGuideView.setVisibility(View.GONE);
        }
        sampleView.setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_write_ocr_border1).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_write_ocr_border2).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_write_ocr_border3).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_write_ocr_border4).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Switches between live preview and photo confirmation. Entering confirmation pauses the
     * camera, hides the sample button and flash button, and turns flash mode 2 back with one
     * toggle. Leaving it resumes the camera and restores the controls.
     */
    private void setShowingPhoto(boolean show) {
        showingPhoto = show;
        if (showingPhoto) {
            levelGuideView.setVisibility(View.GONE);
            if (cameraView.getFlashMode() == 2) {
                cameraView.toggleFlashMode();
                if (flashAnimation != null) {
                    flashAnimation.stop();
                }
                flashButton.setImageResource(R.drawable.write_ic_ocr_light_off);
            }
        }
        findViewById(R.id.iv_write_ocr_border1).setVisibility(showingPhoto ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_write_ocr_border2).setVisibility(showingPhoto ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_write_ocr_border3).setVisibility(showingPhoto ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_write_ocr_border4).setVisibility(showingPhoto ? View.GONE : View.VISIBLE);
        newPicView.setVisibility(showingPhoto ? View.VISIBLE : View.GONE);
        sampleButton.setVisibility(showingPhoto ? View.GONE : View.VISIBLE);

        if (showingPhoto) {
            flashButton.setVisibility(View.GONE);
        } else {
            flashButton.setVisibility(cameraView.isSupportFlash() ? View.VISIBLE : View.GONE);
        }

        if (showingPhoto) {
            cameraView.onPause();
            //正在展示照片预览的时候禁用拍照，展示提交按钮
            takePicButton.setImageResource(R.drawable.write_ic_ocr_upload);
        } else {
            cameraView.onResume();
            //相机展示的时候启用拍照，展示拍照按钮
            takePicButton.setImageResource(R.drawable.write_bg_ocr_take_btn);
        }
        // Refreshes the hint with rotation 0 first; when going back to the preview, rotateViews
        // below refreshes it again with the real rotation.
        ocrOverlay.refresh(0, canShowHint());

        if (!showingPhoto) {
            rotateViews(uiRotation);
        }
    }

    private void stopFlashAnimation() {
        if (flashAnimation != null) {
            flashAnimation.stop();
        }
        updateFlashIcon();
    }

    /**
     * CameraSettings.rotation is static shared state that the camera module reads;
     * onDeviceOrientationChanged writes it too.
     */
    private void syncOrientationToCamera() {
        CameraSettings.rotation = deviceRotation;
    }

    /**
     * Combines the physical device angle with the display rotation and turns the sum into the
     * angle the controls must turn by. Example: display ROTATION_90 gives 90, and deviceRotation 0
     * gives (0+90)%360 = 90, then (360-90)%360 = 270. With deviceRotation 270 the sum is 360,
     * which wraps to 0.
     */
    private void updateUiRotation() {
        try {
            int sensorRotation = getWindowManager().getDefaultDisplay().getRotation() * 90;
            int rotation = (deviceRotation + sensorRotation) % 360;
            rotation = (360 - rotation) % 360;
            uiRotation = rotation;
        } catch (Exception e) {
        }
        logger.e("old", "renderUI is called, uiRotation=" + uiRotation);
        rotateViews(uiRotation);
    }

    /**
     * Rotates only the side controls and the hint overlay, and only while the live preview is on;
     * the capture button is never rotated.
     */
    private void rotateViews(int rotation) {
        //90度按0度处理
        if (rotation == 90) {
            rotation = 0;
        }

        if (!showingPhoto) {
            RotateUtils.rotateView(backButton, rotation);
            RotateUtils.rotateView(sampleButton, rotation);
            RotateUtils.rotateView(flashButton, rotation);
            RotateUtils.rotateView(levelGuideView, rotation);
            ocrOverlay.refresh(rotation, canShowHint());
        }
    }

    /**
     * A hint is possible only for param type 1, and only on the live preview with nothing loading.
     */
    private boolean canShowHint() {
        return ocrParam.getType() == 1 && !showingPhoto && !loading;
    }

    /**
     * Turns a raw sensor angle into a 90-degree step. A new step is taken only after the angle
     * moves more than 60 degrees from the current step, which stops flicker near the boundaries.
     * Example: current 0 and reading 350 gives delta 10, which is ignored. Reading 100 gives delta
     * 100, and (100+45)/90*90 = 90.
     */
    void onDeviceOrientationChanged(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // Distance is measured the short way round the circle: 0 to 300 is 300, folded to 60.
        int delta = Math.abs(orientation - deviceRotation);
        if (delta > 180) {
            delta = 360 - delta;
        }
        // The first real reading always passes, because deviceRotation starts as
        // ORIENTATION_UNKNOWN.
        if (delta <= 60 && deviceRotation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // Rounds to the nearest multiple of 90; a reading of 330 gives 375/90*90 = 360, which
        // wraps to 0.
        int rotation = ((orientation + 45) / 90 * 90) % 360;
        if (rotation == deviceRotation) {
            return;
        }
        deviceRotation = rotation;

        CameraSettings.rotation = deviceRotation;
        updateUiRotation();
    }

    /**
     * Records the photo rotation before any guard returns, then refuses while paused, while a
     * photo is being handled (state 3), or within the capture interval. Only an accepted tap
     * starts the timing trace and calls captureImage.
     */
    void takePicture() {
        if (paused) {
            return;
        }
        // The saved photo is turned the opposite way to the UI; uiRotation 270 gives photoRotation
        // 90, and 0 stays 0.
        photoRotation = uiRotation;
        if (photoRotation > 0) {
            photoRotation = 360 - photoRotation;
        }
        answerUrl = "";
        if (cameraState == 3) {
            ToastUtils.showToast(getString(R.string.tips_picture_is_taking));
            return;
        }
        long captureInterval = getCaptureIntervalMs();
        // Math.abs also blocks captures when the clock has gone backwards; with the 2000 ms
        // interval, a second tap 1.5 s later is ignored.
        if (!canTakePicture || (Math.abs(System.currentTimeMillis() - lastCaptureTime) < captureInterval)) {
            return;
        }
        lastCaptureTime = System.currentTimeMillis();

        TraceHolder.timeTrace.start();
        TraceHolder.timeTrace.step("takePicture");

        if (cameraView != null) {
            captureStartTime = System.currentTimeMillis();
            cameraView.captureImage();
            cameraState = 2;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        previewFrameLogs = 10;
        // The camera is rebuilt on every resume because onPause pauses the camera view.
        initCamera();
        if (orientationListener != null) {
            // A fake angle of 0 seeds deviceRotation before real sensor events arrive, so
            // updateUiRotation has a known device angle to work with.
            orientationListener.onOrientationChanged(0);
            orientationListener.enable();
        }
        updateUiRotation();
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.e("old", "activity on pause");
        if (cameraView != null) {
            cameraView.onPause();
        }

        // A photo still being handled (state 3) when the screen pauses is moved to state 4, so
        // takePicture no longer blocks on it after resume.
        if (cameraState == 3) {
            cameraState = 4;
        }
        paused = true;
        stopSampleSound();
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.e("old", "CameraManyQuestionsActivity.onStop is called.");
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }


    @Override
    public void onFocusStart(boolean supportAutoFocus, float focusX, float focusY) {
        logger.e("old", "onFocusStart, x=" + focusX + "" + focusY +
                ",width=" + cameraView.getWidth() + ",height=" + cameraView.getHeight());
    }

    @Override
    public void onFocusEnd(boolean success, float focusX, float focusY) {
        logger.e("old", "onFocusEnd, x=" + focusX + "" + focusY + ",success=" + success);
    }


    @Override
    public void onTouchMove(int degree) {

    }

    @Override
    public void onShutter() {
        // The shutter cover view comes from a different resource package than this screen's
        // layout.
        FrameLayout layout = (FrameLayout) (findViewById(com.dradenor.airclass.R.id.shutter_cover));
        OcrHelper.playShutterAnim(this, layout);
    }


    /**
     * Runs after the camera writes the JPEG to the capture-mode file. It logs the capture time,
     * switches to the confirmation view, then decodes that file and shows it turned by
     * photoRotation.
     */
    @Override
    public void onPictureTaken(byte[] data) {
        long takeTime = System.currentTimeMillis() - captureStartTime;
        captureStartTime = 0;
        logger.e("old", "picture cost: " + takeTime);
        TraceHolder.timeTrace.step("onPictureTaken");

        StatsLogger.log("NEW_CAMERA_TAKING_TIME", 100, new String[]{"cost",
                String.valueOf(takeTime), "cameraApiVersion", cameraApiVersion, "cameraState",
                CameraStateRecorder.getInstance().getState()});
        // Setting state 3 before setShowingPhoto keeps takePicture blocked until the photo is on
        // screen; state 4 follows whether or not decoding worked.
        cameraState = 3;
        setShowingPhoto(true);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        Bitmap bmp = null;
        try {
            bmp = BitmapUtils.decodeFile(PhotoFiles.getPhotoFile(captureMode).getAbsolutePath(), opts, 3);
            newPicView.setImageBitmap(bmp);
            newPicView.setRotation(photoRotation);
        } catch (Exception ex) {
            logger.e("camera", "" + ex);
        }
        if (cameraState == 3) {
            cameraState = 4;
        }
    }


    @Override
    public void onPictureTakeFailed(int errType, String msg) {
        captureStartTime = 0;
        // Error type 1 and 2 are logged under different stat names; only type 2 also marks the
        // tracker and shows a toast. Every failure ends in state 5.
        if (errType == 1) {
            StatsLogger.log("NEW_LIVE_CAMERA_TAKE_DATA_NULL", new String[]{"cameraApiVersion", cameraApiVersion,
                    "cameraState", CameraStateRecorder.getInstance().getState()});
        } else if (errType == 2) {
            StatsLogger.log("NEW_CAMERA_NO_SD", new String[]{"cameraApiVersion", cameraApiVersion,
                    "cameraState", CameraStateRecorder.getInstance().getState()});
            StatTracker.getTracker("CAMERA_BACK").put("nosd", true);
            ToastUtils.showToast("");
        }
        cameraState = 5;
    }

    @Override
    public void onCameraOpen(int cameraApiVersion, boolean cameraOpenSucc, String cameraInfo) {
        this.cameraApiVersion = String.valueOf(cameraApiVersion);
        if (cameraOpenSucc) {
            // The flash icon update is delayed 300 ms after a successful open before the flash
            // mode is read.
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

    @Override
    public void onCameraError(int cameraApiVersion, int errorCode, String cameraInfo) {
        logger.e("old", "onCameraError: cameraAPI:%d %d %s.",
                cameraApiVersion, errorCode, cameraInfo);
        // A toast appears only if the error comes right after captureImage (state 2); other camera
        // errors are only logged.
        if (cameraState == 2) {
            ToastUtils.showToast(getString(R.string.tips_camera_unknown_error));
        }
    }

    @Override
    public void onPreviewStart() {
        logger.e("old", "onPreviewStart is called in CameraManyQuestionsActivity.");
        updateFlashIcon();
    }

    @Override
    public void onPreviewFrame(byte[] data, int previewFormat, int captureWidth, int captureHeight) {
        // Logs only the first few frames after each resume (previewFrameLogs is reset to 10 in
        // onResume), which keeps the log from filling up.
        if (previewFrameLogs > 0) {
            logger.e("old", "onPreviewFrame is called, argb data buffer length=" +
                    data.length + ",width:" + captureWidth + ",height:" + captureHeight);
            previewFrameLogs--;
        }
    }

    /**
     * A light value of 1 counts as low light. The hint animation only changes while flash mode is
     * 0, so the flash icon is left alone once the user has turned the flash on.
     */
    @Override
    public void onCameraLightChange(int lightAverage) {
        int flashMode = cameraView.getFlashMode();
        lowLight = (lightAverage == 1);
        logger.e("old", "onCameraLightChange====>" + lightAverage);
        if (flashMode == 0) {
            if (lowLight) {
                StatTracker tracker = StatTracker.getTracker("CAMERA_FLASH_TIP");
                tracker.count("show");
                showFlashAnimation();
            } else {
                stopFlashAnimation();
            }
        }
    }

    /**
     * The same AnimationDrawable is reused on every call, so repeated low-light events only
     * restart it.
     */
    private void showFlashAnimation() {
        if (flashAnimation == null) {
            flashAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.write_anim_ocr_flash_btn);
        }
        flashButton.setImageDrawable(flashAnimation);
        flashAnimation.start();
    }

    /**
     * Low light takes priority and shows the animation without reading the flash mode; otherwise
     * mode 0 shows the off icon and any other mode shows the on icon.
     */
    private void updateFlashIcon() {
        //暗光环境提示动画优先级比较高
        if (lowLight) {
            showFlashAnimation();
            return;
        }
        int flashMode = cameraView.getFlashMode();
        if (flashButton != null) {
            flashButton.setImageResource(flashMode == 0 ? R.drawable.write_ic_ocr_light_off :
                    R.drawable.write_ic_ocr_light_on);
        }
    }

    /**
     * Pipeline for one submission: doInBackground writes a processed copy of the photo with
     * photoRotation applied, and onPostExecute checks the result and network, then uploads. A
     * successful upload then calls submitOcrRequest.
     */
    public class ImageProcessTask extends AsyncTask<String, Void, String> {

        ImageProcessTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            requestStartTime = System.currentTimeMillis();
        }

        @Override
        public String doInBackground(String... fileNames) {
            String result = OcrHelper.processImage(fileNames[0], photoRotation);
            // Processing time is measured from onPreExecute, and the timer is reset so the upload
            // phase starts from here.
            processTime = System.currentTimeMillis() - requestStartTime;
            requestStartTime = System.currentTimeMillis();
            return result;
        }

        @Override
        public void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            final ImageUploader uploadManager = new ImageUploader();
            // An empty path means processing failed; loading is cleared and failure status 3 is
            // reported with the helper's save error code.
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showToast(getString(R.string.tips_picture_save_error));
                hideLoading();
                reportStatus(3, OcrHelper.saveErrorCode);
                return;
            }
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showToast(getString(R.string.tips_network_error));
                hideLoading();
                reportStatus(3, OcrHelper.networkErrorCode);
                return;
            }

            uploadManager.upload(WriteOCRCameraActivity.this, new File(filePath), new kotlin.jvm.functions.Function1<UploadResult, Unit>() {
                @Override
                public Unit invoke(UploadResult s) {
                    logger.e("camera", "" + s.url + ", result = " + s);
                    // Any upload code other than FINISH counts as failure. The upload time is
                    // stored only on success, just before the URL goes to submitOcrRequest.
                    if (s.code != UploadResult.Code.FINISH) {
                        ToastUtils.showToast(getString(R.string.tips_picture_upload_error));
                        hideLoading();
                        reportStatus(3, OcrHelper.uploadErrorCode);
                        return null;
                    }
                    uploadTime = System.currentTimeMillis() - requestStartTime;
                    requestStartTime = System.currentTimeMillis();
                    logger.e("camera", "" + s.url);
                    submitOcrRequest(s.url);
                    return null;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while loading, and during confirmation it returns to the live camera
        // instead of closing the screen.
        if (loading) {
            logger.e("camera", "正在展示loading，不处理");
            return;
        }

        if (showingPhoto) {
            setShowingPhoto(false);
        } else {
            super.onBackPressed();
            overridePendingTransition(0, 0);
        }
    }


    @Override
    public void onStatistics(String focusResult, String... requestFlag) {

    }


    @Override
    public void onDeviceMove(float x, float y, float z) {
        // The level guide is forced off while the sample or a photo is shown, and its visibility
        // is set only when it actually changes.
        if (sampleShown || showingPhoto) {
            levelGuideView.setVisibility(View.GONE);
            return;
        }
        boolean guideShow = false;

        //角度满足要求时隐藏水平引导
        if (Math.abs(y) < 15 && (Math.abs(z) < 15 || Math.abs(z) > 75 && Math.abs(z) < 105) || Math.abs(y) > 75) {
            guideShow = true;
        }

        int visibility = guideShow ? View.GONE : View.VISIBLE;
        if (visibility == levelGuideView.getVisibility()) {
            return;
        }
        levelGuideView.setVisibility(visibility);
    }

    @Override
    public void finish() {
        // The fade transition is applied here, so every finish path uses it, including the early
        // exits in onCreate.
        overridePendingTransition(R.anim.camera_landing_page_fade_in, R.anim.camera_landing_page_fade_out);
        super.finish();
    }

    /**
     * Sends the correction request with the param fields and the uploaded resource URL. On success
     * it stores the response time, clears loading, reports status 2 and shows the result. On error
     * it clears answerUrl and shows either a toast or a dialog.
     */
    private void submitOcrRequest(String resourceId) {
        answerUrl = resourceId;
        NetRequestHelper.request(this,
                WriteCorrectSubmit.Input.buildInput(ocrParam.getCourseId(), ocrParam.getLessonId(),
                        ocrParam.getSectionId(), ocrParam.getSource(), ocrParam.getWord(), resourceId),
                new NetCallbacks.ResponseListener<WriteCorrectSubmit>() {
                    @Override
                    public void onResponse(WriteCorrectSubmit response) {
                        logger.e("camera", "doOcrRec：response = " + response);
                        responseTime = System.currentTimeMillis() - requestStartTime;
                        requestStartTime = System.currentTimeMillis();
                        hideLoading();
                        reportStatus(2, 0);
                        // A null response still shows a result, using the uploaded URL and degree
                        // 0.
                        if (response == null) {
                            logger.e("camera", "");
                            resultDispatcher.showResult(ocrParam.getResultType(), answerUrl, 0,
                                    ocrParam.isWithoutDegree());
                        } else {
                            // The server's answer URL replaces the uploaded image URL only when it
                            // is not empty.
                            if (!TextUtils.isEmpty(response.answerUrl)) {
                                answerUrl = response.answerUrl;
                                logger.e("camera", "" + answerUrl);
                            }
                            resultDispatcher.showResult(ocrParam.getResultType(), answerUrl, response.degree,
                                    ocrParam.isWithoutDegree());
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        answerUrl = "";
                        int code = error.getErrorCode().getErrorNo();
                        hideLoading();
                        reportStatus(3, code);
                        String content = OcrHelper.getErrorContent(code);
                        String title = OcrHelper.getErrorTitle(code);
                        // Error codes without helper content only get a generic server-error
                        // toast; these do not count toward retryCount.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showToast(getString(R.string.tips_server_error));
                            return;
                        }
                        // needRetry becomes true once two earlier dialogs have been shown, for
                        // type 1 params that carry a degree. Then the right button opens the
                        // answer page with the param degree and the left returns to the camera;
                        // otherwise the right button returns to the camera.
                        boolean needRetry = (retryCount >= 2 && ocrParam.getType() == 1
                                && !ocrParam.isWithoutDegree());
                        dialogUtil.dismissDialog();
                        dialogUtil.messageDialog(WriteOCRCameraActivity.this)
                                .title(title)
                                .message(content).cancelable(false).canceledOnTouchOutside(false)
                                .leftButton(needRetry ? "" : null).rightButton(needRetry ? "" : "")
                                .modifier(OcrDialogModifier.INSTANCE.create())
                                .clickListener(new DialogUtil.ButtonClickListener() {
                                    @Override
                                    public void OnLeftButtonClick() {
                                        if (needRetry) {
                                            setShowingPhoto(false);
                                        }
                                    }

                                    @Override
                                    public void OnRightButtonClick() {
                                        if (needRetry) {
                                            OcrHelper.openAnswerPage(WriteOCRCameraActivity.this, answerUrl,
                                                    ocrParam.getDegree());
                                        } else {
                                            setShowingPhoto(false);
                                        }
                                    }
                                })
                                .show();
                        retryCount++;
                    }
                });
    }

    /**
     * Minimum gap between captures, in milliseconds, checked in takePicture.
     */
    private long getCaptureIntervalMs() {
        return 2000;
    }

    /**
     * Static holder for one shared trace: takePicture starts it and onPictureTaken adds a step, so
     * the trace is shared by all instances of this screen.
     */
    public static class TraceHolder {
        private static final TimeTrace timeTrace = SLogTimeTraceFactory.countByMilliseconds("old");
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
