package com.syronix.page.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.hybrids.loading.HybridLoadingView;
import com.dradenor.yayaxiezi.R;
import com.syronix.common.web.WebView;
import com.syronix.page.delegate.PageStatusListenerDelegate;
import com.syronix.page.helper.BaseViewHelper;
import com.syronix.page.helper.LoadingView;
import com.syronix.page.helper.ViewHelper;
import com.syronix.page.model.PageParams;
import com.syronix.widget.CacheHybridWebView;

/**
 * A hybrid page in a fragment: the layout's web view, with the JS bridge, loads the page's URL once
 * the view is made. The page's parameters come from the "PageParams" argument, else the "url" one.
 */
public class BaseCacheHybridFragment extends Fragment {
    public static final String ARG_PAGE_PARAMS = "PageParams";

    protected View rootView;
    private CacheHybridWebView hybridWebView;
    private PageParams pageParams;
    private ViewHelper viewHelper;
    /** Whether the page has had its first load. */
    private boolean initFlag;

    protected int getLayoutId() {
        return R.layout.hybrid_layout;
    }

    /** The web view that loadPage made, else the one of this page's layout. */
    protected CacheHybridWebView getWebView() {
        return hybridWebView != null ? hybridWebView : rootView.findViewById(R.id.hybrid_web);
    }

    /** The page's web view for loadPage: the layout's, unless the page makes its own. */
    public CacheHybridWebView createWebView() {
        return rootView.findViewById(R.id.hybrid_web);
    }

    public com.syronix.page.provider.ProviderFactory createProviderFactory() {
        return new com.syronix.page.provider.DefaultProviderFactory();
    }

    /** Whether the page's url loads once its view is made; a page that loads through loadPage says no. */
    public boolean shouldAutoLoad() {
        return true;
    }

    /** This page shows no title bar of its own. */
    public void setTitleBarVisible(boolean visible) {
    }

    /** The page that loadPage loaded, or null. */
    public com.syronix.page.model.HybridInfo getHybridInfo() {
        return hybridInfo;
    }

    private com.syronix.page.model.HybridInfo hybridInfo;

