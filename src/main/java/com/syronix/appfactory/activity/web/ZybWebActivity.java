/*
 * Hosts a hybrid web page in an activity. The launching intent must name a page source, the cached
 * web view is built into the content root, and the title bar is styled from KidHybridParamsInfo.
 * Title bar styling runs once in initTitleBar from the intent parameters and again in
 * applyWindowConfig whenever the page sends a window config; the second pass clears and rebuilds
 * the right-side views. Native events reach the page through hybridWebView.fireEvent, and the
 * page's pull-to-refresh is guarded by a 15 second timeout message on ActivityHandler. A weakly
 * held callback from setResumeCallback is answered with the auth result on the next onResume.
 */
package com.syronix.appfactory.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.hybrids.KidHybridParamsInfo;
import com.baidu.homework.hybrids.constraint.CommonJumpUtils;
import com.baidu.homework.hybrids.constraint.HybridContainer;
import com.baidu.homework.hybrids.constraint.HybridContainerObserver;
import com.baidu.homework.hybrids.constraint.WebViewCache;
import com.baidu.homework.hybrids.webview.KidCacheHybridWebView;
import com.baidu.homework.lib_hybrid_biz.R;
import com.syronix.action.core.CoreWindowConfigAction;
import com.syronix.common.web.BaseWebChromeClient;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.page.listener.PageStatusListener;
import com.syronix.page.listener.UrlLoadListenerDelegate;
import com.syronix.page.provider.BaseProviderFactory;
import com.syronix.page.provider.PageStatusProvider;
import com.syronix.page.provider.ProviderFactory;
import com.syronix.page.provider.TitleBarProvider;
import com.syronix.suyang.AppLog;
import com.syronix.suyang.loginauth.AuthResult;
import com.syronix.suyang.push.PushInitializer;
import com.syronix.suyang.stat.PageStackCounter;
import com.syronix.suyang.widget.HybridRefreshHeader;
import com.syronix.suyang.widget.ToastUtil;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.ble.tql.WebViewRegistSmartPenProvider;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HybridContainer so a shared web view cache can detach the web view (detachWebView),
 * reattach it (attachWebView), read it (getContainerWebView) or close the page.
 */
public class ZybWebActivity extends BaseCacheHybridActivity implements HybridContainer {
    /**
     * Created only when the first custom button's image decodes; until then it stays null.
     */
    protected ImageView customBtnImage;
    protected ImageView customBtn2Image;
    /**
     * Right-side area of the title bar, looked up in initTitleBar; every custom text and custom
     * button view is added here, and applyWindowConfig empties it before rebuilding.
     */
    protected LinearLayout rightLayout;
    /**
     * Held weakly so this activity does not keep the page's callback alive; it is answered and
     * cleared in onResume.
     */
    private WeakReference<HybridWebView.ReturnCallback> pendingCallback;
    private PtrFrameLayout pullRefreshLayout;
    private HybridContainerObserver containerObserver;
    /**
     * Created in initPullRefresh, so it is still null when onCreate finishes early for a missing
     * page source; onDestroy checks for that.
     */
    private ActivityHandler timeoutHandler;
    private String logTag = "ZybWebActivity";
    /**
     * Delegates with userLookupOnly set to false.
     */
    public static Intent createIntent(Context context, String url) {
        return createIntent(context, url, false);
    }

