package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.DialogModifier;
import com.dradenor.yayaxiezi.R;

/** A message dialog: title, message, a left and a right button; a tap on either closes it. */
public class MessageDialogBuilder extends DialogBuilder<MessageDialogBuilder> {
    private CharSequence message;
    private CharSequence leftButtonText;
    private CharSequence rightButtonText;
    private DialogModifier modifier;
    private ShareCallback callback;
    private DialogUtil.ButtonClickListener clickListener;
    DialogUtil owner;

    public MessageDialogBuilder() {
    }

    MessageDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public MessageDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public MessageDialogBuilder setLeftButtonText(CharSequence text) {
        this.leftButtonText = text;
        return this;
    }

    public MessageDialogBuilder setRightButtonText(CharSequence text) {
        this.rightButtonText = text;
        return this;
    }

    public MessageDialogBuilder setButtonClickListener(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public MessageDialogBuilder title(CharSequence title) {
        return setTitle(title);
    }

    public MessageDialogBuilder message(CharSequence message) {
        return setMessage(message);
    }

    public MessageDialogBuilder leftButton(CharSequence text) {
        return setLeftButtonText(text);
    }

    public MessageDialogBuilder rightButton(CharSequence text) {
        return setRightButtonText(text);
    }

    public MessageDialogBuilder rightButtonText(CharSequence text) {
        return setRightButtonText(text);
    }

    public MessageDialogBuilder cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public MessageDialogBuilder canceledOnTouchOutside(boolean cancel) {
        return setCanceledOnTouchOutside(cancel);
    }

    @Override
    public Dialog show() {
        Dialog dialog = super.show();
        if (owner != null) {
            owner.setDialog(dialog);
        }
        return dialog;
    }

    public MessageDialogBuilder modifier(DialogModifier modifier) {
        this.modifier = modifier;
        return this;
    }

    /** A modifier of the alert dialog's views (run on the dialog's controller and content view). */
    public MessageDialogBuilder modifier(final com.baidu.homework.common.ui.dialog.core.AlertDialogModifier alertModifier) {
        return modifier(new DialogModifier().setModifyListener(alertModifier::customModify));
    }

    public MessageDialogBuilder clickListener(DialogUtil.ButtonClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    protected Dialog create() {
        final Dialog dialog = new Dialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
        ((TextView) view.findViewById(R.id.iknow_alert_dialog_title_text)).setText(title);
        ((TextView) view.findViewById(R.id.iknow_alert_dialog_content_message)).setText(message);
        bindButton(dialog, (TextView) view.findViewById(R.id.iknow_alert_dialog_button1), leftButtonText, true);
        bindButton(dialog, (TextView) view.findViewById(R.id.iknow_alert_dialog_button2), rightButtonText, false);
        if (modifier != null) {
            modifier.modify(new AlertController(dialog), view);
        }
        dialog.setContentView(view);
        return dialog;
    }

    private void bindButton(final Dialog dialog, TextView button, CharSequence text, final boolean left) {
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                if (left) {
                    callback.OnLeftButtonClick();
                } else {
                    callback.OnRightButtonClick();
                }
            }
            if (clickListener != null) {
                if (left) {
                    clickListener.OnLeftButtonClick();
                } else {
                    clickListener.OnRightButtonClick();
                }
            }
        });
    }

    /** The buttons' clicks; the dialog closes after either. */
    public interface ShareCallback {
        void OnLeftButtonClick();

        void OnRightButtonClick();
    }
}
