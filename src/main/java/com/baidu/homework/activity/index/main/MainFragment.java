/*
 * Hosts one fixed hybrid web page, without a navigation bar, as a full-screen fragment. The
 * constructor runs the shared live setup and creates a tab logger. initViews hides the title bar,
 * fills a HybridInfo and hands it to initHybrid in a Bundle. createWebView builds the
 * CacheHybridWebView and attaches it to fill webview_root_layout. Reload requests reach
 * reloadWebView through the listener that the provider factory returns as the loading provider.
 * Show and hide changes are passed on as page events, and cachedViews is emptied when the view is
 * destroyed.
 */
package com.baidu.homework.activity.index.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.live.web.loading.ReloadListener;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.base.LiveBaseCacheHybridFragment;
import com.baidu.homework.livecommon.helper.LiveInitHelper;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.syronix.common.logger.Logger2;
import com.syronix.page.provider.DefaultProviderFactory;
import com.syronix.page.provider.LoadingProvider;
import com.syronix.page.provider.ProviderFactory;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.ai.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MainFragment extends LiveBaseCacheHybridFragment {
    private final Logger2 tabLogger;

    private final String tag = "MainFragment";
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public MainFragment() {
        LiveInitHelper.init();
        tabLogger = new Logger2("mainTab", true);
    }

    /**
     * Reload requests run the inherited behaviour first and then reload this fragment's web view.
     */
    private final ReloadListener reloadListener = new ReloadListener() {
        @Override
        public void onRequestReload() {
            super.onRequestReload();
            reloadFragment(MainFragment.this);
        }
    };

    public static final void reloadFragment(MainFragment fragment) {
        fragment.reloadWebView();
    }

    public final ReloadListener getReloadListener() {
        return reloadListener;
    }

    @Override
    public boolean isAutoLoad() {
        return false;
    }

    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleBarVisible(false);
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
        Bundle bundle = new Bundle();
        com.baidu.homework.activity.live.web.HybridInfo hybridInfo = new com.baidu.homework.activity.live.web.HybridInfo();
        hybridInfo.url = "https://www.pages.example/builder/p/7133685079039289084?actId=7133685079039289084&groupId=0&enforceWK=1";
        // Only large screens get a screenMode value; other screens keep the default already set in
        // HybridInfo.
        if (ScreenUtil.isLargeScreen(AppContext.getContext())) {
            hybridInfo.screenMode = 1;
        }
        hybridInfo.hideNav = true;
        bundle.putSerializable("hybridInfo", hybridInfo);
        initHybrid(bundle);
    }

    @Override
    public CacheHybridWebView createWebView() {
        CacheHybridWebView cacheHybridWebView = new CacheHybridWebView(getContext(), getPageConfig().webViewType);
        ((RelativeLayout) rootView.findViewById(R.id.webview_root_layout)).addView(cacheHybridWebView, new FrameLayout.LayoutParams(-1, -1));
        cacheHybridWebView.setContainerName(getClass().getName());
        getPageConfig().webViewState = 1;
        return cacheHybridWebView;
    }

    @Override
    public ProviderFactory createProviderFactory() {
        // Only the loading provider is overridden; every other provider comes from
        // DefaultProviderFactory, and the loading provider is the fragment's reloadListener.
        DefaultProviderFactory providerFactory = new DefaultProviderFactory() {
            @Override
            public LoadingProvider createLoadingProvider() {
                return (LoadingProvider) MainFragment.this.getReloadListener();
            }
        };
        return providerFactory;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment, for example when switching tabs, sends onPageHide, and showing it
        // again sends onPageShow.
        if (!hidden) {
            super.onPageShow();
        } else {
            super.onPageHide();
        }
    }

    private final void reloadWebView() {
        // A reload that arrives before createWebView has run finds no web view and does nothing.
        if (this.webView == null) {
            return;
        }
        webView.reload();
    }

    public void clearViews() {
        this.cachedViews.clear();
    }

    @Override
    public void onDestroyView() {
        // cachedViews is emptied after the base teardown, so no cached views are held past the
        // view's lifetime.
        super.onDestroyView();
        clearViews();
    }
}
