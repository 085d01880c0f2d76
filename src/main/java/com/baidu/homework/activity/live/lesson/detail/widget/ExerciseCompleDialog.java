/*
 * Dialog that plays a one-shot completion sound each time it is shown and frees the sound player
 * whenever it closes. The MediaPlayer is created on the first show and set to null after release,
 * so the next show builds a fresh one. A click on the redo image dismisses the dialog and then
 * notifies the redo listener; a click on the close view cancels it.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;

public class ExerciseCompleDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener redoListener;
    private ImageView redoIv;
    private MediaPlayer player;

    @Override
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1285, new Class[0], Void.TYPE).isSupported) {
            this.playSound();
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1286, new Class[0], Void.TYPE).isSupported) {
            super.dismiss();
            this.releasePlayer();
        }
    }

    @Override
    public void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1287, new Class[0], Void.TYPE).isSupported) {
            super.cancel();
            this.releasePlayer();
        }
    }

    private void playSound() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1288, new Class[0], Void.TYPE).isSupported) {
            if (this.player == null) {
                // A player is created only when none is held; one kept from an earlier show is
                // started again instead.
                this.player = MediaPlayer.create(this.getContext(), R.raw.exercise_comple);
                this.player.setLooping(false);
            }

            this.player.start();
        }
    }

    private void releasePlayer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1289, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                // The field is cleared after release so nothing here touches a released player. A
                // second call, such as cancel after dismiss, finds null and does nothing.
                this.player.stop();
                this.player.release();
                this.player = null;
            }

        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1290, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view.getId() == R.id.redo_iv) {
                this.dismiss();
                if (this.redoListener != null) {
                    // The listener receives the stored redoIv, not the clicked view, and runs
                    // after the dialog has already been dismissed.
                    this.redoListener.onClick(this.redoIv);
                }
            } else if (view.getId() == R.id.close) {
                this.cancel();
            }

        }
    }

    protected ExerciseCompleDialog() {
        super(null);
    }
}
