/*
 * Runs the control layer of a math-lesson playback page on top of the base playback fragment:
 * play/pause, a seek bar with exercise markers, a speed picker, a chat toggle, a highlights list
 * and a marked-card list. initViews wires every widget, and the click and seek listeners call into
 * the shared playScreen, then refreshControls. Player callbacks (progress, duration, seek
 * gestures, end) flow back here to update labels, the seek bar and the touch-progress overlay. A
 * question controller is created lazily and fed the playback position and the exercise item under
 * it. onDestroy releases the helpers that initViews built.
 */
package com.syronix.airclass.live.playback.playpageui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.base.Task;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.util.playback.PlayProgressManager;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.playback.base.PlaybackPageBaseFragment;
import com.syronix.airclass.live.playback.playscreenui.NormalScreenPlayback;
import com.syronix.airclass.live.playback.playscreenui.PlaybackScreen;
import com.syronix.airclass.live.playback.playscreenui.SplitScreenPlayback;
import com.syronix.airclass.live.playback.question.QuestionController;
import com.syronix.airclass.live.playback.util.CardManager;
import com.syronix.airclass.live.playback.util.EventReporter;
import com.syronix.airclass.live.playback.util.EyeViewHelper;
import com.syronix.airclass.live.playback.widget.PlaybackMathSeekView;
import com.syronix.airclass.live.playback.widget.PlaybackSpeedButton;
import com.syronix.airclass.live.playback.widget.PlayerSurfaceStatusLayout;
import com.syronix.common.logger.Logger2;

/**
 * Chooses the screen layout from playbackState and shares playScreen, playbackState,
 * positionTracker and the chat helpers with the base fragment.
 */
public class PlaybackPageMathFragment extends PlaybackPageBaseFragment {

    /**
     * Seek bar widget that also draws exercise markers and seek points; it is cleared in onDestroy
     * but the field is not nulled.
     */
    protected PlaybackMathSeekView seekView;
    private ImageView backLessonMoreImg;

    private TextView touchCurrentTime;

    private TextView totalTime, currentTime;
    protected ImageView showChatButton;

    private ImageView playButton;

    private PlaybackSpeedButton speedButton;

    private QuestionController questionController;

    // 看点列表组件
    private EyeViewHelper eyeViewHelper;

    // 打点卡片列表组件
    private CardManager cardManager;

    private View touchProgressContainer;
    private TextView touchProgressIcon;
    private TextView touchTotalTime;
    private final Logger2 logger = new Logger2("PlayBack", true);

    /**
     * Attaches the bundle as fragment arguments, so the base fragment can read the playback
     * parameters after the fragment is recreated.
     */
    public static PlaybackPageMathFragment newInstance(final Bundle bundle) {
        final PlaybackPageMathFragment playbackMathFragment = new PlaybackPageMathFragment();
        playbackMathFragment.setArguments(bundle);
        return playbackMathFragment;
    }

    @Override
    public void inflateControlLayout(final ViewGroup control) {
        View.inflate(getContext(), R.layout.live_playback_math_base_control_layout, control);
    }

    @Override
    public PlaybackScreen createPlayScreenUi() {
        // A three-screen lesson gets the split-screen player; every other mode gets the normal
        // player.
        if (playbackState.screenMode.is3Screen) {
            return new SplitScreenPlayback(this, playbackState);
        } else {
            return new NormalScreenPlayback(this, playbackState);
        }
    }

    @Override
    public void onPlaybackStart() {
        // Creates the controller on first start if needed, so the null check only guards a failed
        // construction path.
        ensureQuestionController();
        if (null != questionController) {
            questionController.start();
        }
    }

    @Override
    public void onPlayPositionChanged(int progress) {
        super.onPlayPositionChanged(progress);
        // The controller may not exist yet before playback has started, so progress is forwarded
        // only once it has been created.
        if (null != questionController) {
            questionController.onProgress(progress);
        }
    }

    /**
     * Keeps the control-bar label and the drag overlay label showing the same formatted position.
     */
    public void setCurrentTimeText(int progress) {
        currentTime.setText(EventReporter.formatTime(progress));
        touchCurrentTime.setText(EventReporter.formatTime(progress));
    }

