package com.syronix.airclass.live.plugin.mediabar.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.yike.mvp.plugin.ppt.capture.label.LiveBarLabelPlugin;

/**
 * The media bar's label (mark) of a moment: its rate limit, the label window over the screenshot, the
 * picture upload and the label request, all done by LiveBarLabelPlugin. The bar hides while the window
 * shows, and the window goes by itself after its delay.
 */
public class LiveLessonLabelHelper {
    /** The label's type: one taken in the live lesson. */
    public static final int DEFAULT_MODE = LiveBarLabelPlugin.IS_LIVE_TYPE;

    public interface Callback {
        void hideController();
    }

    private final Callback callback;
    private final LiveBarLabelPlugin label = new LiveBarLabelPlugin();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LiveLessonLabelHelper(Callback callback) {
        this.callback = callback;
    }

    /** False (with a toast) while the last label is too recent. */
    public boolean canShow() {
        return label.isTakeLabel();
    }

    public void requestLabel(long lessonId, View anchor, int mode) {
        label.takeLessonLable(lessonId, anchor, mode);
    }

    public void show(Bitmap bitmap, Activity activity, View anchor, long dismissDelay, long mediaTime, long lessonId, int mode) {
        callback.hideController();
        ViewGroup content = activity.findViewById(android.R.id.content);
        label.showLessonLabel(bitmap, activity, content, mediaTime, lessonId, 0, mode);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(label::dismiss, dismissDelay);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        label.release();
    }
}
