/*
 * Listen-and-read exercise dialog that forwards its buttons to a ListenListener. The
 * standard-sound and record buttons hand over their PercentCircleView, the next button also plays
 * the next-question sound, and the close button reports onClose and then dismisses. Dismissing
 * resets both progress views to zero, releases the player and reports onDismiss before the window
 * closes. A player still playing at release is freed later, from its completion or error callback.
 * show can be called from any thread, because it moves to the main looper when needed.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;

public class ListenReadDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its context supplies the main looper when show runs off the main thread, so it must be set
     * before any such call.
     */
    private ListenReadDialog.ContextHolder2 contextHolder;
    private ListenReadDialog.ListenListener listener;
    private ImageView nextView;
    private MediaPlayer player;
    private PercentCircleView recordView;
    private PercentCircleView standardSoundView;

    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1316, new Class[0], Void.TYPE).isSupported) {
            // Both progress views are dereferenced here and must be non-null; clearing their
            // progress means a later show starts at zero.
            this.recordView.setProgress(0.0F);
            this.standardSoundView.setProgress(0.0F);
            this.releasePlayer();
            // The listener hears onDismiss before super.dismiss runs, while the dialog is still
            // showing.
            if (this.listener != null) {
                this.listener.onDismiss();
            }

            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1317, new Class[0], Void.TYPE).isSupported) {
            super.cancel();
            this.releasePlayer();
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1318, new Class[]{View.class}, Void.TYPE).isSupported) {
            // For the standard-sound and record buttons with no listener set, control falls
            // through the later checks, none of which match, so the click does nothing.
            if (view.getId() == R.id.listen_standard_sound) {
                if (this.listener != null) {
                    this.listener.onStandardSoundClick(this.standardSoundView);
                    return;
                }
            }

            if (view.getId() == R.id.listen_record) {
                if (this.listener != null) {
                    this.listener.onRecordClick(this.recordView);
                    return;
                }
            }

            if (view.getId() == R.id.next_question) {
                if (this.listener != null) {
                    // The next-question sound plays only when a listener is set, and it starts
                    // before onNextClick is called.
                    this.playNextQuestionSound();
                    this.listener.onNextClick(this.nextView);
                }
            } else if (view.getId() == R.id.close) {
                if (this.listener != null) {
                    // onClose comes first, then dismiss triggers onDismiss. With no listener set,
                    // the close button leaves the dialog open.
                    this.listener.onClose();
                    this.dismiss();
                }
            }

        }
    }

    // Showing must happen on the main thread.
    @Override
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1319, new Class[0], Void.TYPE).isSupported) {
            // Off the main thread, this call only posts the show and returns before the dialog
            // appears.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler handler = new Handler(this.contextHolder.context.getMainLooper());
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1323, new Class[0], Void.TYPE).isSupported) {
                            // The qualified super call goes straight to Dialog.show, so the posted
                            // task does not re-enter this override and post again.
                            ListenReadDialog.super.show();
                        }
                    }
                });
            } else {
                super.show();
            }

        }
    }

    private void playNextQuestionSound() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1320, new Class[0], Void.TYPE).isSupported) {
            if (this.player == null) {
                // Once created, the player is reused across clicks; calling start on a player that
                // has finished plays the sound from the beginning.
                this.player = MediaPlayer.create(this.getContext(), R.raw.exercise_next_question);
                this.player.setLooping(false);
            }

            this.player.start();
        }
    }

    // The player is released at once when idle, else once playback completes or fails.
    private void releasePlayer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1321, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                if (!this.player.isPlaying()) {
                    this.player.release();
                    this.player = null;
                    return;
                }
                // While playback runs, the field stays set, and the callbacks below read it when
                // they fire, releasing whatever player it holds then and clearing it.
                this.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 1324, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                            ListenReadDialog.this.player.stop();
                            ListenReadDialog.this.player.release();
                            ListenReadDialog.this.player = null;
                        }
                    }
                });
                // An error during playback frees the player the same way completion does.
                this.player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaPlayer, what, extra}, this, changeQuickRedirect, false, 1325, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean)result.result;
                        } else {
                            ListenReadDialog.this.player.stop();
                            ListenReadDialog.this.player.release();
                            ListenReadDialog.this.player = null;
                            return false;
                        }
                    }
                });
            }

        }
    }

    protected ListenReadDialog() {
        super(null);
    }

    /**
     * Callbacks for the dialog's buttons and its dismissal; the PercentCircleView arguments are
     * the same views that dismiss resets to zero.
     */
    public interface ListenListener {
        void onClose();

        void onRecordClick(PercentCircleView view);

        void onDismiss();

        void onNextClick(ImageView view);

        void onStandardSoundClick(PercentCircleView view);
    }

    /**
     * Holds the context that show uses to reach the main looper.
     */
    public static class ContextHolder2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        Context context;
    }
}
