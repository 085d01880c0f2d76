/*
 * Builds a playback control bar overlay and adds it, invisible, to the container that the level
 * getter returns. The overlay holds quit, eye-protection, screenshot and fullscreen buttons, the
 * course name, a timer, a play toggle, a speed button and a seek bar with interaction markers. A
 * global video-player subject drives the bar: when the player reports prepared or first frame, the
 * bar reads the duration, applies the current speed and builds the seek markers, and time ticks
 * then move the seek progress. Clicks go out through the player singleton and the
 * LiveControlBarRequest. Showing the bar schedules a hide after five seconds through a
 * weak-referenced handler, and dragging the seek bar holds off both that hide and tick-driven
 * progress until the seek completes.
 */
package com.dradenor.yike.mvp.playback.plugin.bar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.live.eyeprotect.EyeProtectManager;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.LoginController;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.dialog.MvpHelpCenterDialogHelper;
import com.dradenor.yike.mvp.playback.data.MvpPlayBackData;
import com.dradenor.yike.mvp.playback.data.read.IndexFileManager;
import com.dradenor.yike.mvp.playback.data.read.InteractItem;
import com.dradenor.yike.mvp.playback.hxlive.util.LiveHandler;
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

/**
 * hxlive的播放控制条
 */
public class LiveHxForeignControlBar extends BaseControlBar {
    private static final String TAG = "mvp_bar";
    private LiveBaseActivity mActivity;
    private LiveControlBarInfo mInfo;
    private LiveControlBarRequest mRequest;
    /**
     * Created lazily by initEyeProtect or eyeClick, whichever runs first, and reused afterwards.
     */
    private EyeProtectManager eyePresenter;
    private MvpPlayBackData mData;
    /**
     * Created in initLiveHandler; it drives the mTimer text and backs getCurTime, so it is null
     * until that call and again after release.
     */
    private LiveHandler liveHandler;
    /**
     * Posts the delayed auto-hide message; release sets it to null.
     */
    private MediaTimeHandler mTimeHandler;
    private ImageView mPlayIcon;
    private FrameLayout mSeekFrame;
    private PlaybackSeekView mSeekView;
    private TextView mPlayStatus;
    private View mTouchProgressLayout;
    private TextView mTouchProgressIcon;
    private TextView mTouchCurTime;
    private TextView mTouchTotalTime;
    /**
     * Speeds cycled by the speed button; curSpeedIndex starts at 1, so playback starts at 1x.
     */
    private float[] speedList = {0.8f, 1f, 1.25f, 1.5f, 2f};
    private int curSpeedIndex = 1;

    /**
     * Hides the bar DELAY_HANDLE_HIDE milliseconds (5000) after the bar is shown or after a seek
     * drag ends.
     */
    private static final int MSG_HANDLE_HIDE = 101;
    private static final int DELAY_HANDLE_HIDE = 5 * 1000;


    /**
     * 是否正在显示
     */
    private boolean mIsShow = false;
    private ViewGroup mRootView;
    private View mBarTopLayout;
    private View mBarBottomLayout;

    private TextView mSpeedTv;
    private ImageView mQuitBtn;
    private TextView mName;
    private TextView mTimer;

    private ImageView mCbEyeProton;
    private ImageView mIvScreenshot;
    private ImageView mCbFullscreen;

    /**
     * True from the start of a seek drag until the player reports the seek completed; while it is
     * set, onTimeCount leaves the seek progress alone so ticks do not fight the finger.
     */
    private boolean isDragSeekBar = false;

    /**
     * Kept so that release can detach the same instance from the global subject.
     */
    private VideoPlayerObserverAdapter videoPlayerObserver;

