/*
 * Shows and hides a playback view for the subjective card inside a parent container that the
 * requester supplies. showZgk inflates the layout and adds it to that parent once, guarded by
 * isShow. hideZgk detaches the view from whatever parent currently holds it. release hides the
 * view and then drops both view references. The isShow flag is the state these calls share, and
 * isShowing exposes it.
 */
package com.dradenor.yike.mvp.playback.plugin.zgk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_xiaozu.R;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;

/**
 * 回放主观卡
 */
public class PlayBackZgkPlugin extends BasePluginPresenter {

    public PlayBackZgkInputer inputer;
    private PlayBackZgkRequester requester;
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isShow = false;

    public PlayBackZgkPlugin(PlayBackZgkInputer inputer, PlayBackZgkRequester requester) {
        super(inputer.mActivity);
        this.inputer = inputer;
        this.requester = requester;
    }

    private View mMainView;
    private FrameLayout mParentView;

    public void hideZgk() {
        // When a loaded Robust patch reports the call as supported, the patch has handled it and
        // the original body is skipped; showZgk and release start with the same check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no view ever inflated there is nothing to detach, so only the flag is reset.
        if (mMainView == null) {
            isShow = false;
            return;
        }

        // The view is removed from its actual parent rather than from mParentView, because showZgk
        // may have fetched a different parent since the view was added.
        if (mMainView != null && mMainView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mMainView.getParent();
            viewGroup.removeView(mMainView);
        }
        isShow = false;
    }

    public void showZgk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The parent is fetched before the isShow check, so mParentView is refreshed even when the
        // card is already visible.
        mParentView = requester.getParentView();

        // Repeated calls while visible add nothing, so at most one inflated view is attached
        // through this path.
        if (isShow) {
            return;
        }
        // If the requester returns no parent, nothing is inflated and isShow stays false, so a
        // later call tries again.
        if (mParentView != null) {
            mMainView = View.inflate(mParentView.getContext(), R.layout.mvp_zgk_playback_layout, null);
            mParentView.addView(mMainView);
            isShow = true;
        }
    }

    public boolean isShowing() {
        return isShow;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45020, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Hiding runs first, while mMainView is still set, so the view is detached before its
        // reference is cleared.
        hideZgk();
        mMainView = null;
        mParentView = null;
    }
}
