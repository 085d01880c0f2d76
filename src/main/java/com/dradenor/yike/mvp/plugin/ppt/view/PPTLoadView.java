/*
 * Shows a rounded overlay with either a loading panel or a load-failed panel that has a retry
 * button. showView picks the panel by flag. check hides both panels, makes the overlay visible and
 * reveals the chosen one. The retry button forwards clicks to the listener set through
 * setListener, and release detaches the overlay from its parent. Patchable methods first consult
 * the Robust PatchProxy and skip their body when a patch handles the call.
 */
package com.dradenor.yike.mvp.plugin.ppt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.ppt.widget.PPTViewOutlineProvider;

public class PPTLoadView extends FrameLayout {

    /**
     * Flags accepted by showView; any other value leaves the view unchanged.
     */
    public static final int SHOW_LOADING = 1;
    public static final int SHOW_FAIL = 2;

    private LinearLayout mStatusLoading;
    private LinearLayout mStatusFail;
    private Button mRetryLoad;
    private FrameLayout mRoot;

    public PPTLoadView(Context context) {
        super(context);
        initView();
    }

    public PPTLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PPTLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_mvp_live_load_ppt_layout, this);
        mRoot = (FrameLayout) findViewById(R.id.fragment_mvp_live_ppt_load);
        mStatusFail = (LinearLayout) findViewById(R.id.fragment_mvp_live_ppt_load_fail);
        mStatusLoading = (LinearLayout) findViewById(R.id.fragment_mvp_live_ppt_load_loading);
        mRetryLoad = (Button) findViewById(R.id.fragment_mvp_live_ppt_load_fail_bt);
        // Only the inner root, not this view, is clipped to an 8 dp rounded outline, on API 21 and
        // later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mRoot.setOutlineProvider(new PPTViewOutlineProvider(ScreenUtil.dp2px(8.0f)));
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mRoot.setClipToOutline(true);
        }
    }

    /**
     * Implemented by the caller to restart loading when the retry button is pressed.
     */
    public interface IReLoadListener {
        void retryLoad();
    }

    /**
     * Read when retry is clicked, not when the handler is installed, so a listener set or cleared
     * after showFail still takes effect.
     */
    private IReLoadListener listener;

    public void setListener(IReLoadListener reloadListener) {
        listener = reloadListener;
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        check(mStatusLoading);
    }

    private void showFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        check(mStatusFail);
        // Each call installs a new click handler, replacing the one the button held before.
        mRetryLoad.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50002, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PPTLoadView.this.listener != null) {
                    PPTLoadView.this.listener.retryLoad();
                }
            }
        });
    }


    private void check(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 49999, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // If a panel reference is missing, initView runs again to look the panels up before they
        // are touched.
        if (mStatusFail == null || mStatusLoading == null) {
            initView();
        }

        // Both panels are hidden first so only the chosen one shows afterwards; a null target
        // leaves the overlay visible with neither panel shown.
        mStatusLoading.setVisibility(GONE);
        mStatusFail.setVisibility(GONE);
        setVisibility(VISIBLE);
        if (v != null) {
            v.setVisibility(VISIBLE);
        }
    }


    public void showView(int showFlag) {
        if (PatchProxy.proxy(new Object[]{showFlag}, this, changeQuickRedirect, false, 50000, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (showFlag) {
            case SHOW_LOADING:
                showLoading();
                break;
            case SHOW_FAIL:
                showFail();
                break;
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing the view from its parent is the only cleanup; a view that is already detached
        // is left as is.
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
