package com.baidu.homework.activity.live.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.main.banner.RecommendClassView;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.GoodsVideoInfo;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.util.PlayTimeRecorder;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.syronix.airclass.live.playback.widget.PlayerStatusLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.GradeStore;
import com.syronix.EFs.api.storage.PreferenceStore;
import com.syronix.airclass.sale.R;
import com.syronix.common.logger.Logger2;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers itself as the VideoView's prepared, error, completion and (API 17+) info listener.
 * These callbacks, the view listeners and messageHandler all run on the main thread, so the shared
 * flags below are plain fields read and written there.
 */
public class VideoActivity extends ZybBaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    /**
     * Robust patch hook: when a patch is installed here, each PatchProxy.proxy guard at the top of
     * a method returns the patched result and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Logger2 logger = new Logger2("video-base2", true);

    private View maskContainer;
    private ImageView firstFrame;
    private View titleBar;
    private TextView titleName;

    /**
     * Player surface. Its getCurrentPosition and getDuration values are in milliseconds and feed
     * every progress and seek calculation below.
     */
    VideoView videoView;
    /**
     * Bottom control bar. Its visibility is the state that toggleControls, showControls and
     * hideControls test before changing anything.
     */
    View mediaController;
    /**
     * 是否已播放完成
     **/
    boolean playbackCompleted;
    private ImageView expandArrow;
    /**
     * Elapsed and total time labels in the control bar, filled through formatTime.
     */
    TextView timeCurrent;
    TextView timeTotal;

    /**
     * Time readout in the top overlay. showForwardHint and showRewindHint use it to preview the
     * drag target, and applySeek uses it to confirm the target.
     */
    TextView topTime;
    TextView topTimeCurrent;
    private ImageView topProgressIcon;
    /**
     * Overlay shown while a horizontal drag is in progress. applySeek only acts while this is not
     * GONE, so a seek is applied only after one of the hint methods has made it visible.
     */
    private View topProgressLayout;

    /**
     * Its maximum is set to 1000 in initViews, so progress is measured in tenths of a percent of
     * the duration.
     */
    SeekBar seekBar;

    ImageView pauseButton;
    /**
     * Minimum gap in milliseconds between clicks that doDelayClick lets through.
     */
    public long clickInterval = 300;
    String linkUrl;
    /**
     * When false, connecting to a non-Wi-Fi network pauses playback and asks the user before
     * continuing.
     */
    boolean allow4GPlay;
    private String playType;//视频打点类型
    private String tid;//视频id
    private String fromSource = "";//视频打点来源
    private boolean hasError; //是否出错
    private Uri videoUri;
    /**
     * Position in milliseconds to resume from. It is seeded from INPUT_PLAY_POSITION, overwritten
     * in onPause with any positive current position, and sought to in onResume.
     */
    int playPosition;//需要seek的位置
    /**
     * Total length in milliseconds. It stays 0 until onPrepared, onPause, onDestroy or
     * showForwardHint reads a positive value from the VideoView.
     */
    int duration;
    private int tagId;
    private int blockId;
    private String skuId;
    private String lastFrom = "";
    /**
     * setupLinkButton shows the link button only when this is 6 and linkUrl is non-empty.
     */
    private int srcType;//数据来源类型
    private String inputType = "";
    private String title;


    private long gameLevelId;
    private boolean gameCalculatorVideo;
    private String userType;//用户类型

    /**
     * Shows the loading state or hides itself; showLoading is its only driver here.
     */
    private PlayerStatusLayout playerStatusLayout;
    /**
     * Background frame grabber started in onCreate. Its bitmap is shown over the video when
     * playback completes.
     */
    private FrameExtractThread frameThread;
    private LinearLayout recommendShrink;
    private RecommendClassView recommendView;
    /**
     * When true, completing playback finishes the activity, and onStop logs the watch time.
     */
    private boolean autoExit = false;
    /**
     * Stays null until a response arrives with a non-empty sku name. While null, the 20-second and
     * last-15-second hints and both recommendation click handlers do nothing.
     */
    private GoodsVideoInfo goodsInfo;
    /**
     * Screen density, used to turn dragged pixels into seek offsets in showForwardHint and
     * showRewindHint.
     */
    private float density;

    /**
     * elapsedRealtime of the last click doDelayClick accepted; starts at 0.
     */
    private long lastClickTime;

    private AudioManager audioManager;

    /**
     * Platform touch slop in pixels. It decides when a touch becomes a drag, and it sets the pixel
     * size of one volume step.
     */
    int touchSlop;
    /**
     * Seek target in milliseconds for drag gestures. It is seeded on ACTION_DOWN, moved by the
     * hint methods, and applied by applySeek.
     */
    int currentPosition;
    Toast toast;
    StringBuilder timeBuilder;
    /**
     * Stays true until the 20-second recommendation has been shown once for this activity.
     */
    private boolean firstHintShown = true;
    /**
     * Re-armed to true whenever more than 15 seconds remain. Seeking back out of the last 15
     * seconds and playing into them again shows the end hint again.
     */
    private boolean endHintShown = true;
    /**
     * startTime and stopTime are wall-clock seconds taken in onStart and onStop; onStop logs their
     * difference.
     */
    private int startTime = 0;
    private int stopTime = 0;
    /**
     * Wall-clock milliseconds at the last onResume. The value -1 means onResume has not run, and
     * onPause then skips the play-time event.
     */
    long playStartTime = -1;

    DialogEvents dialogHelper = new DialogEvents();

    /**
     * Created with the default constructor, so it binds to the looper of the thread constructing
     * the activity (the main thread). It dispatches on msg.what: 1 hides the controls, 2 updates
     * progress, 3 polls for the position to move, and 4 collapses the recommendation panel.
     */
    Handler messageHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3083, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            int what = msg.what;
            // Nested negative tests: each branch falls through to the next code, and any code
            // other than 1 to 4 is ignored.
            if (what != 1) {
                if (what != 2) {
                    if (what != 3) {
                        // Auto-collapse is skipped if the panel is already hidden, so a stale
                        // message cannot replay the slide-out animation.
                        if (what == 4 && VideoActivity.this.recommendView.getVisibility() == View.VISIBLE) {
                            VideoActivity.this.collapseRecommend();
                        }
                    } else if (VideoActivity.this.videoView.getCurrentPosition() != VideoActivity.this.playPosition) {
                        VideoActivity.this.togglePlayback();
                        removeMessages(3);
                    } else {
                        sendEmptyMessageDelayed(3, 20);
                    }
                } else {
                    // Message 2 re-posts itself each second only while playing, not seeking and
                    // not completed. A pause, a drag of the seek bar or completion ends the loop
                    // until something sends message 2 again.
                    VideoActivity.this.updateProgress();
                    if (!VideoActivity.this.seeking && VideoActivity.this.videoView.isPlaying() && !VideoActivity.this.playbackCompleted) {
                        sendEmptyMessageDelayed(2, 1000);
                    }
                }
            } else {
                // Message 1 is the 5-second auto-hide that showControls, onPrepared and the touch
                // handlers schedule.
                VideoActivity.this.hideControls();
            }
        }
    };

    /**
     * Attached to the video container only in onPrepared, so drags and taps on the video do
     * nothing before the player is ready.
     */
    private View.OnTouchListener touchListener = new LiveVideoTouchListener();

    /**
     * Builds the launch intent for a generic video. Booleans are stored under INPUT_NEED_LANDSCAPE
     * and INPUT_ALLOW_4G_PLAY, and every extra here is read back by readIntentExtras under the
     * same key.
     */
    public static Intent createIntentCustomStatKey(Context context, String url, String statKey, String tid, String fromSource, String title, String linkUrl, int srcType, boolean needLandscape, int playPosition, String lastFrom, int blockId, int tagId, boolean allow4GPlay) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, statKey, tid, fromSource, title, linkUrl, new Integer(srcType), new Byte(needLandscape ? (byte) 1 : 0), new Integer(playPosition), lastFrom, new Integer(blockId), new Integer(tagId), new Byte(allow4GPlay ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 3043, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_NEED_LANDSCAPE", needLandscape);
        // The stat key is stored only when non-empty. onDestroy logs ANDROID_VIDEO_PLAY_ANALYSE
        // only when this extra is present.
        if (!TextUtils.isEmpty(statKey)) {
            intent.putExtra("INPUT_STAT_STRINGKEY", statKey);
        }
        intent.putExtra("INPUT_TID", tid);
        intent.putExtra("INPUT_FROM", fromSource);
        intent.putExtra("INPUT_TITLE", title);
        intent.putExtra("INPUT_LINK_URL", linkUrl);
        intent.putExtra("INPUT_SRC_TYPE", srcType);
        intent.putExtra("INPUT_PLAY_POSITION", playPosition);
        intent.putExtra("INPUT_LASTFROM", lastFrom);
        intent.putExtra("BLOCK_ID", blockId);
        intent.putExtra("TAG_ID", tagId);
        intent.putExtra("INPUT_ALLOW_4G_PLAY", allow4GPlay);
        return intent;
    }

    /**
     * Builds the intent used for recommended-course videos. It sets no stat key, so onDestroy
     * skips the play analysis event, and it passes tag, block and sku ids that loadGoodsInfo sends
     * as its request input.
     */
    public static Intent createRecommendCourseIntent(Context context, String url, int tagId, int blockId, String skuIdStr, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, new Integer(tagId), new Integer(blockId), skuIdStr, title}, null, changeQuickRedirect, true, 3044, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("TAG_ID", tagId);
        intent.putExtra("INPUT_TITLE", title);
        intent.putExtra("INPUT_NEED_LANDSCAPE", true);
        intent.putExtra("BLOCK_ID", blockId);
        intent.putExtra("SKUID_STR", skuIdStr);
        return intent;
    }

    /**
     * Without INPUT_URL the activity finishes at once. Otherwise the extras are read before the
     * layout is built, because initViews and setupLinkButton depend on title, srcType, linkUrl and
     * the goods ids.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3045, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getIntent() == null || !getIntent().hasExtra("INPUT_URL")) {
            finish();
            return;
        }
        // Full-screen window that may extend past the screen insets, so the video can cover the
        // whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // density and touchSlop must be set before any touch can arrive, because the gesture and
        // volume code divides by them.
        density = ScreenUtil.getDensity();
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        readIntentExtras();
        setContentView(R.layout.activity_video);
        initNetworkReceiver();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        String url = getIntent().getStringExtra("INPUT_URL");
        this.videoUri = Uri.parse(url);
        // Both recommendation animations are loaded before initViews, because expandRecommend and
        // collapseRecommend use them.
        this.slideInAnimation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.live_common_activity_slide_in_right);
        this.slideOutAnimation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        initViews();
        logger.e("VideoActivity", "VideoActivity.onCreate uri = [" + this.videoUri + "]");
        // Any exception while handing the URI to the VideoView is routed to onError, which shows
        // the failure dialog instead of crashing.
        try {
            this.videoView.setVideoURI(this.videoUri);
            this.videoView.requestFocus();
            this.videoView.setOnPreparedListener(this);
            this.videoView.setOnErrorListener(this);
            this.videoView.setOnCompletionListener(this);
            // setOnInfoListener exists on VideoView only from API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.videoView.setOnInfoListener(this);
            }
        } catch (Throwable throwable) {
            onError(null, 0, 0);
        }
        // The duration is still 0 here, so updateProgressUi only writes the time labels and leaves
        // the seek bar at 0.
        if (playPosition > 0) {
            updateProgressUi(playPosition, duration);
        }
        // The frame is extracted on its own thread from the same URL string, in parallel with
        // preparation.
        frameThread = new FrameExtractThread();
        frameThread.setVideoUrl(url);
        frameThread.start();
        updatePauseIcon("oncreate");
        // The loading indicator stays up until onPrepared, onError or completion hides it.
        showLoading(true);
        hideControls();
        // Keyed by this activity's toString(). onDestroy stops the same key to get the elapsed
        // play time.
        PlayTimeRecorder.getInstance().start(toString());
        StatisticsLogger.logEvent("ANDROID_VIDEO_PLAY_CREATE", new String[]{"playType", this.playType, "url", this.videoUri.toString(), "", this.tid, "from", this.fromSource, "isError", String.valueOf(this.hasError)});
        setSwapBackEnabled(false);
        StatisticsLogger.logEvent("", new String[]{"pos", "VideoActivity"});
    }

    /**
     * Copies all launch extras into fields. Missing string extras become null, and missing numeric
     * and boolean extras take the defaults given (0 or false).
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.playType = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");
        this.tid = getIntent().getStringExtra("INPUT_TID");
        this.fromSource = getIntent().getStringExtra("INPUT_FROM");
        this.title = getIntent().getStringExtra("INPUT_TITLE");
        this.linkUrl = getIntent().getStringExtra("INPUT_LINK_URL");
        this.srcType = getIntent().getIntExtra("INPUT_SRC_TYPE", 0);
        this.gameCalculatorVideo = getIntent().getBooleanExtra("INPUT_GAME_CALCULATOR_VIDEO_TYPE", false);
        this.gameLevelId = getIntent().getLongExtra("INPUT_GAME_CALCULATOR_LEVEL_ID", 0);
        this.autoExit = getIntent().getBooleanExtra("AUTO_EXIT", false);
        this.userType = getIntent().getStringExtra("userType");
        this.blockId = getIntent().getIntExtra("BLOCK_ID", 0);
        this.tagId = getIntent().getIntExtra("TAG_ID", 0);
        this.skuId = getIntent().getStringExtra("SKUID_STR");
        this.playPosition = getIntent().getIntExtra("INPUT_PLAY_POSITION", 0);
        this.lastFrom = getIntent().getStringExtra("INPUT_LASTFROM");
        this.allow4GPlay = getIntent().getBooleanExtra("INPUT_ALLOW_4G_PLAY", false);
        // inputType keeps its initial value when INPUT_TYPE is absent. onDestroy compares it with
        // TYPE_MAIN_VIDEO_BLOCK.
        if (getIntent().hasExtra("INPUT_TYPE")) {
            this.inputType = getIntent().getStringExtra("INPUT_TYPE");
        }
    }

    private BroadcastReceiver networkReceiver;
    /**
     * pausedByNetwork is set whenever playback is paused by this receiver or by togglePlayback.
     * onPrepared then sends message 3 to poll the position.
     */
    boolean pausedByNetwork;
    /**
     * True while the user drags the seek bar. updateProgress and the message-2 loop stop moving
     * the bar so it does not fight the finger.
     */
    boolean seeking;

    /**
     * Creates and registers a CONNECTIVITY_CHANGE receiver. onDestroy unregisters it and clears
     * the field.
     */
    public void initNetworkReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.networkReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 3098, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                VideoActivity.logger.e("VideoActivity", "VideoActivity.onReceive  mVideo.isPlaying() = [" + VideoActivity.this.videoView.isPlaying() + "], mAllow4GPlay = [" + VideoActivity.this.allow4GPlay + "]net=" + (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifi()));
                // Losing the connection while playing only shows a toast. Being connected on
                // Wi-Fi, having no connection, or having allow4GPlay set leaves playback alone.
                // Only a non-Wi-Fi connection without permission reaches the pause branch.
                if (VideoActivity.this.videoView != null && VideoActivity.this.videoView.isPlaying() && !NetworkUtils.isNetworkConnected()) {
                    DialogEvents.showToast("");
                } else if (VideoActivity.this.allow4GPlay || !NetworkUtils.isNetworkConnected() || NetworkUtils.isWifi()) {
                } else {
                    // Pausing sets stopped, which halts progressRunnable, and shows the play icon
                    // before the mobile-network prompt appears.
                    VideoActivity.this.videoView.pause();
                    VideoActivity.this.stopped = true;
                    VideoActivity.this.pausedByNetwork = true;
                    VideoActivity.this.updatePlayIcon("doPauseResume");
                    LiveHelper.showMobileNetworkTip(VideoActivity.this, VideoActivity.this.allow4GPlay, new com.baidu.homework.base.ResultCallback() {
                        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void callback(Object data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3099, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            VideoActivity.logger.e("VideoActivity", "VideoActivity.callback data = [" + data + "]");
                            // The prompt answers with a string. A null answer, or anything other
                            // than "true" or "allow", closes the player.
                            if (data == null || (!data.equals("true") && !data.equals("allow"))) {
                                VideoActivity.this.finish();
                                return;
                            }
                            // "allow" turns allow4GPlay on for later network changes. "true"
                            // resumes this once but leaves it false, so the next mobile-network
                            // change prompts again.
                            VideoActivity.this.allow4GPlay = data != null && data.equals("allow");
                            VideoActivity.this.videoView.start();
                            VideoActivity.this.pausedByNetwork = false;
                            VideoActivity.this.playbackCompleted = false;
                            // Pending message-3 polls are dropped first; otherwise a poll could
                            // see the position move and toggle the just-resumed playback back to
                            // paused.
                            VideoActivity.this.messageHandler.removeMessages(3);
                            VideoActivity.this.startProgressUpdates();
                            if (!VideoActivity.this.messageHandler.hasMessages(2)) {
                                VideoActivity.this.messageHandler.sendEmptyMessage(2);
                            }
                            VideoActivity.this.updatePauseIcon("doPauseResume");
                        }
                    });
                }
            }
        };
        try {
            // Registration failures are only printed, and the player then runs without network
            // checks.
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(this.networkReceiver, filter, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view, installs the click and touch listeners, and starts the goods request.
     * readIntentExtras must have run first, because title, srcType, linkUrl and the goods ids are
     * read here.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.recommendShrink = (LinearLayout) findViewById(R.id.video_recommend_view_shrink);
        this.expandArrow = (ImageView) findViewById(R.id.video_expand_arrow_iv);
        this.recommendView = (RecommendClassView) findViewById(R.id.video_recommend_view_expand);
        this.videoView = (VideoView) findViewById(R.id.videoview);
        this.playerStatusLayout = (PlayerStatusLayout) findViewById(R.id.ss_playback_main_status);
        this.playerStatusLayout.setBackGroundColor(getResources().getColor(android.R.color.black));
        this.titleBar = findViewById(R.id.video_titlebar);
        this.titleBar.requestLayout();
        this.titleName = (TextView) findViewById(R.id.video_titlebar_name);
        // A null or empty title shows an empty title bar.
        this.titleName.setText(TextUtils.isEmpty(title) ? "":title);
        this.firstFrame = (ImageView) findViewById(R.id.first_frame);

        findViewById(R.id.video_titlebar_button).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3100, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        this.mediaController = findViewById(R.id.mediacontroller);
        this.seekBar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        // Scale of 1000 steps. For example, 30000 ms into a 120000 ms video maps to progress 250.
        this.seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        this.pauseButton = (ImageView) findViewById(R.id.pause);
        this.timeTotal = (TextView) findViewById(R.id.time);
        this.timeCurrent = (TextView) findViewById(R.id.time_current);
        this.topTime = (TextView) findViewById(R.id.top_time);
        this.topProgressLayout = findViewById(R.id.video_top_progress_layout);
        this.topTimeCurrent = (TextView) findViewById(R.id.top_time_current);
        this.topProgressIcon = (ImageView) findViewById(R.id.video_top_progress_icon);
        this.timeBuilder = new StringBuilder();
        this.pauseButton.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3101, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks go through doDelayClick, so a second click within clickInterval of an
                // accepted one is dropped. The double-tap path reaches this through performClick.
                doDelayClick(new com.baidu.homework.base.ResultCallback() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(Object data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3102, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        VideoActivity.this.togglePlayback();
                    }
                });
            }
        });
        // Consumes every touch that reaches the control bar itself and does no other work.
        mediaController.setOnTouchListener(new View.OnTouchListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Runs after readIntentExtras has set srcType and linkUrl, which decide whether the link
        // button appears.
        setupLinkButton();
        maskContainer = findViewById(R.id.mask_container);
        recommendView.setOnRecommendViewClickListener(new RecommendClassView.OnRecommendViewClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDetailClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3103, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The detail link needs a loaded goodsInfo. Before the goods response arrives the
                // click does nothing.
                if (goodsInfo != null) {
                    com.baidu.homework.livecommon.event.LiveEventReporter.report("", goodsInfo.fr, goodsInfo.lastfrom, "", "", new String[]{});
                    LiveHelper.openUrl(VideoActivity.this, goodsInfo.skuInfo.skuDetailUrl);
                }
            }

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3104, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                collapseRecommend(); // 关闭推荐区域
            }
        });

        recommendShrink.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3105, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (goodsInfo != null) {
                    com.baidu.homework.livecommon.event.LiveEventReporter.report("", goodsInfo.fr, goodsInfo.lastfrom, "", "", new String[]{});
                }
                expandRecommend(); // 展开推荐区域
                // Any pending collapse is removed first, so each tap on the collapsed tab restarts
                // the 5-second timer instead of stacking collapses.
                messageHandler.removeMessages(4);
                messageHandler.sendEmptyMessageDelayed(4, 5000); // 推荐区域多久关闭
            }
        });
        // Starts asynchronously. The recommendation tab stays hidden until a response with a sku
        // name arrives.
        loadGoodsInfo();
    }

    @Override
    public void doDelayClick(com.baidu.homework.base.ResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{resultCallback}, this, changeQuickRedirect, false, 3049, new Class[]{com.baidu.homework.base.ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Accepts the click when more than clickInterval ms have passed since the last accepted
        // one. For example, with lastClickTime 0 the first click always passes, and a second click
        // 200 ms later is dropped. The nowTime < clickInterval test also admits clicks within the
        // first 300 ms of device uptime.
        long nowTime = SystemClock.elapsedRealtime();
        long timeSpan = nowTime - this.lastClickTime;
        if ((nowTime < this.clickInterval || timeSpan > this.clickInterval) && resultCallback != null) {
            resultCallback.callback(null);
            this.lastClickTime = nowTime;
        }
    }

    /**
     * Requests recommendation data for tagId, blockId and skuId. Only a successful response with a
     * product name changes any state.
     */
    private void loadGoodsInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SwitchRequestHelper.request(this, GoodsVideoInfo.Input.buildInput(tagId, blockId, skuId), new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3107, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                showGoodsInfo((GoodsVideoInfo) response);
            }

            public void showGoodsInfo(GoodsVideoInfo response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3106, new Class[]{GoodsVideoInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A response whose sku name is empty is ignored. goodsInfo then stays null and
                // every recommendation feature stays off.
                if (!TextUtils.isEmpty(response.skuInfo.skuName)) {
                    goodsInfo = response;
                    recommendView.setData(goodsInfo);
                    recommendShrink.setVisibility(View.VISIBLE);
                    expandArrow.setImageResource(R.drawable.icon_expand_arrow_1);
                }
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Request failures are ignored. goodsInfo stays null, so the hints and the
            // recommendation clicks stay inactive.
            @Override
            public void onErrorResponse(ApiResponse error) {

            }
        });
    }

    private AnimationSet slideInAnimation;
    private AnimationSet slideOutAnimation;

    /**
     * Slides the expanded panel out. Only when that animation ends is the panel set to GONE and
     * the collapsed tab slid back in with the arrow icon reset.
     */
    private void collapseRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recommendView.clearAnimation();
        recommendView.setAnimation(slideOutAnimation);
        // The listener is attached to the shared slideOutAnimation object before it starts,
        // replacing any earlier listener on it.
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3084, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                recommendView.setVisibility(View.GONE);
                recommendShrink.setVisibility(View.VISIBLE);
                recommendShrink.clearAnimation();
                recommendShrink.setAnimation(slideInAnimation);
                slideInAnimation.start();
                expandArrow.setImageResource(R.drawable.icon_expand_arrow_1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        slideOutAnimation.start();
    }

    /**
     * Shows the expanded panel with the slide-in animation and hides the collapsed tab right away.
     * Callers schedule message 4 to collapse it later.
     */
    private void expandRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recommendView.setVisibility(View.VISIBLE);
        recommendView.setAnimation(slideInAnimation);
        slideInAnimation.start();
        recommendShrink.setVisibility(View.GONE);
    }

    /**
     * Runs once the media is ready. It hides the loading state, enables gestures, reads the real
     * duration and starts both the 1-second progress loop and the 3-second stall check.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 3053, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // After a seek finishes on a paused player, playback is restarted. Seeks issued from
        // onResume, applySeek and the seek bar therefore always resume playing.
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSeekComplete(MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 3085, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!VideoActivity.this.videoView.isPlaying()) {
                    VideoActivity.this.showLoading(false);
                    VideoActivity.this.videoView.start();
                    VideoActivity.logger.e("VideoActivity", "VideoActivity.onSeekComplete mVideo.start()");
                }
                VideoActivity.this.updatePauseIcon("onSeekComplete");
            }
        });
        showLoading(false);
        // The touch listener is attached only now, so gestures cannot seek before the duration is
        // known.
        findViewById(R.id.video_fl_container).setOnTouchListener(touchListener);
        // Adds the gesture guide overlay each time the player is prepared.
        showOperateGuide();
        updatePauseIcon("onPrepared");
        // When the last pause came from the network receiver or togglePlayback, message 3 starts
        // polling, and togglePlayback runs once the position moves off playPosition.
        if (pausedByNetwork) {
            messageHandler.sendEmptyMessage(3);
        }
        // The field is filled from the player here. Before this point showForwardHint, onPause and
        // onDestroy each try to read it themselves.
        duration = videoView.getDuration();
        timeTotal.setText(String.format("", formatTime(this.duration)));
        topTime.setText(formatTime(videoView.getDuration()));
        // Restarts the 5-second auto-hide, starts the 1-second UI refresh (message 2), and starts
        // the 3-second stall check.
        messageHandler.removeMessages(1);
        messageHandler.sendEmptyMessageDelayed(1, 5*1000);
        messageHandler.sendEmptyMessage(2);
        startProgressUpdates();
    }

    /**
     * Stops all handler work, resets the progress display to zero, and shows the extracted opening
     * frame if the background thread produced one. Then it may close the activity, depending on
     * the launch mode.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 3054, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.e("VideoActivity", "VideoActivity.onCompletion mp = [" + mp + "]");
        // Passing null removes every pending message and posted Runnable, including
        // progressRunnable, delayed tap actions and recommendation collapses.
        messageHandler.removeCallbacksAndMessages(null);
        stopped = true;
        showLoading(false);
        playbackCompleted = true;
        updatePlayIcon("onCompletion");
        messageHandler.removeMessages(2);
        timeCurrent.setText("00:00");
        topTimeCurrent.setText("00:00");
        seekBar.setProgress(0);
        // getFrame stays null if extraction failed or has not finished, in which case the last
        // video frame is left on screen.
        if (frameThread.getFrame() != null) {
            firstFrame.setImageBitmap(frameThread.getFrame());
            firstFrame.setVisibility(View.VISIBLE);
        }
        StatisticsLogger.logEvent("ANDROID_VIDEO_PLAY_COMPLETE", new String[]{"playType", this.playType, "url", this.videoUri.toString(), "", this.tid, "from", this.fromSource, "isError", String.valueOf(this.hasError)});
        // Game-calculator videos return result code 15 with the level id from buildResultIntent
        // before finishing.
        if (gameCalculatorVideo) {
            setResult(15, buildResultIntent());
            finish();
        }
        if (autoExit) {
            finish();
        }
    }

    /**
     * Logs watch time only for autoExit launches. The time is whole seconds between onStart and
     * onStop, together with the grade id and userType.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        this.stopTime = (int) (System.currentTimeMillis() / 1000);
        // For example, an onStart at second 1000 and an onStop at second 1125 log a playing time
        // of 125.
        int timespan = stopTime - startTime;
        if (autoExit) {
            try {
                int gradeId = ServiceProvider.getService(GradeStore.class).getGradeId();
                StatisticsLogger.logEvent("LIVE_INDEX_ABOUT_COURSE_VIDEO_PLAYINGTIME", new String[]{"playingtime", timespan + "", "gradeid", gradeId + "", "userType", userType});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the resume point, pauses the player, stops all handler work and logs how long playback
     * ran since the last onResume.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (videoView != null) {
            // If the player never reported a length, it is read again here so onDestroy can
            // compute a play ratio.
            if (duration <= 0) {
                this.duration = videoView.getDuration();
            }
            int currentTime = videoView.getCurrentPosition();
            // A zero position, for example before preparation, keeps the earlier playPosition
            // instead of resetting the resume point to the start.
            if (currentTime > 0) {
                playPosition = currentTime;
            }
            videoView.pause();
            // Clearing every message also cancels the stall check. Setting stopped keeps a
            // progressRunnable that is already executing from re-posting itself.
            if (progressRunnable != null) {
                messageHandler.removeCallbacksAndMessages(null);
                stopped = true;
            }
        }
        // The logged time is wall-clock milliseconds since the latest onResume.
        if (playStartTime > 0) {
            StatisticsLogger.logEvent("ANDROID_VIDEO_PLAY_TIME", new String[]{"times", "" + (System.currentTimeMillis() - playStartTime), "url", this.videoUri.toString(), "from", this.fromSource});
        }
    }

    /**
     * Wall-clock seconds, paired with stopTime in onStop.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        startTime = (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Resumes the VideoView, jumps back to the saved position and starts playback if it is not
     * already running. Errors from resume() are only printed.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        try {
            videoView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The seek completion listener set in onPrepared restarts a paused player. The stall check
        // is restarted here because onPause cleared all handler messages.
        if (playPosition > 0) {
            videoView.seekTo(playPosition);
            startProgressUpdates();
        }
        // Starting clears the network-pause and completion flags, so later message-2 updates are
        // not suppressed.
        if (!videoView.isPlaying()) {
            videoView.start();
            pausedByNetwork = false;
            playbackCompleted = false;
        }
        this.playStartTime = System.currentTimeMillis();
        // If the recommendation panel was open when the activity paused, its 5-second
        // auto-collapse is scheduled again, since onPause removed the pending one.
        if (recommendView.getVisibility() == View.VISIBLE) {
            messageHandler.removeMessages(4);
            messageHandler.sendEmptyMessageDelayed(4, 5000);
        }
    }

    /**
     * Handles player failures and is also called with a null player from onCreate. If another app
     * can play video/mp4 from this URI, the dialog offers it; otherwise a dialog explains the
     * failure. Every button closes this activity.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 3059, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        logger.e("VideoActivity", "VideoPlayActivity.onError what = [" + what + "]" + "extra = [" + extra + "]");
        showLoading(false);
        hasError = true;
        // Generic VIEW intent with the video URI and an mp4 type. resolveActivity returns null
        // when no installed app can handle it.
        Intent mintent = new Intent("android.intent.action.VIEW");
        mintent.setDataAndType(videoUri, "video/mp4");
        // The dialogs are not cancelable, so the user must choose a button, and every button path
        // calls finish().
        if (mintent.resolveActivity(this.getPackageManager()) != null) {
            new MDialog.Builder(this).title("")
                    .content("播放视频失败，是否尝试用您安装的其他播放器播放？")
                    .positiveText("")
                    .negativeText("")
                    .cancelable(false)
                    .onNegative(new MDialog.SingleButtonCallback() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(MDialog dialog, DialogAction button) {
                            if (PatchProxy.proxy(new Object[]{dialog, button}, this, changeQuickRedirect, false, 3087, new Class[]{MDialog.class, DialogAction.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            finish();
                        }
                    })
                    .onPositive(new MDialog.SingleButtonCallback() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(MDialog dialog, DialogAction button) {
                            if (PatchProxy.proxy(new Object[]{dialog, button}, this, changeQuickRedirect, false, 3086, new Class[]{MDialog.class, DialogAction.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            try {
                                startActivity(mintent);
                            } catch (Throwable t) {
                                t.printStackTrace();
                                DialogEvents.showToast("");
                            }
                            finish();
                        }
                    })
                    .show();
        } else {
            new MDialog.Builder(this).title("")
                    .content("可能是您的手机不支持该视频格式或者网络环境不佳")
                    .neutralText("")
                    .cancelable(false)
                    .onNeutral(new MDialog.SingleButtonCallback() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(MDialog dialog, DialogAction button) {
                            if (PatchProxy.proxy(new Object[]{dialog, button}, this, changeQuickRedirect, false, 3088, new Class[]{MDialog.class, DialogAction.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            finish();
                        }
                    })
                    .show();
        }
        // Returning true marks the error handled, so the MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    /**
     * Adds the gesture guide over the player inside the container layout. The first touch on the
     * guide removes it and consumes that touch.
     */
    private void showOperateGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final View guideView = View.inflate(this, R.layout.live_base_player_operate_guide, null);
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.contrainer);
        frameLayout.addView(guideView);
        guideView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 3089, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // The touched view is the guide itself. Removing it exposes the player, and the
                // call after it enables preference sync on the preference store.
                frameLayout.removeView(v);
                ServiceProvider.getService(PreferenceStore.class).setSyncEnabled(true);
                return true;
            }
        });
    }

    /**
     * 根据配置选择是否显示，配置链接打开的按钮
     */
    private void setupLinkButton() {
        // Runs during initViews, so the button's visibility is fixed for the life of the activity.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both conditions must hold. For any other srcType, or an empty linkUrl, the button keeps
        // its layout visibility and gets no listener.
        if (srcType == 6 && !TextUtils.isEmpty(linkUrl)) {
            ImageView btn = (ImageView) findViewById(R.id.video_link_button);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3090, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    LiveHelper.openUrl(VideoActivity.this, linkUrl);
                    StatisticsLogger.logSimpleEvent("ANDROID_VIDEO_PLAY_LINK_CLICK");
                }
            });
        }
    }

    /**
     * Stops the play-time recorder, logs play analysis when a stat key was supplied, reports
     * main-block launches, unregisters the network receiver and clears the handler.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Uses the same toString() key as start() in onCreate, and returns the elapsed play time
        // that is logged as duration below.
        long playTime = PlayTimeRecorder.getInstance().stop(toString());
        float playRatio;
        // Only intents built with a non-empty stat key carry INPUT_STAT_STRINGKEY, so other
        // launches log no analysis event.
        if (getIntent() != null && getIntent().hasExtra("INPUT_STAT_STRINGKEY")) {
            playType = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");

            if (duration <= 0) {
                this.duration = videoView.getDuration();
            }
            if (duration > 0) {
                // Ratio of the last saved position to the length, rounded to two decimals. For
                // example, 45000 / 120000 = 0.375, Math.round(37.5) = 38, logged as 0.38.
                playRatio = (float) playPosition / duration;
                playRatio = Math.round(playRatio * 100) / 100f;
                StatisticsLogger.logEvent("ANDROID_VIDEO_PLAY_ANALYSE",
                        new String[]{"playType", this.playType, "url", this.videoUri.toString(), "", this.tid, "from", this.fromSource, "isError", String.valueOf(this.hasError), "pos", String.valueOf(this.playPosition), "playRatio", String.valueOf(playRatio), "srcType", String.valueOf(srcType), "duration", "" + playTime, "type", "LIVE_REPLAY_ONLINE".equals(playType) ? "online" : "download"});
            } else {
                StatisticsLogger.logEvent("ANDROID_VIDEO_PLAY_ANALYSE",
                        new String[]{"playType", this.playType, "url", this.videoUri.toString(), "", this.tid, "from", this.fromSource, "isError", String.valueOf(this.hasError), "pos", String.valueOf(this.playPosition), "srcType", String.valueOf(srcType), "duration", "" + playTime, "type", "LIVE_REPLAY_ONLINE".equals(playType) ? "online" : "download"});
            }
        }
        if ("TYPE_MAIN_VIDEO_BLOCK".equals(inputType)) {
            com.baidu.homework.livecommon.event.LiveEventReporter.report("", fromSource, lastFrom, "", "", new String[]{});
        }
        // The receiver is unregistered only if registration created it, and the field is cleared
        // so this cannot run twice.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // stopped and the cleared queue together keep progressRunnable and any delayed tap action
        // from running after destruction.
        stopped = true;
        messageHandler.removeCallbacksAndMessages(null);
    }

    // ----------------------播放控制------------------
    boolean stopped = false;

    /**
     * Clears stopped and posts progressRunnable right away. Calling it while a run is already
     * queued adds a second queued run instead of replacing it.
     */
    void startProgressUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopped = false;
        messageHandler.postDelayed(progressRunnable, 0);
    }

    /**
     * Flips the control bar between visible and hidden. A single tap on the video calls this.
     */
    void toggleControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaController.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * Does nothing if the bar is already visible. Otherwise it shows the mask, title bar and
     * controls, refreshes progress, schedules the 5-second auto-hide and leaves full-screen mode.
     */
    void showControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaController.getVisibility() == View.VISIBLE) {
            return;
        }
        maskContainer.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        mediaController.setVisibility(View.VISIBLE);
        // The 5-second auto-hide is rescheduled every time the bar appears; removing message 1
        // first keeps earlier timers from hiding it sooner.
        messageHandler.sendEmptyMessage(2);
        messageHandler.removeMessages(1);
        messageHandler.sendEmptyMessageDelayed(1, 5*1000);
        LiveHelper.setFullScreen(this, false);
    }

    /**
     * Does nothing if the bar is already gone. Otherwise it hides the bar, title and mask, returns
     * to full screen and stops the 1-second progress loop, since nothing visible needs updating.
     */
    void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaController.getVisibility() == View.GONE) {
            return;
        }
        maskContainer.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        mediaController.setVisibility(View.GONE);
        LiveHelper.setFullScreen(this, true);
        // Progress updates stop while the bar is hidden; the drag gesture code writes the top
        // overlay directly.
        messageHandler.removeMessages(2);
    }

    /**
     * Pauses if the player is playing, otherwise starts it. Starting also clears the completion
     * and pause flags, restarts both progress loops, hides the controls and removes the completion
     * frame.
     */
    void togglePlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pause branch also sets stopped, so progressRunnable stops re-posting until playback
        // resumes.
        if (videoView.isPlaying()) {
            videoView.pause();
            stopped = true;
            pausedByNetwork = true;
            updatePlayIcon("doPauseResume");
        } else {
            // Hiding the controls here removes message 2; the sendEmptyMessage call a few lines
            // later restarts the progress loop anyway.
            videoView.start();
            hideControls();
            pausedByNetwork = false;
            playbackCompleted = false;
            startProgressUpdates();
            if (!messageHandler.hasMessages(2)) {
                messageHandler.sendEmptyMessage(2);
            }
            updatePauseIcon("doPauseResume");
            firstFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the icon from the player's real state. The from argument is only logged.
     */
    void updatePlayPauseIcon(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 3068, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pauseButton == null) {
            return;
        }
        if (videoView.isPlaying()) {
            logger.e("VideoActivity", "VideoActivity.updatePausePlay pause = [" + from + "]");
            pauseButton.setImageResource(R.drawable.ic_video_pause_btn);
        } else {
            logger.e("VideoActivity", "VideoActivity.updatePausePlay play = [" + from + "]");
            pauseButton.setImageResource(R.drawable.ic_video_play_btn);
        }
    }

    /**
     * Always shows the pause icon, for callers that know playback is running or about to start.
     * from is only logged.
     */
    void updatePauseIcon(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 3069, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pauseButton == null) {
            return;
        }
        logger.e("VideoActivity", "VideoActivity.updatePause pause = [" + from + "]");
        pauseButton.setImageResource(R.drawable.ic_video_pause_btn);
    }

    /**
     * Always shows the play icon, for callers that have just paused or completed. from is only
     * logged.
     */
    void updatePlayIcon(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 3070, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pauseButton == null) {
            return;
        }
        logger.e("VideoActivity", "VideoActivity.updateIconPlay play = [" + from + "]");
        pauseButton.setImageResource(R.drawable.ic_video_play_btn);
    }

    /**
     * Truncates milliseconds to whole seconds before formatting, so 65999 ms and 65000 ms show the
     * same text.
     */
    String formatTime(int timeMs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(timeMs)}, this, changeQuickRedirect, false, 3071, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int times = timeMs / 1000;
        return LiveHelper.formatSeconds(times);
    }

    /**
     * Refreshes the seek bar, buffer bar and both time labels from the live player, and shows the
     * recommendation panel at the 20-second mark and in the last 15 seconds. It does nothing while
     * seeking or after completion.
     */
    void updateProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoView != null && !seeking && !playbackCompleted) {
            // 获取播放的相对时间毫秒数
            int time = videoView.getCurrentPosition();
            // This local copy shadows the duration field and is read fresh from the player on
            // every call.
            int duration = videoView.getDuration();
            if (time > 0) {
                // 观看 20 秒时显示推荐课程浮层
                if (firstHintShown && time >= 20 * 1000 && goodsInfo != null) {
                    // Clearing the flag first means the 20-second hint appears once per activity,
                    // even if playback passes that point again after a seek.
                    firstHintShown = false;
                    expandRecommend();
                    messageHandler.sendEmptyMessageDelayed(4, 5000);
                }
                // 结束前 15 秒显示推荐课程浮层
                if (duration - time <= 15 * 1000 && goodsInfo != null) {
                    // Inside the final 15 seconds the hint fires once. For example, at 110000 ms
                    // of 120000 ms, 10000 ≤ 15000 expands the panel and clears endHintShown.
                    if (endHintShown) {
                        expandRecommend();
                        messageHandler.sendEmptyMessageDelayed(4, 5000);
                        endHintShown = false;
                    }
                } else {
                    // More than 15 seconds remain, so the end hint is re-armed for the next time
                    // playback enters the final window.
                    endHintShown = true;
                }
                if (seekBar != null) {
                    if (duration > 0) {
                        // 1000L forces long arithmetic so large positions cannot overflow int. For
                        // example, 300000 ms of 600000 ms gives 500.
                        int pos = (int) (1000L * time / duration);
                        seekBar.setProgress(pos);
                    }
                    int percent = videoView.getBufferPercentage();
                    // Buffer percentage 0 to 100 is multiplied by 10 to match the 1000-step bar,
                    // so 40% becomes 400.
                    seekBar.setSecondaryProgress(percent * 10);
                }

                if (timeCurrent != null) {
                    timeCurrent.setText(formatTime(time));
                }
                if (topTimeCurrent != null) {
                    topTimeCurrent.setText(formatTime(time));
                }
            } else {
                // A position of zero, for example before the first frame, resets the bar and both
                // labels.
                if (seekBar != null) {
                    seekBar.setProgress(0);
                }
                if (timeCurrent != null) {
                    timeCurrent.setText("00:00");
                }
                if (topTimeCurrent != null) {
                    topTimeCurrent.setText("00:00");
                }
            }
        }
    }

    /**
     * Same display arithmetic as updateProgress, but driven by the given values instead of the
     * player. onCreate uses it to show a resume point before preparation.
     */
    private void updateProgressUi(int playPosition, int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(playPosition), new Integer(duration)}, this, changeQuickRedirect, false, 3073, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (playPosition > 0) {
            if (seekBar != null) {
                if (duration > 0) {
                    int pos = (int) (1000L * playPosition / duration);
                    seekBar.setProgress(pos);
                }
                int percent = videoView.getBufferPercentage();
                seekBar.setSecondaryProgress(percent * 10);
            }

            if (timeCurrent != null) {
                timeCurrent.setText(formatTime(playPosition));
            }
            if (topTimeCurrent != null) {
                topTimeCurrent.setText(formatTime(playPosition));
            }
        } else {
            if (seekBar != null) {
                seekBar.setProgress(0);
            }
            if (timeCurrent != null) {
                timeCurrent.setText("00:00");
            }
            if (topTimeCurrent != null) {
                topTimeCurrent.setText("00:00");
            }
        }
    }

    /**
     * Info events are ignored, and false marks them unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Gesture state machine for the video area: a drag longer than touchSlop locks into volume or
     * seek mode until the next ACTION_DOWN, and touches that stay within slop count as taps. Taps
     * are counted and resolved 300 ms later, so one tap toggles the controls and two taps show
     * them and toggle playback.
     */
    private class LiveVideoTouchListener implements View.OnTouchListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 记录最近一次点击抬起的时间，用于判断延时任务是否仍有效
         */
        long downTime;
        /**
         * 点击次数，1为切换controller，2为显示controller并执行播放暂停
         */
        AtomicInteger pendingAction;

        /**
         * 延时分发点击，用于区分单击和双击
         */
        private int tapDelay;

        /**
         * The pending tap resolver. It is replaced on every tap, and the previous one is cancelled
         * first.
         */
        private Runnable delayedAction;

        /**
         * Starts with no pending taps, a 300 ms tap window and tapped set, so a touch counts as a
         * tap unless ACTION_UP finds it moved.
         */
        private LiveVideoTouchListener() {
            this.tapped = true;
            this.downTime = 0;
            this.pendingAction = new AtomicInteger(0);
            this.tapDelay = 300;
            this.delayedAction = null;
        }

        /**
         * Always returns true, so the container receives the whole gesture from ACTION_DOWN
         * through ACTION_UP.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 3091, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();
            switch (action) {
                // Records the touch origin, clears the gesture mode and takes the current player
                // position as the base for any drag seek.
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    startX = (int) x;
                    startY = (int) y;
                    gestureMode = 0;
                    if (videoView != null) {
                        currentPosition = videoView.getCurrentPosition();
                    }
                    break;
                // downX and downY are moved to the current point after each step, so the
                // differences here are per-event deltas, not totals from the start.
                case MotionEvent.ACTION_MOVE:
                    float xDiff = x - downX;
                    float yDiff = y - downY;
                    float absXDiff = Math.abs(xDiff);
                    float absYDiff = Math.abs(yDiff);
                    // When both axes pass the slop, the larger one wins: vertical locks volume
                    // mode and horizontal locks seek mode. If only one axis passes, that axis
                    // decides.
                    if (absXDiff > touchSlop && absYDiff > touchSlop) {
                        if (absXDiff < absYDiff) {
                            lockGestureMode(GESTURE_MODE_VOLUME_BRIGHTNESS);
                        } else {
                            lockGestureMode(GESTURE_MODE_VIDEO_CONTROL);
                        }
                    } else if (absXDiff < touchSlop && absYDiff > touchSlop) {
                        lockGestureMode(GESTURE_MODE_VOLUME_BRIGHTNESS);
                    } else if (absXDiff > touchSlop && absYDiff < touchSlop) {
                        lockGestureMode(GESTURE_MODE_VIDEO_CONTROL);
                    } else {
                        // Movements within slop on both axes are ignored, and downX and downY are
                        // not updated, so small deltas add up until one passes the slop.
                        break;
                    }
                    // The locked mode decides the action, not this event's direction. A drag that
                    // started vertical keeps changing volume even when it turns sideways.
                    if (gestureMode == GESTURE_MODE_VOLUME_BRIGHTNESS) {
                        if (yDiff > 0) {
                            // 降低音量
                            decreaseVolume(absYDiff);
                        } else if (yDiff < 0) {
                            // 增加音量
                            increaseVolume(absYDiff);
                        }
                    } else {
                        if (xDiff > 0) {
                            // 快进
                            showForwardHint(absXDiff);
                        } else if (xDiff < 0) {
                            // 快退
                            showRewindHint(absXDiff);
                        }
                    }
                    // 把上一个点记录下来
                    downX = x;
                    // The current point becomes the base for the next delta only after an action
                    // ran for this event.
                    downY = y;
                    break;
                // Cancel is handled like a release. Either way the seek is applied, or the tap
                // logic runs, when the finger leaves.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Travel from the original start point beyond slop marks a drag: tapped is
                    // cleared, any horizontal seek is applied, and the progress refresh and
                    // 5-second auto-hide are scheduled.
                    if (Math.abs(x - startX) > touchSlop || Math.abs(y - startY) > touchSlop) {
                        tapped = false;
                        if (gestureMode == GESTURE_MODE_VIDEO_CONTROL) {
                            applySeek();
                        }
                        messageHandler.sendEmptyMessageDelayed(1, 5*1000);
                        messageHandler.sendEmptyMessage(2);
                    }
                    // Only startX is reset here; startY keeps its value until the next ACTION_DOWN
                    // sets it again.
                    downX = downY = 0;
                    startX = 0;
                    // 单击切换操作栏，双击切换播放暂停
                    if (tapped) {
                        // upTime is captured by the Runnable. When a later tap rewrites downTime
                        // the values differ, so the older Runnable does nothing.
                        final long upTime = downTime = System.currentTimeMillis();
                        pendingAction.incrementAndGet();
                        // Only the newest tap's resolver stays queued. Two taps within 300 ms
                        // leave one Runnable seeing pendingAction 2.
                        cancelDelayedAction();
                        delayedAction = new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3093, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Resolves the tap count: 1 toggles the controls, 2 shows them and
                                // clicks the pause button through its debounced listener. Any
                                // other count is discarded, and the counter is reset.
                                if (upTime == downTime) {
                                    if (pendingAction.get() == 1) {
                                        toggleControls();
                                    } else if (pendingAction.get() == 2) {
                                        showControls();
                                        pauseButton.performClick();
                                    }
                                    // The reset happens inside the upTime check, so only the
                                    // newest resolver clears the count.
                                    pendingAction.set(0);
                                }
                            }
                        };
                        messageHandler.postDelayed(delayedAction, tapDelay);
                    }
                    // Re-armed for the next gesture, because tapped is only cleared by a drag.
                    tapped = true;
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Removes the queued tap resolver, if any, from the handler so a superseded tap count
         * cannot fire.
         */
        public void cancelDelayedAction() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3092, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (messageHandler != null) {
                messageHandler.removeCallbacks(delayedAction);
            }
        }

        /**
         * Gesture modes: NONE until a drag passes slop, then VIDEO_CONTROL for horizontal seeking
         * or VOLUME_BRIGHTNESS for vertical volume changes.
         */
        private static final int GESTURE_MODE_NONE = 0;

        private static final int GESTURE_MODE_VIDEO_CONTROL = 1;
        private static final int GESTURE_MODE_VOLUME_BRIGHTNESS = 2;
        /**
         * Set once per touch by lockGestureMode and reset to NONE on ACTION_DOWN.
         */
        private int gestureMode;

        /**
         * Previous point for per-event deltas, reset to 0 on release.
         */
        private float downX;
        private float downY;
        /**
         * Touch origin, used on release to decide between tap and drag.
         */
        private int startX;
        private int startY;

        /**
         * Cleared when a release finds the touch moved beyond slop, so no tap is counted for that
         * gesture.
         */
        private boolean tapped;

        /**
         * First lock wins: once the mode is not NONE, later calls in the same touch are ignored.
         */
        private void lockGestureMode(int gestureMode) {
            if (this.gestureMode == GESTURE_MODE_NONE) {
                this.gestureMode = gestureMode;
            }
        }
    }

    /**
     * Lowers the music stream volume by one step per touchSlop pixels of this move, clamped at 0,
     * and shows the system volume UI.
     */
    void decreaseVolume(float yDiff) {
        if (PatchProxy.proxy(new Object[]{new Float(yDiff)}, this, changeQuickRedirect, false, 3074, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Whole slop units of this delta. With a slop of 24 px, a 50 px move lowers the volume by
        // 2 steps; a 20 px move lowers it by none.
        int decVol = curVolume - (int) (yDiff / touchSlop);
        decVol = Math.max(decVol, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, decVol, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Raises the music stream volume by one step per touchSlop pixels of this move, clamped at the
     * stream maximum, and shows the system volume UI.
     */
    void increaseVolume(float yDiff) {
        if (PatchProxy.proxy(new Object[]{new Float(yDiff)}, this, changeQuickRedirect, false, 3075, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int incVol = curVolume + (int) (yDiff / touchSlop);
        // Clamps to the stream maximum; for example, current 14 plus 3 steps on a 15-step stream
        // sets 15.
        incVol = Math.min(incVol, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, incVol, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 最后一次快进快退生效的时间
     */
    long lastSeekTime = 0;

    /**
     * 快退
     */
    void showRewindHint(float xDiff) {
        // Moves the drag seek target back without seeking; applySeek seeks on release.
        if (PatchProxy.proxy(new Object[]{new Float(xDiff)}, this, changeQuickRedirect, false, 3076, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 如果视频可以获取长度，则可以知道当前时间，否则快进逻辑不可用
        if (videoView.getDuration() > 0) {
            // Seek previews only work when the player reports a length, so a zero or unknown
            // duration leaves the drag doing nothing.
            hideControls();
            // Each density-independent pixel of drag is one minute. For example, at density 3 a 6
            // px move gives 6 / 3 × 60000 = 120000 ms.
            int goffset = (int) (xDiff / density * 60000.0F);
            int currentPosInt = currentPosition;
            // Clamped at 0, so a long backward drag lands at the start.
            currentPosInt = Math.max(currentPosInt - goffset, 0);
            if (toast != null) {
                toast.cancel();
            }
            topTimeCurrent.setText(formatTime(currentPosInt));
            if (topProgressLayout.getVisibility() != View.VISIBLE) {
                topProgressLayout.setVisibility(View.VISIBLE);
                showLoading(false);
            }
            topProgressIcon.setImageResource(R.drawable.video_icon_back);
            currentPosition = currentPosInt;
        }
    }

    /**
     * Commits the drag seek target on release. It only acts when the duration is known and a hint
     * method made the top overlay visible, then seeks, starts playback and updates the bar and
     * labels.
     */
    void applySeek() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long duration = videoView.getDuration();
        VideoActivity.logger.e("VideoActivity", "VideoActivity.seekTo duration=" + duration);
        // Hiding the overlay here means a second call without a new drag does nothing.
        if (duration > 0 && topProgressLayout.getVisibility() != View.GONE) {
            topProgressLayout.setVisibility(View.GONE);
            // A target exactly at the end is pulled back 10 seconds, clamped at 0, so playback
            // restarts near the end instead of at the final frame. For example, 600000 becomes
            // 590000.
            if (currentPosition == duration) {
                currentPosition = currentPosition - 10 * 1000;
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
            }
            logger.e("VideoActivity", "VideoActivity.seekTo mCurrentPosition=" + currentPosition + ",isPlaying=" + videoView.isPlaying());
            firstFrame.setVisibility(View.GONE);
            // Seeking hides the completion frame first. If the player is paused, the seek
            // completion listener or the start() below resumes it.
            videoView.seekTo(currentPosition);
            if (!videoView.isPlaying()) {
                videoView.start();
            }
            lastSeekTime = System.currentTimeMillis();
            // Same 1000-step mapping as updateProgress, with long arithmetic: 300000 ms of 600000
            // ms gives 500.
            seekBar.setProgress((int) ((1000l * currentPosition) / duration));
            timeCurrent.setText(formatTime(currentPosition));
            topTimeCurrent.setText(formatTime(currentPosition));
            messageHandler.removeMessages(1);
            messageHandler.removeMessages(2);
            if (mediaController.getVisibility() == View.GONE) {
                mediaController.setVisibility(View.VISIBLE);
            }
            // If a pause had stopped the stall check, resuming by drag restarts it.
            if (stopped) {
                startProgressUpdates();
            }
        }
    }

    /**
     * 快进
     */
    void showForwardHint(float xDiff) {
        // Moves the drag seek target forward without seeking; applySeek seeks on release.
        if (PatchProxy.proxy(new Object[]{new Float(xDiff)}, this, changeQuickRedirect, false, 3078, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The length is read from the player here if onPrepared has not stored it yet.
        if (duration <= 0) {
            duration = this.videoView.getDuration();
        }
        // 如果视频可以获取长度，则可以知道当前时间，否则快进逻辑不可用
        if (duration > 0) {
            hideControls();
            if (toast != null) {
                toast.cancel();
            }
            if (topProgressLayout.getVisibility() != View.VISIBLE) {
                topProgressLayout.setVisibility(View.VISIBLE);
                showLoading(false);
            }
            topProgressIcon.setImageResource(R.drawable.video_icon_forward);
            // One minute per density-independent pixel of this move, as in showRewindHint.
            int goffset = (int) (xDiff / density * 60000.0F);
            int currentPosInt = currentPosition;
            // Clamped to the duration. Reaching the end is handled later, when applySeek pulls an
            // end-exact target back 10 seconds.
            currentPosInt = Math.min(currentPosInt + goffset, duration);
            topTimeCurrent.setText(formatTime(currentPosInt));
            currentPosition = currentPosInt;
        }
    }

    /**
     * Seek bar handling: dragging only computes a target, and releasing the thumb seeks, resumes
     * playback and restarts the UI loops.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Target position in milliseconds for the current seek-bar drag. It is reset to 0 after
        // each release.
        long newPosition = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3095, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Updates made by the code itself through setProgress are ignored here, so only the
            // user's drag sets the target.
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            long duration = VideoActivity.this.videoView.getDuration();
            logger.e("VideoActivity", "VideoActivity.onProgressChanged duration = [" + duration + "]" + ", progress = [" + progress + "]" + ", fromuser = [" + fromUser + "]");
            // Converts the 1000-step value to milliseconds; progress 500 of a 600000 ms video
            // gives 300000.
            newPosition = (duration * progress) / 1000L;
            // A drag to the very end is pulled back 10 seconds, clamped at 0, like applySeek.
            if (newPosition == duration) {
                newPosition = duration - 10000;
                if (newPosition < 0) {
                    newPosition = 0;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 3094, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            // Setting seeking stops updateProgress from moving the thumb under the finger, and the
            // queued refresh and auto-hide are removed below.
            seeking = true;
            // A press and release without moving reports no progress change, so the seek target
            // starts at the bar's current progress.
            newPosition = (VideoActivity.this.videoView.getDuration() * (long) seekBar.getProgress()) / 1000L;
            // Both the 1-second refresh and the 5-second auto-hide are removed so the controls
            // stay visible and still while dragging.
            messageHandler.removeMessages(2);
            messageHandler.removeMessages(1);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 3096, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            logger.e("VideoActivity", "VideoActivity.onStopTrackingTouch isPlaying = [" + VideoActivity.this.videoView.isPlaying() + "] ,newposition=" + newPosition);
            // Cleared before updateProgress is called below, so the refresh is not skipped.
            seeking = false;
            firstFrame.setVisibility(View.GONE);
            // If the player is paused, the seek completion listener set in onPrepared also
            // restarts it.
            videoView.seekTo((int) newPosition);
            if (!videoView.isPlaying()) {
                videoView.start();
            }
            if (timeCurrent != null) {
                timeCurrent.setText(formatTime((int) newPosition));
            }
            if (topTimeCurrent != null) {
                topTimeCurrent.setText(formatTime((int) newPosition));
            }
            // The target is cleared, so the next drag starts from the value onStartTrackingTouch
            // computes.
            newPosition = 0;
            // We're done seeking: command the presentation thread to continue
            // updating the UI.
            updateProgress();
            // Uses the player's real state instead of assuming playback, since start() may not
            // have taken effect yet.
            updatePlayPauseIcon("onStopTrackingTouch");
            // The auto-hide and 1-second refresh are scheduled again after the drag ends.
            messageHandler.sendEmptyMessageDelayed(1, 5*1000);
            messageHandler.sendEmptyMessage(2);
            // Restarts the stall check if a pause or completion had stopped it.
            if (stopped) {
                startProgressUpdates();
            }

        }
    };

    /**
     * Position from the previous stall check, compared with the current one to detect a frozen
     * playback.
     */
    int lastPosition = 0;

    /**
     * Runs every 3 seconds until stopped is set. An unchanged position while playing, or while
     * unprepared with no duration, shows the loading indicator; any other state hides it.
     */
    Runnable progressRunnable = new Runnable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3097, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (stopped) {
                return;
            }
            int curPosition = videoView.getCurrentPosition();
            // A nonzero position that has not moved in 3 seconds while the player claims to be
            // playing is treated as buffering.
            if (curPosition != 0 && lastPosition == curPosition && videoView.isPlaying()) {
                showLoading(true);
            } else if (duration == 0 && lastPosition == curPosition && !videoView.isPlaying()) {
                // Before onPrepared stores a duration, a paused player whose position has not
                // moved keeps the loading indicator up.
                showLoading(true);
            } else {
                showLoading(false);
            }
            lastPosition = curPosition;
            // stopped is checked again so a flag set elsewhere before this point ends the loop.
            if (!stopped) {
                messageHandler.postDelayed(progressRunnable, 3000);
            }
        }
    };

    /**
     * Switches the status layout between its loading state and hidden.
     */
    synchronized void showLoading(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3079, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isShow) {
            playerStatusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_LOADING);
        } else {
            playerStatusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_HIDE);
        }
    }

    /**
     * Result returned to the caller of a game-calculator video: it carries only the level id read
     * from the launch intent.
     */
    Intent buildResultIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3080, new Class[0], Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INPUT_GAME_CALCULATOR_LEVEL_ID", this.gameLevelId);
        return resultIntent;
    }

    /**
     * Background thread that decodes the frame at time 0 from the video URL. setVideoUrl must be
     * called before start(), and frame stays null until run() succeeds.
     */
    public static class FrameExtractThread extends Thread {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Written by the worker thread and read by getFrame on the main thread. It stays null if
         * extraction fails or has not finished.
         */
        private Bitmap frame;
        private String videoUrl;

        FrameExtractThread() {
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3108, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
            try {
                // From API 14, the overload with a headers map is used, which accepts network
                // URLs; older versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    metaRetriver.setDataSource(videoUrl, new HashMap<String, String>());
                } else {
                    metaRetriver.setDataSource(videoUrl);
                }
                // OPTION_CLOSEST asks for the frame nearest the exact timestamp 0 rather than the
                // nearest sync frame.
                frame = metaRetriver.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The retriever is released on both the success and the failure path, and errors
                // from release() are ignored.
                try {
                    metaRetriver.release();
                } catch (java.io.IOException ignored) {
                }
            }
        }

        /**
         * Returns null until run() has stored a frame, and stays null if extraction failed.
         */
        public Bitmap getFrame() {
            return frame;
        }

        /**
         * Must be called before start(), because run() reads this value once.
         */
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
