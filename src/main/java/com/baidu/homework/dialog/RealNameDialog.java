/*
 * Builds a themed dialog that asks for a real name and offers up to two buttons. The Builder only
 * records button texts and listeners. create then inflates the layout, hides each button whose
 * text was not set, and attaches a click handler only when a listener was also set. The confirm
 * handler reads the text field at click time and passes the trimmed text to RealNameListener
 * together with the dialog. Neither handler dismisses the dialog, so closing it is left to the
 * listeners.
 */
package com.baidu.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yayaxiezi.R;

public class RealNameDialog extends Dialog {

    public RealNameDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        /**
         * A null text makes create hide that button, whatever listener was given.
         */
        private String positiveText, negativeText;
        private RealNameListener listener;
        private DialogInterface.OnClickListener  negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns this so calls can be chained. The values take effect only when create runs, so
         * later calls do not alter a dialog already built.
         */
        public Builder setPositiveButton(String text, RealNameListener listener) {
            positiveText = text;
            this.listener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public RealNameDialog create() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9644, new Class[0], RealNameDialog.class)) {
                return (RealNameDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9644, new Class[0], RealNameDialog.class);
            } else {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // R.style.Dialog supplies the window styling through the Dialog constructor; each
                // create call builds a fresh dialog and fresh views.
                final RealNameDialog dialog = new RealNameDialog(context, R.style.Dialog);
                // Inflated without a parent, so the root's own layout params are dropped;
                // addContentView below supplies full width and content-fitted height instead.
                final View layout = inflater.inflate(R.layout.live_home_dialog_realname, null);
                dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // set the positive button
                if (positiveText != null) {
                    ((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                    // With text but no listener, the button stays visible, but no handler is
                    // attached here, so tapping it does nothing from this code.
                    if (listener != null) {
                        ((TextView) layout.findViewById(R.id.positiveButton))
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9645, new Class[]{View.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9645, new Class[]{View.class}, Void.TYPE);
                                        } else {
                                            // The field is looked up and read on each tap rather
                                            // than at create time, so the value is what the user
                                            // has typed. Surrounding spaces are removed: for
                                            // example, "  abc " arrives as "abc", and an empty
                                            // field yields "".
                                            listener.onConfirm(dialog,
                                                    DialogInterface.BUTTON_POSITIVE,
                                                    ((EditText) layout.findViewById(R.id.edt_realname)).getText().toString().trim());
                                        }
                                    }
                                });
                    }
                } else {
                    // GONE removes the button from the layout so it takes no space.
                    layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                }
                // set the negative button
                if (negativeText != null) {
                    ((TextView) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                    if (negativeListener != null) {
                        ((TextView) layout.findViewById(R.id.negativeButton))
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9646, new Class[]{View.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9646, new Class[]{View.class}, Void.TYPE);
                                        } else {
                                            // Passes the dialog and BUTTON_NEGATIVE in the
                                            // standard DialogInterface.OnClickListener shape, so
                                            // an ordinary dialog listener can be reused.
                                            negativeListener.onClick(dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                        }
                                    }
                                });
                    }
                } else {
                    layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                }
                dialog.setContentView(layout);
                // The dialog is returned without being shown; the caller decides when to call
                // show().
                return dialog;
            }
        }

    }

}
