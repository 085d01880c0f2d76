/*
 * Drives the control overlay of a recorded-lesson player. initViews wires the play, more,
 * label-list, question, live-test, chat and speed buttons and the seek bar to the inherited
 * playController, and reports each tap through EventReporter. Player callbacks from the base
 * fragment (progress, start, pause, completion and touch seeking) keep the time labels, seek bar
 * and play icon in step. On each progress tick they also pass the exercise at the current position
 * to a lazily created question controller. playbackInfo, playController and videoPlayer are
 * inherited and shared by every handler, so initViews must run before any callback touches the
 * views, and onDestroy releases the helper objects.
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
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.util.playback.PlayProgressManager;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.playback.base.PlaybackPageBaseFragment;
import com.syronix.airclass.live.playback.playscreenui.NormalScreenPlayback;
import com.syronix.airclass.live.playback.playscreenui.PlaybackScreen;
import com.syronix.airclass.live.playback.playscreenui.SplitScreenPlayback;
import com.syronix.airclass.live.playback.question.PlaybackQuestionController;
import com.syronix.airclass.live.playback.question.QuestionListPopup;
import com.syronix.airclass.live.playback.util.EventReporter;
import com.syronix.airclass.live.playback.util.LabelListCard;
import com.syronix.airclass.live.playback.util.PlaybackMoreMenu;
import com.syronix.airclass.live.playback.util.PlaybackSpeedMenu;
import com.syronix.airclass.live.playback.widget.PlaybackMathSeekView;
import com.syronix.airclass.live.playback.widget.PlaybackNewSeekView;
import com.syronix.airclass.live.playback.widget.PlaybackSpeedButton;
import com.syronix.airclass.live.playback.widget.PlayerSurfaceStatusLayout;
import com.syronix.airclass.live.plugin.homework.HomeworkUtils;
import com.syronix.common.logger.Logger2;

public class PlaybackPageFragment extends PlaybackPageBaseFragment {
    private ImageView playButton;
    private TextView controlTotalTime;
    private TextView touchTotalTime;
    private TextView controlCurrentTime;
    private TextView touchCurrentTime;
    private PlaybackSpeedButton speedButton;
    private ImageView moreImage;
    private PlaybackSpeedMenu speedMenu;
    private PlaybackMoreMenu menuController;
    private PlaybackQuestionController questionController;
    private LabelListCard cardView;
    private QuestionListPopup questionPopup;
    protected ImageView chatButton;
    private TextView liveTestView;
    private TextView questionButton;
    private View touchContainer;
    private TextView touchIcon;
    protected PlaybackNewSeekView seekView;
    private final Logger2 logger = new Logger2("PlayBack", true);
    /**
     * Read by togglePlayback when the question list closes: true resumes playback, false pauses
     * it; it starts as true.
     */
    private boolean forwardPlay = true;
    private HomeworkUtils homeworkUtils;

    /**
     * Builds the fragment with the bundle set as its arguments, which Android keeps with the
     * fragment when it is recreated, unlike constructor parameters.
     */
    public static PlaybackPageFragment newInstance(Bundle bundle) {
        PlaybackPageFragment playBackPageFragment = new PlaybackPageFragment();
        playBackPageFragment.setArguments(bundle);
        return playBackPageFragment;
    }

    @Override
    public void inflateControlLayout(ViewGroup parentContainer) {
        // Passing the container as root attaches the inflated control layout to it directly, so
        // the views can be found by findViewById afterwards.
        View.inflate(getContext(), R.layout.live_playback_base_control_layout, parentContainer);
    }

    private PlaybackScreen playbackScreen;

    @Override
    public PlaybackScreen getPlaybackScreen() {
        // The screen is created once, on first request, and chosen by the lesson's is3Screen flag;
        // later calls return the same instance even if playbackInfo changes.
        if (playbackScreen == null) {
            if (playbackInfo.lessonInfo.is3Screen) {
                playbackScreen = new SplitScreenPlayback(this, playbackInfo);
            } else {
                playbackScreen = new NormalScreenPlayback(this, playbackInfo);
            }
        }
        return playbackScreen;
    }

    @Override
    public void prepareQuestions() {
        // Creates the question controller if it does not exist yet and then initialises it; the
        // null check mirrors the one used in onProgressUpdate.
        ensureQuestionController();
        if (questionController != null) {
            questionController.init();
        }
    }

    /**
     * Keeps the bottom control bar and the touch-seek overlay showing the same current time.
     */
    public void updateCurrentTime(int currentTime) {
        controlCurrentTime.setText(EventReporter.formatTime(currentTime));
        touchCurrentTime.setText(EventReporter.formatTime(currentTime));
    }

    @Override
    public void initViews() {
        // The base class sets up the shared views and controllers first; the lookups and listeners
        // below depend on them.
        super.initViews();
        playButton = (ImageView) findViewById(R.id.playback_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is chosen from the state before the toggle, so a tap while playing is
                // reported as a pause.
                if (videoPlayer.isPlaying()) {
                    EventReporter.report(EventType.PLAYBACK_PAUSE_CLICK, playbackInfo);
                } else {
                    EventReporter.report(EventType.PLAYBACK_PLAY_CLICK, playbackInfo);
                }
                playController.togglePlay();
                refreshHideDelay();
            }
        });

        controlTotalTime = (TextView) findViewById(R.id.tv_playback_play_control_total_time);
        touchTotalTime = (TextView) findViewById(R.id.tv_playback_touch_progress_total_time);
        controlCurrentTime = (TextView) findViewById(R.id.tv_playback_play_control_current_time);
        touchCurrentTime = (TextView) findViewById(R.id.tv_playback_touch_progress_current_time);
        touchCurrentTime.setTextColor(getResources().getColor(R.color.live_lesson_green));

        moreImage = (ImageView) findViewById(R.id.live_back_lesson_more_img);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.report(EventType.PLAYBACK_MORE_CLICK, playbackInfo);
                // The controls are hidden while the more menu is open; the menu's callback
                // restores them when it sends "VIEW_COLE".
                hideControls();
                menuController.show();
            }
        });
        menuController = new PlaybackMoreMenu(getPlaybackActivity(), new ResultCallback() {
            @Override
            public void callback(Object result) {
                onMenuAction((String) result);
            }

            // The menu sends string actions: "EYE_VIEW_CLOSE" hides the controls, "VIEW_COLE"
            // shows them, and any other value is ignored.
            private void onMenuAction(String action) {
                if (action.equals("EYE_VIEW_CLOSE")) {
                    hideControls();
                } else if (action.equals("VIEW_COLE")) {
                    showControls();
                }
            }
        }, playbackInfo);

        getLabelListButton().setVisibility(playbackInfo.showLabelList ? View.VISIBLE : View.GONE);
        getLabelListButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection only a toast is shown and the controls stay as they
                // are.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtil2.showToast(R.string.live_ui_playbak_lable_list_nonetwork);
                    return;
                }
                // The same button both opens and closes the card; the event is reported only when
                // opening.
                if (cardView.isShowing()) {
                    cardView.dismiss();
                } else {
                    EventReporter.report(EventType.PLAYBACK_LABEL_LIST_CLICK, playbackInfo);
                    cardView.show();
                }
                hideControls();
            }
        });
        // cardView is assigned after its click listener is registered; this works because the
        // listener only runs on a tap, after initViews has finished.
        cardView = new LabelListCard(getActivity(),
                (FrameLayout) findViewById(R.id.live_playback_card_layout), playbackInfo);
        // The card hands back a playback position as an Integer, which is passed straight to
        // seekTo.
        cardView.setSeekCallback(new ResultCallback() {
            @Override
            public void callback(Object result) {
                onSeekValue((Integer) result);
            }

            private void onSeekValue(Integer result) {
                playController.seekTo(result.intValue());
            }
        });
        // Restores the controls when the card closes, undoing the hideControls call made by the
        // button.
        cardView.setDismissTask(new Task() {
            @Override
            public void execute() {
                showControls();
            }
        });
        cardView.setListener(new LabelListCard.Listener() {

        });

        speedMenu = new PlaybackSpeedMenu(getActivity(),
                (FrameLayout) findViewById(R.id.live_playback_card_layout), playbackInfo);
        speedMenu.setSpeedListener(new ResultCallback() {
            @Override
            public void callback(Object result) {
                onSpeedSelected((Float) result);
            }

            private void onSpeedSelected(Float result) {
                // The new speed updates the button label, is logged and is applied to the player;
                // any exception is logged and swallowed so a failed speed change leaves playback
                // running.
                try {
                    LiveLogger.log("");
                    // speedButton is assigned further down in initViews, but this callback only
                    // fires after the user picks a speed, by which time the field is set.
                    speedButton.updateSpeedText(result + "");
                    EventReporter.log(new String[]{"" + result});
                    playController.setSpeed(result);
                    refreshHideDelay();
                } catch (Exception e) {
                    EventReporter.log(new String[]{"" + e.toString()});
                    e.printStackTrace();
                }
            }
        });

        questionPopup = new QuestionListPopup(getPlaybackActivity(),
                (FrameLayout) findViewById(R.id.live_playback_card_layout), playbackInfo);
        // Selecting a question seeks to the Integer position the popup returns, in the same way as
        // the label list.
        questionPopup.setSeekCallback(new ResultCallback() {
            @Override
            public void callback(Object result) {
                onSeekValue((Integer) result);
            }

            private void onSeekValue(Integer result) {
                playController.seekTo(result.intValue());
            }
        });
        questionPopup.setDismissTask(new Task() {
            @Override
            public void execute() {
                showControls();
            }
        });
        // Closing the question list resumes or pauses playback according to forwardPlay.
        questionPopup.setOnCloseListener(new QuestionListPopup.OnCloseListener() {
            @Override
            public void onClose() {
                PlaybackPageFragment.this.togglePlayback();
            }
        });
        liveTestView = (TextView) findViewById(R.id.tv_playback_livetest);
        questionButton = (TextView) findViewById(R.id.tv_playback_question);

        questionButton.setVisibility(playbackInfo.questionList.size() > 0 ? View.VISIBLE : View.GONE);
        liveTestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.report(EventType.PLAYBACK_LIVE_TEST_CLICK, playbackInfo);
                // Jumps to the start of the live test; startTime is cast to int because seekTo
                // takes an int position.
                playController.seekTo((int) playbackInfo.liveTestInfo.startTime);

            }
        });
        questionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the label list, nothing opens without a network connection, and the
                // click is reported before the popup toggles.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtil2.showToast(R.string.live_ui_playbak_lable_list_nonetwork);
                    return;
                }
                EventReporter.report(EventType.PLAYBACK_QUESTION_CLICK, playbackInfo);

                if (questionPopup.isShowing()) {
                    questionPopup.dismiss();
                } else {
                    questionPopup.show(playbackInfo.questionList);
                }
                hideControls();
            }
        });
        questionButton.setVisibility(View.GONE);

        touchContainer = findViewById(R.id.ll_playback_touch_progress_container);
        touchIcon = (TextView) findViewById(R.id.iv_playback_touch_progress_icon);

        seekView = (PlaybackNewSeekView) findViewById(R.id.psv_playback_play_control_seek_view);
        seekView.setType(playbackInfo.seekType);
        seekView.setQuestionItems(playbackInfo.exerciseItems);
        // touchStart holds the seek bar value at the start of a drag so that later calls can tell
        // a forward drag from a backward one.
        seekView.setOnSeekListener(new PlaybackMathSeekView.OnSeekListener() {
            float touchStart;

            @Override
            public void onSeekStart(float startProgress) {
                this.touchStart = startProgress;
            }

            @Override
            public void onSeeking(float seekBarProgress) {
                // Progress is a fraction of the duration; for example, a duration of 600000 and a
                // progress of 0.25 give 150000, shown on both time labels while dragging.
                int realPos = (int) (playController.getDuration() * seekBarProgress);
                controlCurrentTime.setText(EventReporter.formatTime(realPos));
                touchContainer.setVisibility(View.VISIBLE);
                updateCurrentTime((int) (playController.getDuration() * seekBarProgress));
                // If the dragged-to position falls inside an exercise that has a type name, the
                // name replaces the arrow icon; otherwise a forward or back arrow is chosen by
                // comparing with touchStart.
                Videomap.ExerciseNewListItem item = EventReporter.findExercise(playbackInfo.exerciseItems, realPos);
                if (item == null) {
                    touchIcon.setText("");
                    touchIcon.setBackgroundResource(seekBarProgress > touchStart ? R.drawable.video_forward_icon_new :
                            R.drawable.video_back_icon_new);
                } else {
                    if (TextUtils.isEmpty(item.exerciseTypeName)) {
                        touchIcon.setText("");
                        touchIcon.setBackgroundResource(seekBarProgress > touchStart ?
                                R.drawable.video_forward_icon_new : R.drawable.video_back_icon_new);
                    } else {
                        touchIcon.setBackground(null);
                        touchIcon.setText(item.exerciseTypeName);
                    }
                }

                refreshHideDelay();
            }

            @Override
            public int getSeekPosition(float seekBarProgress) {
                // Uses the same duration-times-fraction mapping as onSeeking and onSeekEnd, so the
                // preview and the final seek agree.
                return (int) (playController.getDuration() * seekBarProgress);
            }

            @Override
            public void onSeekEnd(float seekBarProgress) {
                // Only the end of the drag seeks the player; during the drag only the labels and
                // the overlay change.
                int realPos = (int) (playController.getDuration() * seekBarProgress);
                touchContainer.setVisibility(View.GONE);
                updateCurrentTime(realPos);
                playController.seekTo(realPos);
                // Any value not greater than touchStart, including no movement at all, is reported
                // as "left".
                String slideType = (seekBarProgress - touchStart) > 0 ? "right" : "left";
                EventReporter.reportWithParam(EventType.PLAYBACK_SEEK_SLIDE, playbackInfo, "slideType",
                        slideType);
            }


        });

        chatButton = (ImageView) findViewById(R.id.tv_playback_play_control_show_chat);
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.log(new String[]{"点击聊天按钮"});
                // The icon and the event are chosen after toggling, so they reflect the new chat
                // state.
                chatController.toggleChat();
                if (chatController.isChatShowing()) {
                    EventReporter.report(EventType.PLAYBACK_CHAT_SHOW, playbackInfo);
                    chatButton.setImageDrawable(getResources()
                            .getDrawable(R.drawable.live_ui_live_video_icon_chat));
                } else {
                    EventReporter.report(EventType.PLAYBACK_CHAT_HIDE, playbackInfo);
                    chatButton.setImageDrawable(getResources()
                            .getDrawable(R.drawable.live_ui_live_video_hide_icon_chat));
                }
                onChatToggled();
                refreshHideDelay();
            }


        });
        // Three-screen lessons always show the chat button; otherwise showChat decides, and
        // INVISIBLE keeps the button's space in the layout.
        if (playbackInfo.showChat || playbackInfo.lessonInfo.is3Screen) {
            chatButton.setVisibility(View.VISIBLE);
        } else {
            chatButton.setVisibility(View.INVISIBLE);
        }


        // The speed frame is shown only when EventReporter allows speed changes, and a tap on it
        // is forwarded to speedButton.performClick so that the larger area triggers the same
        // callback.
        findViewById(R.id.fl_playback_play_control_change_speed).setVisibility(EventReporter.isSpeedEnabled() ? View.VISIBLE :
                View.GONE);
        findViewById(R.id.fl_playback_play_control_change_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedButton.performClick();
                refreshHideDelay();
            }
        });
        speedButton = (PlaybackSpeedButton) findViewById(R.id.btn_playback_play_control_change_speed);
        // Opens or closes the speed menu, reports only the opening, and hides the controls either
        // way.
        speedButton.setSpeedPressed(new ResultCallback() {
            @Override
            public void callback(Object result) {
                toggleSpeedMenu();
            }

            private void toggleSpeedMenu() {
                if (speedMenu.isShowing()) {
                    speedMenu.hide();
                } else {
                    EventReporter.report(EventType.PLAYBACK_SPEED_CLICK, playbackInfo);
                    speedMenu.show();
                }
                hideControls();
            }
        });
    }

    @Override
    public void showControls() {
        super.showControls();
        // The eye view is shown again only while the fragment is attached, the label list is
        // enabled and the eye-view controller exists.
        if (getActivity() != null && playbackInfo.showLabelList && eye_view_controller != null) {
            eye_view_controller.show(eyeViewContainer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The homework status request starts as soon as the fragment is created, so
        // shouldShowHomework can answer once it has returned.
        initHomework();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the player's position in the inherited mLastPlayPosition field so playback can
        // resume from there.
        if (videoPlayer != null) {
            mLastPlayPosition = videoPlayer.getCurrentPosition();
            logger.e("PlaybackPageFragment", "onPause mLastPlayPosition " + mLastPlayPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each helper is released and its field cleared so it cannot be reused after destruction;
        // seekView only frees its resources and keeps its reference.
        if (menuController != null) {
            menuController.release();
            menuController = null;
        }
        if (questionController != null) {
            questionController.release();
            questionController = null;
        }

        if (cardView != null) {
            cardView.release();
            cardView = null;
        }

        if (seekView != null) {
            seekView.clearResource();
        }
        if (speedButton != null) {
            speedButton.clearResource();
            speedButton = null;
        }

    }

    @Override
    public void updateTotalTime(int currentTime) {
        super.updateTotalTime(currentTime);
        touchTotalTime.setText(EventReporter.formatTime(currentTime));
        controlTotalTime.setText(EventReporter.formatTime(currentTime));
    }

    @Override
    public void onPlayComplete() {
        //播放完毕自动切换下一路
        boolean hasNext = false;
        // For example, with three videos and the current one at index 1, indexOf < 2 holds and
        // index 2 plays next; at index 2 it does not. If the current video is missing, lastIndexOf
        // gives -1 and index 0 plays; if an exception is thrown, hasNext stays false.
        int indexOf = 0;
        try {
            indexOf = getPlaybackActivity().videoList.lastIndexOf(getPlaybackActivity().currentVideo);
            hasNext = indexOf < getPlaybackActivity().getVideoCount() - 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hasNext) {
            getPlaybackActivity().currentVideo = getPlaybackActivity().videoList.get(indexOf + 1);
            getPlaybackActivity().playCurrentVideo();
        } else {
            //重新初始化进度
            updateCurrentTime(0);
            seekView.setProgress(0);
            PlayProgressManager.delPlayProgress(playbackInfo.courseId, playbackInfo.lessonId);
        }
    }

    @Override
    public void onPlayPaused() {
        playButton.setImageResource(R.drawable.live_ui_play);
    }

    @Override
    public void onPlayStarted() {
        playButton.setImageResource(R.drawable.live_ui_playback_pasue);
        refreshHideDelay();
    }

    @Override
    public void onProgressUpdate(int position, int duration) {
        super.onProgressUpdate(position, duration);
        // The bar uses thousandths of the duration, for example position 30000 of 120000 gives
        // 250; it is left alone while the user is dragging it or touch-seeking so the finger
        // position is not overwritten.
        if (!seekView.isDragging() && !touchController.isTouching()) {
            seekView.setProgress(position * 1000 / duration);
            updateCurrentTime(position);
        }
        // Any question card popup is closed once the control layout is gone, so it does not stay
        // open on its own.
        if (controlLayout.getVisibility() == View.GONE) {
            seekView.dismissQuestionCardPopupWindow();
        }
        if (playbackInfo.hasExercise) {
            // Exercise markers need the seek bar's measured width, so they are placed only after
            // layout has given it a size above zero; this runs again on every progress tick.
            int width = seekView.getmSeekBar().getMeasuredWidth();
            if (width > 0) {
                seekView.initSeekPointView(width, duration, new ResultCallback() {
                    @Override
                    public void callback(Object result) {
                        onSeekValue((Integer) result);
                    }

                    private void onSeekValue(Integer result) {
                        playController.seekTo(result.intValue());
                    }
                });
            }

            // While the surface shows the loading state, the question controller receives no
            // exercise update; otherwise it receives the exercise at the current position, or null
            // when there is none.
            if (surfaceStatusLayout.getStatus() != PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_LOADING) {
                Videomap.ExerciseNewListItem item = EventReporter.findExercise(playbackInfo.exerciseItems, position);
                ensureQuestionController();
                if (questionController != null) {
                    questionController.updateExercise(item);
                }
            }

        }
    }

    @Override
    public void hideControls() {
        super.hideControls();
        // Besides the base controls, the more menu and the seek bar's question card are closed so
        // that no overlay stays on screen.
        if (menuController != null && menuController.isShowing()) {
            menuController.dismiss(true);
        }
        seekView.dismissQuestionCardPopupWindow();
    }


    @Override
    public void onTouchSeeking(int newPosition) {
        super.onTouchSeeking(newPosition);
        // newPosition is an offset from the current position; the sum is clamped by the player
        // before the exercise lookup and the time label use it.
        int realNew = videoPlayer.clampPosition(videoPlayer.getCurrentPosition() + newPosition);
        Videomap.ExerciseNewListItem item = EventReporter.findExercise(playbackInfo.exerciseItems, realNew);
        touchCurrentTime.setText(EventReporter.formatTime(realNew));
        touchContainer.setVisibility(View.VISIBLE);
        if (item == null) {
            touchIcon.setText("");
            // A positive offset shows the forward arrow; zero or a negative offset shows the back
            // arrow.
            touchIcon.setBackgroundResource(newPosition > 0 ? R.drawable.video_forward_icon_new :
                    R.drawable.video_back_icon_new);
        } else {
            if (TextUtils.isEmpty(item.exerciseTypeName)) {
                touchIcon.setText("");
                touchIcon.setBackgroundResource(newPosition > 0 ? R.drawable.video_forward_icon_new
                        : R.drawable.video_back_icon_new);
            } else {
                touchIcon.setText(item.exerciseTypeName);
                touchIcon.setBackground(null);
            }
        }
        // The progress is only updated when the duration is not zero, so a video whose length is
        // not known yet leaves the bar unchanged.
        if (playController.getDuration() != 0) {
            seekView.setProgress(playController.getSeekProgress(newPosition));
        }
        // The seek status stays set while touch seeking and is cleared in onTouchSeekEnd.
        seekView.setSeekStatus(true);
    }

    @Override
    public void onTouchSeekEnd(int newPosition) {
        super.onTouchSeekEnd(newPosition);
        // Hides the preview overlay and clears the seek status set during onTouchSeeking.
        touchContainer.setVisibility(View.GONE);
        seekView.setSeekStatus(false);
    }

    public void ensureQuestionController() {
        // The controller is created once and needs playController, playbackInfo and the activity's
        // isRecordScreen flag, so it must be created after those are available.
        if (questionController == null) {
            questionController = new PlaybackQuestionController(playController, playbackInfo,
                    getPlaybackActivity().isRecordScreen);
        }
    }

    private void togglePlayback() {
        // Called only from the question list's close listener.
        if (forwardPlay) {
            playController.resumePlay();
        } else {
            playController.pausePlay();
        }
    }

    @Override
    public void handleWebAction(HybridWebView.ActionCallback action, int actionResult) {
        int number;
        // In record-screen mode the result passed on is always 3, whatever the web page returned;
        // otherwise the page's own actionResult is passed on.
        if (getPlaybackActivity().isRecordScreen) {
            number = 3;
        } else {
            number = actionResult;
        }
        questionController.onWebResult(action, number);
    }

    private void initHomework() {
        // The trailing true is passed to HomeworkUtils together with the lesson and course ids
        // read from playbackInfo.
        homeworkUtils = new HomeworkUtils(getActivity(), playbackInfo.lessonId, playbackInfo.courseId, true);
        homeworkUtils.fetchHomeworkStatus();
    }

    @Override
    public boolean shouldShowHomework() {//返回作业是否应该显示
        // Returns false until homeworkUtils exists, which happens in onCreate; after that the
        // answer comes from its fetched status.
        return homeworkUtils != null && homeworkUtils.shouldShow();
    }
}