    /** Loads the bundle's "hybridInfo" page into createWebView's web view, under the factory's loading views. */
    public void loadPage(Bundle bundle) {
        hybridInfo = (com.syronix.page.model.HybridInfo) bundle.getSerializable("hybridInfo");
        if (hybridInfo == null || hybridInfo.url == null) {
            return;
        }
        hybridWebView = createWebView();
        final com.syronix.page.provider.LoadingProvider loading = createProviderFactory().getLoadingProvider();
        if (loading != null) {
            loading.attach((ViewGroup) hybridWebView.getParent(), hybridWebView);
            hybridWebView.setPageStatusListener(new HybridWebView.PageStatusListener() {
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    loading.showLoadingView();
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    loading.showMainView();
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    loading.showLoadingErrorRetry();
                }
            });
        }
        hybridWebView.loadPage(hybridInfo.url);
    }

    protected PageParams createPageParams() {
        return new PageParams();
    }

    protected ViewHelper createViewHelper() {
        return new BaseViewHelper() {
            @Override
            protected LoadingView createLoadingView() {
                return new HybridLoadingView((ViewGroup) rootView.findViewById(R.id.container_fl));
            }
        };
    }

    protected PageStatusListenerDelegate createPageStatusListener() {
        return new PageStatusListenerDelegate();
    }

    protected CacheHybridWebView.UrlLoadListener createUrlLoadListener2() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(inflater, container, savedInstanceState);
        return rootView;
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageParams = readPageParams();
        viewHelper = createViewHelper();
        hybridWebView = getWebView();
        if (!isCacheEnabled()) {
            hybridWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        hybridWebView.setUrlLoadListener(createUrlLoadListener2());
        final PageStatusListenerDelegate listener = createPageStatusListener();
        final com.syronix.page.web.PageWebViewClient client = createWebViewClient();
        hybridWebView.setPageStatusListener(new HybridWebView.PageStatusListener() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                listener.onPageStarted(webView, url, favicon);
                if (client != null) {
                    client.onPageStarted(webView, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                listener.onPageFinished(webView, url);
                if (client != null) {
                    client.onPageFinished(webView, url);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                listener.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });
        com.syronix.design.title.CommonTitleBar titleBar = getTitleBar();
        if (titleBar != null && getHybridParamsInfo().hideNav) {
            titleBar.setVisibility(View.GONE);
        }
        registerExtActions();
    }

    // Hooks of the app-factory pages (kid ZybWebFragment); by default a page has no extras.

    /** The custom title-bar button a page's window config adds, if any. */
    protected android.widget.ImageView customBtnImage;
    private com.syronix.page.model.HybridParamsInfo hybridParamsInfo;
    private boolean defaultLoadingEnabled = true;

    /** The "hybridInfo" argument's parameters, else the page's own (createModel). */
    public com.syronix.page.model.HybridParamsInfo getHybridParamsInfo() {
        if (hybridParamsInfo == null) {
            Object info = getArguments() != null ? getArguments().getSerializable("hybridInfo") : null;
            hybridParamsInfo = info instanceof com.syronix.page.model.HybridParamsInfo
                    ? (com.syronix.page.model.HybridParamsInfo) info : createModel();
        }
        return hybridParamsInfo;
    }

    protected com.syronix.page.model.HybridParamsInfo createModel() {
        return new com.syronix.page.model.HybridParamsInfo();
    }

    /** Whether the page waits to load until it is shown. */
    protected boolean isLazyLoad() {
        return false;
    }

    /** What also hears of the page's loads; none by default. */
    protected com.syronix.page.web.PageWebViewClient createWebViewClient() {
        return null;
    }

    /** Registers the page's own JS actions on its web view; none by default. */
    protected void registerExtActions() {
    }

    /** The page's title bar in its layout (R.id.hybrid_title_bar), or null. */
    public com.syronix.design.title.CommonTitleBar getTitleBar() {
        return rootView == null ? null : (com.syronix.design.title.CommonTitleBar) rootView.findViewById(R.id.hybrid_title_bar);
    }

    /** A page's window config: its title shows on the title bar. */
    public void onWindowConfig(com.syronix.action.core.CoreWindowConfigAction.WindowConfigBean model,
                               HybridWebView.ReturnCallback callback) {
        com.syronix.design.title.CommonTitleBar titleBar = getTitleBar();
        if (titleBar != null && model.title != null) {
            titleBar.getTitleTextView().setText(model.title);
        }
    }

    protected void setDefaultLoadingEnabled(boolean enabled) {
        defaultLoadingEnabled = enabled;
    }

    public CacheHybridWebView getCacheHybridWebView() {
        return hybridWebView;
    }

    protected void onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private PageParams readPageParams() {
        Bundle args = getArguments();
        Object extra = args != null ? args.getSerializable(ARG_PAGE_PARAMS) : null;
        PageParams params = extra instanceof PageParams ? (PageParams) extra : createPageParams();
        if (params.url == null && args != null) {
            params.url = args.getString("url");
        }
        if (params.url == null && args != null && args.containsKey("hybridInfo")) {
            params.url = getHybridParamsInfo().url;
        }
        return params;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPostInit();
    }

    /** Runs once the view is made: the page's first load. */
    protected void onPostInit() {
        if (!initFlag && shouldAutoLoad()) {
            initFlag = true;
            hybridWebView.loadPage(pageParams.url);
        }
    }

    protected void setInitFlag(boolean initFlag) {
        this.initFlag = initFlag;
    }

    protected boolean isCacheEnabled() {
        return true;
    }

    public CacheHybridWebView getHybridWebView() {
        return hybridWebView;
    }

    public PageParams getPageParams() {
        return pageParams;
    }

    public ViewHelper getViewHelper() {
        return viewHelper;
    }

    @Override
    public void onDestroyView() {
        if (hybridWebView != null) {
            hybridWebView.release();
            hybridWebView = null;
        }
        initFlag = false;
        super.onDestroyView();
    }
}
