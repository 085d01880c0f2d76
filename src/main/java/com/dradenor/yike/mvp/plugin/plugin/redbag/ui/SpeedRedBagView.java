/*
 * Runs a timed tap-to-open red packet overlay. show() attaches an inflated layout to the root view
 * and plays a three-beat countdown, and when the start button's animation ends a tapping round
 * counts taps against a per-second countdown. When time runs out, a nonzero count goes to the
 * OperateListener through onOpen, and the caller answers with showResult or showRetry; a zero
 * count just hides the overlay. All timing runs through one Handler keyed by message ids plus a
 * CountDownTimer, and each step first calls checkViewDetach, so work stops once the overlay is
 * removed or hidden. hide() clears queued work and restores the starting state through
 * resetStatus, so the instance can be shown again until release().
 */
package com.dradenor.yike.mvp.plugin.plugin.redbag.ui;

import android.animation.Animator;
import android.app.Activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.PreSkin;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.util.SoundPlayer;
import com.syronix.common.logger.Logger2;
import com.syronix.device.DeviceLevelUtil;
import com.dradenor.lib_teaching_mvp_plugin.R;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;
import com.dradenor.yike.mvp.plugin.plugin.dialog.OnDialogBtnClickListener;
import com.dradenor.yike.mvp.plugin.plugin.redbag.OperateListener;
import com.dradenor.yike.mvp.plugin.plugin.redbag.input.OnProgressListener;
import com.dradenor.yike.mvp.plugin.plugin.redbag.input.RedBagInfo;
import com.dradenor.yike.mvp.plugin.plugin.redbag.model.SpeedRedBagModel;
import com.dradenor.yike.mvp.util.BizHelper;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

public class SpeedRedBagView implements IRedBagView {
    private static final String TAG = "SpeedRedBagView ";
    private static final Logger2 L = new Logger2("redBeg", true);

    /**
     * These six ints hold raw sound resource ids; initMp3 fills them and each is passed straight
     * to soundPool.play.
     */
    private int clickTrack;
    private int partTrack;
    private int timeCount1;
    private int timeCount2;
    private int timeCount3;
    private int result;

    private Activity mActivity;
    private View mView;
    private ViewGroup mRootView;
    private View mRedbagView;
    private FrameLayout mParticleContainer;//粒子容器
    private LottieAnimationView mClickBtnIv;//未开始状态

    private LottieAnimationView mClickBtnIv2;//点击状态进度条里面的状态
    private LottieAnimationView mClickBtnIv3;//点击状态中间播放一次的状态

    private View allView;
    private SpeedRedProgressBar progressBar;//进度条
    private LottieAnimationView mBottomLottie;
    private SpeedBagCreditView creditView;
    private SpeedRedNumberView mClickCountProgressTv;//点击次数提示
    private Animation progressAnimation;
    /**
     * Zeroed only in startClick, not in resetStatus, so the retry button and showResult both use
     * the count of the round just played.
     */
    private int mClickCount = 0;//点击次数
    /**
     * Seconds of tapping, taken from data.time in show(); CLICK_COUNT_DOWN_MSG ticks once per
     * second, so a round lasts about this many seconds after its 200 ms start delay.
     */
    private int mLimitTime = 0;//总点击时间
    /**
     * Seconds left in the round; copied from mLimitTime in startClick and decremented once per
     * tick until it reaches 0.
     */
    private int mClickCountDown = 0;
    private View mFastClickLayout;
    private View mResultLayout;
    private LottieAnimationView mSpeedBoxResultLottie;
    private TextView mNameTv;
    private TextView mScoreTv;
    private TextView mClickCountTv;
    private View mCloseLayout;
    private TextView mCountDownTv;

    private View mRetryLayout;//重试状态
    private TextView mRetryBtn;

    private int mRedResultCountDown = 5;//领取红包5秒关闭
    private boolean mLowDevice;
    private SpeedRedBagModel mData;
    /**
     * Set by showResult and cleared in resetStatus; decides whether the close button hides at once
     * or asks through the exit dialog first.
     */
    private boolean isReceive = false;
    /**
     * Gates taps on fast_click_btn; set true on every countdown tick and false when the count is
     * handed over in POST_OPEN_RED_BAG_MSG.
     */
    private boolean isClickable = false;
    private boolean isYayady;
    private RedBagInfo mRedBagInfo;

