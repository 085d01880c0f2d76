/*
 * Full-screen landscape player screen that reads play URLs and ids from the launching intent,
 * builds a PlayerController from a SourceRequest, and drives a custom control bar, seek bar,
 * gesture layer and speed menu from the player's callbacks. onCreate runs readIntentExtras,
 * bindViews, initPlayer and initControls in that order, because the player needs urls, lessonId
 * and playerView, and the controls need the player and the bound views. Player positions and the
 * seek bar meet on a 0..maxProgress scale derived from the cached duration. Shared flags for
 * dragging, completion, buffering and stop state decide what taps, time updates and lifecycle
 * callbacks may do. The player and both handlers are released in onDestroy.
 */
package com.baidu.homework.livecommon.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.config.SwitchStore;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.baidu.homework.livecommon.player.adapter.ZbkSpeedAdapter;
import com.baidu.homework.livecommon.player.control.ZbkGestureView;
import com.baidu.homework.livecommon.player.control.ZbkSpeedListView;
import com.baidu.homework.livecommon.util.ClickUtil;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework_livecommon.R;
import com.syronix.common.logger.Logger2;
import com.syronix.player.core.PlayerController;
import com.syronix.player.core.PlayerListener;
import com.syronix.player.core.source.SourceRequest;
import com.syronix.player.option.ScaleMode;
import com.syronix.player.option.SplitLayout;
import com.syronix.player.render.UnionPlayerView;
import com.dradenor.yike.mvp.util.PlayerConfigUtil;

import org.json.JSONArray;

/**
 * 全屏播放器页面，播放地址以 JSON 数组形式通过 appFileUrl 传入。
 */
public class ZbkPlayVideoActivity extends LiveBaseActivity {
    /**
     * One shared static logger used by every method and listener in the screen.
     */
    public static Logger2 logger = new Logger2("playVideo", true);

    private LottieAnimationView loadingView;
    private TextView loadingTitle;

    private View errorContainer;
    private TextView errorRetryView;
    private ImageView audioIcon;
    private ImageView playPauseView;
    private View controllerBar;

    private UnionPlayerView playerView;
    private TextView topTitleView;

    private View backCoverView;

    private View bottomCoverView;

    private SeekBar seekBar;
    private ImageView seekThumb;

    private TextView leftTimeView;
    private TextView rightTimeView;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, onTimeUpdate
     * leaves the seek bar and time labels alone so player updates do not fight the drag, and
     * onProgressChanged acts only while it is set.
     */
    private boolean isDragging = false;
    /**
     * Set by onCompleted and cleared by the next onTimeUpdate outside a drag. While it is set, the
     * play/pause button and double-tap restart from 0 instead of toggling.
     */
    private boolean isCompleted = false;
    private PlayerController player;
    private Handler mainHandler;
    /**
     * Total length in ms, and 0 until the player reports one. getDuration caches the first nonzero
     * value, and timeToProgress and progressToTime scale against it.
     */
    private long duration;
    private HideBarHandler hideBarHandler;

    private String[] urls;
    private String title;
    private long courseId;
    private long lessonId;
    private long fileType;
    /**
     * Last seek bar position on the 0..maxProgress scale. Time updates and drags both write it,
     * and drag end reads it to compute the seek target.
     */
    private int progress;
    /**
     * Resolution of the seek bar: one step is duration/1000, so a 1000-second clip moves one
     * second per step.
     */
    private int maxProgress = 1000; 
    /**
     * Larger screen side, because the orientation is forced to landscape. It is used to place the
     * seek thumb.
     */
    private int screenWidth = 0; 

    
    private ImageView bgImageView;
    private View bgCoverView;

    private TextView speedButton;
    private ViewGroup rootView;
    private ZbkSpeedListView speedMenu;

    
    /**
     * Set in onStop and cleared in onResume, so onFirstVideoOrAudio can tell that the first frame
     * arrived while the screen was not visible.
     */
    private boolean isStopped = false;

