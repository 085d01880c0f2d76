/*
 * Exit confirmation dialog with cancel and confirm images. Each click first dismisses the dialog
 * and then calls the matching listener, if one is set.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;

public class ExerciseExitDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView cancelIv;
    private ImageView sureIv;
    private View.OnClickListener cancelListener;
    private View.OnClickListener sureListener;

    protected ExerciseExitDialog() {
        super(null);
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1301, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Listeners receive the stored ImageView, not the clicked view. A click on a view with
            // any other id is ignored and leaves the dialog open.
            if (view.getId() == R.id.cancel_iv) {
                this.dismiss();
                if (this.cancelListener != null) {
                    this.cancelListener.onClick(this.cancelIv);
                }
            } else if (view.getId() == R.id.sure_iv) {
                this.dismiss();
                if (this.sureListener != null) {
                    this.sureListener.onClick(this.sureIv);
                }
            }

        }
    }
}
