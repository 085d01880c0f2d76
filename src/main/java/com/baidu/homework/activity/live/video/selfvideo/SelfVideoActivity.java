/*
 * Plays a single video URL full-screen in landscape through a stream player that draws into a
 * WebRTC surface renderer, with a seek bar, swipe-to-seek gestures and auto-hiding controls.
 * Intent extras are read in onCreate, a fresh player is built and started in onStart and torn down
 * in onStop, and onPause records the position so the next player starts near it. Player callbacks
 * hop to the UI thread to update the time labels, seek bar and loading overlay. A weak-referenced
 * handler drives a once-a-second progress refresh and a five-second control fade-out, and the seek
 * bar, the gesture callbacks and the handler all read the shared seeking, paused and durationMs
 * fields.
 */
package com.baidu.homework.activity.live.video.selfvideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.syronix.airclass.live.playback.widget.PlayerStatusLayout;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.event.LiveEventLogger;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.syronix.airclass.sale.R;
import com.syronix.common.logger.Logger2;
import com.dradenor.streamplayer.LivePlayer;
import com.dradenor.streamplayer.LivePlayerCallback;
import com.dradenor.streamplayer.StreamPlayer;
import com.dradenor.streamplayer.Util;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import org.webrtc.SurfaceViewRenderer;

/**
 * 视频播放
 */

public class SelfVideoActivity extends ZybBaseActivity implements View.OnClickListener, LivePlayerCallback {

    /**
     * Minimal launch: only the URL is set, so every other extra falls back to its default when
     * read (0 for the ids, null strings, an empty input type).
     */
    public static Intent createIntent(Context context, String videoUrl) {
        Intent in = new Intent(context, SelfVideoActivity.class);
        in.putExtra("VIDEO_URL", videoUrl);
        return in;
    }

    /**
     * Full launch that also stores the input type and tag id that onDestroy uses for its
     * close-time event.
     */
    public static Intent createIntent(Context context, String lastFrom, String from,
                                      String livetype, String videoUrl, int tagid, int blockid, String title) {
        Intent in = new Intent(context, SelfVideoActivity.class);
        in.putExtra("INPUT_TYPE", livetype);
        in.putExtra("INPUT_LASTFROM", lastFrom);
        in.putExtra("INPUT_FROM", from);
        in.putExtra("VIDEO_URL", videoUrl);
        in.putExtra("TAG_ID", tagid);
        in.putExtra("INPUT_TITLE", title);
        in.putExtra("INPUT_NEED_LANDSCAPE", true);
        in.putExtra("BLOCK_ID", blockid);
        return in;
    }

    /** The trial video of a course card (the course id goes as the tag id). */
    public static Intent createIntent(Context context, String lastFrom, String from, String livetype,
                                      int courseId, String title, String videoUrl, String coverUrl) {
        // Delegates with courseId in the tag id slot and a block id of 0.
        return createIntent(context, lastFrom, from, livetype, videoUrl, courseId, 0, title);
    }

    TextView totalTimeView;
    TextView currentTimeView;
    View bottomControl;
    private TextView courseNameView;
    ImageView playPauseButton;
    private View controlContainer;
    private ImageView quitButton;
    private View touchContainer;
    private View touchProgressContainer;
    TextView touchCurrentTimeView;
    TextView touchTotalTimeView;
    private ImageView seekIcon;
    private GestureController gestureController;
    private String title;
    private PlayerStatusLayout statusLayout;
    protected SurfaceViewRenderer videoView;
    private SurfaceViewRenderer remoteRenderer;
    StreamPlayer player;
    /**
     * Total length in milliseconds, refreshed from the player on connect, on pause and at each
     * swipe; seekToMs ignores targets at or past it.
     */
    long durationMs;
    /**
     * Position in milliseconds saved in onPause; createPlayer passes it in whole seconds as the
     * start time of the next player.
     */
    long resumePositionMs;
    /**
     * True while the user drags the seek bar; it keeps the fade-out from hiding the controls and
     * stops the refresh loop from rescheduling.
     */
    boolean seeking;
    /**
     * Holds only a weak reference to this activity, so queued messages don't keep it alive.
     */
    PlaybackHandler uiHandler = new PlaybackHandler(this);
    String videoUrl;
    private PlaybackSeekView seekView;
    protected int videoWidth;
    protected int videoHeight;
    /**
     * Records the user's play/pause choice so onLivePlay can reapply it when playback begins.
     */
    private boolean paused = false;
    /**
     * Last value passed to setPlayStatus; showControls does nothing while it equals 3.
     */
    private int status = 0;
    /**
     * When set, play() starts the stream again from the URL before resuming, and onPause saves
     * position 0; onLivePlay clears it.
     */
    private boolean needsStart = false;
    private int tagId;
    private String lastFrom = "";
    private String inputType = "";
    private String inputFrom = "";
    /**
     * Wall-clock time in epoch seconds, reset on every onStart.
     */
    private int startTimeSeconds = 0;
    private int blockId;

