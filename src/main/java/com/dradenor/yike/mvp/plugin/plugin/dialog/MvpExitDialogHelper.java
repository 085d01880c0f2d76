package com.dradenor.yike.mvp.plugin.plugin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradenor.lib_teaching_mvp_ui.R;

/** The room's two-button confirm dialog: a title, an optional line under it, cancel and confirm. */
public class MvpExitDialogHelper {
    private Activity activity;
    private Dialog dialog;
    private TextView title;
    private TextView content;
    private TextView cancel;
    private TextView confirm;
    private OnDialogBtnClickListener listener;

    public void init(Activity activity) {
        this.activity = activity;
        View view = activity.getLayoutInflater().inflate(R.layout.mvp_oral_nowifi_dialog_layout, null);
        title = view.findViewById(R.id.tv_content);
        content = new TextView(activity);
        ((FrameLayout) view.findViewById(R.id.tv_content_change)).addView(content);
        cancel = view.findViewById(R.id.tv_cancel);
        confirm = view.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick();
            }
            dialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
            dialog.dismiss();
        });
        dialog = new Dialog(activity, R.style.live_lesson_common_dialog_theme_dimenable);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    public TextView getTitle() {
        return title;
    }

    public void updateAttrs(String titleText, String contentText, String cancelText, String confirmText) {
        title.setText(titleText);
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        content.setText(contentText);
        content.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
    }

    public void setListener(OnDialogBtnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }
}
