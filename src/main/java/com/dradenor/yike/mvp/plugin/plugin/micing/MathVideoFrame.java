/*
 * Builds a floating video-link panel, pins it to the bottom-left of a host ViewGroup, and switches
 * its subviews through changeState among waiting-to-be-picked, no-permission, connecting, success
 * and failed views. Host code drives the panel through showWaitingConnectView, showConnectingView,
 * micingSuccess, netError and changeMicOperateStatus. micingSuccess moves a supplied video view
 * into the panel's video container, and a SurfaceHolder callback marks when that surface is
 * destroyed so the next call attaches the view again. While camera or mic permission is missing, a
 * main-looper Handler raises a displayed participant count once per second. The mini button
 * animates between the full panel and a small bubble, using mining, miniState and hide to track
 * progress, and release detaches everything.
 */
package com.dradenor.yike.mvp.plugin.plugin.micing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.net.model.v1.MathVideoMicLcsBean;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.router.service.PermissionCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_mvp_plugin.R;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;
import com.dradenor.yike.mvp.plugin.plugin.micing.service.IVideoInteractComponentService;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;
import com.dradenor.yike.mvp.util.ViewUtilKt;

/**
 * 连麦界面
 */
public class MathVideoFrame implements View.OnClickListener, PermissionCallback {

    /**
     * Passed to PatchProxy.proxy at the top of most methods here; nothing in this class assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values held in status and matched in changeState. NOPERMISSION is only a display case and is
     * never written to status, so status stays WAITING_PICK while the no-permission view is shown.
     */
    private static final int DEFAULT = 0;
    private static final int WAITING_PICK = 1;
    private static final int CONNECTING = 3;
    private static final int SUCCESS = 4;
    private static final int FAILED = 5;
    private static final int NOPERMISSION = -1;

    /**
     * What codes for handler; only MSG_RADOM_NUMBER is handled, and each one raises
     * mCurActivePerson and may schedule the next.
     */
    private static final int MSG_PICKING_ANIM = 1;
    private static final int MSG_RADOM_NUMBER = 2;



    /**
     * Host callback run when the no-permission image is clicked, and also from the simulated click
     * in initViews when a permission is missing at start.
     */
    public interface FrameEvent{

        void onPermissionClicked();
    }
    
    public static final String TAG = "MathVideoFrame";

    /**
     * Starts at DEFAULT (0) and becomes WAITING_PICK during construction, because initViews calls
     * changeState(WAITING_PICK).
     */
    private int status = 0;
    // 是否隐藏状态，缩小为气泡
    private boolean hide = false;
    /**
     * True from the start of a shrink or grow until the mini button's ValueAnimator ends; the mini
     * button's click listener ignores taps while it is set.
     */
    private boolean mining = false;
    /**
     * Set when the shrink scale animation ends and cleared when the grow animation starts;
     * checkSurfaceViewVisible reads it to hide a newly attached video view while minimized.
     */
    private boolean miniState = false;
    
    private RelativeLayout mMainView;

    private Activity activity;

    private ViewGroup parentView;

    /**
     * The part that is scaled and set GONE when the panel shrinks; ivMiniBtn is animated
     * separately so it stays reachable.
     */
    private RelativeLayout rlContainerHidable; //无法交互的最上层父布局
    private ImageView mMicOperateIv;
    private ImageView ivMiniBtn;
    private ImageView ivNoPermisson;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private FrameLayout flContentContainer;
    private FrameLayout flBottomContainner;
    private TextView tvTips;


    private RelativeLayout rlMicing;
    private TextView tvName;
    private FrameLayout flVolume;
    private TextView tvMicing;
    private LottieAnimationView laVolume;
    private ImageView ivLayer;
    private FrameLayout flVideoContainner;
    private LottieAnimationView laVideoTips;

    private ImageView ivNoNetwork;

    private FrameEvent mListener;
    /**
     * Participant count shown in tvTips. It starts at 0, is set to 24 the first time the
     * no-permission view appears, then grows toward a cap of 36.
     */
    private int mCurActivePerson;

    /**
     * Main-looper handler that performs the once-per-second count increments; release clears its
     * queue.
     */
    private Handler handler;
    private LottieAnimationView voiceAnim;

    /**
     * User currently shown in the panel; SUCCESS compares its studentUid with the local user to
     * choose between the volume view and the cheer text.
     */
    private MathVideoMicLcsBean userInfo;
    /**
     * Sent with the event reported when the panel shrinks; it is 0 when no user was given.
     */
    private long interactId;
    // 收起动画持续时间
    long animDuration = 500L;

