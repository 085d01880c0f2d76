package com.baidu.homework.common.ui.dialog.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradenor.yayaxiezi.R;

/**
 * The app's alert dialog: title, message or a view of the caller's, and two buttons. A button's
 * listener runs first, then the dialog is dismissed; a listener that clears Dialog's mShowing keeps
 * it open.
 */
public class AlertDialog extends Dialog {

    private android.view.View view;
    private boolean fullScreen;

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /** The dialog's own view, shown when it is created. */
    public void setView(android.view.View view) {
        this.view = view;
    }

    /** Whether the dialog's window fills the screen. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (view != null) {
            setContentView(view);
        }
        if (fullScreen && getWindow() != null) {
            getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** Builds the dialog: the title, the message or a view, the cancel listener, the left button (which -1) and the right button (which -2); show() shows it. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private DialogInterface.OnCancelListener cancelListener;
        private CharSequence leftText;
        private DialogInterface.OnClickListener leftListener;
        private CharSequence rightText;
        private DialogInterface.OnClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
            leftText = text;
            leftListener = listener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
            rightText = text;
            rightListener = listener;
            return this;
        }

        /** Builds and shows the dialog. */
        public AlertDialog show() {
            final AlertDialog dialog = new AlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View root = LayoutInflater.from(context).inflate(R.layout.iknow_alert_dialog, null);
            TextView titleView = root.findViewById(R.id.iknow_alert_dialog_title);
            titleView.setText(title);
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
            TextView messageView = root.findViewById(R.id.iknow_alert_dialog_content_message);
            messageView.setText(message);
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
            if (view != null) {
                FrameLayout content = root.findViewById(R.id.iknow_alert_dialog_custom_content);
                content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                content.setVisibility(View.VISIBLE);
            }
            bindButton(dialog, root.findViewById(R.id.iknow_alert_dialog_button1), leftText, leftListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, root.findViewById(R.id.iknow_alert_dialog_button2), rightText, rightListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(root);
            dialog.setOnCancelListener(cancelListener);
            dialog.show();
            return dialog;
        }

        private static void bindButton(final AlertDialog dialog, TextView button, CharSequence text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
        }
    }
}
