/*
 * Text-button variant of the exit dialog. A click on either view dismisses the dialog and then
 * calls the matching listener, when one is set.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;

public class ExerciseExitSimpleDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cancelView;
    private TextView sureView;
    private View.OnClickListener cancelListener;
    private View.OnClickListener sureListener;

    protected ExerciseExitSimpleDialog() {
        super(null);
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1312, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Clicks are matched by the ids cancel_iv and sure_iv; a view with any other id is
            // ignored.
            if (view.getId() == R.id.cancel_iv) {
                this.dismiss();
                if (this.cancelListener != null) {
                    // The listener receives the stored cancelView, not the view that was clicked.
                    this.cancelListener.onClick(this.cancelView);
                }
            } else if (view.getId() == R.id.sure_iv) {
                this.dismiss();
                if (this.sureListener != null) {
                    this.sureListener.onClick(this.sureView);
                }
            }

        }
    }
}
