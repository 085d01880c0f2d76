/*
 * Shared error screen. The constructor inflates a layout holding a message and one button, fills
 * the message from the subclass's getMessage, and wires the button by getState. In the
 * REQUEST_ERROR state the button reads "好的" and a tap finishes the activity. In every other state
 * it reads "重试" and a tap calls the subclass's onButtonClick. release clears the root and drops
 * the controller and activity.
 */
package com.syronix.airclass.resourcedown.core.download.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadState;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadView;
import com.syronix.logging.LogHelper;

public abstract class BaseErrorState implements DownloadView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView messageView;
    /**
     * The field initialiser runs before the constructor body calls initViews, so getMessage sees
     * false during construction.
     */
    protected boolean isPlayback = false;
    protected DownloadController controller;
    protected Button button;
    private Activity activity;
    public ViewGroup rootView;

    /**
     * The controller is assigned before initViews because initViews calls the overridden getState
     * and getMessage, and overrides such as DownloadErrorState.getMessage read the controller
     * during construction.
     */
    public BaseErrorState(Activity activity, DownloadController downloadController) {
        this.controller = downloadController;
        this.activity = activity;
        initViews();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.rootView = (ViewGroup)LayoutInflater.from(this.activity).inflate(R.layout.deer_live_down_error_layout, (ViewGroup)null);
        this.messageView = (TextView)this.rootView.findViewById(R.id.hx_live_down_error_tv);
        this.button = (Button)this.rootView.findViewById(R.id.hx_live_down_error_bt);
        // The label is fixed once, at construction, from the state the subclass reports.
        if (getState() == DownloadState.REQUEST_ERROR) {
            this.button.setText("好的");
        } else {
            this.button.setText("重试");
        }
        this.button.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20674, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogHelper.log("LiveDown 错误重试");
                // The state is checked again on each tap, so a REQUEST_ERROR screen closes the
                // activity and never reaches onButtonClick.
                if (BaseErrorState.this.getState() == DownloadState.REQUEST_ERROR) {
                    BaseErrorState.this.activity.finish();
                } else {
                    BaseErrorState.this.onButtonClick();
                }
            }
        });
        this.messageView.setText(getMessage());
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogHelper.log("LiveDown 下载解压失败view，资源释放...");
        // Only the root and references are cleared; the button and message views stay held until
        // this object is collected.
        if (this.rootView != null) {
            this.rootView.removeAllViews();
            this.rootView = null;
        }
        this.controller = null;
        this.activity = null;
    }

    /**
     * Called once, from initViews, so the message reflects the controller's data at construction
     * time.
     */
    public abstract String getMessage();

    public abstract void onButtonClick();

    @Override
    public void setProgress(int progress) {
    }
}