    /**
     * Order matters: initListener needs the views that initView looks up, and the observer is
     * attached only after both have run.
     */
    public LiveHxForeignControlBar(LiveControlBarInfo info, LiveControlBarRequest request, LayoutLevelGetter getter) {
        super(info.mActivity);

        mActivity = info.mActivity;
        mInfo = info;
        mRequest = request;
        initView();
        initListener();
        initVideoObserver();

        // The bar starts INVISIBLE and shows only through showControlBar.
        getter.getControlBar().addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView.setVisibility(View.INVISIBLE);
    }

    //初始化控件
    private void initView() {
        // Inflated without a parent, so the constructor can add it to the container with explicit
        // MATCH_PARENT params.
        mRootView = (ViewGroup) LayoutInflater.from(mInfo.mActivity).
                inflate(R.layout.mvp_hx_foreign_control_bar_layout, null);

        mBarTopLayout = mRootView.findViewById(R.id.foreign_ll_control_bar_top_layout);
        mBarBottomLayout = mRootView.findViewById(R.id.foreign_ll_control_bar_bottom_layout);
        mSpeedTv = (TextView) mRootView.findViewById(R.id.foreign_tv_control_bar_speed);
        mQuitBtn = (ImageView) mRootView.findViewById(R.id.foreign_iv_control_bar_quit);
        mName = (TextView) mRootView.findViewById(R.id.foreign_tv_control_bar_course_name);
        mTimer = (TextView) mRootView.findViewById(R.id.foreign_tv_control_bar_course_timer);

        mCbEyeProton = (ImageView) mRootView.findViewById(R.id.foreign_cb_eye_proton);
        mIvScreenshot = (ImageView) mRootView.findViewById(R.id.foreign_iv_screenshot);
        mCbFullscreen = (ImageView) mRootView.findViewById(R.id.foreign_cb_fullscreen);

        mSeekView = (PlaybackSeekView) mRootView.findViewById(R.id.foreign_mvp_playback_play_control_seek_view);
        mSeekFrame = (FrameLayout) mRootView.findViewById(R.id.foreign_mvp_playback_play_control_seek_frame);
        mPlayStatus = (TextView) mRootView.findViewById(R.id.foreign_mvp_playback_status);
        mPlayIcon = (ImageView) mRootView.findViewById(R.id.foreign_mvp_playback_play);
        mTouchProgressLayout = mRootView.findViewById(R.id.foreign_mvp_playback_touch_progress_container);
        mTouchProgressIcon = (TextView) mRootView.findViewById(R.id.foreign_mvp_playback_touch_progress_icon);
        mTouchCurTime = (TextView) mRootView.findViewById(R.id.foreign_tv_playback_touch_progress_current_time);
        mTouchTotalTime = (TextView) mRootView.findViewById(R.id.foreign_tv_playback_touch_progress_total_time);

        //屏蔽点击
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        // The empty listeners make both strips consume taps, so taps on them do not pass through
        // to views beneath.
        mBarTopLayout.setOnClickListener(onClick);
        mBarBottomLayout.setOnClickListener(onClick);
        // The handler holds only a weak reference to this bar, so queued hide messages do not keep
        // the bar alive.
        mTimeHandler = new LiveHxForeignControlBar.MediaTimeHandler(this);
        mName.setText(mInfo.mCourseName);
        //默认隐藏功能titlebar
        debugTestControlShow(false);
    }

    //初始化监听
    private void initListener() {
        // All six buttons share one listener that branches on which view was clicked.
        mQuitBtn.setOnClickListener(onClickListener);
        mCbEyeProton.setOnClickListener(onClickListener);
        mIvScreenshot.setOnClickListener(onClickListener);
        mCbFullscreen.setOnClickListener(onClickListener);
        mSpeedTv.setOnClickListener(onClickListener);
        mPlayIcon.setOnClickListener(onClickListener);
    }

