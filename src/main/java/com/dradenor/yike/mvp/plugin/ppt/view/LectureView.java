/*
 * Builds a rounded lecture area. It inflates a fixed layout, puts a hidden status overlay on top
 * of it, and hands out the layout's inner containers so callers can place video and stage views.
 * getVideoArea picks one of two video containers by a status code, and addLectureContentView puts
 * content into the PPT root. Each patchable method first asks the Robust PatchProxy whether a
 * patch handles the call, and if so it returns without running its own body.
 */
package com.dradenor.yike.mvp.plugin.ppt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.ppt.widget.PPTViewOutlineProvider;

public class LectureView extends FrameLayout {
    private FrameLayout mFragmentMvpBelowWebLayout;
    private FrameLayout mFragmentMvpBeforeWebLayout;
    public PPTStatusView statusView;
    private FrameLayout mFlStageOnContaninner;

    public LectureView(Context context) {
        super(context);
        initView();
    }

    public FrameLayout getStageOnContainner() {
        return mFlStageOnContaninner;
    }

    public FrameLayout getFragmentMvpBelowWebLayout() {
        return mFragmentMvpBelowWebLayout;
    }

    public FrameLayout getFragmentMvpUpWebLayout() {
        return mFragmentMvpBeforeWebLayout;
    }

    public PPTStatusView getPPTStatusView() {
        return statusView;
    }

    /**
     * Status 1 gives the container below the web layout; 2 and any other value, such as 0, give
     * the container in front of it.
     */
    public ViewGroup getVideoArea(int videoStatus) {
        if (videoStatus == 1) {
            return mFragmentMvpBelowWebLayout;
        }
        if (videoStatus == 2) {
            return mFragmentMvpBeforeWebLayout;
        }
        return mFragmentMvpBeforeWebLayout;
    }

    /**
     * Runs from initView while the constructor is still executing. The result is cast to the
     * caller's type without a check, so a mismatched type fails only where the caller assigns it.
     */
    public <StatusView extends PPTStatusView> StatusView generatePptStatusView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 49993, new Class[]{Context.class}, PPTStatusView.class);
        if (result.isSupported) {
            return (StatusView) result.result;
        }
        return (StatusView) new PPTStatusView(context);
    }

    /**
     * A null view is ignored. A non-null view goes in at index 1 of the PPT root with full-size
     * params, so the root must already hold at least one child.
     */
    public void addLectureContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 49994, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        ((ViewGroup) findViewById(R.id.fragment_mvp_live_ppt_root)).addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_mvp_live_inclass_ppt_layout, this);
        // The status view is added after the inflated layout, so it draws above it, and it starts
        // out GONE.
        statusView = generatePptStatusView(getContext());
        statusView.setVisibility(GONE);
        addView(statusView);
        mFragmentMvpBelowWebLayout = (FrameLayout) findViewById(R.id.fragment_mvp_below_web_layout);
        mFragmentMvpBeforeWebLayout = (FrameLayout) findViewById(R.id.fragment_mvp_before_web_layout);
        mFlStageOnContaninner = (FrameLayout) findViewById(R.id.fl_stageon);
        // On API 21 and later the whole view is clipped to a rounded outline of getRadiusInDp dp,
        // 8 by default, converted to pixels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new PPTViewOutlineProvider(ScreenUtil.dp2px((float) getRadiusInDp())));
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
        }

    }


    public ViewGroup getPPTView() {
        return this;
    }

    public int getRadiusInDp() {
        return 8;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