    @Override
    public void initViews() {
        super.initViews();
        playButton = findViewById(R.id.playback_play);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playScreen.togglePlayPause();
                refreshControls();
            }
        });
        totalTime = findViewById(R.id.tv_playback_play_control_total_time);
        touchTotalTime = findViewById(R.id.tv_playback_touch_progress_total_time);
        currentTime = findViewById(R.id.tv_playback_play_control_current_time);
        touchCurrentTime = findViewById(R.id.tv_playback_touch_progress_current_time);
        // Only the overlay copy of the current time uses the math primary colour.
        touchCurrentTime.setTextColor(getResources().getColor(R.color.live_ui_primary_maths_standard));
        backLessonMoreImg = findViewById(R.id.live_back_lesson_more_img);
        backLessonMoreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveLogger.log("");
                // Other popups are dismissed first so the highlights panel is the only overlay.
                // eyeViewHelper is assigned just below, but this listener runs only on a later
                // click.
                dismissPopups();
                eyeViewHelper.show();
            }
        });
        // The callback value is cast to String. "EYE_VIEW_CLOSE" dismisses popups, "VIEW_COLE"
        // ends playback, and any other event is ignored.
        eyeViewHelper = new EyeViewHelper(getPlaybackActivity(), new ResultCallback() {
            @Override
            public void callback(Object value) {
                handleEyeEvent((String) value);
            }

            private void handleEyeEvent(final String event) {
                if (event.equals("EYE_VIEW_CLOSE")) {
                    dismissPopups();
                } else if (event.equals("VIEW_COLE")) {
                    onPlayEnd();
                }
            }
        }, playbackState);
        // The mark-list entry appears only when chat is enabled for this lesson.
        getMarkListView().setVisibility(playbackState.chatEnabled ? View.VISIBLE : View.GONE);
        getMarkListView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network, a toast is shown and the click stops before logging, toggling
                // the card or dismissing popups.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtil2.showToast(R.string.live_ui_playbak_lable_list_nonetwork);

                    return;
                }
                StatisticsLogger.logEvent("LIVE_MARK_LIST_CLICKED", "lesson_id", playbackState.lessonId + "");
                // Toggles the card panel: it shows when hidden and hides when showing.
                if (!cardManager.isCardShowing()) {
                    cardManager.showCard();
                } else {
                    cardManager.hideCard();
                }
                dismissPopups();
            }
        });
        // The card manager is built after the mark-list listener is set, which works because that
        // listener only dereferences it on a click.
        cardManager = new CardManager(getActivity(), (FrameLayout) findViewById(R.id.live_playback_card_layout)
                , playbackState.lessonId, playbackState.courseId, playbackState.classId);
        cardManager.setOnSeekCallback(new ResultCallback<Integer>() {
            @Override
            public void callback(Integer value) {
                onCardSeek(value);
            }

            private void onCardSeek(Integer seekPosition) {
                // A tap on a card seeks straight to the position the card supplies, with no
                // rescaling.
                playScreen.seekTo(seekPosition);
            }
        });
        cardManager.setOnCloseTask(new Task() {
            @Override
            public void execute() {
                onPlayEnd();
            }
        });
        touchProgressContainer = findViewById(R.id.ll_playback_touch_progress_container);
        touchProgressIcon = findViewById(R.id.iv_playback_touch_progress_icon);
        seekView = findViewById(R.id.psv_playback_play_control_seek_view);
        // The seek type and exercise items decide which markers the bar draws along its length.
        seekView.setType(playbackState.seekType);
        seekView.setQuestionItems(playbackState.exerciseItems);
        seekView.getmSeekBar().setProgressDrawable(getResources().getDrawable(R.drawable.live_ui_math_player_seekbar_progress));
        seekView.setOnSeekListener(new PlaybackMathSeekView.OnSeekListener() {
            @Override
            public int getSeekTarget(float progress) {
                // Scales a seek-bar value into a playback position. For example, progress 250 with
                // a duration factor of 2.0 gives 500.
                return (int) (progress * playScreen.getDurationFactor());
            }

            // Recorded once when the drag starts and never moved during it, so the arrow shows the
            // direction relative to the drag's start. A drag from 400 down to 350 shows the back
            // arrow.
            float lastProgress;

            @Override
            public void onSeekStart(float progress) {
                lastProgress = progress;
            }

            @Override
            public void onSeekMove(float progress) {
                int seekPosition = (int) (progress * playScreen.getDurationFactor());
                // The bar label is set from seekPosition, and the next call writes the same value
                // to both labels.
                PlaybackPageMathFragment.this.currentTime.setText(EventReporter.formatTime(seekPosition));
                touchProgressContainer.setVisibility(View.VISIBLE);
                setCurrentTimeText(getSeekTarget(progress));
                // When the position falls inside an exercise that has a type name, the overlay
                // shows that name with no background. Otherwise it shows a forward or back arrow.
                Videomap.ExerciseNewListItem current = EventReporter.findExerciseAt(playbackState.exerciseItems, seekPosition);

                if (current == null) {
                    touchProgressIcon.setText("");
                    touchProgressIcon.setBackgroundResource(progress > lastProgress ? R.drawable.video_forward_icon_new : R.drawable.video_back_icon_new);
                } else if (TextUtils.isEmpty(current.exerciseTypeName)) {
                    touchProgressIcon.setText("");
                    touchProgressIcon.setBackgroundResource(progress > lastProgress ? R.drawable.video_forward_icon_new : R.drawable.video_back_icon_new);
                } else {
                    touchProgressIcon.setBackground(null);
                    touchProgressIcon.setText(current.exerciseTypeName);
                }
                refreshControls();
            }

            @Override
            public void onSeekEnd(float progress) {
                // On release the overlay is hidden and the labels are updated before the seek is
                // issued.
                int seekPosition = (int) (progress * playScreen.getDurationFactor());
                touchProgressContainer.setVisibility(View.GONE);
                setCurrentTimeText(getSeekTarget(progress));
                playScreen.seekTo(seekPosition);
            }
        });
        showChatButton = findViewById(R.id.tv_playback_play_control_show_chat);

        showChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.report("点击聊天按钮");
                StatisticsLogger.logEvent("LIVE_PLAYBACK_CHAT_CLICKED", "lesson_id", playbackState.lessonId + "");
                StatisticsLogger.logEvent("LIVE_REPLAY_CHAT_SWITCH_CLICKED", "lessonId", playbackState.lessonId + "");
                chatHelper.toggle();
                if (chatHelper.isShowing()) {
                    LiveLogger.log("");
                    showChatButton.setImageDrawable(getResources().getDrawable(R.drawable.live_ui_live_video_icon_chat));
                } else {
                    LiveLogger.log("");
                    showChatButton.setImageDrawable(getResources().getDrawable(R.drawable.live_ui_live_video_hide_icon_chat));
                }
                refreshChatState();
                refreshControls();
            }
        });

        // The chat button shows when chat is supported or the lesson is three-screen. INVISIBLE,
        // not GONE, keeps its slot in the control bar.
        if (playbackState.chatSupported || playbackState.screenMode.is3Screen) {
            showChatButton.setVisibility(View.VISIBLE);
        } else {
            showChatButton.setVisibility(View.INVISIBLE);
        }

        // The whole speed area forwards its click to the inner speed button. speedButton is
        // assigned below, before any click can occur.
        findViewById(R.id.fl_playback_play_control_change_speed).setVisibility(
                EventReporter.shouldShowSpeed() ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_playback_play_control_change_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedButton.performClick();
                refreshControls();
            }
        });
        speedButton = (PlaybackSpeedButton) findViewById(R.id.btn_playback_play_control_change_speed);

        speedButton.setSpeedPressed(new ResultCallback<Float>() {
            @Override
            public void callback(Float value) {
                onSpeedSelected(value);
            }

            private void onSpeedSelected(Float speed) {
                // A failure while applying the speed is reported and swallowed, and
                // refreshControls still runs afterwards.
                try {
                    speedButton.updateSpeedText(speed + "");

                    LiveLogger.log("");
                    EventReporter.report(speed + "");

                    playScreen.setSpeed(speed);
                } catch (Exception e) {
                    EventReporter.report(e.toString() + "");
                    e.printStackTrace();
                }
                refreshControls();
            }
        });
    }

    @Override
    public void onPlayEnd() {
        super.onPlayEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eyeViewHelper != null) {
            eyeViewHelper.release();
            eyeViewHelper = null;
        }
        if (null != questionController) {
            questionController.release();
            questionController = null;
        }
        if (null != cardManager) {
            cardManager.release();
            cardManager = null;
        }
        if (null != seekView) {
            seekView.clearResource();
        }
        if (null != speedButton) {
            speedButton.clearResource();
            speedButton = null;
        }
    }

    @Override
    public void onDurationChanged(int duration) {
        super.onDurationChanged(duration);
        // The overlay and the control bar both show the total duration.
        touchTotalTime.setText(EventReporter.formatTime(duration));
        totalTime.setText(EventReporter.formatTime(duration));
    }

    @Override
    public void playNextVideo() {
        // lastIndexOf returns -1 for a lesson that is not in the list, and then the first lesson
        // is played.
        int currentIndex = getPlaybackActivity().getLessons().lastIndexOf(getPlaybackActivity().currentLesson);
        // With 3 lessons and the current one at index 2, 2 < 2 fails, so the bar is reset to 0 and
        // the cached progress is deleted.
        if (currentIndex < getPlaybackActivity().getLessonCount() - 1) {
            getPlaybackActivity().currentLesson = getPlaybackActivity().getLessons().get(currentIndex + 1);
            getPlaybackActivity().playCurrentLesson();
        } else {
            setCurrentTimeText(0);
            seekView.setProgress(0);
            // 播放结束，删除当前视频的进度缓存
            PlayProgressManager.delPlayProgress(playbackState.lessonId,playbackState.lastPlayPosition);
        }
    }

    @Override
    public void showPlayIcon() {
        playButton.setImageResource(R.drawable.live_ui_play);
    }

    @Override
    public void showPauseIcon() {
        playButton.setImageResource(R.drawable.live_ui_playback_pasue);
        refreshControls();
    }

    @Override
    public void onPlayProgress(int progress, int duration) {
        super.onPlayProgress(progress, duration);
        // Player updates are skipped while the user drags the bar or a gesture seek is running, so
        // the bar does not jump under the finger.
        if (!seekView.isDragging() && !seekHelper.isSeeking()) {
            // The bar uses a 0–1000 scale. For example, 30000 of 120000 gives 30000*1000/120000 =
            // 250.
            seekView.setProgress(progress * 1000 / duration);
            setCurrentTimeText(progress);
        }

        // The question card popup is closed whenever the chat panel is gone.
        if (chatPanel.getVisibility() == View.GONE) {
            seekView.dismissQuestionCardPopupWindow();
        }

        if (playbackState.enableSeekPoints) {
            // The width is 0 until layout, so seek points are built only after the bar has been
            // measured. This check runs again on every progress tick.
            int seekbarMeasureWidth = seekView.getmSeekBar().getMeasuredWidth();
            if (seekbarMeasureWidth > 0) {
                seekView.initSeekPointView(
                        seekbarMeasureWidth, duration, new ResultCallback<Integer>() {
                            @Override
                            public void callback(Integer seekTo) {
                                onSeekPointSelected(seekTo);
                            }

                            private void onSeekPointSelected(Integer seekTo) {
                                playScreen.seekTo(seekTo);
                            }
                        });
            }

            // While the surface is loading, the question controller is not told about the exercise
            // under the position.
            if (surfaceStatusLayout.getStatus() != PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_LOADING) {
                Videomap.ExerciseNewListItem current = EventReporter.findExerciseAt(playbackState.exerciseItems, progress);

                ensureQuestionController();
                if (null != questionController) {
                    questionController.onItemChanged(current);
                }
            }
        }
    }

    @Override
    public void dismissPopups() {
        super.dismissPopups();
        // Besides the base popups, this closes the highlights panel if it is open and the question
        // card popup.
        if (eyeViewHelper != null && eyeViewHelper.isShowing()) {
            eyeViewHelper.hide(true);
        }
        seekView.dismissQuestionCardPopupWindow();

    }

    @Override
    public void onSeekProgress(int seekTo) {
        super.onSeekProgress(seekTo);

        // Here seekTo is an offset from the current position, clamped by the tracker. For example,
        // position 60000 with seekTo -10000 gives 50000, shown with the back arrow.
        int position = positionTracker.getPosition();
        position = positionTracker.clamp(position + seekTo);
        Videomap.ExerciseNewListItem current = EventReporter.findExerciseAt(playbackState.exerciseItems, position);

        touchCurrentTime.setText(EventReporter.formatTime(position));
        touchProgressContainer.setVisibility(View.VISIBLE);
        if (current == null) {
            touchProgressIcon.setText("");
            touchProgressIcon.setBackgroundResource(seekTo > 0 ? R.drawable.video_forward_icon_new : R.drawable.video_back_icon_new);
        } else if (TextUtils.isEmpty(current.exerciseTypeName)) {
            touchProgressIcon.setText("");
            touchProgressIcon.setBackgroundResource(seekTo > 0 ? R.drawable.video_forward_icon_new : R.drawable.video_back_icon_new);
        } else {
            touchProgressIcon.setText(current.exerciseTypeName);
            touchProgressIcon.setBackground(null);
        }
        // The bar is moved only when the duration factor is non-zero. setSeekStatus(true) marks a
        // gesture seek in progress until hideTouchProgress clears it.
        if (playScreen.getDurationFactor() != 0f) {
            seekView.setProgress(playScreen.getProgressFor(seekTo));
        }
        seekView.setSeekStatus(true);
    }

    @Override
    public void hideTouchProgress(int reason) {
        super.hideTouchProgress(reason);
        // Ends the gesture overlay and resets the seek flag set in onSeekProgress.
        touchProgressContainer.setVisibility(View.GONE);
        seekView.setSeekStatus(false);
    }

    /**
     * Builds one controller, which is reused until onDestroy releases and nulls it.
     */
    public void ensureQuestionController() {
        if (null == questionController) {
            questionController = new QuestionController(playScreen, playbackState);
        }
    }

    @Override
    public void handleWebEvent(HybridWebView.WebEvent event, int code) {
        // This expects the controller to exist already, through onPlaybackStart or a progress
        // tick, because there is no null check here.
        questionController.handleWebEvent(event, code);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the tracker's position into the inherited lastPlayPosition on pause and logs it.
        if (null != positionTracker) {
            lastPlayPosition = positionTracker.getPosition();
            logger.e("PlaybackPageMathFragment" ,"onPause mLastPlayPosition " + lastPlayPosition);
        }
    }
}