    /**
     * Fields and the handler are assigned before initViews, because initViews calls changeState,
     * which reads activity and userInfo and may post to handler. A null userInfo is allowed and
     * gives interactId 0.
     */
    public MathVideoFrame(Activity activity,ViewGroup parentView, FrameLayout.LayoutParams layoutParams, MathVideoMicLcsBean userInfo,FrameEvent event,RaiseOpearteListener listener) {
        this.activity = activity;
        this.mListener = event;
        this.userInfo = userInfo;
        this.interactId = userInfo!=null?userInfo.interactId:0;
        this.mOpearteListener = listener;
        // 无权限时逐秒增加举手人数
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // When PatchProxy.proxy reports isSupported, the method returns without running
                // its own body; every method starting with this check follows the same rule.
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 48910,
                                new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Ticks that arrive after the count passed 36 are ignored. A tick that lands
                // exactly on 36 still updates the text.
                if (msg.what == MSG_RADOM_NUMBER && mCurActivePerson <= 36) {
                    // Math.random() is in [0,1), so the value is in [3,8) and the int cast gives 3
                    // through 7.
                    int count = (int) (Math.random() * 5 + 3);
                    mCurActivePerson += count;
                    // Clamps overshoot, for example 34 + 5 becomes 36. Reaching the cap is also
                    // what ends the rescheduling loop.
                    if (mCurActivePerson >= 36) {
                        mCurActivePerson = 36;
                    }
                    else {
                        handler.sendEmptyMessageDelayed(MSG_RADOM_NUMBER, 1000);
                    }
                    // Refreshes the tip on every accepted tick, including the one that hits the
                    // cap.
                    setTipText();
                }
            }
        };
        
        if (interactId != 0) {
            this.interactId = interactId;
        }
        // initViews adds the panel to parentView and enters WAITING_PICK, so the panel is visible
        // and stateful once the constructor returns.
        initViews(parentView, layoutParams);
        initData();
    }

    /**
     * Replaces the shown user without redrawing. The new name appears at the next SUCCESS or
     * FAILED state. A null bean keeps the previous interactId.
     */
    public void setUser(MathVideoMicLcsBean bean){
        this.userInfo = bean;
        if(bean != null){
            this.interactId = bean.interactId;
        }
    }
    
    /**
     * Switches to the connecting view: a looping centered animation over the video background,
     * with the volume view stopped.
     */
    public void showConnectingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48882, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }
        changeState(CONNECTING);
    }

    /**
     * 主布局最小化或者最大化
     */
    public void mini(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48883, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }
        if(hide){
            //最小化状态，恢复到大界面
            expendView();
        }else{
            //当前是大界面，隐藏为最小化
            miniView();
        }
    }

    /**
     * 外部连麦成功后，渲染视频
     * @param mVideoView
     * @param succeessRenderd 图片是否正常渲染
     */

    private View mStudentView;
    /**
     * Attaches the video view again only when it differs from the current one or when its surface
     * was destroyed; otherwise only the state changes. Rendered output with an attached view
     * selects SUCCESS; anything else selects CONNECTING.
     */
    public void micingSuccess(View mVideoView, boolean succeessRenderd) {
        if (PatchProxy.proxy(new Object[]{mVideoView, new Byte(succeessRenderd ? (byte) 1 : (byte) 0)},
                        this, changeQuickRedirect, false, 48884, new Class[] {View.class, boolean.class},
                        Void.TYPE).isSupported) {
            return;
        }
        IVideoInteractComponentService.L.e("micingSuccess", " succeessRenderd=" + succeessRenderd + "videoview:" + mVideoView);

        // With a null video view or a missing container, no views are moved, but an earlier
        // mStudentView can still make the call end in SUCCESS.
        if (mVideoView != null && flVideoContainner != null) {
            IVideoInteractComponentService.L.d("micingSuccess", "videoview:" + mVideoView + ",mStudentView:" + mStudentView + ",mIsViewSufraceDestory:" + mIsViewSufraceDestory);
            // Example: the same view is passed twice with its surface still alive, so the block is
            // skipped and nothing is re-added.
            if (mVideoView != mStudentView || mIsViewSufraceDestory) {
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mVideoView.setLayoutParams(layoutParams);
                // This local shadows the parentView field inside this block only; it is the video
                // view's old parent, which must give the view up before addView can accept it.
                ViewGroup parentView = (ViewGroup) mVideoView.getParent();
                // The holder callback moves from the old view to the new one, so destruction of a
                // view no longer shown cannot mark the new one as destroyed.
                if (mStudentView != null && mStudentView instanceof SurfaceView) {
                    (((SurfaceView)mStudentView).getHolder()).removeCallback(this.mListenerSurfaceHolder);
                }
                mStudentView = mVideoView;
                if (parentView != null) {
                    parentView.removeView(mVideoView);
                }
                // The container holds exactly one video view at a time.
                flVideoContainner.removeAllViews();
                if (mVideoView instanceof SurfaceView) {
                    SurfaceView surfaceView = (SurfaceView)mVideoView;
                    surfaceView.setWillNotDraw(false);
                    surfaceView.bringToFront();
                    // N_MR1 is API 25. Up to that level the surface is placed on top of the
                    // window; later levels use the media-overlay layer so the video draws over the
                    // panel background.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                        surfaceView.setZOrderOnTop(true);
                    } else {
                        surfaceView.setZOrderMediaOverlay(true);
                    }
                }
                // Runs before addView so a view attached while minimized is GONE from the start.
                checkSurfaceViewVisible();
                flVideoContainner.addView(mVideoView);
                // Cleared after the new view is attached; surfaceDestroyed sets it again when the
                // surface goes away.
                mIsViewSufraceDestory = false;
                if (mStudentView != null && mStudentView instanceof SurfaceView) {
                    (((SurfaceView) mStudentView).getHolder()).addCallback(this.mListenerSurfaceHolder);
                }
            }
            // setOutlineProvider and setClipToOutline need Lollipop, so older devices show the
            // video without clipping.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Uses the host parentView field, because the local above is out of scope here.
                // Posting delays the work until after the view has been laid out.
                parentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48916,
                                        new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (mStudentView != null) {
                            checkSurfaceViewVisible();
                            // Clips the video view to the outline given by
                            // TextureVideoViewOutlineProvider with a 10dp value.
                            mStudentView.setOutlineProvider(new TextureVideoViewOutlineProvider(ScreenUtil.dp2px(10)));
                            mStudentView.setClipToOutline(true);
                        }
                    }
                });
            }
        }

        if (succeessRenderd && mStudentView != null) {
            changeState(SUCCESS);
        } else {
            changeState(CONNECTING);
        }
    }

    /**
     * Keeps the video view's visibility in line with miniState: GONE while minimized, VISIBLE
     * otherwise. With no video view it does nothing.
     */
    private void checkSurfaceViewVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48885, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }
        if (mStudentView != null) {
            if (miniState) {
                mStudentView.setVisibility(View.GONE);
            }else{
                mStudentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 连麦视频 SurfaceHolder Callback
     */
    private boolean mIsViewSufraceDestory = true;
    /**
     * Only surfaceDestroyed changes state. It sets mIsViewSufraceDestory so that the next
     * micingSuccess with the same view attaches it again. The flag starts true, so the very first
     * view is always attached.
     */
    private SurfaceHolder.Callback mListenerSurfaceHolder = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 48913,
                            new Class[] {SurfaceHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            IVideoInteractComponentService.L.d("micingSuccess", "surfaceCreated");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(format), new Integer(width), new Integer(height)},
                            this, changeQuickRedirect, false, 48914,
                            new Class[] {SurfaceHolder.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            IVideoInteractComponentService.L.d("micingSuccess", "surfaceChanged width:" + width + ",height:" + height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 48915,
                            new Class[] {SurfaceHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            IVideoInteractComponentService.L.d("micingSuccess", "surfaceDestroyed");
            // Read and cleared by micingSuccess.
            mIsViewSufraceDestory = true;
        }
    };

    /**
     * 连麦失败，展示失败图片
     */
    public void netError(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48886, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }
        // The failed view shows the no-network image and the student's name, and resets the local
        // user's button through updateSelfMicOperateIv.
        changeState(FAILED);
    }

    /**
     * 恢复到小气泡
     */
    private void miniView(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48887, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        // Blocks mini-button taps until the button animator below finishes.
        mining = true;
        // 整体收缩动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f,
                0f, Animation.RELATIVE_TO_SELF,
                1 / 15f, // 0.06666666666666667
                Animation.RELATIVE_TO_SELF, 1 - 4f / 67);
        // The pivot sits 1/15 of the width from the left and 1 - 4/67 (about 0.94) of the height
        // from the top, so the panel shrinks toward a point near its lower-left corner.
        scaleAnimation.setDuration(animDuration);
        scaleAnimation.setFillAfter(true); //设置动画结束后保持当前的位置（即不返回至动画开始前的位置）
        scaleAnimation.setRepeatCount(0); //设置循环次数

        rlContainerHidable.startAnimation(scaleAnimation);
        // 添加监听动画执行
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画执行完后，再隐藏整个布局
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48917,
                                new Class[] {Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After the shrink, the scaled container and the video view are made GONE and
                // miniState is set, so a video view attached later stays hidden.
                rlContainerHidable.setVisibility(View.GONE);
                miniState = true;
                if (mStudentView != null) {
                    mStudentView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 缩小按钮动画
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ivMiniBtn.getLayoutParams();
        // The value runs from 1 to 0; leftMargin = v × marginleft and topMargin = (1 − v) ×
        // margintop. At v = 0.5 the button is at half of both margins, so it slides from top-right
        // to bottom-left over 500 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(animDuration);
        final int margintop = ScreenUtil.dp2px(141.5f);
        final int marginleft = ScreenUtil.dp2px(124f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48918,
                                new Class[] {ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }

                lp.leftMargin = (int) ((Float) animation.getAnimatedValue() * marginleft);
                lp.topMargin = (int) ((1 - (Float) animation.getAnimatedValue()) * margintop);
                ivMiniBtn.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48919,
                                new Class[] {Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onAnimationEnd(animation);
                // Sets the exact end margins, because the int casts in the updates can stop short
                // of them.
                lp.topMargin = margintop;
                lp.leftMargin = 0;
                ivMiniBtn.setLayoutParams(lp);
                mining = false;
                // hide flips only here, so isMiniWindow still reports false while the shrink is
                // running.
                hide = true;
            }
        });
        // The icon switches to the maximize image at once, not at the end of the animation.
        ivMiniBtn.setImageResource(R.drawable.mvp_math_video_mic_max_btn);
        animator.start();
        // Only shrinking reports an event; expanding reports nothing.
        EventReporter.report(MvpStat.YK_N358_0_2, new String[]{"interact_id", interactId + ""});
    }

    /**
     * videoview恢复到最大化，可交互
     */
    private void expendView(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48888, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }
        // Blocks mini-button taps until this grow's button animator ends.
        mining = true;
        // 整体展开动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF,
                1 / 15f, // 0.06666666666666667
                Animation.RELATIVE_TO_SELF, 1 - 4f / 67);
        // Same pivot as the shrink, so the panel grows out of the point it collapsed into.
        scaleAnimation.setDuration(animDuration); //设置动画持续时间
        scaleAnimation.setFillAfter(true); //设置动画结束后保持当前的位置（即不返回至动画开始前的位置）
        scaleAnimation.setRepeatCount(0); //设置循环次数
        
        rlContainerHidable.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48920,
                                new Class[] {Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The container was left GONE by the shrink, so it must be visible before scaling
                // up or the growth would not be seen.
                rlContainerHidable.setVisibility(View.VISIBLE);
                miniState = false;
                if (mStudentView != null) {
                    mStudentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48921,
                                new Class[] {Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                
                // 200 ms after the grow, the SurfaceView again gets the same z-order settings
                // micingSuccess applies, so the video comes back above the panel after being GONE.
                if (mStudentView != null) {
                    mStudentView.postDelayed(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48922,
                                        new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (mStudentView instanceof SurfaceView) {
                            ((SurfaceView) mStudentView).setWillNotDraw(false);
                            ((SurfaceView) mStudentView).bringToFront();
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                                ((SurfaceView) mStudentView).setZOrderOnTop(true);
                            } else {
                                ((SurfaceView) mStudentView).setZOrderMediaOverlay(true);
                            }
                        }
                    }, 200);
                }
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 缩小按钮动画
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ivMiniBtn.getLayoutParams();
        // The reverse of the shrink path: v runs from 0 to 1, moving the button from (0,
        // margintop) back to (marginleft, 0).
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(animDuration);
        final int margintop = ScreenUtil.dp2px(141.5f);
        final int marginleft = ScreenUtil.dp2px(124f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48923,
                                new Class[] {ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }

                lp.leftMargin = (int) ((Float) animation.getAnimatedValue() * marginleft);
                lp.topMargin = (int) ((1 - (Float) animation.getAnimatedValue()) * margintop);
                ivMiniBtn.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48924,
                                new Class[] {Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onAnimationEnd(animation);
                // Sets the exact resting margins of the expanded layout, then clears mining and
                // hide.
                lp.topMargin = 0;
                lp.leftMargin = marginleft;
                ivMiniBtn.setLayoutParams(lp);
                mining = false;
                hide = false;
            }
        });
        // Restores the minimize icon as soon as the grow starts.
        ivMiniBtn.setImageResource(R.drawable.mvp_math_video_mic_mini_btn);
        animator.start();
        
    }

    /**
     * Host callback run when the mic operate button is clicked; see onClick.
     */
    private RaiseOpearteListener mOpearteListener;
    /**
     * 初始化布局
     */
    private void initViews(ViewGroup parentView, FrameLayout.LayoutParams layoutParams) {
        if (PatchProxy.proxy(new Object[]{parentView, layoutParams}, this, changeQuickRedirect, false, 48889,
                        new Class[] {ViewGroup.class, FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // 初始化View
        RelativeLayout view = (RelativeLayout) View.inflate(parentView.getContext(), R.layout.mvp_math_video_mic_layout, null);
        // The layout is inflated with no root, so the layoutParams passed in are the ones that
        // take effect when the panel is added below.
        mMainView = view;
        this.parentView = parentView;


        rlContainerHidable = (RelativeLayout) view.findViewById(R.id.rl_container_hidable);
        ivLayer = (ImageView) mMainView.findViewById(R.id.iv_layer);
        rlTitle = (RelativeLayout) mMainView.findViewById(R.id.rl_title);
        tvTitle = (TextView) mMainView.findViewById(R.id.tv_title);
        flContentContainer = (FrameLayout) mMainView.findViewById(R.id.fl_content_container);
        flVideoContainner = (FrameLayout) mMainView.findViewById(R.id.fl_video_containner);
        laVideoTips = (LottieAnimationView) mMainView.findViewById(R.id.la_video_tips);
        ivNoPermisson = (ImageView) mMainView.findViewById(R.id.iv_no_permisson);
        ivNoNetwork = (ImageView) mMainView.findViewById(R.id.iv_no_network);
        flBottomContainner = (FrameLayout) mMainView.findViewById(R.id.fl_bottom_containner);
        mMicOperateIv = (ImageView) mMainView.findViewById(R.id.mic_operate_iv);
        tvTips = (TextView) mMainView.findViewById(R.id.tv_tips);
        rlMicing = (RelativeLayout) mMainView.findViewById(R.id.rl_micing);
        tvName = (TextView) mMainView.findViewById(R.id.tv_name);
        flVolume = (FrameLayout) mMainView.findViewById(R.id.fl_volume);
        tvMicing = (TextView) mMainView.findViewById(R.id.tv_micing);
        laVolume = (LottieAnimationView) mMainView.findViewById(R.id.la_volume);
        ivMiniBtn = (ImageView) mMainView.findViewById(R.id.iv_mini_btn);

        mMicOperateIv.setOnClickListener(this);
        // Enlarges the mic button's touch area by 15dp on every side.
        ViewUtilKt.expandViewTouchDelegate(mMicOperateIv,ScreenUtil.dp2px(15f),ScreenUtil.dp2px(15f),ScreenUtil.dp2px(15f),ScreenUtil.dp2px(15f));

        // 点击申请权限
        ivNoPermisson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48911,
                                new Class[] {View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A missing listener makes the click do nothing.
                if (mListener != null) {
                    mListener.onPermissionClicked();
                }
            }
        });
        
        
        //最下面透明按钮，点击后缩放布局
        ivMiniBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48912, new Class[]{View.class},
                                Void.TYPE).isSupported) {
                    return;
                }

        
                // Taps during a shrink or grow are dropped so the two animations cannot overlap.
                if(mining){
                    IVideoInteractComponentService.L.e(TAG, "正在动画过程中，不能点击");
                    return;
                }
                mini();
            }
            
            
        });
        // Changes the caller's LayoutParams object to anchor the panel at the bottom-left with a
        // 7.5dp margin.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.bottomMargin =  layoutParams.leftMargin = ScreenUtil.dp2px(7.5f);
        // The panel becomes visible here, before its first state is set.
        this.parentView.addView(mMainView, layoutParams);
        //拥有摄像机和录音权限才进行
        changeState(WAITING_PICK);
        // Runs after WAITING_PICK has been set, so the no-permission view is already shown and
        // status is 1 when permission results come back. The simulated click hands control to the
        // host's onPermissionClicked.
        if(!com.baidu.homework.permission.PermissionCheck.hasMicPermission(activity) || !com.baidu.homework.permission.PermissionCheck.hasCameraPermission(activity)){
            ivNoPermisson.performClick();
        }

    }

    /**
     * 表面状态从一个切换到另一个<p/>
     * -1：无权限。<p/>
     * 0：默认。<p/>
     * 1：等待抽取<p/>
     * 3: 正在连麦<p/>
     * 4：连麦连接成功<p/>
     * 5：连麦连接失败<p/>
     * @param state
     */
    private void changeState(int state){
        // status records only the real states: WAITING_PICK, CONNECTING, SUCCESS and FAILED; the
        // no-permission case leaves it unchanged.
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 48890,
                        new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }
        IVideoInteractComponentService.L.e(TAG, "changeStatus, curStatus: " + status + ", state: " + state);

        switch (state){
            // The no-permission view is allowed only while waiting to be picked; from any other
            // status the call returns and changes nothing.
            case -1:
                if(status!=1){
                    IVideoInteractComponentService.L.e(TAG, "changeState，显示无权限视图，但是状态不对，status: "+status);

                    return;
                }
                //无权限，显示无权限视图，提示授权
                flBottomContainner.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                flContentContainer.setBackgroundResource(R.drawable.mvp_math_video_mic_video_bg);
                // The camera image wins when both permissions are missing; the mic image is shown
                // only when the camera is granted.
                if(!com.baidu.homework.permission.PermissionCheck.hasCameraPermission(activity)) { //没有camera权限
                    ivNoPermisson.setImageResource(R.drawable.mvp_math_video_mic_no_camera);
                } else { //没有录音权限
                    ivNoPermisson.setImageResource(R.drawable.mvp_math_video_mic_no_mic);
                }
                laVideoTips.setVisibility(View.GONE);
                stopAnim(laVideoTips);
                ivLayer.setVisibility(View.VISIBLE);
                ivNoNetwork.setVisibility(View.GONE);
                ivNoPermisson.setVisibility(View.VISIBLE);
                rlMicing.setVisibility(View.GONE);
                // Starts the count at 24 and begins ticking only if it has not grown past 24 yet.
                // Example: if it is already 31, entering this view again keeps 31 and schedules
                // nothing.
                if(mCurActivePerson <= 24) { //从24开始叠加，大于24则保持当前数字不变
                    mCurActivePerson = 24;
                    setTipText();
                    handler.sendEmptyMessageDelayed(MSG_RADOM_NUMBER, 1000);
                }
                // Resets the local user's button to raise hand, even while the no-permission view
                // is shown.
                updateSelfMicOperateIv();
                break;
            case WAITING_PICK:
                // status is set before the permission check so that falling through to
                // NOPERMISSION passes that case's status == 1 guard.
                status = WAITING_PICK;
                if (com.baidu.homework.permission.PermissionCheck.hasMicPermission(activity) && com.baidu.homework.permission.PermissionCheck.hasCameraPermission(activity)) {
                    //允许权限，显示动画视图
                    flBottomContainner.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                    flContentContainer.setBackgroundResource(R.drawable.mvp_math_video_mic_anim_bg);
                    laVideoTips.setVisibility(View.VISIBLE);
                    stopAnim(laVideoTips);
                    // Plays the picking animation once; stopping it first makes the new
                    // composition start cleanly.
                    playAnim(laVideoTips,1);
                    ivNoNetwork.setVisibility(View.GONE);
                    ivNoPermisson.setVisibility(View.GONE);
                    rlMicing.setVisibility(View.GONE);
                    ivLayer.setVisibility(View.GONE);
                    updateSelfMicOperateIv();
                } else {
                    changeState(NOPERMISSION);
                }
                break;
            case CONNECTING:
                // Leaves the bottom bar and tips as they were, changing only the content area to
                // the loading animation.
                status = CONNECTING;
                //连麦中，但是image,video未返回
                flContentContainer.setBackgroundResource(R.drawable.mvp_math_video_mic_video_bg);
                laVideoTips.setVisibility(View.VISIBLE);
                playAnim(laVideoTips,3);
                ivNoNetwork.setVisibility(View.GONE);
                ivNoPermisson.setVisibility(View.GONE);
                ivLayer.setVisibility(View.VISIBLE);
                rlMicing.setVisibility(View.GONE);
                tvMicing.setVisibility(View.VISIBLE);
                laVolume.setVisibility(View.GONE);
                stopAnim(laVolume);
                break;
            case SUCCESS:
                // The name falls back to a default when userInfo is null or has an empty
                // studentName.
                status = SUCCESS;
                //连麦成功
                flContentContainer.setBackgroundResource(R.drawable.mvp_math_video_mic_success_bg);
                laVideoTips.setVisibility(View.GONE);
                stopAnim(laVideoTips);
                ivLayer.setVisibility(View.GONE);
                ivNoNetwork.setVisibility(View.GONE);
                ivNoPermisson.setVisibility(View.GONE);
                rlMicing.setVisibility(View.VISIBLE);
                if (userInfo != null) {
                    tvName.setText(TextUtils.isEmpty(userInfo.studentName) ? "帮帮学员" : userInfo.studentName);
                } else {
                    tvName.setText( "帮帮学员");
                }

                // For the local user, a looping volume animation replaces the cheer text and the
                // button shows the in-call image, disabled, while the raise-hand status is
                // recorded as 1.
                if (userInfo != null && userInfo.studentUid == LiveApp.getUserInfo().getUid()) {
                    // 显示音量控件
                    laVolume.setVisibility(View.VISIBLE);
                    playVolumeAnim();
                    tvMicing.setVisibility(View.GONE);
                    mMicOperateIv.setImageResource(R.drawable.mvp_math_video_micing_btn);
                    mMicOperateIv.setEnabled(false);
                    updateCurrentRaiseHandStatus(1);
                } else {
                    // 显示 `连麦中` 欢呼
                    laVolume.setVisibility(View.GONE);
                    tvMicing.setVisibility(View.VISIBLE);
                    // For another student, the button is re-enabled as raise hand only if this
                    // panel's raise-hand status is 1; when it is 2, the cancel-raise-hand button
                    // is kept.
                    if (getCurrentRaiseHandStatus()
                            == 1) {

                        mMicOperateIv.setImageResource(R.drawable.mvp_math_video_mic_raise_hand_btn);
                        mMicOperateIv.setEnabled(true);
                        updateCurrentRaiseHandStatus(1);
                    }
                }
                break;
            case FAILED:
                // Unlike SUCCESS, the volume view is not touched here.
                status = FAILED;
                //连麦失败
                flContentContainer.setBackgroundResource(R.drawable.mvp_math_video_mic_video_bg);
                laVideoTips.setVisibility(View.GONE);
                stopAnim(laVideoTips);
                ivNoNetwork.setVisibility(View.VISIBLE);
                ivLayer.setVisibility(View.VISIBLE);
                ivNoPermisson.setVisibility(View.GONE);
                rlMicing.setVisibility(View.GONE);
                if (userInfo != null) {
                    tvName.setText(TextUtils.isEmpty(userInfo.studentName) ? "帮帮学员" : userInfo.studentName);
                } else {
                    tvName.setText( "帮帮学员");
                }
                updateSelfMicOperateIv();
                break;
            // Any other value, DEFAULT included, changes neither status nor views.
            default:
                IVideoInteractComponentService.L.e(TAG, "changeStatus false status: " + state);
                break;
        }
    }

    /**
     * Resets the mic button to an enabled raise-hand button, with status 1, only when the panel's
     * user is the local user; otherwise the button is left as it is.
     */
    private void updateSelfMicOperateIv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48891, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }
        if (userInfo != null &&
                (userInfo.studentUid == LiveApp.getUserInfo().getUid())) {
            mMicOperateIv.setImageResource(R.drawable.mvp_math_video_mic_raise_hand_btn);
            mMicOperateIv.setEnabled(true);
            updateCurrentRaiseHandStatus(1);
        }
    }
    
    /**
     * changeStatus 1 shows the cancel-raise-hand button and records 2; changeStatus 2 shows raise
     * hand and records 1. When isUpdateUI is false and both permissions are granted, it also plays
     * the looping cancel animation or the one-shot picking animation. Any other value only
     * re-enables the button.
     */
    public void changeMicOperateStatus(int changeStatus, boolean isUpdateUI){
        if (PatchProxy.proxy(new Object[]{new Integer(changeStatus),
                                new Byte(isUpdateUI ? (byte) 1 : (byte) 0)},
                        this, changeQuickRedirect, false, 48892,
                        new Class[] {int.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (changeStatus == 1) {// 按钮切换为取消举手
            mMicOperateIv.setImageResource(R.drawable.mvp_math_video_mic_cancel_raise_hand_btn);
            updateCurrentRaiseHandStatus(2);
            if (!isUpdateUI) {
                // 有权限时播放取消举手动画
                if (com.baidu.homework.permission.PermissionCheck.hasMicPermission(activity) && com.baidu.homework.permission.PermissionCheck.hasCameraPermission(activity)) {
                    laVideoTips.setVisibility(View.VISIBLE);
                    stopAnim(laVideoTips);
                    playAnim(laVideoTips, 2);
                }
            }
        } else if (changeStatus == 2) {// 按钮切换为举手
            mMicOperateIv.setImageResource(R.drawable.mvp_math_video_mic_raise_hand_btn);
            updateCurrentRaiseHandStatus(1);
            if (!isUpdateUI) {
                // 有权限时播放抽取动画
                if (com.baidu.homework.permission.PermissionCheck.hasMicPermission(activity) && com.baidu.homework.permission.PermissionCheck.hasCameraPermission(activity)) {
                    laVideoTips.setVisibility(View.VISIBLE);
                    stopAnim(laVideoTips);
                    playAnim(laVideoTips, 1);
                }
            }
        }
        // Runs for every changeStatus value, which reverses the disabled state SUCCESS sets for
        // the local user.
        mMicOperateIv.setEnabled(true);
    }

    /**
     * 1 while the button offers raise hand, 2 while it offers cancel, following the mapping in
     * changeMicOperateStatus.
     */
    private int mCurrentRaiseHandStatus = 1;
    public int getCurrentRaiseHandStatus() {
        return mCurrentRaiseHandStatus;
    }
    
    public void updateCurrentRaiseHandStatus(int status) {
        this.mCurrentRaiseHandStatus = status;
    }

    /**
     * set tip_text与人数
     */
    private void setTipText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48893, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        // Example: a count of 24 gives "- 24名同学参与举手 -".
        String tip = String.format("- %s名同学参与举手 -", mCurActivePerson + "");
        tvTips.setText(tip);
    }

    private void initData(){

    }

    /**
     * 音量加载
     */
    private void playVolumeAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48894, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

            // The image folder is set before the composition loads; the volume animation loops
            // until stopAnim or a new composition replaces it.
            laVolume.setImageAssetsFolder("micing_volume/");
            laVolume.setAnimation(R.raw.mvp_math_video_mic_volume);
            laVolume.setRepeatCount(ValueAnimator.INFINITE);
            laVolume.playAnimation();
    }

    /**
     * 加载并播放动画
     *
     */
    private void playAnim(LottieAnimationView laView,int pos) {
        if (PatchProxy.proxy(new Object[]{laView, new Integer(pos)}, this, changeQuickRedirect, false, 48895,
                        new Class[] {LottieAnimationView.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The cast requires laView to sit directly inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) laView.getLayoutParams();
        // 1:抽取 2:取消举手 3:连麦中
        switch (pos) {
            // Picking: anchored bottom-center and played once.
            case 1:
                params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
                laView.setLayoutParams(params);
                changeSkin1(laView);
                laView.setRepeatCount(0);
                laView.playAnimation();
                break;
            // Cancel raise hand: anchored bottom-center and looped.
            case 2:
                params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
                laView.setLayoutParams(params);
                changeSkin2(laView);
                laView.setRepeatCount(ValueAnimator.INFINITE);
                laView.playAnimation();
                break;
            // Connecting: centered and looped. An unknown pos leaves the view as it is.
            case 3:
                params.gravity = Gravity.CENTER;
                laView.setLayoutParams(params);
                changeSkin3(laView);
                laView.setRepeatCount(ValueAnimator.INFINITE);
                laView.playAnimation();
                break;
            default:
                break;

        }
    }

    /**
     * The skin's linkLot animation is used only when the download type is 1, the skin path is
     * non-empty and linkLot is non-empty; every other case loads the built-in picking animation.
     */
    private void changeSkin1(LottieAnimationView laView) {
        if (PatchProxy.proxy(new Object[]{laView}, this, changeQuickRedirect, false, 48896,
                        new Class[] {LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }

        int skinsDownloadType = ChangeSkinUtil.getSkinsDownloadType();
        String skinJsonFilePath = ChangeSkinUtil.getInclassSkinPath();

        if (skinsDownloadType == 1 && !TextUtils.isEmpty(skinJsonFilePath)) {
            String linkLot = ChangeSkinUtil.getInClassByJsonObject().linkMic.linkLot;
            if (!TextUtils.isEmpty(linkLot)) {
                String speedLottie = ChangeSkinUtil.loadLottie(skinJsonFilePath, linkLot);
                // 加载动画之前需要先设置 asset directory.
                laView.setImageAssetsFolder("images");
                laView.setAnimationFromJson(speedLottie, null);
            } else {
                laView.setAnimation(R.raw.mvp_math_video_mic_picking1_default);
            }
        } else {
            laView.setAnimation(R.raw.mvp_math_video_mic_picking1_default);
        }
    }

    /**
     * Same selection rule as changeSkin1, keyed on cancelRaiseHandLot, with the built-in cancel
     * animation as the default.
     */
    private void changeSkin2(LottieAnimationView laView) {
        if (PatchProxy.proxy(new Object[]{laView}, this, changeQuickRedirect, false, 48897,
                        new Class[] {LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }

        int skinsDownloadType = ChangeSkinUtil.getSkinsDownloadType();
        String skinJsonFilePath = ChangeSkinUtil.getInclassSkinPath();
        if (skinsDownloadType == 1 && !TextUtils.isEmpty(skinJsonFilePath)) {
            String cancelRaiseHandLot = ChangeSkinUtil.getInClassByJsonObject().linkMic.cancelRaiseHandLot;
            if (!TextUtils.isEmpty(cancelRaiseHandLot)) {
                String speedLottie = ChangeSkinUtil.loadLottie(skinJsonFilePath, cancelRaiseHandLot);
                // 加载动画之前需要先设置 asset directory.
                laView.setImageAssetsFolder("images");
                laView.setAnimationFromJson(speedLottie, null);
            } else {
                laView.setAnimation(R.raw.mvp_math_video_mic_cancel_picking);
            }
        } else {
            laView.setAnimation(R.raw.mvp_math_video_mic_cancel_picking);
        }
    }

    /**
     * Same selection rule, keyed on randomLinkLot, with the built-in connecting animation as the
     * default.
     */
    private void changeSkin3(LottieAnimationView laView) {
        if (PatchProxy.proxy(new Object[]{laView}, this, changeQuickRedirect, false, 48898,
                        new Class[] {LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }

        int skinsDownloadType = ChangeSkinUtil.getSkinsDownloadType();
        String skinJsonFilePath = ChangeSkinUtil.getInclassSkinPath();
        if (skinsDownloadType == 1 && !TextUtils.isEmpty(skinJsonFilePath)) {
            String randomLinkLot = ChangeSkinUtil.getInClassByJsonObject().linkMic.randomLinkLot;
            if (!TextUtils.isEmpty(randomLinkLot)) {
                String speedLottie = ChangeSkinUtil.loadLottie(skinJsonFilePath, randomLinkLot);
                // 加载动画之前需要先设置 asset directory.
                laView.setImageAssetsFolder("images");
                laView.setAnimationFromJson(speedLottie, null);
            } else {
                laView.setAnimation(R.raw.mvp_math_video_mic_connecting2);
            }
        } else {
            laView.setAnimation(R.raw.mvp_math_video_mic_connecting2);
        }
    }

    /**
     * 暂停动画
     *
     */
    private void stopAnim(LottieAnimationView laView) {
        // Pauses rather than cancels, so callers load or replay a composition after this; a null
        // view is ignored.
        if (PatchProxy.proxy(new Object[]{laView}, this, changeQuickRedirect, false, 48899,
                        new Class[] {LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (laView != null) {
            laView.pauseAnimation();
        }

    }

    /**
     * 释放资源
     */
    public void release() {
        // Detaches the panel from its host, drops any pending count ticks so the handler stops,
        // then detaches the video view. The object is not reused afterwards in the shown code.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48900, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        if(parentView != null) {
            parentView.removeView(mMainView);
        }
        userInfo = null;
        handler.removeCallbacksAndMessages(null);
        removeSurfaceView();
    }

    //申请权限返回
    @Override
    public void onPermissionSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48901, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        // Whatever the result, WAITING_PICK is run again while still waiting; it checks the
        // permissions itself and picks the animation view or the no-permission view.
        if(status == 1){
            changeState(1);
        }
    }

    @Override
    public void onPermissionFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48902, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        // Same handling as a granted request, since changeState reads the actual permissions.
        if(status == 1){
            changeState(1);
        }
    }

    @Override
    public void onHasAlwaysDeniedPermissionFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48903, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        // Same handling as the other two results.
        if(status == 1){
            changeState(1);
        }
    }



    public void updateTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 48904,
                        new Class[] {String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sets the title text directly; it is not affected by state changes.
        tvTitle.setText(title);
    }

    public void showWaitingConnectView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48905, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        // Returns to the waiting view, or to the no-permission view if either permission is
        // missing.
        changeState(WAITING_PICK);
    }
    public void removeSurfaceView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48906, new Class[0],
                        Void.TYPE).isSupported) {
            return;
        }

        // Undoes what micingSuccess set up: the view leaves the container, the holder callback is
        // removed and the z-order flags are reset. Because mStudentView ends up null, the next
        // micingSuccess always attaches its view.
        IVideoInteractComponentService.L.d(TAG, "removeSurfaceView");
        if (flVideoContainner != null) {
            flVideoContainner.removeView(mStudentView);
        }
        if (mStudentView != null && mStudentView instanceof SurfaceView) {
            ((SurfaceView) mStudentView).getHolder().removeCallback(this.mListenerSurfaceHolder);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                ((SurfaceView) mStudentView).setZOrderOnTop(false);
            } else {
                ((SurfaceView) mStudentView).setZOrderMediaOverlay(false);
            }
        }
        mStudentView = null;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48907,
                        new Class[] {View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the mic operate button uses this listener; the other clickable views have their
        // own.
        if (v.getId() == R.id.mic_operate_iv) {
            if (mOpearteListener != null) {
                mOpearteListener.opearte();
            }
        }
    }


    /**
     * Implemented by the host to handle presses of the mic operate button.
     */
    public interface RaiseOpearteListener{

        void opearte();
    }

    /**
     * 获取当前连麦界面是否缩小为气泡了
     */
    public boolean isMiniWindow() {
        // Returns hide, which is set only when a shrink's button animation finishes and cleared
        // when a grow's finishes.
        return hide;
    }

}
