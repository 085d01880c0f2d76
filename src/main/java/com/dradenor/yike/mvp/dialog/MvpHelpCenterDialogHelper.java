package com.dradenor.yike.mvp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.ScreenUtil;

/**
 * The room's help center: refresh the room, end a stuck interaction, and (where the lesson offers
 * it) switch to the blackboard lecture; each tap closes the dialog and tells the listener.
 */
public class MvpHelpCenterDialogHelper {
    private Dialog dialog;
    private OnDialogClickListener listener;
    private boolean bpLecture;

    public void init(Activity activity, long courseId, long lessonId, boolean showBpSwitch) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        column.addView(item(activity, "刷新", () -> listener.refresh()));
        column.addView(item(activity, "结束互动", () -> listener.forceEndInteract()));
        if (showBpSwitch) {
            column.addView(item(activity, "切换板书", () -> {
                bpLecture = !bpLecture;
                listener.switchBpLecture(bpLecture);
            }));
        }
        dialog = new Dialog(activity);
        dialog.setContentView(column);
    }

    private TextView item(Activity activity, String text, Runnable action) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        int pad = ScreenUtil.dp2px(12f);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                action.run();
            }
        });
        return view;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnDialogClickListener {
        void refresh();

        void forceEndInteract();

        void switchBpLecture(boolean switchBpLecture);
    }
}
