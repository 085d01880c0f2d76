package com.syronix.page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.hybrids.constraint.CommonJumpUtils;
import com.dradenor.yayaxiezi.R;
import com.syronix.action.core.CoreWindowConfigAction;
import com.syronix.common.web.WebView;
import com.syronix.page.PageHandler;
import com.syronix.page.config.PageConfig;
import com.syronix.page.listener.PageStatusListener;
import com.syronix.page.UrlLoader;
import com.syronix.page.params.HybridParams;
import com.syronix.page.listener.UrlLoadListenerDelegate;
import com.syronix.page.provider.BackPressedProvider;
import com.syronix.page.provider.DefaultProviderFactory;
import com.syronix.page.provider.LoadingProvider;
import com.syronix.page.provider.NlogProvider;
import com.syronix.page.provider.ProviderFactory;
import com.syronix.page.provider.TitleBarProvider;
import com.syronix.page.view.HybridTitleBar;
import com.syronix.page.view.PageViewHelper;
import com.syronix.page.view.StatusViewController;
import com.syronix.page.view.SwipeBackLayout;
import com.syronix.plugin.WebCacheController;
import com.syronix.widget.CacheHybridWebView;

/**
 * A hybrid page: a title bar over a web view with the JS bridge, which loads the page's URL (or its
 * inputHtml). The page's parameters come from the "HybridParamsInfo" extra, read into the page's own
 * type (createHybridParamsInfo), else from the "url" extra or the intent's data.
 */
public abstract class BaseCacheHybridActivity extends FragmentActivity {
    public static final String EXTRA_PARAMS_INFO = "HybridParamsInfo";

    protected ViewGroup rootContainer;
    protected View pageRootView;
    protected CacheHybridWebView hybridWebView;
    /** The page's root view and its web view under the names that the live pages use; webView is null while released. */
    protected View mRootView;
    protected CacheHybridWebView webView;
    protected HybridParams hybridParamsInfo;
    protected HybridTitleBar titleBar;
    protected TitleBarProvider titleBarHolder;
    protected PageConfig pageConfig;
    protected PageHandler mHybridController;
    private ProviderFactory providerFactory;
    private SwipeBackLayout swipeBackLayout;
    private WebCacheController webCacheController;

    /** A title bar over a RelativeLayout (webview_root_layout) that createWebView fills. */
    protected int getLayoutId() {
        return R.layout.live_cache_hybrid;
    }

