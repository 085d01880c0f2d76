package com.syronix.page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.hybrids.constraint.CommonJumpUtils;
import com.dradenor.yayaxiezi.R;
import com.syronix.action.core.CoreWindowConfigAction;
import com.syronix.common.web.WebView;
import com.syronix.page.PageHandler;
import com.syronix.page.config.PageConfig;
import com.syronix.page.listener.PageStatusListener;
import com.syronix.page.model.HybridParamsInfo;
import com.syronix.page.provider.ProviderFactory;
import com.syronix.page.provider.TitleBarProvider;
import com.syronix.page.view.HybridTitleBar;
import com.syronix.page.view.PageViewHelper;
import com.syronix.page.view.StatusViewController;
import com.syronix.page.view.SwipeBackLayout;
import com.syronix.widget.CacheHybridWebView;

/**
 * A hybrid page: a title bar over a web view with the JS bridge, which loads the page's URL (or its
 * inputHtml). The page's parameters come from the "HybridParamsInfo" extra, else from the "url"
 * extra or the intent's data.
 */
public abstract class BaseCacheHybridActivity extends FragmentActivity {
    public static final String EXTRA_PARAMS_INFO = "HybridParamsInfo";

    protected ViewGroup rootContainer;
    protected View pageRootView;
    protected CacheHybridWebView hybridWebView;
    protected HybridParamsInfo hybridParamsInfo;
    protected HybridTitleBar titleBar;
    protected TitleBarProvider titleBarHolder;
    protected PageConfig pageConfig;
    protected PageHandler pageHandler;
    private ProviderFactory providerFactory;
    private SwipeBackLayout swipeBackLayout;

    protected abstract int getLayoutId();

    protected abstract CacheHybridWebView createWebView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageConfig = createPageConfig();
        pageHandler = createPageHandler();
        hybridParamsInfo = readParamsInfo(getIntent());
        pageRootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.addView(pageRootView);
        setContentView(swipeBackLayout);
        View root = pageRootView.findViewById(R.id.p2_hybrid_root);
        rootContainer = (ViewGroup) (root != null ? root : pageRootView);
        providerFactory = createProviderFactory();
        setupStatusBar();
        initTitleBar();
        rebuildWebView();
        onPageInit();
    }

    private HybridParamsInfo readParamsInfo(Intent intent) {
        Object extra = intent.getSerializableExtra(EXTRA_PARAMS_INFO);
        HybridParamsInfo info = extra instanceof HybridParamsInfo ? (HybridParamsInfo) extra : createHybridParamsInfo();
        if (TextUtils.isEmpty(info.url)) {
            info.url = intent.hasExtra("url") ? intent.getStringExtra("url")
                    : intent.getData() != null ? intent.getData().toString() : null;
        }
        return info;
    }

    /** Creates the web view, joins it to this page and loads the page. */
    protected void rebuildWebView() {
        hybridWebView = createWebView();
        hybridWebView.setUrlLoadListener(createUrlLoadListener());
        final PageStatusListener listener = createPageStatusListener();
        hybridWebView.setPageStatusListener(new HybridWebView.PageStatusListener() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                listener.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (titleBar != null && !TextUtils.isEmpty(webView.getTitle())) {
                    titleBar.getTitleTextView().setText(webView.getTitle());
                }
                listener.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                getStatusViewController().show();
                listener.onReceivedError(webView, errorCode, description, failingUrl);
            }
        });
        String html = getIntent().getStringExtra("inputHtml");
        if (html != null) {
            hybridWebView.loadDataWithBaseURL(hybridParamsInfo.url, html, "text/html", "utf-8", null);
        } else {
            hybridWebView.loadPage(hybridParamsInfo.url);
        }
    }

    protected void initTitleBar() {
        titleBar = new HybridTitleBar(this);
        rootContainer.addView(titleBar, 0);
        titleBar.setTitleBarHeight(48);
        titleBarHolder = providerFactory.getTitleBarProvider();
        titleBarHolder.attach(titleBar);
        titleBar.getLeftButton().setOnClickListener(this::onLeftButtonClicked);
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

    public HybridParamsInfo getHybridParamsInfo() {
        return hybridParamsInfo;
    }

    public CacheHybridWebView getCacheWebView() {
        return hybridWebView;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public PageViewHelper getPageViewHelper() {
        return providerFactory.getPageStatusProvider().getPageViewHelper();
    }

    public StatusViewController getStatusViewController() {
        return providerFactory.getPageStatusProvider().getStatusViewController();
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

    protected abstract HybridParamsInfo createHybridParamsInfo();

    protected abstract ProviderFactory createProviderFactory();

    protected abstract CacheHybridWebView.UrlLoadListener createUrlLoadListener();

    protected abstract PageStatusListener createPageStatusListener();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (hybridWebView != null) {
            hybridWebView.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (hybridWebView != null && hybridWebView.canGoBack()) {
            hybridWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (hybridWebView != null) {
            hybridWebView.release();
        }
        super.onDestroy();
    }

    /** Builds the intent that opens a hybrid page with its parameters. */
    public static class IntentBuilder {
        private final Intent intent;
        private HybridParamsInfo paramsInfo;

        public IntentBuilder(Context context, Class<?> activityClass) {
            intent = new Intent(context, activityClass);
        }

        public IntentBuilder setParamsInfo(HybridParamsInfo info) {
            paramsInfo = info;
            return this;
        }

        public Intent build() {
            return paramsInfo == null ? intent : intent.putExtra(EXTRA_PARAMS_INFO, paramsInfo);
        }
    }
}
