/*
 * Builds and drives the on-screen playback control overlay. It inflates the top and bottom bars,
 * routes every button through one shared click listener, and attaches a player observer to
 * VideoPlayerSubject that keeps the timer text, the seek view and the play icon in step with
 * MvpPlayBackVideo. The seek view is set up only after the player reports onPrepared or
 * onFirstVideoOrAudio, because its question markers are placed from the total duration stored into
 * mInfo at that moment. Showing the bar queues a MediaTimeHandler message that hides it after five
 * seconds. Dragging the seek view cancels that message and ending the drag queues it again, while
 * release undoes the view attachment, pending messages and observer registration.
 */
package com.dradenor.yike.mvp.playback.plugin.bar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.live.eyeprotect.EyeProtectManager;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.dialog.MvpHelpCenterDialogHelper;
import com.dradenor.yike.mvp.playback.data.read.IndexFileManager;
import com.dradenor.yike.mvp.playback.data.read.InteractItem;
import com.dradenor.yike.mvp.playback.plugin.bar.input.LiveControlBarInfo;
import com.dradenor.yike.mvp.playback.plugin.bar.input.LiveControlBarRequest;
import com.dradenor.yike.mvp.playback.plugin.bar.widget.PlaybackSeekView;
import com.dradenor.yike.mvp.playback.plugin.video.MvpPlayBackVideo;
import com.dradenor.yike.mvp.playback.plugin.video.observer.VideoPlayerObserverAdapter;
import com.dradenor.yike.mvp.playback.plugin.video.observer.VideoPlayerSubject;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;
import com.dradenor.yike.mvp.plugin.group.util.ToastUtil;
import com.dradenor.yike.mvp.plugin.plugin.base.LayoutLevelGetter;
import com.dradenor.yike.mvp.util.L;
import com.dradenor.yike.mvp.util.LessonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LivePlayBackControlBar extends BaseControlBar {

    private static final String TAG = "mvp_bar";
    private LiveBaseActivity mActivity;
    private LiveControlBarInfo mInfo;
    private LiveControlBarRequest mRequest;

    /**
     * Message code that MediaTimeHandler turns into showControlBar(false); DELAY_HANDLE_HIDE is
     * its delay in milliseconds, so 5000.
     */
    private static final int MSG_HANDLE_HIDE = 101;
    private static final int DELAY_HANDLE_HIDE = 5 * 1000;

    public static final int OFFSET_TIME = 3; // 题目提前跳转的时间

    // 上
    private ImageView mQuitBtn;
    private TextView mName;
    private TextView mTimer;
    private ImageView mIvHelpcenter;
    private ImageView mCbEyeProton;
    private ImageView mIvScreenshot;
    protected ImageView mCbFullscreen;
    protected TextView mSpeedTv;

    // 拖动进度
    private View mTouchProgressLayout;
    private TextView mTouchProgressIcon;
    private TextView mTouchCurTime;
    private TextView mTouchTotalTime;

    // 下
    private PlaybackSeekView mSeekView;
    private ImageView mPlayIcon;

    // tag
    private TextView mTvScroe;

    private ViewGroup mRootView;
    private MediaTimeHandler mTimeHandler;
    private View mBarTopLayout;
    private View mBarBottomLayout;

    /**
     * Speeds cycled by the speed button, with curSpeedIndex 1 selecting the default 1.0f;
     * initSeekBar reapplies whichever entry is current.
     */
    private float[] speedList = {0.8f, 1.0f, 1.25f, 1.5f, 2.0f};
    private int curSpeedIndex = 1;

    /**
     * Tracks the shown state so showControlBar can skip a call that would not change it; it starts
     * false to match the INVISIBLE root set in the constructor.
     */
    private boolean mIsShow = false;
    private EyeProtectManager eyePresenter;
    private VideoPlayerObserverAdapter videoPlayerObserver;
    /**
     * True from the start of a drag until onSeekCompleted or onFirstVideoOrAudio, so onTimeCount
     * does not overwrite the position the user is dragging to.
     */
    private boolean isDragSeekBar = false;

    /**
     * Views must exist before listeners and the observer are set. The root is then added full size
     * to the control-bar layer and hidden until showControlBar(true).
     */
    public LivePlayBackControlBar(LiveControlBarInfo info, LiveControlBarRequest request, LayoutLevelGetter layoutLevelGetter) {
        super(info.mActivity);
        mActivity = info.mActivity;
        mInfo = info;
        mRequest = request;
        initView();
        initListener();
        initVideoObserver();
        layoutLevelGetter.getControlBar().addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView.setVisibility(View.INVISIBLE);
    }

    private void initView() {

        // Inflated with no parent, so the layout params come from the addView call in the
        // constructor.
        mRootView = (ViewGroup) LayoutInflater.from(mInfo.mActivity).inflate(R.layout.mvp_playback_plugin_control_bar_layout, null);
        mBarTopLayout = mRootView.findViewById(R.id.ll_control_bar_top_layout);
        mBarBottomLayout = mRootView.findViewById(R.id.ll_control_bar_bottom_layout);
        mSpeedTv = mRootView.findViewById(R.id.tv_control_bar_speed);
        mQuitBtn = mRootView.findViewById(R.id.iv_control_bar_quit);
        mName = mRootView.findViewById(R.id.tv_control_bar_course_name);
        mTimer = mRootView.findViewById(R.id.tv_control_bar_course_timer);
        mIvHelpcenter = mRootView.findViewById(R.id.iv_helpcenter);
        mCbEyeProton = mRootView.findViewById(R.id.cb_eye_proton);
        mIvScreenshot = mRootView.findViewById(R.id.iv_screenshot);
        mCbFullscreen = mRootView.findViewById(R.id.cb_fullscreen);
        mSeekView = mRootView.findViewById(R.id.mvp_playback_play_control_seek_view);
        mPlayIcon = mRootView.findViewById(R.id.mvp_playback_play);

        mTouchProgressLayout = mRootView.findViewById(R.id.mvp_playback_touch_progress_container);
        mTouchProgressIcon = mRootView.findViewById(R.id.mvp_playback_touch_progress_icon);
        mTouchCurTime = mRootView.findViewById(R.id.tv_playback_touch_progress_current_time);
        mTouchTotalTime = mRootView.findViewById(R.id.tv_playback_touch_progress_total_time);

        // tag
        mTvScroe = mRootView.findViewById(R.id.tv_control_bar_score);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 吃click事件,避免下层view受到影响
            }
        };
        mBarTopLayout.setOnClickListener(onClickListener);
        mBarBottomLayout.setOnClickListener(onClickListener);

        // The handler holds only a weak reference to this bar; see MediaTimeHandler.
        mTimeHandler = new MediaTimeHandler(this);

        mIvHelpcenter.setVisibility(View.GONE); // 隐藏帮助中心

        // The course name is set once here and never refreshed afterwards.
        mName.setText(mInfo.mCourseName);
    }

    /**
     * The onClickListener field is built by its initializer before the constructor body runs, so
     * it is non-null here; it tells the seven controls apart by identity.
     */
    private void initListener() {
        mQuitBtn.setOnClickListener(onClickListener);
        mIvHelpcenter.setOnClickListener(onClickListener);
        mCbEyeProton.setOnClickListener(onClickListener);
        mIvScreenshot.setOnClickListener(onClickListener);
        mCbFullscreen.setOnClickListener(onClickListener);
        mSpeedTv.setOnClickListener(onClickListener);
        mPlayIcon.setOnClickListener(onClickListener);
    }

    /**
     * Runs on every onPrepared and onFirstVideoOrAudio. It reapplies the selected speed to the
     * player and to mRequest, loads interact items of show type 6 as seek-view markers, and waits
     * for layout before placing them, because placement needs the measured width of mSeekView.
     */
    private void initSeekBar() {
        float speed = speedList[curSpeedIndex];
        MvpPlayBackVideo.getInstance().setPlaySpeed(speed);
        if (mRequest != null) {
            mRequest.setSpeed(speed);
        }
        L.e(TAG, "speed [ " + speed + " ]");
        ArrayList<Integer> showTypeList = new ArrayList<Integer>();
        showTypeList.add(6);
        List<InteractItem> question = IndexFileManager.getInstance().getInteractList(showTypeList);
        mSeekView.setQuestionItems(question);
        mSeekView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each initSeekBar call places the points
                // once, on the next layout pass.
                mSeekView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The width handed over for point placement is the view width less 34dp converted
                // to pixels; tapping a point runs the callback below.
                mSeekView.initSeekPointView(mInfo.mTotalTime, new ResultCallback<InteractItem>() {
                    @Override
                    public void callback(InteractItem item) {
                        // Seeks OFFSET_TIME seconds ahead of the question, cast to int; for
                        // example, an item starting at 120 seeks to 117.
                        int startTime = (int) (item.startTime - OFFSET_TIME);
                        MvpPlayBackVideo.getInstance().seekTo(startTime);
                        EventReporter.report(MvpStat.YK_N294_86_2, new String[]{
                                "courseID", (mInfo.mCourseId + ""),
                                "lessonID", (mInfo.mLessonId + ""),
                                "playback_interact_type", (item.text + "")
                        });
                        L.e("playback_video", "seekTo question [ " + item.startTime + " ] offset [ " + startTime + " ]");
                    }
                }, mSeekView.getWidth() - ScreenUtil.dpToPx(34.0f));
            }
        });
        mSeekView.setOnSeekListener(new PlaybackSeekView.OnChangeListener() {

            // mStartDragging holds the progress from the previous callback and sets the arrow
            // direction; mStartPro keeps the drag's first progress for the report sent when the
            // drag ends.
            float mStartDragging;
            float mStartPro;

            @Override
            public void onStartChange(float scale) {
                // Cancels every pending handler message, including the auto-hide, so the bar stays
                // visible for the whole drag.
                MvpPlayBackVideo.getInstance().preSeek();
                mStartDragging = scale;
                mStartPro = scale;
                mTimeHandler.removeCallbacksAndMessages(null);
                isDragSeekBar = true;
            }

            @Override
            public void onChangeProgress(float progress) {
                // progress is a fraction of the total time; with mTotalTime 1800 and progress 0.25
                // the preview shows 450 seconds.
                int time = (int) (mInfo.mTotalTime * progress);
                updateProgress(time);
                mTouchProgressLayout.setVisibility(View.VISIBLE);

                mTouchProgressIcon.setText("");
                // Direction is judged against the previous callback, not the drag start, so
                // reversing mid-drag flips the arrow at once.
                mTouchProgressIcon.setBackgroundResource(progress > mStartDragging
                        ? R.drawable.math_video_forward_icon_new : R.drawable.math_video_back_icon_new);
                // 滑动到题目提示
                List<InteractItem> interacts = IndexFileManager.getInstance().getInteractList();
                // The first interact item of any show type whose startTime to endTime range,
                // inclusive, holds the preview time replaces the arrow with that item's text; if
                // none matches, the arrow set above stays.
                for (InteractItem itemPoint : interacts) {
                    // 具备可交互条件
                    if (time >= itemPoint.startTime && time <= itemPoint.endTime) {
                        mTouchProgressIcon.setText(itemPoint.text);
                        mTouchProgressIcon.setBackground(null);
                        break;
                    }
                }
                mStartDragging = progress;
            }

            @Override
            public void onEndChange(float progress) {
                mTouchProgressLayout.setVisibility(View.GONE);
                // The seek position uses the same fraction-of-total rule as the preview.
                // isDragSeekBar stays true until the player reports onSeekCompleted, and the
                // five-second hide is queued again.
                int position = (int) (progress * mInfo.mTotalTime);
                L.e(TAG, "data signalID seek ********************* [ " + position + " ] *********************");
                MvpPlayBackVideo.getInstance().seekTo(position);
                mTimeHandler.sendEmptyMessageDelayed(MSG_HANDLE_HIDE, DELAY_HANDLE_HIDE);

                // The drag start is reported as a float of seconds from mStartPro, while the end
                // time is the truncated int position.
                EventReporter.report(MvpStat.YK_N294_84_2, new String[]{
                        "courseID", (mInfo.mCourseId + ""),
                        "lessonID", (mInfo.mLessonId + ""),
                        "drag_start_time", (mStartPro * mInfo.mTotalTime + ""),
                        "drag_end_time", (position + "")
                });
                EventReporter.report(MvpStat.YK_N294_85_2, new String[]{
                        "courseID", (mInfo.mCourseId + ""),
                        "lessonID", (mInfo.mLessonId + ""),
                        "click_time", (position + "")
                });
            }
        });
    }

    private void initVideoObserver() {
        videoPlayerObserver = new VideoPlayerObserverAdapter() {

            @Override
            public void onTimeCount(int currentTimeInSecond) {
                // The seek view works on a 0 to 1000 scale: 450 seconds of 1800 gives 0.25 × 1000
                // = 250.
                if (!isDragSeekBar) { // 非拖动进度条状态下
                    updateProgress(currentTimeInSecond);
                    float progress = 1.0f * currentTimeInSecond / mInfo.mTotalTime * 1000;
                    mSeekView.setProgress((int) progress);
                }
            }

            @Override
            public void onSeekCompleted() {
                L.e(TAG, "onSeekCompleted...");
                // Timer updates resume from here. Throughout this class the play drawable marks
                // the playing state and the pause drawable marks the paused state.
                isDragSeekBar = false;
                mPlayIcon.setImageResource(R.drawable.live_mvp_ui_play);
            }

            @Override
            public void onCompleted() {
                L.e(TAG, "onCompleted ");
                // 结束播放,重播
                mPlayIcon.setImageResource(R.drawable.live_mvp_ui_pause);
                if (mRequest != null) {
                    mRequest.notifyH5PausePlay();
                }
                updateProgress(0);
                mSeekView.setProgress(0);
                MvpPlayBackVideo.getInstance().stop(); // 停止播放
            }

            @Override
            public void onPrepared() {
                // The duration is stored before initSeekBar so the markers and the timer use it;
                // mTotalTime is treated as seconds by updateProgress.
                mInfo.setTotalTime(MvpPlayBackVideo.getInstance().getDuration());
                IndexFileManager.getInstance().onDurationInfo(MvpPlayBackVideo.getInstance().getDuration());
                initSeekBar();
            }

            @Override
            public void onFirstVideoOrAudio(int status) {
                super.onFirstVideoOrAudio(status);
                // This path also clears the drag flag and refreshes the duration, but unlike
                // onPrepared it does not pass the duration to IndexFileManager.
                isDragSeekBar = false;
                mInfo.setTotalTime(MvpPlayBackVideo.getInstance().getDuration());
                initSeekBar();
            }

            @Override
            public void onResume() {
                super.onResume();
                mPlayIcon.setImageResource(R.drawable.live_mvp_ui_play);
                if (mRequest != null) {
                    mRequest.notifyH5ResumePlay();
                }
            }

            @Override
            public void onPause() {
                super.onPause();
                mPlayIcon.setImageResource(R.drawable.live_mvp_ui_pause);
                if (mRequest != null) {
                    mRequest.notifyH5PausePlay();
                }
            }
        };
        VideoPlayerSubject.getInstance().attach(videoPlayerObserver);
    }

    /**
     * Screenshot and fullscreen taps are reported only when mRequest is non-null. The speed branch
     * runs even without mRequest and then updates only the player, the label and the listener.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mQuitBtn) {
                if (mRequest != null) {
                    mRequest.quitPage();
                }
            } else if (v == mIvHelpcenter) {
                EventReporter.report(MvpStat.YK_N294_65_2, new String[]{"whether_playback", String.valueOf(1)});
                showHelpCenter();
            } else if (v == mCbEyeProton) {
                EventReporter.report(MvpStat.YK_N294_66_2, new String[]{"whether_playback", String.valueOf(1)});
                eyeClick();
            } else if (v == mIvScreenshot) {
                if (mRequest != null) {
                    EventReporter.report(MvpStat.YK_N294_67_2, new String[]{"whether_playback", String.valueOf(1)});
                    mRequest.capture();
                }
            } else if (v == mPlayIcon) {
                updateVideoStatus();
            } else if (v == mCbFullscreen) {
                if (mRequest != null) {
                    EventReporter.report(MvpStat.YK_N294_68_2, new String[]{"whether_playback", String.valueOf(1)});
                    mRequest.fullScreen(mCbFullscreen);
                }
                // Cleared on every tap of this button, even when mRequest is null.
                mAutoFullScreen = false;
            } else if (v == mSpeedTv) {
                // Steps through speedList and wraps around: from 2.0f at index 4, (4 + 1) % 5
                // gives index 0, which is 0.8f.
                curSpeedIndex += 1;
                curSpeedIndex = curSpeedIndex % speedList.length;
                float speed = speedList[curSpeedIndex];
                mSpeedTv.setText(speed + "X");
                // The old speed is read before the new one is set, so speedUpdateListener receives
                // both values.
                float oldSpeed = MvpPlayBackVideo.getInstance().getPlaySpeed();
                MvpPlayBackVideo.getInstance().setPlaySpeed(speed);
                if (mRequest != null) {
                    mRequest.setSpeed(speed);
                }
                if (speedUpdateListener != null) {
                    speedUpdateListener.speedUpdate(oldSpeed, speed);
                }
                ToastUtil.showToast(speed + "倍速播放");
                L.e(TAG, "speed [ " + speed + " ]");

                EventReporter.report(MvpStat.YK_N294_83_2, new String[]{
                        "courseID", (mInfo.mCourseId + ""),
                        "lessonID", (mInfo.mLessonId + ""),
                        "playback_speed", (speed + "")
                });
            }
        }
    };

    /**
     * Creates the manager lazily from mActivity and, on every show, syncs the icon with
     * getEnabled, since the state may change while the bar is hidden.
     */
    private void initEyeProtect() {
        if (eyePresenter == null) {
            eyePresenter = new EyeProtectManager(mActivity);
        }
        mCbEyeProton.setImageResource(eyePresenter.getEnabled()
                ? R.drawable.mvp_eye_proton_on : R.drawable.mvp_eye_proton_off);
    }

    /**
     * Shows the small-screen drawable while already in full screen; the icon is left unchanged
     * when mRequest is null.
     */
    private void initFullScreenIcon() {
        if (mRequest != null) {
            if (mRequest.isFullScreen()) {
                mCbFullscreen.setImageResource(R.drawable.mvp_live_small_screen);
            } else {
                mCbFullscreen.setImageResource(R.drawable.mvp_live_full_screen);
            }
        }
    }

    private void eyeClick() {
        // When LoginController reports isFinished(), the tap only shows a toast and leaves the
        // eye-protect state unchanged.
        if (ServiceProvider.getService(LoginController.class).isFinished()) {
            ToastUtil2.show("已开启护眼模式", Gravity.CENTER);
            L.e(TAG, "平台护眼模式已开启, 不处理....");
            return;
        }

        // Uses activityRef from the base class, and a missing or finishing activity ends the tap
        // with no change.
        final LiveBaseActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (eyePresenter == null) {
            eyePresenter = new EyeProtectManager(activity);
        }

        // A tap while the manager reports getActive is ignored. Otherwise the tap switches between
        // onStop and show and updates the icon to match.
        if (eyePresenter.getActive()) {
            return;
        }
        if (eyePresenter.getEnabled()) {
            eyePresenter.onStop();
            mCbEyeProton.setImageResource(R.drawable.mvp_eye_proton_off);
        } else {
            eyePresenter.show();
            mCbEyeProton.setImageResource(R.drawable.mvp_eye_proton_on);

            // The confirmation toast comes 1500 ms after enabling.
            activity.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.showToast("护眼模式已开启");
                }
            }, 1500);
        }
    }

    private void showHelpCenter() {
        // The local copy shadows the field; the tap is dropped when the activity is gone or
        // finishing.
        LiveBaseActivity mActivity = this.mActivity;
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        final MvpHelpCenterDialogHelper helper = new MvpHelpCenterDialogHelper();
        // The last argument is true unless coursewareDisasterFlag equals 1. All three listener
        // callbacks below do nothing.
        helper.init(mActivity, mInfo.mCourseId, mInfo.mLessonId, mInfo.preLoadPlaybackData.coursewareDisasterFlag != 1);
        helper.setListener(new MvpHelpCenterDialogHelper.OnDialogClickListener() {
            @Override
            public void switchBpLecture(boolean isForceLecture) {
            }

            @Override
            public void refresh() {
            }

            @Override
            public void forceEndInteract() {
            }
        });
        helper.show();
    }

    @Override
    public void showControlBar(boolean isShow) {
        // Repeated calls with the same value do nothing, so an already-visible bar keeps its
        // pending hide message.
        if (mIsShow == isShow) return;
        if (isShow) {
            doShow();
        } else {
            doHide();
        }
        mIsShow = isShow;
    }

    private void doShow() {
        // The earlier hide message is removed first, so only one is ever queued and every show
        // restarts the full five seconds.
        mTimeHandler.removeMessages(MSG_HANDLE_HIDE);
        mTimeHandler.sendEmptyMessageDelayed(MSG_HANDLE_HIDE, DELAY_HANDLE_HIDE);
        mRootView.setVisibility(View.VISIBLE);
        initEyeProtect();
        initFullScreenIcon();
    }

    private void doHide() {
        mTimeHandler.removeMessages(MSG_HANDLE_HIDE);
        mRootView.setVisibility(View.INVISIBLE);
        // Hiding also closes any key-point popup the seek view has open.
        mSeekView.dismissKeyPointPopupWindow();
    }

    /**
     * Builds "current /total". The span starts at the last " /", so the separator and the total
     * get the separate color while the current time keeps the default. The same strings fill the
     * drag preview.
     */
    private void updateProgress(int currentTimeInSecond) {
        String cur = LessonUtils.SecondToTime(currentTimeInSecond);
        String tot = LessonUtils.SecondToTime(mInfo.mTotalTime);
        String msg = cur + " " + "/" + tot;
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCCCCCC")),
                msg.lastIndexOf(" /"), msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTimer.setText(spannableString);

        mTouchCurTime.setText(cur);
        mTouchTotalTime.setText(tot);
    }

    /**
     * Pauses when playing. Otherwise it calls resumeAndrePrepare, which also covers the state left
     * by stop in onCompleted, and the icon is set at once without waiting for onResume or onPause.
     */
    private void updateVideoStatus() {
        if (MvpPlayBackVideo.getInstance().isPlaying()) {
            MvpPlayBackVideo.getInstance().pause();
            mPlayIcon.setImageResource(R.drawable.live_mvp_ui_pause);
        } else {
            MvpPlayBackVideo.getInstance().resumeAndrePrepare();
            mPlayIcon.setImageResource(R.drawable.live_mvp_ui_play);
        }
    }

    @Override
    public void hideSpeedShow(boolean isHide) {
        if (isHide) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mSpeedTv.setVisibility(View.INVISIBLE);
        } else {
            mSpeedTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateScroeView(int scroe) {
        // The text view itself holds the running score: the displayed number is parsed, the delta
        // is added, and the sum is written back.
        int currentScroe = Integer.parseInt(mTvScroe.getText().toString());
        mTvScroe.setText(String.valueOf(currentScroe + scroe));
    }

    @Override
    public void switchFull() {
        if (mRequest != null) {
            mRequest.fullScreen(mCbFullscreen);
        }
    }

    @Override
    public void changeControlBarStatus() {
        // Toggles using mIsShow, so it always asks for the opposite of the last applied state.
        showControlBar(!mIsShow);
    }

    @Override
    public void release() {
        L.e(TAG, "release...");
        // Children are removed first; the root is detached and nulled only when it still has a
        // parent.
        if (mRootView != null) {
            mRootView.removeAllViews();
        }
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            mRootView = null;
        }
        // Clearing all messages stops a queued hide from firing after release; the handler is then
        // dropped.
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
            mTimeHandler = null;
        }
        if (mSeekView != null) {
            mSeekView.clearResource();
        }
        // Detaching stops further player callbacks from reaching views that have been released.
        VideoPlayerSubject.getInstance().detach(videoPlayerObserver);
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep the bar alive; a
     * message that arrives after the bar is collected is ignored. MSG_HANDLE_HIDE is the only code
     * it acts on.
     */
    public static class MediaTimeHandler extends Handler {
        private WeakReference<LivePlayBackControlBar> mActivityReference;

        MediaTimeHandler(LivePlayBackControlBar controlBar) {
            mActivityReference = new WeakReference<>(controlBar);
        }

        @Override
        public void handleMessage(Message msg) {

            LivePlayBackControlBar activity = mActivityReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HANDLE_HIDE:
                    activity.showControlBar(false);
                    break;
                default:
                    break;
            }
        }
    }
}
