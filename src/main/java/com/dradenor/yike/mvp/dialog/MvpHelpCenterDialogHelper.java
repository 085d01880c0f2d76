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
    private boolean canSwitchLecture;
    private boolean forceLecture;
    private OnDialogClickListener listener;

    /** Hears the chosen fix. */
    public interface OnDialogClickListener {
        void switchBpLecture(boolean isForceLecture);

        void refresh();

        void forceEndInteract();
    }

    public void init(Activity activity, long courseId, long lessonId, boolean canSwitchLecture) {
        this.activity = activity;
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
        new AlertDialog.Builder(activity)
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
                .show();
    }
}