    protected boolean mobilePlayAllowed;
    // 移动网络播放警告是否已经被展示过
    protected boolean mobileWarningShown;

    private boolean firstPlay = true;
    /**
     * Extras are read before initViews because initViews puts the title into the course name
     * label; the layout must be set before any findViewById.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_play_video);
        setSwapBackEnabled(false);
        readIntentExtras();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setupWindow();
        initViews();
        bindClickListeners();
        StatisticsLogger.log("YK_N325_35_1", new String[]{"pos", "SelfVideoActivity"});
    }

    private void readIntentExtras() {
        videoUrl = getIntent().getStringExtra("VIDEO_URL");
        inputFrom = getIntent().getStringExtra("INPUT_FROM");
        title = getIntent().getStringExtra("INPUT_TITLE");
        blockId = getIntent().getIntExtra("BLOCK_ID", 0);
        tagId = getIntent().getIntExtra("TAG_ID", 0);
        lastFrom = getIntent().getStringExtra("INPUT_LASTFROM");
        // INPUT_TYPE falls back to an empty string so the equals call in onDestroy can't hit null;
        // the other strings may stay null.
        inputType = getIntent().getStringExtra("INPUT_TYPE") == null ? "" : getIntent().getStringExtra("INPUT_TYPE");
    }

    /**
     * Each start builds and starts a new player, paired with releasePlayer in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        startTimeSeconds = (int) (System.currentTimeMillis() / 1000);
        startLive();
    }

    /**
     * Saves duration and position while the player still exists, since onStop releases it; a
     * pending restart saves 0 so the stream begins from the start.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            durationMs = getDurationMs();
            resumePositionMs = needsStart ? 0 : getPositionMs();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    /**
     * Full-screen window that may draw under the status bar and past the screen limits, so the
     * video fills the landscape screen.
     */
    private void setupWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void initViews() {
        courseNameView = (TextView) findViewById(R.id.tv_playback_play_control_course_name);
        courseNameView.setText(title);
        videoView = (SurfaceViewRenderer) findViewById(R.id.ss_playback_video_view);
        videoView.EnableBorder();
        controlContainer = findViewById(R.id.ss_playback_play_control_container);
        playPauseButton = (ImageView) findViewById(R.id.ss_playback_play_control_status);
        playPauseButton.setImageResource(R.drawable.video_pause_btn_new);
        // 拦截触屏事件，防止点击播放暂停时影响到播放控制区域区域
        bottomControl = findViewById(R.id.ss_playback_play_control_bottom);
        // Consumes every touch on the bottom bar so taps there don't fall through to the gesture
        // container behind it and toggle or seek the video.
        bottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        totalTimeView = (TextView) findViewById(R.id.ss_playback_play_control_total_time);
        currentTimeView = (TextView) findViewById(R.id.ss_playback_play_control_current_time);
        seekView = (PlaybackSeekView) findViewById(R.id.ss_playback_play_control_seek_view);
        // onLiveConnected later sets the bar's maximum to the duration in milliseconds, so its
        // progress values are milliseconds.
        seekView.setOnSeekListener(seekBarListener);
        touchProgressContainer = findViewById(R.id.ss_ll_playback_touch_progress_container);
        touchCurrentTimeView = (TextView) findViewById(R.id.ss_tv_playback_touch_progress_current_time);
        touchTotalTimeView = (TextView) findViewById(R.id.ss_tv_playback_touch_progress_total_time);
        seekIcon = (ImageView) findViewById(R.id.ss_iv_playback_touch_progress_icon);
        // Swipes and taps on the video container are turned into calls on seekCallback below.
        gestureController = new GestureController(this, seekCallback);

        touchContainer = findViewById(R.id.ss_playback_video_view_container);
        touchContainer.setOnTouchListener(gestureController);

        statusLayout = (PlayerStatusLayout) findViewById(R.id.ss_playback_main_status);
        statusLayout.setBackGroundColor(getResources().getColor(android.R.color.black));
    }

