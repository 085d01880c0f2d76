/*
 * Runs an in-app camera screen that takes or picks a photo, sends it through a crop screen and
 * returns the file path to the caller. The static create*Intent builders set the extras that
 * onCreate reads. onCreate then builds a CameraPreview and registers this activity as its focus,
 * picture and status callback, so capture, focus and camera-ready events come back here. A shot, a
 * gallery pick (request 101) or a system-camera shot (request 103) each lead to goToCrop, and the
 * crop result (request 1002) is written to the PhotoFiles photo file and returned through
 * setResult. activityMode survives recreation in the saved state and decides whether the lifecycle
 * methods drive the preview or leave the system camera in charge.
 */
package com.baidu.homework.common.camera;

import com.syronix.suyang.camera.SystemCameraActivity;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraStatusCallback;
import com.baidu.homework.common.camera.FocusCallback;
import com.baidu.homework.common.camera.PictureCallback;
import com.syronix.suyang.camera.core.RotateAnimImageView;
import com.baidu.homework.common.camera.core.RotateUtils;
import com.baidu.homework.common.camera.sensor.OrientationListener;
import com.baidu.homework.common.log.Logger;
import com.baidu.homework.common.photo.PhotoCropActivity;
import com.baidu.homework.common.photo.core.CropMode;
import com.baidu.homework.common.photo.core.GalleryPicker;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.core.PhotoPreference;
import com.baidu.homework.common.photo.model.PhotoType;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PrefUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.yayaxiezi.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the preview's FocusCallback, PictureCallback and CameraStatusCallback. Its state lives
 * in instance fields shared by those callbacks, the lifecycle methods and the view listeners set
 * up in setupControls. Each method first offers the call to PatchProxy and skips its own body when
 * the proxy reports the call as supported.
 */
