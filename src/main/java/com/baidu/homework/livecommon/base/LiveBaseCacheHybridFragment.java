package com.baidu.homework.livecommon.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.baidu.homework.activity.live.web.HybridInfo;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.yayaxiezi.R;
import com.syronix.common.web.WebView;
import com.syronix.page.config.PageConfig;
import com.syronix.page.fragment.BaseCacheHybridFragment;
import com.syronix.page.params.HybridParams;
import com.syronix.page.provider.BasePageDelegate;
import com.syronix.page.provider.DefaultProviderFactory;
import com.syronix.page.provider.LoadingProvider;
import com.syronix.page.provider.PageDelegate;
import com.syronix.page.provider.ProviderFactory;
import com.syronix.page.view.HybridTitleBar;
import com.syronix.widget.CacheHybridWebView;

/**
 * A live hybrid page in a fragment, such as a tab: a title bar over a RelativeLayout
 * (webview_root_layout) that the page's createWebView fills. The page describes itself in
 * initViews and loads through loadPage (or initHybrid) with a "hybridInfo" HybridInfo; a page that
 * loads automatically takes it from its arguments. Load errors go to the delegate's callback.
 */
public abstract class LiveBaseCacheHybridFragment extends BaseCacheHybridFragment {
    public static final String ARG_HYBRID_INFO = "hybridInfo";

    protected CacheHybridWebView webView;
    private final PageConfig pageConfig = new PageConfig();
    private final HybridParams hybridParams = new HybridParams();
    private ProviderFactory providerFactory;
    private HybridTitleBar titleBar;

    public abstract void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract CacheHybridWebView createWebView();

    @Override
    protected int getLayoutId() {
        return R.layout.live_cache_hybrid;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This page loads through loadPage, not through the base's first load.
        setInitFlag(true);
        titleBar = new HybridTitleBar(getContext());
        ((ViewGroup) rootView).addView(titleBar, 0);
        titleBar.getLeftButton().setOnClickListener(v -> getActivity().onBackPressed());
        initViews(inflater, container, savedInstanceState);
        if (isAutoLoad() && webView == null && getArguments() != null && getArguments().containsKey(ARG_HYBRID_INFO)) {
            loadPage(getArguments());
        }
    }

    /** Whether the page loads the "hybridInfo" of its arguments by itself. */
    public boolean isAutoLoad() {
        return true;
    }

    public void initHybrid(Bundle bundle) {
        loadPage(bundle);
    }

    /** Makes the page's web view and loads the bundle's "hybridInfo". */
    public void loadPage(Bundle bundle) {
        HybridInfo info = (HybridInfo) bundle.getSerializable(ARG_HYBRID_INFO);
        if (info == null || TextUtils.isEmpty(info.url)) {
            return;
        }
        hybridParams.url = info.url;
        hybridParams.hideNav = info.hideNav;
        hybridParams.cacheStrategy = isCacheEnabled();
        if (info.hideNav) {
            setTitleBarVisible(false);
        }
        webView = createWebView();
        if (!isCacheEnabled()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        final LoadingProvider loading = getProviderFactory().getLoadingProvider();
        if (loading != null) {
            loading.attach((ViewGroup) webView.getParent(), webView);
        }
        final boolean showLoading = info.showLoading;
        webView.setPageStatusListener(new HybridWebView.PageStatusListener() {
            private boolean failed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
                if (showLoading && loading != null) {
                    loading.showLoadingView();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (titleBar != null && !TextUtils.isEmpty(view.getTitle())) {
                    titleBar.getTitleTextView().setText(view.getTitle());
                }
                if (!failed && loading != null) {
                    loading.showMainView();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed = true;
                if (loading != null) {
                    loading.showLoadingErrorRetry();
                }
                getDelegate().getPageCallback().onLoadError();
            }
        });
        webView.loadPage(info.url);
    }

    public void setTitleBarVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public HybridParams getHybridParams() {
        return hybridParams;
    }

    public ProviderFactory createProviderFactory() {
        return new DefaultProviderFactory();
    }

    public ProviderFactory getProviderFactory() {
        if (providerFactory == null) {
            providerFactory = createProviderFactory();
        }
        return providerFactory;
    }

    public PageDelegate getDelegate() {
        return new BasePageDelegate();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /** The page's web view, or null before loadPage. */
    @Override
    public CacheHybridWebView getWebView() {
        return webView;
    }

    /** The page shows: its web view runs again. */
    public void onPageShow() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /** The page is hidden: its web view pauses. */
    public void onPageHide() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onPageShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageHide();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.release();
            webView = null;
        }
        super.onDestroyView();
    }
}
