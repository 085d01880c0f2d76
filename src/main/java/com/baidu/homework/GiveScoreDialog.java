/*
 * Builds a centered, undimmed rating prompt from an inflated layout and forwards taps on its two
 * choice buttons to a listener given at show time. The constructor fixes the window size and wires
 * the close, bad and good buttons once. Each tap dismisses first, then the choice buttons call the
 * stored listener. The close button only logs an event. Calling show again while visible
 * dismisses, swaps the listener and reopens.
 */
package com.baidu.homework;

import android.app.Activity;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.event.EventLogger;
import com.baidu.homework.stat.StatConfig;
import com.syronix.dialogs.MDialog;
import com.dradenor.yayaxiezi.R;

public final class GiveScoreDialog {
    private MDialog dialog;
    private DialogClickListener listener;


    public GiveScoreDialog(Activity activity) {
        View rootLayout = View.inflate(activity, R.layout.dialog_give_app_score_layout, null);

        this.dialog = new MDialog.Builder(activity)
                .customView(rootLayout, false)
                .theme(R.style.Dialog)
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .dimBehind(false).build();

        final WindowManager.LayoutParams layoutParams;
        Window window = this.dialog.getWindow();
        // The window can be null, so size and gravity are applied only when both the window and
        // its attributes exist.
        layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width is a fixed 273 dp converted to pixels, and height wraps the content.
            layoutParams.width = ScreenUtil.dp2px((float) 273d);

            Window window1 = this.dialog.getWindow();
            if (window1 != null) window1.setAttributes(layoutParams);
        }
        // The back key can dismiss the dialog, but a tap outside cannot, because
        // canceledOnTouchOutside is false.
        this.dialog.setCancelable(true);


        this.setupButtons(rootLayout);
    }

    private void setupButtons(View root) {
        ImageView close = root.findViewById(R.id.user_center_close_iv);
        TextView bad = root.findViewById(R.id.go_bad_tv);
        TextView good = root.findViewById(R.id.give_good_tv);

        // Each handler dismisses before acting, so the dialog is gone before any listener code
        // runs.
        close.setOnClickListener((View v) -> {
            this.dismiss();
            EventLogger.log(StatConfig.Global.appContext, "YK_N408");
        });
        bad.setOnClickListener((View v) -> {
            this.dismiss();
            // With a null listener, the choice buttons only close the dialog.
            if (this.listener != null) {
                this.listener.onGoBad();
            }
        });
        good.setOnClickListener((View v) -> {
            this.dismiss();
            if (this.listener != null) {
                this.listener.onGiveGood();
            }
        });
    }

    public final void show(DialogClickListener listener) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The listener is replaced on every show, so taps report to the most recent caller.
        this.listener = listener;
        this.dialog.show();
    }

    public final void dismiss() {
        this.dialog.dismiss();
    }

    public interface DialogClickListener {
        void onGoBad();

        void onGiveGood();
    }
}
