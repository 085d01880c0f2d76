package com.syronix.yike.study.coursehome.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list dialog of the course pages: a title, an optional subtitle, a list and an optional footer.
 * One dialog is reused: each setContent replaces what it shows.
 */
public class ListDialogHelper {
    private Dialog dialog;
    private boolean bottom;
    private boolean cancelable = true;

    /** fromBottom shows the dialog at the screen's bottom, else in its middle. */
    public void init(Activity activity, boolean fromBottom) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottom = fromBottom;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setContent(String title, String subTitle, View footer, int padding, RecyclerView.Adapter<?> adapter) {
        if (dialog == null) {
            return;
        }
        LinearLayout content = new LinearLayout(dialog.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        content.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(dialog.getContext());
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF3D3C38);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);
        if (!TextUtils.isEmpty(subTitle)) {
            TextView subView = new TextView(dialog.getContext());
            subView.setText(subTitle);
            subView.setTextColor(0xFFA3A096);
            subView.setGravity(Gravity.CENTER);
            content.addView(subView);
        }
        RecyclerView list = new RecyclerView(dialog.getContext());
        list.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        list.setAdapter(adapter);
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (footer != null) {
            content.addView(footer);
        }
        TextView close = new TextView(dialog.getContext());
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, padding, 0, 0);
        close.setOnClickListener(v -> dismiss());
        content.addView(close);
        dialog.setContentView(content);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