    /**
     * Stores hybrid_id as the url of a fresh KidHybridParamsInfo, together with the userLookupOnly
     * flag, and builds an intent that starts this activity with those parameters.
     */
    public static Intent createIntent(Context context, String hybrid_id, boolean isUserLookupOnly) {
        BaseCacheHybridActivity.IntentBuilder ib = new BaseCacheHybridActivity.IntentBuilder(context, ZybWebActivity.class);
        KidHybridParamsInfo info = new KidHybridParamsInfo();
        ib.setParamsInfo(info);
        info.url = hybrid_id;
        info.userLookupOnly = isUserLookupOnly;
        return ib.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Incremented before the early-finish check; onDestroy still runs after finish(), so the
        // decrement there keeps the count balanced on that path too.
        PageStackCounter.increment();
        //开启整页绘制
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A page needs at least one source: a url extra, an inputHtml extra, a data URI or a
        // serialized HybridParamsInfo. Without one, the activity shows a toast and finishes, and
        // it returns before the observer, pull refresh and chrome client are set up.
        if (!intent.hasExtra("url") && !intent.hasExtra("inputHtml") && intent.getData() == null && intent.getSerializableExtra("HybridParamsInfo") == null) {
            ToastUtil.show(getString(R.string.empty_page));
            finish();
            return;
        }
        if (rootContainer != null) {
            rootContainer.setBackgroundColor(Color.WHITE);
        }
        // Only statusBarMode 0 gets a white status bar here; setupStatusBar is overridden to do
        // nothing, so other modes keep the status bar as it already is.
        if (getHybridParamsInfo() != null && getHybridParamsInfo().statusBarMode == 0) {
            StatusBarUtils.setColor(this, Color.WHITE);
        }
        getSwipeBackLayout().setEffectDownRatio(0.5f);
        PushInitializer.init();
        // The observer is tied to this activity's lifecycle and is removed again in onDestroy.
        containerObserver = new HybridContainerObserver();
        getLifecycle().addObserver(containerObserver);
        initPullRefresh();

        initWebChromeClient();
        WebViewRegistSmartPenProvider.instance().regist(getCacheWebView(), this);
    }

