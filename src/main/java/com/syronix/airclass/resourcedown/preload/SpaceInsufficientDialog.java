/*
 * Wraps a non-cancelable Android Dialog that tells the user storage space is short and reports the
 * choice through a SpaceCheckHelper.OnButtonClickListener. attach must run first: it inflates the
 * layout, binds the views and builds the dialog. setData then fills the texts and picks which
 * buttons show, and show displays the dialog. Either button calls the listener, if one is set, and
 * then dismisses. The activity is held through a WeakReference, so show does nothing once that
 * activity has been collected.
 */
package com.syronix.airclass.resourcedown.preload;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.common.logger.Log;

import java.lang.ref.WeakReference;

public class SpaceInsufficientDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Log logger = new Log(getClass(), true);

    /**
     * Set only by attach. show reads it without a null check, so attach must come first.
     */
    private WeakReference<Activity> activityRef;
    private Dialog dialog;
    private TextView titleView;//标题
    private TextView contentView;//内容
    private TextView cancelView;//取消
    private TextView confirmView;//确认
    private TextView canUseView;
    private TextView needUseView;
    private View dividerView;

    private String title;
    private String contentText;
    private String confirmText;
    private String cancelText;
    private String canUseText;
    private String needUseText;
    private SpaceCheckHelper.OnButtonClickListener listener;

    /**
     * Rebuilds everything on each call. A dialog from an earlier attach that is still showing is
     * dismissed and replaced, and a fresh view tree is inflated and bound.
     */
    public void attach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 20730, new Class[]{Activity.class}, Void.TYPE).isSupported) return;
        activityRef = new WeakReference<>(activity);
        Activity ctx = activityRef.get();
        if (ctx == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        View v = ctx.getLayoutInflater().inflate(R.layout.deer_space_insufficient_dialog_layout, null);
        bindViews(v);
        dialog = new Dialog(activity, R.style.live_lesson_common_dialog_theme_dimenable);
        dialog.setContentView(v);
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog; only the buttons or dismiss() do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void bindViews(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20731, new Class[]{View.class}, Void.TYPE).isSupported) return;
        titleView = v.findViewById(R.id.tv_title);
        contentView = v.findViewById(R.id.tv_content);
        cancelView = v.findViewById(R.id.tv_cancel);
        confirmView = v.findViewById(R.id.tv_confirm);
        canUseView = v.findViewById(R.id.can_use_space);
        needUseView = v.findViewById(R.id.need_use_space);
        dividerView = v.findViewById(R.id.btns_divider);
        // Content stays hidden until setData supplies non-empty text.
        contentView.setVisibility(View.GONE);

        cancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20736, new Class[]{View.class}, Void.TYPE).isSupported) return;
                // The listener is optional; without one, a tap just closes the dialog.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20737, new Class[]{View.class}, Void.TYPE).isSupported) return;
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * Can be set before or after attach, since the click handlers read the field at click time.
     */
    public void setListener(SpaceCheckHelper.OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false before attach, because dialog is null then.
     */
    public boolean isShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20732, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return dialog != null && dialog.isShowing();
    }

    /**
     * Requires attach first, because it writes straight to the bound views. Null or empty content
     * hides the content line.
     */
    public void setData(String title, String content, String cancelText, String confirmText, String canUseText, String needUseText) {
        if (PatchProxy.proxy(new Object[]{title, content, cancelText, confirmText, canUseText, needUseText}, this, changeQuickRedirect, false, 20733, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) return;
        this.title = title;
        this.contentText = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.canUseText = canUseText;
        this.needUseText = needUseText;
        titleView.setText(title);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        canUseView.setText(canUseText);
        needUseView.setText(needUseText);

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        // Empty cancel text shows only confirm; otherwise empty confirm text shows only cancel;
        // otherwise both buttons show with the divider. The divider appears only when both buttons
        // show. If both texts are empty, the first branch wins and a blank confirm button stays
        // visible.
        if (TextUtils.isEmpty(cancelText)) {
            dividerView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            confirmView.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(confirmText)) {
            dividerView.setVisibility(View.GONE);
            confirmView.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.VISIBLE);
        }
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);

    }

    /**
     * Returns quietly when the activity is gone or attach never built a dialog. A dialog that is
     * already showing is dismissed and then shown again.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20734, new Class[0], Void.TYPE).isSupported) return;
        Activity act = activityRef.get();
        if (act == null) {
            return;
        }
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        logger.e("弹窗显示");
    }

    /**
     * Does nothing unless the dialog exists and is showing, so both the button handlers and
     * outside callers can call it.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20735, new Class[0], Void.TYPE).isSupported) return;
        if (dialog != null && dialog.isShowing()) {
            logger.e("弹窗关闭");
            dialog.dismiss();
        }
    }


}
