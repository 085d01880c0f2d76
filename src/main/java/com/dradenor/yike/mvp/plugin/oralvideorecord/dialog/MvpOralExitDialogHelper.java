/*
 * Wraps a two-button Android Dialog built from an inflated layout, and holds its Activity only
 * through a WeakReference. init must run first, because it builds the Dialog and binds the views
 * that updateAttrs, addChangeView and the button handlers use; a later init replaces the dialog.
 * Text given to updateAttrs is stored in fields and then pushed to the views. A tap on either
 * button notifies the listener and then dismisses the dialog. Each method first passes its
 * arguments to PatchProxy and, when the result reports isSupported, returns at once without
 * running its own body.
 */
package com.dradenor.yike.mvp.plugin.oralvideorecord.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Log;

import java.lang.ref.WeakReference;

public class MvpOralExitDialogHelper {

    /**
     * Read by every PatchProxy.proxy call in this class; each anonymous click listener declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakReference<Activity> mActivityReference;
    private Dialog mDialog;
    private TextView tvContent;
    private FrameLayout mChangeFrame;
    private LinearLayout llBtns;
    private OnDialogBtnClickListener listener;
    private TextView tvCancel;
    private TextView tvConfirm;
    private View mBtnsDivider;
    /**
     * The message and the two button labels; the public updateAttrs stores them here and the
     * private one applies them to the views.
     */
    private String content;
    private String positiveStr;
    private String negativeStr;
    private long lessonId;

    private Log log = new Log(getClass(), true);


    public void setListener(OnDialogBtnClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47648, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports false when no dialog has been built yet.
        return (mDialog == null || !mDialog.isShowing()) ? false : true;
    }

    public void init(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 47649, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reading the reference straight back covers a null activity, which leaves the helper with
        // no dialog.
        this.mActivityReference = new WeakReference<>(activity);
        Activity f = this.mActivityReference.get();
        if (f == null) {
            return;
        }
        // A dialog from an earlier init is closed before it is replaced, so it cannot stay on
        // screen with no reference left to dismiss it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        View view = f.getLayoutInflater().inflate(R.layout.mvp_oral_nowifi_dialog_layout, null);
        findView(view);
        // Outside-touch cancel is on by default. Each init builds a new Dialog, so anything set
        // through setOutsideTouchCancel, setCancelable or setOndismissListener must be set again
        // after every init.
        mDialog = new Dialog(activity, R.style.live_lesson_common_dialog_theme_dimenable);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    private void findView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 47650, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        tvContent = view.findViewById(R.id.tv_content);
        mChangeFrame = view.findViewById(R.id.tv_content_change);
        llBtns = view.findViewById(R.id.ll_btns);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        mBtnsDivider = view.findViewById(R.id.btns_divider);
        // The message stays hidden until updateAttrs supplies non-empty content.
        tvContent.setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 47659, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener runs first and the dismiss follows even when no listener is set;
                // dismissing also fires any OnDismissListener given through setOndismissListener.
                if (listener != null) {
                    listener.onCancelClick();
                }
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 47660, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    private void updateAttrs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tvCancel.setText(negativeStr);
        tvConfirm.setText(positiveStr);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }
        // At most one button is hidden per call. An empty negative label hides cancel and the
        // divider without checking the positive label; otherwise an empty positive label hides
        // confirm and the divider. For example ("Leave?", "", "OK") shows the message and only the
        // confirm button.
        if (TextUtils.isEmpty(negativeStr)) {
            mBtnsDivider.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(positiveStr)) {
            mBtnsDivider.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
        } else {
            mBtnsDivider.setVisibility(View.VISIBLE);
        }

        tvCancel.setText(negativeStr);
        tvConfirm.setText(positiveStr);
    }


    /**
     * leftBtnStr becomes the cancel label and rightBtnStr the confirm label, and a null or empty
     * string hides that button; the views must already be bound by init.
     */
    public void updateAttrs(String content, String leftBtnStr, String rightBtnStr) {
        if (PatchProxy.proxy(new Object[]{content, leftBtnStr, rightBtnStr}, this, changeQuickRedirect, false, 47652, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.content = content;
        this.positiveStr = rightBtnStr;
        this.negativeStr = leftBtnStr;
        updateAttrs();

    }

    public void addChangeView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 47653, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is ignored. Otherwise the frame is emptied so it holds only the latest view,
        // and Android rejects a view that already has a parent.
        if (contentView != null) {
            mChangeFrame.setVisibility(View.VISIBLE);
            mChangeFrame.removeAllViews();
            mChangeFrame.addView(contentView);
        }
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns silently when the Activity is gone or finishing, or when a LiveBaseActivity
        // reports its window unattached. A visible dialog is dismissed and shown again, and any
        // exception from show is printed rather than thrown. init must have run, since the
        // reference is read without a null check.
        Activity activity = mActivityReference.get();
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof LiveBaseActivity) {
                if (!((LiveBaseActivity) activity).mIsWindowAttach) {
                    log.e("弹窗不显示，因为未start");
                    return;
                }
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (mDialog != null) {
                try {
                    mDialog.show();
                    log.e("弹窗显示");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void setOndismissListener(DialogInterface.OnDismissListener dismissListener) {
        if (PatchProxy.proxy(new Object[]{dismissListener}, this, changeQuickRedirect, false, 47655, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Like setOutsideTouchCancel and setCancelable, this reaches only the current dialog and
        // does nothing before init.
        if (mDialog != null) {
            mDialog.setOnDismissListener(dismissListener);
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            log.e("弹窗关闭");
            mDialog.dismiss();
        }
    }

    public void setOutsideTouchCancel(boolean outsideTouchCancel) {
        if (PatchProxy.proxy(new Object[]{new Byte(outsideTouchCancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47657, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(outsideTouchCancel);
        }
    }

    public void setCancelable(boolean cancelable) {
        if (PatchProxy.proxy(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47658, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }
}
