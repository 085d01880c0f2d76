/*
 * Full-screen video player screen built on VideoView. Static builders pack the URL and options
 * into an Intent, and onCreate reads them back, starts playback and wires the listeners. The media
 * callbacks then drive the loading spinner, the controls and the result codes. One Handler carries
 * three message kinds (hide controls, refresh progress, wait for motion after a pause) plus the
 * 3-second stall check, and completion, onPause and onDestroy clear it entirely. Seeks come either
 * from the swipe listener moving seekPosition or from the seek bar's own target, and both end in
 * videoView.seekTo.
 */
package com.baidu.homework.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.IntentHelper;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.PageDurationRecorder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;
import com.syronix.EFs.api.live.GradeStore;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.yayaxiezi.R;

import java.util.Formatter;
import java.util.Locale;

public class VideoPlayActivity extends YKBaseActivity
		implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	static final Logger2 logger = new Logger2("video-app", true);

	/**
	 * Packs every launch option into extras that onCreate reads back. The stat key is added only
	 * when non-empty, and onDestroy logs its play analysis only when that extra exists.
	 */
	public static Intent createIntentCustomStatKey(Context context, String videoUrl, String statKey, String tid, String from, String title,
												   String linkUrl, int sourceType, boolean needLandscape, boolean isAllow4g, boolean isAutoExitActivity) {
		// When PatchProxy reports isSupported, its result replaces this method; most methods below
		// open with the same guard.
		PatchProxyResult result = PatchProxy.proxy(new Object[] {context, videoUrl, statKey, tid, from, title, linkUrl, sourceType,
				new Byte(needLandscape ? (byte) 1 : (byte) 0), new Byte(isAllow4g ? (byte) 1 : (byte) 0), new Byte(isAutoExitActivity ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4194, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.putExtra("INPUT_URL", videoUrl);
		intent.putExtra("INPUT_NEED_LANDSCAPE", needLandscape);
		if (!TextUtils.isEmpty(statKey)) {
			intent.putExtra("INPUT_STAT_STRINGKEY", statKey);
		}
		intent.putExtra("INPUT_TID", tid);
		intent.putExtra("INPUT_FROM", from);
		intent.putExtra("INPUT_TITLE", title);
		intent.putExtra("INPUT_LINK_URL", linkUrl);
		intent.putExtra("INPUT_SRC_TYPE", sourceType);
		intent.putExtra("AUTO_EXIT", isAutoExitActivity);
		intent.putExtra("isAllow4g", isAllow4g);
		return intent;
	}

	/**
	 * Same as the 11-argument builder plus discover_log; onDestroy sends its extra report only
	 * when this value is 1.
	 */
	public static Intent createIntentCustomStatKey(Context context, String videoUrl, String statKey, String tid, String from, String title,
												   String linkUrl, int sourceType, boolean needLandscape, boolean isAllow4g, boolean isAutoExitActivity, int discoverLog) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {context, videoUrl, statKey, tid, from, title, linkUrl, sourceType,
				new Byte(needLandscape ? (byte) 1 : (byte) 0), new Byte(isAllow4g ? (byte) 1 : (byte) 0), new Byte(isAutoExitActivity ? (byte) 1 : (byte) 0), Integer.valueOf(discoverLog)},
				null, changeQuickRedirect, true, 4195, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		Intent intent = createIntentCustomStatKey(context, videoUrl, statKey, tid, from, title, linkUrl, sourceType, needLandscape, isAllow4g, isAutoExitActivity);
		intent.putExtra("discover_log", discoverLog);
		return intent;
	}

	/**
	 * The route's intent (PlayVideoServiceImpl): the landscape page, or the portrait one when isLand
	 * is false. The log info and the function ids ride along as extras of their route names.
	 */
	public static Intent createIntent(Context context, String videoUrl, String title, String logInfo, int funcId,
									  int customId, long courseId, int funcStatus, boolean isLand) {
		// isLand doubles as needLandscape. The stat key stays unset, so onDestroy logs no play
		// analysis for launches made here.
		Intent intent = createIntentCustomStatKey(context, videoUrl, null, null, null, title, null, 0, isLand, false, false);
		if (!isLand) {
			intent.setClass(context, VideoPlayPortraitActivity.class);
		}
		return intent.putExtra("syNloginfo", logInfo).putExtra("funcId", funcId).putExtra("customId", customId)
				.putExtra("courseId", courseId).putExtra("funcStatus", funcStatus);
	}

	/**
	 * Shorter launch path that leaves out title, link, source type, auto-exit and mobile-data
	 * permission. onCreate then falls back to source type 0 and to false for both flags.
	 */
	public static Intent createIntentLandCustomStatKey(Context context, String videoUrl, String statKey, String tid, String from, boolean needLandscape) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] {context, videoUrl, statKey, tid, from, new Byte(needLandscape ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4196, new Class[]{Context.class, String.class, String.class, String.class, String.class, Boolean.TYPE}, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.putExtra("INPUT_URL", videoUrl);
		intent.putExtra("INPUT_NEED_LANDSCAPE", needLandscape);
		if (!TextUtils.isEmpty(statKey)) {
			intent.putExtra("INPUT_STAT_STRINGKEY", statKey);
		}
		intent.putExtra("INPUT_TID", tid);
		intent.putExtra("INPUT_FROM", from);
		return intent;
	}

	String linkUrl;
	/**
	 * Whether playback may go on over a mobile network. The NetworkReceiver reads it, and its
	 * dialog callback can rewrite it.
	 */
	boolean allow4g;
	/**
	 * playType is the stat key from the launch. It, tid, from and userType only feed the analytics
	 * events.
	 */
	private String playType, tid, from, userType, title;
	/**
	 * Set when playback stops through the pause button, the network receiver, completion, onPause
	 * or onDestroy. progressRunnable stops rescheduling while it is true, and startProgressUpdates
	 * clears it.
	 */
	boolean paused;
	private boolean hasError;
	/**
	 * Saved in onPause when above 0 and restored from CURRENT_POS in onCreate; onResume seeks back
	 * to it, and onDestroy logs it.
	 */
	int currentPosition;//当前播放位置
	private BroadcastReceiver networkReceiver;
	private AudioManager audioManager;
	VideoView videoView;

	/**
	 * Set by togglePlayPause's pause branch as well as by the network receiver, and cleared on
	 * each start path. If it is still set when the player is prepared, message 3 is sent.
	 */
	boolean pausedByNetwork;
	/**
	 * seekRatio holds the screen width in px, so a swipe across the full width moves the seek
	 * position by 60 s.
	 */
	private float seekRatio, screenHeight;
	//UI
	private View loadingProgress;//转圈
	View controller;//下方控制bar
	ImageView pauseButton;//播放按钮
	SeekBar seekBar;//进度条
	TextView durationText, currentTime;//时长
	private View topProgressLayout;//顶部时长view
	TextView topTotalTime, topCurrentTime;//顶部时长
	private ImageView seekIcon;//顶部进度图标
	Toast seekToast;
	private View titleBar;
	private TextView titleName;
	private View maskContainer;
	boolean seeking;//正在拖动进度条
	int seekPosition;//记录调节时的位置
	StringBuilder formatBuilder;
	private Formatter formatter;
	/**
	 * Kept as a field so its own right button can dismiss it.
	 */
	DialogEvents exitDialog = new DialogEvents();
	private boolean autoExit = false;
	/**
	 * Echoed back in every result Intent through buildResultIntent.
	 */
	private long gameLevelId;
	/**
	 * Switches completion and exit over to the result-code flow.
	 */
	private boolean isGameCalculatorVideo;

	/**
	 * duration is the cached length in ms, 0 until onPrepared or a later lazy read. touchSlop is
	 * the scaled slop in px, used both as the gesture threshold and as the size of one volume
	 * step.
	 */
	int duration, touchSlop;
	private int sourceType;
	/**
	 * Set on completion; blocks progress refreshes and the repeat of message 2 until playback is
	 * started again.
	 */
	boolean completed;

	/**
	 * One handler for all timed UI work. It also runs the stall check and the touch listener's tap
	 * runnables, so clearing it with null stops those too.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (PatchProxy.proxy(new Object[] { msg }, this, changeQuickRedirect, false, 4233, new Class[] { Message.class }, Void.TYPE).isSupported) {
				return;
			}
			switch (msg.what) {
			case 1://隐藏controll
				hideControls();
				break;
			case 2://更新进度条
				updateProgress();
				if (!seeking &&
						controller.getVisibility() == View.VISIBLE &&
						videoView.isPlaying() && !completed) {
					// The one-second refresh loop ends once a drag starts, the bar is hidden,
					// playback stops or the video completes. showControls, togglePlayPause and the
					// release handlers restart it.
					sendEmptyMessageDelayed(2, 1000);
				}
				break;
			// Polls every 20 ms until the position moves away from the saved currentPosition, then
			// toggles play/pause once. removeMessages drops any copy queued in the meantime.
			case 3:
				if (videoView.getCurrentPosition() !=
						currentPosition) {
					togglePlayPause();
					removeMessages(3);
				} else {
					sendEmptyMessageDelayed(3, 20);
				}
				break;
			}
		}
	};

	/**
	 * Attached to the video container only in onPrepared, so swipes and taps do nothing before the
	 * player is ready.
	 */
	private View.OnTouchListener touchListener = new VideoAreaTouchListener(this);

	public void registerNetworkReceiver() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4199, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		networkReceiver = new NetworkReceiver();
		try {
			// Registered with no permission and no scheduler, so onReceive runs on the main
			// thread. A registration failure is only printed, and playback goes on.
			IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			this.registerReceiver(networkReceiver, filter, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 4198, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		// Without INPUT_URL there is nothing to play, so the screen closes before any view is set
		// up.
		if (getIntent() == null || !getIntent().hasExtra("INPUT_URL")) {
			finish();
			return;
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		seekRatio = ScreenUtil.getScreenWidth();
		screenHeight = ScreenUtil.getScreenHeight();
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		playType = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");
		tid = getIntent().getStringExtra("INPUT_TID");
		from = getIntent().getStringExtra("INPUT_FROM");
		title = getIntent().getStringExtra("INPUT_TITLE");
		linkUrl = getIntent().getStringExtra("INPUT_LINK_URL");
		sourceType = getIntent().getIntExtra("INPUT_SRC_TYPE", 0);
		isGameCalculatorVideo = getIntent().getBooleanExtra("INPUT_GAME_CALCULATOR_VIDEO_TYPE", false);
		gameLevelId = getIntent().getLongExtra("INPUT_GAME_CALCULATOR_LEVEL_ID", 0);
		autoExit = getIntent().getBooleanExtra("AUTO_EXIT", false);
		allow4g = getIntent().getBooleanExtra("isAllow4g", false);

		userType = getIntent().getStringExtra("userType");

		setContentView(R.layout.activity_video_play);

		// A saved position survives recreation and drives the progress labels, the seek and the
		// toast below.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("CURRENT_POS");
		}

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		String url = getIntent().getStringExtra("INPUT_URL");
		videoUri = Uri.parse(url);
		// Only sources whose URL starts with http get the network receiver.
		if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
			registerNetworkReceiver();
		}
		initViews();
		setSwapBackEnabled(false);

		logger.e("VideoPlayActivity", "VideoPlayActivity.onCreate uri = [" + videoUri + "]");
		try {
			videoView.setVideoURI(videoUri);
			videoView.requestFocus();
			videoView.setOnPreparedListener(this);
			videoView.setOnErrorListener(this);
			videoView.setOnCompletionListener(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				videoView.setOnInfoListener(this);
			}
		} catch (Throwable e) {
			// Any failure while attaching the source goes through the normal error dialog, with a
			// null player and zero codes.
			onError(null, 0, 0);
		}
		// duration is still 0 here, so this sets the time labels and the buffer bar but not the
		// progress thumb.
		if (currentPosition > 0) {
			updateProgressUi(currentPosition, duration);
		}
		if (!videoView.isPlaying()) {
			if (currentPosition > 0) {
				// When restoring, seek first and show the restored time in a toast after 1 s, then
				// start.
				videoView.seekTo(currentPosition);

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4245, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						showSeekToast(formatTime(currentPosition));
					}
				}, 1000);
			}
			videoView.start();
		}
		showPauseIcon("oncreate");
		setLoading(true);
		hideControls();
		// Page timer keyed by this instance's toString. onDestroy stops it with the same key to
		// get the page duration.
		PageDurationRecorder.getInstance().start(toString());
		StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_CREATE", new String[] {"playType", playType,
				"url", videoUri.toString(), "tid", tid, "from", from,
				"isError", String.valueOf(hasError)});
	}

	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4200, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		videoView = (VideoView) findViewById(R.id.videoview);
		loadingProgress = findViewById(R.id.video_loading_progress);
		titleBar = findViewById(R.id.video_titlebar);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
		int topMargin = LiveHelper.getStatusBarHeight(this);
		// Pushes the title bar below the status bar by the status bar's height.
		layoutParams.topMargin = topMargin;
		titleBar.requestLayout();
		titleName = (TextView) findViewById(R.id.video_titlebar_name);
		titleName.setText(TextUtils.isEmpty(title) ? "" : title);
		findViewById(R.id.video_titlebar_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 4248, new Class[] { View.class }, Void.TYPE).isSupported) {
					return;
				}
				exitPlayer();
			}
		});
		controller = findViewById(R.id.mediacontroller);
		seekBar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
		// The seek bar works in per-mille of the duration, so progress 500 is the halfway point.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		pauseButton = (ImageView) findViewById(R.id.pause);
		durationText = (TextView) findViewById(zyb.okhttp.R.id.time);
		currentTime = (TextView) findViewById(R.id.time_current);
		topTotalTime = (TextView) findViewById(R.id.top_time);
		topProgressLayout = findViewById(R.id.video_top_progress_layout);
		topCurrentTime = (TextView) findViewById(R.id.top_time_current);
		seekIcon = (ImageView) findViewById(R.id.video_top_progress_icon);


		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());


		pauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 4249, new Class[] { View.class }, Void.TYPE).isSupported) {
					return;
				}
				doDelayClick(new ResultCallback() {
					@Override
					public void callback(Object data) {
						if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 4250, new Class[] { Object.class }, Void.TYPE).isSupported) {
							return;
						}
						togglePlayPause();
					}
				});
			}
		});

		// Returns true for every touch, so the control bar consumes its own touches.
		controller.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});

		setupLinkButton();

		maskContainer = findViewById(R.id.mask_container);
	}

	//视频地址
	private Uri videoUri;

	/**
	 * The player is ready: the spinner goes, gestures are enabled, the guide is shown once, and
	 * the duration is cached for the labels and the seek math.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		if (PatchProxy.proxy(new Object[] { mp }, this, changeQuickRedirect, false, 4201, new Class[] { MediaPlayer.class }, Void.TYPE).isSupported) {
			return;
		}
		// After any seek, playback restarts if it has stopped, and the spinner is cleared.
		mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mediaPlayer) {
				if (PatchProxy.proxy(new Object[] { mediaPlayer }, this, changeQuickRedirect, false, 4251, new Class[] { MediaPlayer.class }, Void.TYPE).isSupported) {
					return;
				}
				if (!videoView.isPlaying()) {
					setLoading(false);
					videoView.start();
					logger.e("VideoPlayActivity", "VideoPlayActivity.onSeekComplete mVideo.start()");
				}
				showPauseIcon("onSeekComplete");
			}
		});
		setLoading(false);
		findViewById(R.id.video_fl_container).setOnTouchListener(touchListener);
		showGuideIfNeeded();
		showPauseIcon("onPrepared");

		// A pause made before preparation (by the user or the network) resumes through message 3
		// once the position moves.
		if (pausedByNetwork) {
			handler.sendEmptyMessage(3);
		}
		durationText.setText(formatTime((duration = videoView.getDuration())));
		topTotalTime.setText(formatTime(videoView.getDuration()));
		// The controls auto-hide in 5 s, and the progress loop and stall check start now.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 5000);
		handler.sendEmptyMessage(2);
		startProgressUpdates();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (PatchProxy.proxy(new Object[] { mp }, this, changeQuickRedirect, false, 4202, new Class[] { MediaPlayer.class }, Void.TYPE).isSupported) {
			return;
		}
		logger.e("VideoPlayActivity", "VideoPlayActivity.onCompletion mp = [" + mp + "]");
		// Clearing with null removes every pending message and runnable, including the stall check
		// and any pending tap. The UI is then reset to zero, not to the end.
		handler.removeCallbacksAndMessages(null);
		paused = true;
		setLoading(false);
		completed = true;
		showPlayIcon("onCompletion");
		handler.removeMessages(2);
		currentTime.setText("00:00");
		topCurrentTime.setText("00:00");
		seekBar.setProgress(0);
		StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_COMPLETE", new String[] {"playType", playType,
				"url", videoUri.toString(), "tid", tid, "from", from,
				"isError", String.valueOf(hasError)});

		// Game videos return result code 15 with the level id, and auto-exit launches close too,
		// so either flag ends the screen here.
		if (isGameCalculatorVideo) {
			setResult(15, buildResultIntent());
			finish();
		}

		if (autoExit) {
			finish();
		}
	}

	@Override
	public void onStop() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4203, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onStop();
		// Whole seconds since onStart, logged with grade and user type only for auto-exit
		// launches.
		stopTime = (int) (System.currentTimeMillis() / 1000L);
		int playingTime = stopTime - startTime;

		if (autoExit) {
			int gradeId = ServiceProvider.getService(GradeStore.class).getGradeId();
			StatisticsLogger.logEventWithParams("LIVE_INDEX_ABOUT_COURSE_VIDEO_PLAYINGTIME", new String[] {"playingtime", "" + playingTime, "gradeid", "" + gradeId, "userType", userType});
		}
	}

	@Override
	public void onPause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4204, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onPause();

		// Saves the length and position before pausing. A position of 0 leaves the saved one
		// unchanged.
		if (videoView != null) {
			duration = duration > 0 ? duration : videoView.getDuration();

			int pos = videoView.getCurrentPosition();
			if (pos > 0) {
				currentPosition = pos;
			}

			videoView.pause();
			if (progressRunnable != null) {
				// Also drops the stall check, any pending tap and the hide and progress messages;
				// setting paused keeps the stall check from arming again.
				handler.removeCallbacksAndMessages(null);
				paused = true;
			}
		}

		// resumeTime starts at -1, so the watch-time event is logged only after an onResume has
		// run.
		if (resumeTime > 0) {
			StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_TIME", new String[] {"times", (System.currentTimeMillis() - resumeTime) + "",
					"url", videoUri.toString(), "from", from});
		}
	}

	/**
	 * 计算时间
	 */
	private int startTime = 0;
	private int stopTime = 0;

	@Override
	public void onStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4205, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onStart();
		startTime = (int) (System.currentTimeMillis() / 1000L);
	}

	/**
	 * -1 until the first onResume, then the ms timestamp of the latest resume.
	 */
	long resumeTime = -1;


	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4206, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onResume();

		try {
			videoView.resume();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns to the saved position and restarts the stall check. If the player is not
		// playing, it is started and the network-pause and completion flags are cleared.
		if (currentPosition > 0) {
			videoView.seekTo(currentPosition);
			startProgressUpdates();
		}

		if (!videoView.isPlaying()) {
			videoView.start();
			pausedByNetwork = false;
			completed = false;
		}

		resumeTime = System.currentTimeMillis();
	}


	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { mp, what, extra }, this, changeQuickRedirect, false, 4207, new Class[] { MediaPlayer.class, Integer.TYPE, Integer.TYPE }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// Every dialog button ends in finish(). Returning true marks the error as handled, so
		// MediaPlayer does not go on to call onCompletion.
		logger.e("VideoPlayActivity", "VideoPlayActivity.onError what = [" + what + "]extra = [" + extra + "]");
		setLoading(false);
		hasError = true;
		//视频播放报错，引导用户到外部播放器尝试
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(videoUri, "video/mp4");
		final DialogEvents dialogEvents = new DialogEvents();

		// resolveActivity picks the dialog: two buttons when some app can open the URI as
		// video/mp4, and a single button otherwise.
		if (intent.resolveActivity(getPackageManager()) != null) {
			dialogEvents.showDialog(VideoPlayActivity.this,
					"\u64ad\u653e\u5931\u8d25", "取消", "尝试",
					new DialogEvents.DialogClickListener() {

						@Override
						public void OnLeftButtonClick() {
							if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4252, new Class[0], Void.TYPE).isSupported) {
								return;
							}
							finish();
						}

						@Override
						public void OnRightButtonClick() {
							if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4253, new Class[0], Void.TYPE).isSupported) {
								return;
							}
							// If the external launch throws, a toast is shown and the screen still
							// closes.
							try {
								startActivity(intent);
							} catch (Throwable t) {
								t.printStackTrace();
								DialogEvents.showToast("\u7cfb\u7edf\u64ad\u653e\u5668\u8c03\u8d77\u5931\u8d25\uff01");
							}
							finish();
						}
					},
					"播放视频失败，是否尝试用您安装的其他播放器播放？",
					false, false, null);
		} else {
			dialogEvents.showDialog(VideoPlayActivity.this,
					"\u64ad\u653e\u5931\u8d25", "我知道了", null,
					new DialogEvents.DialogClickListener() {

						@Override
						public void OnLeftButtonClick() {
							if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4254, new Class[0], Void.TYPE).isSupported) {
								return;
							}
							finish();
						}

						@Override
						public void OnRightButtonClick() {
							if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4255, new Class[0], Void.TYPE).isSupported) {
								return;
							}
							finish();
						}
					},
					"可能是您的手机不支持该视频格式或者网络环境不佳",
					false, false, null);
		}
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Info events are ignored and reported as unhandled.
		return false;
	}

	private void showGuideIfNeeded() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4208, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Shown once per install of the preference. Touching the overlay removes it and sets the
		// flag, so later prepares skip it.
		if (!LivePreferenceUtils.getBoolean(LiveCommonPreference.VIDEO_PLAY_GUIDE)) {
			final View view = View.inflate(this, com.dradenor.ai.R.layout.live_base_player_operate_guide, null);
			final FrameLayout container = (FrameLayout) findViewById(R.id.contrainer);
			container.addView(view);
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view1, MotionEvent motionEvent) {
					PatchProxyResult result = PatchProxy.proxy(new Object[] { view1, motionEvent }, this, changeQuickRedirect, false, 4234, new Class[] { View.class, MotionEvent.class }, Boolean.TYPE);
					if (result.isSupported) {
						return ((Boolean) result.result).booleanValue();
					}
					container.removeView(view1);
					LivePreferenceUtils.setBoolean(LiveCommonPreference.VIDEO_PLAY_GUIDE, true);
					return true;
				}
			});

		}
	}

	private void setupLinkButton() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4209, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The link button appears only for source type 6 with a non-empty link URL. A click opens
		// the link in a web screen and logs the event.
		if (sourceType == 6
				&& !TextUtils.isEmpty(linkUrl)) {
			ImageView linkButton = (ImageView) findViewById(R.id.video_link_button);
			linkButton.setVisibility(View.VISIBLE);
			linkButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 4235, new Class[] { View.class }, Void.TYPE).isSupported) {
						return;
					}
					VideoPlayActivity.this.startActivity(IntentHelper.createWebIntent(VideoPlayActivity.this, linkUrl));
					StatisticsLogger.logEvent("ANDROID_VIDEO_PLAY_LINK_CLICK");
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4210, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onDestroy();
		// This local duration is the page time from PageDurationRecorder, and it is what the
		// "duration" key logs; this.duration is the video length.
		long duration = PageDurationRecorder.getInstance().stop(toString());
		if (getIntent() != null &&
				getIntent().hasExtra("INPUT_STAT_STRINGKEY")) {
			playType = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");
			this.duration = this.duration > 0 ? this.duration : videoView.getDuration();
			if (this.duration > 0) {
				// Rounded to two decimals: position 45000 of 120000 gives 37.5, which rounds to 38
				// and is logged as 0.38.
				float playRatio = (float) (Math.round(((float) currentPosition / (float) this.duration) * 100)) / 100;
				StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_ANALYSE", new String[] {"playType", playType,
						"url", videoUri.toString(), "tid", tid, "from", from,
						"isError", String.valueOf(hasError),
						"pos", String.valueOf(currentPosition),
						"playRatio", String.valueOf(playRatio),
						"srcType", String.valueOf(sourceType),
						"duration", "" + duration,
						"type", "LIVE_REPLAY_ONLINE".equals(playType) ? "online" : "download"});
			} else {
				// Without a known length, the ratio is left out.
				StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_ANALYSE", new String[] {"playType", playType,
						"url", videoUri.toString(), "tid", tid, "from", from,
						"isError", String.valueOf(hasError),
						"pos", String.valueOf(currentPosition),
						"srcType", String.valueOf(sourceType),
						"duration", "" + duration,
						"type", "LIVE_REPLAY_ONLINE".equals(playType) ? "online" : "download"});
			}
		}

		if (getIntent() != null &&
				getIntent().getIntExtra("discover_log", 0) == 1) {
			// Played seconds come from the last saved position, cut to whole seconds, so 95400 ms
			// gives 95.
			EventReporter.report("YK_N346_7_7", from, "", "", "N1",
					new String[]{"duration", String.valueOf(currentPosition / 1000), "tid",
							tid + "", "videoUrl", String.valueOf(videoUri.toString())});
		}

		// The receiver exists only for http sources and is unregistered once.
		if (networkReceiver != null) {
			this.unregisterReceiver(networkReceiver);
			this.networkReceiver = null;
		}
		paused = true;
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBackPressed() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4229, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		exitPlayer();
	}

	/**
	 * True while more than 10 whole seconds remain; a length of -1 counts as remaining and 0 as
	 * none. For example, 120000 − 109500 = 10500 ms gives 10, so the result is false.
	 */
	private boolean hasRemainingTime() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4232, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		final long MIN_REMAIN_TIME = 10;
		long duration = videoView.getDuration();
		long currentPosition = videoView.getCurrentPosition();
		if (duration == -1) {
			return true;
		} else if (duration == 0) {
			return false;
		}
		long remainingTime = (duration - currentPosition)/ DateUtils.SECOND_IN_MILLIS;
		return remainingTime > MIN_REMAIN_TIME;
	}

	void exitPlayer() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4230, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Non-game videos just close. Game videos with time left ask first: the left button
		// returns result 0, and the right one only dismisses the dialog. With 10 s or less left,
		// result 15 is returned unless the length is -1.
		if (isGameCalculatorVideo) {
			boolean hasRemainingTime = hasRemainingTime();
			if (hasRemainingTime) {
				this.exitDialog.showDialog(this, "",
						getString(R.string.game_video_hint_dialog_cancel),
						getString(R.string.game_video_hint_dialog_ok),
						new DialogEvents.DialogClickListener() {
							@Override
							public void OnLeftButtonClick() {
								if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4243, new Class[0], Void.TYPE).isSupported) {
									return;
								}
								setResult(0, buildResultIntent());
								finish();
							}

							@Override
							public void OnRightButtonClick() {
								if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4244, new Class[0], Void.TYPE).isSupported) {
									return;
								}
								if (exitDialog != null)
									exitDialog.dismissDialog();
							}
						},
						getString(R.string.game_video_hint_dialog_title));

			} else {
				setResult(videoView.getDuration() != -1 ?
						15 :
						0, buildResultIntent());
				finish();
			}
		} else {
			finish();
		}

	}

	/**
	 * Result data for every result code: only the level id taken from the launch extras.
	 */
	Intent buildResultIntent() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4231, new Class[0], Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		Intent intent = new Intent();
		intent.putExtra("INPUT_GAME_CALCULATOR_LEVEL_ID", gameLevelId);
		return intent;
	}
	//每3秒检测一次播放位置，卡住时显示加载状态
	Runnable progressRunnable = new Runnable() {

		// Stall check every 3 s. The spinner is shown if a playing video's nonzero position has
		// not moved since the last sample, or if an unmeasured video (duration 0) sits still and
		// is not playing; otherwise it is hidden.
		@Override
		public void run() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4242, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			if (paused) {
				return;
			}
			int nowPosition = videoView.getCurrentPosition();

			if (nowPosition != 0 && lastPosition == nowPosition && videoView.isPlaying()) {
				setLoading(true);
			} else if (duration == 0 && lastPosition == nowPosition && !videoView.isPlaying()) {
				setLoading(true);
			} else {
				setLoading(false);
			}

			// The sample is kept for the next run, and rescheduling stops once paused is set.
			lastPosition = nowPosition;
			if (!paused)

				handler.postDelayed(progressRunnable, 3 * 1000);
		}
	};
	//开始进度更新
	void startProgressUpdates() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4211, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		paused = false;
		// Removing before posting keeps a single stall-check chain even when this is called
		// repeatedly.
		handler.removeCallbacks(progressRunnable);
		handler.postDelayed(progressRunnable, 0);
	}

	//切换控制面板
	void toggleControls() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4212, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (controller.getVisibility() == View.VISIBLE) {
			hideControls();
		} else {
			showControls();
		}
	}

	//显示面板
	void showControls() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4213, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// An already visible bar keeps its current hide timer. Otherwise the mask, title bar and
		// controller are shown, the progress loop restarts, the bar hides again in 5 s, and full
		// screen is left.
		if (controller.getVisibility() == View.VISIBLE) {
			return;
		}
		maskContainer.setVisibility(View.VISIBLE);
		titleBar.setVisibility(View.VISIBLE);
		controller.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(2);
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 5000);
		LiveHelper.setFullScreen(this, false);
	}

	//隐藏播放控制栏
	void hideControls() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4214, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Only a visible bar does work here. Removing message 2 ends the progress loop while the
		// bar is hidden.
		if (controller.getVisibility() == View.GONE) {
			return;
		}
		maskContainer.setVisibility(View.GONE);
		titleBar.setVisibility(View.GONE);
		controller.setVisibility(View.GONE);
		LiveHelper.setFullScreen(this, true);
		handler.removeMessages(2);
	}

	//暂停&播放动作
	void togglePlayPause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4215, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A user pause also sets pausedByNetwork, so a later onPrepared sends message 3. Starting
		// hides the controls, clears the flags and restarts the stall check.
		if (videoView.isPlaying()) {
			videoView.pause();
			paused = true;
			pausedByNetwork = true;
			showPlayIcon("doPauseResume");
		} else {
			videoView.start();
			hideControls();
			pausedByNetwork = false;
			completed = false;
			startProgressUpdates();

			// hasMessages avoids a second progress loop when one is already queued.
			if (!handler.hasMessages(2)) {
				handler.sendEmptyMessage(2);
			}
			showPauseIcon("doPauseResume");
		}
	}

	void updatePlayState(String msg) {
		if (PatchProxy.proxy(new Object[] { msg }, this, changeQuickRedirect, false, 4216, new Class[] { String.class }, Void.TYPE).isSupported) {
			return;
		}
		if (pauseButton == null) {
			return;
		}
		// The icon follows the player's real state rather than a flag: the pause image while
		// playing, the play image otherwise.
		if (videoView.isPlaying()) {
			logger.e("VideoPlayActivity", "VideoPlayActivity.updatePausePlay pause = [" + msg + "]");
			pauseButton.setImageResource(R.drawable.video_pause_btn);
		} else {
			logger.e("VideoPlayActivity", "VideoPlayActivity.updatePausePlay play = [" + msg + "]");
			pauseButton.setImageResource(R.drawable.video_play_btn);
		}
	}

	void showPauseIcon(String msg) {
		if (PatchProxy.proxy(new Object[] { msg }, this, changeQuickRedirect, false, 4217, new Class[] { String.class }, Void.TYPE).isSupported) {
			return;
		}
		if (pauseButton == null) {
			return;
		}
		logger.e("VideoPlayActivity", "VideoPlayActivity.updatePause pause = [" + msg + "]");
		pauseButton.setImageResource(R.drawable.video_pause_btn);
	}

	void showPlayIcon(String msg) {
		if (PatchProxy.proxy(new Object[] { msg }, this, changeQuickRedirect, false, 4218, new Class[] { String.class }, Void.TYPE).isSupported) {
			return;
		}
		if (pauseButton == null) {
			return;
		}
		logger.e("VideoPlayActivity", "VideoPlayActivity.updateIconPlay play = [" + msg + "]");
		pauseButton.setImageResource(R.drawable.video_play_btn);
	}

	//格式化
	String formatTime(int ms) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { ms }, this, changeQuickRedirect, false, 4219, new Class[] { Integer.TYPE }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Milliseconds are cut to whole seconds first, so 65999 ms is passed as 65.
		return LiveHelper.formatSeconds(ms / 1000);
	}

	//更新进度条
	void updateProgress() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4220, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Skipped during a seek-bar drag and after completion, so the bar keeps the dragged or
		// zeroed position.
		if (videoView == null || seeking || completed) {
			return;
		}

		int position = videoView.getCurrentPosition();
		int duration = videoView.getDuration();

		if (position > 0) {
			if (seekBar != null) {
				if (duration > 0) {
					// Long math avoids int overflow: 50 min is 3,000,000 ms, and times 1000 that
					// exceeds the int range.
					seekBar.setProgress((int) (1000L * position / duration));
				}
				int percent = videoView.getBufferPercentage();
				// A buffer percent of 0–100 is scaled to the bar's 0–1000.
				seekBar.setSecondaryProgress(percent * 10);
			}

			if (currentTime != null)
				currentTime.setText(formatTime(position));
			if (topCurrentTime != null)
				topCurrentTime.setText(formatTime(position));

		} else {
			if (seekBar != null) seekBar.setProgress(0);
			if (currentTime != null)
				currentTime.setText("00:00");
			if (topCurrentTime != null)
				topCurrentTime.setText("00:00");
		}
	}

	private void updateProgressUi(int position, int duration) {

		if (PatchProxy.proxy(new Object[] { Integer.valueOf(position), Integer.valueOf(duration) }, this, changeQuickRedirect, false, 4221, new Class[] { Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		// Same rendering as updateProgress but from the given values and without the seeking or
		// completed checks. A duration of 0 leaves the thumb where it is.
		if (position > 0) {
			if (seekBar != null) {
				if (duration > 0) {
					seekBar.setProgress((int) (1000L * position / duration));
				}
				int percent = videoView.getBufferPercentage();
				seekBar.setSecondaryProgress(percent * 10);
			}

			if (currentTime != null)
				currentTime.setText(formatTime(position));
			if (topCurrentTime != null)
				topCurrentTime.setText(formatTime(position));

		} else {
			if (seekBar != null) seekBar.setProgress(0);
			if (currentTime != null)
				currentTime.setText("00:00");
			if (topCurrentTime != null)
				topCurrentTime.setText("00:00");
		}
	}

	//减少音量
	void decreaseVolume(float delta) {
		if (PatchProxy.proxy(new Object[] { Float.valueOf(delta) }, this, changeQuickRedirect, false, 4222, new Class[] { Float.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int index = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Each touchSlop of vertical travel is one volume step. With a slop of 24, a 50 px move
		// lowers the volume by 2, clamped at 0.
		index -= (int) (delta / touchSlop);
		index = Math.max(index, 0);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_SHOW_UI);
	}

	//增加音量
	void increaseVolume(float delta) {
		if (PatchProxy.proxy(new Object[] { Float.valueOf(delta) }, this, changeQuickRedirect, false, 4223, new Class[] { Float.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int index = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Raised the same way and clamped at the stream maximum.
		index += (int) (delta / touchSlop);
		index = Math.min(index, max);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_SHOW_UI);
	}

	//在显示的区域内视频快进
	void seekForward(float delta) {
		if (PatchProxy.proxy(new Object[] { Float.valueOf(delta) }, this, changeQuickRedirect, false, 4227, new Class[] { Float.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		// Only moves the pending seekPosition and the top time label; nothing plays from it until
		// applySeek on release.
		duration = duration > 0 ? duration : videoView.getDuration();

		if (duration > 0) {
			hideControls();
			if (seekToast != null)
				seekToast.cancel();
			if (topProgressLayout.getVisibility() !=
					View.VISIBLE) {
				topProgressLayout.setVisibility(View.VISIBLE);

				setLoading(false);
			}

			seekIcon.setImageResource(R.drawable.video_icon_forward);
			// Full screen width equals 60 s. On a 1080 px screen, a 54 px move adds 3000 ms,
			// capped at the duration.
			int seekto = (int) (delta / seekRatio * 60000);
			seekto = Math.min(seekPosition + seekto, (int) duration); //not exceed duration

			topCurrentTime.setText(formatTime(seekto));
			seekPosition = seekto;
		}
	}

	//视频后退
	void seekBackward(float delta) {
		if (PatchProxy.proxy(new Object[] { Float.valueOf(delta) }, this, changeQuickRedirect, false, 4224, new Class[] { Float.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		// Reads the length from the player each time rather than from the cached field, and clamps
		// the target at 0.
		if (videoView.getDuration() > 0) {
			hideControls();
			int seekto = (int) (delta / seekRatio * 60000);
			seekto = Math.max(seekPosition - seekto, 0);
			if (seekToast != null)
				seekToast.cancel();
			topCurrentTime.setText(formatTime(seekto));
			if (topProgressLayout.getVisibility() !=
					View.VISIBLE) {
				topProgressLayout.setVisibility(View.VISIBLE);
				setLoading(false);
			}
			seekIcon.setImageResource(R.drawable.video_icon_back);
			seekPosition = seekto;
		}
	}

	long lastSeekTime = 0;

	void applySeek() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4225, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		long duration = videoView.getDuration();
		logger.e("VideoPlayActivity", "VideoPlayActivity.seekTo duration=" + duration);
		// Runs only while the top progress overlay is still showing, which a swipe seek turns on.
		// It hides the overlay and seeks.
		if (duration > 0 && topProgressLayout.getVisibility() !=
				View.GONE) {
			topProgressLayout.setVisibility(View.GONE);
			//跳到终点时回退10秒
			if (seekPosition == duration) {
				// For example, seekPosition 120000 of a 120000 ms video becomes 110000, and a 6000
				// ms video goes to 0.
				seekPosition -= 10000;
				if (seekPosition < 0) {
					seekPosition = 0;
				}
			}
			logger.e("VideoPlayActivity", "VideoPlayActivity.seekTo mCurrentPosition=" + seekPosition + ","
					+ "isPlaying=" + videoView.isPlaying());
			videoView.seekTo(seekPosition);

			if (!videoView.isPlaying()) {
				videoView.start();
			}
			lastSeekTime = System.currentTimeMillis();
			seekBar.setProgress((int) (1000L * seekPosition / duration));
			currentTime.setText(formatTime(seekPosition));
			topCurrentTime.setText(formatTime(seekPosition));
			// The touch listener queues messages 1 and 2 again right after this call returns.
			handler.removeMessages(1);
			handler.removeMessages(2);
			if (controller.getVisibility() == View.GONE) {
				// The controller is made visible directly, without the mask and title bar that
				// showControls adds.
				controller.setVisibility(View.VISIBLE);
			}
			if (paused) {
				startProgressUpdates();
			}
		}
	}

	void showSeekToast(String text) {
		if (PatchProxy.proxy(new Object[] { text }, this, changeQuickRedirect, false, 4226, new Class[] { String.class }, Void.TYPE).isSupported) {
			return;
		}
		// Builds a centered custom toast and keeps it in seekToast so swipe seeks can cancel it.
		final View view = LayoutInflater.from(this).inflate(R.layout.video_seekto_toast_layout, null);
		TextView textView = (TextView) view.findViewById(com.dradenor.ai.R.id.textView);
		textView.setText(text);
		seekToast = new Toast(this);
		seekToast.setGravity(Gravity.CENTER, 0, 0);
		seekToast.setDuration(Toast.LENGTH_SHORT);
		seekToast.setView(view);
		seekToast.show();
	}

	/**
	 * Drag handling for the bar: refreshes stop while dragging, and the seek happens once, on
	 * release.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		// Target in ms: the position at the touch, then worked out during the drag, and applied on
		// release.
		long targetPosition = 0;

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			if (PatchProxy.proxy(new Object[] { seekBar }, this, changeQuickRedirect, false, 4239, new Class[] { SeekBar.class }, Void.TYPE).isSupported) {
				return;
			}
			// seeking blocks updateProgress, so the refresh loop cannot move the thumb in
			// mid-drag.
			seeking = true;
			targetPosition = videoView.getCurrentPosition();
			handler.removeMessages(2);
			handler.removeMessages(1);
		}

		/**
		 *
		 * @param seekBar
		 * @param progress duration的千分比
		 * @param fromuser
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
			if (PatchProxy.proxy(new Object[] { seekBar, Integer.valueOf(progress), new Byte(fromuser ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 4240, new Class[] { SeekBar.class, Integer.TYPE, Boolean.TYPE }, Void.TYPE).isSupported) {
				return;
			}
			if (!fromuser) {
				return;
			}
			long duration = videoView.getDuration();

			logger.e("VideoPlayActivity", "VideoPlayActivity.onProgressChanged duration = [" + duration +
					"], progress = [" + progress + "], fromuser = [" + fromuser + "]");

			// Per-mille to ms: progress 500 of a 200000 ms video gives 100000.
			targetPosition = duration * progress / 1000L;
			//拖动到最后
			if (targetPosition == duration) {
				//seek到终点时减10秒
				targetPosition = duration - 10000;
				if (targetPosition < 0) {
					targetPosition = 0;
				}
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (PatchProxy.proxy(new Object[] { seekBar }, this, changeQuickRedirect, false, 4241, new Class[] { SeekBar.class }, Void.TYPE).isSupported) {
				return;
			}
			logger.e("VideoPlayActivity", "VideoPlayActivity.onStopTrackingTouch isPlaying = [" + videoView.isPlaying() + "]" +
					" ,newposition=" + targetPosition);
			// Seeks and resumes, then shows the target time and restores the auto-hide, the
			// progress loop and the stall check.
			seeking = false;

			videoView.seekTo((int) targetPosition);
			if (!videoView.isPlaying()) {
				videoView.start();
			}
			if (currentTime != null)
				currentTime.setText(formatTime((int) targetPosition));
			if (topCurrentTime != null)
				topCurrentTime.setText(formatTime((int) targetPosition));
			targetPosition = 0;
			updateProgress();
			updatePlayState("onStopTrackingTouch");

			handler.sendEmptyMessageDelayed(1, 5000);
			handler.sendEmptyMessage(2);
			if (paused) {
				startProgressUpdates();
			}
		}
	};

	int lastPosition = 0;

	/**
	 * Shows or hides the spinner; called from the media callbacks, the swipe seeks and the stall
	 * check.
	 */
	synchronized void setLoading(boolean loading) {
		if (PatchProxy.proxy(new Object[] { new Byte(loading ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 4228, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
			return;
		}
		if (loading) {
			loadingProgress.setVisibility(View.VISIBLE);
		} else {
			loadingProgress.setVisibility(View.GONE);
		}
	}


	/**
	 * Reacts to connectivity broadcasts. Losing the network while playing only shows a toast; a
	 * non-Wi-Fi connection without mobile permission pauses playback and asks.
	 */
	private class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (PatchProxy.proxy(new Object[] { context, intent }, this, changeQuickRedirect, false, 4246, new Class[] { Context.class, Intent.class }, Void.TYPE).isSupported) {
				return;
			}
			logger.e("VideoPlayActivity", "VideoPlayActivity.onReceive  mVideo.isPlaying() = [" + videoView.isPlaying() + "]," +
					" mAllow4GPlay = [" + allow4g + "]" + "net=" + (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifi()));
			if (videoView != null && videoView.isPlaying() &&
					!NetworkUtils.isNetworkConnected()) {
				DialogEvents.showToast("\u54a6\uff0c\u6ca1\u6709\u7f51\u7edc\u4e86\uff0c\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u6765\u8bd5\u8bd5\u5427");
			} else if (!allow4g &&
					NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifi()) {

				// The pause and its flags match togglePlayPause's pause branch.
				videoView.pause();
				paused = true;
				pausedByNetwork = true;
				showPlayIcon("doPauseResume");
				LiveHelper.showMobileNetworkDialog(VideoPlayActivity.this, allow4g, new ResultCallback() {
					@Override
					public void callback(Object data) {
						if (PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 4247, new Class[] { Object.class }, Void.TYPE).isSupported) {
							return;
						}
						logger.e("VideoPlayActivity", "VideoPlayActivity.callback data = [" + data + "]");
						// Answer handling: "true" keeps allow4g false and restarts playback like
						// togglePlayPause. "allow" sets allow4g true and skips the restart. Null
						// or any other value closes the screen.
						if (data != null && (data.equals("true") ||
								data.equals("allow"))) {
							allow4g = data != null && data.equals("allow")
									? true : false;
							if (!allow4g) {

								videoView.start();
								pausedByNetwork = false;
								completed = false;
								startProgressUpdates();

								if (!handler.hasMessages(2)) {
									handler.sendEmptyMessage(2);
								}
								showPauseIcon("doPauseResume");
							}
						} else {
							finish();
						}
					}
				});

			}
		}
	}
}
