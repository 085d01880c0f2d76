/*
 * Shows a hybrid web page inside a fragment: initViews fills a HybridInfo with the page URL and
 * hands it to loadPage, and createWebView supplies the CacheHybridWebView that holds the page. The
 * delegate from getDelegate returns the fragment's one LiveWebCallback, whose onLoadError runs
 * reloadPage, then reloadWebView, which reloads the web view if one exists. Hidden-state changes
 * are forwarded to the base class's page show and hide hooks, and the view map is emptied when the
 * view is destroyed. Each method first asks PatchProxy and, when the call is reported as
 * supported, returns early without running its own body.
 */
package com.syronix.yike.expand.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.live.web.HybridInfo;
import com.baidu.homework.activity.live.web.callback.LiveWebCallback;
import com.baidu.homework.base.AppHolder;
import com.baidu.homework.livecommon.base.LiveBaseCacheHybridFragment;
import com.baidu.homework.livecommon.helper.LiveInitHelper;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.expand.R;
import com.syronix.common.logger.TagLogger;
import com.syronix.page.provider.BasePageDelegate;
import com.syronix.page.provider.PageCallback;
import com.syronix.page.provider.PageDelegate;
import com.syronix.page.utils.ScreenAdaptUtil;
import com.syronix.widget.CacheHybridWebView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MainFragment extends LiveBaseCacheHybridFragment {
    /**
     * Static handle passed to each PatchProxy.proxy call in this class; the anonymous classes
     * below each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Integer-keyed views kept in insertion order; clearViews empties the map when the view is
     * destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final TagLogger logger;
    private final String tag;
    /**
     * A single callback per fragment, built in the constructor and handed out by getCallback, so
     * the page delegate and the reload path share one object.
     */
    private final LiveWebCallback callback;

    /**
     * Static entry used by the callback's onLoadError. It only forwards to reloadWebView, so a
     * null argument throws when the proxy does not take the call.
     */
    public static final void reloadPage(MainFragment mainFragment) {
        // The null receiver and the true flag tell the proxy that this is a static call.
        if (PatchProxy.proxy(new Object[]{mainFragment}, null, changeQuickRedirect, true, 27012, new Class[]{MainFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        mainFragment.reloadWebView();
    }

    public final LiveWebCallback getCallback() {
        return this.callback;
    }

    @Override
    public void initViews(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, viewGroup, savedInstanceState}, this, changeQuickRedirect, false, 27005, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The title bar is hidden and the root view is painted white before the page is requested.
        setTitleBarVisible(false);
        this.rootView.setBackgroundColor(getResources().getColor(R.color.white));
        Bundle bundle = new Bundle();
        HybridInfo hybridInfo = new HybridInfo();
        // The page URL carries hideLoading=1, and showLoading is also set to false below.
        hybridInfo.url = "zyb://deer-app/page/index?hideLoading=1";
        // On a large screen the page gets largeScreenMode = 1 and the host activity is adapted to
        // the current screen width. On other screens neither happens, and largeScreenMode keeps
        // its default.
        if (DimenUtil.isLargeScreen(AppHolder.getApplication())) {
            hybridInfo.largeScreenMode = 1;
            ScreenAdaptUtil.adapt(getHostActivity(), DimenUtil.getScreenWidth(), 0.1f);
        }
        hybridInfo.showLoading = false;
        // The HybridInfo is stored as a Serializable under the key "hybridInfo", and the bundle is
        // then passed to loadPage.
        bundle.putSerializable("hybridInfo", hybridInfo);
        loadPage(bundle);
    }

    @Override
    public CacheHybridWebView createWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27006, new Class[0], CacheHybridWebView.class);
        if (result.isSupported) {
            return (CacheHybridWebView) result.result;
        }
        // The cache strategy comes from the hybrid params. rootView must already contain
        // webview_root_layout, or findViewById returns null and the addView below throws.
        CacheHybridWebView cacheHybridWebView = new CacheHybridWebView(getContext(), getHybridParams().cacheStrategy);
        RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.webview_root_layout);
        // The colour is set on the parent layout, so it shows behind the web view rather than on
        // it.
        relativeLayout.setBackgroundColor(Color.parseColor("#f6f7f9"));
        // The web view fills the layout both ways.
        relativeLayout.addView(cacheHybridWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The container name is this class's full name, for example
        // com.syronix.yike.expand.main.MainFragment.
        cacheHybridWebView.setContainerName(getClass().getName());
        // containerMode is set to 1 on the shared hybrid params after the view is attached and
        // before it is returned.
        getHybridParams().containerMode = 1;
        return cacheHybridWebView;
    }

    @Override
    public PageDelegate getDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27007, new Class[0], PageDelegate.class);
        if (result.isSupported) {
            return (PageDelegate) result.result;
        }
        // Hands the page this fragment's web callback
        return new BasePageDelegate() {
            // The anonymous delegate has its own PatchProxy handle, separate from the outer
            // class's.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PageCallback getPageCallback() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27014, new Class[0], PageCallback.class);
                if (result.isSupported) {
                    return (PageCallback) result.result;
                }
                // Going through getCallback means the page receives the same callback object that
                // the constructor built.
                return MainFragment.this.getCallback();
            }
        };
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is boxed as a Byte, 1 for hidden and 0 for shown, to fit the proxy's Object
        // array.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27008, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs first, then one hook. For example, hidden == false calls
        // onPageShow and hidden == true calls onPageHide; both are called on super.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            super.onPageShow();
        } else {
            super.onPageHide();
        }
    }

    public final void reloadWebView() {
        // If getWebView() returns null, for example before a web view has been created, the call
        // is ignored.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27009, new Class[0], Void.TYPE).isSupported || getWebView() == null) {
            return;
        }
        getWebView().reload();
    }

    public void clearViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewCache.clear();
    }

    @Override
    public boolean isCacheEnabled() {
        // Always false, with no PatchProxy check, so caching is reported as off for this fragment.
        return false;
    }

    public MainFragment() {
        // LiveInitHelper.init runs first during construction, before the logger and callback are
        // built.
        LiveInitHelper.init();
        logger = new TagLogger("mainTab", true);
        tag = "MainFragment";
        // Reloads the page whenever the web callback fires
        callback = new LiveWebCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27015, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The base callback's error handling finishes first; each load error then starts
                // one reload through reloadPage.
                super.onLoadError();
                MainFragment.reloadPage(MainFragment.this);
            }
        };
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class tears down the view first, and the view map is cleared afterwards.
        super.onDestroyView();
        clearViews();
    }
}
