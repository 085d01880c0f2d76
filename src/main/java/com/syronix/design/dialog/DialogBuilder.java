package com.syronix.design.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialogModifier;
import com.dradenor.yayaxiezi.R;

/** Builds the app's message dialog (title, message, left and right button), a dialog around a view, a waiting dialog and toasts. */
public class DialogBuilder {
    private Dialog dialog;
    private final DialogUtil waiting = new DialogUtil();

    public void showWaitingDialog(Activity activity, String message) {
        waiting.showWaitingDialog(activity, message);
    }

    public void dismissWaitingDialog() {
        waiting.dismissWaitingDialog();
    }

    public static void showToast(String message) {
        DialogUtil.showToast(message);
    }

    public static void showToast(CharSequence message) {
        showToast(String.valueOf(message));
    }

    public static void showToast(Context context, int resId, boolean longTime) {
        showToast(context, context.getString(resId), longTime);
    }

    public static void showToast(Context context, CharSequence message, boolean longTime) {
        Toast.makeText(context.getApplicationContext(), message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The same as viewDialog(Activity). */
    public ViewDialogBuilder with(Activity activity) {
        return viewDialog(activity);
    }

    public ViewDialogBuilder viewDialog(Activity activity) {
        return new ViewDialogBuilder(activity);
    }

    /** A dialog around view, with the title and the buttons whose texts are given; returns it, or null for a finishing activity. */
    public Dialog showViewDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                 DialogEvents.DialogClickListener listener, View view, boolean cancelable,
                                 boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        return new ViewDialogBuilder(activity).title(title).view(view).cancelable(cancelable)
                .canceledOnTouchOutside(canceledOnTouchOutside).buttons(leftText, rightText, listener)
                .onCancel(cancelListener).show();
    }

    /**
     * The alert dialog with a title, a message, a view of the caller's and two buttons (an empty text
     * hides its button), its listeners, and the modifiers run on its root once it is laid out; it is
     * this builder's dialog. Null for a finishing activity.
     */
    public com.baidu.homework.common.ui.dialog.core.AlertDialog showDialog(Activity activity, CharSequence title,
            CharSequence leftText, CharSequence rightText, DialogEvents.DialogClickListener listener, View view,
            DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener,
            CharSequence message, AlertDialogModifier modifier, boolean cancelable, boolean canceledOnTouchOutside,
            DialogInterface.OnKeyListener keyListener, DialogInterface.OnShowListener showListener,
            AlertDialogModifier afterModifier) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final com.baidu.homework.common.ui.dialog.core.AlertDialog shown =
                new com.baidu.homework.common.ui.dialog.core.AlertDialog(activity);
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(activity).inflate(R.layout.iknow_alert_dialog, null);
        TextView titleView = root.findViewById(R.id.iknow_alert_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView messageView = root.findViewById(R.id.iknow_alert_dialog_content_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (view != null) {
            android.widget.FrameLayout content = root.findViewById(R.id.iknow_alert_dialog_custom_content);
            content.addView(view);
            content.setVisibility(View.VISIBLE);
        }
        bindButton(shown, root.findViewById(R.id.iknow_alert_dialog_button1), leftText, listener, true);
        bindButton(shown, root.findViewById(R.id.iknow_alert_dialog_button2), rightText, listener, false);
        shown.setContentView(root);
        shown.setCancelable(cancelable);
        shown.setCanceledOnTouchOutside(canceledOnTouchOutside);
        shown.setOnCancelListener(cancelListener);
        shown.setOnDismissListener(dismissListener);
        shown.setOnKeyListener(keyListener);
        shown.setOnShowListener(showListener);
        for (AlertDialogModifier m : new AlertDialogModifier[]{modifier, afterModifier}) {
            if (m != null) {
                m.customModify(new AlertController(shown), root);
            }
        }
        showAsDialog(shown);
        return shown;
    }

    private static void bindButton(final Dialog shown, TextView button, CharSequence text,
                                   final DialogEvents.DialogClickListener listener, final boolean left) {
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            shown.dismiss();
            if (listener != null) {
                if (left) {
                    listener.OnLeftButtonClick();
                } else {
                    listener.OnRightButtonClick();
                }
            }
        });
    }

    public MessageDialogBuilder messageDialog(Activity activity) {
        return new MessageDialogBuilder(activity);
    }