    /** A plain page's web view, filling the page's web view slot. */
    protected CacheHybridWebView createWebView() {
        CacheHybridWebView view = new CacheHybridWebView(this, hybridParamsInfo.poolKey);
        View slot = pageRootView.findViewById(R.id.webview_root_layout);
        ((ViewGroup) (slot != null ? slot : rootContainer)).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageConfig = createPageConfig();
        mHybridController = createPageHandler();
        hybridParamsInfo = readParamsInfo(getIntent());
        mRootView = pageRootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.addView(pageRootView);
        setContentView(swipeBackLayout);
        View root = pageRootView.findViewById(R.id.hybrid_root);
        rootContainer = (ViewGroup) (root != null ? root : pageRootView);
        providerFactory = createProviderFactory();
        if (hybridParamsInfo.isLandscape == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (hybridParamsInfo.hideStatus == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setupStatusBar();
        initTitleBar();
        initWebView();
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            initTest();
        }
        onPageInit();
    }

    private HybridParams readParamsInfo(Intent intent) {
        Object extra = intent.getSerializableExtra(EXTRA_PARAMS_INFO);
        HybridParams info = createHybridParamsInfo();
        if (info.getClass().isInstance(extra)) {
            info = (HybridParams) extra;
        } else if (extra instanceof HybridParams) { // plainer params (the Builder's): their values in the page's own type
            for (java.lang.reflect.Field field : HybridParams.class.getFields()) {
                try {
                    field.set(info, field.get(extra));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else {
            info.parse(intent);
        }
        if (TextUtils.isEmpty(info.url)) {
            info.url = intent.hasExtra("url") ? intent.getStringExtra("url")
                    : intent.getData() != null ? intent.getData().toString() : null;
        }
        return info;
    }

    public void initWebView() {
        rebuildWebView();
    }

    /** Creates the web view, joins it to this page and loads the page. */
    protected void rebuildWebView() {
        webView = hybridWebView = createWebView();
        registerAction();
        LoadingProvider loading = providerFactory.getLoadingProvider();
        if (loading != null) {
            loading.attach((ViewGroup) hybridWebView.getParent(), hybridWebView);
            if (isDefaultLoadingEnable()) {
                loading.showLoadingView();
            }
        }
        final NlogProvider nlog = providerFactory.getNlogProvider();
        hybridWebView.setUrlLoadListener(createUrlLoadListener());
        final PageStatusListener listener = createPageStatusListener();
        hybridWebView.setPageStatusListener(new HybridWebView.PageStatusListener() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                if (nlog != null) {
                    nlog.onPageEvent("start", url);
                }
                listener.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (titleBar != null && TextUtils.isEmpty(hybridParamsInfo.staticTitle) && !TextUtils.isEmpty(webView.getTitle())) {
                    titleBar.getTitleTextView().setText(webView.getTitle());
                }
                if (nlog != null) {
                    nlog.onPageEvent("finish", url);
                }
                listener.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                if (nlog != null) {
                    nlog.onPageEvent("error", failingUrl);
                }
                if (getStatusViewController() != null) {
                    getStatusViewController().show();
                }
                listener.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });
        String html = getIntent().getStringExtra("inputHtml");
        if (html != null) {
            hybridWebView.loadDataWithBaseURL(hybridParamsInfo.url, html, "text/html", "utf-8", null);
        } else {
            createUrlLoader().loadUrl(hybridWebView, hybridParamsInfo.url);
        }
    }

    protected void initTitleBar() {
        titleBar = new HybridTitleBar(this);
        rootContainer.addView(titleBar, 0);
        titleBar.setTitleBarHeight(48);
        titleBarHolder = providerFactory.getTitleBarProvider();
        titleBarHolder.attach(titleBar);
        titleBar.getLeftButton().setOnClickListener(this::onLeftButtonClicked);
        if (hybridParamsInfo.hideNav) {
            titleBar.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(hybridParamsInfo.staticTitle)) {
            titleBar.getTitleTextView().setText(hybridParamsInfo.staticTitle);
        }
    }

    public void onLeftButtonClicked(View v) {
        onBackPressed();
    }

    /** Applies the window config that the page asked for; the title, here. */
    public void applyWindowConfig(CoreWindowConfigAction.WindowConfigBean bean, HybridWebView.ReturnCallback callback) {
        if (!TextUtils.isEmpty(bean.title)) {
            titleBar.getTitleTextView().setText(bean.title);
        }
    }

    public void jumpToTab(int tab) {
        CommonJumpUtils.getInstance().jumpToTab(tab);
        finish();
    }

    /** An intent extra, else a query parameter of the page's URL. */
    public Object getParam(String key) {
        Object value = getIntent().getExtras() != null ? getIntent().getExtras().get(key) : null;
        if (value == null && !TextUtils.isEmpty(hybridParamsInfo.url)) {
            value = Uri.parse(hybridParamsInfo.url).getQueryParameter(key);
        }
        return value;
    }

    public HybridParams getHybridParamsInfo() {
        return hybridParamsInfo;
    }

    public CacheHybridWebView getCacheWebView() {
        return hybridWebView;
    }

    public CacheHybridWebView getWebView() {
        return hybridWebView;
    }

    public CacheHybridWebView getHybridWebView() {
        return webView;
    }

    /** The pages that this page opens inside itself; null until its web view exists. */
    public WebCacheController getWebCacheController() {
        if (webCacheController == null && hybridWebView != null) {
            webCacheController = new WebCacheController(this);
        }
        return webCacheController;
    }

    public ProviderFactory getProviderFactory() {
        return providerFactory;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public PageViewHelper getPageViewHelper() {
        return providerFactory.getPageStatusProvider() == null ? null : providerFactory.getPageStatusProvider().getPageViewHelper();
    }

    public StatusViewController getStatusViewController() {
        return providerFactory.getPageStatusProvider() == null ? null : providerFactory.getPageStatusProvider().getStatusViewController();
    }

    /** Registers the page's own actions on its web view, before the page loads. */
    public void registerAction() {
    }

    public UrlLoader createUrlLoader() {
        return new UrlLoader();
    }

    /** Whether the loading view shows as the page starts to load. */
    public boolean isDefaultLoadingEnable() {
        return true;
    }

    /** Debug builds: marks the page for the tester. */
    public void initTest() {
    }

    protected void onPageInit() {
    }

    protected void setupStatusBar() {
    }

    public boolean isImmersive() {
        return false;
    }

    protected PageConfig createPageConfig() {
        return new PageConfig();
    }

    protected PageHandler createPageHandler() {
        return new PageHandler();
    }

    protected HybridParams createHybridParamsInfo() {
        return new HybridParams();
    }

    protected ProviderFactory createProviderFactory() {
        return new DefaultProviderFactory();
    }

    protected CacheHybridWebView.UrlLoadListener createUrlLoadListener() {
        return new UrlLoadListenerDelegate();
    }

    protected PageStatusListener createPageStatusListener() {
        return new PageStatusListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (hybridWebView != null) {
            hybridWebView.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        BackPressedProvider back = providerFactory.getBackPressedProvider();
        if (back != null) {
            if (!back.onBackPressed(this, webView)) {
                super.onBackPressed();
            }
        } else if (hybridWebView != null && hybridWebView.canGoBack()) {
            hybridWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webCacheController != null) {
            webCacheController.release();
        }
        if (hybridWebView != null) {
            hybridWebView.release();
        }
        super.onDestroy();
    }

    /** Builds the intent that opens a hybrid page with its parameters. */
    public static class IntentBuilder {
        private final Intent intent;
        private HybridParams paramsInfo;

        public IntentBuilder(Context context, Class<?> activityClass) {
            intent = new Intent(context, activityClass);
        }

        public IntentBuilder setParamsInfo(HybridParams info) {
            paramsInfo = info;
            return this;
        }

        public Intent build() {
            return paramsInfo == null ? intent : intent.putExtra(EXTRA_PARAMS_INFO, paramsInfo);
        }
    }
    /** Builds the intent of ZybWebActivity from its web params, set before or after setWebParams. */
    public static class ActivityBuilder extends IntentBuilder {
        private com.syronix.appfactory.activity.web.ZybWebParams webParams;

        public ActivityBuilder(Context context, Class<?> activityClass) {
            super(context, activityClass);
        }

        public ActivityBuilder setWebParams(com.syronix.appfactory.activity.web.ZybWebParams webParams) {
            this.webParams = webParams;
            setParamsInfo(webParams);
            return this;
        }

        @Override
        public Intent build() {
            if (webParams != null) {
                webParams.apply();
            }
            return super.build();
        }
    }

    /** Builds the intent of a hybrid page from its single settings (the Cocos page of the suyang actions). */
    public static class Builder extends IntentBuilder {
        private final HybridParams params = new HybridParams();

        public Builder(Context context, Class<?> activityClass) {
            super(context, activityClass);
            setParamsInfo(params);
        }

        public Builder setUrl(String url) {
            params.url = url;
            return this;
        }

        public Builder setHideTitleBar(int hide) {
            params.hideNav = hide == 1;
            return this;
        }

        public Builder setHideStatusBar(int hide) {
            params.hideStatus = hide;
            return this;
        }

        /** 1: the loading view shows at each page start; 0: never. */
        public Builder setShowLoading(int show) {
            params.loadingMode = show == 1 ? "show" : "none";
            return this;
        }

        /** 1: landscape. */
        public Builder setScreenOrientation(int orientation) {
            params.isLandscape = orientation;
            return this;
        }

        /** The page has no swipe-back gesture, so there is nothing to turn off. */
        public Builder setSwipeBackEnabled(boolean enabled) {
            return this;
        }

        public Builder setShareEnabled(boolean enabled) {
            params.showShareBtn = enabled;
            return this;
        }
    }
}
