package com.syronix.airclass.live.playback.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.playback.PlayProgressManager;
import com.baidu.homework.stream.player.StreamPlayerWrapper;
import com.dradenor.streamplayer.LivePlayerCallback;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.playscreenui.NormalScreenPlayback;
import com.syronix.airclass.live.playback.playscreenui.PlaybackScreen;
import com.syronix.airclass.live.playback.playscreenui.SplitScreenPlayback;
import com.syronix.airclass.live.playback.util.PlaybackGestureListener;
import com.syronix.airclass.live.playback.widget.PlayerSurfaceStatusLayout;

import org.webrtc.SurfaceViewRenderer;

/**
 * The lesson playback page: the subclass's screen (video, avatar, chat) and controls over the
 * stream player. It plays the video of its arguments from their start position, ticks the position
 * each second (saved as the lesson's progress), hides the controls after a while, and turns taps and
 * slides into show/hide, play/pause and seeks. Positions are in seconds.
 */
public abstract class PlaybackPageBaseFragment extends Fragment implements LivePlayerCallback {
    public static final String ARG_INFO = "playbackInfo";
    public static final String ARG_URL = "playUrl";
    public static final String ARG_START = "startTime";
    private static final int HIDE_DELAY_MS = 5000;

    protected PlaybackController playbackInfo;
    protected String playUrl;
    protected PlayController playController;
    protected StreamPlayerWrapper videoPlayer;
    protected PlaybackGestureListener touchController;
    protected final ChatController chatController = new ChatController();
    protected final EyeViewController eye_view_controller = new EyeViewController();
    protected View eyeViewContainer;
    protected View controlLayout;
    protected PlayerSurfaceStatusLayout surfaceStatusLayout;
    public SurfaceViewRenderer playerView;
    public final VideoAspect videoAspect = new VideoAspect();
    protected int mLastPlayPosition;
    /** The maths page's names for the same parts: the page's state, its play controls, the chat and the controls. */
    protected PlaybackController playbackState;
    protected PlayController playScreen;
    protected PlayController positionTracker;
    protected PlayController seekHelper;
    protected final ChatController chatHelper = chatController;
    protected View chatPanel;
    protected int lastPlayPosition;
    private PlaybackScreen playScreenUi;
    private View rootView;
    private TextView labelListButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = this::hideControls;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer == null) {
                return;
            }
            int duration = videoPlayer.getDuration();
            if (duration > 0) {
                onProgressUpdate(videoPlayer.getCurrentPosition(), duration);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public abstract void inflateControlLayout(ViewGroup parentContainer);

    public PlaybackScreen getPlaybackScreen() {
        if (playScreenUi == null) {
            playScreenUi = createPlayScreenUi();
        }
        return playScreenUi;
    }

    public PlaybackScreen createPlayScreenUi() {
        return playbackInfo.lessonInfo.is3Screen ? new SplitScreenPlayback(this, playbackInfo) : new NormalScreenPlayback(this, playbackInfo);
    }

    public void prepareQuestions() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        playbackInfo = (PlaybackController) args.getSerializable(ARG_INFO);
        if (playbackInfo == null) {
            playbackInfo = new PlaybackController();
        }
        playUrl = args.getString(ARG_URL, "");
        mLastPlayPosition = args.getInt(ARG_START);
        playbackState = playbackInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_playback_page_base_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        getPlaybackScreen().inflateLayout(findViewById(R.id.fl_playback_content_container));
        controlLayout = findViewById(R.id.fl_playback_control_layout);
        chatPanel = controlLayout;
        inflateControlLayout((ViewGroup) controlLayout);
        playerView = new SurfaceViewRenderer(getContext());
        ((ViewGroup) findViewById(R.id.fl_playback_player_holder)).addView(playerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
        getPlaybackScreen().initViews();
        videoPlayer = getPlaybackScreen().createStreamPlayer();
        videoPlayer.setCallback(this);
        playController = new PlayController(this, videoPlayer);
        playScreen = positionTracker = seekHelper = playController;
        startPlay();
        prepareQuestions();
        showControls();
    }

    private void startPlay() {
        surfaceStatusLayout.showPlayStatus(PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_LOADING);
        videoPlayer.start(playUrl, mLastPlayPosition);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    public void initViews() {
        surfaceStatusLayout = findViewById(R.id.psl_playback_surface_status);
        surfaceStatusLayout.setListener(v -> startPlay(), status -> getPlaybackScreen().onNetworkStatusChanged(status));
        eyeViewContainer = findViewById(R.id.ll_playback_eye_view);
        labelListButton = findViewById(R.id.tv_playback_label_list);
        touchController = new PlaybackGestureListener(getActivity(), new PlaybackGestureListener.GestureCallback() {
            @Override
            public void onTap(boolean singleTap) {
                if (!singleTap) {
                    playController.togglePlay();
                } else if (controlLayout.getVisibility() == View.VISIBLE) {
                    hideControls();
                } else {
                    showControls();
                }
            }

            @Override
            public int getTimeAt(int offset) {
                return videoPlayer.clampPosition(videoPlayer.getCurrentPosition() + offset);
            }

            @Override
            public boolean canSeek(int offset) {
                onTouchSeekEnd(offset);
                if (videoPlayer.getDuration() <= 0) {
                    return false;
                }
                playController.seekTo(getTimeAt(offset));
                return true;
            }

            @Override
            public void seekTo(int offset) {
                onTouchSeeking(offset);
            }
        });
        findViewById(R.id.v_playback_touch_layer).setOnTouchListener(touchController);
    }

    public PlaybackActivity getPlaybackActivity() {
        return (PlaybackActivity) getActivity();
    }

    public LiveBaseActivity getLiveBaseActivity() {
        return (LiveBaseActivity) getActivity();
    }

    public TextView getLabelListButton() {
        return labelListButton;
    }

    public void showControls() {
        controlLayout.setVisibility(View.VISIBLE);
        refreshHideDelay();
    }

    public void hideControls() {
        handler.removeCallbacks(hideTask);
        controlLayout.setVisibility(View.GONE);
        eyeViewContainer.setVisibility(View.GONE);
    }

    /** The controls hide a while after the last touch. */
    public void refreshHideDelay() {
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, HIDE_DELAY_MS);
    }

    /** The chat was shown or hidden: the screen takes its new sizes. */
    public void onChatToggled() {
        getPlaybackScreen().updateLayoutSize();
    }

    public void onChatLayoutToggled() {
        refreshHideDelay();
    }

    public void onChatEmptyViewClick() {
        if (controlLayout.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    public void updateTotalTime(int duration) {
    }

    public void onProgressUpdate(int position, int duration) {
        mLastPlayPosition = position;
        PlayProgressManager.savePlayProgress(playbackInfo.courseId, playbackInfo.lessonId, position);
        getPlaybackScreen().onTimeUpdate(position);
        onPlayPositionChanged(position);
        onPlayProgress(position, duration);
    }

    public void onTouchSeeking(int offset) {
        showControls();
        playController.setSeeking(true);
        onSeekProgress(offset);
    }

    public void onTouchSeekEnd(int offset) {
        refreshHideDelay();
        playController.setSeeking(false);
        hideTouchProgress(offset);
    }

    public void onPlayStarted() {
        showPauseIcon();
    }

    public void onPlayPaused() {
        showPlayIcon();
    }

    public void onPlayComplete() {
        playNextVideo();
    }

    // The maths page's hooks: what the page shows as the video plays, seeks and ends.
    public void onPlaybackStart() {
    }

    public void onPlayPositionChanged(int position) {
    }

    public void onPlayProgress(int position, int duration) {
    }

    public void onDurationChanged(int duration) {
    }

    public void onSeekProgress(int offset) {
    }

    public void hideTouchProgress(int reason) {
    }

    public void showPlayIcon() {
    }

    public void showPauseIcon() {
    }

    public void playNextVideo() {
    }

    /** A card or list over the video closed: the controls hide after the delay again. */
    public void onPlayEnd() {
        refreshHideDelay();
    }

    public void refreshControls() {
        refreshHideDelay();
    }

    public void refreshChatState() {
        onChatToggled();
    }

    public void dismissPopups() {
        eyeViewContainer.setVisibility(View.GONE);
    }

    public TextView getMarkListView() {
        return labelListButton;
    }

    public void handleWebEvent(HybridWebView.WebEvent event, int code) {
    }

    /** A question page answered (web action with its result). */
    public void handleWebAction(HybridWebView.ActionCallback action, int actionResult) {
    }

    public boolean shouldShowHomework() {
        return false;
    }

    @Override
    public void onLivePlay(int liveerr, int connection, int resume) {
        if (liveerr != 0) {
            onLiveConnectFailed(liveerr, 0);
            return;
        }
        surfaceStatusLayout.showPlayStatus(PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_HIDE);
        updateTotalTime(videoPlayer.getDuration());
        onDurationChanged(videoPlayer.getDuration());
        onPlayStarted();
        onPlaybackStart();
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void onLiveConnectFailed(int error, int duration) {
        surfaceStatusLayout.showPlayStatus(PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_NO_NET);
        getPlaybackScreen().onNetworkStatusChanged(PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_NO_NET);
    }

    @Override
    public void onLiveCompleted() {
        handler.removeCallbacks(progressTask);
        onPlayPaused();
        onPlayComplete();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            playController.pausePlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        if (touchController != null) {
            touchController.release();
        }
        getPlaybackScreen().release();
    }

    @Override
    public void onFirstFrame() {
    }

    @Override
    public void onLiveConnected(int client) {
    }

    @Override
    public void onLiveBuffering() {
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

    /** The chat of the page's screen: the split column or the overlay. */
    public class ChatController {
        public void toggle() {
            toggleChat();
        }

        public boolean isShowing() {
            return isChatShowing();
        }

        public void toggleChat() {
            getPlaybackScreen().toggleSplitScreen();
        }

        public boolean isChatShowing() {
            return getPlaybackScreen().isSplitShowing();
        }
    }

    /** The label list's entry beside the controls. */
    public static class EyeViewController {
        public void show(View container) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /** The video's aspect (width:height). */
    public static class VideoAspect {
        public int width = 16;
        public int height = 9;
    }
}
