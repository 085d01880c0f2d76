package com.dradenor.course_ai.player.controller;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradenor.course_ai.player.AiPlayerUtil;
import com.dradenor.course_ai.player.interfacePlayer.IAIPlayService;

/**
 * Seeking in the AI room's video: by the seek bar, or by a sideways drag on the player. While the
 * user seeks, the current-time text shows the target; letting go seeks the player there.
 */
public class AiSeekViewWrapper {
    /** Told when a seek starts and ends (the bar stays while the user seeks). */
    public interface SeekWrapperListener {
        void startTrack();

        void stopTrack();
    }

    private final AiSeekView seekView;
    private final TextView timeCurrent;
    private SeekWrapperListener listener;
    private boolean barSeeking;
    private boolean screenSeeking;
    private int dragProgress;

    public AiSeekViewWrapper(AiSeekView seekView, TextView timeCurrent, FrameLayout container, long courseId, long lessonId, Context context) {
        this.seekView = seekView;
        this.timeCurrent = timeCurrent;
        seekView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    showTarget(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                barSeeking = true;
                if (listener != null) {
                    listener.startTrack();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                barSeeking = false;
                seekPlayer(bar.getProgress());
                if (listener != null) {
                    listener.stopTrack();
                }
            }
        });
    }

    public void setSeekWrapperListener(SeekWrapperListener listener) {
        this.listener = listener;
    }

    public boolean isSeekBarOrScreenSeeking() {
        return barSeeking || screenSeeking;
    }

    /** While a drag on the player shows its target time, playback does not write the time. */
    public boolean isShowPicture() {
        return screenSeeking;
    }

    /** A drag on the player ends without a seek. */
    public void hidePopWindow() {
        screenSeeking = false;
    }

    public void updateSeekBarProgress(int progress) {
        if (!isSeekBarOrScreenSeeking()) {
            seekView.setProgress(progress);
        }
    }

    public void updateSeekBarCacheProgress(int progress) {
        seekView.setSecondaryProgress(progress);
    }

    /** A sideways drag on the player by a share of its width moves the target by that share of the video. */
    public void changeSeekBarPositionFromLeftRightTouch(float fraction) {
        if (!screenSeeking) {
            screenSeeking = true;
            dragProgress = seekView.getProgress();
        }
        dragProgress = Math.max(0, Math.min(AiSeekView.MAX, dragProgress + (int) (fraction * AiSeekView.MAX)));
        seekView.setProgress(dragProgress);
        showTarget(dragProgress);
    }

    public void dragTouchUp() {
        if (screenSeeking) {
            screenSeeking = false;
            seekPlayer(dragProgress);
        }
    }

    /** The first frame: the bar starts from the player's position. */
    public void initInteractQuestionOnSeekBar() {
        IAIPlayService player = AiPlayerUtil.getAiPlayerService();
        if (player != null && player.getDurationOfMillionSecond() > 0) {
            seekView.setProgress((int) (player.getCurrentPosition() * AiSeekView.MAX / player.getDurationOfMillionSecond()));
        }
    }

    private void showTarget(int progress) {
        IAIPlayService player = AiPlayerUtil.getAiPlayerService();
        if (player != null) {
            timeCurrent.setText(AiPlayerUtil.secondToTime((int) (player.getDurationOfMillionSecond() * progress / AiSeekView.MAX / 1000)));
        }
    }

    private void seekPlayer(int progress) {
        IAIPlayService player = AiPlayerUtil.getAiPlayerService();
        if (player != null) {
            player.seekTo(player.getDurationOfMillionSecond() * progress / AiSeekView.MAX);
        }
    }
}
