package com.dradenor.yike.mvp.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's help center: a list of fixes for a stuck lesson (reload the page, end a stuck
 * interaction and, where the courseware allows it, switch between the slides and the lecture).
 */
public class MvpHelpCenterDialogHelper {
    private Activity activity;
    private long courseId;
    private long lessonId;
    private boolean canSwitchLecture;
    private boolean forceLecture;
    private OnDialogClickListener listener;
    private AlertDialog dialog;

    /** Hears the chosen fix. */
    public interface OnDialogClickListener {
        void switchBpLecture(boolean isForceLecture);

        void refresh();

        void forceEndInteract();
    }

    public void init(Activity activity, long courseId, long lessonId, boolean canSwitchLecture) {
        this.activity = activity;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.canSwitchLecture = canSwitchLecture;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final List<String> items = new ArrayList<>();
        items.add("Reload the lesson");
        items.add("End the stuck interaction");
        if (canSwitchLecture) {
            items.add(forceLecture ? "Show the slides" : "Show the lecture");
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Help center")
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    if (listener == null) {
                        return;
                    }
                    if (which == 0) {
                        listener.refresh();
                    } else if (which == 1) {
                        listener.forceEndInteract();
                    } else {
                        forceLecture = !forceLecture;
                        listener.switchBpLecture(forceLecture);
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
