/*
 * Plays one video, given as a URI in the launch intent, in a full-screen VideoView with its own
 * overlay controls, touch gestures and analytics events. The static builders put the URI and stat
 * extras into the intent. onCreate reads them, wires the player callbacks and starts playback;
 * onPrepared then enables gestures and starts two loops on the shared handler: a 1 s progress
 * refresh while the controller shows, and a 3 s stall check that toggles the loading spinner.
 * Taps, drags, the seek bar and a connectivity receiver all drive the same fields (currentPos,
 * seekPosition, completed, progressUpdatePaused, pausedByNetwork) and handler message codes. In
 * game-calculator mode the activity returns a result that carries the level id.
 */
package com.baidu.homework.activity.live.video;

import android.app.Activity;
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

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.PageDurationRecorder;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.syronix.airclass.sale.R;
import com.syronix.common.logger.Logger2;
import com.syronix.EFs.api.live.GradeStore;
import com.syronix.EFs.services.ServiceProvider;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 视频播放
 */
public class VideoPlayActivity extends YKBaseActivity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {
	static final Logger2 logger = new Logger2("video-base1", true);
	/**
	 * Builds the launch intent with every extra onCreate reads except the game-calculator,
	 * auto-exit and user-type ones. The stat key is stored only when non-empty, and onDestroy logs
	 * its analysis event only when that extra exists, so an empty key silences that event.
	 */
	public static Intent createIntentCustomStatKey(Context context, String uri, String statKey, String tid,
			String from, String title, String linkUrl, int sourceType, boolean needlandcase) {
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.putExtra("INPUT_URL", uri);
		intent.putExtra("INPUT_NEED_LANDSCAPE", needlandcase);
		if (!TextUtils.isEmpty(statKey)) {
			intent.putExtra("INPUT_STAT_STRINGKEY", statKey);
		}
		intent.putExtra("INPUT_TID", tid);
		intent.putExtra("INPUT_FROM", from);
		intent.putExtra("INPUT_TITLE", title);
		intent.putExtra("INPUT_LINK_URL", linkUrl);
		intent.putExtra("INPUT_SRC_TYPE", sourceType);
		return intent;
	}

	/**
	 * Shorter variant without title, link URL or source type, so onCreate sees sourceType 0,
	 * initLinkButton never shows the link button and the title text stays empty.
	 */
	public static Intent createIntentLandCustomStatKey(Context context, String uri, String statKey, String tid,
			String from, boolean needlandcase) {
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.putExtra("INPUT_URL", uri);
		intent.putExtra("INPUT_NEED_LANDSCAPE", needlandcase);
		if (!TextUtils.isEmpty(statKey)) {
			intent.putExtra("INPUT_STAT_STRINGKEY", statKey);
		}
		intent.putExtra("INPUT_TID", tid);
		intent.putExtra("INPUT_FROM", from);
		return intent;
	}

	VideoView videoView;
	/**
	 * Last known playback position in ms. It is restored from saved state, written by onPause only
	 * for positive readings, used by onResume to seek back and by onDestroy for the play ratio.
	 */
	int currentPos;
	/**
	 * Set once onError runs and reported as "isError" in each analytics event.
	 */
	private boolean hasError;
	private boolean autoExit = false;
	/**
	 * True after playback ends; it stops updateProgress and the MSG_KEEP_HIDE loop until a later
	 * start clears it.
	 */
	boolean completed;
	private String playType;
	private String tid;
	private String from;
	private String title;
	String linkUrl;
	private int sourceType;
	private String userType;
	/**
	 * Kept as a field so the confirmation dialog's right button can dismiss the same instance.
	 */
	DialogEvents dialog = new DialogEvents();

	/**
	 * System touch slop in pixels; movement below it counts as a tap, and volume changes by one
	 * step per slop length of vertical movement.
	 */
	int touchSlop;
	/**
	 * Target of a horizontal drag in ms, captured from the player at ACTION_DOWN and moved by the
	 * preview methods until applySeek uses it.
	 */
	int seekPosition;

	private AudioManager audioManager;

	private Uri videoUri;
	/**
	 * When true, back and completion return a result to the caller instead of only closing.
	 */
	private boolean gameCalculatorVideo;
	private long gameLevelId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the URL extra there is nothing to play, so the activity closes before inflating
		// any layout, and the rest of onCreate can rely on the extra being present.
		if (getIntent() == null || !getIntent().hasExtra("INPUT_URL")) {
			finish();
			return;
		}
		// These flags let the video draw under the status bar; initViews offsets the title bar by
		// the status bar height for that reason.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		// dragScale is the screen width: a drag across the whole width moves the seek preview by
		// 60 s.
		dragScale = ScreenUtil.getScreenWidth();
		screenScale = ScreenUtil.getScreenHeight();
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		playType = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");
		tid = getIntent().getStringExtra("INPUT_TID");
		from = getIntent().getStringExtra("INPUT_FROM");
		title = getIntent().getStringExtra("INPUT_TITLE");
		linkUrl = getIntent().getStringExtra("INPUT_LINK_URL");
		sourceType = getIntent().getIntExtra("INPUT_SRC_TYPE", 0);
		gameCalculatorVideo = getIntent().getBooleanExtra("INPUT_GAME_CALCULATOR_VIDEO_TYPE", false);
		gameLevelId = getIntent().getLongExtra("INPUT_GAME_CALCULATOR_LEVEL_ID", 0);
		autoExit = getIntent().getBooleanExtra("AUTO_EXIT", false);
		userType = getIntent().getStringExtra("userType");

