package com.dradenor.yike.mvp.playback.plugin.bar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The playback seek bar: a SeekBar that also reports the progress where a touch ends to its
 * IMzProgressListener, for devices whose SeekBar reports no user change on a tap.
 */
@SuppressLint("AppCompatCustomView")
public class PlayBackSeekbar extends SeekBar {
    private IMzProgressListener mzListener;

    public PlayBackSeekbar(Context context) {
        super(context);
    }

    public PlayBackSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMzProgressChanged(IMzProgressListener listener) {
        this.mzListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && mzListener != null) {
            mzListener.onMzProgressChanged(getProgress());
        }
        return handled;
    }

    public interface IMzProgressListener {
        void onMzProgressChanged(int progress);
    }
}