    public SpeedRedBagView(Activity activity, ViewGroup rootView, boolean isLowDevice, RedBagInfo bagInfo) {
        mActivity = activity;
        mRootView = rootView;
        mLowDevice = isLowDevice;
        mRedBagInfo = bagInfo;
        // Fixed at construction; it chooses the result animation, the score unit text and whether
        // creditView receives progress updates.
        isYayady = BizHelper.isYayady(mRedBagInfo.courseId, mRedBagInfo.lessonId);
        init();
        initMp3();
        // This check runs after init and initMp3, and sets the mLowDevice value that later calls
        // read for particles and Lottie playback.
        mLowDevice = DeviceLevelUtil.isLowDevice(activity.getApplication().getApplicationContext());
    }

    /**
     * Returns without inflating when activity or root is null; checkViewDetach tests those same
     * fields first, which keeps it from touching an uninflated mRedbagView. The null parent leaves
     * attaching to show().
     */
    private void init() {
        if (mActivity == null || mRootView == null) {
            return;
        }
        L.e(TAG, "init");
        mRedbagView = LayoutInflater.from(mActivity).inflate(R.layout.live_lesson_red_bag_speed_bag_layout, null);
        mFastClickLayout = mRedbagView.findViewById(R.id.fast_click_layout);
        mClickCountProgressTv = mRedbagView.findViewById(R.id.click_count_progress_tv);

        mParticleContainer = mRedbagView.findViewById(R.id.particle_container);
        mClickBtnIv = mRedbagView.findViewById(R.id.fast_click_iv);
        mClickBtnIv2 = mRedbagView.findViewById(R.id.fast_click_iv_02);
        mClickBtnIv3 = mRedbagView.findViewById(R.id.fast_click_iv_03);
        mView = mRedbagView.findViewById(R.id.fast_click_btn);
        allView = mRedbagView.findViewById(R.id.view);
        progressBar = mRedbagView.findViewById(R.id.mvp_speed_box_progress);
        mBottomLottie = mRedbagView.findViewById(R.id.lottie_red_bag_bottom_anim);
        creditView = mRedbagView.findViewById(R.id.speed_box_credit);
        // Hardware rendering for the three tap-button animations is used on API 21 and above
        // except 24 and 25; elsewhere Lottie keeps its default mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.N && Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            mClickBtnIv.setRenderMode(RenderMode.HARDWARE);
            mClickBtnIv2.setRenderMode(RenderMode.HARDWARE);
            mClickBtnIv3.setRenderMode(RenderMode.HARDWARE);
        }
        mClickBtnIv.enableMergePathsForKitKatAndAbove(true);
        mClickBtnIv2.enableMergePathsForKitKatAndAbove(true);
        mClickBtnIv3.enableMergePathsForKitKatAndAbove(true);
        // allView shares the listener, but onClick acts only on the ids fast_click_btn,
        // close_layout and retry_btn_tv, so taps on it have no effect.
        mView.setOnClickListener(onClickListener);
        allView.setOnClickListener(onClickListener);
        progressAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.speed_box_progress);
        // The end of the start animation is the only path into startClick, since the start
        // countdown timer's onFinish does nothing.
        mClickBtnIv.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startClick();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // After each one-shot press animation, swap back to the looping in-progress animation;
        // onClick makes the opposite swap on every counted tap.
        mClickBtnIv3.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mClickBtnIv3.setVisibility(View.GONE);
                mClickBtnIv2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        mResultLayout = mRedbagView.findViewById(R.id.result_layout);
        mSpeedBoxResultLottie = mRedbagView.findViewById(R.id.lav_speed_box);
        mNameTv = mRedbagView.findViewById(R.id.name_tv);
        mScoreTv = mRedbagView.findViewById(R.id.score_tv);
        mClickCountTv = mRedbagView.findViewById(R.id.click_count_tv);
        mCloseLayout = mRedbagView.findViewById(R.id.close_layout);
        mCountDownTv = mRedbagView.findViewById(R.id.count_down_tv);
        mCloseLayout.setOnClickListener(onClickListener);

        mRetryLayout = mRedbagView.findViewById(R.id.retry_layout);
        mRetryBtn = mRedbagView.findViewById(R.id.retry_btn_tv);
        mRetryBtn.setOnClickListener(onClickListener);

        // resetStatus must run after every view above has been looked up, as it touches all of
        // them.
        resetStatus();

        changeSkin();
    }


    /**
     * Restyles the retry button from the downloaded skin only when the download type is 1 and the
     * skin's dialog section is not empty; otherwise the layout's colors stay.
     */
    private void changeSkin() {
        if (ChangeSkinUtil.getSkinsDownloadType() != 1) {
            return;
        }
        PreSkin.Dialog dialog = ChangeSkinUtil.getPreByJsonObject().dialog;
        if (dialog.isEmpty()) {
            return;
        }
        mRetryBtn.setTextColor(ChangeSkinUtil.Color.parseColor(dialog.positiveBtnTextColor));
        ChangeSkinUtil.setBgColor(mRetryBtn, dialog.positiveBtnColor, "", dialog.positiveBtnPressedColor, "", "", 80.0f);
    }

    /**
     * Only stores resource ids and takes the SoundPlayer instance; nothing is played or loaded
     * here.
     */
    private void initMp3() {
        L.e(TAG, "initMp3");
        clickTrack = R.raw.speed_box_click;
        partTrack = R.raw.speed_box_part;
        timeCount1 = R.raw.speed_box_count_1;
        timeCount2 = R.raw.speed_box_count_2;
        timeCount3 = R.raw.speed_box_count_3;
        result = R.raw.speed_box_result;
        soundPool = SoundPlayer.getInstance();
    }

    /**
     * Shared by init and hide to put the overlay back to its pre-round state: only the click
     * layout and the idle start animation show, and the tap button mView stays hidden until the
     * first countdown tick. isClickable is true here, but with mView gone no tap can count yet.
     */
    private void resetStatus() {
        mFastClickLayout.setVisibility(View.VISIBLE);
        mClickCountProgressTv.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.GONE);
        mRetryLayout.setVisibility(View.GONE);

        mClickBtnIv2.setVisibility(View.GONE);
        mClickBtnIv.setVisibility(View.VISIBLE);
        mClickBtnIv3.setVisibility(View.GONE);
        mParticleContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        mBottomLottie.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);

        isClickable = true;
        mCountDownTv.setVisibility(View.GONE);
        // Each boxOpen from the progress bar forwards its number to creditView.
        progressBar.setOnProgressListener(new OnProgressListener() {
            @Override
            public void boxOpen(int number) {
                creditView.setNumber(number);
            }
        });
        // Must follow setOnProgressListener: for Yayady lessons it clears the listener just set,
        // so creditView never receives box numbers.
        specialOperateForYy();
        creditView.setVisibility(View.GONE);
        mRedResultCountDown = 5;//领取红包5秒关闭
        isReceive = false;
    }

    // Yayady lessons drop the progress listener; others switch to the alternate result animation
    private void specialOperateForYy() {
        if (isYayady) {
            progressBar.setOnProgressListener(null);
        } else {
            mSpeedBoxResultLottie.clearAnimation();
            mSpeedBoxResultLottie.setAnimation(R.raw.mvp_speed_box_result2);
        }
    }

    /**
     * Does nothing without an activity or root. It re-inflates only when mRedbagView is null and
     * attaches only when the view has no parent, so a second show does not add the view twice. The
     * countdown starts 600 ms later through SHOW_START_COUNT_DOWN_MSG.
     */
    @Override
    public void show(SpeedRedBagModel data) {
        if (mActivity == null || mRootView == null) {
            L.e(TAG, "show but is null return");
            return;
        }
        if (mRedbagView == null) {
            init();
        }
        mData = data;
        mLimitTime = data.time;
        if (mRedbagView.getParent() == null) {
            mRootView.addView(mRedbagView);
        }
        mRedbagView.setVisibility(View.VISIBLE);
        // The bar takes the new model and is reset to zero taps before startClick makes it
        // visible.
        progressBar.init(data);
        progressBar.setProgressNumber(0);
        mHandler.sendEmptyMessageDelayed(SHOW_START_COUNT_DOWN_MSG, 600);
        L.e(TAG, "show");

        //统计
        EventReporter.report(MvpStat.YK_N294_16_1, new String[]{"interact_id", data.interactid + ""});
    }

    /**
     * Resets the count and countdown; the first CLICK_COUNT_DOWN_MSG, 200 ms later, shows the tap
     * button. With mLimitTime 10, ticks show 10 down to 1 at 0.2 s through 9.2 s, and at 10.2 s
     * the count is handed on.
     */
    private void startClick() {
        if (checkViewDetach()) {
            L.e(TAG, "checkViewDetach return");
            return;
        }
        L.e(TAG, "startClick");
        mParticleContainer.setVisibility(View.VISIBLE);
        mClickBtnIv.setEnabled(true);
        mCountDownTv.setText(mLimitTime + "s");

        mClickCount = 0;
        mClickCountDown = mLimitTime;
        mHandler.sendEmptyMessageDelayed(CLICK_COUNT_DOWN_MSG, 200);
        mClickBtnIv.setVisibility(View.GONE);
        mClickBtnIv2.setVisibility(View.VISIBLE);
        // On low devices the in-progress animation is made visible but not played.
        mClickBtnIv2.loop(true);

        if (!mLowDevice) {
            mClickBtnIv2.playAnimation();
        }
        progressBar.setVisibility(View.VISIBLE);
        // 渐展动画
        progressBar.startAnimation(progressAnimation);
        mBottomLottie.setVisibility(View.VISIBLE);

        //统计
        EventReporter.report(MvpStat.YK_N294_17_2, new String[]{"interact_id", mData.interactid + ""});
    }

    /**
     * Runs on every counted tap. Both sounds play on all devices, while the particle bursts are
     * skipped on low devices. The four systems differ only in their drawable and each emits 4
     * particles from mView, so one tap adds 16 items that live 2000 ms and fade over their last
     * 1000 ms.
     */
    public void startParticle() {
        soundPool.play(clickTrack);
        soundPool.play(partTrack);
        if (mLowDevice) {
            return;
        }
        new com.plattysoft.leonids.ParticleSystem(mActivity, 4, R.drawable.mvp_speed_box_item_01, 2000L)
                .setParentViewGroup(mParticleContainer)
                .setSpeedModuleAndAngleRange(0.2f, 0.3f, 200, 340)
                .setRotationSpeed(30.0f)
                .setScaleRange(0.8f, 1.2f)
                .setFadeOut(1000L)
                .setAcceleration(0.0003f, 90)
                .oneShot(mView, 4);
        new com.plattysoft.leonids.ParticleSystem(mActivity, 4, R.drawable.mvp_speed_box_item_02, 2000L)
                .setParentViewGroup(mParticleContainer)
                .setSpeedModuleAndAngleRange(0.2f, 0.3f, 200, 340)
                .setRotationSpeed(30.0f)
                .setScaleRange(0.8f, 1.2f)
                .setFadeOut(1000L)
                .setAcceleration(0.0003f, 90)
                .oneShot(mView, 4);
        new com.plattysoft.leonids.ParticleSystem(mActivity, 4, R.drawable.mvp_speed_box_item_03, 2000L)
                .setParentViewGroup(mParticleContainer)
                .setSpeedModuleAndAngleRange(0.2f, 0.3f, 200, 340)
                .setRotationSpeed(30.0f)
                .setScaleRange(0.8f, 1.2f)
                .setFadeOut(1000L)
                .setAcceleration(0.0003f, 90)
                .oneShot(mView, 4);
        new com.plattysoft.leonids.ParticleSystem(mActivity, 4, R.drawable.mvp_speed_box_item_04, 2000L)
                .setParentViewGroup(mParticleContainer)
                .setSpeedModuleAndAngleRange(0.2f, 0.3f, 200, 340)
                .setRotationSpeed(30.0f)
                .setScaleRange(0.8f, 1.2f)
                .setFadeOut(1000L)
                .setAcceleration(0.0003f, 90)
                .oneShot(mView, 4);
    }

    /**
     * Message ids for mHandler. Every case re-checks checkViewDetach(); hide() and release() drop
     * the queued messages, so none of them reaches a later round.
     */
    private static final int SHOW_START_COUNT_DOWN_MSG = 1;
    private static final int POST_OPEN_RED_BAG_MSG = 2;
    private static final int CLICK_COUNT_DOWN_MSG = 3;
    private static final int RESULT_COUNT_MSG = 4;
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructed this view, where all the view updates below take place.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_START_COUNT_DOWN_MSG://显示阿拉伯数字从3，2，1到点击view倒计时，这是倒计时的总逻辑，需要停掉就cancel这个timer就行了
                    if (checkViewDetach()) {
                        return;
                    }
                    // The first beat sounds here and the timer's ticks play the other two.
                    // Cancelling before start clears pending ticks, so a repeated show does not
                    // run two sequences at once.
                    soundPool.play(timeCount3);
                    startCountDownTimer.cancel();
                    startCountDownTimer.start();
                    break;
                case POST_OPEN_RED_BAG_MSG:
                    if (checkViewDetach()) {
                        return;
                    }
                    // Ends the round's tapping UI; isClickable is set false only when a listener
                    // is present to take the count.
                    mClickBtnIv.setEnabled(false);
                    progressBar.setVisibility(View.GONE);
                    mBottomLottie.setVisibility(View.GONE);
                    mView.setVisibility(View.GONE);

                    if (operateListener != null) {
                        isClickable = false;
                        operateListener.onOpen(mClickCount);
                    }
                    break;
                case CLICK_COUNT_DOWN_MSG:
                    if (checkViewDetach()) {
                        return;
                    }
                    // Checked before decrementing, so with mLimitTime 3 the ticks show 3, 2, 1 and
                    // the fourth tick ends the round. A limit of 0 or less ends at the first tick,
                    // and with no counted taps the overlay just hides without calling onOpen.
                    if (mClickCountDown <= 0) {
                        if (mClickCount <= 0) {//点击的也是0，很快手速到0了结束
                            hide();
                            return;
                        }
                        mHandler.sendEmptyMessage(POST_OPEN_RED_BAG_MSG);
                    } else {
                        progressBar.setTime(mClickCountDown);
                        mClickCountDown--;
                        // Setting these on each tick repeats harmlessly; the first tick is what
                        // makes the tap button appear.
                        mView.setVisibility(View.VISIBLE);
                        isClickable = true;
                        mHandler.sendEmptyMessageDelayed(CLICK_COUNT_DOWN_MSG, 1000);
                    }
                    break;
                case RESULT_COUNT_MSG:
                    if (checkViewDetach()) {
                        return;
                    }
                    // Starting from 5, texts 5s to 1s show at 0 to 4 s, and at about 5 s the
                    // overlay hides and resultCallback gets null, the same as pressing close after
                    // a result.
                    if (mRedResultCountDown <= 0) {
                        hide();
                        if (resultCallback != null) {
                            resultCallback.callback(null);
                        }
                    } else {
                        mCountDownTv.setText(mRedResultCountDown + "s");
                        mRedResultCountDown--;
                        mHandler.sendEmptyMessageDelayed(RESULT_COUNT_MSG, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Runs 3000 ms with 1000 ms ticks; only remaining-second values 1 and 0 play sounds, because
     * the first beat comes from SHOW_START_COUNT_DOWN_MSG.
     */
    private CountDownTimer startCountDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, so 1999 ms left gives 1 and 999 ms gives 0.
            int second = (int) (millisUntilFinished / 1000);
            if (second < 0) {
                second = 0;
            }

            if (checkViewDetach()) {//活动停了，不倒计时了
                return;
            }
            if (second == 1) {
                soundPool.play(timeCount2);
            }
            if (second == 0) {
                soundPool.play(timeCount1);
            }

        }

        @Override
        public void onFinish() {

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A tap counts only while isClickable; each one swaps in the one-shot press animation,
            // raises the count, fires sounds and particles and advances the progress bar.
            if (id == R.id.fast_click_btn) {
                if (isClickable) {
                    mClickBtnIv2.setVisibility(View.GONE);
                    mClickBtnIv3.setVisibility(View.VISIBLE);
                    if (!mLowDevice) {
                        mClickBtnIv3.playAnimation();
                    }

                    mClickCount++;
                    // Only the first tap of a round is reported, as mClickCount restarts at 0 in
                    // startClick.
                    if (mClickCount == 1) {
                        //统计
                        EventReporter.report(MvpStat.YK_E37_36_1, new String[]{"interact_id", mData.interactid + ""});
                    }
                    mClickCountProgressTv.setNumber(mClickCount);
                    startParticle();

                    progressBar.setProgressNumber(mClickCount);
                }
            } else if (id == R.id.close_layout) {
                // After a result, close hides and fires resultCallback with null. Before that, the
                // exit dialog asks first: confirming tells the listener and hides without the
                // result callback, and cancelling leaves the overlay up.
                if (isReceive) {
                    hide();
                    if (resultCallback != null) {
                        resultCallback.callback(null);
                    }
                } else {
                    SpeedBoxExitDialog dlg = new SpeedBoxExitDialog();
                    dlg.init(mActivity);
                    dlg.updateAttrs(mActivity.getString(R.string.mvp_plugin_redbag_exit_msg), "温馨提示", "取消", "退出");
                    dlg.setListener(new OnDialogBtnClickListener() {
                        @Override
                        public void onConfirmClick() {
                            if (operateListener != null) {
                                operateListener.onCancelDialogClose();
                            }
                            hide();
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                    // The listener hears about the dialog before it is shown.
                    if (operateListener != null) {
                        operateListener.onCancelDialogShow();
                    }
                    dlg.show();
                }
            } else if (id == R.id.retry_btn_tv) {
                //统计
                EventReporter.report(MvpStat.YK_N294_21_2, new String[]{"interact_id", mData.interactid + ""});
                // Retry sends the same tap count from the finished round through onOpen again; the
                // caller answers once more with showResult or showRetry.
                if (operateListener != null) {
                    operateListener.onOpen(mClickCount);
                }
            }
        }
    };

    /**
     * Swaps to the retry panel; does nothing once the overlay is detached or hidden.
     */
    @Override
    public void showRetry() {
        if (checkViewDetach()) {
            return;
        }
        mFastClickLayout.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.GONE);
        mRetryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the packet received so close no longer asks. It fills in the name, the amount with a
     * unit chosen by isYayady, and the tap count, then starts the 5 s auto-close at once with
     * RESULT_COUNT_MSG.
     */
    @Override
    public void showResult(String name, int cost) {
        if (checkViewDetach()) {
            return;
        }
        //音频
        soundPool.play(result);
        isReceive = true;
        mRetryLayout.setVisibility(View.GONE);
        mFastClickLayout.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.VISIBLE);
        mCountDownTv.setVisibility(View.VISIBLE);
        mNameTv.setText(name + "，恭喜获得");
        mScoreTv.setText("+" + cost + (isYayady ? "鸭鸭币" : "学分"));
        mClickCountTv.setText("共点击：" + mClickCount + "次");
        mHandler.sendEmptyMessage(RESULT_COUNT_MSG);
        L.e(TAG, "showResult");
        //统计
        EventReporter.report(MvpStat.YK_N294_18_1, new String[]{
                "interact_id", mData.interactid + "",
                "number", mClickCount + "",
                "score", cost + ""});
    }

    //是否检查view被detach了，或者不见了
    private boolean checkViewDetach() {
        // Returns true when activity or root is missing, the overlay has no parent, or it is GONE;
        // each timed step and public action stops on true, and isShowing returns the negation.
        if (mActivity == null || mRootView == null) {
            L.e(TAG, "checkViewDetach is null");
            return true;
        }
        if (mRedbagView.getParent() == null) {
            L.e(TAG, "checkViewDetach getParent null");
            return true;
        }
        if (mRedbagView.getVisibility() == View.GONE) {
            L.e(TAG, "checkViewDetach is GONE");
            return true;
        }
        return false;
    }

    /**
     * A no-op when already detached or hidden, so repeated calls do nothing.
     */
    @Override
    public void hide() {
        if (checkViewDetach()) {
            return;
        }
        // Reset runs before removal. Queued messages and the start countdown are cleared here, so
        // none of them reach a later round.
        mHandler.removeCallbacksAndMessages(null);
        startCountDownTimer.cancel();
        resetStatus();
        L.e(TAG, "hide");
        mRedbagView.setVisibility(View.GONE);
        mRootView.removeView(mRedbagView);
    }

    private OperateListener operateListener;

    @Override
    public void setListener(OperateListener listener) {
        operateListener = listener;
    }

    private ResultCallback resultCallback;

    @Override
    public void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    private SoundPlayer soundPool;

    /**
     * hide clears messages and the timer only while the overlay is showing, so they are cleared
     * again here in every case. Afterwards progressBar is null and show() skips init while
     * mRedbagView is set, so call this only when the overlay will not be shown again.
     */
    @Override
    public void release() {
        hide();
        mHandler.removeCallbacksAndMessages(null);
        startCountDownTimer.cancel();
        if (soundPool != null) {
            soundPool.release();
        }
        onClickListener = null;
        resultCallback = null;
        operateListener = null;
        if (progressBar != null) {
            progressBar.release();
            progressBar = null;
        }
        if (mClickCountProgressTv != null) {
            mClickCountProgressTv.clearAnimation();
        }
        if (creditView != null) {
            creditView.release();
        }
    }


    /**
     * True only while activity and root are present and the overlay is attached and not GONE.
     */
    @Override
    public boolean isShowing() {
        return !checkViewDetach();
    }

}
