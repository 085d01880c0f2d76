/*
 * Turns touches on the playback surface into three gestures: a horizontal drag that moves a seek
 * offset, a vertical drag that steps the music-stream volume, and single or double taps. onTouch
 * records the press point on DOWN and locks the gesture to one axis on the first MOVE that passes
 * the touch slop. On UP it either records the finished seek with ProgressTracker2 or, if the
 * finger stayed inside the slop, queues a delayed runnable on the main-thread handler that counts
 * taps. Results go out only through GestureCallback, so the listener acts only while a callback is
 * set; release() clears it.
 */
package com.syronix.airclass.live.playback.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.live.progresstrack.ProgressTracker2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 回放滑动快进快退监听
 */
public class PlaybackGestureListener implements View.OnTouchListener
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private Handler handler;

    /**
     * downX/downY hold the press point for the tap-or-drag test on UP; lastX/lastY hold the last
     * point a MOVE acted on, so each step's delta is measured from there, not from the press.
     */
    private float downX, downY;
    private float lastX, lastY;
    private boolean isTap = true;
    /**
     * Scaled touch slop in pixels: the threshold a move must pass, and in adjustVolume the pixel
     * length of one volume step.
     */
    private final int touchSlop;

    private int screenWidth;
    private boolean isTouching = false;
    private long lastTouchTime = 0;
    private int gestureMode; //0无，1左右,2上下
    private AudioManager audioManager;

    /**
     * tapCount counts taps that arrive within 230 ms of each other; pendingTap is the single
     * delayed runnable that reads it, replaced on every tap.
     */
    private AtomicInteger tapCount = new AtomicInteger(0);
    private Runnable pendingTap = null;

    /**
     * Horizontal offset summed over one drag and reset to 0 on DOWN; seekTo, canSeek and getTimeAt
     * receive this value.
     */
    private int seekPosition;
    private GestureCallback callback;
    private boolean seeking = false;

    public PlaybackGestureListener(Activity activity, GestureCallback callback) {
        this.callback = callback;
        this.activity = activity;
        // Bound to the main looper, so the tap runnable and onTap run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // Read once and never refreshed in this class; it is the divisor that scales drag distance
        // to seek offset.
        screenWidth = ScreenUtil.getScreenWidth();
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, final MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 18085, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // After release() every touch is consumed and ignored.
        if (callback == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        int actionEnum = event.getAction();
        switch (actionEnum) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                downX = x;
                downY = y;
                gestureMode = 0;
                seekPosition = 0;
                isTouching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                final float absDeltaX = Math.abs(deltaX);
                final float absDeltaY = Math.abs(deltaY);
                // When both deltas pass the slop the larger axis wins, and when only one passes
                // that axis is taken. Otherwise the method returns without moving lastX/lastY, so
                // small moves add up until together they pass the slop. A delta exactly equal to
                // touchSlop does not count as passing.
                if (absDeltaX > touchSlop && absDeltaY > touchSlop) {
                    if (absDeltaX < absDeltaY) {
                        // setGestureMode writes only while the mode is 0, so the first qualifying
                        // move locks the axis; a later vertical-leaning move during a horizontal
                        // drag still seeks with its deltaX.
                        setGestureMode(2);
                    } else {
                        setGestureMode(1);
                    }
                } else {
                    if (absDeltaX < touchSlop && absDeltaY > touchSlop) {
                        setGestureMode(2);
                    } else if (absDeltaX > touchSlop && absDeltaY < touchSlop) {
                        setGestureMode(1);
                    } else {
                        return true;
                    }
                }
                if (gestureMode == 2) {
                    // Screen y grows downward, so a negative deltaY (finger moving up) raises the
                    // volume.
                    adjustVolume(deltaY < 0, absDeltaY);
                } else {
                    // A swipe across the full screen width changes the offset by 720. Example:
                    // screenWidth 1080 and deltaX 54 add 720*54/1080 = 36, and a leftward step
                    // subtracts. The cast truncates the new total toward zero on each step.
                    int deltaSeek = (int)(PlaybackGestureListener.this.seekPosition + 720 * deltaX / screenWidth);
                    PlaybackGestureListener.this.seekPosition = deltaSeek;
                    seeking = true;
                    // seekTo gets the running total, not this step's change.
                    callback.seekTo(seekPosition);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                seeking = false;

                // Uses the total displacement since DOWN: passing the slop on either axis makes it
                // a drag even if no MOVE acted.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    isTap = false;
                    // seekTo already ran during the moves. Here the final offset is only recorded,
                    // at the time getTimeAt gives for it, and only when canSeek allows. A tracking
                    // exception is printed and the touch still finishes.
                    if (gestureMode == 1 && callback.canSeek(seekPosition)) {
                        //实际seek
                        try {
                            ProgressTracker2.getInstance().track(-1, callback.getTimeAt(seekPosition), "触摸板滑动");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // An ACTION_CANCEL without movement also counts as a tap.
                if (isTap) {
                    final long tapTime = System.currentTimeMillis();
                    PlaybackGestureListener.this.lastTouchTime = tapTime;
                    tapCount.incrementAndGet();
                    // Each tap cancels the previous runnable and posts a new one, so only the last
                    // tap of a burst fires. Example: two taps 150 ms apart leave tapCount at 2,
                    // and onTap(false) runs 230 ms after the second.
                    handler.removeCallbacks(pendingTap);
                    pendingTap = new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18087, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            try {
                                // The time check lets a runnable act only if no newer tap followed
                                // it. A count of 1 calls onTap(true), 2 calls onTap(false), and
                                // three or more call nothing; the count returns to 0 in all three
                                // cases.
                                if (tapTime == PlaybackGestureListener.this.lastTouchTime) {
                                    if (tapCount.get() == 1) {
                                        PlaybackGestureListener.this.callback.onTap(true);
                                    } else if (tapCount.get() == 2) {
                                        PlaybackGestureListener.this.callback.onTap(false);
                                    }
                                    tapCount.set(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    handler.postDelayed(pendingTap, 230);
                }
                // Reset after every UP or CANCEL so the next gesture starts as a tap candidate.
                downX = downY = 0;
                lastX = lastY = 0;
                isTap = true;
                break;
        }
        return true;
    }

    public boolean isTouching() {
        return isTouching;
    }

    /**
     * DOWN is the only place the mode goes back to 0.
     */
    private void setGestureMode(int mode) {
        if (gestureMode == 0) {
            gestureMode = mode;
        }
    }

    /**
     * Steps STREAM_MUSIC by distanceY / touchSlop, truncated and clamped to 0..max, with the
     * system volume UI shown. Example: slop 24 and distance 60 give 2 steps. A 20 px move in a
     * locked vertical gesture gives 0 steps and re-sets the current level.
     */
    private void adjustVolume(boolean volumeUp, float distanceY) {
        if (PatchProxy.proxy(new Object[]{new Byte(volumeUp ? (byte) 1 : (byte) 0), new Float(distanceY)}, this, changeQuickRedirect, false, 18086, new Class[]{Boolean.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Fetched on first use and cached; if the service is unavailable the call does nothing.
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager == null) {
            return;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int delta = (int) (distanceY / touchSlop);
        try {
            if (volumeUp) {
                int volume = curVolume + delta;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.min(volume, maxVolume), AudioManager.FLAG_SHOW_UI);
            } else {
                int volume = curVolume - delta;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(volume, 0), AudioManager.FLAG_SHOW_UI);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        callback = null;
        pendingTap = null;
    }

    /**
     * onTap(true) means a single tap and onTap(false) a double. seekTo is called on every
     * horizontal step, while canSeek and getTimeAt are consulted once on UP.
     */
    public interface GestureCallback
    {
        void onTap(boolean singleTap);

        int getTimeAt(int offset);

        boolean canSeek(int offset);

        void seekTo(int offset);
    }
}
