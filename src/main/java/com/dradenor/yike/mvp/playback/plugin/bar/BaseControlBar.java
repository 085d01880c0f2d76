package com.dradenor.yike.mvp.playback.plugin.bar;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.dradenor.yike.mvp.playback.data.MvpPlayBackData;
import com.dradenor.yike.mvp.playback.plugin.video.MvpPlayBackVideo;

import java.lang.ref.WeakReference;

/**
 * A playback room's control bar: what the room asks of it (show/hide, full screen, score, speed).
 * A bar overrides the calls it answers; the others do nothing.
 */
public abstract class BaseControlBar {
    protected final WeakReference<LiveBaseActivity> activityRef;
    /** Whether the room went full screen by itself (cleared once the user taps full screen). */
    protected boolean mAutoFullScreen;
    protected SpeedUpdateListener speedUpdateListener;

    /** Hears a change of play speed from the bar's speed button. */
    public interface SpeedUpdateListener {
        void speedUpdate(float oldSpeed, float newSpeed);
    }

    public BaseControlBar(LiveBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public abstract void showControlBar(boolean isShow);

    public abstract void changeControlBarStatus();

    public abstract void release();

    public void hideSpeedShow(boolean isHide) {
    }

    public void updateScroeView(int score) {
    }

    public void switchFull() {
    }

    public void initLiveHandler(MvpPlayBackData data, ResultCallback<Integer> callback) {
    }

    public void debugTestControlShow(boolean show) {
    }

    /** The second of the lesson being played. */
    public int getCurTime() {
        return MvpPlayBackVideo.getInstance().getCurrentPosition();
    }
}