    private void bindClickListeners() {
        quitButton = (ImageView) findViewById(R.id.ss_playback_play_control_quit);
        quitButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
    }

    /**
     * Play/pause decides by the player's real state, not the paused flag. On mobile data without
     * Wi-Fi the warning shows once for this screen and playback starts anyway; later taps skip the
     * warning.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(quitButton)) {
            finish();
        } else if (v.equals(playPauseButton)) {
            if (isPlaying()) {
                pause();
            } else {
                if (!mobileWarningShown && NetworkUtils.isMobileNetwork() && !NetworkUtils.isWifi()) {
                    showMobileWarning();
                    mobileWarningShown = true;
                    play();
                } else {
                    play();
                }
            }
        }
    }

    private void showMobileWarning() {
        DialogEvents.show("你正在使用移动网络播放");
    }

    /**
     * Resuming also starts the one-second refresh loop, arms the five-second fade-out and swaps
     * the button to the pause icon.
     */
    void play() {
        if (mobilePlayAllowed && !NetworkUtils.isMobileNetwork()) {
            return;
        }
        if (player != null) {
            if (needsStart) {
                player.startPlayback(videoUrl, 0);
            }
            player.resumePlayback();
            paused = false;
            uiHandler.sendEmptyMessage(PlaybackHandler.MSG_REFRESH_TIME);
            uiHandler.sendEmptyMessageDelayed(PlaybackHandler.MSG_FADEOUT_CONTROLS, 5000L);
            if (playPauseButton != null) {
                playPauseButton.setImageResource(R.drawable.video_pause_btn_new);
            }
        }
    }

    /**
     * Pausing cancels both the refresh loop and the pending fade-out, so the controls stay up
     * while paused.
     */
    void pause() {
        if (player != null) {
            player.pausePlayback();
            paused = true;
            if (playPauseButton != null) {
                playPauseButton.setImageResource(R.drawable.video_play_btn_new);
            }
            uiHandler.removeMessages(PlaybackHandler.MSG_REFRESH_TIME);
            uiHandler.removeMessages(PlaybackHandler.MSG_FADEOUT_CONTROLS);
        }
    }

