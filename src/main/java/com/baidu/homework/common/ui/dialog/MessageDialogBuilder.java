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
public class MessageDialogBuilder {
    private final Activity activity;
    private CharSequence title;
    private CharSequence message;
    private CharSequence leftButton;
    private CharSequence rightButton;
    private boolean cancelable = true;
    private DialogModifier modifier;
    private DialogUtil.ButtonClickListener clickListener;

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
        this.leftButton = text;
        return this;
    }

    public MessageDialogBuilder rightButton(CharSequence text) {
        this.rightButton = text;
        return this;
    }

    public MessageDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MessageDialogBuilder modifier(DialogModifier modifier) {
        this.modifier = modifier;
        return this;
    }

    public MessageDialogBuilder clickListener(DialogUtil.ButtonClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public Dialog show() {
        final Dialog dialog = new Dialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
        ((TextView) view.findViewById(R.id.iknow_alert_dialog_title_text)).setText(title);
        ((TextView) view.findViewById(R.id.iknow_alert_dialog_content_message)).setText(message);
        bindButton(dialog, (TextView) view.findViewById(R.id.iknow_alert_dialog_button1), leftButton, true);
        bindButton(dialog, (TextView) view.findViewById(R.id.iknow_alert_dialog_button2), rightButton, false);
        if (modifier != null) {
            modifier.modify(new AlertController(dialog), view);
        }
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    private void bindButton(final Dialog dialog, TextView button, CharSequence text, final boolean left) {
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (clickListener != null) {
                if (left) {
                    clickListener.OnLeftButtonClick();
                } else {
                    clickListener.OnRightButtonClick();
                }
            }
        });
    }
}