public class CameraActivity extends YKBaseActivity implements FocusCallback, PictureCallback,
        CameraStatusCallback {

    /**
     * Patch hook passed to every PatchProxy.proxy call below, together with a per-method number.
     * When a call is reported as supported, the method returns the proxy's result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static Logger LOG = Logger.getLogger("CameraActivity");

    /**
     * Picks which flow owns the screen. ACTIVITY_MODE_CAMRERA drives the in-app preview,
     * ACTIVITY_MODE_SYSTEM_CAMERA is set after the camera fails to open, and isCropMode tests for
     * 2. The value is saved in onSaveInstanceState and read back in onCreate, so a recreated
     * activity stays in the system-camera flow.
     */
    private int activityMode = 0;

    /* default camera mode */
    private final static int ACTIVITY_MODE_CAMRERA = 0;

    /**
     * Set false in onResume, and set true only at the end of onPause's camera-mode path.
     */
    boolean paused = false;

    /**
     * Set once the landscape horizontal guide has been shown in this instance. While it is true,
     * onCameraReady does not call showParticleAd.
     */
    boolean guideShown = false;

    /**
     * Guards showParticleAd, so its daily counter is checked and bumped at most once per activity
     * instance.
     */
    boolean particleAdShown = false;

    /**
     * Read from the show_gallery extra, default true. A false value makes the gallery button
     * INVISIBLE, so its space in the layout stays reserved.
     */
    private boolean showGallery = true;
    /* system camera mode */
    private final static int ACTIVITY_MODE_SYSTEM_CAMERA = 1;

    /**
     * Created in onCreate only in camera mode, so it stays null when the activity is recreated in
     * system-camera mode. onResume and startOrientationListener check for null; most callbacks use
     * it directly.
     */
    CameraPreview preview = null;

    private ImageView focusImage = null;

    private Animation focusAnimation = null;

    View guideLayout = null;

    /**
     * Last snapped device angle in degrees (0, 90, 180 or 270), or -1 before the first reading.
     * handleOrientation measures each new reading against it, and rotateControls derives the icon
     * angle from it.
     */
    private int screenOrientation = -1;

    private OrientationListener orientationListener = null;

    /**
     * Side of the focus ring in pixels. setupControls replaces the 200 default with 80 dp
     * converted to pixels, and both focus callbacks subtract half of it so the ring is centered on
     * the reported point.
     */
    private int focusSize = 200;

    /**
     * Set from the INPUT_PHOTO_ID extra. It selects the photo file, which crop intent is built,
     * and how the crop result is handed back.
     */
    private PhotoType photoType = PhotoType.HOMEWORK;

    /**
     * Holds canAutoFocus from the latest onFocusStart. takePicture uses it to choose which
     * focus-failure event name to log.
     */
    private boolean autoFocusSuccess = false;

    /**
     * Forwarded unchanged to the crop screen; read from INPUT_NEED_TIP with default true.
     */
    private boolean needTip = true;
    
    /**
     * True when opened with IS_FROM_WORD_SEARCH. It hides the gallery and flash buttons, and in
     * landscape it finishes the screen after crop results for types without their own branch.
     */
    private boolean fromWordSearch = false ;

    private boolean scanCodeShow = false;

    /**
     * Book id passed on to the crop screen; 0 when the intent does not carry
     * INPUT_SCAN_CODE_BOOK_ID.
     */
    private int scanCodeBookId;

    /**
     * Failures since the last successful focus. onFocusResult resets it to 0 on success and adds
     * one on each failure; takePicture logs it once it passes 5.
     */
    private int focusFailCount = 0;

    /**
     * Wall-clock time of the last shutter press. onPictureTaken subtracts it from the current time
     * to log how long the capture took.
     */
    private long takePictureTime = 0;

    /**
     * The ring volume before a volume-key shot turned it to 0, or -1; put back when the picture is
     * taken or the screen pauses.
     */
    private int ringVolumeBeforeShot = -1;

    /**
     * Snapped angle written by handleOrientation and passed to the crop screen as its rotation
     * argument.
     */
    private int rotation;

    /**
     * True while the first-run landscape guide covers the screen. During that time shutter
     * presses, focus-ring updates and the scan-code tip are held back, until hideFocusGuide or the
     * gallery button clears the flag.
     */
    boolean horizontalTipShowing = false;

    /**
     * Set from INPUT_LIVE_HOMEWORK. It hides the ask tips, lets the controls counter-rotate in any
     * layout orientation and, together with defaultLandscape, pins the forced initial angle to
     * 270.
     */
    private boolean liveHomework = false;

    /**
     * Set from INPUT_DEFAULT_LANDSCAPE_UI. It takes effect only with liveHomework, on the forced
     * update from startOrientationListener.
     */
    private boolean defaultLandscape = false;
    
    /**
     * Sets orientation extra 0 and the photo type's enum name. onCreate turns the name back with
     * PhotoType.valueOf, so the value must name a constant of that enum or valueOf throws.
     */
    public static Intent createIntent(Context context, PhotoType photoType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoType}, null, changeQuickRedirect, true, 5113, new Class[]{Context.class, PhotoType.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("INPUT_ORITATION", 0);
        intent.putExtra("INPUT_PHOTO_ID", photoType.name());
        return intent;
    }

    /**
     * Adds the show_gallery flag to createIntent's extras, so the orientation extra stays 0.
     */
    public static Intent createGalleryIntent(Context context, PhotoType photoType, boolean showGallery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoType, new Byte(showGallery ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5114, new Class[]{Context.class, PhotoType.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = createIntent(context, photoType);
        intent.putExtra("show_gallery", showGallery);
        return intent;
    }


    /**
     * Delegates to createScanCodeIntent with the scan button off and book id 0. Unlike
     * createIntent, this sets the orientation extra to 1.
     */
    public static Intent createDefaultIntent(Context context, PhotoType photoType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoType}, null, changeQuickRedirect, true, 5118, new Class[]{Context.class, PhotoType.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return createScanCodeIntent(context, photoType, false, 0);
    }

    /**
     * Sets orientation extra 1 plus the scan-code flag and book id. onCameraReady shows the scan
     * button only when this flag and the KEY_SCAN_CODE_SHOW preference are both true.
     */
    public static Intent createScanCodeIntent(Context context, PhotoType photoType, boolean isShowScanCodeBtn, int scanCodeBookId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoType, new Byte(isShowScanCodeBtn ? (byte) 1 : (byte) 0), new Integer(scanCodeBookId)}, null, changeQuickRedirect, true, 5120, new Class[]{Context.class, PhotoType.class, Boolean.TYPE, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("INPUT_ORITATION", 1);
        intent.putExtra("INPUT_PHOTO_ID", photoType.name());
        intent.putExtra("INPUT_SCAN_CODE_SHOW", isShowScanCodeBtn);
        intent.putExtra("INPUT_SCAN_CODE_BOOK_ID", scanCodeBookId);
        return intent;
    }

    /**
     * Sets orientation extra 1 and the show_gallery flag. It adds no scan-code extras, so onCreate
     * falls back to false and 0 for them.
     */
    public static Intent createIntentFromActivity(Activity context, PhotoType photoType, boolean showGallery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoType, new Byte(showGallery ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5125, new Class[]{Activity.class, PhotoType.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("INPUT_ORITATION", 1);
        intent.putExtra("INPUT_PHOTO_ID", photoType.name());
        intent.putExtra("show_gallery", showGallery);
        return intent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 5126, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Only the mode is saved. Every other field is rebuilt from the intent extras when
        // onCreate runs again.
        outState.putInt("STATE_ACTIVITY_ACTION", activityMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5127, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent there are no extras to configure from, so the screen closes before
        // anything is built.
        if (intent == null) {
            finish();
            return;
        }

        StatisticsLogger.log("LIVE_CAMERA_PORTRAIT", new String[]{"from", "from_homework"});

        if (!TextUtils.isEmpty(intent.getStringExtra("INPUT_PHOTO_ID"))) {
            photoType = PhotoType.valueOf(intent.getStringExtra("INPUT_PHOTO_ID"));
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Extras are read before the saved-state check, so a recreated activity gets the same
        // settings as the first launch. Missing extras fall back to the defaults given in each
        // call.
        int ori = intent.getIntExtra("INPUT_ORITATION", 0);
        needTip = intent.getBooleanExtra("INPUT_NEED_TIP", true);
        fromWordSearch = intent.getBooleanExtra("IS_FROM_WORD_SEARCH", false);
        scanCodeShow = intent.getBooleanExtra("INPUT_SCAN_CODE_SHOW", false);
        scanCodeBookId = intent.getIntExtra("INPUT_SCAN_CODE_BOOK_ID", 0);
        showGallery = intent.getBooleanExtra("show_gallery", true);
        liveHomework = intent.getBooleanExtra("INPUT_LIVE_HOMEWORK", false);
        defaultLandscape = intent.getBooleanExtra("INPUT_DEFAULT_LANDSCAPE_UI", false);

        // The shared CameraOrientation is set from the extra before any isPortrait or isLandscape
        // call below.
        CameraOrientation.setOrientation(ori);
        activityMode = ACTIVITY_MODE_CAMRERA;

        // A saved mode overrides the default. After a camera-open failure and recreation, the
        // system-camera mode skips the preview setup that follows.
        if (savedInstanceState != null) {
            activityMode = savedInstanceState.getInt("STATE_ACTIVITY_ACTION");
        }

        // Layout, preview and controls are built only in camera mode. The portrait or landscape
        // layout is chosen from CameraOrientation, and the requested screen orientation is locked
        // to match.
        if (isCameraMode()) {
            if (CameraOrientation.isPortrait()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.common_activity_camera);
            }
            if (CameraOrientation.isLandscape()) {
                // Seeds the CAMERA_BACK tracker. onFocusFailed later overwrites focusFailed, and
                // onBackPressed sends the tracker in landscape.
                StatTracker.getTracker("CAMERA_BACK").put("focusFailed", "false");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.common_activity_camera_landscape);
            }
            preview = new CameraPreview(this, photoType);
            ((ViewGroup) findViewById(com.dradenor.ai.R.id.preview)).addView(preview);
            // Registering this activity routes focus, capture and camera status events back here.
            // The photo path tells the preview where to write the shot, and goToCrop and the
            // result handling read that same PhotoFiles file.
            preview.setFocusCallback(CameraActivity.this);
            preview.setPictreTakenCallback(CameraActivity.this);
            preview.setCameraStatusCallback(CameraActivity.this);
            preview.setPhotoPath(PhotoFiles.getPhotoFile(photoType).getAbsolutePath());
            // Runs after the preview is attached, because the listeners it installs call into
            // preview.
            setupControls();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 5128, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onConfigurationChanged(newConfig);
        // Acts only when the new configuration's orientation equals CameraOrientation.orientation
        // plus one. In that case it passes the configuration value through handleOrientation and
        // reattaches the preview to the camera.
        if (newConfig.orientation == CameraOrientation.orientation + 1) {
            handleOrientation(newConfig.orientation, false);
            preview.reAttachWithCamera();
        }
    }

    /**
     * Logs the event only in landscape; in portrait the call does nothing.
     */
    void trackEvent(String event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5129, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CameraOrientation.isLandscape()) {
            StatisticsLogger.log(event);
        }
    }

    private void setupControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        focusSize = DisplayUtils.dpToPx(80.0F);
        // Word search hides gallery and flash entirely (GONE), while showGallery false only makes
        // the gallery button INVISIBLE.
        if(fromWordSearch){
        	findViewById(com.dradenor.ai.R.id.gallery).setVisibility(View.GONE);
        	findViewById(com.dradenor.ai.R.id.flash).setVisibility(View.GONE);
        }
        if (!showGallery) {
            findViewById(com.dradenor.ai.R.id.gallery).setVisibility(View.INVISIBLE);
        }

        // The ring's size is fixed here once. Later, onFocusStart and onFocusResult only move it
        // by changing its margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(focusSize, focusSize);
        this.focusImage = (ImageView) findViewById(R.id.focus_image);
        this.focusImage.setLayoutParams(params);
        // setFillAfter keeps the focusing animation's last frame on screen until hideFocusRing or
        // a new focus clears it.
        this.focusAnimation = AnimationUtils.loadAnimation(this, R.anim.focusing);
        this.focusAnimation.setFillAfter(true);
        findViewById(com.dradenor.ai.R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5161, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                trackEvent("CAMERA_CLICK_CANCLE");
                // The preview's surface teardown is called directly before going back.
                // overridePendingTransition(0, 0) removes the exit animation.
                preview.surfaceDestroyed(null);
                onBackPressed();
                CameraActivity.this.overridePendingTransition(0, 0);
            }
        });
        findViewById(com.dradenor.ai.R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5170, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Opening the gallery while the landscape guide is up hides the guide at once,
                // without the fade that hideFocusGuide uses, and then shows the ask tips.
                if(horizontalTipShowing && guideLayout != null){
                    guideLayout.setVisibility(View.GONE);
                    horizontalTipShowing = false;
                    showAskTips();
                }
                trackEvent("CAMERA_CLICK_GALLERY");

                // The result returns in onActivityResult under request code 101. A false return
                // means no picker could be opened, and only an event is logged.
                GalleryPicker picker = new GalleryPicker();
                boolean success = picker.pickImage(CameraActivity.this, 101);
                if (!success) {
                    trackEvent("CAMERA_NO_GALLERY");
                }
            }
        });
        findViewById(com.dradenor.ai.R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5171, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                takePicture();
            }
        });

        final RotateAnimImageView flashBtn = (RotateAnimImageView) findViewById(com.dradenor.ai.R.id.flash);
        // Starts with the off icon; onCameraReady later replaces it with the icon for the
        // preview's actual mode.
        flashBtn.setImageResource(R.drawable.camera_flash_off);
        flashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5172, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // changeFlashMode moves the preview to its next mode. The new mode string becomes
                // a drawable name such as camera_flash_off and is looked up by name at run time,
                // so every mode string the preview can return needs a drawable with that name.
                preview.changeFlashMode();
                String flashMode = preview.getCurrentFlashMode();
                if (null != flashMode) {
                    int resID = getResources().getIdentifier("drawable/camera_flash_" + flashMode, null,
                            CameraActivity.this.getApplicationContext().getPackageName());
                    ((RotateAnimImageView) v).setImageResource(resID);

                    if (CameraOrientation.isLandscape() && flashMode == "torch") {
                        View tip = findViewById(R.id.camera_light_tip);
                        int visibility = tip.getVisibility();
                        if (visibility == View.VISIBLE) {
                            trackEvent("CAMERA_CLICK_FLASH");
                        }
                        updateFlashTip(false);
                    }
                }
            }
        });
        RotateAnimImageView scanCodeBtn = (RotateAnimImageView) findViewById(R.id.scan_code);

        // This local guideLayout is the control bar, not the guide field. Making it clickable lets
        // the bar consume taps, so they do not reach views behind it.
        RelativeLayout guideLayout = (RelativeLayout) findViewById(R.id.camera_control_bar);
        guideLayout.setClickable(true);

        // The horizontal guide appears only in landscape, and only until the
        // KEY_IS_SHOW_HORIZONTAL_TIP preference is set. When the preference is already set, the
        // ask tips show directly.
        if (CameraOrientation.isLandscape()) {
            boolean animationDone = PrefUtils.getBoolean(CameraPreference.KEY_IS_SHOW_HORIZONTAL_TIP);
            if (!animationDone) {
                this.guideLayout = findViewById(R.id.camera_guide_layout);
                this.guideLayout.findViewById(R.id.camera_guide_wrapper).setRotation(-90);
                this.guideLayout.setVisibility(View.VISIBLE);
                // On API 11 and later, the rotate animation plays on the guide and the guide hides
                // 500 ms after it ends. On older versions the guide just hides after 3000 ms.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.camera_guide_rotate);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5173, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            CameraActivity.this.guideLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5174, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }

                                    hideFocusGuide();
                                }
                            }, 500);
                        }
                    });
                    this.guideLayout.findViewById(R.id.camera_guide_wrong).startAnimation(animation);
                } else {
                    this.guideLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5175, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            hideFocusGuide();
                        }
                    }, 3000);
                }
                // The preference is written as soon as the guide appears, so the guide never shows
                // again, even if the user leaves before it hides.
                PrefUtils.putBoolean(CameraPreference.KEY_IS_SHOW_HORIZONTAL_TIP, true);
                horizontalTipShowing = true;
                guideShown = true;
            } else {
                showAskTips();
            }
        }
    }

    /**
     * Ask tips stay hidden for live homework. This is called when the horizontal guide goes away,
     * or directly from setupControls when the guide was already seen.
     */
    private void showAskTips(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5131,new Class[0],Void.TYPE).isSupported){
            return;
        }
        if(!liveHomework) {
            findViewById(R.id.camera_fl_ask_tips).setVisibility(View.VISIBLE);
        }
    }

    private void rotateControls() {
        int degrees = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5132, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // The display rotation is mapped to degrees, added to the snapped device angle, and
            // inverted so the icons turn the opposite way.
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0: degrees = 0; break;
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
            }
            // Example: with screenOrientation 90 and the display at ROTATION_0, (360 - 90 % 360) %
            // 360 = 270. With screenOrientation 0, (360 - 0) % 360 = 0. Any exception from the
            // display query leaves degrees at 0.
            degrees = (360 - (this.screenOrientation + degrees) % 360) % 360;
        } catch (Exception e) {
            degrees = 0;
        }

        // Icons turn only in portrait without the INPUT_FIX_PORTRAIT extra, or in any layout for
        // live homework. Otherwise they keep their layout angle.
        if ((CameraOrientation.isPortrait() && !getIntent().hasExtra("INPUT_FIX_PORTRAIT")) || liveHomework) {
            RotateUtils.rotateView((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.flash), degrees);
            RotateUtils.rotateView((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.cancle), degrees);
            RotateUtils.rotateView((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.gallery), degrees);
            RotateUtils.rotateView((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.take_photo), degrees);
            RotateUtils.rotateView((RotateAnimImageView) findViewById(R.id.scan_code), degrees);
        }
    }

    /**
     * Takes a raw angle in degrees and snaps it to a multiple of 90, with hysteresis. force is
     * true only on the call from startOrientationListener, and a reading of -1 is ignored.
     */
    void handleOrientation(int orientation, boolean force) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation), new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5133, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (orientation == -1) {
            return;
        }

        // For live homework with the landscape default, the forced initial call replaces the
        // passed angle with 270.
        if (liveHomework && defaultLandscape && force) {
            orientation = 270;
        }

        // In portrait the preview receives every raw angle, before any snapping or hysteresis.
        if (CameraOrientation.isPortrait() && this.preview != null) {
            this.preview.onOrientationChanged(orientation);
        }

        // Distance is measured around the circle, so a reading of 350 against 0 gives min(350, 10)
        // = 10 rather than 350.
        int dist = Math.abs(orientation - screenOrientation);
        dist = Math.min(dist, 360 - dist);

        boolean changed = false;

        // A new snap needs more than 60 degrees from the current one, or no current one, so
        // readings near the 45-degree boundaries do not flip the controls back and forth. For
        // example, at 0 a reading of 50 would round to 90 but is ignored.
        if (dist > 60 || screenOrientation == -1) {
            // Rounds to the nearest quarter turn. 100 becomes (145 / 90) * 90 = 90, and 350
            // becomes 360, which the modulo then turns into 0.
            orientation = (orientation + 45) / 90 * 90;

            orientation = orientation % 360;
            rotation = orientation;

            if (orientation != this.screenOrientation) {
                this.screenOrientation = orientation;
                changed = true;
            }
        }

        if (changed) {
            // Snapping to 90 or 270 dismisses the horizontal guide. Any change of snap re-rotates
            // the controls.
            if (orientation != 0 && orientation != 180) {
                hideFocusGuide();
            }

            rotateControls();
        }
    }

    /**
     * Does nothing unless the guide is showing. The flag is cleared and the ask tips appear right
     * away, while the view fades over 300 ms and is set GONE when the fade ends, so a second call
     * during the fade finds the flag false and returns.
     */
    void hideFocusGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5134, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.guideLayout != null && horizontalTipShowing) {
            this.guideLayout.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5176, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    guideLayout.setVisibility(View.GONE);
                }
            });
            horizontalTipShowing = false;
            showAskTips();
        }
    }

    /**
     * Puts the text in the layout's camera_toast view and hides it after makeToast milliseconds.
     * Each call posts its own hide timer; if the view is missing, nothing happens.
     */
    private void showToast(String message, long makeToast) {
        if (PatchProxy.proxy(new Object[]{message, new Long(makeToast)}, this, changeQuickRedirect, false, 5135, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final TextView toast = (TextView) findViewById(R.id.camera_toast);
        if (toast != null) {
            toast.setText(message);
            toast.setVisibility(View.VISIBLE);
            toast.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5177, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    if (toast != null) {
                        toast.setVisibility(View.GONE);
                    }
                }
            }, makeToast);
        }
    }

    private void takePicture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shutter presses, including volume-key shots, are ignored while the horizontal guide is
        // showing.
        if(horizontalTipShowing){
            return;
        }

        CameraOrientation.isLandscape();
        // The press time is stored before the capture starts, so the cost logged in onPictureTaken
        // includes the whole capture.
        takePictureTime = System.currentTimeMillis();
        preview.takePicture(true);

        // The count is logged only after six or more failures in a row. autoFocusSuccess picks the
        // auto or manual event name, and the count is not reset here.
        if (focusFailCount > 5) {
            StatisticsLogger.log(autoFocusSuccess ? "CAMERA_AUTO_FOCUS_FAILED" : "CAMERA_MANUL_FOCUS_FAILED",
                    new String[]{"failcount", String.valueOf(focusFailCount)});
        }
    }

    private boolean isCameraMode() {
        return activityMode == ACTIVITY_MODE_CAMRERA;
    }

    private boolean isSystemCameraMode() {
        return activityMode == ACTIVITY_MODE_SYSTEM_CAMERA;
    }

    /**
     * 裁剪模式
     */
    private boolean isCropMode() {
        return activityMode == 2;
    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5137, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        paused = false;

        // In system-camera or crop mode no preview is being driven, so the resume work below is
        // skipped.
        if (isSystemCameraMode() || isCropMode()) {
            return;
        }

        if(preview != null) {
            preview.onResume();
        }
        // Order matters here. The listener's forced first update sets screenOrientation before
        // rotateControls reads it.
        startOrientationListener();
        rotateControls();
        // While the landscape guide is up, the icons are set to -90 at once and then animated back
        // to 0 after 500 ms.
        if(CameraOrientation.isLandscape() && horizontalTipShowing){
            ((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.cancle)).setRotate(-90);
            ((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.gallery)).setRotate(-90);
            ((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.take_photo)).setRotate(-90);
            ((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.flash)).setRotate(-90);
            ((RotateAnimImageView) findViewById(R.id.scan_code)).setRotate(-90);
            preview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5178, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    RotateUtils.rotateView((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.cancle), 0);
                    RotateUtils.rotateView((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.gallery), 0);
                    RotateUtils.rotateView((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.take_photo), 0);
                    RotateUtils.rotateView((RotateAnimImageView) findViewById(com.dradenor.ai.R.id.flash), 0);
                    RotateUtils.rotateView((RotateAnimImageView) findViewById(R.id.scan_code), 0);
                }
            },500);
        }
    }

    private void startOrientationListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5138, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The listener is created once, on the preview's sensor provider, and reused after each
        // pause. Without a preview, the method returns before touching orientation.
        if (this.orientationListener == null) {
            if (preview == null)
                return;
            this.orientationListener = new OrientationListener(this, preview.getSensorProvider()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 5162, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    handleOrientation(orientation, false);
                }
            };
        }

        // The forced call with angle 0 sets an initial orientation before any sensor reading
        // arrives. On the first resume screenOrientation is -1, so this call always snaps.
        handleOrientation(0, true);
        this.orientationListener.enable();
    }

    @Override
    public void onPause() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5139, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        LOG.info("activity on pause");
        // Ring volume is put back before the mode check, so it is restored in every mode,
        // including system camera.
        restoreRingVolume();

        if (isSystemCameraMode() || isCropMode()) {
            return;
        }

        if (preview != null) {
            preview.onPause();
        }

        // The listener is disabled but kept, so startOrientationListener re-enables the same
        // instance on the next resume.
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        paused = true;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5140, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 5141, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Either volume key acts as a shutter instead of changing the volume.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            NotificationManager n = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (n == null) {
                return super.onKeyDown(keyCode, event);
            }
            // On API 24 and later, the ring stream is changed only once notification-policy access
            // is granted. Without that access, the key opens the access settings screen and is
            // consumed without taking a shot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!n.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    // From API 28, FLAG_ACTIVITY_NEW_TASK is added because the settings intent is
                    // started from the application context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    getApplicationContext().startActivity(intent);
                    return true;
                }
            }

            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioManager != null) {
                // Only the first press saves the volume, so a second press before the picture
                // arrives does not store the 0 set by the first. For example, with the ring at 5
                // and two presses, the field stays 5 until restoreRingVolume runs.
                if (ringVolumeBeforeShot < 0) {
                    ringVolumeBeforeShot = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                }
                audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
                takePicture();
                return true;
            }
        } else
            return super.onKeyDown(keyCode, event);
        // Reached when no AudioManager is available; the key then gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusStart(boolean canAutoFocus, float touchX, float topY) {

        if (PatchProxy.proxy(new Object[]{new Byte(canAutoFocus ? (byte) 1 : (byte) 0), new Float(touchX), new Float(topY)}, this, changeQuickRedirect, false, 5142, new Class[]{Boolean.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.focusImage == null) {
            return;
        }
        // Focus feedback is held back while the guide covers the screen; autoFocusSuccess is left
        // unchanged too.
        if(horizontalTipShowing){
            return;
        }
        this.autoFocusSuccess = canAutoFocus;
        this.focusImage.setImageResource(R.drawable.focus_idle);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.focusImage.getLayoutParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // The margins place the ring's top-left corner so its center lands on the touch. With
        // focusSize 160 and a touch at (300, 400), the margins are 220 and 320.
        params.leftMargin = (int) touchX - focusSize / 2;
        params.topMargin = (int) topY - focusSize / 2;

        this.focusImage.setLayoutParams(params);
        this.focusImage.setVisibility(View.VISIBLE);
        // Clearing first makes the focusing animation start over, even if an earlier focus was
        // still animating.
        this.focusImage.clearAnimation();
        this.focusImage.startAnimation(this.focusAnimation);
    }

    @Override
    public void onFocusResult(float x, float y, boolean success) {
        if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5143, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.focusImage == null) {
            return;
        }
        if(horizontalTipShowing){
            return;
        }

        // A success resets the run of failures and each failure adds one, so takePicture only sees
        // the current run.
        if (success) {
            focusFailCount = 0;
            this.focusImage.setImageResource(R.drawable.focus_success);
        } else {
            focusFailCount++;
            this.focusImage.setImageResource(R.drawable.focus_fail);
        }
        // The ring is re-centered on the reported point, which can differ from the touch point.
        // The running animation is not restarted.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.focusImage.getLayoutParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.leftMargin = (int) x - focusSize / 2;
        params.topMargin = (int) y - focusSize / 2;

        this.focusImage.setLayoutParams(params);
    }

    @Override
    public void hideFocusRing() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5144, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Clearing the animation drops the fill-after frame before the ring is hidden.
        if (this.focusImage != null) {
            this.focusImage.clearAnimation();
            this.focusImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void playShutterAnimation() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5145, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The cover is shown with a fade-out animation. When that ends, a fade-in animation
        // replaces it, and the cover is set GONE when the second one ends. Without the cover view,
        // nothing happens.
        final FrameLayout shutterCover = (FrameLayout) findViewById(com.dradenor.ai.R.id.shutter_cover);
        if (shutterCover != null) {
            Animation shutterAnim = AnimationUtils.loadAnimation(this, com.dradenor.ai.R.anim.camera_shutter_fade_out);
            shutterAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5163, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    Animation shutterAnim2 = AnimationUtils.loadAnimation(CameraActivity.this,
                            com.dradenor.ai.R.anim.camera_shutter_fade_in);
                    shutterAnim2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5164, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            shutterCover.setVisibility(View.GONE);
                        }

                    });
                    shutterCover.clearAnimation();
                    shutterCover.setAnimation(shutterAnim2);
                }
            });

            shutterCover.setVisibility(View.VISIBLE);
            shutterCover.setAnimation(shutterAnim);
        }
    }

    @Override
    public void onPictureTaken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5146, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Volume from a volume-key shot is restored first, before any branch can finish the
        // activity.
        restoreRingVolume();
        long cost = System.currentTimeMillis() - takePictureTime;
        LOG.info("picture cost: " + cost);
        if (CameraOrientation.isLandscape()) {
            StatisticsLogger.log("CAMERA_TAKING_TIME", new String[]{"cost", String.valueOf(cost)});
        }

        StatisticsLogger.log("LIVE_CAMERA_GO_CROP", new String[]{"from", "from_homework"});

        // ONLY_CAMERA skips cropping and returns the photo file path with RESULT_OK. Every other
        // type goes to the crop screen as a camera shot.
        if (photoType == PhotoType.ONLY_CAMERA) {
            Intent intent = new Intent();
            String filePath = PhotoFiles.getPhotoFile(photoType).getAbsolutePath();
            intent.putExtra("RESULT_DATA_FILE_PATH", filePath);
            CameraActivity.this.setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            this.goToCrop(true, null);
        }
    }

    @Override
    public void onNoSdCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A failed save still ends the shot, so the ring volume is restored here too.
        restoreRingVolume();

        if (CameraOrientation.isLandscape()) {
            StatisticsLogger.log("CAMERA_NO_SD");
            StatTracker.getTracker("CAMERA_BACK").put("nosd", true);
        }
    }

    /**
     * Puts back the ring volume that a volume-key shot turned to 0.
     */
    private void restoreRingVolume() {
        // -1 means there is nothing to restore. Resetting the field to -1 afterwards makes later
        // calls do nothing until another volume-key shot.
        if (ringVolumeBeforeShot < 0) {
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolumeBeforeShot, 0);
        }
        ringVolumeBeforeShot = -1;
    }

    /**
     * Opens the crop screen for the photo file under request 1002, without a transition. SUMMER
     * uses its own intent; every other type gets the full set of crop arguments.
     */
    private void goToCrop(boolean bFromCamera, Uri imageUri) {
        if (PatchProxy.proxy(new Object[]{new Byte(bFromCamera ? (byte) 1 : (byte) 0), imageUri}, this, changeQuickRedirect, false, 5148, new Class[]{Boolean.TYPE, Uri.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent goCropIntent;
        if (photoType == PhotoType.SUMMER) {
            goCropIntent = PhotoCropActivity.createSummerIntent(this, bFromCamera);
        } else {
            String filePath = PhotoFiles.getPhotoFile(photoType).getAbsolutePath();

            // The photo-guide preference is read and then cleared, so the crop guide is offered at
            // most once, and never in portrait.
            boolean guideEnabled = PrefUtils.getBoolean(PhotoPreference.KEY_PHOTO_SHOW_GUIDE);
            PrefUtils.putBoolean(PhotoPreference.KEY_PHOTO_SHOW_GUIDE, false);
            if (CameraOrientation.isPortrait()) {
                guideEnabled = false;
            }
            // Blur and width settings come from stored preferences and are passed on unchanged.
            int blur = PrefUtils.getInt(CommonPreference.PHOTO_BLUR);
            int quality = PrefUtils.getInt(CommonPreference.PHOTO_WIDTH);
            // Both calls pass the same arguments except the last. With INPUT_CROP_RATIO present,
            // the ratio is passed (default 1.0); otherwise the live-homework flag is passed.
            if(getIntent().hasExtra("INPUT_CROP_RATIO")) {
                goCropIntent = PhotoCropActivity.createCropIntent(this,
                        CameraOrientation.isLandscape() ? 1 : 0, filePath, guideEnabled, blur, quality,
                        CropMode.DEFAULT, false, bFromCamera, rotation, needTip, fromWordSearch, scanCodeBookId, getIntent().getFloatExtra("INPUT_CROP_RATIO", 1.0F));
            } else {
                goCropIntent = PhotoCropActivity.createCropIntent(this,
                        CameraOrientation.isLandscape() ? 1 : 0, filePath, guideEnabled, blur, quality,
                        CropMode.DEFAULT, false, bFromCamera, rotation, needTip, fromWordSearch, scanCodeBookId, getIntent() != null && getIntent().getBooleanExtra("INPUT_LIVE_HOMEWORK", false));
            }

            // INPUT_NO_NEEDCUT is forwarded only when the caller set it.
            if (getIntent().hasExtra("INPUT_NO_NEEDCUT")) {
                goCropIntent.putExtra("INPUT_NO_NEEDCUT", getIntent().getBooleanExtra("INPUT_NO_NEEDCUT", false));
            }
        }

        startActivityForResult(goCropIntent, 1002);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCameraOpenFailed(String err) {
        if (PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 5149, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Falls back to the system camera. The shutter is disabled, and switching activityMode
        // makes onResume and onPause leave the preview alone. SystemCameraActivity's result
        // returns under request 103.
        findViewById(com.dradenor.ai.R.id.take_photo).setEnabled(false);
        activityMode = ACTIVITY_MODE_SYSTEM_CAMERA;
        startActivityForResult(SystemCameraActivity.createIntent(this, photoType, "CameraActivity-CameraOpenFailed"), 103);
        // reportCameraInfo reads the preview here too, but it sends only if device info has not
        // been sent before.
        reportCameraInfo();

        StatisticsLogger.log("CAMERA_OPEN_FAIL", new String[]{"err", err});
    }

    @Override
    public void updateFlashTip(boolean addAnim) {
        if (PatchProxy.proxy(new Object[]{new Byte(addAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5150, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (CameraOrientation.isLandscape()) {
            String flash = preview.getCurrentFlashMode();
            View tip = findViewById(R.id.camera_light_tip);
            if (null == flash || flash != Camera.Parameters.FLASH_MODE_OFF) {
                tip.setVisibility(View.GONE);
                tip.clearAnimation();
                if (addAnim) {
                    final View flashTipTop = findViewById(R.id.flash_top_tip);
                    flashTipTop.setVisibility(View.VISIBLE);

                    Animation animation = null;
                    // The top tip's animation is created once and reused. It restarts only if it
                    // has ended or never started, so repeated calls do not restart a tip that is
                    // still running.
                    if(flashTipTop.getAnimation() == null){
                        animation = AnimationUtils.loadAnimation(this, R.anim.camera_top_tip);
                        animation.setFillEnabled(true);
                        animation.setFillBefore(true);
                        animation.setFillAfter(true);
                        flashTipTop.setAnimation(animation);
                    }else {
                        animation = flashTipTop.getAnimation();
                    }
                    if(animation.hasEnded() || !animation.hasStarted()) {
                        animation.start();
                    }
                }
            } else {
                if (addAnim) {
                    tip.setVisibility(View.VISIBLE);
                    try {
                        // The light tip blinks back and forth with no repeat limit, until a later
                        // call clears its animation.
                        Animation a = AnimationUtils.loadAnimation(this, R.anim.camera_light_blink);
                        a.setRepeatCount(Animation.INFINITE);
                        a.setRepeatMode(Animation.REVERSE);
                        tip.startAnimation(a);
                        // The flash_tip hint plays its hide animation only the first time, guarded
                        // by CAMERA_FLASH_TIP_SHOWED. Each blink start is counted on the
                        // CAMERA_FLASH_TIP tracker, which onBackPressed sends; any exception is
                        // printed and ignored.
                        if (!PrefUtils.getBoolean(CameraPreference.CAMERA_FLASH_TIP_SHOWED)) {
                            PrefUtils.putBoolean(CameraPreference.CAMERA_FLASH_TIP_SHOWED, true);

                            final View flashTop = findViewById(R.id.flash_tip);
                            flashTop.clearAnimation();
                            Animation anim = AnimationUtils.loadAnimation(this, R.anim.camera_tip_hide);

                            flashTop.startAnimation(anim);
                            flashTop.setVisibility(View.VISIBLE);

                        }
                        StatTracker.getTracker("CAMERA_FLASH_TIP").count("show");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tip.setVisibility(View.GONE);
                    tip.clearAnimation();
                }
            }
        }
    }

    @Override
    public void onCameraReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5151, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Re-enables the shutter that onCameraOpenFailed may have disabled.
        findViewById(com.dradenor.ai.R.id.take_photo).setEnabled(true);
        String flash = preview.getCurrentFlashMode();
        // The flash button appears only when the preview reports a flash mode. Its icon is looked
        // up by the mode's name, as in the flash click listener.
        if (null != flash) {
            RotateAnimImageView flashBtn = (RotateAnimImageView) findViewById(com.dradenor.ai.R.id.flash);
            flashBtn.setVisibility(View.VISIBLE);
            flashBtn.setImageResource(this.getResources().getIdentifier("drawable/camera_flash_" + flash, null,
                    CameraActivity.this.getApplicationContext().getPackageName()));
        }
        // The scan button needs both the intent flag and the KEY_SCAN_CODE_SHOW preference;
        // otherwise it is removed from the layout.
        if (scanCodeShow && PrefUtils.getBoolean(CommonPreference.KEY_SCAN_CODE_SHOW)) {
            findViewById(R.id.scan_code).setVisibility(View.VISIBLE);
            showScanCodeTip();
        } else {
            findViewById(R.id.scan_code).setVisibility(View.GONE);
        }

        CameraOrientation.isLandscape();

        // showParticleAd is skipped when this instance already showed the horizontal guide.
        if (!this.guideShown) {
            showParticleAd();
        }

        reportCameraInfo();

        // Devices without autofocus get a hint to keep some distance from the page, shown for 3700
        // ms.
        if (!preview.isDeviceSupportAutoFocus()) {
            showToast("您的设备不支持对焦\n请适当远离作业题，保证文字尽量清晰", 3700);
        }
    }

    void showParticleAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5152, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // particleAdShown is set before the time checks below, so a check that fails is not
        // retried within this instance.
        if (particleAdShown) {
            return;
        }

        boolean kaiduoEnabled = PrefUtils.getBoolean(CommonPreference.KEY_KEAIDUO_SHOW);
        if (!kaiduoEnabled) {
            return;
        }

        particleAdShown = true;

        //打开相机时,在19:00时,弹出提示
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int count = PrefUtils.getInt(CameraPreference.CAMERA_PARTICLE_AD_SHOWED_COUNT);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        int prevDay = PrefUtils.getInt(CameraPreference.CAMERA_PARTICLE_AD_SHOWED_DAY);
        // The counter is per day. A stored day other than today's day of year resets it; for
        // example, stored day 100 with count 2 and today being day 101 gives count 0.
        if (day != prevDay) {
            count = 0;
        }

        // Counts only during the 19:00 hour and while fewer than two were recorded today. The day
        // and count are stored only when TimeUtils.isInRange passes and the root view is found.
        if (count < 2 && cal.get(Calendar.HOUR_OF_DAY) == 19) {
            if (TimeUtils.isInRange(2017, 4, 22, 2017, 5, 7)) {
                RelativeLayout particleContainer = (RelativeLayout) findViewById(R.id.camera_root);
                if (particleContainer != null) {
                    PrefUtils.putInt(CameraPreference.CAMERA_PARTICLE_AD_SHOWED_DAY, day);
                    PrefUtils.putInt(CameraPreference.CAMERA_PARTICLE_AD_SHOWED_COUNT, count + 1);
                }
            }
        }
    }

    @Override
    public void onFocusFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5153, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Shows a retry hint for 2000 ms and marks focusFailed true on the CAMERA_BACK tracker,
        // which onBackPressed sends in landscape.
        showToast("对焦失败，请调整位置后重试", 2000);
        StatTracker.getTracker("CAMERA_BACK").put("focusFailed", "true");
    }

    private void showScanCodeTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean showTip = false;

        // The tip is offered only when the guide is not up, the scan button was never clicked, and
        // the tip has been shown fewer than 5 times.
        if (!horizontalTipShowing && !PrefUtils.getBoolean(CameraPreference.KEY_SCAN_CODE_CLICKED)) {
            int count = PrefUtils.getInt(CameraPreference.KEY_SCAN_CODE_GUIDE_COUNT);
            if (count < 5) {
                showTip = true;
            }
        }

        if (showTip) {
            try {
                final View tip = findViewById(R.id.scan_code_tip);
                if (tip != null) {
                    int count = PrefUtils.getInt(CameraPreference.KEY_SCAN_CODE_GUIDE_COUNT);
                    // The count goes up before the tip appears, so with the check above the tip
                    // appears at most five times in total.
                    PrefUtils.putInt(CameraPreference.KEY_SCAN_CODE_GUIDE_COUNT, count + 1);

                    // After 1 s the tip becomes visible with its hide animation and is set GONE
                    // when that animation ends. Exceptions while setting this up are ignored.
                    tip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5165, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            tip.clearAnimation();
                            Animation anim = AnimationUtils.loadAnimation(tip.getContext(), R.anim.camera_tip_hide);
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5166, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                        return;
                                    }

                                    tip.setVisibility(View.GONE);
                                }
                            });
                            tip.startAnimation(anim);
                            tip.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5157, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Crop result: RESULT_OK and the custom code 100 both count as success, and in either case
        // the activity finishes after setting its result.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK || resultCode == 100) {
                // In landscape, ASKTEACHER, SUBMIT_QUESTION and HOMEWORK write the returned bytes
                // into the photo file and return its path with the crop's result code. Other types
                // finish early only when opened from word search.
                if (CameraOrientation.isLandscape()) {
                    if (data != null) {
                        if (photoType == PhotoType.ASKTEACHER) {
                            Intent intent = new Intent();
                            File f = PhotoFiles.getPhotoFile(photoType);
                            if (data != null) {
                                byte[] imageData = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                                FileUtils.writeBytes(f.getAbsolutePath(), imageData);
                            }
                            intent.putExtra("RESULT_DATA_FILE_PATH", f.getAbsolutePath());
                            CameraActivity.this.setResult(resultCode, intent);
                        } else if (photoType == PhotoType.SUBMIT_QUESTION) {
                            Intent intent = new Intent();
                            File f = PhotoFiles.getPhotoFile(photoType);
                            if (data != null) {
                                byte[] imageData = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                                FileUtils.writeBytes(f.getAbsolutePath(), imageData);
                            }
                            intent.putExtra("RESULT_DATA_FILE_PATH", f.getAbsolutePath());
                            CameraActivity.this.setResult(resultCode, intent);
                        } else if (photoType == PhotoType.HOMEWORK) {
                            Intent intent = new Intent();
                            File f = PhotoFiles.getPhotoFile(photoType);
                            byte[] imageData = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                            FileUtils.writeBytes(f.getAbsolutePath(), imageData);
                            intent.putExtra("RESULT_DATA_FILE_PATH", f.getAbsolutePath());
                            CameraActivity.this.setResult(resultCode, intent);
                        } else {
                            RectF rect = (RectF) data.getParcelableExtra("RESULT_DATA_IMAGE_RECT");
                            int blurValue = data.getIntExtra("RESULT_DATA_BLUR_VALUE", 0);
                            boolean isBlur = data.getBooleanExtra("RESULT_DATA_IMAGE_BLUR", false);
                            boolean notImage = data.getBooleanExtra("RESULT_DATA_IMAGE_NOT_IMAGE", false);
                            byte[] imgData = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                            if(fromWordSearch) finish();
                        }
                    }
                } else {
                    // In portrait, every type except SUMMER returns the photo file path. Bytes are
                    // written only when data came back; otherwise the path points at what the
                    // camera or gallery left in the file.
                    if (photoType != PhotoType.SUMMER) {
                        Intent intent = new Intent();
                        File f = PhotoFiles.getPhotoFile(photoType);
                        if (data != null) {
                            byte[] imageData = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                            FileUtils.writeBytes(f.getAbsolutePath(), imageData);
                        }

                        intent.putExtra("RESULT_DATA_FILE_PATH", f.getAbsolutePath());
                        CameraActivity.this.setResult(resultCode, intent);
                    }
                }

                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (isSystemCameraMode()) {
                    startActivityForResult(SystemCameraActivity.createIntent(this, photoType, "CameraActivity-onActivityResult"), 103);
                }
                CameraOrientation.isLandscape();
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful pick with a content Uri is handled only in camera mode. A RESULT_OK
                // without data closes the screen.
                if (data != null && data.getData() != null) {
                    if (isCameraMode()) {
                        trackEvent("CAMERA_GALLERY_PICKED");
                        // The picked content is copied over the photo file so crop reads the same
                        // path as after a shot. Copy errors are printed, and crop is opened only
                        // after a successful copy.
                        File dstFile = PhotoFiles.getPhotoFile(photoType);
                        InputStream fileInputStream = null;
                        OutputStream fileOutputStream = null;
                        boolean copied = false;
                        try {
                            if (!dstFile.exists())
                                dstFile.createNewFile();
                            fileInputStream = CameraActivity.this.getContentResolver().openInputStream(data.getData());
                            fileOutputStream = new FileOutputStream(dstFile);
                            FileUtils.copyStream(fileInputStream, fileOutputStream);
                            copied = true;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (null != fileInputStream) {
                                    fileInputStream.close();
                                }
                                if (null != fileOutputStream) {
                                    fileOutputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (copied) {
                            StatisticsLogger.log("LIVE_GALLERY_GO_CROP", new String[]{"from", "from_homework"});
                            goToCrop(false, data.getData());
                        }
                    }
                } else {
                    this.finish();
                }
            } else {
                // A cancelled pick only logs an event; the preview stays open.
                trackEvent("CAMERA_GALLERY_CANCEL");
            }
        } else if (requestCode == 103) {
            // System camera: RESULT_OK goes to crop as a camera shot, and any other result closes
            // the screen.
            if (resultCode == Activity.RESULT_OK) {
                trackEvent("CAMERA_SYS_TAKE");

                StatisticsLogger.log("LIVE_SYSTEM_GO_CROP", new String[]{"from", "from_homework"});
                goToCrop(true, null);
            } else {
                trackEvent("CAMERA_SYS_CANCEL");
                finish();
            }
        }
    }

    private void reportCameraInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5156, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Logs the device's camera capabilities only once, guarded by the
        // KEY_CAMERA_DEVICE_INFO_SENDED preference that is set after the log.
        if (!PrefUtils.getBoolean(CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED)) {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            int memory = manager.getMemoryClass();
            // getMemoryClass is in megabytes, so the value is scaled by 1024: a class of 256 is
            // logged as 262144.
            memory = memory * 1024;
            int flash = preview.getCurrentFlashMode() == null ? 0 : 1;
            int autofocus = preview.isDeviceSupportAutoFocus() ? 1 : 0;
            int manulfocus = preview.isDeviceSupportManulFocus() ? 1 : 0;
            Camera.Size size = preview.getPictureSize();
            String picSize = "";
            // The picture size is logged as width-height, e.g. 4000-3000, or as an empty string
            // when the preview has none.
            if (size != null) {
                picSize = size.width + "-" + size.height;
            }

            StatisticsLogger.log("CAMERA_DEVICE_INFO", new String[]{"memory", String.valueOf(memory),
                    "flash", String.valueOf(flash), "autofocus", String.valueOf(autofocus),
                    "manulfocus", String.valueOf(manulfocus), "picsize", picSize});
            PrefUtils.putBoolean(CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5158, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // After the default back handling, the flash-tip counts are sent every time. The
        // CAMERA_BACK tracker is sent only in landscape, the only orientation where onCreate seeds
        // it.
        super.onBackPressed();
        StatTracker.getTracker("CAMERA_FLASH_TIP").send();
        if (CameraOrientation.isLandscape()) {
            StatTracker.getTracker("CAMERA_BACK").send();
        }
    }
}