    /**
     * Replaces the chrome client only to supply a single-pixel, alpha-only bitmap as the default
     * video poster.
     */
    private void initWebChromeClient() {
        CacheHybridWebView mWebview = getCacheWebView();
        if (mWebview != null) {
            mWebview.setWebChromeClient(new BaseWebChromeClient() {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                }
            });
        }
    }

    private void initPullRefresh() {
        // Pull refresh is enabled only when the params object is a KidHybridParamsInfo whose
        // enablePullRefresh is true; a null or any other params type gives false.
        boolean isPullEnable = this.hybridParamsInfo != null && this.hybridParamsInfo instanceof KidHybridParamsInfo ? ((KidHybridParamsInfo) this.hybridParamsInfo).enablePullRefresh : false;
        // The layout from getLayoutId must contain webview_root_layout as a PtrFrameLayout,
        // otherwise this cast fails.
        this.pullRefreshLayout = (PtrFrameLayout) this.findViewById(R.id.webview_root_layout);
        this.timeoutHandler = new ActivityHandler(this);
        this.pullRefreshLayout.setEnabled(isPullEnable);
        // Keeps the header on screen while a refresh is running, until refreshComplete is called.
        this.pullRefreshLayout.setKeepHeaderWhenRefresh(true);
        HybridRefreshHeader header = new HybridRefreshHeader(this);
        this.pullRefreshLayout.addPtrUIHandler(header);
        // The header is 100dp high.
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.baidu.homework.common.ui.util.ScreenUtil.dp2px(100)));
        this.pullRefreshLayout.setHeaderView(header);
        this.pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The page receives "pullRefresh" with an empty payload. The refresh ends when
                // onPageFinished sees it still running, when stopPullRefresh is called, or when
                // the timeout fires.
                hybridWebView.fireEvent("pullRefresh", "");
                // 开启下拉加载超时定时器，超时未返回超时提示
                timeoutHandler.removeMessages(1);
                timeoutHandler.sendEmptyMessageDelayed(1, 15 * 1000);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hybrid_layout;
    }

    @Override
    protected CacheHybridWebView createWebView() {
        // Reads hybridParamsInfo.cacheStrategy, so the params object must already exist. Clearing
        // the content root first keeps only one web view in it, including when the view is rebuilt
        // after detachWebView emptied it.
        CacheHybridWebView mWebview = new KidCacheHybridWebView(this, hybridParamsInfo.cacheStrategy);
        ViewGroup rootLayout = findViewById(R.id.webview_content_root_layout);
        rootLayout.removeAllViews();
        rootLayout.addView(mWebview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebview.getWebViewImpl().setVerticalScrollBarEnabled(false);

        AppLog.info(logTag, " createWebView()  webView : " + mWebview);
        return mWebview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is answered only if it has not been garbage collected; in both cases the
        // reference is dropped below.
        if (pendingCallback != null && pendingCallback.get() != null) {
            HybridWebView.ReturnCallback callback = pendingCallback.get();
            JSONObject json = new JSONObject();
            try {
                // Sends {"status": AuthResult.status, "code": code or ""}. The shared code is
                // reset only after a successful call, so a later resume does not resend it; status
                // is not reset.
                json.put("status", AuthResult.status);
                json.put("code", !TextUtils.isEmpty(AuthResult.code) ? AuthResult.code : "");
                callback.call(json);
                AuthResult.code = "";
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Cleared even when building the JSON failed, so each registered callback is answered
            // at most once.
            pendingCallback.clear();
            pendingCallback = null;
        }
        // Logged on every resume, paired with "PageHide" in onStop.
        com.baidu.homework.common.stat.StatUtils.onEvent("PageShow");
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.baidu.homework.common.stat.StatUtils.onEvent("PageHide");
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
    }

    @Override
    protected com.syronix.page.config.PageConfig createPageConfig() {
        return new com.baidu.homework.hybrids.config.HybridPageConfig();
    }

    @Override
    protected com.syronix.page.model.HybridParamsInfo createHybridParamsInfo() {
        // Supplies KidHybridParamsInfo as the params type; the casts in initTitleBar depend on it.
        return new KidHybridParamsInfo();
    }

    @Override
    protected com.syronix.page.PageHandler createPageHandler() {
        return new com.baidu.homework.hybrids.provider.KidPageHandler();
    }

    @Override
    protected ProviderFactory createProviderFactory() {
        // Keeps the base factory and swaps in the Kid page status provider, which is built on
        // pageRootView, and the Kid title bar provider.
        return new BaseProviderFactory() {

            @Override
            protected PageStatusProvider createPageStatusProvider() {
                return new com.baidu.homework.hybrids.provider.KidPageStatusProvider(pageRootView);
            }

            @Override
            protected TitleBarProvider createTitleBarProvider() {
                return new com.baidu.homework.hybrids.provider.KidTitleBarProvider();
            }
        };
    }

    @Override
    protected CacheHybridWebView.UrlLoadListener createUrlLoadListener() {
        // Adds only logging on top of the delegate's load-start handling.
        return new UrlLoadListenerDelegate() {

            @Override
            public void onStart(com.syronix.common.web.WebView webView, String url) {
                super.onStart(webView, url);
                AppLog.info(logTag, "UrlLoadListenerDelegate createUrlLoadListener() onStart webView : " + webView + " , url : " + url);
            }
        };
    }

    @Override
    protected PageStatusListener createPageStatusListener() {
        return new PageStatusListener() {

            @Override
            public void onPageStarted(com.syronix.common.web.WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                AppLog.info(logTag, "createPageStatusListener onPageStarted webView : " + webView + " , url : " + url);
                setTitleBarVisible(false);
                setLoadingVisible(true);
                handlePageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(com.syronix.common.web.WebView webView, String url) {
                super.onPageFinished(webView, url);
                AppLog.info(logTag, "createPageStatusListener onPageFinished webView : " + webView + " , url : " + url);
                // Any status view still showing, such as an error state, is dismissed once a page
                // finishes.
                if (getStatusViewController().isShowing()) {
                    getStatusViewController().dismiss();
                }
                handlePageFinished(webView, url);
                // A finished page ends a running pull refresh and cancels its 15 second timeout,
                // so no timeout toast follows a successful reload.
                if (pullRefreshLayout.isRefreshing()) {
                    pullRefreshLayout.refreshComplete();
                    timeoutHandler.removeMessages(1);
                }
            }

            @Override
            public void onReceivedError(com.syronix.common.web.WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Only logs here; the error display is left to the base listener.
                AppLog.error(logTag, "createPageStatusListener onReceivedError webView : " + webView + " , errorCode : " + errorCode + " description : " + description + " failingUrl: " + failingUrl);
            }
        };
    }

    @Override
    protected void setupStatusBar() {
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    /**
     * loadingMode "show" always shows the loading view. "auto" shows it only when the URL does not
     * contain "-hycache.html". Any other mode shows nothing. loadingMode must not be null.
     */
    protected void handlePageStarted(com.syronix.common.web.WebView webView, String url, Bitmap favicon) {
        if ((getHybridParamsInfo().loadingMode.equals("show")) || (getHybridParamsInfo().loadingMode.equals("auto") && !(url.contains("-hycache.html")))) {
            getPageViewHelper().getLoadingView().show();
        }
    }

    /**
     * In "auto" mode the loading view is hidden at once for non-cache URLs. For every mode it is
     * also hidden 5000 ms later; for example, with "show" it stays up until 5 s after the page
     * finishes.
     */
    protected void handlePageFinished(final com.syronix.common.web.WebView webView, String url) {
        if (getHybridParamsInfo().loadingMode.equals("auto") && !(url.contains("-hycache.html"))) {
            this.getPageViewHelper().getLoadingView().hide();
        }
        if (pageRootView != null) {
            pageRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPageViewHelper().getLoadingView().hide();
                }
            }, 5000);
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTitleBarHeight(48);
        // The stock right button is hidden; custom text and buttons go into rightLayout instead.
        titleBarHolder.getRightButton().setVisibility(View.GONE);
        rightLayout = titleBar.findViewById(R.id.right_layout);
        if (this.hybridParamsInfo != null) {
            // The views are added in this order: text, second button, then first button.
            // showShareBtn chooses fixed icon sizing. Every cast assumes the params object is a
            // KidHybridParamsInfo.
            addCustomText(hybridParamsInfo.showShareBtn, ((KidHybridParamsInfo) hybridParamsInfo).customText, ((KidHybridParamsInfo) hybridParamsInfo).customTextColor, ((KidHybridParamsInfo) hybridParamsInfo).customTextWeight);
            addCustomButton2(hybridParamsInfo.showShareBtn, hybridParamsInfo.showCustomBtn, ((KidHybridParamsInfo) hybridParamsInfo).showCustomBtn2, ((KidHybridParamsInfo) hybridParamsInfo).customBtnBgImg2);
            addCustomButton(hybridParamsInfo.showShareBtn, hybridParamsInfo.showCustomBtn, hybridParamsInfo.customBtnBgImg);
            setLeftButtonImage(((KidHybridParamsInfo) hybridParamsInfo).leftBtnImg);
            setNavBarColor(((KidHybridParamsInfo) hybridParamsInfo).navBarBgColor);
            setNavBarLayout(((KidHybridParamsInfo) hybridParamsInfo).navBarLayout);
            setTitleStyle(((KidHybridParamsInfo) hybridParamsInfo).titleWeight);
            setTitleColor(((KidHybridParamsInfo) hybridParamsInfo).titleColor);
        }
    }

    /**
     * Weight 1 gives bold, 0 or 2 gives normal, and any other value leaves the current typeface
     * unchanged.
     */
    private void setTitleStyle(int titleWeight) {
        TextView textView = titleBar.getTitleTextView();
        switch (titleWeight) {
            case 1:
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 0:
            case 2:
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }

    }

    /**
     * A missing '#' is added, so "FF0000" becomes "#FF0000". An unparsable color is caught and
     * logged, and the title keeps its previous color.
     */
    private void setTitleColor(String titleColor) {
        if (!TextUtils.isEmpty(titleColor)) {
            try {
                String colorString = titleColor;
                if (titleColor.charAt(0) != '#') {
                    colorString = "#" + titleColor;
                }
                titleBar.getTitleTextView().setTextColor(Color.parseColor(colorString));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Adds the first custom button only when showCustomBtn is 1 and the cached image decodes; a
     * missing file or a failed decode adds nothing. The image is read from the local cache path
     * and is never downloaded here.
     */
    private void addCustomButton(boolean isCustomTextStyle, int showCustomBtn, String customBtnImg) {
        if (showCustomBtn == 1 && !TextUtils.isEmpty(customBtnImg)) {
            String imagePath = com.syronix.image.ImageCacheUtil.getCachePath(customBtnImg);
            Bitmap bitmap = com.syronix.image.ImageCacheUtil.decodeBitmap(imagePath);
            if (bitmap != null) {
                customBtnImage = new ImageView(this);
                customBtnImage.setImageBitmap(bitmap);
                customBtnImage.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // Dims to alpha 178 (about 70%) on press and restores 255 on release or
                        // cancel. The click fires on every release, wherever the finger lifts, and
                        // returning true consumes all events.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                customBtnImage.setImageAlpha(178);
                                break;
                            case MotionEvent.ACTION_UP:
                                customBtnImage.setImageAlpha(255);
                                fireCustomBtnClick();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                customBtnImage.setImageAlpha(255);
                                break;
                        }
                        return true;
                    }
                });
                // The value named padding is passed as the LayoutParams width. With
                // isCustomTextStyle, width and height come from the title bar icon dimensions;
                // otherwise both wrap the content.
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                int padding = LinearLayout.LayoutParams.WRAP_CONTENT;
                if (isCustomTextStyle) {
                    padding = (int) getResources().getDimension(R.dimen.common_ui_titlebar_icon_width);
                    height = (int) getResources().getDimension(R.dimen.common_ui_titlebar_icon_heigh);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding, height);
                // 8 dp gap to the right of the first button.
                params.setMargins(0, 0, com.baidu.homework.common.ui.util.ScreenUtil.dp2px(8), 0);
                customBtnImage.setLayoutParams(params);
                rightLayout.addView(customBtnImage);
            }
        }
    }

    /**
     * Requires both showCustomBtn and showCustomBtn2 to be 1. The parameter named customText
     * receives the second button's image reference (customBtnBgImg2) from both callers. Otherwise
     * this behaves like addCustomButton, with a 16 dp right margin and the "onNavCustomBtn2"
     * event.
     */
    private void addCustomButton2(boolean isCustomTextStyle, int showCustomBtn, int showCustomBtn2, String customText) {
        if (showCustomBtn == 1 && showCustomBtn2 == 1 && !TextUtils.isEmpty(customText)) {
            String imagePath = com.syronix.image.ImageCacheUtil.getCachePath(customText);
            Bitmap bitmap = com.syronix.image.ImageCacheUtil.decodeBitmap(imagePath);
            if (bitmap != null) {
                customBtn2Image = new ImageView(this);
                customBtn2Image.setImageBitmap(bitmap);
                customBtn2Image.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                customBtn2Image.setImageAlpha(178);
                                break;
                            case MotionEvent.ACTION_UP:
                                customBtn2Image.setImageAlpha(255);
                                fireCustomBtn2Click();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                customBtn2Image.setImageAlpha(255);
                                break;
                        }
                        return true;
                    }
                });
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                int padding = LinearLayout.LayoutParams.WRAP_CONTENT;
                if (isCustomTextStyle) {
                    padding = (int) getResources().getDimension(R.dimen.common_ui_titlebar_icon_width);
                    height = (int) getResources().getDimension(R.dimen.common_ui_titlebar_icon_heigh);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding, height);
                params.setMargins(0, 0, com.baidu.homework.common.ui.util.ScreenUtil.dp2px(16), 0);
                customBtn2Image.setLayoutParams(params);
                rightLayout.addView(customBtn2Image);
            }
        }
    }

    /**
     * Adds the 16 sp text only when it is non-empty. Color gets the same '#' handling and
     * parse-failure fallback as the title color, and weight 1 gives bold while 0 or 2 gives
     * normal.
     */
    private void addCustomText(boolean isCustomTextStyle, String text, String color, int weight) {
        if (!TextUtils.isEmpty(text)) {
            String colorString;
            TextView view = new TextView(this);
            view.setTextSize(16);
            view.setText(text);
            if (!TextUtils.isEmpty(color)) {
                colorString = color.charAt(0) != '#' ? "#" + color : color;
                try {
                    view.setTextColor(Color.parseColor(colorString));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            view.setGravity(Gravity.CENTER);
            switch (weight) {
                case 0:
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case 1:
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case 2:
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
            }
            // Fires on release only and has no pressed-state feedback; consuming every event keeps
            // any other touch handling from running.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ZybWebActivity.this.fireCustomTextClick();
                    }
                    return true;
                }
            });

            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            int padding = LinearLayout.LayoutParams.WRAP_CONTENT;
            if (isCustomTextStyle) {
                padding = (int) getResources().getDimension(R.dimen.common_ui_titlebar_icon_width);
                height = (int) getResources().getDimension(R.dimen.common_ui_titlebar_icon_heigh);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding, height);
            // 13 dp gap to the right of the text.
            params.setMargins(0, 0, com.baidu.homework.common.ui.util.ScreenUtil.dp2px(13), 0);
            view.setLayoutParams(params);
            rightLayout.addView(view);
        }
    }

    /**
     * Both the image and the touch handling are replaced only if the cached image decodes. A
     * consuming touch listener stops the button's normal click handling, so release calls
     * onBackPressed directly.
     */
    private void setLeftButtonImage(String leftBtnImageUrl) {
        if (!TextUtils.isEmpty(leftBtnImageUrl)) {
            String filePath = com.syronix.image.ImageCacheUtil.getCachePath(leftBtnImageUrl);
            Bitmap leftBtnImage = com.syronix.image.ImageCacheUtil.decodeBitmap(filePath);
            if (leftBtnImage != null) {
                final ImageButton leftButton = titleBar.getLeftButton();
                leftButton.setImageBitmap(leftBtnImage);

                leftButton.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                leftButton.setImageAlpha(178);
                                break;
                            case MotionEvent.ACTION_UP:
                                leftButton.setImageAlpha(255);
                                onBackPressed();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                leftButton.setImageAlpha(255);
                                break;
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Layout 1 lays the title bar over the page inside content_view. Any other value puts it back
     * as the first child of rootContainer. Each branch detaches it first, because a view can have
     * only one parent.
     */
    private void setNavBarLayout(int layout) {
        if (layout == 1) {
            if (titleBar.getParent() != null) {
                ViewUtils.removeFromParent(titleBar);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            titleBar.setLayoutParams(params);
            FrameLayout contentView = pageRootView.findViewById(R.id.content_view);
            contentView.addView(titleBar);
        } else {
            if (titleBar.getParent() != null) {
                ViewUtils.removeFromParent(titleBar);
            }
            rootContainer.addView(titleBar, 0);
        }
    }

    /**
     * Same '#' prefixing and failure handling as setTitleColor, applied to the title bar
     * background.
     */
    private void setNavBarColor(String navBarBgColor) {
        if (!TextUtils.isEmpty(navBarBgColor)) {
            String colorStr = navBarBgColor.charAt(0) != '#' ? "#" + navBarBgColor : navBarBgColor;
            try {
                titleBar.setBackgroundColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The page's window config rebuilds the right side from scratch, so repeated configs do not
     * stack views. The order here is text, first button, second button, unlike initTitleBar. Left
     * image and background color change only when given, so earlier ones persist. Layout, title
     * weight and title color are applied every time, though an empty color or an unknown weight
     * leaves those unchanged.
     */
    @Override
    public void applyWindowConfig(CoreWindowConfigAction.WindowConfigBean bean, HybridWebView.ReturnCallback callback) {
        super.applyWindowConfig(bean, callback);
        rightLayout.removeAllViews();
        if (!TextUtils.isEmpty(bean.customText)) {
            addCustomText(bean.showShareBtn == 1, bean.customText, bean.customTextColor, bean.customTextWeight);
        }
        if (bean.showCustomBtn == 1) {
            addCustomButton(bean.showShareBtn == 1, bean.showCustomBtn, bean.customBtnBgImg);
        }

        if (bean.showCustomBtn2 == 1) {
            // The second button still needs showCustomBtn to be 1, because addCustomButton2 checks
            // both flags.
            addCustomButton2(bean.showShareBtn == 1, bean.showCustomBtn, bean.showCustomBtn2, bean.customBtnBgImg2);
        }
        if (!TextUtils.isEmpty(bean.leftBtnImg)) {
            setLeftButtonImage(bean.leftBtnImg);
        }
        if (!TextUtils.isEmpty(bean.navBarBgColor)) {
            setNavBarColor(bean.navBarBgColor);
        }

        setNavBarLayout(bean.navBarLayout);
        setTitleStyle(bean.titleWeight);
        setTitleColor(bean.titleColor);
    }

    public View getTitleBarView() {
        return titleBarHolder.getTitleBarView();
    }

    /**
     * Does nothing before initPullRefresh has found the layout or when no refresh is running;
     * otherwise it ends the refresh and drops the pending timeout.
     */
    public void stopPullRefresh() {
        // 停止下拉
        if (this.pullRefreshLayout != null) {
            if (pullRefreshLayout.isRefreshing()) {
                this.pullRefreshLayout.refreshComplete();
                // 停止下拉加载超时定时器
                timeoutHandler.removeMessages(1);
            }
        }

    }

    @Override
    public void jumpToTab(int tab) {
        // Tab 0 is handled by the superclass; every other tab goes through CommonJumpUtils.
        if (tab == 0) {
            super.jumpToTab(tab);
        } else {
            CommonJumpUtils.getInstance().jumpToTab(tab);
        }
    }

    /**
     * Runs when the 15 second message 1 fires. It shows a long toast, then ends the refresh.
     */
    private void showRefreshTimeout() {
        Toast.makeText(this, getString(R.string.pull_refresh_time_out_toast), Toast.LENGTH_LONG).show();
        stopPullRefresh();
    }

    /**
     * Within this class it is only called with false, at each page start.
     */
    protected void setTitleBarVisible(boolean isVisible) {
        getTitleBarView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        PageStackCounter.decrement();
        // Removes a pending timeout so no toast is shown for a destroyed page; ActivityHandler's
        // weak reference also covers messages that still arrive.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        getLifecycle().removeObserver(containerObserver);
    }

    /**
     * Sends "onNavCustomBtn" with an empty payload; nothing happens while the web view is
     * detached.
     */
    protected void fireCustomBtnClick() {
        if (this.hybridWebView != null) {
            this.hybridWebView.fireEvent("onNavCustomBtn", "");
        }

    }

    /**
     * Sends "onNavCustomBtn2"; nothing happens while the web view is detached.
     */
    protected void fireCustomBtn2Click() {
        if (this.hybridWebView != null) {
            this.hybridWebView.fireEvent("onNavCustomBtn2", "");
        }

    }

    /**
     * Sends "onNavCustomText"; nothing happens while the web view is detached.
     */
    protected void fireCustomTextClick() {
        if (this.hybridWebView != null) {
            this.hybridWebView.fireEvent("onNavCustomText", "");
        }

    }

    @Override
    public void onLeftButtonClicked(View v) {
        onBackPressed();
    }

    @Override
    public void detachWebView(WebViewCache cacheManager) {
        if (this.hybridWebView != null && cacheManager != null) {
            cacheManager.state = this.hybridWebView.getCacheState();
            this.hybridWebView.release();
            ((ViewGroup) findViewById(R.id.webview_content_root_layout)).removeAllViews();
            this.hybridWebView = null;
        }
    }

    @Override
    public void attachWebView(WebViewCache cacheManager) {
        // The cacheManager argument is not used here; the view is rebuilt through rebuildWebView.
        rebuildWebView();
    }

    @Override
    public void setResumeCallback(HybridWebView.ReturnCallback callback) {
        // A null callback is ignored and keeps any earlier one; a non-null callback replaces it.
        if (callback != null) {
            pendingCallback = new WeakReference<HybridWebView.ReturnCallback>(callback);
        }
    }

    @Override
    public CacheHybridWebView getContainerWebView() {
        return hybridWebView;
    }

    @Override
    public void closeContainer() {
        finish();
    }

    @Override
    public String getSourceRouter() {
        // The param is cast to String, and absent or empty values come back as "".
        String source = (String) getParam("source_router");
        if (!TextUtils.isEmpty(source)) {
            return source;
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the matching request and result codes, the "fe_method" and "fe_data_json" extras
        // from data are turned into a guarded JavaScript call.
        if (requestCode == 17 && resultCode == 18) {
            String robotMethod = data.getStringExtra("fe_method");
            String robotMethodValue = data.getStringExtra("fe_data_json");
            AppLog.debug(logTag, "onActivityResult robotMethod = " + robotMethod +
                    ", robotMethodValue = " + robotMethodValue);
            CacheHybridWebView webView = getCacheWebView();
            if (!TextUtils.isEmpty(robotMethod) && webView != null) {
                // With method "onDone" and value {"a":1}, this builds
                // javascript:if(window&&window.onDone){window.onDone({"a":1})}void(0);. The value
                // is inserted as raw script, and a null value becomes the literal null.
                String js = "javascript:if(window&&window." + robotMethod + "){window." + robotMethod + "(" + robotMethodValue + ")}void(0);";
                webView.loadUrl(js);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Empty hook called at each page start; subclasses can override it.
     */
    protected void setLoadingVisible(boolean isShow) {

    }

    /**
     * Holds the activity weakly, so delayed messages do not keep a destroyed page alive. Message 0
     * stops the pull refresh, message 1 shows the refresh timeout, and other codes are ignored. It
     * uses the looper of the thread that built it, which is the main thread in onCreate.
     */
    static class ActivityHandler extends Handler {

        // WeakReference to the outer class' instance.
        WeakReference<ZybWebActivity> activityRef;

        public ActivityHandler(ZybWebActivity activity) {
            activityRef = new WeakReference<ZybWebActivity>(activity);
        }

        public void handleMessage(android.os.Message msg) {
            ZybWebActivity mActivity = activityRef.get();
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    mActivity.stopPullRefresh();
                    break;
                case 1:
                    mActivity.showRefreshTimeout();
                    break;
            }
        }
    }
}
