package com.dradenor.yike.mvp.plugin.oralvideorecord;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.event.EventReporter;
import com.dradenor.yike.mvp.plugin.oralvideorecord.base.IOralVideoPlayView;
import com.dradenor.yike.mvp.util.videorecord.VideoRecordHelper;

import java.io.File;

/**
 * Plays the current recorded answer (VideoRecordHelper) in the play page's video root: it starts
 * once prepared, ticks the position to the page twice a second (not while the user drags), and
 * works in seconds as the page's seek bar does. Released with the page or on re-record.
 */
public class OralVideoPlayPresenter implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener, SurfaceHolder.Callback, DefaultLifecycleObserver {
    private static final long TICK_MS = 500;
    private final OralVideoRecordAndPlayActivity activity;
    private final IOralVideoPlayView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private SurfaceView surface;
    private RelativeLayout root;
    private boolean prepared;
    private boolean pause;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && !view.isDragingSeekBar()) {
                view.setPlayerCurrentPosition(getCurrentPosition());
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public OralVideoPlayPresenter(OralVideoRecordAndPlayActivity activity, IOralVideoPlayView view) {
        this.activity = activity;
        this.view = view;
    }

    public void initPresenter(RelativeLayout videoRoot) {
        root = videoRoot;
        surface = new SurfaceView(activity);
        videoRoot.addView(surface, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        surface.getHolder().addCallback(this);
        activity.getLifecycle().addObserver(this);
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
        File video = VideoRecordHelper.getInstance().getCurrentVideo();
        try {
            player.setDataSource(video.getPath());
            player.prepareAsync();
        } catch (Exception e) {
            VideoRecordHelper.L.e("OralVideoPlayPresenter", e);
            activity.showToast("视频无法播放");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        EventReporter.report(OralStat.YK_N325_19_1);
        view.notifyVideoPlayerPrepared(getDuration());
        resume();
        handler.post(ticker);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        pause = true;
        view.notifyVideoPlayerCompleted();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        view.setPlayerCurrentPosition(getCurrentPosition());
        view.onSeekCompleted();
    }

    public boolean isPlaying() {
        return prepared && player != null && player.isPlaying();
    }

    public boolean isPause() {
        return pause;
    }

    public void pause() {
        pause = true;
        if (isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        pause = false;
        if (prepared && player != null) {
            player.start();
        }
    }

    /** Seeks to the given second. */
    public void seekTo(int seconds) {
        if (prepared && player != null) {
            player.seekTo(seconds * 1000);
        }
    }

    public int getCurrentPosition() {
        return prepared && player != null ? player.getCurrentPosition() / 1000 : 0;
    }

    public int getDuration() {
        return prepared && player != null ? player.getDuration() / 1000 : 0;
    }

    public void onDestroy() {
        handler.removeCallbacks(ticker);
        activity.getLifecycle().removeObserver(this);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        if (root != null) {
            root.removeView(surface);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
