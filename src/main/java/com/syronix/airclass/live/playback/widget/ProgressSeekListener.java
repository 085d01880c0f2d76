/*
 * Seek-bar listener that, when the user lifts a finger from the bar, reports a progress-bar seek
 * to ProgressTracker2 with the value from getProgress. Touch start and progress changes are
 * ignored.
 */
package com.syronix.airclass.live.playback.widget;

import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.progresstrack.ProgressTracker2;

/**
 * Reports a progress-bar seek to the progress tracker when the user releases the seek bar.
 */
public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false, 18260,
                new Class[]{SeekBar.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, false, 18260,
                    new Class[]{SeekBar.class},
                    Void.TYPE);
            return;
        }
        // Passes -1 as the first argument and the getProgress value as the second, tagged with the
        // progress-bar label. getProgress is public and not final, so a subclass can supply the
        // reported value.
        ProgressTracker2.getInstance().track(-1, getProgress(), "进度条");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromBean) {
    }

    public int getProgress() {
        return 0;
    }
}
