/*
 * Runs a full-screen camera screen for photographing questions and ends by handing the captured or
 * picked image to a crop screen, or by returning its file path. The static builders pack extras
 * that onCreate reads. When the saved state is idle, onCreate builds a CameraPreview and registers
 * this activity as its focus, shutter, status and level callback. An OrientationEventListener
 * feeds onOrientationChange, which snaps the angle to a quadrant, picks the single-question mode
 * and lets refreshRotation turn the buttons and tips. onActivityResult handles results from the
 * crop screen, the gallery and the system camera fallback, guided by activityAction, which
 * onSaveInstanceState keeps across recreation.
 */
package com.syronix.suyang.camera;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.log.Logger;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.DeviceUtil;
import com.baidu.homework.common.utils.FileUtils;
import com.syronix.suyang.camera.blur.BlurController;
import com.syronix.suyang.camera.blur.BlurView;
import com.syronix.suyang.camera.core.RotateAnimHelper;
import com.syronix.suyang.camera.core.RotateAnimImageView;
import com.syronix.suyang.camera.core.RotateAnimTextView;
import com.syronix.suyang.lib_base_photo_camera.R;
import com.syronix.suyang.photo.PhotoActivities;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.model.PhotoType;
import com.syronix.suyang.photo.crop.CropResultParser;
import com.syronix.suyang.widget.ToastUtil;
import com.dradenor.permission.PermissionCheck;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraManyQuestionsActivity extends ZybBaseActivity implements CameraCallbacks.FocusCallback,
        CameraCallbacks.ShutterCallback, CameraCallbacks.CameraStatusCallback, CameraCallbacks.PhoneLevelCallback,
        CameraCallbacks.PhoneLevelCallback2 {
    static Logger logger = Logger.getLogger("CameraManyQuestionsActivity");
    private static final int topInset = ScreenUtil.getTopInset();
    private static final int bottomInset = ScreenUtil.getBottomInset();
    /**
     * Holds pixels, not dp: dp2px converts 120 dp once, when the class is loaded.
     */
    public static final int CAMERA_TOOL_SIZE_DP = ScreenUtil.dp2px(120.0f);

    // 各拍照模式对应的控件旋转角度
    private static SparseArray<Integer> rotationByMode = new SparseArray<Integer>() {
        {
            // Maps each searchMode value to the angle used for the top buttons and the hint toast.
            // Modes 3 and 4 are the two landscape single-question layouts, turned 90 and 270
            // degrees. Modes 1, 2 and 5 stay at 0.
            final int DEFAULT = 0;
            put(1, DEFAULT);
            put(2, DEFAULT);
            put(3, 90);
            put(4, 270);
            put(5, DEFAULT);
        }
    };

    private TextView firstToast;
    private int scanCodeBookId;
    /**
     * Last angle produced by the quadrant snapping in onOrientationChange, always one of 0, 90,
     * 180 or 270.
     */
    private int snappedOrientation;
    private String livePermissionUrl;
    private String bottomTip;
    private String tipImageUrl;
    private ImageView blurBitmapView;
    private ViewGroup rootLayout;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator holdAnimator;
    private ValueAnimator fadeOutAnimator;
    private View levelGuideView;
    private BlurController blurController;
    // 页面是否处于暂停状态
    boolean pausedByActivity;
    boolean focusFailed;
    /**
     * While true, onStart and onResume do not restart the preview. It is set once a gallery or
     * system-camera image has been sent on to cropping, and it is cleared at the top of every
     * onActivityResult.
     */
    boolean returnedFromSystemCamera;

    private ImageView levelImage;
    private TextView levelText;

    /**
     * Request code used to launch SystemCameraActivity and to match its result in
     * onActivityResult.
     */
    private static final int startPermissionReq = 103;

    private RelativeLayout controlBar;

    // 拍照模式切换布局
    private CameraTakeLayout takeLayout;

    // 模式切换时的动画集合
    private List<Animator> animatorList = new ArrayList<>();
    // 组合动画
    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * 当前界面所处的状态，这个值不会自动进行保存，需要手动进行保存
     */
    private int activityAction = 0;
    /**
     * 初始状态，表示当前界面处于相机拍照中
     */
    private boolean isStateIdle() {
        return activityAction == 0;
    }

    /**
     * 表示当前界面在打开状态后正在进入系统相机或正在系统相机中拍照
     */
    private boolean isStateSystemCamera() {
        return activityAction == 1;
    }

    /**
     * 表示当前界面处在裁剪中
     */
    private boolean isStateCropping() {
        return activityAction == 2;
    }
    /**
     * Portrait tip icon. It is shown in portrait single mode and in the other modes, unless the
     * gallery panel is showing.
     */
    private RotateAnimImageView askTipImage;
    // 横向竖框的模式提示
    private RotateAnimTextView askTipLandscape;
    // 顺时针横屏的模式提示
    private RotateAnimTextView askTipClockwise;
    /**
     * Short mode-hint label. showHint shows it and hideToastTask hides it again 400 ms later.
     */
    private RotateAnimTextView singleManyToast;
    private TextView flashLeftTip;
    private TextView flashRightTip;
    // 是否支持切换拍照模式
    private boolean orientationChangeSupported = true;

    public boolean isOrientationChangeSupported() {
        return orientationChangeSupported;
    }

    /**
     * Stays null when the activity is recreated in a non-idle state, which is why the lifecycle
     * methods check it before use.
     */
    CameraPreview preview = null;
    private ImageView focusImage = null;
    /**
     * Loaded in bindViews with fill-after set, so the focus ring keeps the last frame of the
     * animation until onFocusHide clears it.
     */
    private Animation focusAnimation = null;
    private View galleryTipView = null;
    private boolean lightTipBlinking = false;
    private boolean levelGuideHidden = true;
    /**
     * 当前拍照模式
     */
    private int searchMode = 0;
    /**
     * Cleared when a camera error switches to the system camera, so later shutter clicks and
     * volume keys do nothing.
     */
    private boolean cameraEnabled = true;
    /**
     * A single shared instance, so showHint can remove the pending hide before posting it again;
     * this restarts the 400 ms timer on every hint.
     */
    private Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            if(singleManyToast != null) {
                singleManyToast.setVisibility(View.GONE);
            }
        }

    };

    /**
     * Overwritten in bindViews as searchMode == 2, so the INPUT_SINGLE_TYPE extra only matters
     * until the views are bound.
     */
    private boolean singleMode = true;
    /**
     * -1 means no orientation reading yet, and it forces the first reading to be applied. After
     * that it is one of 0, 90, 180 or 270.
     */
    private int deviceRotation = -1;
    private OrientationEventListener orientationListener = null;
    /**
     * Side length of the focus ring in pixels. bindViews replaces the initial 200 with 80 dp, and
     * the focus callbacks use half of it to centre the ring on the touch point.
     */
    private int focusSize = 200;
    private PhotoType photoType = null;
    private boolean focusing = false;
    private boolean needTip = true;
    private boolean fromWordSearch = false;
    private boolean scanCodeShow = false;
    /**
     * Consecutive focus failures: reset on a successful focus and increased on each failed one.
     */
    private int focusFailCount = 0;
    private long lastVolumeKeyTime = 0;
    private boolean resumedFlag = true;
    boolean galleryPanelShown = false;//是否显示了拍题
    //是否显示相册图标
    private boolean showGallery = true;
    private int unusedState = 0;


    /**
     * Base builder: portrait, mode switching off, scan-code book id 0. INPUT_SEARCH_TYPE is left
     * out, so onCreate falls back to mode 2. The enum name is stored so onCreate can rebuild
     * photoType with valueOf.
     */
    public static Intent createIntent(Context context, PhotoType photoType, boolean scanCodeShow, boolean typeSingle) {
        Intent intent = new Intent(context, CameraManyQuestionsActivity.class);
        intent.putExtra("INPUT_ORITATION", Configuration.ORIENTATION_PORTRAIT);
        intent.putExtra("INPUT_PHOTO_ID", photoType.name());
        intent.putExtra("INPUT_SCAN_CODE_SHOW", scanCodeShow);
        intent.putExtra("INPUT_SCAN_CODE_BOOK_ID", 0);
        intent.putExtra("INPUT_SINGLE_TYPE", typeSingle);
        intent.putExtra("INPUT_SUPPROT_CHANGE", false);
        intent.putExtra("INPUT_TYPE", 0);
        return intent;
    }

    /**
     * Builds on createIntent with the scan code hidden and single type on, then turns the tip off.
     */
    public static Intent createIntentNoTip(Context context, PhotoType photoType) {
        Intent intent = createIntent(context, photoType, false, true);
        intent.putExtra("INPUT_NEED_TIP", false);
        return intent;
    }

    /**
     * An empty or null tip adds no extra, so getBottomTipText later falls back to the empty
     * string.
     */
    public static Intent createIntentWithBottomTip(Context context, PhotoType photoType, String bottomTip) {
        Intent intent = createIntentNoTip(context, photoType);
        if (!TextUtils.isEmpty(bottomTip)) intent.putExtra("INPUT_BOTTOM_TIP", bottomTip);
        return intent;
    }

    public static Intent createIntentWithLivePermission(Context context, PhotoType photoType, String bottomTip, String permissionUrl) {
        Intent intent = createIntentWithBottomTip(context, photoType, bottomTip);
        intent.putExtra("INPUT_LIVE_PERMISSION_URL", permissionUrl);
        return intent;
    }

    /**
     * Passes an empty bottom tip, which adds no extra, and an empty permission URL, which is
     * stored. The cut flag goes as-is into INPUT_NO_NEEDCUT and defaultLandscape into
     * INPUT_DEFAULT_LANDSCAPE_UI.
     */
    public static Intent createIntentWithOptions(Context context, PhotoType photoType, boolean gallery, boolean cut, boolean defaultLandscape) {
        Intent intent = createIntentWithLivePermission(context, photoType, "", "");
        intent.putExtra("show_gallery", gallery);
        intent.putExtra("INPUT_DEFAULT_LANDSCAPE_UI", defaultLandscape);
        intent.putExtra("INPUT_NO_NEEDCUT", cut);
        return intent;
    }

    /**
     * Leaves out the scan-code extras and INPUT_TYPE, so onCreate uses its defaults for them: scan
     * code hidden and book id 0.
     */
    public static Intent createSingleIntent(Context context, PhotoType photoType) {
        Intent intent = new Intent(context, CameraManyQuestionsActivity.class);
        intent.putExtra("INPUT_ORITATION", Configuration.ORIENTATION_PORTRAIT);
        intent.putExtra("INPUT_PHOTO_ID", photoType.name());
        intent.putExtra("INPUT_SINGLE_TYPE", true);
        intent.putExtra("INPUT_SUPPROT_CHANGE", false);
        return intent;
    }

    public static Intent createSingleIntentWithGallery(Context context, PhotoType photoType, boolean gallery) {
        Intent intent = createSingleIntent(context, photoType);
        intent.putExtra("show_gallery", gallery);
        return intent;
    }

    /**
     * Unlike createIntentWithBottomTip, it stores the tip even when it is empty or null.
     */
    public static Intent createSingleIntentWithTip(Context context, PhotoType photoType, boolean gallery, String bottomTip) {
        Intent intent = createSingleIntentWithGallery(context, photoType, gallery);
        intent.putExtra("INPUT_BOTTOM_TIP", bottomTip);
        return intent;
    }

    public static Intent createSingleIntentWithTipFlag(Context context, PhotoType photoType, boolean gallery, String bottomTip, boolean needTip) {
        Intent intent = createSingleIntentWithTip(context, photoType, gallery, bottomTip);
        intent.putExtra("INPUT_NEED_TIP", needTip);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the state value across process or configuration recreation. onCreate reads it back
        // and builds the camera UI only when the state is idle.
        outState.putInt("STATE_ACTIVITY_ACTION", activityAction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing photo id ends the screen at once. Any other string must exactly match a
        // PhotoType constant name, because valueOf throws IllegalArgumentException otherwise.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("INPUT_PHOTO_ID"))) {
            finish();
            return;
        }
        photoType = PhotoType.valueOf(intent.getStringExtra("INPUT_PHOTO_ID"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int orientationMode = intent.getIntExtra("INPUT_ORITATION", Configuration.ORIENTATION_PORTRAIT);
        needTip = intent.getBooleanExtra("INPUT_NEED_TIP", true);
        fromWordSearch = intent.getBooleanExtra("IS_FROM_WORD_SEARCH", false);
        scanCodeShow = intent.getBooleanExtra("INPUT_SCAN_CODE_SHOW", false);
        scanCodeBookId = intent.getIntExtra("INPUT_SCAN_CODE_BOOK_ID", 0);
        showGallery = intent.getBooleanExtra("show_gallery", true);
        // The default of 2 is the portrait single-question mode.
        searchMode = intent.getIntExtra("INPUT_SEARCH_TYPE", 2);
        singleMode = intent.getBooleanExtra("INPUT_SINGLE_TYPE", true);
        orientationChangeSupported = intent.getBooleanExtra("INPUT_SUPPROT_CHANGE", true);
        // Sets the shared requested orientation before the preview is constructed, so the preview
        // and the rotation checks read the value from this launch.
        CameraOrientation.setOrientation(orientationMode);
        activityAction = 0;
        livePermissionUrl = intent.getStringExtra("INPUT_LIVE_PERMISSION_URL");
        bottomTip = intent.getStringExtra("INPUT_BOTTOM_TIP");

        tipImageUrl = intent.getStringExtra("tipImg");
        // The saved state overrides the reset to 0 above. For example, a recreation during the
        // system camera restores 1, and no preview is built.
        if(savedInstanceState != null) {
            activityAction = savedInstanceState.getInt("STATE_ACTIVITY_ACTION");
        }
        // Only the idle state builds the preview and views. In any other state the activity stays
        // blank and waits for onActivityResult to finish or to start cropping.
        if(isStateIdle()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.common_activity_camera_many_questions);
            preview = new CameraPreview(this, photoType);
            preview.setPermissionUrl(livePermissionUrl);
            ((ViewGroup) findViewById(R.id.preview)).addView(preview);
            preview.setFocusCallback(this);
            preview.setPictreTakenCallback(this);
            preview.setCameraStatusCallback(this);
            preview.setCameraSearchModeCallback(this);
            preview.setPhoneLevelCallback(this);
            // The preview writes the capture to this file. onPictureTaken, the gallery copy and
            // the system-camera paths all use the same per-type file.
            preview.setPhotoPath(PhotoFiles.getPhotoFile(photoType).getAbsolutePath());

            rootLayout = (ViewGroup) findViewById(R.id.cacmq_root);
            blurView = (BlurView) findViewById(R.id.camera_blur_view);
            blurBitmapView = (ImageView) findViewById(R.id.cacmq_blur_bitmap);
            float radius = ScreenUtil.dp2px(2);
            // Blurs the content of rootLayout into blurView, using a radius of 2 dp converted to
            // pixels.
            blurController = new BlurController(blurView, rootLayout);

            blurView.setBlurEngine(blurController)
                    .setRadius(radius);
            // bindViews calls into preview, and initFocusAnimators uses blurView and rootLayout,
            // so both must run after those are set above.
            bindViews();
            initFocusAnimators();

            // Only created here. onResume enables it and onStop disables it, so readings arrive
            // only while the screen is visible.
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    onOrientationChange(orientation);
                }
            };
        }
        setSwipeBackEnabled(false);
    }

    private void refreshMultiWindowPreview() {
        // isInMultiWindowMode exists only from API 24 (N), hence the version check; the same guard
        // appears wherever it is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode() && preview != null) {
                preview.refreshForMultiWindow();

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        refreshMultiWindowPreview();
        // Reacts only when the device is set to follow configuration orientation and the new
        // orientation equals the one requested at launch. In that case the rotation logic is run
        // again and the preview orientation is updated.
        if (DeviceUtil.shouldFollowConfigOrientation()
            && newConfig.orientation == CameraOrientation.orientation) {
            onOrientationChange(newConfig.orientation);
            preview.updatePreviewOrientation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preview != null) {
            // Releases the preview and the mode layout. Both can be null when the activity was
            // recreated in a non-idle state.
            preview.release();
        }
        if (takeLayout != null) {
            takeLayout.release();
        }
    }

    private void bindViews() {
        controlBar = (RelativeLayout) findViewById(R.id.camera_control_bar);
        // Setting any click listener, even null, makes the bar clickable, so taps on it are used
        // up and do not reach the preview beneath.
        controlBar.setOnClickListener(null);
        takeLayout = (CameraTakeLayout) findViewById(R.id.camera_type_container);
        // Switching modes in the layout only tells the preview. Tapping the mode entry triggers a
        // shot through the same gate as the volume keys.
        takeLayout.setModeChangedListener(new CameraTakeLayout.OnModeChangeListener() {
            @Override
            public void onModeChanged(int value) {
                preview.setModeType(value);
            }

            @Override
            public void onModeClicked(int value) {
                takePhotoIfAllowed();
            }
        });
        if (preview != null) {
            preview.setTakeView(takeLayout.getTakeView());
        }
        preview.setModeType(searchMode);
        // Example: the default INPUT_SEARCH_TYPE of 2 gives single mode; a value of 1 or 5 gives
        // the page or marking modes, which show a different hint.
        singleMode = (searchMode == 2) ;
        askTipImage = (RotateAnimImageView) findViewById(R.id.camera_fl_ask_tips);
        askTipLandscape = (RotateAnimTextView) findViewById(R.id.camera_fl_ask_tips_landscape);
        askTipClockwise = (RotateAnimTextView) findViewById(R.id.camera_fl_ask_tips_clockwise_landscape);
        setAskTipIcon(askTipImage);
        askTipLandscape.setText(getBottomTipText());
        askTipClockwise.setText(getBottomTipText());
        singleManyToast = (RotateAnimTextView) findViewById(R.id.camera_single_many_toast);
        firstToast = (TextView) findViewById(R.id.camera_many_first_toast);

        flashLeftTip = (TextView) findViewById(R.id.flash_left_tip_landscape);
        flashRightTip = (TextView) findViewById(R.id.flash_right_tip_clockwise_landscape);
        // With switching off, the mode becomes 0 and the layout gets a fixed list of modes. The
        // hint toast is hidden, and showModeHint also returns early.
        if(!orientationChangeSupported) {
            searchMode = 0;
            takeLayout.setModeAndTitles(CameraModeTitles.getModes(), CameraModeTitles.getTitles());
            singleManyToast.setVisibility(View.GONE);
        }
        focusSize = ScreenUtil.dp2px(80);
        // Word search removes gallery and flash with GONE. A hidden gallery below uses INVISIBLE
        // instead, which keeps its space in the top bar.
        if(fromWordSearch) {
            findViewById(R.id.gallery).setVisibility(View.GONE);
            findViewById(R.id.flash).setVisibility(View.GONE);
        }
        if (showGallery == false) {
            findViewById(R.id.gallery).setVisibility(View.INVISIBLE);
        }

        focusImage = (ImageView) findViewById(R.id.focus_image);
        FrameLayout.LayoutParams focusImageLayout = new FrameLayout.LayoutParams(focusSize, focusSize);
        focusImage.setLayoutParams(focusImageLayout);
        focusAnimation = AnimationUtils.loadAnimation(this, R.anim.focusing);
        focusAnimation.setFillAfter(true);

        findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tears down the camera surface before going back, so the camera is released
                // before the activity finishes.
                preview.surfaceDestroyed(null);
                onBackPressed();
                overridePendingTransition(0, 0);
            }
        });

        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery button only closes the gallery panel when it is open, and brings
                // back the tip icon.
                if (galleryPanelShown) {
                    if (galleryTipView != null) {
                        galleryTipView.setVisibility(View.GONE);
                        galleryPanelShown = false;
                        askTipImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        ((RotateAnimImageView) findViewById(R.id.flash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview.toggleFlash();
                String flashMode = preview.getFlashMode();
                if (flashMode != null) {
                    int defaultImage = R.drawable.camera_flash_selector;
                    String imgName = "drawable/camera_flash_" + flashMode;
                    // "off" uses the selector drawable. Any other mode looks up a resource by
                    // name; for example, "torch" looks up drawable camera_flash_torch.
                    // getIdentifier returns 0 when no such resource exists.
                    int img = "off".equals(flashMode) ? defaultImage : getResources().getIdentifier(imgName, null, getApplicationContext().getPackageName());
                    RotateAnimImageView flash = ((RotateAnimImageView) v);
                    flash.setImageResource(img);

                    // Torch lights the scene, so the low-light tip is turned off. onLightTip hides
                    // it for any mode other than "off".
                    if ("torch".equals(flashMode)) {
                        CameraManyQuestionsActivity.this.onLightTip(false);
                    }
                }
            }
        });

        // Shows the first mode hint unrotated, since no orientation reading has arrived yet.
        showModeHint(0);
        askTipImage.setVisibility(View.VISIBLE);

        levelGuideView = findViewById(R.id.cacmq_level_guide);
        levelImage = (ImageView) findViewById(R.id.cacmq_level_img);
        levelText = (TextView) findViewById(R.id.cacmq_level_text);

        // Only the non-single modes apply their mode rotation here. Single mode waits for
        // orientation readings to choose between 2, 3 and 4.
        if(orientationChangeSupported && !singleMode) applyOrientationMode();
    }

    /**
     * Ignores repeats of the current mode. Otherwise it syncs the layout, rotates the controls for
     * the new mode and plays the blurred-frame transition.
     */
    private void applyModeChange(int value, Bitmap  blurBitmap) {
        if(searchMode != value) {
            searchMode = value;
            takeLayout.setModeValue(value);
            applyOrientationMode();
            showBlurredPreview(blurBitmap);
        }
    }

    private BlurView blurView;
    /**
     * Builds three linear animators that are played back to back: 0 to 1000 over 100 ms, a 200 ms
     * hold at 1000, then 1000 to 0 over 100 ms. The shared listener divides by 1000 to get an
     * alpha, so 500 becomes 0.5 and the whole transition lasts 400 ms.
     */
    private void initFocusAnimators() {
        fadeInAnimator = ValueAnimator.ofFloat(0, 1000);
        fadeInAnimator.setDuration(100);
        fadeInAnimator.setInterpolator(new LinearInterpolator());

        holdAnimator = ValueAnimator.ofFloat(1000, 1000);
        holdAnimator.setDuration(200);
        holdAnimator.setInterpolator(new LinearInterpolator());

        fadeOutAnimator = ValueAnimator.ofFloat(1000, 0);
        fadeOutAnimator.setDuration(100);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());

        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float param = (float) (animation.getAnimatedValue()) / 1000;
                blurView.setAlpha(param);
                rootLayout.setAlpha(param);
            }
        };

        fadeInAnimator.addUpdateListener(updateListener);
        holdAnimator.addUpdateListener(updateListener);
        fadeOutAnimator.addUpdateListener(updateListener);
        animatorList.add(fadeInAnimator);
        animatorList.add(holdAnimator);
        animatorList.add(fadeOutAnimator);
        // Plays the animators in list order: fade in, hold, fade out.
        animatorSet.playSequentially(animatorList);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides both layers once the fade ends, so each call to showBlurredPreview must
                // make them visible again.
                blurView.setVisibility(View.GONE);
                rootLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
    /**
     * Shows the frame handed over on a mode change under the blur layer and runs the 400 ms fade.
     * If any view or the animator is missing, or there is no frame, nothing happens.
     */
    private void showBlurredPreview(Bitmap blurBitmap) {
        if (rootLayout == null || blurBitmapView == null || blurView == null || animatorSet == null || blurController == null) {
            return;
        }
        if (blurBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();

        matrix.setRotate(90);
        try {
            // Turns the frame 90 degrees. If rotating fails, the exception is swallowed and the
            // unrotated frame is shown.
            blurBitmap = rotateBitmapSafely(blurBitmap, matrix, 4);
        } catch (Exception e) {
            // ignore
        }
        rootLayout.setVisibility(View.VISIBLE);
        Drawable previewImage = new BitmapDrawable(blurBitmap);
        blurBitmapView.setBackground(previewImage);
        blurView.setVisibility(View.VISIBLE);
        // The blur is refreshed after the new frame is set, so the blurred layer shows this frame
        // rather than the previous one.
        blurController.updateBlur();
        animatorSet.start();
    }

    /**
     * Tries to create the rotated copy with the matrix. After each OutOfMemoryError it adds a 0.5
     * scale to the same matrix and lowers maxTry; for example, after two failures the output is a
     * quarter of the size. Once maxTry reaches 0 it throws a plain Exception, which the caller
     * catches.
     */
    Bitmap rotateBitmapSafely(Bitmap bitmap, Matrix matrix, int maxTry) throws Exception {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        while (maxTry > 0) {
            try {
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            } catch (OutOfMemoryError e) {
                matrix.postScale(0.5f, 0.5f);
                maxTry--;
                rotateBitmapSafely(bitmap, matrix, maxTry);
            }
        }
        throw new Exception();
    }

    private void showHint(String hint, int rotation) {
        if (singleManyToast != null) {
            // Removes any pending hide first, so a quick run of hints stays visible for 400 ms
            // after the last one.
            singleManyToast.removeCallbacks(hideToastTask);
            singleManyToast.setText(hint);
            singleManyToast.setVisibility(View.VISIBLE);
            singleManyToast.setRotate(rotation);
            singleManyToast.postDelayed(hideToastTask, 400);
        }
        if (levelGuideView != null) {
            // The level guide is hidden whenever a mode hint appears, so the two never overlap.
            levelGuideHidden = true;
            levelGuideView.setVisibility(View.GONE);
        }
    }

    private void applyOrientationMode() {
        // In single mode the device angle chooses the layout: 270 gives mode 3, 90 gives mode 4
        // and anything else gives mode 2. Through rotationByMode, a device at 270 turns the
        // controls 90 degrees.
        if (singleMode) {
            if (deviceRotation == 270) {
                searchMode = 3;
            } else if (deviceRotation == 90) {
                searchMode = 4;
            } else {
                searchMode = 2;
            }
        }
        int rotation = 0;
        if (rotationByMode != null && searchMode >= 0) {
            rotation = rotationByMode.get(searchMode);
        }
        applyRotation(rotation);
        updateModeLayout(rotation, true);
    }

    private void applyRotation(int rotation) {
        // In multi-window mode the controls always stay upright, whatever the device angle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && isInMultiWindowMode()) {
            rotation = 0;
        }

        // 旋转顶部按钮
        RotateAnimHelper.rotate((RotateAnimImageView) findViewById(R.id.flash), rotation);
        RotateAnimHelper.rotate((RotateAnimImageView) findViewById(R.id.cancle), rotation);
        RotateAnimHelper.rotate((RotateAnimImageView)findViewById(R.id.gallery), rotation);
    }

    /**
     * Chooses which tip view is visible for the current mode, and shows the mode hint only when
     * showToast is true.
     */
    private void updateModeLayout(int rotation, boolean showToast) {
        // 提示toast
        if (showToast)
            showModeHint(rotation);
        // tips
        if (singleMode) {
            firstToast.setVisibility(View.GONE);
            if (searchMode == 4) {
                askTipImage.setVisibility(View.GONE);
                askTipLandscape.setVisibility(View.VISIBLE);
                // Posted so that the measured width is known after layout. The left margin puts
                // the text's midpoint 50 dp from the left edge; for example, with 50 dp equal to
                // 150 px and a 300 px wide text, the margin is 0.
                askTipLandscape.post(new Runnable() {
                    @Override
                    public void run() {
                        // 矫正横向文字，因为这些文字可能会过长，为了适配下面的相框，可能需要改变文字的位置
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) askTipLandscape.getLayoutParams();
                        int caculateWidth = ScreenUtil.dp2px(50);
                        layoutParams.leftMargin = caculateWidth - askTipLandscape.getMeasuredWidth() / 2;
                        askTipLandscape.setLayoutParams(layoutParams);
                    }
                });
                askTipClockwise.setVisibility(View.GONE);
            } else if (searchMode == 3) {
                askTipImage.setVisibility(View.GONE);
                askTipLandscape.setVisibility(View.GONE);
                askTipClockwise.setVisibility(View.VISIBLE);
                // Same centring as the other landscape tip, but measured from the right edge using
                // 40 dp.
                askTipClockwise.post(new Runnable() {
                    @Override
                    public void run() {
                        // 矫正横向文字，因为这些文字可能会过长，为了适配下面的相框，可能需要改变文字的位置
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) askTipClockwise.getLayoutParams();
                        int caculateWidth = ScreenUtil.dp2px(40);
                        layoutParams.rightMargin = caculateWidth - askTipClockwise.getMeasuredWidth() / 2;
                        askTipClockwise.setLayoutParams(layoutParams);
                    }
                });
            } else {
                if (!galleryPanelShown) {
                    setAskTipIcon(askTipImage);
                    askTipImage.setVisibility(View.VISIBLE);
                }
                askTipLandscape.setVisibility(View.GONE);
                askTipClockwise.setVisibility(View.GONE);
            }
            // Multi-window keeps the portrait tip whatever mode was chosen, which matches the
            // unrotated controls from applyRotation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
                askTipImage.setVisibility(View.VISIBLE);
                askTipLandscape.setVisibility(View.GONE);
                askTipClockwise.setVisibility(View.GONE);
            }
        } else {
            if (!galleryPanelShown) {
                setAskTipIcon(askTipImage);
                askTipImage.setVisibility(View.VISIBLE);
            }
            firstToast.setVisibility(View.GONE);
            askTipLandscape.setVisibility(View.GONE);
            askTipClockwise.setVisibility(View.GONE);
        }
    }

    private void showModeHint(int rotation) {
        if (!orientationChangeSupported) {
            return;
        }
        String hint;
        // Single mode always shows its hint. Of the other modes, only 1 and 5 have a hint, and any
        // other mode shows nothing.
        if (singleMode) {
            hint = "拍单题";
            showHint(hint, rotation);
        } else if (searchMode == 1) {
            hint = "拍整页";
            showHint(hint, rotation);
        } else if (searchMode == 5) {
            hint = "口算批改";
            showHint(hint, rotation);
        }
    }

    private void refreshRotation() {
        int degree = 0;
        try {
            // Combines the display rotation with the device angle: degree = (360 - (deviceRotation
            // + display degrees) % 360) % 360. For example, a display at 0 and a device at 90 give
            // 270. Any exception leaves degree at 0.
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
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
            degree = (360 - (deviceRotation + degrees) % 360) % 360;
        } catch (Exception e) {
            // ignore
        }
        // Buttons rotate here only in single mode, when rotation is enabled and INPUT_FIX_PORTRAIT
        // is absent. Tips are refreshed without a hint toast.
        if(CameraOrientation.isRotationEnabled()) {
            if (!getIntent().hasExtra("INPUT_FIX_PORTRAIT") && singleMode) {
                applyRotation(degree);
            }
        }
        if (!getIntent().hasExtra("INPUT_FIX_PORTRAIT")) updateModeLayout(degree, false);
    }

    void onOrientationChange(int orientation) {
        // ORIENTATION_UNKNOWN is reported when the device lies flat.
        // It is ignored, so the last orientation is kept.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // The preview gets every raw angle while rotation is enabled, before the hysteresis below
        // filters the UI updates.
        if(CameraOrientation.isRotationEnabled()) {
            preview.updateDisplayRotation(orientation);
        }
        // Circular distance from the current quadrant. For example, at 0 a reading of 350 gives 10
        // and is ignored, while 290 gives 70 and passes the 60-degree threshold. This keeps the UI
        // from flickering near a boundary.
        int diff = Math.abs(orientation - deviceRotation);
        diff = diff > 180 ? 360 - diff : diff;
        if ((diff > 60) || deviceRotation == -1) {
            final int LOW_LIMIT = 45;
            final int HIGH_LIMIT = 90;
            // Integer division rounds to the nearest quadrant: 290 becomes 335 / 90 = 3, which is
            // 270; 330 becomes 375 / 90 = 4, which is 360, and the modulo below turns it into 0.
            orientation = (orientation + LOW_LIMIT) / HIGH_LIMIT * HIGH_LIMIT;
            snappedOrientation = orientation % 360;
            if (snappedOrientation != deviceRotation) {
                deviceRotation = snappedOrientation;
                // Only single mode changes searchMode. Other modes still record the new angle and
                // refresh the layout.
                if (deviceRotation == 0 || deviceRotation == 180) {
                    if (singleMode) {
                        searchMode = 2;
                    }
                } else {
                    if (singleMode) {
                        if (deviceRotation == 270) {
                            searchMode = 3;
                        } else {
                            searchMode = 4;
                        }

                    }
                }
                refreshRotation();
            }
        }
    }

    private void showCameraToast(String toastMessage, long period) {
        final TextView toastView = (TextView) findViewById(R.id.camera_toast);
        if (toastView != null) {
            toastView.setText(toastMessage);
            toastView.setVisibility(View.VISIBLE);
            // Each call posts its own hide runnable, which hides the view after the given period.
            toastView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (toastView != null) {
                        toastView.setVisibility(View.GONE);
                    }
                }
            }, period);
        }
    }

    void takePhotoIfAllowed() {
        if (!cameraEnabled) {
            return;
        }

        if (preview != null) {
            // Records the time of every shutter attempt that gets past the camera gate.
            lastVolumeKeyTime = System.currentTimeMillis();
            boolean allowSaving = true;
            // 多窗口模式下传入 false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
                allowSaving = false;
            }
            // In multi-window mode the preview is asked to take the picture with false.
            preview.takePicture(allowSaving);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pausedByActivity = false;
        // Camera resume and preview restart are skipped while a system-camera or gallery image is
        // being handed to cropping.
        if (preview != null && !returnedFromSystemCamera) {
            preview.onCameraResume();
        }
        if (CameraManager.getInstance().isCameraReady() && preview != null && !returnedFromSystemCamera) {
            preview.startPreview();
        }

        if (orientationListener != null) {
            // A synthetic reading of 0 resets the UI to portrait, or sets it for the first time,
            // before real readings start, and refreshRotation then applies it.
            orientationListener.onOrientationChanged(0);
            orientationListener.enable();
            refreshRotation();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (preview != null && !returnedFromSystemCamera) {
            preview.startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraManyQuestionsActivity.logger.debug("activity on pause");

        // Leaving for the system camera or the crop screen does not count as a pause by this
        // activity.
        if (!(isStateSystemCamera() || isStateCropping())) pausedByActivity = true;

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // The preview is stopped whenever the screen is hidden. onStart and onResume restart it.
        if (preview != null) {
            preview.stopPreview();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys act as the shutter. The ring stream is set to 0 first; any Throwable
        // from that is printed and the shot still goes ahead. Returning true stops the system from
        // changing the volume.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                logger.debug("volume up press");
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                try {
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                takePhotoIfAllowed();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                try {
                    audioManager1.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                logger.debug("volume down press");
                takePhotoIfAllowed();

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Centres the ring on the touch point. For example, a tap at (500, 800) with focusSize 240
     * gives margins of 380 and 680. The animation is cleared before starting so it replays on
     * every tap.
     */
    @Override
    public void onFocusStart(boolean isFocusing, float focusX, float focusY) {
        if (focusImage == null) {
            return;
        }
        this.focusing = isFocusing;
        focusImage.setImageResource(R.drawable.focus_idle);
        FrameLayout.LayoutParams focusImageLayout = (FrameLayout.LayoutParams) focusImage.getLayoutParams();
        focusImageLayout.gravity = Gravity.TOP | Gravity.LEFT;
        focusImageLayout.leftMargin = ((int) focusX) - focusSize / 2;
        focusImageLayout.topMargin = ((int) focusY) - focusSize / 2;
        focusImage.setLayoutParams(focusImageLayout);
        focusImage.setVisibility(View.VISIBLE);
        focusImage.clearAnimation();
        focusImage.startAnimation(focusAnimation);
    }

    /**
     * Swaps the ring image for the result and moves the ring to the reported point. The running
     * animation is left as it is.
     */
    @Override
    public void onFocusResult(float focusX, float focusY, boolean success) {
        if (focusImage == null) {
            return;
        }
        if (success) {
            focusFailCount = 0;
            focusImage.setImageResource(R.drawable.focus_success);
        } else {
            focusFailCount++;
            focusImage.setImageResource(R.drawable.focus_fail);
        }
        FrameLayout.LayoutParams focusImageLayout = (FrameLayout.LayoutParams) focusImage.getLayoutParams();
        focusImageLayout.gravity = Gravity.TOP | Gravity.LEFT;
        focusImageLayout.leftMargin = ((int) focusX) - focusSize / 2;
        focusImageLayout.topMargin = ((int) focusY) - focusSize / 2;
        focusImage.setLayoutParams(focusImageLayout);
    }

    @Override
    public void onFocusHide() {
        if (focusImage != null) {
            focusImage.clearAnimation();
            focusImage.setVisibility(View.GONE);
        }
    }

    /**
     * Plays a flash effect: the cover is shown with a fade-out animation, a fade-in animation is
     * attached when that ends, and the cover is hidden when the second one ends.
     */
    @Override
    public void onShutter() {
        final FrameLayout shutterCover = (FrameLayout) findViewById(R.id.shutter_cover);
        if (shutterCover != null) {
            final Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.camera_shutter_fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation fadeIn = AnimationUtils.loadAnimation(CameraManyQuestionsActivity.this, R.anim.camera_shutter_fade_in);
                    fadeIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            shutterCover.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    shutterCover.clearAnimation();
                    shutterCover.setAnimation(fadeIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            shutterCover.setVisibility(View.VISIBLE);
            shutterCover.setAnimation(fadeOut);
        }
    }

    @Override
    public void onPictureTaken() {
        Intent srcIntent = getIntent();
        // An INPUT_CROP_NEED_CROP of 1, which is the default, sends the capture to cropping. Any
        // other value returns the saved photo path at once.
        int needCrop = srcIntent.getIntExtra("INPUT_CROP_NEED_CROP", 1);
        int maxWidth = srcIntent.getIntExtra("INPUT_CROP_MAX_WIDTH", 0);
        int maxHeight = srcIntent.getIntExtra("INPUT_CROP_MAX_HEIGHT", 0);

        if (needCrop == 1) {
            handleCropResult(true, null);
        } else {
            Intent result = new Intent();
            result.putExtra("RESULT_DATA_FILE_PATH",
                    PhotoFiles.getPhotoFile(photoType).getAbsolutePath());
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onStorageError() {
        showCameraToast("手机SD卡故障，暂时无法使用拍照功能", 2000);
    }

    private void handleCropResult(boolean autoCrop, Uri uri) {
        startCrop();
    }

    /**
     * Forwards this activity's own launch intent, so crop options in its extras reach the crop
     * screen.
     */
    private void startCrop() {
        PhotoActivities.startCropActivity(this, photoType, "CropImage.jpg", getIntent());
    }

    @Override
    public void onCameraError(String message) {
        // A denied permission that is still not granted is handled by the preview. Any other
        // error, or a denial whose permission is now granted, falls back to the system camera; its
        // state of 1 is saved in case the activity is recreated.
        if (message.contains("Permission Denied") && !PermissionCheck.strictCheck(this, Manifest.permission.CAMERA)) {
            if (preview != null) {
                preview.handlePermissionDenied();
            }
        } else {
            cameraEnabled = false;
            activityAction = 1;
            Intent sysCamera = SystemCameraActivity.cameraIntent(this, photoType);
            startActivityForResult(sysCamera, startPermissionReq);
        }
    }

    @Override
    public void onLightTip(boolean active) {
        String flashMode = preview.getFlashMode();
        final View lightTipImg = findViewById(R.id.camera_light_tip);
        // The blinking tip appears only while the flash is off and the preview reports low light.
        // Any other flash mode hides it and stops the blinking.
        if (flashMode != null && "off".equals(flashMode)) {
            if (active) {
                lightTipImg.setVisibility(View.VISIBLE);
                try {
                    Animation lightTipanim = AnimationUtils.loadAnimation(this, R.anim.camera_light_blink);
                    // Repeats indefinitely and reverses, so the tip pulses until a later call
                    // clears the animation.
                    lightTipanim.setRepeatCount(Animation.INFINITE);
                    lightTipanim.setRepeatMode(Animation.REVERSE);
                    lightTipImg.startAnimation(lightTipanim);
                    lightTipBlinking = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                lightTipImg.setVisibility(View.GONE);
                lightTipImg.clearAnimation();
                lightTipBlinking = false;
            }
        } else {
            lightTipImg.setVisibility(View.GONE);
            lightTipImg.clearAnimation();
            lightTipBlinking = false;
        }
    }

    @Override
    public void onCameraOpened() {
        // Sets the flash icon the same way the flash button does, and warns for 3.7 seconds when
        // the camera has no autofocus.
        String flashMode = preview.getFlashMode();
        if (flashMode != null) {
            RotateAnimImageView flash = (RotateAnimImageView) findViewById(R.id.flash);
            flash.setVisibility(View.VISIBLE);
            int defaultImage = R.drawable.camera_flash_selector;
            String imgName = "drawable/camera_flash_" + flashMode;
            int img = "off".equals(flashMode) ? defaultImage : getResources().getIdentifier(imgName, null, getApplicationContext().getPackageName());
            flash.setImageResource(img);
        }
        boolean hasFocus = preview.isAutoFocusSupported();
        if (!hasFocus) {
            String toastMessage = "您的设备不支持对焦\n请适当远离作业题，保证文字尽量清晰";
            long period = 3700;
            showCameraToast(toastMessage, period);
        }
    }

    @Override
    public void onFocusFailed() {
        focusFailed = true;
        // Hides the mode hint so it does not cover the focus-failure message.
        if (singleManyToast != null) singleManyToast.setVisibility(View.GONE);
        String toastMessage = "对焦失败，请调整位置后重试";
        long period = 2000;
        showCameraToast(toastMessage, period);
    }

    @Override
    public void onPhoneLevelChanged(float axisxy, float axisyz, float axisxz) {
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first so that only the branches below that hand an image on to cropping set it
        // again.
        returnedFromSystemCamera = false;
        if (requestCode == 1002) {
            // Crop result: RESULT_OK and the custom code 100 both count as success. A cancel while
            // in the system-camera state launches the system camera again, with the preview
            // restart suppressed.
            if (resultCode != RESULT_OK && resultCode != 100) {
                if (resultCode == RESULT_CANCELED && isStateSystemCamera()) {
                    returnedFromSystemCamera = true;
                    Intent sysCamera = SystemCameraActivity.cameraIntent(this, photoType);
                    startActivityForResult(sysCamera, startPermissionReq);
                }
            } else {
                if (requestCode == 1002) {
                    // A successful crop is saved, and finish follows.
                    saveCroppedResult(resultCode, data);
                } else {
                    if (photoType == PhotoType.PAPER_UPLOAD) {
                        setResult(resultCode, new Intent());
                    } else {
                        Intent result = new Intent();
                        File targetFile = PhotoFiles.getPhotoFile(photoType);
                        if (data != null) {
                            byte[] contents =
                                    data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                            FileUtils.writeFile(targetFile.getAbsolutePath(), contents);
                        }
                        result.putExtra("RESULT_DATA_FILE_PATH",
                                targetFile.getAbsolutePath());

                        setResult(resultCode, result);
                    }
                }
                finish();
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // Gallery pick: an empty result ends the screen. Otherwise the picked content is
                // copied into the per-type photo file and then cropped, but only in the idle
                // state.
                if (data == null || data.getData() == null) {
                    finish();
                    return;
                }
                if (isStateIdle()) {
                    File dest = PhotoFiles.getPhotoFile(photoType);
                    InputStream src = null;
                    OutputStream out = null;
                    try {
                        if (!dest.exists()) {
                            dest.createNewFile();
                        }
                        src = getContentResolver().openInputStream(data.getData());
                        out = new FileOutputStream(dest);
                        FileUtils.copyStream(src, out);
                        handleCropResult(false, data.getData());
                        returnedFromSystemCamera = true;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        // A denied read shows a toast asking for storage permission; the other
                        // failures are only logged, and the screen stays open.
                        ToastUtil.showToast("读取图片失败，请开启读取sd卡权限后重试！");
                    } finally {
                        // Both streams are closed whatever happened, and a failure while closing
                        // is only logged.
                        try {
                            if (src != null) {
                                src.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        } else if (requestCode == startPermissionReq) {
            // A system-camera success goes to cropping, while a cancel or failure ends the screen.
            if (resultCode == RESULT_OK) {
                handleCropResult(true, null);
                returnedFromSystemCamera = true;
            } else {
                finish();
            }
        }
    }

    /**
     * Returns the cropped file's path and copies the file into the per-type photo file. A failed
     * copy is only logged, and the result still carries the crop path.
     */
    private void saveCroppedResult(int resultCode, Intent data) {
        Uri newuri = CropResultParser.parseOutputUri(data);
        Intent result = new Intent();
        result.putExtra("RESULT_DATA_FILE_PATH", newuri.getPath());
        File sourceFile = new File(newuri.getPath());
        File targetFile = PhotoFiles.getPhotoFile(photoType);
        try {
            FileUtils.copyFile(sourceFile, targetFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        setResult(resultCode, result);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private String getBottomTipText() {
        // A null or empty tip becomes the empty string, so the tip views never get null text.
        if (!TextUtils.isEmpty(bottomTip)) {
            return bottomTip;
        } else {
            return "";
        }
    }
    private void setAskTipIcon(ImageView askTipImage) {
        Drawable drawable = askTipImage.getResources().getDrawable(R.drawable.camera_fl_ask_tips);
        askTipImage.setImageDrawable(drawable);
    }

    @Override
    public void onSearchModeChanged(int value, Bitmap blurBitmap) {
        if(!orientationChangeSupported) {
            return;
        }
        applyModeChange(value,  blurBitmap);
    }

    @Override
    public void finish() {
        // Every finish, including the one from onBackPressed, sets this exit animation pair first.
        overridePendingTransition(R.anim.camera_activity_anim_in, R.anim.camera_activity_anim_out);
        super.finish();
    }
}
