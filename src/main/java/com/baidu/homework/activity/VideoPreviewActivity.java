/*
 * Full-screen preview for a recorded video file: it plays the file named in the intent, lets the
 * user scrub and pause, and uploads the file through the shared VideoUploader. It reports the
 * outcome to a static web callback before finishing. Launcher stores the callback and starts the
 * activity. onCreate reads the path, builds the views, sizes the seek bar from the file's duration
 * in milliseconds, then creates and starts the player. Player events, seek bar drags and taps all
 * update the same flags (seeking, playerReady, restartPending, wasPlaying), and these decide
 * whether a play request resumes, restarts or is ignored. Every method first offers its call to
 * PatchProxy under a fixed index and returns that result when isSupported is true.
 */
package com.baidu.homework.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.content.Intent;

import com.baidu.homework.action.VideoActionResult;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.bean.StatEvents;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.lib_deer_function.R;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.upload.VideoUploader;
import com.baidu.homework.utils.ArcLogger;
import com.baidu.homework.utils.StorageUtils;
import com.baidu.homework.utils.VideoUtils;
import com.baidu.homework.widget.EmptyDialogButtonListener;
import com.baidu.homework.widget.UploadDialogKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.player.core.PlayerListener;
import com.syronix.player.core.PlayerManager;
import com.syronix.player.core.VideoPlayer;
import com.syronix.player.core.model.PlayerConfig;
import com.syronix.player.core.model.SourceRequest;
import com.syronix.player.core.model.VideoType;
import com.syronix.player.render.UnionPlayerView;
import com.dradenor.nlog.statistics.Statistics;

import java.io.File;

public final class VideoPreviewActivity extends ZybBaseActivity implements View.OnClickListener {
    /**
     * Redirect hook read by each PatchProxy.proxy call in this class's own methods; each nested
     * class keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single entry point for opening the screen; the private constructor makes this the only
     * Launcher instance.
     */
    public static final Launcher launcher = new Launcher();

    private final String logTag = "VideoPreviewActivity";

    private VideoPlayer player;

    private UnionPlayerView unionPlayerView;

    private RelativeLayout videoRootLayout;

    private ImageView playIconIv;

    private SeekBar progressBar;

    private TextView countdownTv;

    private FrameLayout submitLayout;

    private LinearLayout seekingTimeLayout;

    private TextView currentTimeTv;

    private TextView totalTimeTv;

    private View uploadProcessView;

    private ProgressBar taskProgressBar;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch. While it is set, onTimeUpdate and
     * resetPlayback leave the bar's progress alone, so the thumb stays under the finger.
     */
    private boolean seeking;

    /**
     * Set once the first frame arrives, or when a play request restarts playback after an error;
     * plain resume and lifecycle pause/resume are ignored until then.
     */
    private boolean playerReady;

    private boolean paused;

    /**
     * Captured in onPause so that onResume restarts only a video that was playing when the screen
     * left the foreground.
     */
    private boolean wasPlaying;

    /**
     * Set by onError. The next play request in resumeIfPending rebuilds the source through
     * startPlayback instead of calling resume on the failed player.
     */
    private boolean restartPending;

    /**
     * Bound to the looper of the thread that constructs the activity. Upload failures are posted
     * here, and onDestroy drops any that are still queued.
     */
    private Handler mainHandler = new Handler();

    /**
     * Never null after onCreate, because a missing extra becomes an empty string.
     */
    private String videoPath = "";

    /**
     * Static, so it is shared across instances and outlives them. Launcher sets it before
     * startActivity, upload success and back navigation invoke it, and onDestroy clears it.
     * Opening a second preview replaces the first one's callback.
     */
    private static HybridWebView.ReturnCallback webCallback;