    private SeekBar.OnSeekBarChangeListener seekBarListener;
    private GestureHelper gestureHelper = null;
    private ZbkGestureView progressView;
    /**
     * Choices handed to the speed menu in showSpeedMenu.
     */
    private float[] speedOptions = {0.8f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};

    /**
     * appFileUrl must be JSON array text of play URLs. The ids and fileType are decimal strings
     * parsed later with Long.valueOf.
     */
    public static Intent createIntent(Context context,
                                      String appFileUrl, String title,
                                      String lessonId, String courseId, String fileType) {

        Intent intent = new Intent(context, ZbkPlayVideoActivity.class);
        intent.putExtra("appFileUrl", appFileUrl);
        intent.putExtra("title", title);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("fileType", fileType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving before setContentView means no views or player exist. releasePlayer, which still
        // runs from onDestroy, null-checks the player and both handlers.
        if (getIntent() == null || !getIntent().hasExtra("appFileUrl")) {
            finish();
            return;
        }
        // The full-screen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_zbk_video_play);

        
        initWindowInsets();

        readIntentExtras();
        bindViews();
        initPlayer();
        initControls();
    }


    private void initWindowInsets() {
        View rootView = findViewById(android.R.id.content);
        // Pads the content root by the system bar insets so the controls do not sit under the
        // status or navigation bars. The insets are returned unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }

    private void readIntentExtras() {
        hideTitleBar();
        String zbkPlayUrlStr = getIntent().getStringExtra("appFileUrl");
        title = getIntent().getStringExtra("title");

        String lessonIdStr = getIntent().getStringExtra("lessonId");

        String courseIdStr = getIntent().getStringExtra("courseId");

        String fileTypeStr = getIntent().getStringExtra("fileType");

        JSONArray jsonArray = null;
        // All parsing shares one try block. If appFileUrl is not a JSON array, urls stays null. If
        // fileType does not parse as a long, lessonId and courseId also
        // stay 0, because the exception skips the rest.
        try {
            jsonArray = new JSONArray(zbkPlayUrlStr);
            String[] playUrlArray = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is taken as text with optString, so non-string entries become their
                // string form rather than failing.
                String url = jsonArray.optString(i);
                playUrlArray[i] = url;
                logger.i("", "zbkPlayUrlStr= " + url);
            }
            urls = playUrlArray;
            if (!TextUtils.isEmpty(fileTypeStr)) {
                fileType = Long.valueOf(fileTypeStr);
            }

            if (!TextUtils.isEmpty(lessonIdStr)) {
                lessonId = Long.valueOf(lessonIdStr);
            }
            if (!TextUtils.isEmpty(courseIdStr)) {
                courseId = Long.valueOf(courseIdStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.i("", "zbk mFileType= " + fileType);

        // Landscape is requested here, and screenWidth takes the larger of the two sides so it is
        // already the landscape width even if the screen still reports portrait dimensions.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        screenWidth = Math.max(DimenUtil.getScreenWidth(), DimenUtil.getScreenHeight());
    }

    private void bindViews() {

        
        loadingView = (LottieAnimationView) findViewWithId(R.id.zbk_video_play_loading);
        loadingTitle = (TextView) findViewWithId(R.id.zbk_video_play_loading_title);
        errorContainer = findViewWithId(R.id.zbk_video_error_container);
        errorRetryView = (TextView) findViewWithId(R.id.zbk_video_play_error_retry);
        audioIcon = (ImageView) findViewWithId(R.id.zbk_video_play_audio_iv);

        
        controllerBar = findViewWithId(R.id.zbk_video_controller_bar);
        playerView = (UnionPlayerView) findViewWithId(R.id.zbk_video_player_container);

        topTitleView = (TextView) findViewWithId(R.id.zbk_video_play_top_title);

        
        backCoverView = findViewWithId(R.id.zbk_video_play_back_iv_cover);

        
        seekBar = (SeekBar) findViewWithId(R.id.zbk_video_seek_bar);
        seekThumb = (ImageView) findViewWithId(R.id.zbk_video_seek_bar_thumb);
        leftTimeView = (TextView) findViewWithId(R.id.zbk_video_play_left_time);
        rightTimeView = (TextView) findViewWithId(R.id.zbk_video_play_right_time);

        
        playPauseView = (ImageView) findViewWithId(R.id.zbk_video_play_bottom_iv);
        bottomCoverView = findViewWithId(R.id.zbk_video_play_bottom_iv_cover);

        bgImageView = (ImageView) findViewWithId(R.id.zbk_ui_bg_image_view);
        bgCoverView = findViewWithId(R.id.zbk_ui_bg_image_cover);
        speedButton = (TextView) findViewWithId(R.id.zbk_control_bar_speed);
        rootView = findViewById(R.id.zbk_video_activity_root);
        // title is null when the extra is absent, which leaves the label empty.
        topTitleView.setText(title);
        // fileType 3 为音频
        if (fileType == 3L) {
            loadingTitle.setText("音频正在加载中");
        }
        mainHandler = new Handler(Looper.getMainLooper());
        // The delayed message posted by scheduleHideControls ends here and hides the control bar.
        hideBarHandler = new HideBarHandler(this, new HideBarCallback() {
            @Override
            public void onHide() {
                if (controllerBar != null) {
                    controllerBar.setVisibility(View.GONE);
                }
            }
        });
        // Loading stays visible until the first frame or the end of buffering hides it.
        showLoading();
    }

    private void initControls() {
        // Overlay that shows drag direction and the target time during seeks.
        progressView = new ZbkGestureView(this);
        
        seekBar.setMax(maxProgress);
        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            // Previous progress within the current drag, or -1 when no drag has moved yet. It is
            // compared with the new value to pick the forward or backward indicator.
            float mStartDragging = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                
                
                
                
                // setProgress calls made from onTimeUpdate report fromUser as false and are
                // ignored here. seekBy calls this listener directly with true.
                if (!fromUser) {
                    logger.i("", "非用户操作，不展示ui");
                    return;
                }
                // Changes count only while a drag is active, so gesture seeks through seekBy take
                // effect only after onDragStart.
                if (!isDragging) {
                    return;
                }
                ZbkPlayVideoActivity.this.progress = progress;
                updateSeekThumb(progress);
                leftTimeView.setText(formatTime(progressToTime(progress) / 1000));
                updateProgress2(progressToTime(progress), "onChangeProgress");
                // The first change of a drag only records its position. Later changes show forward
                // when progress rose, so a move from 400 to 420 shows forward.
                if (mStartDragging != -1 && mStartDragging != maxProgress) {
                    logger.i("", "onChangeProgress progress= " + progress + " mStartDragging= " + mStartDragging + "progress > mStartDragging" + (progress > mStartDragging));
                    progressView.showGesture(progress > mStartDragging);
                }
                mStartDragging = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDragging = true;
                // Pending auto-hide is cancelled so the bar stays visible for the whole drag.
                hideBarHandler.removeCallbacksAndMessages(null);
                logger.i("", "onStartTrackingTouch progress= " + progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logger.i("tag5", "onStopTrackingTouch progress= " + progress);
                mStartDragging = -1;
                progressView.dismissGesture();
                scheduleHideControls();
                // The player seeks once at drag end from the last stored progress, and moves in
                // between only update the UI. With a duration of 600000 ms, progress 250 seeks to
                // 150000 ms.
                long seekTime = progressToTime(progress);
                player.seekTo(seekTime);
                // Cleared only after seekTo, so time updates take over the seek bar again once the
                // seek is issued.
                isDragging = false;
                // After completion the icon switches to pause. isCompleted itself is cleared by
                // the next onTimeUpdate.
                if (isCompleted) {
                    playPauseView.setImageResource(R.drawable.zbk_video_play_ivpause);
                }
            }
        };
        seekBar.setOnSeekBarChangeListener(seekBarListener);


        // Background gestures are routed into the same seek bar listener, so gesture seeks and
        // seek bar drags share one path and one seek at the end.
        GestureHelper.GestureListener gestureListener = new GestureHelper.GestureListener() {
            @Override
            public void onDragStart() {
                logger.i("", "开始手势拖拽");
                seekBarListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onSeekTo(int progress) {
                // The value is an offset in seconds; seekBy multiplies it by 1000.
                seekBy(progress);
            }

            @Override
            public boolean onDragEnd(int progress) {
                logger.i("", "滑动结束，跳转到: " + progress);
                seekBarListener.onStopTrackingTouch(seekBar);
                return true;
            }

            @Override
            public void onTap(boolean singleTap) {
                onTapToggle(singleTap);
            }

            @Override
            public void onGestureEnd() {
                logger.i("", "操作结束");
                hideProgress();
            }
        };
        gestureHelper = new GestureHelper(this, gestureListener);
        speedButton.setOnClickListener(v -> onSpeedClick(v));
        // Gestures are read from the cover above the background image, not from the player view.
        bgCoverView.setOnTouchListener(gestureHelper);
        errorRetryView.setOnClickListener(v -> onRetryClick(v));
        backCoverView.setOnClickListener(v -> onBackClick(v));
        bottomCoverView.setOnClickListener(v -> onPlayPauseClick(v));
    }

    private void onSpeedClick(View v) {
        // Taps arriving too close together are dropped.
        if (ClickUtil.isFastClick()) {
            logger.i("", "忽略倍速按钮点击: 连续两次点击");
            return;
        }
        controllerBar.setVisibility(View.GONE);
        if (speedButton.getText() == null) {
            return;
        }
        String currentSpeedStr = speedButton.getText().toString();
        if (currentSpeedStr.isEmpty()) {
            return;
        }
        try {
            // The label is a number followed by one suffix character, so "1.25X" gives 1.25. A
            // label that does not parse is swallowed, and no menu opens.
            showSpeedMenu(Float.parseFloat(currentSpeedStr.substring(0, currentSpeedStr.length() - 1)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRetryClick(View v) {
        player.retry();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onPlayPauseClick(View v) {

        
        // Taps during buffering are ignored so play and pause cannot race the loading state.
        if (isBuffering) {
            logger.i("", "视频正在加载中，不响应点击事件");
            return;
        }

        if (player != null) {
            // A finished clip restarts from 0 instead of resuming at its end.
            if (isCompleted) {
                player.seekTo(0);
                resumePlayback();
            } else if (player.isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        }
    }


    private void initPlayer() {
        // Player config is loaded once, the first time any player screen needs it.
        if (PlayerConfigUtil.isUpdatePlayerConfig == null) {   
            PlayerConfigUtil.setValue();
        }
        boolean isPlayerAsync = PlayerConfigUtil.getIsPlayerAsync(AppContext.getContext());
        // The switch enables arc logging only when its match value equals 1.
        boolean arcLogSwitch = SwitchStore.getSwitch(SwitchKey.rtc_arc_log).match == 1;
        // playerView is the render target for the controller.
        player = new PlayerController(playerView, null, "", "", true);

        // Builds the source from the intent urls (null if parsing failed), with fit scaling, no
        // loop, and autoplay from position 0. The 500 ms interval means onTimeUpdate arrives about
        // twice a second.
        SourceRequest.Builder sourceRequestBuilder = new SourceRequest.Builder("").urls(urls)
                .splitLayout(new SplitLayout(false, new SplitLayout.Rect2(0, 0, 0, 0),
                        new SplitLayout.Rect2(0, 0, 0, 0)))
                .scaleMode(ScaleMode.SCALE_TO_FIT)
                .loop(false).startPosition(0).autoPlay(true).mute(false).lessonId(lessonId).hardwareDecode(true)
                .playerAsync(isPlayerAsync)
                .playerMode(com.baidu.homework.livecommon.LiveApp.getInstance().getPlayerMode())
                .timeUpdateInterval(500L)
                .arcLog(arcLogSwitch)
                .publishNewAdd((int) SwitchStore.getSwitch(SwitchKey.puclishNewAdd).match);

        SourceRequest request = sourceRequestBuilder.build();
        player.setSourceRequest(request);

        player.setPlayerListener(new PlayerListener() {

            @Override
            public void onFirstVideoOrAudio() {
                logger.i("", "on FirstVideo");
                super.onFirstVideoOrAudio();
                playPauseView.setImageResource(R.drawable.zbk_video_play_ivpause);
                hideLoading();
                // If the screen was stopped before the first frame, playback is paused and
                // flagged, so onResume restarts it instead of simply resuming.
                if (isStopped) {
                    logger.i("", "on FirstVideo in backUp");
                    isStopWhenFirstFrame = true;
                    pausePlayback();
                }
                bgImageView.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                isCompleted = true;
                playPauseView.setImageResource(R.drawable.zbk_video_play_ivplay);
                logger.i("", "on Completed");
            }

            @Override
            public void onBufferStart() {
                super.onBufferStart();
                logger.i("", "on BufferStart");
                // This flag is what onPlayPauseClick checks to ignore taps.
                isBuffering = true;
                showLoading();
            }

            @Override
            public void onBufferEnd() {
                super.onBufferEnd();
                logger.i("", "on BufferEnd");
                loadingTitle.setText("");
                isBuffering = false;
                // For fileType 3 the audio icon appears. Other types only drop the background
                // image.
                if (fileType == 3L) {
                    playPauseView.setImageResource(R.drawable.zbk_video_play_ivpause);
                    audioIcon.setVisibility(View.VISIBLE);
                } else {
                    bgImageView.setVisibility(View.GONE);
                }
                hideLoading();
            }

            @Override
            public void onVideoInputStreamFailed() {
                super.onVideoInputStreamFailed();
                logger.i("", "zbk video play onVideoInputStreamFailed");
                // Shows the error view with its retry button and hides the loading and audio
                // indicators.
                showError();
            }

            @Override
            public void onTimeUpdate(long currentPosition, boolean isVideo) {
                super.onTimeUpdate(currentPosition, isVideo);
                // During a drag, updates are skipped entirely, including the completion reset.
                if (isDragging == false) {
                    isCompleted = false;
                    leftTimeView.setText(formatTime(currentPosition / 1000));
                    // Duration is fetched lazily on the first time update. If the player still
                    // reports 0, the label shows 00:00 and the fetch repeats on the next update.
                    if (duration == 0) {
                        getDuration();
                        rightTimeView.setText(formatTime(duration / 1000));
                    }
                    if (duration > 0) {
                        // A position of 150000 ms in a 600000 ms clip gives progress 250.
                        progress = timeToProgress(currentPosition);
                        updateSeekThumb(progress);
                        seekBar.setProgress(progress);
                    }
                    // For fileType 4 the background is removed on time updates.
                    if (fileType == 4L) {
                        bgImageView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // prepare runs after the source and listener are set, so early callbacks reach the
        // listener.
        player.prepare();
    }

    /**
     * Whether playback was running when the screen stopped. onResume resumes only in that case.
     */
    private boolean wasPlayingOnStop = false;

    /**
     * Set when the first frame arrived while stopped. It makes onResume restart rather than
     * resume.
     */
    private boolean isStopWhenFirstFrame = false;

    /**
     * True between onBufferStart and onBufferEnd.
     */
    private boolean isBuffering = false; 

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        // After completion the previous value is kept, because a finished clip is not playing.
        if (player != null && !isCompleted) {
            wasPlayingOnStop = player.isPlaying();
        }
        // Playback is paused on every stop, whatever state it was in.
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.i("", "onResume isZbkStop= " + isStopped + " isStopWhenGetFirst= " + isStopWhenFirstFrame + "  stopWhenIsPlaying= " + wasPlayingOnStop);
        // Only a resume that follows onStop does anything here.
        if (isStopped == true) {
            isStopped = false;
            // Restart path: the placeholder background is shown again and the player is restarted.
            if (isStopWhenFirstFrame) {
                isStopWhenFirstFrame = false;
                wasPlayingOnStop = false;
                bgImageView.setVisibility(View.VISIBLE);
                bgImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.zbk_video_play_bg));
                player.restart();
            } else {
                if (wasPlayingOnStop) {
                    wasPlayingOnStop = false;
                    resumePlayback();
                }
            }
        }
    }


    /**
     * Takes an offset in seconds and clamps the target to 0..total, so a position of 30000 ms with
     * an offset of -40 clamps to 0. It does not seek the player. It only moves the seek bar and
     * listener, and the seek happens at drag end.
     */
    private void seekBy(int duration) {
        long currentPos = player != null ? player.getCurrentPosition() : 0;
        long total = getDuration();
        long newPos = Math.min(Math.max(0, currentPos + duration * 1000L), total);
        // With an unknown total, nothing moves.
        if (total > 0) {
            int progress = timeToProgress(newPos);
            seekBar.setProgress(progress);
            seekBarListener.onProgressChanged(seekBar, progress, true);
        }
    }

    /**
     * A single tap shows or hides the control bar, and a double tap toggles playback or restarts a
     * finished clip.
     */
    public void onTapToggle(boolean singleTap) {
        if (singleTap) {
            boolean isBarHide = controllerBar.getVisibility() == View.GONE;
            logger.i("", "单击 isBarHide= " + isBarHide);
            if (isBarHide) {
                controllerBar.setVisibility(View.VISIBLE);
                scheduleHideControls();
            } else {
                // While a drag is active, the bar is not hidden. The auto-hide timer is restarted
                // instead.
                if (isDragging) {
                    scheduleHideControls();
                } else {
                    controllerBar.setVisibility(View.GONE);
                }
            }
        } else {
            logger.i("", "双击");
            if (!isCompleted) {
                if (player.isPlaying()) {
                    pausePlayback();
                } else {
                    resumePlayback();
                }
            } else {
                player.seekTo(0);
                resumePlayback();
            }
        }
    }


    /**
     * Refreshes the overlay's target time and total time texts.
     */
    public void updateProgress2(long toMs, String fr) {
        logger.i("", "updateProgress(ms)：" + toMs + ", fr = " + fr);
        String full = formatMillis(toMs) + " /" + formatMillis(duration);
        SpannableString ss = new SpannableString(full);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCCCCCC")),
                full.lastIndexOf(" /"), full.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        progressView.setTimeTexts(formatMillis(toMs), formatMillis(duration));
    }

    
    /**
     * Milliseconds are truncated to whole seconds, so 1999 ms shows as one second.
     */
    public String formatMillis(long ms) {
        return formatTime(ms / 1000);
    }

    public void hideProgress() {
        progressView.dismissGesture();
    }

    /**
     * Any open menu is released first, so at most one exists at a time.
     */
    public void showSpeedMenu(float currentSpeed) {
        dismissSpeedMenu();
        if (rootView == null) return;
        speedMenu = new ZbkSpeedListView(rootView, speedOptions, currentSpeed, new ZbkSpeedAdapter.SpeedSelectListener() {
            @Override
            public void onSpeedSelected(float newSpeed) {
                dismissSpeedMenu(); 
                // The label is written as number plus "X", the same form onSpeedClick parses back.
                if (speedButton != null) speedButton.setText(newSpeed + "X");
                player.setSpeed(newSpeed);
                showToast("已切换为" + newSpeed + "倍速度播放");
                logger.i("", "视频倍速为speed = [ " + newSpeed + " ]");
            }
        });
    }

    private void dismissSpeedMenu() {
        if (speedMenu != null) {
            speedMenu.release();
            speedMenu = null;
        }
    }

    
    @Override
    public void showToast(String content) {
        // It shows on whatever activity is current. Empty content shows nothing.
        if (TextUtils.isEmpty(content)) return;
        Activity act = LiveApp.getCurrentActivity();
        int offsetX = -1;
        if (act != null) {
            View rootView = act.findViewById(android.R.id.content);
            int width = rootView.getWidth();
            logger.i("", "showToast content [ " + content + " ] width [ " + width + " ]");
            if (width > 0) {
                offsetX = width / 2 - ScreenUtil.getToastWidth() / 2;
            }
        }
        if (offsetX < 0) offsetX = 0;
        logger.i("", "showToast content [ " + content + " ] offsetX [ " + offsetX + " ]");
        ToastUtil2.show(content);
    }

    /**
     * Pausing and resuming also swap the play/pause icon, so the icon tracks the last command
     * given.
     */
    private void pausePlayback() {
        if (player != null) {
            player.pause();
            playPauseView.setImageResource(R.drawable.zbk_video_play_ivplay);
        }
    }

    private void resumePlayback() {
        if (player != null) {
            player.resume();
            playPauseView.setImageResource(R.drawable.zbk_video_play_ivpause);
        }
    }


    /**
     * Only a nonzero total is cached, so a 0 from an unready player is asked again next time.
     */
    public long getDuration() {
        if (duration == 0) {
            duration = player != null ? player.getTotalDuration() : 0;
        }
        return duration;
    }


    /**
     * Spreads the thumb over the screen width minus 153dp, then shifts it right by 69.5dp.
     * Progress 500 puts it halfway along that track.
     */
    public void updateSeekThumb(int progress) {
        float ratio = progress * 1.0f / maxProgress;
        int thumbWidth = DimenUtil.dp(153);

        int pos = (int) ((screenWidth - thumbWidth) * ratio);
        int left = pos + DimenUtil.dp(69.5f);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) seekThumb.getLayoutParams();
        lp.leftMargin = left;
        seekThumb.setLayoutParams(lp);
    }

    /**
     * The player is stopped before it is destroyed. Pending hide work is flushed before its
     * messages are dropped.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.destroy();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (hideBarHandler != null) {
            hideBarHandler.flushPending();
            hideBarHandler.removeCallbacksAndMessages(null);
            hideBarHandler = null;
        }
    }

    /**
     * The animation restarts only when the view was hidden, so repeated buffer starts do not
     * restart it. Any error view is hidden.
     */
    private void showLoading() {
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.playAnimation();
        }
        loadingTitle.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        loadingTitle.setVisibility(View.GONE);
    }

    private void showError() {
        errorContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingTitle.setVisibility(View.GONE);
        audioIcon.setVisibility(View.GONE);
    }


    /**
     * Uses float division and returns 0 for an unknown duration, which avoids dividing by zero.
     */
    private int timeToProgress(long timeMs) {
        if (duration == 0) return 0;
        return (int) ((timeMs * 1.0f / duration) * maxProgress);
    }


    /**
     * This is the inverse of timeToProgress. With a 0 duration it always returns 0.
     */
    private long progressToTime(int progress) {
        return (long) ((progress * 1.0f / maxProgress) * duration);
    }


    /**
     * Minutes are not wrapped into hours, so 3725 seconds gives 62 minutes and 5 seconds. Zero or
     * negative input shows 00:00.
     */
    private String formatTime(long seconds) {
        if (seconds <= 0) return "00:00";
        long min = seconds / 60;
        long sec = seconds % 60;
        return TimeUtils.padZero((int) min) + ":" + TimeUtils.padZero((int) sec);
    }


    // 3 秒后自动隐藏控制栏
    private void scheduleHideControls() {
        if (hideBarHandler != null) {
            // The pending message with the same code is removed first, so only one hide is ever
            // queued and each call restarts the delay.
            hideBarHandler.removeMessages(502);
            hideBarHandler.sendEmptyMessageDelayed(502, 3000);
        }
    }

    @Override
    public boolean setPageOrientation() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player and handlers are released after the base class's teardown.
        releasePlayer();
    }

}
