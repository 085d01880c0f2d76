package com.syronix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The app's dialog: a custom content view in a themed window. The builder's customView(view, scroll)
 * sets the content, theme(style) the theme, cancelable(flag) whether back cancels it,
 * canceledOnTouchOutside(flag) whether a touch outside cancels it and dimBehind(flag) whether the
 * window dims what lies behind; build() builds it.
 */
public class MDialog extends Dialog {
    MDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private View content;
        private int theme;
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        private boolean dim = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(View view, boolean wrapInScroll) {
            this.content = view;
            return this;
        }

        public Builder theme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder dimBehind(boolean dim) {
            this.dim = dim;
            return this;
        }

        private CharSequence title;
        private CharSequence text;
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final SingleButtonCallback[] callbacks = new SingleButtonCallback[3];

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder positiveText(CharSequence label) {
            return button(DialogAction.POSITIVE, label, null);
        }

        public Builder neutralText(CharSequence label) {
            return button(DialogAction.NEUTRAL, label, null);
        }

        public Builder negativeText(CharSequence label) {
            return button(DialogAction.NEGATIVE, label, null);
        }

        public Builder onPositive(SingleButtonCallback callback) {
            return button(DialogAction.POSITIVE, null, callback);
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            return button(DialogAction.NEUTRAL, null, callback);
        }

        public Builder onNegative(SingleButtonCallback callback) {
            return button(DialogAction.NEGATIVE, null, callback);
        }

        private Builder button(DialogAction action, CharSequence label, SingleButtonCallback callback) {
            if (label != null) {
                buttonTexts[action.ordinal()] = label;
            }
            if (callback != null) {
                callbacks[action.ordinal()] = callback;
            }
            return this;
        }

        /** A message dialog (title, text and the buttons that were given a text or a callback); a button closes it. */
        public MDialog show() {
            android.widget.LinearLayout box = new android.widget.LinearLayout(context);
            box.setOrientation(android.widget.LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            for (CharSequence line : new CharSequence[]{title, text}) {
                if (line != null && line.length() > 0) {
                    android.widget.TextView view = new android.widget.TextView(context);
                    view.setText(line);
                    box.addView(view);
                }
            }
            android.widget.LinearLayout row = new android.widget.LinearLayout(context);
            box.addView(row);
            customView(box, false);
            final MDialog dialog = build();
            String[] defaults = {"确定", "更多", "取消"};
            for (final DialogAction action : new DialogAction[]{DialogAction.NEGATIVE, DialogAction.NEUTRAL, DialogAction.POSITIVE}) {
                final int i = action.ordinal();
                if (buttonTexts[i] == null && callbacks[i] == null) {
                    continue;
                }
                android.widget.Button button = new android.widget.Button(context);
                button.setText(buttonTexts[i] == null || buttonTexts[i].length() == 0 ? defaults[i] : buttonTexts[i]);
                button.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (callbacks[i] != null) {
                        callbacks[i].onClick(dialog, action);
                    }
                });
                row.addView(button);
            }
            dialog.show();
            return dialog;
        }

        public MDialog build() {
            MDialog dialog = new MDialog(context, theme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (content != null) {
                dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            if (!dim && dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return dialog;
        }
    }

    /** Told that one button of a message dialog was pressed. */
    public interface SingleButtonCallback {
        void onClick(MDialog dialog, DialogAction action);
    }

    /** Told which button of the dialog was pressed. */
    public interface ButtonCallback {
        void onClick(MDialog dialog, DialogAction action);
    }
}
