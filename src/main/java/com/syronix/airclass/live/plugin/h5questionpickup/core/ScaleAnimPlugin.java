/*
 * Shows the pick-up web view with a scale animation and tells a PageShowCallback once that pageUrl
 * was first shown. The firstShowPending flag limits that notice to the first show after
 * construction or reset. Reset also drops the callback, so later show calls on the same instance
 * only log and return.
 */
package com.syronix.airclass.live.plugin.h5questionpickup.core;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.live.plugin.h5questionpickup.BaseAnimPlugin;
import com.syronix.airclass.live.plugin.h5questionpickup.ScaleAnimatorHelper;
import com.syronix.airclass.live.plugin.h5questionpickup.log.PickUpLog;
import com.syronix.airclass.live.plugin.h5questionpickup.model.PickUpConfig;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.widget.CacheHybridWebView;

public class ScaleAnimPlugin extends BaseAnimPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PageShowCallback callback;
    private String pageUrl;
    private boolean firstShowPending = true;
    
    public ScaleAnimPlugin(PickUpConfig config,
                           PageShowCallback callback, String pageUrl) {
        super(config);
        this.callback = callback;
        this.pageUrl = pageUrl;
        this.firstShowPending = true;
    }

    @Override
    public boolean show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18784, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        final CacheHybridWebView webView = config.getWebView();

        // Returns true even when nothing can be shown; once reset has cleared the callback, every
        // later call takes this branch.
        if (callback == null || webView == null) {
            PickUpLog.log("showScaleAnimator but webView is null ");
            return true;
        }

        // Only the first show after creation or reset notifies the callback
        if (firstShowPending) {
            callback.onFirstShow(pageUrl, PickUpConfig.DEFAULT_MODE);
            firstShowPending = false;
        }

        // The parent view's tag is read as an H5PluginConfig, and its content view is made visible
        // before the animation starts.
        if (webView.getParent() != null && ((View) webView.getParent()).getTag() != null) {
            H5PluginConfig orig = (H5PluginConfig) ((View) webView.getParent()).getTag();
            orig.contentView.setVisibility(View.VISIBLE);
        }
        ScaleAnimatorHelper.showScaleAnimator(webView, this);
        return true;
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            // Dropping the callback means a show after reset takes the early-return branch, even
            // though firstShowPending is true again.
            callback = null;
        }
        firstShowPending = true;
        super.reset();
    }
}
