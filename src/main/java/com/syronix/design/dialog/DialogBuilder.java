package com.syronix.design.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialogModifier;
import com.dradenor.yayaxiezi.R;

/** Builds the app's message dialog: title, message and a left and a right button. */
public class DialogBuilder {
    private Dialog dialog;

    public MessageDialogBuilder messageDialog(Activity activity) {
        return new MessageDialogBuilder(activity);
    }

    public boolean isDismissed() {
        return dialog == null || !dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Shows a dialog built elsewhere as this builder's dialog (the one dismissDialog closes). */
    protected void showAsDialog(Dialog shown) {
        dismissDialog();
        dialog = shown;
        shown.show();
    }

    public class MessageDialogBuilder {
        private final Activity activity;
        private CharSequence title = "";
        private CharSequence message = "";
        private CharSequence left = "";
        private CharSequence right = "";
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        private DialogEvents.DialogClickListener listener;
        private AlertDialogModifier modifier;

        MessageDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public MessageDialogBuilder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder message(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder leftButton(CharSequence text) {
            this.left = text;
            return this;
        }

        public MessageDialogBuilder rightButton(CharSequence text) {
            this.right = text;
            return this;
        }

        public MessageDialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialogBuilder canceledOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        public MessageDialogBuilder clickListener(DialogEvents.DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MessageDialogBuilder modifier(AlertDialogModifier modifier) {
            this.modifier = modifier;
            return this;
        }

        /** Shows the dialog; an empty button text shows the default word. */
        public Dialog show() {
            dismissDialog();
            View root = LayoutInflater.from(activity).inflate(R.layout.iknow_alert_dialog, null);
            ((TextView) root.findViewById(R.id.iknow_alert_dialog_title)).setText(title);
            ((TextView) root.findViewById(R.id.iknow_alert_dialog_content_message)).setText(message);
            TextView leftButton = root.findViewById(R.id.iknow_alert_dialog_button1);
            TextView rightButton = root.findViewById(R.id.iknow_alert_dialog_button2);
            leftButton.setText(left.length() == 0 ? activity.getString(R.string.p1_cancel) : left);
            rightButton.setText(right.length() == 0 ? activity.getString(R.string.p1_confirm) : right);
            final Dialog shown = new Dialog(activity);
            shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shown.setContentView(root);
            shown.setCancelable(cancelable);
            shown.setCanceledOnTouchOutside(cancelOnTouchOutside);
            leftButton.setOnClickListener(v -> {
                shown.dismiss();
                if (listener != null) {
                    listener.OnLeftButtonClick();
                }
            });
            rightButton.setOnClickListener(v -> {
                shown.dismiss();
                if (listener != null) {
                    listener.OnRightButtonClick();
                }
            });
            if (modifier != null) {
                modifier.customModify(new AlertController(shown), root);
            }
            dialog = shown;
            shown.show();
            return shown;
        }
    }
}
