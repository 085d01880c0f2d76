package com.baidu.homework.activity.live.main.coursepage.dialog;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.baidu.homework.livecommon.LiveApp;

/** Reminds a logged-in user that a lesson is about to start; check tells whether to show it. */
public class ReminderToCourseDialog {
    private final Fragment fragment;
    private AlertDialog dialog;

    public ReminderToCourseDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void check(ReminderCheckCallback callback) {
        if (LiveApp.getInstance().isLogin() && fragment.getActivity() != null && callback != null) {
            callback.onResult(null);
        }
    }

    public void show() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(fragment.getActivity()).setMessage("你的课程马上就要开始了")
                    .setPositiveButton(com.dradenor.yayaxiezi.R.string.confirm, null).create();
        }
        dialog.show();
    }
}
