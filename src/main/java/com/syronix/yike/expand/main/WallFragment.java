/*
 * Shows a hybrid web page in a fragment: initViews fills a HybridInfo with the works-wall page URL
 * and passes it to loadPage, and createWebView adds a CacheHybridWebView to the root layout. The
 * page delegate returns the one LiveWebCallback held in a field; its onLoadError calls reloadPage,
 * which calls reloadWebView to reload the web view when one exists. Hidden-state changes map to
 * onPageShow and onPageHide, and onDestroyView empties the view map. Every field is set by an
 * initializer, and on large screens only a flag in the page info is set.
 */
package com.syronix.yike.expand.main;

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
import com.baidu.homework.livecommon.util.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.expand.R;
import com.syronix.common.logger.TagLogger;
import com.syronix.page.provider.BasePageDelegate;
import com.syronix.page.provider.PageCallback;
import com.syronix.page.provider.PageDelegate;
import com.syronix.widget.CacheHybridWebView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WallFragment extends LiveBaseCacheHybridFragment {
    /**
     * Static handle passed to each PatchProxy.proxy call in this class; the anonymous classes keep
     * their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Integer-keyed views in insertion order, emptied by clearViews after the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final TagLogger logger = new TagLogger("wallTab", true);
    private final String tag = "WallFragment";
    // Reloads the page whenever the web callback fires
    private final LiveWebCallback callback = new LiveWebCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoadError() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27026, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Base error handling runs before the reload, and each load error leads to one call of
            // reloadPage.
            super.onLoadError();
            WallFragment.reloadPage(WallFragment.this);
        }
    };

    /**
     * Forwards to reloadWebView on the given fragment, so a null argument throws unless the proxy
     * takes the call.
     */
    public static final void reloadPage(WallFragment wallFragment) {
        if (PatchProxy.proxy(new Object[]{wallFragment}, null, changeQuickRedirect, true, 27023, new Class[]{WallFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        wallFragment.reloadWebView();
    }

    public final LiveWebCallback getCallback() {
        return this.callback;
    }

    @Override
    public void initViews(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, viewGroup, savedInstanceState}, this, changeQuickRedirect, false, 27016, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The title bar is hidden and the root view is set to white before the page is requested.
        setTitleBarVisible(false);
        this.rootView.setBackgroundColor(getResources().getColor(R.color.white));
        Bundle bundle = new Bundle();
        HybridInfo hybridInfo = new HybridInfo();
        // The URL carries hideLoading=1, and showLoading is set to false further down.
        hybridInfo.url = "zyb://deer-write/page/works-wall?hideLoading=1";
        // On a large screen only largeScreenMode = 1 is set, and no screen adaptation is applied
        // here.
        if (DimenUtil.isLargeScreen(AppHolder.getApplication())) {
            hybridInfo.largeScreenMode = 1;
        }
        hybridInfo.showLoading = false;
        // The page info goes into the bundle under "hybridInfo" before loadPage is called with it.
        bundle.putSerializable("hybridInfo", hybridInfo);
        loadPage(bundle);
    }

    @Override
    public CacheHybridWebView createWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27017, new Class[0], CacheHybridWebView.class);
        if (result.isSupported) {
            return (CacheHybridWebView) result.result;
        }
        // Uses the hybrid params' cache strategy. The view is added to webview_root_layout inside
        // rootView, so that layout must exist when this runs, or addView is called on null.
        CacheHybridWebView cacheHybridWebView = new CacheHybridWebView(getContext(), getHybridParams().cacheStrategy);
        ((RelativeLayout) this.rootView.findViewById(R.id.webview_root_layout)).addView(cacheHybridWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The container name is the class's full name, for example
        // com.syronix.yike.expand.main.WallFragment.
        cacheHybridWebView.setContainerName(getClass().getName());
        // containerMode is set to 1 after the view is attached and before it is returned.
        getHybridParams().containerMode = 1;
        return cacheHybridWebView;
    }

    @Override
    public PageDelegate getDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27018, new Class[0], PageDelegate.class);
        if (result.isSupported) {
            return (PageDelegate) result.result;
        }
        // Hands the page this fragment's web callback
        return new BasePageDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PageCallback getPageCallback() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27025, new Class[0], PageCallback.class);
                if (result.isSupported) {
                    return (PageCallback) result.result;
                }
                // Returns the fragment's single callback rather than a new one for each call.
                return WallFragment.this.getCallback();
            }
        };
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag is boxed as a Byte, 1 when hidden and 0 when shown, for the proxy's argument
        // array.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27019, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // After the base handling, shown (hidden == false) calls onPageShow and hidden calls
        // onPageHide, both on super.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            super.onPageShow();
        } else {
            super.onPageHide();
        }
    }

    public final void reloadWebView() {
        // Returns without reloading when the proxy takes the call or when no web view exists yet.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27020, new Class[0], Void.TYPE).isSupported || getWebView() == null) {
            return;
        }
        getWebView().reload();
    }

    public void clearViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewCache.clear();
    }

    @Override
    public boolean isCacheEnabled() {
        // Always false, with no proxy check, so caching is reported as off for this fragment.
        return false;
    }

    /**
     * Adds nothing beyond the field initializers above, which run before this body.
     */
    public WallFragment() {
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view map is cleared only after the base class has torn down the view.
        super.onDestroyView();
        clearViews();
    }
}
