package com.syronix.design.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;

/** The design library's dialog holder: builds a dialog around a page's own view and closes it. */
public class DialogManager {
    public interface CloseListener {
        void onClose(DialogManager dialog);
    }

    private Dialog dialog;

    public ViewDialogBuilder viewDialog(Activity activity) {
        return new ViewDialogBuilder(activity);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** A dialog that shows one view, with the padding and margins asked for. */
    public class ViewDialogBuilder extends com.baidu.homework.common.ui.dialog.ViewDialogBuilder {
        private final Activity activity;
        private View view;
        private CloseListener closeListener;
        private final int[] padding = new int[4];
        private final int[] margin = new int[4];
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean fullWidth;

        ViewDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        @Override
        public ViewDialogBuilder view(View view) {
            this.view = view;
            return this;
        }

        /** Told when the dialog is cancelled by the user rather than closed by the page. */
        public ViewDialogBuilder closeListener(CloseListener listener) {
            this.closeListener = listener;
            return this;
        }

        public ViewDialogBuilder padding(int left, int top, int right, int bottom) {
            padding[0] = left;
            padding[1] = top;
            padding[2] = right;
            padding[3] = bottom;
            return this;
        }

        public ViewDialogBuilder margin(int left, int top, int right, int bottom) {
            margin[0] = left;
            margin[1] = top;
            margin[2] = right;
            margin[3] = bottom;
            return this;
        }

        public ViewDialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ViewDialogBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ViewDialogBuilder fullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        @Override
        public AlertDialog show() {
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            DialogManager.this.dismiss();
            AlertDialog built = new AlertDialog(activity);
            built.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout frame = new FrameLayout(activity);
            frame.setId(com.dradenor.yayaxiezi.R.id.iknow_alert_dialog_panel_wrapper);
            frame.setPadding(padding[0], padding[1], padding[2], padding[3]);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin[0], margin[1], margin[2], margin[3]);
            frame.addView(view, params);
            built.setContentView(frame);
            built.setCancelable(cancelable);
            built.setCanceledOnTouchOutside(canceledOnTouchOutside);
            built.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (closeListener != null) {
                        closeListener.onClose(DialogManager.this);
                    }
                }
            });
            Window window = built.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (fullWidth) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            dialog = built;
            built.show();
            return built;
        }
    }
}