    /**
     * startTime is in whole seconds, the pause flag goes in as 1 or 0, and log files go to the
     * app's log directory; right_width and right_height take videoWidth and videoHeight as they
     * stand.
     */
    LivePlayer.Options createPlayerOptions(int startTime, boolean paused) {
        LivePlayer.Options options = new LivePlayer.Options();
        options.start_time = startTime;
        options.right_width = videoWidth;
        options.right_height = videoHeight;
        options.pause = paused ? 1 : 0;
        options.log_path = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.LOG).getAbsolutePath();
        return options;
    }

    /**
     * The player renders into the layout's videoView plus a second renderer made here; its start
     * time comes from resumePositionMs, e.g. 83,500 ms saved in onPause gives a start of 83 s.
     * Every player log line is written at error level whatever its level.
     */
    public StreamPlayer createPlayer() {
        final Logger2 logger = new Logger2("stream", true);
        videoView.setFullscreen(true);
        remoteRenderer = new SurfaceViewRenderer(this);
        final StreamPlayer player = StreamPlayer.GetInstance(this, videoView, remoteRenderer,
                createPlayerOptions((int) (resumePositionMs / 1000), false));
        player.setLogWriteListener(new Util.WriteLogListener() {
            @Override
            public void writeLog(int level, String tag, String msg) {
                logger.e(tag, msg);
            }
        });
        return player;
    }

    /**
     * An empty or null URL closes the screen at once. A missing player class shows an
     * unsupported-device dialog and closes; any other failure during setup also closes.
     */
    private void startLive() {
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }
        try {
            player = createPlayer();
            StreamPlayer.EnableLog();
            player.SetLivePlayerCallback(this);
            player.startPlayback(videoUrl, 0);
        } catch (NoClassDefFoundError e) {
            DialogEvents.show("当前设备不支持播放，请更换手机设备");
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Stops the stream before releasing it and clears the field, so later calls see no player and
     * return 0 or do nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stopLive();
            player.release();
            player = null;
        }
    }

    /**
     * For the main video block entry, the close event logs the play position and tag id before the
     * views and handler are torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inputType.equals("TYPE_MAIN_VIDEO_BLOCK")) {
            LiveEventLogger.log(
                    "N63_1_1",
                    inputFrom,
                    lastFrom,
                    "",
                    "N1",
                    new String[]{
                            LiveEventLogger.KEY_PLAY_POSITION,
                            getPositionMs() + "",
                            LiveEventLogger.KEY_TAG_ID,
                            tagId + ""
                    }
            );
        }
        releaseResources();
    }

    /**
     * Removing all callbacks and messages (a null token matches every one) ends the refresh and
     * fade-out loops before the handler is dropped; the touch and seek listeners are detached from
     * their views.
     */
    private void releaseResources() {
        player = null;
        videoView.release();
        videoView = null;
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        bottomControl.setOnTouchListener(null);
        bottomControl = null;
        gestureController.release();
        gestureController = null;
        seekCallback = null;
        touchContainer.setOnTouchListener(null);
        seekView.clearResource();
        seekBarListener = null;
    }

    @Override
    public void onFirstFrame() {
    }

    /**
     * Touches views, so it runs on the UI thread; the duration read here sets both total-time
     * labels and the seek bar maximum, e.g. 90 s from the player gives 90,000 ms and "1:30".
     */
    @Override
    public void onLiveConnected(int client) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                durationMs = getDurationMs();
                touchTotalTimeView.setText(formatTime(durationMs));
                totalTimeView.setText(formatTime(durationMs));
                seekView.setMax((int) durationMs);
            }
        });
    }

    @Override
    public void onLiveConnectFailed(int error, int duration) {
    }

    /**
     * Each time playback begins, the pending restart is cleared and the user's last play/pause
     * choice is reapplied; the loading overlay is hidden 200 ms later through the quit button's
     * message queue on the UI thread.
     */
    @Override
    public void onLivePlay(int liveerr, int connection, int resume) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                needsStart = false;
                if (!paused) {
                    play();
                } else {
                    pause();
                }
                quitButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPlayStatus(0);
                    }
                }, 200);
                if (firstPlay) {
                    firstPlay = false;
                }
            }
        });
    }

    /**
     * Shows the loading overlay until the next onLivePlay hides it.
     */
    @Override
    public void onLiveBuffering() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPlayStatus(1);
            }
        });
    }

    /**
     * At the end the player is sent to second 0 (1 ms truncates to 0) and then paused, while the
     * bar and labels are set to 1000 ms, which formats as "0:01".
     */
    @Override
    public void onLiveCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seekView.setProgress(1000);
                seekToMs(1);
                updateTimeDisplay(1000);
                pause();
            }
        });
    }

    @Override
    public void onBufferAnalysis(int duration, String bufferId) {
    }

    @Override
    public void onScreenshot(int shotSuccess, int width, byte[] bytes) {
    }

    @Override
    public void onLiveDisconnect(int client) {
    }

    // 0: 播放中，1: 缓冲中
    public void setPlayStatus(int status) {
        // Values other than 0 and 1 are stored but leave the overlay as it is.
        this.status = status;
        switch (status) {
            case 1:
                statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_LOADING);
                break;
            case 0:
                statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_HIDE);
                break;
        }
    }

    /**
     * Always minutes and seconds with no hour field: 125,000 ms gives 125 s, 2 min and 5 s, so
     * "2:05", and one hour gives "60:00". Partial seconds are truncated, not rounded.
     */
    public static String formatTime(long ms) {
        final int SEC = 1;
        final int MIN = 60 * SEC;
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        long sec = ms / 1000;
        long remainderSec = sec % MIN;
        long minutes = sec / MIN;
        // print in m:ss, don't really like h:mm:ss i.e. 60:00
        return formatter.format("%d:%02d", minutes, remainderSec).toString();
    }

    /**
     * Keeps the control bar label and the swipe overlay label showing the same time.
     */
    void updateTimeDisplay(long ms) {
        currentTimeView.setText(formatTime(ms));
        touchCurrentTimeView.setText(formatTime(ms));
    }

    /**
     * The player reports whole seconds, so this is milliseconds in 1000 ms steps; 0 without a
     * player.
     */
    int getDurationMs() {
        return player != null ? player.getDuration() * 1000 : 0;
    }

    /**
     * Targets at or past the known duration are ignored, and the target is truncated to whole
     * seconds, e.g. 65,900 ms seeks to 65 s. Seeking while paused also resumes playback and
     * restarts the refresh loop.
     */
    public void seekToMs(long ms) {
        if (player != null) {
            if (ms < durationMs) {
                player.seekTo((int) (ms/1000));
                if (paused) {
                    player.resumePlayback();
                    paused = false;
                    if (playPauseButton != null) {
                        playPauseButton.setImageResource(R.drawable.video_pause_btn_new);
                    }
                    uiHandler.sendEmptyMessage(PlaybackHandler.MSG_REFRESH_TIME);
                }
            }
        }
    }

    /**
     * Same conversion as getDurationMs, so positions move in 1000 ms steps.
     */
    int getPositionMs() {
        return player != null ? player.getCurrentPosition() * 1000 : 0;
    }

    /**
     * Only in-range readings reach the UI, so a zero duration before connecting or an out-of-range
     * position leaves the bar and labels unchanged.
     */
    void refreshProgress() {
        long position = getPositionMs();
        long duration = getDurationMs();
        if (duration > 0 && position >= 0 && position <= duration) {
            seekView.setProgress((int) position);
            updateTimeDisplay(position);
        }
    }

    boolean isPlaying() {
        return player != null && player.isLivePlaying();
    }

    /**
     * Each call restarts the five-second fade-out timer; the refresh loop starts only while
     * playing.
     */
    void showControls() {
        if (status != 3) {
            controlContainer.setVisibility(View.VISIBLE);
            if (isPlaying()) {
                uiHandler.sendEmptyMessage(PlaybackHandler.MSG_REFRESH_TIME);
            }
            uiHandler.removeMessages(PlaybackHandler.MSG_FADEOUT_CONTROLS);
            uiHandler.sendEmptyMessageDelayed(PlaybackHandler.MSG_FADEOUT_CONTROLS, 5000L);
            //显示通知栏
            LiveHelper.setFullScreen(this, false);
        }
    }

    //隐藏通知栏
    void hideControls() {
        // The GONE check makes repeat calls do nothing, so full-screen mode is entered again only
        // when the bar actually hides.
        if (controlContainer.getVisibility() != View.GONE) {
            controlContainer.setVisibility(View.GONE);
            LiveHelper.setFullScreen(this, true);
        }
    }

    void toggleControls() {
        if (controlContainer.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * Progress values are milliseconds; the latest one is kept in position and applied only when
     * the drag ends.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        long position = 0;

        @Override
        public void onStartTrackingTouch(SeekBar sb) {
            seeking = true;
        }

        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromuser) {
            long total = player.getDuration();
            position = (long) (progress);
            // Only user drags update the current-time label; progress set by refreshProgress stops
            // here.
            if (!fromuser | player == null) return;
            currentTimeView.setText(formatTime(position));
        }

        @Override
        public void onStopTrackingTouch(SeekBar sb) {
            // The refresh loop is cancelled before the seek so a refresh can't redraw the old
            // position over the dragged thumb.
            seeking = false;
            uiHandler.removeMessages(PlaybackHandler.MSG_REFRESH_TIME);
            seekToMs(position);
            updateTimeDisplay(position);
        }
    };

    /**
     * Connects the gesture controller to the player: it reads position and duration through here
     * and reports swipe targets in milliseconds.
     */
    GestureController.GestureListener seekCallback = new GestureController.GestureListener() {

        @Override
        public long getPosition() {
            return SelfVideoActivity.this.getPositionMs();
        }

        @Override
        public long getDuration() {
            return SelfVideoActivity.this.getDurationMs();
        }

        // Swipes show the large time overlay in place of the control bar; with no known duration
        // (0) they show nothing.
        @Override
        public void onScrollForward(long position) {
            durationMs = SelfVideoActivity.this.getDurationMs();
            if (durationMs > 0) {
                hideControls();
                touchCurrentTimeView.setText(formatTime(position));
                touchProgressContainer.setVisibility(View.VISIBLE);
                seekIcon.setImageResource(R.drawable.video_icon_forward_new);
            }
        }

        @Override
        public void onScrollBack(long position) {
            durationMs = SelfVideoActivity.this.getDurationMs();
            if (durationMs > 0) {
                hideControls();
                touchCurrentTimeView.setText(formatTime(position));
                touchProgressContainer.setVisibility(View.VISIBLE);
                seekIcon.setImageResource(R.drawable.video_icon_back_new);
            }
        }

        // Relies on durationMs as cached by the scroll callbacks; the overlay is hidden and the
        // player jumps to the swipe target.
        @Override
        public void onScrollEnd(long position) {
            if (durationMs > 0) {
                touchProgressContainer.setVisibility(View.GONE);
                uiHandler.removeMessages(PlaybackHandler.MSG_REFRESH_TIME);
                SelfVideoActivity.this.seekToMs(position);
            }
        }

        @Override
        public void onSingleTap() {
            // 单击显示/隐藏控制栏
            toggleControls();
        }

        // Shows the controls first, then runs the same path as tapping the play/pause button,
        // including the one-time mobile warning.
        @Override
        public void onDoubleTap() {
            // 双击播放/暂停
            showControls();
            playPauseButton.performClick();
        }
    };

    /**
     * Static nested, so it holds no implicit reference to the activity.
     */
    public static class PlaybackHandler extends Handler {
        private static final int MSG_REFRESH_TIME = 0x2;
        private static final int MSG_FADEOUT_CONTROLS = 0x1;

        private WeakReference<SelfVideoActivity> activityRef;

        PlaybackHandler(SelfVideoActivity activity) {
            this.activityRef = new WeakReference<SelfVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped.
            SelfVideoActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case MSG_FADEOUT_CONTROLS:
                    // Removing duplicates keeps a single fade-out pending; while the seek bar is
                    // dragged the controls stay visible.
                    removeMessages(MSG_FADEOUT_CONTROLS);
                    if (!activity.seeking) {
                        activity.hideControls();
                    }
                    break;
                case MSG_REFRESH_TIME:
                    // Clearing queued refreshes first keeps only one refresh chain running; it
                    // reschedules every 1000 ms only while playing and not seeking, so pausing or
                    // dragging ends the loop.
                    removeMessages(MSG_REFRESH_TIME);
                    if (activity.player != null) {
                        activity.refreshProgress();
                        if (!activity.seeking && activity.isPlaying()) {
                            sendEmptyMessageDelayed(MSG_REFRESH_TIME, 1000L);
                        }
                    }
                    break;
            }
        }
    }

}
