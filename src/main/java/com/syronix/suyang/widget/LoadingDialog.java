/*
 * Shows one shared, non-cancelable loading dialog with a message and a frame animation.
 * getInstance creates the dialog for the given activity only if none exists. showLoading shows it
 * unless that activity is gone, finishing or destroyed. dismissLoading hides it and clears the
 * instance so the next getInstance builds a fresh dialog.
 */
package com.syronix.suyang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syronix.suyang.lib_base_ui_widget.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog {
    // 防止重叠创建Dialog
    private static LoadingDialog instance;
    /**
     * The activity is held weakly so this static field does not keep it alive. The reference is
     * set only when a new instance is created.
     */
    private static WeakReference<Activity> mActivityWR;
    ImageView iconView;
    AnimationDrawable animation;
    private TextView tipsView;

    /**
     * While an instance exists, the activity argument is ignored and the dialog stays tied to the
     * activity it was first created with.
     */
    public static LoadingDialog getInstance(Activity context) {
        if (null == instance) {
            mActivityWR = new WeakReference<Activity>(context);
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    private LoadingDialog(Context context) {
        super(context, R.style.common_alert_dialog_theme_transparent);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.kid_toast_icon_layout);
        tipsView = findViewById(R.id.toast_tips_tv);
        iconView = findViewById(R.id.toast_tips_icon);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        iconView.setImageResource(R.drawable.loading_anim_list);
        AnimationDrawable animation = (AnimationDrawable) iconView.getDrawable();
        this.animation = animation;
    }

    /**
     * Returns the shared instance so calls can be chained, for example
     * getInstance(a).setMessage(m).showLoading().
     */
    public LoadingDialog setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        tipsView.setText(message);
        return instance;
    }

    /**
     * 显示Loading
     */
    public void showLoading() {
        // Does nothing once the activity has been garbage collected, is finishing or destroyed.
        Activity activity = mActivityWR.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
        if (animation != null) {
            animation.start();
        }
    }

    public void dismissLoading() {
        if (mActivityWR.get() != null) {
            animation.stop();
            dismiss();
        }
        // The instance is cleared even when the activity has already been collected, so a later
        // getInstance builds a new dialog.
        instance = null;
    }
}