		setContentView(R.layout.activity_video_play);
		// Restores the position after recreation; 0 means start from the beginning.
		if (savedInstanceState != null) {
			currentPos = savedInstanceState.getInt("CURRENT_POS");
		}

		registerNetworkReceiver();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		videoUri = Uri.parse(getIntent().getStringExtra("INPUT_URL"));
		initViews();
		setSwapBackEnabled(false);
		logger.e("VideoPlayActivity", "VideoPlayActivity.onCreate uri = [" + videoUri + "]");
		// Any throwable while binding the URI or listeners is routed to onError with a null player
		// and zero codes, so the user still gets the failure dialog.
		try {
			videoView.setVideoURI(videoUri);
			videoView.requestFocus();
			videoView.setOnPreparedListener(this);
			videoView.setOnErrorListener(this);
			videoView.setOnCompletionListener(this);
			// The info listener is registered only on API 17 and later.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				videoView.setOnInfoListener(this);
		} catch (Throwable ignored) {
			onError(null, 0, 0);
		}
		// duration is still 0 here because onPrepared has not run yet, so setProgressAndTime
		// updates the time labels and buffer bar but not the main progress.
		if (currentPos > 0) {
			setProgressAndTime(currentPos, duration);
		}
		// When restoring a saved position, playback seeks first, and a centered toast shows the
		// target time one second later.
		if (!videoView.isPlaying()) {
			if (currentPos > 0) {
				videoView.seekTo(currentPos);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						showSeekToast(formatTime(currentPos));
					}
				}, 1000);
			}
			videoView.start();
		}

		updatePauseIcon("oncreate");
		// The spinner stays until onPrepared or onError hides it; the controls start hidden.
		showLoading(true);
		hideControls();
		// Paired with the stop call in onDestroy, which supplies the "duration" value of the
		// analysis event; the key is this instance's toString.
		PageDurationRecorder.getInstance().start(this.toString());

		StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_CREATE", new String[]{"playType", playType, "url",
				videoUri.toString(), "tid", tid, "from", from, "isError", String.valueOf(hasError)});
		StatisticsLogger.logEventWithParams("YK_N325_35_1", new String[]{"pos", "VideoPlayActivity"});
	}

	private float dragScale;
	private float screenScale;

	/**
	 * Set whenever playback is paused by the network dialog or by togglePlayPause; onPrepared uses
	 * it to schedule MSG_PENDING_HIDE.
	 */
	boolean pausedByNetwork;
	private BroadcastReceiver networkReceiver;

	public void registerNetworkReceiver() {
		networkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, Intent intent) {
				logger.e("VideoPlayActivity", "VideoPlayActivity.onReceive  mVideo.isPlaying() = [" + videoView.isPlaying()
						+ "], mAllow4GPlay = [" + allow4GPlay + "]" + "net="
						+ (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifi()));
				// If playing while fully offline, only a toast appears and playback is left alone.
				// Otherwise, unless cellular playback was already allowed, a switch to a non-Wi-Fi
				// connection pauses the video and stops the stall checker before asking the user.
				if (videoView != null && videoView.isPlaying() && !NetworkUtils.isNetworkConnected()) {
					DialogEvents.showToast("咦，没有网络了，检查网络后再来试试吧");
				} else if (!allow4GPlay) {
					if (NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifi()) {
						videoView.pause();

						progressUpdatePaused = true;
						pausedByNetwork = true;
						updatePlayIcon("doPauseResume");
						LiveHelper.showMobileNetworkDialog(VideoPlayActivity.this, allow4GPlay, new ResultCallback() {
							@Override
							public void callback(Object data) {
								logger.e("VideoPlayActivity", "VideoPlayActivity.callback data = [" + data + "]");
								// Only "true" or "allow" keep the player open; null or any other
								// answer closes it. "allow" sets allow4GPlay so later changes skip
								// the dialog, and this callback does nothing more. "true" keeps
								// the flag false and resumes playback here, restarting the stall
								// checker, the 1 s loop if none is queued, and the pause icon.
								if (data == null || !(data.equals("true") || data.equals("allow"))) {
									finish();
									return;
								}
								allow4GPlay = data.equals("allow");
								if (!allow4GPlay) {
									videoView.start();
									pausedByNetwork = false;
									completed = false;
									startProgressUpdates();
									if (!handler.hasMessages(MSG_KEEP_HIDE)) {
										handler.sendEmptyMessage(MSG_KEEP_HIDE);
									}
									updatePauseIcon("doPauseResume");
								}
							}
						});
					}
				}
			}
		};
		// A registration failure is only printed, and playback goes on without network handling.
		try {
			final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			registerReceiver(networkReceiver, filter, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whole seconds since the epoch at onStart; onStop subtracts it from stopTime.
	 */
	private int startTime = 0;

	private View titleBar;
	private TextView titleView;
	private View loadingView;
	private View maskView;
	private View topProgressLayout;

	TextView topTimeView, topTimeCurrent;
	private ImageView progressIcon;

	private void initViews() {
		videoView = (VideoView) findViewById(R.id.videoview);
		loadingView = findViewById(R.id.video_loading_progress);
		titleBar = findViewById(R.id.video_titlebar);
		// The window draws under the status bar, so the title bar is pushed down by exactly the
		// status bar height.
		int height = LiveHelper.getStatusBarHeight(this);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
		params.topMargin = height;
		titleBar.requestLayout();

		titleView = (TextView) findViewById(R.id.video_titlebar_name);
		titleView.setText(TextUtils.isEmpty(title) ? "" : title);
		findViewById(R.id.video_titlebar_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleBack();
			}
		});

		controllerView = findViewById(R.id.mediacontroller);
		progressBar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
		// The seek bar works in thousandths of the duration: progress p maps to p * duration /
		// 1000 ms.
		progressBar.setMax(1000);
		progressBar.setOnSeekBarChangeListener(seekBarListener);
		pauseButton = (ImageView) findViewById(R.id.pause);
		totalTimeView = (TextView) findViewById(R.id.time);
		currentTimeView = (TextView) findViewById(R.id.time_current);
		topTimeView = (TextView) findViewById(R.id.top_time);
		topProgressLayout = findViewById(R.id.video_top_progress_layout);
		topTimeCurrent = (TextView) findViewById(R.id.top_time_current);
		progressIcon = (ImageView) findViewById(R.id.video_top_progress_icon);
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());

		// The pause button goes through doDelayClick before toggling; double taps on the video
		// also reach togglePlayPause through performClick on this button.
		pauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doDelayClick(new ResultCallback() {
					@Override
					public void callback(Object data) {
						togglePlayPause();
					}
				});
			}
		});

		// Consumes every touch on the controller strip, reporting each as handled there.
		controllerView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}

		});
		initLinkButton();
		maskView = findViewById(R.id.mask_container);
	}

	/**
	 * Gesture handler for the video container, attached in onPrepared, so gestures work only once
	 * the video is ready. Vertical drags change the music volume, horizontal drags preview a seek
	 * that is applied on release, and short touches become single or double taps resolved after
	 * clickDelay ms.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		private boolean isClick = true;

		public boolean onTouch(View v, MotionEvent event) {
			float nowX = event.getX();
			float nowY = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = nowX;
				lastY = nowY;

				downX = (int) nowX;
				downY = (int) nowY;
				scrollDirection = NONE;
				if (videoView != null) {
					// Seek previews accumulate from the player position at touch-down.
					seekPosition = videoView.getCurrentPosition();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Deltas are measured from the last processed move, not from the down point.
				float deltaX = nowX - lastX;
				float deltaY = nowY - lastY;
				float absDeltaX = Math.abs(deltaX);
				float absDeltaY = Math.abs(deltaY);
				if (absDeltaX > touchSlop && absDeltaY > touchSlop) {
					if (absDeltaX < absDeltaY) {
						lockDirection(VERTICAL);
					} else {
						lockDirection(HORIZONTAL);
					}
				} else if (absDeltaX < touchSlop && absDeltaY > touchSlop) {
					lockDirection(VERTICAL);
				} else if (absDeltaX > touchSlop && absDeltaY < touchSlop) {
					lockDirection(HORIZONTAL);
				} else {
					// When no axis clearly passes touchSlop, lastX and lastY stay unchanged, so
					// slow movement accumulates until it crosses the slop. For example, with a 24
					// px slop, moves of 10 px each give deltas 10, 20 and 30, and only the third
					// is processed.
					return true;
				}

				// The first locked direction holds for the whole gesture, because lockDirection
				// ignores later calls until ACTION_DOWN resets it to NONE.
				if (scrollDirection == VERTICAL) {
					// A finger moving down (positive Y) lowers the volume.
					if (deltaY > 0) {
						decreaseVolume(absDeltaY);
					} else if (deltaY < 0) {
						increaseVolume(absDeltaY);
					}
				} else {
					if (deltaX > 0) {
						showForwardSeek(absDeltaX);
					} else if (deltaX < 0) {
						showBackwardSeek(absDeltaX);
					}
				}
				lastX = nowX;
				lastY = nowY;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Movement past the slop from the down point means this was not a tap. Only
				// horizontal gestures seek; any drag then queues the 5 s hide and restarts the 1 s
				// progress loop.
				if (Math.abs(nowX - downX) > touchSlop || Math.abs(nowY - downY) > touchSlop) {
					isClick = false;
					if (scrollDirection == HORIZONTAL) {
						applySeek();
					}
					handler.sendEmptyMessageDelayed(MSG_HIDE, 5 * DateUtils.SECOND_IN_MILLIS);
					handler.sendEmptyMessage(MSG_KEEP_HIDE);
				}

				lastX = lastY = 0;
				downX = 0;
				// Each tap cancels the previous pending runnable and posts a new one 300 ms later,
				// so only the last tap of a burst runs. That runnable maps a tapCount of 1 to
				// toggling the controls and 2 to showing them and pressing the pause button; three
				// or more taps only reset the count.
				if (isClick) {
					final long clickTime = System.currentTimeMillis();
					lastTapTime = clickTime;
					tapCount.incrementAndGet();
					cancelPendingClick();
					// single tap toggles the controls, double tap toggles play/pause
					pendingClick = new Runnable() {
						@Override
						public void run() {
							// clickTime matches lastTapTime only for the newest tap.
							if (clickTime == lastTapTime) {
								if (tapCount.get() == 1) {
									toggleControls();
								} else if (tapCount.get() == 2) {
									showControls();
									pauseButton.performClick();

								}
								tapCount.set(0);
							}
						}
					};

					handler.postDelayed(pendingClick, clickDelay);
				}
				// Reset so the next gesture starts as a possible tap.
				isClick = true;
				break;
			}

			return true;
		}

		long lastTapTime = 0;

		// Counts taps in the current burst; it is reset to 0 only by the runnable of the final
		// tap.
		AtomicInteger tapCount = new AtomicInteger(0);
		private static final int NONE = 0;
		private static final int HORIZONTAL = 1;
		private static final int VERTICAL = 2;

		private int downX, downY;
		private float lastX, lastY;
		private int scrollDirection;

		private int clickDelay = 300;

		private Runnable pendingClick = null;

		private void lockDirection(int direction) {
			if (scrollDirection == NONE) {
				scrollDirection = direction;
			}
		}

		public void cancelPendingClick() {
			if (handler != null) {
				handler.removeCallbacks(pendingClick);
			}
		}
	};

	/**
	 * Once the player is ready, every later completed seek restarts playback if the player sits
	 * paused, and hides the spinner. Gestures are enabled here, and duration is cached for the
	 * labels and seek limits. The controller gets a fresh 5 s auto-hide, and the 1 s and 3 s loops
	 * start.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mediaPlayer) {
				if (!videoView.isPlaying()) {
					showLoading(false);
					videoView.start();
					logger.e("VideoPlayActivity", "VideoPlayActivity.onSeekComplete mVideo.start()");
				}
				updatePauseIcon("onSeekComplete");
			}
		});
		showLoading(false);

		findViewById(R.id.video_fl_container).setOnTouchListener(touchListener);
		showPlayGuide();
		updatePauseIcon("onPrepared");
		// If playback was paused before preparation finished, MSG_PENDING_HIDE polls every 20 ms
		// until the position moves off currentPos, then toggles play and pause once.
		if (pausedByNetwork) {
			handler.sendEmptyMessage(MSG_PENDING_HIDE);
		}

		duration = videoView.getDuration();
		totalTimeView.setText(formatTime(duration));
		topTimeView.setText(formatTime(videoView.getDuration()));
		// Drops any older hide so the 5 s count starts from preparation.
		handler.removeMessages(MSG_HIDE);
		handler.sendEmptyMessageDelayed(MSG_HIDE, 5 * DateUtils.SECOND_IN_MILLIS);
		handler.sendEmptyMessage(MSG_KEEP_HIDE);
		startProgressUpdates();
	}

	/**
	 * All pending handler work is dropped, including both loops and any pending tap. The controls
	 * then show a play icon with zero time and progress. Game-calculator launches return result
	 * code 15 with the level id, and auto-exit launches just close.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		logger.e("VideoPlayActivity", "VideoPlayActivity.onCompletion mp = [" + mp + "]");
		handler.removeCallbacksAndMessages(null);
		progressUpdatePaused = true;
		showLoading(false);
		completed = true;
		updatePlayIcon("onCompletion");
		handler.removeMessages(MSG_KEEP_HIDE);
		currentTimeView.setText("00:00");
		topTimeCurrent.setText("00:00");
		progressBar.setProgress(0);
		StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_COMPLETE", new String[]{"playType", playType, "url",
				videoUri.toString(), "tid", tid, "from", from, "isError", String.valueOf(hasError)});

		if (gameCalculatorVideo) {
			setResult(15, createResultIntent());
			finish();
		}
		if (autoExit) {
			finish();
		}
	}


	@Override
	public void onStop() {
		super.onStop();
		// Whole seconds between onStart and onStop; only auto-exit launches log it, along with the
		// grade id from GradeStore and the userType extra.
		stopTime = (int) (System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS);
		int playingTime = stopTime - startTime;
		if (autoExit) {
			int gradeId = ServiceProvider.getService(GradeStore.class).getGradeId();
			StatisticsLogger.logEventWithParams("LIVE_INDEX_ABOUT_COURSE_VIDEO_PLAYINGTIME",
					new String[]{"playingtime", "" + playingTime, "gradeid", "" + gradeId, "userType", userType});

		}
	}

	/**
	 * Wall-clock ms at the last onResume; -1 until then, which makes onPause skip the play-time
	 * event.
	 */
	long resumeTime = -1;
	private int stopTime;

	@Override
	public void onPause() {
		super.onPause();
		if (videoView != null) {
			// Reads the duration lazily if onPrepared has not set it yet.
			if (duration <= 0) {
				duration = videoView.getDuration();
			}
			int pos = videoView.getCurrentPosition();
			// Only positive readings are kept, so a zero position cannot overwrite a good saved
			// one.
			if (pos > 0) {
				currentPos = pos;
			}
			videoView.pause();
			// progressUpdater is assigned at declaration, so this branch clears the handler: both
			// loops, any pending hide and any pending tap stop, and the stall checker is marked
			// paused.
			if (progressUpdater != null) {
				handler.removeCallbacksAndMessages(null);
				progressUpdatePaused = true;

			}
		}
		// Logs the ms since onResume as "times".
		if (resumeTime > 0) {
			StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_TIME", new String[]{"times",
					"" + (System.currentTimeMillis() - resumeTime), "url", videoUri.toString(), "from", from});
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		startTime = (int) (System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS);
	}

	@Override
	public void onResume() {
		// Resumes the underlying player, seeks back to the saved position and restarts the stall
		// check, then starts playback whenever it is not already playing, clearing completed and
		// pausedByNetwork.
		super.onResume();

		try {
			videoView.resume();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (currentPos > 0) {
			videoView.seekTo(currentPos);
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
		logger.e("VideoPlayActivity", "VideoPlayActivity.onError what = [" + what + "]" + "extra = [" + extra + "]");
		showLoading(false);
		hasError = true;

		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(videoUri, "video/mp4");
		DialogEvents confirmDialog = new DialogEvents();
		if (intent.resolveActivity(getPackageManager()) != null) {
			confirmDialog.showDialog(this, "播放失败", "取消", "尝试", new DialogEvents.DialogClickListener() {
						@Override
						public void OnLeftButtonClick() {
							finish();
						}

						@Override
						public void OnRightButtonClick() {
							try {
								startActivity(intent);
							} catch (Throwable e) {
								e.printStackTrace();
								DialogEvents.showToast("系统播放器调起失败！");
							}
							finish();
						}
					}, "播放视频失败，是否尝试用您安装的其他播放器播放？", false, false,
					null);
		} else {
			confirmDialog.showDialog(this, "播放失败", "我知道了", null,
					new DialogEvents.DialogClickListener() {
						@Override
						public void OnLeftButtonClick() {
							finish();
						}

						@Override
						public void OnRightButtonClick() {
							finish();
						}
					}, "可能是您的手机不支持该视频格式或者网络环境不佳", false, false, null);
		}
		return true;
	}

	/**
	 * Shows the gesture guide overlay until it is first touched. That touch removes the overlay
	 * and sets the preference, so later prepared videos skip it while the preference holds.
	 */
	private void showPlayGuide() {
		boolean val = LivePreferenceUtils.getBoolean(LiveCommonPreference.VIDEO_PLAY_GUIDE);
		if (!val) {
			View guideView = View.inflate(this, R.layout.live_base_player_operate_guide, null);
			final FrameLayout container = (FrameLayout) findViewById(R.id.contrainer);
			container.addView(guideView);
			guideView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					container.removeView(view);
					LivePreferenceUtils.setBoolean(LiveCommonPreference.VIDEO_PLAY_GUIDE, true);
					return true;
				}
			});
		}
	}

	/**
	 * The link button appears only when the source type extra equals 6 and a link URL was given;
	 * clicking it opens the link through LiveHelper and logs a click event.
	 */
	private void initLinkButton() {
		if (sourceType == 6) {
			if (!TextUtils.isEmpty(linkUrl)) {
				final ImageView linkButton = (ImageView) findViewById(R.id.video_link_button);
				linkButton.setVisibility(View.VISIBLE);
				linkButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LiveHelper.openLink(VideoPlayActivity.this, linkUrl);
						StatisticsLogger.logEvent("ANDROID_VIDEO_PLAY_LINK_CLICK");
					}
				});
			}
		}
	}

	@Override
	public void onDestroy() {
		// Stops the page timer and, only when a stat key was passed, logs an analysis event.
		// playRatio is position over duration rounded to two decimals: 60000 of 180000 ms gives
		// round(33.33)/100 = 0.33. With no known duration the ratio is omitted. The type is
		// "online" only for the key "LIVE_REPLAY_ONLINE" and "download" for every other key.
		super.onDestroy();
		long total = PageDurationRecorder.getInstance().stop(this.toString());
		if (getIntent() != null && getIntent().hasExtra("INPUT_STAT_STRINGKEY")) {
			playType = getIntent().getStringExtra("INPUT_STAT_STRINGKEY");
			if (duration <= 0) {
				duration = videoView.getDuration();
			}
			if (duration > 0) { // 为0代表视频没获取到信息
				float playRatio = Math.round((float) currentPos / duration * 100) / 100f;
				StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_ANALYSE", new String[]{"playType", playType, "url",
						videoUri.toString(), "tid", tid, "from", from, "isError", String.valueOf(hasError),
						"pos", String.valueOf(currentPos), "playRatio", String.valueOf(playRatio), "srcType",
						String.valueOf(sourceType), "duration", ""+total, "type",
						"LIVE_REPLAY_ONLINE".equals(playType)?"online":"download"});
			} else {
				StatisticsLogger.logEventWithParams("ANDROID_VIDEO_PLAY_ANALYSE", new String[]{"playType", playType, "url",
						videoUri.toString(), "tid", tid, "from", from, "isError", String.valueOf(hasError),
						"pos", String.valueOf(currentPos), "srcType", String.valueOf(sourceType), "duration", ""+total, "type",
						"LIVE_REPLAY_ONLINE".equals(playType)?"online":"download"});
			}
		}
		// The receiver is unregistered and the handler cleared, so no callback touches the
		// destroyed views.
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
		progressUpdatePaused = true;
		handler.removeCallbacksAndMessages(null);

	}

	/**
	 * MSG_HIDE hides the controller, MSG_KEEP_HIDE refreshes progress and repeats every second
	 * while it should, and MSG_PENDING_HIDE polls every 20 ms for playback to move.
	 */
	private static final int MSG_HIDE = 1;
	private static final int MSG_KEEP_HIDE = 2;
	private static final int MSG_PENDING_HIDE = 3;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The loop stops on its own once seeking starts, the controller hides, or playback
			// pauses or completes; showControls, drag release, seek-bar release and resumed
			// playback restart it.
			case MSG_KEEP_HIDE:
				updateProgress();
				if (!seeking && controllerView.getVisibility() == View.VISIBLE && videoView.isPlaying()
						&& !completed) {
					msg = obtainMessage(MSG_KEEP_HIDE);
					sendMessageDelayed(msg, 1000);
				}
				break;
			case MSG_HIDE:
				hideControls();
				break;
			case MSG_PENDING_HIDE:
				// Once the player reports any position other than the saved one, playback counts
				// as under way and is toggled once.
				if (videoView.getCurrentPosition() != currentPos) {
					VideoPlayActivity.this.togglePlayPause();
					removeMessages(MSG_PENDING_HIDE);
				} else {
					msg = obtainMessage(MSG_PENDING_HIDE);
					sendMessageDelayed(msg, 20);
				}
				break;
			}
		}
	};

	StringBuilder formatBuilder;
	private Formatter formatter;
	/**
	 * While the thumb is dragged, seeking blocks updateProgress and the 1 s loop, and auto-hide is
	 * cancelled. Only user changes compute a target, and the seek happens once on release.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		long seekTarget = 0;

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			seeking = true;
			seekTarget = videoView.getCurrentPosition();
			handler.removeMessages(MSG_KEEP_HIDE);
			handler.removeMessages(MSG_HIDE);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
			if (!fromuser) {
				return;
			}
			long duration = videoView.getDuration();
			logger.e("VideoPlayActivity", "VideoPlayActivity.onProgressChanged duration = [" + duration + "]"
					+ ", progress = [" + progress + "]" + ", fromuser = [" + fromuser + "]");
			// Progress 250 of 1000 on a 200000 ms video gives 50000 ms. A target exactly at the
			// end is moved 10 s earlier; for a 6000 ms video that gives -4000, clamped to 0.
			seekTarget = progress * duration / 1000;
			if (seekTarget == duration) {
				seekTarget -= 10 * DateUtils.SECOND_IN_MILLIS;
				if (seekTarget < 0) {
					seekTarget = 0;
				}
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			logger.e("VideoPlayActivity", "VideoPlayActivity.onStopTrackingTouch isPlaying = [" + videoView.isPlaying()
					+ "] ,"+"newposition="+seekTarget);
			seeking = false;
			// Seeks, then starts if paused. The labels show the target at once, the icon follows
			// the real play state, and the controller hides 5 s after release.
			videoView.seekTo((int) seekTarget);

			if (!videoView.isPlaying()) {
				videoView.start();

			}
			if (currentTimeView != null) {
				currentTimeView.setText(formatTime((int) seekTarget));
			}
			if (topTimeCurrent != null) {
				topTimeCurrent.setText(formatTime((int) seekTarget));
			}

			seekTarget = 0;
			updateProgress();
			updatePlayState("onStopTrackingTouch");
			handler.sendEmptyMessageDelayed(MSG_HIDE, 5 * DateUtils.SECOND_IN_MILLIS);
			handler.sendEmptyMessage(MSG_KEEP_HIDE);

			if (progressUpdatePaused) {
				startProgressUpdates();
			}


		}
	};

	/**
	 * When true, the 3 s stall checker stops at its next run. It is set on pause, completion,
	 * network pause and destroy, and cleared by startProgressUpdates.
	 */
	boolean progressUpdatePaused;
	int lastPosition = 0;
	/**
	 * Cached duration in ms; 0 until onPrepared, onPause, showForwardSeek or onDestroy reads it
	 * from the player.
	 */
	int duration;
	/**
	 * Runs every MSG_PROGRESS_INTERNAL ms. If the position has not moved since the previous run
	 * while the player claims to be playing, the spinner shows; it also shows when duration is
	 * still 0 and nothing moves while stopped. Any movement hides it. For example, readings of
	 * 12000 then 12000 while playing show the spinner, and a next reading of 15000 hides it.
	 */
	Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			if (progressUpdatePaused) {
				return;
			}
			int newPosition = videoView.getCurrentPosition();
			if (newPosition != 0 && lastPosition == newPosition && videoView.isPlaying()) {
				showLoading(true);
			} else if (duration == 0 && lastPosition == newPosition && !videoView.isPlaying()) {
				showLoading(true);
			} else {
				showLoading(false);
			}
			lastPosition = newPosition;
			if (!progressUpdatePaused) {
				handler.postDelayed(progressUpdater, MSG_PROGRESS_INTERNAL);
			}
		}
	};

	long lastSeekTime = 0;

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Returning false leaves every info event unhandled here.
		return false;
	}

	/**
	 * Clears the pause flag and runs the stall checker right away.
	 */
	void startProgressUpdates() {
		progressUpdatePaused = false;

		handler.postDelayed(progressUpdater, 0);
	}

	void toggleControls() {
		if (controllerView.getVisibility() == View.VISIBLE) {
			hideControls();
		} else {
			showControls();
		}
	}

	/**
	 * Does nothing when the controller is already visible, so repeated calls do not restart the
	 * loop or timer. Otherwise it shows the mask, title bar and controller, starts the 1 s loop,
	 * restarts the 5 s auto-hide and turns LiveHelper's full-screen mode off.
	 */
	void showControls() {
		if (controllerView.getVisibility() == View.VISIBLE) {
			return;
		}
		maskView.setVisibility(View.VISIBLE);
		titleBar.setVisibility(View.VISIBLE);
		controllerView.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(MSG_KEEP_HIDE);
		handler.removeMessages(MSG_HIDE);
		handler.sendEmptyMessageDelayed(MSG_HIDE, 5 * DateUtils.SECOND_IN_MILLIS);
		LiveHelper.setFullScreen(this, false);
	}

	/**
	 * Mirror of showControls; removing MSG_KEEP_HIDE here is what ends the 1 s loop while the
	 * controls are hidden.
	 */
	void hideControls() {
		if (controllerView.getVisibility() == View.GONE) {
			return;
		}
		maskView.setVisibility(View.GONE);
		titleBar.setVisibility(View.GONE);
		controllerView.setVisibility(View.GONE);
		LiveHelper.setFullScreen(this, true);
		handler.removeMessages(MSG_KEEP_HIDE);
	}

	View controllerView;
	SeekBar progressBar;
	ImageView pauseButton;
	boolean seeking;
	/**
	 * Set only by the dialog answer "allow"; once true, the receiver no longer pauses on cellular
	 * networks.
	 */
	boolean allow4GPlay;

	/**
	 * Pausing also stops the stall checker and sets pausedByNetwork. Playing hides the controls,
	 * clears completed, restarts the checker and queues the 1 s loop if none is pending.
	 */
	void togglePlayPause() {
		if (videoView.isPlaying()) {
			videoView.pause();
			progressUpdatePaused = true;
			pausedByNetwork = true;
			updatePlayIcon("doPauseResume");
		} else {
			videoView.start();
			hideControls();
			pausedByNetwork = false;
			completed = false;
			startProgressUpdates();
			if (!handler.hasMessages(MSG_KEEP_HIDE)) {
				handler.sendEmptyMessage(MSG_KEEP_HIDE);
			}
			updatePauseIcon("doPauseResume");
		}
	}

	/**
	 * Unlike the two forced setters below, this picks the icon from the player's actual state; the
	 * from argument only goes to the log.
	 */
	void updatePlayState(String from) {
		if (pauseButton == null) {
			return;
		}
		if (videoView.isPlaying()) {
			logger.e("VideoPlayActivity", "VideoPlayActivity.updatePausePlay pause = [" + from + "]");
			pauseButton.setImageResource(R.drawable.video_pause_btn);
		} else {
			logger.e("VideoPlayActivity", "VideoPlayActivity.updatePausePlay play = [" + from + "]");
			pauseButton.setImageResource(R.drawable.video_play_btn);
		}
	}

	void updatePauseIcon(String from) {
		if (pauseButton == null) {
			return;
		}
		logger.e("VideoPlayActivity", "VideoPlayActivity.updatePause pause = [" + from + "]");
		pauseButton.setImageResource(R.drawable.video_pause_btn);
	}

	void updatePlayIcon(String from) {
		if (pauseButton == null) {
			return;
		}
		logger.e("VideoPlayActivity", "VideoPlayActivity.updateIconPlay play = [" + from + "]");
		pauseButton.setImageResource(R.drawable.video_play_btn);
	}

	String formatTime(int ms) {
		// Truncates to whole seconds before formatting; 61999 ms becomes 61.
		return LiveHelper.formatSeconds(ms / 1000);
	}

	/**
	 * Skipped while the seek bar is dragged or after completion, so the thumb and the zeroed
	 * labels are not overwritten. Progress uses long math, because position * 1000 overflows an
	 * int past about 35 minutes: 30000 of 120000 ms gives 250, and a buffer of 40 percent gives
	 * 400 on the same 0–1000 scale. A non-positive position shows 00:00.
	 */
	void updateProgress() {
		if (videoView == null || seeking || completed) {
			return;
		}
		int position = videoView.getCurrentPosition();
		int duration = videoView.getDuration();
		if (position > 0) {
			if (progressBar != null) {
				if (duration > 0) {

					progressBar.setProgress((int) (position * 1000L / duration));
				}
				int percent = videoView.getBufferPercentage();
				progressBar.setSecondaryProgress(percent * 10);
			}
			if (currentTimeView != null) {
				currentTimeView.setText(formatTime(position));
			}
			if (topTimeCurrent != null) {
				topTimeCurrent.setText(formatTime(position));
			}
		} else {
			if (progressBar != null) {
				progressBar.setProgress(0);
			}
			if (currentTimeView != null) {
				currentTimeView.setText("00:00");
			}
			if (topTimeCurrent != null) {
				topTimeCurrent.setText("00:00");
			}
		}

	}

	/**
	 * Same drawing as updateProgress but with the given values and without the seeking and
	 * completed guard; onCreate calls it before the player has reported anything.
	 */
	private void setProgressAndTime(int position, int duration) {
		if (position > 0) {
			if (progressBar != null) {
				if (duration > 0) {
					progressBar.setProgress((int) (position * 1000L / duration));
				}
				int percent = videoView.getBufferPercentage();
				progressBar.setSecondaryProgress(percent * 10);
			}
			if (currentTimeView != null) {
				currentTimeView.setText(formatTime(position));
			}
			if (topTimeCurrent != null) {
				topTimeCurrent.setText(formatTime(position));
			}
		} else {
			if (progressBar != null) {
				progressBar.setProgress(0);
			}
			if (currentTimeView != null) {
				currentTimeView.setText("00:00");
			}
			if (topTimeCurrent != null) {
				topTimeCurrent.setText("00:00");
			}
		}

	}

	TextView totalTimeView, currentTimeView;
	/**
	 * Stall-check period in ms, used as a delay rather than a message code.
	 */
	private static final int MSG_PROGRESS_INTERNAL = 3000;

	void decreaseVolume(float distanceX) {
		audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// One volume step per touchSlop of movement, floored at 0, with the system volume UI
		// shown. With a 24 px slop, a 60 px move lowers the volume by 2 steps.
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - (int) (distanceX / touchSlop);
		volume = Math.max(volume, 0);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
	}

	void increaseVolume(float distanceX) {
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Mirror of decreaseVolume, capped at the stream maximum.
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (distanceX / touchSlop);
		volume = Math.min(volume, maxVolume);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
	}

	void showBackwardSeek(float px) {
		if (videoView.getDuration() <= 0) {
			return;
		}
		hideControls();
		// Preview only: seekPosition moves back by (px / screen width) × 60 s, floored at 0, and
		// the player is untouched until applySeek. 270 px on a 1080 px screen moves it 15000 ms
		// earlier.
		int delta = (int) (px / dragScale * 60000);
		int newPosition = Math.max(seekPosition - delta, 0);
		if (seekToast != null) {
			seekToast.cancel();
		}
		topTimeCurrent.setText(formatTime(newPosition));
		if (topProgressLayout.getVisibility() != View.VISIBLE) {
			topProgressLayout.setVisibility(View.VISIBLE);
			showLoading(false);
		}
		progressIcon.setImageResource(R.drawable.video_icon_back);
		seekPosition = newPosition;
	}

	void applySeek() {
		long duration = videoView.getDuration();
		logger.e("VideoPlayActivity", "VideoPlayActivity.seekTo duration=" + duration);
		// Runs on release of a horizontal drag and does nothing unless the preview overlay is
		// showing, which means a preview method ran with a known duration. A target exactly at the
		// end moves 10 s earlier. After seeking and starting, the bar and labels jump to the
		// target and the controller shows; the touch handler then requeues the 5 s hide and the 1
		// s loop cleared here.
		if (duration <= 0 || topProgressLayout.getVisibility() == View.GONE) {
			return;
		}
		topProgressLayout.setVisibility(View.GONE);
		if (seekPosition == duration) {
			seekPosition -= 10 * DateUtils.SECOND_IN_MILLIS;
			if (seekPosition < 0) {
				seekPosition = 0;
			}
		}
		logger.e("VideoPlayActivity", "VideoPlayActivity.seekTo mCurrentPosition=" + seekPosition
				+ ",isPlaying=" + videoView.isPlaying());

		videoView.seekTo(seekPosition);
		if (!videoView.isPlaying()) {
			videoView.start();
		}
		lastSeekTime = System.currentTimeMillis();

		progressBar.setProgress((int) (seekPosition * 1000L / duration));
		currentTimeView.setText(formatTime(seekPosition));
		topTimeCurrent.setText(formatTime(seekPosition));
		handler.removeMessages(MSG_HIDE);
		handler.removeMessages(MSG_KEEP_HIDE);
		if (controllerView.getVisibility() == View.GONE) {
			controllerView.setVisibility(View.VISIBLE);
		}
		if (progressUpdatePaused) {
			startProgressUpdates();
		}
	}

	/**
	 * Builds a fresh centered short toast from a custom layout on each call; seekToast keeps the
	 * latest one so a drag can cancel it.
	 */
	void showSeekToast(String text) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View customView = inflater.inflate(R.layout.video_seekto_toast_layout, null);
		TextView tv = (TextView) customView.findViewById(R.id.textView);
		tv.setText(text);
		seekToast = new Toast(this);
		seekToast.setGravity(Gravity.CENTER, 0, 0);
		seekToast.setDuration(Toast.LENGTH_SHORT);
		seekToast.setView(customView);
		seekToast.show();
	}

	Toast seekToast;

	/**
	 * Forward counterpart of showBackwardSeek, clamped to the duration; unlike it, this one uses
	 * and fills the cached duration field.
	 */
	void showForwardSeek(float px) {
		if (duration <= 0) {
			duration = videoView.getDuration();
		}
		if (duration <= 0) {
			return;
		}
		hideControls();
		if (seekToast != null) {
			seekToast.cancel();
		}
		if (topProgressLayout.getVisibility() != View.VISIBLE) {
			topProgressLayout.setVisibility(View.VISIBLE);
			showLoading(false);
		}
		progressIcon.setImageResource(R.drawable.video_icon_forward);
		int step = (int) (px / dragScale * 60000);
		int newPosition = Math.min(seekPosition + step, duration);
		topTimeCurrent.setText(formatTime(newPosition));
		seekPosition = newPosition;
	}

	synchronized void showLoading(boolean show) {
		if (show) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	void handleBack() {
		// Normal launches just close. Game-calculator launches ask for confirmation when
		// shouldConfirmExit holds: the left button returns RESULT_CANCELED with the level id and
		// closes, and the right button dismisses the dialog and keeps playing. Without
		// confirmation the result is code 15, or RESULT_CANCELED when the player reports duration
		// -1.
		if (gameCalculatorVideo) {
			if (shouldConfirmExit()) {
				dialog.showDialog(this, "", getString(R.string.game_video_hint_dialog_cancel),
						getString(R.string.game_video_hint_dialog_ok), new DialogEvents.DialogClickListener() {
					@Override
					public void OnLeftButtonClick() {
						setResult(Activity.RESULT_CANCELED, createResultIntent());
						finish();
					}

					@Override
					public void OnRightButtonClick() {
						if (dialog != null) {
							dialog.dismissDialog();
						}
					}
				}, getString(R.string.game_video_hint_dialog_title));
			} else {
				setResult(videoView.getDuration() != -1 ? 15 : Activity.RESULT_CANCELED, createResultIntent());
				finish();
			}
		} else {
			finish();
		}
	}

	/**
	 * Gives the caller back the level id it passed in, under the same extra key.
	 */
	Intent createResultIntent() {
		Intent intent = new Intent();
		intent.putExtra("INPUT_GAME_CALCULATOR_LEVEL_ID",gameLevelId);
		return intent;
	}

	private boolean shouldConfirmExit() {
		int duration = videoView.getDuration();
		int position = videoView.getCurrentPosition();
		// Confirmation is needed when duration is -1 or when more than 10 whole seconds remain; a
		// duration of 0 never asks. For a 60000 ms video, position 45000 leaves 15 s and asks,
		// while 52000 leaves 8 s and closes directly.
		return duration == -1 || duration != 0 && (duration - position)/1000 > 10;
	}
}