    /**
     * While a drag is in progress, the current and total time overlay and a visible thumb are
     * shown, and the countdown and submit area are hidden. On release these are restored, and the
     * drop is either treated as the end of the video or becomes a seek.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            if (PatchProxy.proxy(new Object[]{bar}, this, changeQuickRedirect, false, 475, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            seeking = true;
            ArcLogger.instance.info(logTag, "onStartTrackingTouch");
            seekingTimeLayout.setVisibility(View.VISIBLE);
            countdownTv.setVisibility(View.INVISIBLE);
            progressBar.setThumb(progressBar.getResources().getDrawable(R.drawable.seek_bar_drag_btn_shape));
            progressBar.setMinimumHeight(ScreenUtil.dp2px(VideoPreviewActivity.this, 3.0f));
            // Bar values are milliseconds, so dividing by 1000 gives whole seconds for formatTime.
            // For example, progress 65400 shows 65 seconds.
            currentTimeTv.setText(formatTimeOf(VideoPreviewActivity.this, progressBar.getProgress() / 1000));
            totalTimeTv.setText(formatTimeOf(VideoPreviewActivity.this, progressBar.getMax() / 1000));
            submitLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (PatchProxy.proxy(new Object[]{bar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 476, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Programmatic setProgress calls from onTimeUpdate and resetPlayback also arrive here;
            // only finger moves update the time label.
            if (!fromUser) {
                return;
            }
            ArcLogger.instance.info(logTag, "onProgressChanged , progress = " + progress + " , progressBar.progress  " + progressBar.getProgress());
            currentTimeTv.setText(formatTimeOf(VideoPreviewActivity.this, progress / 1000));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (PatchProxy.proxy(new Object[]{bar}, this, changeQuickRedirect, false, 477, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            ArcLogger.instance.info(logTag, "onStopTrackingTouch , isPlaying = " + isPlaying() + " , progress : " + progressBar.getProgress());
            seekingTimeLayout.setVisibility(View.GONE);
            progressBar.setThumb(progressBar.getResources().getDrawable(R.drawable.seek_bar_drag_btn_transparency_shape));
            progressBar.setMinimumHeight(ScreenUtil.dp2px(VideoPreviewActivity.this, 2.0f));
            seeking = false;
            countdownTv.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.VISIBLE);
            // Dropping the thumb near the end counts as having finished the video
            if (progressBar.getProgress() > progressBar.getMax() - 500) {
                // With max 60000, a drop at 59600 ends up here and resets to the start with the
                // play icon shown, while a drop at 59400 seeks normally.
                onPlaybackEnded(VideoPreviewActivity.this);
            } else {
                VideoPlayer videoPlayer = player;
                if (videoPlayer != null) {
                    // The seek comes first so that a player resumed just below starts from the new
                    // position.
                    videoPlayer.seekTo(progressBar.getProgress());
                }
                if (!isPlaying()) {
                    // A paused video starts again after the drop. If restartPending is set,
                    // playback is rebuilt instead, and onFirstVideoOrAudio then seeks to the bar's
                    // position.
                    resumeIfPendingOf(VideoPreviewActivity.this);
                    playIconIv.setVisibility(View.GONE);
                }
                // Remaining time: max 60000 and a drop at 20000 leave 40000 ms, shown as 40
                // seconds.
                countdownTv.setText(formatTimeOf(VideoPreviewActivity.this, (progressBar.getMax() - progressBar.getProgress()) / 1000));
            }
        }
    };

    /**
     * Passed to the network error dialog. Its right button calls submitVideo again, so the storage
     * and network checks are repeated.
     */
    private final EmptyDialogButtonListener rightButtonListener = new EmptyDialogButtonListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void OnRightButtonClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 474, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            submitVideoOf(VideoPreviewActivity.this);
        }
    };

    /**
     * These static bridges let the listeners and callbacks reach private instance methods, each
     * under its own PatchProxy index.
     */
    public static final String formatTimeOf(VideoPreviewActivity activity, int seconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(seconds)}, null, changeQuickRedirect, true, 463, new Class[]{VideoPreviewActivity.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return activity.formatTime(seconds);
    }

    public static final void onPlaybackEnded(VideoPreviewActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 464, new Class[]{VideoPreviewActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.resetPlayback();
    }

    public static final void resumeIfPendingOf(VideoPreviewActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 465, new Class[]{VideoPreviewActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.resumeIfPending();
    }

    public static final void submitVideoOf(VideoPreviewActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 466, new Class[]{VideoPreviewActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.submitVideo();
    }

    public static final void setWebCallback(HybridWebView.ReturnCallback callback) {
        webCallback = callback;
    }

    public static final class Launcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Launcher() {
        }

        /**
         * Stores the callback before starting the activity, so it is in place when the upload or
         * back path needs it. The path travels as the video_path extra that onCreate reads.
         */
        public final void launch(Activity activity, String path, HybridWebView.ReturnCallback callback) {
            if (PatchProxy.proxy(new Object[]{activity, path, callback}, this, changeQuickRedirect, false, 467, new Class[]{Activity.class, String.class, HybridWebView.ReturnCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            setWebCallback(callback);
            Intent intent = new Intent(activity, VideoPreviewActivity.class);
            intent.putExtra("video_path", path);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 441, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview_activity_layout);
        setSwapBackEnabled(false);
        Activity activity = this;
        if (!DisplayUtils.supportsStatusBarDarkFont(activity)) {
            DisplayUtils.setStatusBarColor(activity, Color.parseColor("#88888888"));
        }
        setStatusBarTransparent(activity, true);
        String stringExtra = getIntent().getStringExtra("video_path");
        this.videoPath = stringExtra == null ? "" : stringExtra;
        // The uploader is initialised here because setupDuration hands it the path a few steps
        // later.
        VideoUploader.instance.init(activity);
        VideoUploader.instance.prepare();
        // initViews must run before setupDuration and player creation, since both read
        // progressBar, countdownTv and unionPlayerView.
        initViews();
        setupDuration();
        // The player library is configured with the current user's id before a player is created
        // against the view.
        PlayerManager.getInstance().init(new PlayerConfig.Builder().setDebug(false).setUid(String.valueOf(LiveApp.getInstance().getUid())).build());
        PlayerManager playerManager = PlayerManager.getInstance();
        this.player = playerManager.createPlayer(this.unionPlayerView, null);
        startPlayback();
    }

    private final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView gobackIv = (ImageView) findViewById(R.id.goback_iv);
        // Top padding equal to the status bar height keeps the back button below the bar, because
        // the window lays out full screen.
        gobackIv.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        gobackIv.setOnClickListener(this);
        TextView submitTv = (TextView) findViewById(R.id.submit_video_tv);
        submitTv.setOnClickListener(this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.submit_layout);
        this.submitLayout = frameLayout;
        frameLayout.setOnClickListener(this);
        this.playIconIv = (ImageView) findViewById(R.id.play_icon_iv);
        this.countdownTv = (TextView) findViewById(R.id.count_down_tv);
        SeekBar seekBar = (SeekBar) findViewById(R.id.video_progress_seek_bar);
        this.progressBar = seekBar;
        seekBar.setOnSeekBarChangeListener(this.seekBarListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With split track off, the track is drawn continuously beneath the thumb instead of
            // with a gap around it.
            seekBar.setSplitTrack(false);
        }
        this.seekingTimeLayout = (LinearLayout) findViewById(R.id.seeking_time_layout);
        this.currentTimeTv = (TextView) findViewById(R.id.tv_video_current_time);
        this.totalTimeTv = (TextView) findViewById(R.id.tv_video_total_time);
        UnionPlayerView unionPlayerView = (UnionPlayerView) findViewById(R.id.video_player_view);
        this.unionPlayerView = unionPlayerView;
        unionPlayerView.setOnClickListener(this);
        this.videoRootLayout = (RelativeLayout) findViewById(R.id.video_root_layout);
    }

    private final void setStatusBarTransparent(Activity activity, boolean useLightIcons) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(useLightIcons ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 443, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported || activity == null) {
            return;
        }
        // On Lollipop and later, content lays out under a fully transparent status bar. KitKat can
        // only make the bar translucent, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | (useLightIcons ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window2 = activity.getWindow();
            window2.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public boolean translucentFull() {
        return true;
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    private final void setupDuration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String durationTime = VideoUtils.getDuration(this.videoPath);
        ArcLogger.instance.info(this.logTag, "durationTime : " + durationTime + " ");
        // The duration text must be a decimal count of milliseconds; anything else makes parseInt
        // throw, and onCreate fails. For example, "65400" sets max to 65400 and shows a countdown
        // of 65 seconds.
        this.progressBar.setMax(Integer.parseInt(durationTime));
        this.countdownTv.setText(formatTime(Integer.parseInt(durationTime) / 1000));
        ArcLogger.instance.info(this.logTag, "max = " + this.progressBar.getMax());
        // The uploader learns the path here, after it was initialised in onCreate.
        VideoUploader.instance.setVideoPath(this.videoPath);
    }

    private final void setupPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Autoplays from position 0 without looping. Time updates every 1000 ms drive the bar and
        // countdown, and completion resets playback instead of repeating it.
        SourceRequest sourceRequest = new SourceRequest.Builder(this.videoPath).setLoop(false).setStartPosition(0).setAutoPlay(true).setMute(false).setProgressInterval(1000L).setVideoType(VideoType.UNKNOWN).build();
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.setSource(sourceRequest);
            // A new listener is attached each time startPlayback runs: once from onCreate and
            // again after each error restart.
            videoPlayer.setListener(new PlayerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFirstVideoOrAudio() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 469, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onFirstVideoOrAudio();
                    ArcLogger.instance.info(VideoPreviewActivity.this.logTag, "onFirstVideoOrAudio");
                    final VideoPreviewActivity videoPreviewActivity = VideoPreviewActivity.this;
                    // Show the first frame, then hold until the user taps play; a restart keeps
                    // playing from the bar's position.
                    if (!VideoPreviewActivity.this.playerReady) {
                        // On the first load, a pause is posted 100 ms later on the player view
                        // instead of being called at once. The video then holds until a tap goes
                        // through togglePlayback.
                        VideoPreviewActivity.this.unionPlayerView.postDelayed(() -> pauseAfterFirstFrame(videoPreviewActivity), 100L);
                    } else {
                        VideoPlayer restartedPlayer = VideoPreviewActivity.this.player;
                        if (restartedPlayer != null) {
                            restartedPlayer.seekTo(VideoPreviewActivity.this.progressBar.getProgress());
                        }
                    }
                    // Set after the branch, so only the first frame of the first load takes the
                    // pause path.
                    VideoPreviewActivity.this.playerReady = true;
                }

                private static void pauseAfterFirstFrame(VideoPreviewActivity activity) {
                    if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 473, new Class[]{VideoPreviewActivity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    VideoPlayer videoPlayer = activity.player;
                    if (videoPlayer != null) {
                        videoPlayer.pause();
                    }
                }

                @Override
                public void onTimeUpdate(long playTime, boolean isSeekComplete) {
                    if (PatchProxy.proxy(new Object[]{new Long(playTime), new Byte(isSeekComplete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 470, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onTimeUpdate(playTime, isSeekComplete);
                    ArcLogger.instance.info(VideoPreviewActivity.this.logTag, "onTimeUpdate playTime: " + playTime + " , isSeekComplete: " + isSeekComplete);
                    int position = (int) playTime;
                    // Positions of 500 ms or less, and any tick during a drag, leave the bar
                    // untouched; the countdown below still updates.
                    if (!VideoPreviewActivity.this.seeking && playTime > 500) {
                        VideoPreviewActivity.this.progressBar.setProgress(position);
                    }
                    TextView textView = VideoPreviewActivity.this.countdownTv;
                    VideoPreviewActivity videoPreviewActivity = VideoPreviewActivity.this;
                    SeekBar seekBar = VideoPreviewActivity.this.progressBar;
                    // The countdown uses the player position, not the bar. Max 60000 and playTime
                    // 12345 leave 47655 ms, shown as 47 seconds. A position past max gives a
                    // negative value, which formatTime shows as 00:00.
                    textView.setText(VideoPreviewActivity.formatTimeOf(videoPreviewActivity, (seekBar.getMax() - position) / 1000));
                }

                @Override
                public void onError(int errCode, String info) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errCode), info}, this, changeQuickRedirect, false, 471, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(errCode, info);
                    ArcLogger.instance.error(VideoPreviewActivity.this.logTag, "onError errCode：" + errCode + " ， info：" + info);
                    DialogEvents.showToast("视频播放失败");
                    // Together with the pause below, this makes the next play request rebuild the
                    // source instead of resuming.
                    VideoPreviewActivity.this.restartPending = true;
                    VideoPlayer videoPlayer = VideoPreviewActivity.this.player;
                    if (videoPlayer != null) {
                        videoPlayer.pause();
                    }
                }

                @Override
                public void onCompleted() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 472, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onCompleted();
                    ArcLogger.instance.info(VideoPreviewActivity.this.logTag, "onCompleted");
                    // A natural end takes the same reset as dropping the thumb near the end.
                    VideoPreviewActivity.onPlaybackEnded(VideoPreviewActivity.this);
                }
            });
        }
    }

    /**
     * Rewinds and pauses the player, restores the full-length countdown and shows the play icon.
     * The bar is zeroed unless a drag is in progress.
     */
    private final void resetPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.seekTo(0L);
        }
        VideoPlayer videoPlayer2 = this.player;
        if (videoPlayer2 != null) {
            videoPlayer2.pause();
        }
        this.countdownTv.setText(formatTime(this.progressBar.getMax() / 1000));
        if (!this.seeking) {
            this.progressBar.setProgress(0);
        }
        this.playIconIv.setVisibility(View.VISIBLE);
    }

    /**
     * Sets a fresh source and listener before start. Used for the first load and for restarts
     * after an error.
     */
    private final void startPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupPlayer();
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    public final boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 448, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        VideoPlayer videoPlayer = this.player;
        // False whenever no player exists.
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 449, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // The upload overlay's back button and the main back button share one path.
        if (id == R.id.task_goback_iv || id == R.id.goback_iv) {
            onBackRequested();
            return;
        }
        if (id == R.id.submit_video_tv) {
            submitVideo();
        } else if (id == R.id.video_player_view) {
            togglePlayback();
        }
    }

    /**
     * Checks storage first, then the network, before uploading. A failed check shows a dialog and
     * uploads nothing.
     */
    private final void submitVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        File externalCacheDir = getApplication().getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = getApplication().getCacheDir();
        }
        // The external cache falls back to the internal cache. If both are null, a null path is
        // passed to StorageUtils.
        long availableMemorySize = StorageUtils.getAvailableSize(externalCacheDir == null ? null : externalCacheDir.getPath());
        // Require at least 200 MB of free space before compressing and uploading
        if (availableMemorySize < 209715200) {
            long kb = 1024;
            // Logged in whole megabytes: 157286400 bytes divided by 1024 twice gives 150.
            ArcLogger.instance.info(this.logTag, "可用内存大小：" + availableMemorySize / kb / kb + "M");
            UploadDialogKt.showStorageFullDialog(this);
            return;
        }
        if (NetworkUtils.isNetworkConnected()) {
            startUpload();
        } else {
            UploadDialogKt.showNetworkErrorDialog(this, this.rightButtonListener);
        }
    }

    private final void startUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The video is paused with the icon shown, so it does not keep playing under the upload
        // overlay.
        if (isPlaying()) {
            VideoPlayer videoPlayer = this.player;
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
            this.playIconIv.setVisibility(View.VISIBLE);
        }
        showUploadProcess();
        VideoUploader.instance.upload(this.videoPath, new VideoUploader.UploadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(int progress) {
                if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 478, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The task bar's max is 200, set in showUploadProcess. Values below 9, including
                // 0, are raised to 9, so each progress report shows at least 9 of 200.
                if (progress < 9) {
                    progress = 9;
                }
                ProgressBar taskBar = VideoPreviewActivity.this.taskProgressBar;
                if (taskBar != null) {
                    taskBar.setProgress(progress);
                }
            }

            // Removes the overlay, then picks a dialog by comparing the code with the uploader's
            // codes. An unmatched code removes the overlay and shows no dialog. The network case
            // reuses rightButtonListener, so a retry goes back through submitVideo.
            private static void showFailure(VideoPreviewActivity activity, int errorCode) {
                if (PatchProxy.proxy(new Object[]{activity, new Integer(errorCode)}, null, changeQuickRedirect, true, 481, new Class[]{VideoPreviewActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ViewUtils.removeFromParent(activity.uploadProcessView);
                if (errorCode == VideoUploader.instance.getUploadFailedCode()) {
                    UploadDialogKt.showSubmitFailedDialog(activity);
                } else if (errorCode == VideoUploader.instance.getSubmitFailedCode()) {
                    UploadDialogKt.showSubmitFailedDialog(activity);
                } else if (errorCode == VideoUploader.instance.getNetworkErrorCode()) {
                    UploadDialogKt.showNetworkErrorDialog(activity, activity.getRightButtonListener());
                }
            }

            @Override
            public void onSuccess(String imageUrl, String mp4Url) {
                if (PatchProxy.proxy(new Object[]{imageUrl, mp4Url}, this, changeQuickRedirect, false, 479, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ArcLogger.instance.info(VideoPreviewActivity.this.logTag, "视频压缩、K = " + VideoPreviewActivity.webCallback + " , imageUrl：" + imageUrl + " , mp4Url: " + mp4Url);
                HybridWebView.ReturnCallback webCallback2 = VideoPreviewActivity.webCallback;
                if (webCallback2 != null) {
                    // The web page receives both URLs. The activity finishes whether or not a
                    // callback is set.
                    webCallback2.call(VideoActionResult.buildSuccess(imageUrl, mp4Url));
                }
                VideoPreviewActivity.this.finish();
            }

            @Override
            public void onFailure(int errorCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 480, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Handler mainHandler = VideoPreviewActivity.this.mainHandler;
                final VideoPreviewActivity videoPreviewActivity = VideoPreviewActivity.this;
                // Handled on mainHandler; posts still queued when onDestroy runs are dropped.
                mainHandler.post(() -> showFailure(videoPreviewActivity, errorCode));
            }
        });
    }

    public final EmptyDialogButtonListener getRightButtonListener() {
        return this.rightButtonListener;
    }

    private final void showUploadProcess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent and added below over the whole video root.
        View inflate = inflater.inflate(R.layout.upload_video_process_layout, null);
        this.uploadProcessView = inflate;
        if (inflate != null) {
            // Giving the overlay a click listener makes it consume taps, so they don't reach the
            // player view beneath. Its id matches no branch in onClick.
            inflate.setOnClickListener(this);
        }
        View view = this.uploadProcessView;
        this.taskProgressBar = view == null ? null : (ProgressBar) view.findViewById(R.id.task_progress_bar);
        ProgressBar taskBar = this.taskProgressBar;
        if (taskBar != null) {
            taskBar.setMax(200);
        }
        ImageView imageView = (ImageView) this.uploadProcessView.findViewById(R.id.task_goback_iv);
        // Uses the same status bar padding as the main back button; onClick routes this id to
        // onBackRequested.
        imageView.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        imageView.setOnClickListener(this);
        this.videoRootLayout.addView(this.uploadProcessView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A tap on the video pauses and shows the icon if the video is playing. Otherwise the tap goes
     * through resumeIfPending, and the icon is hidden even when that call does nothing, as before
     * the first frame.
     */
    private final void togglePlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isPlaying()) {
            VideoPlayer videoPlayer = this.player;
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
            this.playIconIv.setVisibility(View.VISIBLE);
            return;
        }
        resumeIfPending();
        this.playIconIv.setVisibility(View.GONE);
    }

    private final void resumeIfPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After a playback error the player is rebuilt instead of resumed
        if (this.restartPending) {
            this.restartPending = false;
            this.playerReady = true;
            startPlayback();
        } else if (this.playerReady) {
            VideoPlayer videoPlayer = this.player;
            if (videoPlayer != null) {
                videoPlayer.resume();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 455, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onBackRequested();
    }

    /**
     * Records a back event first. An idle uploader means nothing is in flight, so the callback
     * gets a failure and the screen closes. Otherwise a confirm dialog appears, and only its left
     * button reports failure, cancels the upload and finishes.
     */
    private final void onBackRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(StatEvents.instance.getPreviewBackEvent());
        if (VideoUploader.instance.isIdle()) {
            HybridWebView.ReturnCallback webCallback2 = webCallback;
            if (webCallback2 != null) {
                webCallback2.call(VideoActionResult.buildFailure("未提交，用户手动返回"));
            }
            finish();
            return;
        }
        UploadDialogKt.showDiscardConfirmDialog(this, new EmptyDialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 468, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HybridWebView.ReturnCallback webCallback2 = VideoPreviewActivity.webCallback;
                if (webCallback2 != null) {
                    webCallback2.call(VideoActionResult.buildFailure("提交中，用户手动返回"));
                }
                VideoUploader.instance.cancel();
                VideoPreviewActivity.this.finish();
            }
        });
    }

    /**
     * Zero and negative inputs give 00:00. Otherwise minutes and seconds are joined by a colon
     * after TimeUtils.padZero. For example, 125 gives 2 and 5. Hours are not split out, so 3700
     * gives 61 and 40.
     */
    private final String formatTime(int seconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, 457, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (seconds <= 0) {
            return "00:00";
        }
        int minutes = seconds / 60;
        int remainder = seconds % 60;
        return TimeUtils.padZero(minutes) + ':' + TimeUtils.padZero(remainder);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        this.paused = false;
        // Resumes only if the first frame has arrived and the video was playing at onPause; a
        // video the user had paused stays paused.
        if (this.playerReady && this.wasPlaying) {
            VideoPlayer videoPlayer = this.player;
            if (videoPlayer != null) {
                videoPlayer.resume();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        this.paused = true;
        // Recorded before the pause below, which would otherwise make isPlaying false.
        this.wasPlaying = isPlaying();
        if (this.playerReady) {
            VideoPlayer videoPlayer = this.player;
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
        }
    }

    /**
     * Releases the player library and the player, shuts down the uploader and resets the flags. It
     * also clears the static callback so a later instance cannot call it, and drops pending
     * handler posts such as upload failure dialogs.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        PlayerManager.getInstance().release();
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        VideoUploader.instance.release();
        this.restartPending = false;
        this.paused = false;
        this.playerReady = false;
        webCallback = null;
        this.mainHandler.removeCallbacksAndMessages(null);
    }
}