    /** A bottom sheet builder whose dialog this builder closes (dismiss); null activity, no dialog. */
    public BottomSheetDialogBuilder createBottomSheet(Activity activity) {
        dismissDialog();
        com.syronix.design.widget.CustomHeightBottomSheetDialog sheet = activity == null ? null
                : new com.syronix.design.widget.CustomHeightBottomSheetDialog(activity);
        dialog = sheet;
        return new BottomSheetDialogBuilder(activity, sheet, 7);
    }

    public BottomSheetDialogBuilder bottomSheetDialog(Activity activity) {
        return createBottomSheet(activity);
    }

    public void dismiss() {
        dismissDialog();
    }

    public boolean isShowing() {
        return !isDismissed();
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

        /** Shows the dialog; an empty button text shows the default word, a null one no such button. */
        public Dialog show() {
            dismissDialog();
            View root = LayoutInflater.from(activity).inflate(R.layout.iknow_alert_dialog, null);
            ((TextView) root.findViewById(R.id.iknow_alert_dialog_title)).setText(title);
            ((TextView) root.findViewById(R.id.iknow_alert_dialog_content_message)).setText(message);
            TextView leftButton = root.findViewById(R.id.iknow_alert_dialog_button1);
            TextView rightButton = root.findViewById(R.id.iknow_alert_dialog_button2);
            leftButton.setVisibility(left == null ? View.GONE : View.VISIBLE);
            rightButton.setVisibility(right == null ? View.GONE : View.VISIBLE);
            leftButton.setText(left == null || left.length() > 0 ? left : activity.getString(R.string.cancel));
            rightButton.setText(right == null || right.length() > 0 ? right : activity.getString(R.string.confirm));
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

    public class ViewDialogBuilder {
        private final Activity activity;
        private CharSequence title;
        private View view;
        private int[] padding;
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        private CharSequence left;
        private CharSequence right;
        private DialogEvents.DialogClickListener listener;
        private DialogInterface.OnCancelListener cancelListener;

        ViewDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ViewDialogBuilder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public ViewDialogBuilder view(View view) {
            this.view = view;
            return this;
        }

        /** The same as view(View). */
        public ViewDialogBuilder setView(View view) {
            return view(view);
        }

        public ViewDialogBuilder padding(int left, int top, int right, int bottom) {
            this.padding = new int[]{left, top, right, bottom};
            return this;
        }

        public ViewDialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ViewDialogBuilder canceledOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        ViewDialogBuilder buttons(CharSequence left, CharSequence right, DialogEvents.DialogClickListener listener) {
            this.left = left;
            this.right = right;
            this.listener = listener;
            return this;
        }

        private com.baidu.homework.common.ui.dialog.core.AlertDialogModifier modifier;

        /** Changes the dialog's view once it is placed, before the dialog shows. */
        public ViewDialogBuilder modifier(com.baidu.homework.common.ui.dialog.core.AlertDialogModifier modifier) {
            this.modifier = modifier;
            return this;
        }

        ViewDialogBuilder onCancel(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Dialog show() {
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            final Dialog shown = new Dialog(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            if (padding != null) {
                root.setPadding(padding[0], padding[1], padding[2], padding[3]);
            }
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                root.addView(titleView);
            }
            if (view != null) {
                root.addView(view);
                if (modifier != null) {
                    modifier.customModify(new AlertController(shown), view);
                }
            }
            if (!TextUtils.isEmpty(left) || !TextUtils.isEmpty(right)) {
                LinearLayout buttons = new LinearLayout(activity);
                root.addView(buttons);
                addButton(buttons, shown, left, true);
                addButton(buttons, shown, right, false);
            }
            shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shown.setContentView(root);
            shown.setCancelable(cancelable);
            shown.setCanceledOnTouchOutside(cancelOnTouchOutside);
            shown.setOnCancelListener(cancelListener);
            showAsDialog(shown);
            return shown;
        }

        private void addButton(LinearLayout row, final Dialog shown, CharSequence text, final boolean isLeft) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            TextView button = new TextView(activity);
            button.setText(text);
            button.setOnClickListener(v -> {
                shown.dismiss();
                if (listener != null) {
                    if (isLeft) {
                        listener.OnLeftButtonClick();
                    } else {
                        listener.OnRightButtonClick();
                    }
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** A message dialog on the activity, its title, text and buttons set by the caller. */
    public com.baidu.homework.common.ui.dialog.CommonDialog create(Activity activity) {
        return new com.baidu.homework.common.ui.dialog.CommonDialog(activity);
    }
}
