package com.dradenor.course_ai.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentContext;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.course_ai.player.controller.AiSeekView;
import com.dradenor.course_ai.player.interfacePlayer.IAIPlayService;
import com.dradenor.course_ai.player.interfacePlayer.IAiControllerBarServiceImpl;
import com.dradenor.course_ai.player.viewmodel.AiPlayerViewModel;
import com.dradenor.course_ai.service.IRoomLoadingService;
import com.syronix.airclass.live.progresstrack.ProgressTracker2;

import java.io.IOException;

/**
 * The AI course room's video player (Android's MediaPlayer in the room's video slot): it covers the
 * video with the room's loading view until the video is ready, keeps the control bar's times and
 * seek bar going and the watched segments tracked while it plays, and tells the room's model when
 * it pauses; the video's end goes to the room (its end-of-class dialog).
 */
public class AiPlayServiceImpl extends AbsComponentService implements IAIPlayService {
    private static final long TICK_MS = 500;
    private final FragmentActivity activity;
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean prepared;
    private String url;
    private long startAt;
    private Runnable onEnd;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            IAiControllerBarServiceImpl bar = bar();
            if (prepared && bar != null && getDurationOfMillionSecond() > 0) {
                bar.updateCurrentTime(getCurrentPosition());
                bar.updateSeekBarProgress((int) (getCurrentPosition() * AiSeekView.MAX / getDurationOfMillionSecond()));
            }
            if (prepared) {
                ProgressTracker2.getInstance().onPositionChanged((int) (getCurrentPosition() / 1000), (int) (getDurationOfMillionSecond() / 1000));
            }
            if (isPlaying()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public AiPlayServiceImpl(ComponentContext context, FrameLayout videoContainer, String url) {
        super(context);
        activity = (FragmentActivity) context.getContext();
        SurfaceView surface = new SurfaceView(activity);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        videoContainer.addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(mp -> {
            prepared = true;
            removeVideoLoading(false);
            if (startAt > 0) {
                player.seekTo((int) startAt);
            }
            IAiControllerBarServiceImpl bar = bar();
            if (bar != null) {
                bar.updateAllTime(player.getDuration());
            }
            resume();
            if (bar != null) {
                bar.onFirstVideoOrAudio();
            }
        });
        player.setOnCompletionListener(mp -> {
            pauseChanged(true);
            if (onEnd != null) {
                onEnd.run();
            }
        });
        // A video that fails while loading or playing shows the room's failed view (its retry reloads it).
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            showFailed();
            return true;
        });
        open(url, 0);
    }

    private IAiControllerBarServiceImpl bar() {
        return ComponentServiceManager.getInstance().getService(IAiControllerBarServiceImpl.class);
    }

    /** What the room does when the video has played to its end. */
    public void setOnEnd(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    /** Loads the video again, from where it was opened (the failed view's retry). */
    public void reload() {
        open(url, startAt);
    }

    private void open(String url, long positionMillis) {
        prepared = false;
        this.url = url;
        startAt = positionMillis;
        showVideoLoading(false);
        try {
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            showFailed();
        }
    }

    private void showFailed() {
        IRoomLoadingService loading = ComponentServiceManager.getInstance().getService(IRoomLoadingService.class);
        if (loading != null) {
            loading.showStatus(IRoomLoadingService.SRC_VIDEO, IRoomLoadingService.STATUS_FAILED);
        }
    }

    private void pauseChanged(boolean paused) {
        AiPlayerViewModel.Companion.get(activity).isPauseChange().setValue(paused);
    }

    @Override
    public void showVideoLoading(boolean fromDepend) {
        IRoomLoadingService loading = ComponentServiceManager.getInstance().getService(IRoomLoadingService.class);
        if (loading != null) {
            loading.showStatus(IRoomLoadingService.SRC_VIDEO, IRoomLoadingService.STATUS_LOADING);
        }
    }

    @Override
    public void removeVideoLoading(boolean fromDepend) {
        IRoomLoadingService loading = ComponentServiceManager.getInstance().getService(IRoomLoadingService.class);
        if (loading != null) {
            loading.showStatus(IRoomLoadingService.SRC_VIDEO, IRoomLoadingService.STATUS_LOADED);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void pause(boolean byUser) {
        if (isPlaying()) {
            player.pause();
            pauseChanged(true);
        }
    }

    @Override
    public void resume() {
        if (prepared && !player.isPlaying()) {
            player.start();
            pauseChanged(false);
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    public void playAgain() {
        seekTo(0);
        resume();
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDurationOfMillionSecond() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public void seekTo(long positionMillis) {
        if (prepared) {
            ProgressTracker2.getInstance().onSeek(-1, (int) (positionMillis / 1000), "进度跳转");
            player.seekTo((int) positionMillis);
        }
    }

    @Override
    public void setPlaySpeed(float speed) {
        if (prepared) {
            boolean wasPlaying = player.isPlaying();
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            if (!wasPlaying && player.isPlaying()) {
                pauseChanged(false);
                handler.removeCallbacks(tick);
                handler.post(tick);
            }
        }
    }

    @Override
    public void switchDefinition(String url, long positionMillis) {
        open(url, positionMillis);
    }

    @Override
    public void release() {
        super.release();
        handler.removeCallbacks(tick);
        player.release();
    }
}