    //初始化直播handler
    @Override
    public void initLiveHandler(MvpPlayBackData data, ResultCallback<Integer> callback) {
        // Stores the data that initSeekBar reads later and builds the timer from the live start
        // time. Call this before the player reports prepared, because initSeekBar uses both mData
        // and liveHandler. A null caller callback is simply skipped.
        mData = data;
        liveHandler = new LiveHandler(mTimer, mData.getLiveStartTime());

        // Forwards every value from the timer to the caller's callback, if there is one.
        liveHandler.setCallback(new ResultCallback<Integer>() {
            @Override
            public void callback(Integer args) {
                if (callback != null) callback.callback(args);
            }
        });
    }

    /**
     * Runs from both onPrepared and onFirstVideoOrAudio, after the total time has been refreshed.
     * It reapplies the speed at curSpeedIndex, so a speed chosen earlier survives a re-prepare. It
     * then stores the duration as the video length, starts the timer with the lesson's live time
     * length and builds the seek markers once the view has a measured width.
     */
    private void initSeekBar() {
        float speed = speedList[curSpeedIndex];
        MvpPlayBackVideo.getInstance().setPlaySpeed(speed);

        if (mRequest != null)
            mRequest.setSpeed(speed);

        L.e(TAG, "speed [ " + speed + " ]");

        mData.setVideoLength(MvpPlayBackVideo.getInstance().getDuration());
        liveHandler.startTimer(mData.getForeignData().liveTimeLength);

        mSeekView.setQuestionItems(IndexFileManager.getInstance().getInteractList());
        // The width is zero before layout, so marker placement waits for a global layout pass and
        // then unregisters itself, running once per registration.
        mSeekView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSeekView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Markers are spread over the view width minus 34dp; tapping one seeks to just
                // before that interaction.
                mSeekView.initSeekPointView(mInfo.mTotalTime, new ResultCallback<InteractItem>() {
                    @Override
                    public void callback(InteractItem interactItem) {
                        // Seeks OFFSET_TIME (3) units before the interaction starts: startTime 125
                        // gives seekTime 122, and the cast drops any fraction.
                        int seekTime = (int) (interactItem.startTime - OFFSET_TIME);

                        MvpPlayBackVideo.getInstance().seekTo(seekTime);

                        EventReporter.report(MvpStat.YK_N294_86_2,
                                new String[]{"courseID", "" + mInfo.mCourseId,
                                        "lessonID", "" + mInfo.mLessonId,
                                        "playback_interact_type", "" + interactItem.text});

                        L.e("playback_video", "seekTo question [ " + interactItem.startTime + " ] offset [ " + seekTime + " ]");
                    }
                }, mSeekView.getWidth() - ScreenUtil.dp(34));
            }
        });

        // mStartDragging holds the previous position during a drag to choose the arrow direction,
        // and mStartPro keeps the starting point for the drag report.
        mSeekView.setOnSeekListener(new PlaybackSeekView.OnChangeListener() {
            float mStartDragging;
            float mStartPro;

            @Override
            public void onChangeProgress(float pro) {
                // pro is a fraction of the total time; with pro 0.25 and mTotalTime 400, curValue
                // is 100.
                int curValue = (int) (pro * mInfo.mTotalTime);
                updateProgress(curValue);

                mTouchProgressLayout.setVisibility(View.VISIBLE);
                mTouchProgressIcon.setText("");
                // The forward icon shows when this position is past the previous one; the back
                // icon shows otherwise, including when there was no movement.
                int resId = (pro > mStartDragging) ? R.drawable.math_video_forward_icon_new : R.drawable.math_video_back_icon_new;
                mTouchProgressIcon.setBackgroundResource(resId);

                // If the position lies inside an interaction's startTime..endTime range, inclusive
                // at both ends, its text replaces the arrow; the first matching item in list order
                // wins.
                for (InteractItem interactItem : IndexFileManager.getInstance().getInteractList()) {
                    if (curValue >= interactItem.startTime && curValue <= interactItem.endTime) {
                        mTouchProgressIcon.setText(interactItem.text);
                        mTouchProgressIcon.setBackground(null);
                        break;
                    }
                }
                // Stores this position so that the next move is compared with it rather than with
                // the drag start.
                mStartDragging = pro;
            }

            @Override
            public void onStartChange(float pro) {
                MvpPlayBackVideo.getInstance().preSeek();

                mStartDragging = pro;
                mStartPro = pro;
                // Clears every pending message, including the auto-hide, so the bar stays visible
                // while the user drags.
                mTimeHandler.removeCallbacksAndMessages(null);
                isDragSeekBar = true;
            }

            @Override
            public void onEndChange(float pro) {
                mTouchProgressLayout.setVisibility(View.GONE);
                // Uses the same fraction-to-time conversion as during the drag, truncated to an
                // int.
                int currTime = (int) (mInfo.mTotalTime * pro);

                L.e(TAG, "data signalID seek ********************* [ " + currTime + " ] *********************");

                MvpPlayBackVideo.getInstance().seekTo(currTime);
                // Restarts the five-second auto-hide that was cleared at the start of the drag.
                mTimeHandler.sendEmptyMessageDelayed(MSG_HANDLE_HIDE, DELAY_HANDLE_HIDE);
                // The start time is reported as the untruncated float product and the end time as
                // the truncated int.
                EventReporter.report(MvpStat.YK_N294_84_2,
                        new String[]{"courseID", "" + mInfo.mCourseId,
                                "lessonID", "" + mInfo.mLessonId,
                                "drag_start_time", "" + (mStartPro * mInfo.mTotalTime),
                                "drag_end_time", "" + currTime});
                EventReporter.report(MvpStat.YK_N294_85_2,
                        new String[]{"courseID", "" + mInfo.mCourseId,
                                "lessonID", "" + mInfo.mLessonId,
                                "click_time", "" + currTime});
            }
        });
    }

    /**
     * The observer is registered with the global player subject; release detaches this same
     * instance.
     */
    private void initVideoObserver() {
        videoPlayerObserver = new VideoPlayerObserverAdapter() {
            @Override
            public void onTimeCount(int time) {
                if (!isDragSeekBar) {
                    // Progress is scaled to thousandths of the total: time 30 with mTotalTime 120
                    // gives 250. The float division keeps small ratios from truncating to zero
                    // before scaling.
                    int process = (int) (time * 1.0f / mInfo.mTotalTime * 1000);
                    mSeekView.setProgress(process);
                }
            }

            @Override
            public void onSeekCompleted() {
                L.e(TAG, "onSeekCompleted...");
                // Ends the drag state so that tick updates resume, then matches the play icon to
                // the player's actual state.
                isDragSeekBar = false;
                if (MvpPlayBackVideo.getInstance().isPause()) {
                    L.e(TAG, "sdk isPause ");
                    // The pause drawable marks the paused state and the play drawable the playing
                    // state, as in the other handlers.
                    mPlayIcon.setImageResource(R.drawable.live_mvp_ui_pause);
                } else {
                    L.e(TAG, "sdk isPlay ");
                    mPlayIcon.setImageResource(R.drawable.live_mvp_ui_play);
                }
            }

            @Override
            public void onCompleted() {
                L.e(TAG, "onCompleted ");
                // When playback finishes, the icon shows paused, the request is told of the pause,
                // the displayed time and progress go back to zero and the player is stopped.
                mPlayIcon.setImageResource(R.drawable.live_mvp_ui_pause);

                if (mRequest != null)
                    mRequest.notifyH5PausePlay();
                updateProgress(0);
                mSeekView.setProgress(0);
                MvpPlayBackVideo.getInstance().stop();
            }

            @Override
            public void onPrepared() {
                // The total time must be refreshed before initSeekBar, which converts positions
                // with it.
                mInfo.setTotalTime(MvpPlayBackVideo.getInstance().getDuration());
                initSeekBar();
            }

            @Override
            public void onFirstVideoOrAudio(int firstFrame) {
                super.onFirstVideoOrAudio(firstFrame);
                // Same setup as onPrepared, so either callback initialises the bar; if both
                // arrive, initSeekBar runs twice.
                mInfo.setTotalTime(MvpPlayBackVideo.getInstance().getDuration());
                initSeekBar();
            }

            @Override
            public void onResume() {
                super.onResume();
                mPlayIcon.setImageResource(R.drawable.live_mvp_ui_play);

                if (mRequest != null)
                    mRequest.notifyH5ResumePlay();
            }

            @Override
            public void onPause() {
                super.onPause();
                mPlayIcon.setImageResource(R.drawable.live_mvp_ui_pause);

                if (mRequest != null)
                    mRequest.notifyH5PausePlay();
            }
        };

        VideoPlayerSubject.getInstance().attach(videoPlayerObserver);
    }

    //初始化护眼模式
    private void initEyeProtect() {
        // Reuses the manager if eyeClick already created it; the icon is reset from its enabled
        // state each time the bar is shown.
        if (eyePresenter == null) {
            eyePresenter = new EyeProtectManager(mActivity);
        }
        mCbEyeProton.setImageResource(
                eyePresenter.getEnabled() ? R.drawable.mvp_eye_proton_on : R.drawable.mvp_eye_proton_off);
    }

    //全屏开关初始状态
    private void initFullScreenIcon() {
        // Shows the small-screen drawable when already full screen and the full-screen drawable
        // otherwise; nothing changes when there is no request.
        if (mRequest != null) {
            if (mRequest.isFullScreen()) {
                mCbFullscreen.setImageResource(R.drawable.mvp_live_small_screen);
            } else {
                mCbFullscreen.setImageResource(R.drawable.mvp_live_full_screen);
            }
        }
    }

    //护眼模式的点击事件
    private void eyeClick() {
        // When LoginController reports finished, only a toast is shown and the
        // eye-protection state is left unchanged.
        if (ServiceProvider.getService(LoginController.class).isFinished()) {
            ToastUtil2.show("已开启护眼模式", 17);
            L.e(TAG, "平台护眼模式已开启, 不处理....");
            return;
        }

        // Takes the activity from activityRef rather than mActivity, and stops if that activity
        // has been collected or is finishing.
        LiveBaseActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing())
            return;

        if (eyePresenter == null) {
            eyePresenter = new EyeProtectManager(activity);
        }

        // Clicks are ignored while the manager reports active.
        if (eyePresenter.getActive()) {//是否活跃
            return;
        }
        if (eyePresenter.getEnabled()) {//是否可用
            // 如果已开启护眼模式则关闭护眼模式
            eyePresenter.onStop();
            mCbEyeProton.setImageResource(R.drawable.mvp_eye_proton_off);
        } else {
            // 如果还没有开启护眼模式则打开护眼模式
            eyePresenter.show();
            mCbEyeProton.setImageResource(R.drawable.mvp_eye_proton_on);
            // The confirmation toast appears 1500 ms after show().
            activity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("护眼模式已开启");
                }
            }, 1500);
        }
    }

    //帮助中心 弹窗
    private void showHelpCenter() {
        // The local copy shadows the field; the method returns early if the activity is missing or
        // finishing.
        LiveBaseActivity mActivity = this.mActivity;
        if (mActivity == null || mActivity.isFinishing()) return;

        MvpHelpCenterDialogHelper helper = new MvpHelpCenterDialogHelper();
        // The last argument is true unless the preloaded data's courseware disaster flag equals 1.
        helper.init(mActivity, mInfo.mCourseId, mInfo.mLessonId, mInfo.preLoadPlaybackData.coursewareDisasterFlag != 1);
        // All three dialog callbacks do nothing here.
        helper.setListener(new MvpHelpCenterDialogHelper.OnDialogClickListener() {
            @Override
            public void switchBpLecture(boolean state) {
                //切换bp/讲义
            }

            @Override
            public void forceEndInteract() {
            }

            @Override
            public void refresh() {
            }
        });
        helper.show();
    }

    /**
     * 显示/隐藏控制条
     *
     * @param show true, 显示
     */
    @Override
    public void showControlBar(boolean show) {
        // A call with the current state does nothing, so a second show does not restart the hide
        // timer.
        if (mIsShow == show) return;
        if (show) {
            doShow();
        } else {
            doHide();
        }
        mIsShow = show;
    }

    private void doShow() {
        // Removing the message first leaves only one pending hide, so the bar hides five seconds
        // after the latest show.
        mTimeHandler.removeMessages(MSG_HANDLE_HIDE);
        mTimeHandler.sendEmptyMessageDelayed(MSG_HANDLE_HIDE, DELAY_HANDLE_HIDE);

        mRootView.setVisibility(View.VISIBLE);

        // Both icons are refreshed on every show, because eye protection and full screen can
        // change while the bar is hidden.
        initEyeProtect();
        initFullScreenIcon();
    }

    private void doHide() {
        // Cancels the pending auto-hide and closes any key-point popup that is still open on the
        // seek view.
        mTimeHandler.removeMessages(MSG_HANDLE_HIDE);
        mRootView.setVisibility(View.INVISIBLE);
        mSeekView.dismissKeyPointPopupWindow();
    }

    @Override
    public void updateScroeView(int score) {

    }

    /**
     * 更新播放进度
     *
     * @param t 当前时间
     */
    private void updateProgress(int t) {
        // Colours the text from the last " /" onward, which is the total time, light grey; the
        // current and total times are also copied into the drag overlay.
        final String content = LessonUtils.SecondToTime(t) + " /" + LessonUtils.SecondToTime(mInfo.mTotalTime);
        SpannableString styledText = new SpannableString(content);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCCCCCC")), content.lastIndexOf(" /"), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTimer.setText(styledText);
        mTouchCurTime.setText(LessonUtils.SecondToTime(t));
        mTouchTotalTime.setText(LessonUtils.SecondToTime(mInfo.mTotalTime));
    }

    private void updateVideoStatus() {
        // Toggles playback: a playing video is paused, and any other state, including stopped
        // after completion, goes through resumeAndrePrepare.
        if (MvpPlayBackVideo.getInstance().isPlaying()) {
            MvpPlayBackVideo.getInstance().pause();
            mPlayIcon.setImageResource(R.drawable.live_mvp_ui_pause);
        } else {
            MvpPlayBackVideo.getInstance().resumeAndrePrepare();
            mPlayIcon.setImageResource(R.drawable.live_mvp_ui_play);
        }
    }

    @Override
    public void changeControlBarStatus() {
        // 显示/隐藏控制条
        showControlBar(!mIsShow);
    }


    /**
     * Works like the fullscreen button but sends no stat report and leaves mAutoFullScreen
     * unchanged.
     */
    @Override
    public void switchFull() {
        if (mRequest != null) {
            mRequest.fullScreen(mCbFullscreen);
        }
    }

    @Override
    public void hideSpeedShow(boolean show) {

    }

    /**
     * initView calls this with false, so the seek frame, play icon, touch overlay and speed button
     * start hidden. Debug builds hide them with INVISIBLE, which keeps their layout space; other
     * builds use GONE. Passing true shows three of them but leaves the touch overlay as it was.
     */
    @Override
    public void debugTestControlShow(boolean show) {
        if (show) {
            mSeekFrame.setVisibility(View.VISIBLE);
            mPlayIcon.setVisibility(View.VISIBLE);
            mSpeedTv.setVisibility(View.VISIBLE);

        } else {
            if (AppContext.isDebug()) {//调试
                mSeekFrame.setVisibility(View.INVISIBLE);
                mPlayIcon.setVisibility(View.INVISIBLE);
                mTouchProgressLayout.setVisibility(View.INVISIBLE);
                mSpeedTv.setVisibility(View.INVISIBLE);
            } else {
                mSeekFrame.setVisibility(View.GONE);
                mPlayIcon.setVisibility(View.GONE);
                mTouchProgressLayout.setVisibility(View.GONE);
                mSpeedTv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 获取当前时间
     *
     * @return 当前时间
     */
    @Override
    public int getCurTime() {
        // Usable only after initLiveHandler; it delegates to the timer.
        return liveHandler.getCurTime();
    }

    /**
     * Removes the bar's child views and its root from the parent, cancels pending hides, releases
     * the timer and the seek-view resources, and detaches the observer. mTimeHandler and
     * liveHandler are null afterwards, so this must be the last call made on the bar.
     */
    @Override
    public void release() {
        L.e(TAG, "release...");

        if (mRootView != null) {
            mRootView.removeAllViews();
        }
        // mRootView is set to null only when it had a parent to be removed from.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            mRootView = null;
        }

        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
            mTimeHandler = null;
        }

        if (liveHandler != null) {
            liveHandler.release();
            liveHandler = null;
        }

        if (mSeekView != null) {
            mSeekView.clearResource();
        }

        VideoPlayerSubject.getInstance().detach(videoPlayerObserver);
    }

    /**
     * Shared by all six buttons; it branches on view identity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mQuitBtn) {
                if (mRequest != null) {
                    mRequest.quitPage();
                }
            } else if (v == mCbEyeProton) {
                EventReporter.report(MvpStat.YK_N294_66_2, new String[]{"whether_playback", String.valueOf(1)});
                eyeClick();

            } else if (v == mIvScreenshot) {
                if (mRequest != null) {
                    // The screenshot is reported and captured only when a request exists.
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
                // Cleared on any manual fullscreen tap, even when there is no request.
                mAutoFullScreen = false;

            } else if (v == mSpeedTv) {
                // Cycles 1x, 1.25x, 1.5x, 2x, 0.8x, then 1x again: from index 4 the increment
                // gives 5, and 5 % 5 wraps to 0.
                curSpeedIndex++;
                curSpeedIndex = curSpeedIndex % speedList.length;
                float speed = speedList[curSpeedIndex];
                // Uses Java float text, so 1.25 shows as "1.25x" and 1 as "1.0x".
                mSpeedTv.setText(speed + "x");

                MvpPlayBackVideo.getInstance().setPlaySpeed(speed);

                if (mRequest != null)
                    mRequest.setSpeed(speed);

                ToastUtil.showToast(speed + "倍速播放");
                L.e(TAG, "speed [ " + speed + " ]");

                EventReporter.report(MvpStat.YK_N294_83_2,
                        new String[]{"courseID", "" + mInfo.mCourseId,
                                "lessonID", "" + mInfo.mLessonId,
                                "playback_speed", speed + ""});
            }
        }
    };

    /**
     * Bound to the looper of the thread that builds the bar. It is static and holds only a weak
     * reference, so a queued message never keeps the bar alive, and a message that arrives after
     * the bar is collected is dropped.
     */
    public static class MediaTimeHandler extends Handler {


        private WeakReference<LiveHxForeignControlBar> mActivityReference;

        MediaTimeHandler(LiveHxForeignControlBar controlBar) {
            mActivityReference = new WeakReference<>(controlBar);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveHxForeignControlBar controlBar = mActivityReference.get();
            if (controlBar == null) {
                return;
            }
            // Only MSG_HANDLE_HIDE is handled; it hides through showControlBar, so mIsShow stays
            // in step with the visibility.
            switch (msg.what) {
                case MSG_HANDLE_HIDE:
                    controlBar.showControlBar(false);
                    break;
            }
        }
    }

    /**
     * Lead-in subtracted from an interaction's start time when its marker is tapped, in the same
     * unit as startTime.
     */
    public static final int OFFSET_TIME = 3;
}
