/*
 * Builds the themed guide dialog for real-name verification with up to two buttons, both reported
 * through DialogInterface.OnClickListener. The Builder stores texts and listeners. create inflates
 * the guide layout, hides any button whose text is null, and wires a click handler only when the
 * matching listener is non-null. Each handler passes the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE, leaving dismissal to the listener. Every create call builds a fresh dialog and
 * views, so one Builder can produce several independent dialogs.
 */
package com.baidu.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yayaxiezi.R;

/**
 * 实名认证引导dialog
 */

public class RealNameGuideDialog extends Dialog {

    public RealNameGuideDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * Robust patch redirect shared by create and both click handlers; the anonymous handlers
         * read this static Builder field, so one patch load covers them too.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private String positiveText, negativeText;
        /**
         * Both start null; a button that has text but a null listener is shown without a click
         * handler.
         */
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Chainable; the stored values are read only when create runs.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Replaces any earlier negative text and listener; only the last call before create
         * counts.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public RealNameGuideDialog create() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9651, new Class[0], RealNameGuideDialog.class)) {
                return (RealNameGuideDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9651, new Class[0], RealNameGuideDialog.class);
            } else {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // R.style.Dialog supplies the window styling through the Dialog constructor.
                final RealNameGuideDialog dialog = new RealNameGuideDialog(context, R.style.Dialog);
                // No parent is given at inflation, so the layout's root params are ignored and
                // replaced by the full-width, content-height params passed to addContentView.
                View layout = inflater.inflate(R.layout.live_home_dialog_realname_guide, null);
                dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // set the positive button
                if (positiveText != null) {
                    ((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                    // With text but no listener, the visible button gets no handler here, so
                    // tapping it does nothing from this code.
                    if (positiveListener != null) {
                        ((TextView) layout.findViewById(R.id.positiveButton))
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9652, new Class[]{View.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9652, new Class[]{View.class}, Void.TYPE);
                                        } else {
                                            // The dialog is captured as a final local, so the
                                            // listener receives the exact instance this create
                                            // call built and can dismiss it.
                                            positiveListener.onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                        }
                                    }
                                });
                    }
                } else {
                    // GONE rather than INVISIBLE makes the missing button take no space in the
                    // layout.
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
                                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9653, new Class[]{View.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9653, new Class[]{View.class}, Void.TYPE);
                                        } else {
                                            // The negative listener gets the same dialog instance,
                                            // with BUTTON_NEGATIVE as the which argument.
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
                // The dialog is returned without being shown; the caller shows it when needed.
                return dialog;
            }
        }

    }

}
