/*
 * Hosts a hybrid web page in an activity built on BaseCacheHybridActivity, and supplies the
 * live-specific web view, URL loader, parameters, loading, back-press and logging providers, and
 * page listeners that the base class asks for. The load path runs from onCreate through
 * initWebView, which reads the LiveParams and prepares the view, to the page listeners, which
 * switch the loading provider between main, retry and no-network views and attach an error title
 * bar. Calling remove() detaches the current web view and nulls it, and onResume then rebuilds it.
 * Event-bus subscriptions feed JavaScript or URLs into the page and reload it after login. Volume
 * keys can be taken over and turned into volume callbacks for the page.
 */
package com.baidu.homework.activity.live.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.web.action.LiveCloseGradeLoadingAction;
import com.baidu.homework.activity.live.web.action.LiveWebViewAction;
import com.baidu.homework.activity.live.web.provider.LiveBackPressedProvider;
import com.baidu.homework.activity.live.web.provider.LiveLoadingProvider;
import com.baidu.homework.activity.live.web.provider.LiveNlogProvider;
import com.baidu.homework.livecommon.baseroom.util.VolumeChangeObserver;
import com.baidu.homework.activity.live.web.observer.VolumeEvent;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DeviceUtil;
import com.baidu.homework.common.utils.StringUtil;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.config.SwitchStore;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.baidu.homework.livecommon.helper.WebViewHelper;
import com.baidu.homework.livecommon.lifecycle.ActivityStack;
import com.baidu.homework.livecommon.resources.ResourcesWrapper;
import com.baidu.homework.livecommon.task.AsyncTaskRunner;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.WeakActivityTask;
import com.baidu.homework.livecommon.widget.WebErrorTitleBar;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.work.debugplugin.DebugPlugin;
import com.syronix.arc.gate.Arc;
import com.syronix.common.logger.Logger;
import com.syronix.common.web.WebView;
import com.syronix.hybrid.HybridWebViewLifecycleHelper;
import com.syronix.hybrid.util.WebViewPoolUtil;
import com.syronix.page.UrlLoader;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.page.listener.PageStatusListener;
import com.syronix.page.listener.UrlErrorListener;
import com.syronix.page.params.HybridParams;
import com.syronix.page.provider.BackPressedProvider;
import com.syronix.page.provider.LoadingProvider;
import com.syronix.page.provider.NlogProvider;
import com.syronix.page.provider.ProviderFactory;
import com.syronix.page.provider.ProviderFactoryBase;
import com.syronix.plugin.H5PluginController;
import com.syronix.framework.api.scheme.SchemeService;
import com.syronix.router.api.Schemes;
import com.syronix.EFs.api.navigation.LiveNavigator;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.widget.CacheHybridWebView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener both for the primary switch and for LiveWebSupport. Nearly every method
 * starts with a PatchProxy guard. When the guard's result reports isSupported, its value is
 * returned and the rest of the body is skipped.
 */
public class LiveCacheHybridActivity extends BaseCacheHybridActivity implements PrimarySwitchListener, LiveWebSupport.Listener {
    /**
     * Redirect handle that each PatchProxy.proxy guard in this class receives. The anonymous
     * classes below each declare their own handle.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logger tagged with the class name. Here it only records whether the web view being released
     * is the one held in webView.
     */
    private static final Logger logger = new Logger("LiveCacheHybridActivity", true);
    /**
     * Set in initWebView by casting hybridParamsInfo. The cast holds because
     * createHybridParamsInfo returns a LiveParams. It stays null until initWebView has run.
     */
    private LiveParams liveParams;
    /**
     * Created only when initWebView runs in landscape. It is released and nulled both in
     * releaseWebView and in onDestroy, so every use checks for null.
     */
    private WebViewHelper webViewHelper;
    /**
     * Built in onCreate. The start, resume, pause, stop and destroy callbacks forward to it only
     * when it is non-null.
     */
    protected H5PluginController pluginController;
    private IUiListener tencentListener;
    /**
     * Error title bar that showErrorTitle attaches to mRootView. It is reset on a reload request,
     * after a successful front-end resource retry, and in onDestroy.
     */
    private WebErrorTitleBar.Config errorTitleBar = WebErrorTitleBar.Config.defaults();
    /**
     * Cached result of the resources check in getResources: -1 means not yet computed, 1 means
     * wrap the resources, and 0 means return them unchanged.
     */
    private int localeMode = -1;
    /**
     * Copied from LiveParams.errorMode in initWebView, with 1 as the default. In onPageFinished,
     * the values 2 and 3 suppress the error title.
     */
    private int errorMode = 1;
    private int pendingState = 0;
    /**
     * Child position in webview_root_layout that releaseWebView records for the web view.
     * createWebView reinserts the next web view there. A value of -1 means append at the end.
     */
    private int containerIndex = -1;
    /**
     * Fluent builder for an Intent that opens this activity. Each setter stores its arguments as
     * extras under fixed keys and returns this, so calls can be chained before getIntent.
     */
    public static class IntentBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Creates the Intent here, so every setter can write into it without a null check.
         */
        public IntentBuilder(Context context) {
            intent = new Intent(context, LiveCacheHybridActivity.class);
        }

        /**
         * Returns the same Intent the setters wrote into, not a copy. Later setter calls still
         * change it.
         */
        public Intent getIntent() {
            return intent;
        }

        /**
         * Hybrid url地址
         */
        public IntentBuilder setUrl(String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3289, new Class[]{String.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            // The activity side reads this extra under the key "url", so the key must match.
            intent.putExtra("url", url);
            return this;
        }

        /**
         * 静态标题
         */
        public IntentBuilder setStaticTitle(String staticTitle) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{staticTitle}, this, changeQuickRedirect, false, 3290, new Class[]{String.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            // The same title is written under two keys, so readers of either key see it.
            intent.putExtra("staticTitle", staticTitle);
            intent.putExtra("ZybStaticTitle", staticTitle);
            return this;
        }

        /**
         * 是否隐藏导航栏
         */
        public IntentBuilder setHideNav(int hideNav) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(hideNav)}, this, changeQuickRedirect, false, 3285, new Class[]{int.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            intent.putExtra("hideNav", hideNav);
            return this;
        }


        /**
         * Stores raw HTML under "inputHtml", with no javadoc of its own. Like the other setters it
         * returns this.
         */
        public IntentBuilder setInputHtml(String html) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{html}, this, changeQuickRedirect, false, 3284, new Class[]{String.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            intent.putExtra("inputHtml", html);
            return this;
        }

        /**
         * 是否隐藏状态栏
         */
        public IntentBuilder setHideStatus(int hideStatus) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(hideStatus)}, this, changeQuickRedirect, false, 3286, new Class[]{int.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            intent.putExtra("hideStatus", hideStatus);
            return this;
        }

        /**
         * 是否横屏
         */
        public IntentBuilder setIsLandscape(int isLandscape) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(isLandscape)}, this, changeQuickRedirect, false, 3288, new Class[]{int.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            intent.putExtra("isLandscape", isLandscape);
            return this;
        }

        /**
         * 横屏类型
         */
        public IntentBuilder setLandscapeType(int landscapeType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(landscapeType)}, this, changeQuickRedirect, false, 3287, new Class[]{int.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            intent.putExtra("landscapeType", landscapeType);
            return this;
        }

        /**
         * 是否禁止webview返回键
         */
        public IntentBuilder setForbidBack(boolean forbidBack) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(forbidBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3293, new Class[]{boolean.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            intent.putExtra("forbidBack", forbidBack);
            return this;
        }

        /**
         * 是否关闭当前web页
         */
        public IntentBuilder setIsFinish(boolean isFinish) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFinish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3294, new Class[]{boolean.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            intent.putExtra("isFinish", isFinish);
            return this;
        }

        /**
         * 设置post参数
         *
         * @param paramStr post参数
         */
        public IntentBuilder setPostParam(int function, String paramStr) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(function), paramStr}, this, changeQuickRedirect, false, 3295, new Class[]{int.class, String.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            // The function code and the parameter string go into two separate extras that are
            // written together here.
            intent.putExtra("postFunction", function);
            intent.putExtra("postParam", paramStr);
            return this;
        }

        /**
         * 状态栏是否全屏
         */
        public IntentBuilder setStatusBarFull(int isFull) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(isFull)}, this, changeQuickRedirect, false, 3298, new Class[]{int.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            intent.putExtra("staBarFull", isFull);
            return this;
        }

        /**
         * @param type loading类型，0时展示默认loading
         */
        public IntentBuilder setLoadingType(int type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 3299, new Class[]{int.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            intent.putExtra("loadingType", type);
            return this;
        }

        /**
         * 快捷弹窗参数集
         *
         * @param dialogTitle        弹窗的标题
         * @param dialogSubTitle     弹窗的副标题
         * @param dialogPositiveText 弹窗确认按钮文字
         * @param dialogNegativeText 弹窗取消按钮文字
         * @param dialogCloseBtn     是否显示关闭按钮
         */
        public IntentBuilder setDialog(String dialogTitle, String dialogSubTitle, String dialogPositiveText,
                                       String dialogNegativeText, int dialogCloseBtn) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogTitle, dialogSubTitle, dialogPositiveText, dialogNegativeText, new Integer(dialogCloseBtn)}, this, changeQuickRedirect, false, 3300, new Class[]{String.class, String.class, String.class, String.class, int.class}, IntentBuilder.class);
            if (result.isSupported) {
                return (IntentBuilder) result.result;
            }
            // All five dialog extras are written on every call, so passing null overwrites a value
            // set earlier.
            intent.putExtra("dialogTitle", dialogTitle);
            intent.putExtra("dialogSubTitle", dialogSubTitle);
            intent.putExtra("dialogPositiveText", dialogPositiveText);
            intent.putExtra("dialogNegativeText", dialogNegativeText);
            intent.putExtra("dialogCloseBtn", dialogCloseBtn);
            return this;
        }

        /**
         * Package-private and assigned only by the constructor. Every setter writes into this
         * instance.
         */
        Intent intent;
    }

    /**
     * Starts as ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so until setRequestedOrientation runs
     * onConfigurationChanged leaves the orientation alone.
     */
    int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Runs the base setup first, so webView and hybridParamsInfo are available to the steps below.
     * onResume calls this again when webView is null.
     */
    @Override
    public void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initWebView();

        // 横屏时创建
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // The helper is created only if the current configuration is landscape. A page that
            // starts in portrait never gets one, even if it rotates later.
            webViewHelper = new WebViewHelper(this, webView);
        }

        Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "onCreate() 网页开始加载", "onCreate", "LiveCacheHybridActivity", "");
        liveParams = (LiveParams) hybridParamsInfo;
        // A loadingType of 0 selects the default loading view. Any other value leaves loading to
        // the page, which can close it through the loadingTypeClose action.
        if(liveParams!=null && liveParams.loadingType==0) {
            getProviderFactory().getLoadingProvider().showLoadingView();
            Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "Webview load url = " + liveParams.url + " , 设置颜色异常:" + liveParams.backgroundColor, "onCreate", "LiveCacheHybridActivity", "");
        }

        // The color is stored without a leading '#', so one is added: "ff8800" becomes "#ff8800".
        // If Color.parseColor rejects the value, the IllegalArgumentException is only logged and
        // the web view keeps its default background.
        if(liveParams!= null && !TextUtils.isEmpty(liveParams.backgroundColor)) {
            try {
                webView.setBackgroundColor(Color.parseColor("#"+liveParams.backgroundColor));
            } catch (IllegalArgumentException e) {
                Arc.writeLogWithType("hall", 2, "zbapp_backgroundColor", "设置颜色异常:" + liveParams.backgroundColor, "onCreate", "LiveCacheHybridActivity", "");
            }
        }
        if(liveParams!= null) {
            errorMode = liveParams.errorMode;
        }
        // The activity is passed twice: once as the context and once as the
        // LiveWebSupport.Listener it implements.
        LiveWebSupport.Helper.init(this, this);
    }

    /**
     * The web view is taken from WebViewPoolUtil under hybridParamsInfo.poolKey, and a new
     * CacheHybridWebView with the same key is made only when the pool returns null. It is then
     * placed into webview_root_layout at containerIndex, filling the parent.
     */
    @Override
    public CacheHybridWebView createWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3240, new Class[0], CacheHybridWebView.class);
        if (result.isSupported) {
            return (CacheHybridWebView) result.result;
        }
        CacheHybridWebView workWebView = WebViewPoolUtil.getInstance().getWebView(this, hybridParamsInfo.poolKey);
        if (workWebView == null) {
            workWebView = new CacheHybridWebView(this, hybridParamsInfo.poolKey);
        }

        RelativeLayout rootLayout = (RelativeLayout) mRootView.findViewById(R.id.webview_root_layout);
        // An index equal to the child count still appends at the end, so only a larger index is
        // reset. For example, if containerIndex was recorded as 2 but only 1 child remains, 2 > 1
        // makes it -1 and addView appends.
        if (containerIndex > rootLayout.getChildCount()){
            containerIndex = -1;
        }
        rootLayout.addView(workWebView, containerIndex, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container name and creation time are stamped on the view, whether it came from the
        // pool or was created new.
        workWebView.setContainerName(getClass().getName());
        workWebView.setContainerCreateTime(System.currentTimeMillis());
        return workWebView;
    }
    @Override
    public void remove() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        releaseWebView();
    }
    /**
     * Runs only while the activity is neither destroyed nor finishing. It scans every child of
     * webview_root_layout, and if several are CacheHybridWebView, the last one sets
     * containerIndex. If none is found, nothing is detached and webView is left as it was.
     */
    private void releaseWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3242, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(!isDestroyed() && !isFinishing()) {
            boolean isWebViewInner = false;
            ViewGroup rootLayout = (ViewGroup) (mRootView.findViewById(R.id.webview_root_layout));
            CacheHybridWebView workWebView = null;
            for(int i=0;i<rootLayout.getChildCount();i++){
                boolean isWorkWebView = rootLayout.getChildAt(i) instanceof CacheHybridWebView;
                if(isWorkWebView){
                    containerIndex = i;
                    workWebView = (CacheHybridWebView) (rootLayout.getChildAt(i));
                }
            }

            if (workWebView != null) {
                // This comparison is used only for the log line below. The detach always acts on
                // the webView field, not on the child that was found.
                isWebViewInner = workWebView == webView;
                logger.i("webviewRelease", "removeWebView: " + isWebViewInner);
                // Detaches webView from mHybridController before both are nulled. Reversing the
                // order would pass nulls to detach.
                LiveWebSupport.Helper.detach(webView, mHybridController);
                if (webViewHelper != null) {
                    webViewHelper.release();
                    webViewHelper = null;
                }
                // Clearing webView here is what makes onResume call initWebView again.
                webView = null;
                mHybridController = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3243, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        EventBusUtil.EventBusClient.register(this);
        boolean enableErrorPage = SwitchStore.getSwitch(SwitchKey.h5PluginErrorPage).match == 1L;
        pluginController = new H5PluginController(this, enableErrorPage);
        // liveParams is non-null here only if initWebView already ran inside super.onCreate.
        // Otherwise the fe_page entry is skipped.
        if (liveParams != null && liveParams.feEnabled) {
            LiveWebSupport.Helper.enterPage(this, "fe_page");
        }
    }

    /**
     * localeMode is computed on the first call and reused afterwards. Only a pad device running
     * under one specific package name gets resources wrapped by ResourcesWrapper.wrap. Every other
     * case returns the base resources.
     */
    @Override
    public Resources getResources() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3244, new Class[0], Resources.class);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        if (localeMode == -1) {
            localeMode = ScreenUtil.isPad(AppContext.getContext()) && getPackageName().equals("com.syronix.airclass") ? 1 : 0;
        }
        if (localeMode == 1){
            return ResourcesWrapper.wrap(super.getResources(), this);
        }else{
            return super.getResources();
        }
    }

    /**
     * Records every requested orientation, including those set by handleScreenOrientation, so that
     * onConfigurationChanged can compare against the latest request.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestedOrientation)}, this, changeQuickRedirect, false, 3245, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
        this.requestedOrientation = requestedOrientation;
        Log.e("setRequestedOrientation", "orientation: " + requestedOrientation);
    }

    /**
     * Makes a fixed landscape or portrait request stick. If the new configuration already matches
     * the request, it returns at once. If it does not match, the same request is applied again
     * after 1000 ms. For example, with LANDSCAPE requested and the configuration now PORTRAIT,
     * LANDSCAPE is set again one second later. Unspecified and sensor requests are only logged.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 3246, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return;
        }
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return;
        }

        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // The orientation is copied into a final local, so the delayed task uses the value in
            // force when it was scheduled, not one changed later.
            final int currentOrientation = requestedOrientation;
            // 延迟重新设置请求的屏幕方向
            AsyncTaskRunner.runDelayed(new WeakActivityTask(new WeakReference<Activity>(this)) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doSth() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3273, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    LiveCacheHybridActivity.this.setRequestedOrientation(currentOrientation);
                }
            }, 1000);
        }
        Log.e("onConfigurationChanged", "changeList: " + configuration);
    }

    /**
     * Adds a blue "LiveHybrid" label to the root layout that hides itself when tapped, and binds
     * webView to DebugPlugin.
     */
    @Override
    public void initTest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3247, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.webview_root_layout);
        final TextView tipView = new TextView(this);
        tipView.setBackgroundColor(Color.parseColor("#0000ff"));
        tipView.setText("LiveHybrid");
        tipView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3274, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                tipView.setVisibility(View.GONE);
            }
        });
        relativeLayout.addView(tipView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        DebugPlugin.getInstance().bindWebView(webView);
    }

    public H5PluginController getPluginController() {
        return pluginController;
    }

    /**
     * Keeps the base actions and adds two named actions that web view JavaScript can invoke by
     * those names.
     */
    @Override
    public void registerAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.registerAction();
        webView.registerHereditrayAction("requestDataFromNative", new LiveWebViewAction());
        webView.registerHereditrayAction("loadingTypeClose", new LiveCloseGradeLoadingAction());
    }

    @Override
    public UrlLoader createUrlLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3249, new Class[0], UrlLoader.class);
        if (result.isSupported) {
            return (UrlLoader) result.result;
        }
        // Returns a LiveUrlLoader, so URL loading uses the live variant instead of the base
        // loader.
        UrlLoader loader = new LiveUrlLoader();
        return loader;
    }

    @Override
    public HybridParams createHybridParamsInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3250, new Class[0], HybridParams.class);
        if (result.isSupported) {
            return (HybridParams) result.result;
        }
        // The concrete LiveParams type returned here is what lets initWebView and onPageFinished
        // cast hybridParamsInfo to LiveParams.
        LiveParams params = new LiveParams();
        return params;
    }

    @Override
    public ProviderFactory createProviderFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3251, new Class[0], ProviderFactory.class);
        if (result.isSupported) {
            return (ProviderFactory) result.result;
        }
        // Supplies live-specific loading, back-press and logging providers. closePrimarySwitch
        // relies on the loading provider being a LiveLoadingProvider.
        ProviderFactory providerFactory = new ProviderFactoryBase() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LoadingProvider createLoadingProvider() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3275, new Class[0], LoadingProvider.class);
                if (result.isSupported) {
                    return (LoadingProvider) result.result;
                }
                return new LiveLoadingProvider() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onRequestReload() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3278, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.onRequestReload();
                        LiveCacheHybridActivity.this.errorTitleBar.reset();
                        Arc.writeLogWithType("hall", 3, "zbapp_LiveCacheHybridActivity", "onRequestReload", "createLoadingProvider", "LiveCacheHybridActivity", "");
                    }
                };
            }

            @Override
            public BackPressedProvider createBackPressedProvider() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3276, new Class[0], BackPressedProvider.class);
                if (result.isSupported) {
                    return (BackPressedProvider) result.result;
                }
                return new LiveBackPressedProvider();
            }

            @Override
            public NlogProvider createNlogProvider() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3277, new Class[0], NlogProvider.class);
                if (result.isSupported) {
                    return (NlogProvider) result.result;
                }
                return new LiveNlogProvider();
            }
        };
        return providerFactory;
    }

    /**
     * Decides which view the loading provider shows once a page load ends or fails. The error
     * title is added where the page does not handle errors itself.
     */
    @Override
    public PageStatusListener createPageStatusListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3252, new Class[0], PageStatusListener.class);
        if (result.isSupported) {
            return (PageStatusListener) result.result;
        }
        PageStatusListener listener = new PageStatusListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 3279, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                // isReceivedError comes from the PageStatusListener base class. When it is set,
                // the no-network view is shown, and the error title is shown unless errorMode is 2
                // or 3. For example, errorMode 2 passes true, and showErrorTitle returns without
                // attaching the bar.
                if (isReceivedError) {
                    LiveCacheHybridActivity.this.getProviderFactory().getLoadingProvider().showNoNetworkView();
                    showErrorTitle(null, (errorMode == 2 || errorMode == 3));
                } else {
                    // On success the main view is shown only when errorMode in the current params
                    // is 0. For other modes the loading view stays until something else closes it.
                    LiveParams params = (LiveParams) LiveCacheHybridActivity.this.hybridParamsInfo;
                    if (params != null && params.errorMode == 0) {
                        LiveCacheHybridActivity.this.getProviderFactory().getLoadingProvider().showMainView();
                    }
                }
                Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "onPageFinished() isReceivedError: " + isReceivedError + ", url = " + url, "createPageStatusListener", "LiveCacheHybridActivity", "");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 3280, new Class[]{WebView.class, int.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A received error always switches to the retry view and asks for the error title.
                // showErrorTitle still skips it when hideErrorTitle is set.
                LiveCacheHybridActivity.this.getProviderFactory().getLoadingProvider().showLoadingErrorRetry();
                showErrorTitle(null, false);
                Arc.writeLogWithType("hall", 4, "zbapp_LiveCacheHybridActivity", "onReceivedError() errorCode = " + errorCode + " description : " + description + " failingUrl = " + failingUrl, "onReceivedError", "LiveCacheHybridActivity", "");
            }

            @Override
            public void onFeResourceRetrySuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3281, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onFeResourceRetrySuccess();
                // Removes the error title once a front-end resource retry succeeds.
                if (LiveCacheHybridActivity.this.errorTitleBar != null) {
                    LiveCacheHybridActivity.this.errorTitleBar.reset();
                }
            }
        };
        return listener;
    }

    @Override
    public CacheHybridWebView.UrlLoadListener createUrlLoadListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3253, new Class[0], CacheHybridWebView.UrlLoadListener.class);
        if (result.isSupported) {
            return (CacheHybridWebView.UrlLoadListener) result.result;
        }
        // Handles IOExceptions from URL loading the same way as onReceivedError: the retry view
        // plus the error title.
        return new UrlErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(WebView view, IOException exception, String url) {
                if (PatchProxy.proxy(new Object[]{view, exception, url}, this, changeQuickRedirect, false, 3282, new Class[]{WebView.class, IOException.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(view, exception, url);
                LiveCacheHybridActivity.this.getProviderFactory().getLoadingProvider().showLoadingErrorRetry();
                showErrorTitle(null, false);
                Arc.writeLogWithType("hall", 4, "zbapp_LiveCacheHybridActivity", "onError Exception = " + exception.getMessage() + " url = " + url, "onReceivedError", "LiveCacheHybridActivity", "");
            }
        };
    }

    /**
     * Returns without showing anything when there are no params, when hideErrorTitle is set, or
     * when the page draws its own error screen. Otherwise it attaches errorTitleBar to mRootView
     * and sets the given title, which every caller here passes as null.
     */
    private void showErrorTitle(String title, boolean isCustomErrorPage) {
        if (PatchProxy.proxy(new Object[]{title, new Byte(isCustomErrorPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3254, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hybridParamsInfo == null || hybridParamsInfo.hideErrorTitle || isCustomErrorPage) {
            return;
        }
        errorTitleBar.attach(mRootView).setTitle(title);
    }

    /**
     * Returning false turns off the base default loading, leaving loading to LiveLoadingProvider
     * and loadingType.
     */
    @Override
    public boolean isDefaultLoadingEnable() {
        return false;
    }

    /**
     * Casts the loading provider to LiveLoadingProvider. The cast holds because
     * createProviderFactory creates that subclass.
     */
    @Override
    public void closePrimarySwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((LiveLoadingProvider)getProviderFactory().getLoadingProvider()).closePrimarySwitchView();
    }

    /**
     * The isFinishing check makes repeated calls do nothing after the first. When backToIndex is
     * set, no target activity is open, and this is the only activity on the stack, the index
     * activity is opened at tab 0 with the new-task flag in the bundle, so closing the page does
     * not leave the app empty.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        HybridParams params = getHybridParamsInfo();
        if (params.backToIndex && !isTargetActivityOpen() && ActivityStack.getActivities().size() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("INPUT_TAB_INDEX", 0);
            bundle.putBoolean("FLAG_ACTIVITY_NEW_TASK", true);
            try {
                // A failure to build or start the index intent is printed and ignored, so finish
                // still goes ahead.
                startActivity(ServiceProvider.getService(SchemeService.class).createIntent(Schemes.Activities.INDEX_ACTIVITY, bundle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The orientation is adjusted before super.finish, while this activity is still on the
        // stack and the activity below it is at size-2.
        handleScreenOrientation();

        super.finish();
    }

    /**
     * Runs only on API 27 or later, when DeviceUtil.needsOrientationFix() returns true, and on a
     * device whose Build.MODEL contains the given string. It reads the orientation of the
     * second-to-last activity on the stack and requests the matching sensor orientation, so the
     * screen matches the page being returned to. With fewer than two activities it does nothing.
     */
    private void handleScreenOrientation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && DeviceUtil.needsOrientationFix() && Build.MODEL.contains("BKK-AL10")) {
            List<Activity> activities = ActivityStack.getActivities();
            if (activities != null && activities.size() >= 2) {
                Activity activity = activities.get(activities.size() - 2);

                Configuration configuration = activity.getResources().getConfiguration();
                Arc.writeLogWithType("hall", 2, "zbapp_finish", "设置屏幕方向", "handleScreenOrientation", "LiveCacheHybridActivity", "");
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        }
    }

    /**
     * Returns true if any activity on the stack has a class name equal to LiveNavigator's
     * getSource(). It returns false for a null or empty stack, and any exception thrown during the
     * check also gives false.
     */
    private boolean isTargetActivityOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3258, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            List<Activity> activities = ActivityStack.getActivities();
            if (activities != null && !activities.isEmpty()) {
                for (Activity activity : activities) {
                    if (activity == null) {
                        continue;
                    }
                    if(activity.getComponentName().getClassName().equals(ServiceProvider.getService(LiveNavigator.class).getSource())){
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        if (pluginController != null) {
            pluginController.onStart();
        }
    }

    /**
     * A null webView means remove() released it, so the web view is rebuilt here before the plugin
     * controller resumes. In debug mode the new view is also bound to DebugPlugin.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (webView == null) {
            initWebView();
            if (LiveApp.isDebugMode() && webView != null) {
                DebugPlugin.getInstance().bindWebView(webView);
            }
        }
        if (pluginController != null) {
            // The plugin controller learns whether plugins should be visible. With no params this
            // is false.
            pluginController.onResume(hybridParamsInfo != null && hybridParamsInfo.pluginVisible);
        }
        DebugPlugin.getInstance().bindActivity(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (pluginController != null) {
            pluginController.onPause(hybridParamsInfo != null && hybridParamsInfo.pluginVisible);
        }
        DebugPlugin.getInstance().pause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (pluginController != null) {
            pluginController.onStop(hybridParamsInfo != null && hybridParamsInfo.pluginVisible);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3263, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded to Tencent.onActivityResultData. Any other
        // result goes only to the base class.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        }
    }

    /**
     * Unregisters from the event bus and stops volume observing, so volume keys are no longer
     * consumed. It also releases the helper, removes the error title bar, and destroys and
     * releases the plugin controller.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Removes whatever the event bus holds under code 43 before this activity unregisters.
        EventBusUtil.EventBusClient.remove(43);
        EventBusUtil.EventBusClient.unregister(this);
        stopVolumeObserving();
        if(webViewHelper != null) {
            webViewHelper.release();
            webViewHelper = null;
        }
        errorTitleBar.reset();
        if (pluginController != null) {
            pluginController.onDestroy();
            pluginController.release();
        }
    }


    /**
     * Runs on the main thread for event code 42. Non-empty data is passed unchanged to loadUrl on
     * the hybrid web view, so the sender supplies either a full URL or a javascript: string. Empty
     * data is logged and then dropped.
     */
    @Subscribe(code = 42, threadMode = ThreadMode.MAIN)
    public void callWebJs(EventBusUtil.CardCountDownEvent<String> event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3265, new Class[]{EventBusUtil.CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        String data = event.getData();
        Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", " callWebJs eventType=[" + event.getType() + "] data[ " + data + " ]", "callWebJs", "LiveCacheHybridActivity", "");
        if (StringUtil.isEmpty(data)) {
            return;
        }

        CacheHybridWebView hybridWebView = getHybridWebView();
        if (hybridWebView != null) {
            hybridWebView.loadUrl(data);
        }
    }

    /**
     * 接收登录事件后刷新页面
     */
    @Subscribe(code = 10, threadMode = ThreadMode.MAIN)
    public void loginRefreshWebView(EventBusUtil.CardCountDownEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3266, new Class[]{EventBusUtil.CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "接收到eventbus -- login " + LiveCacheHybridActivity.this.getClass().getName(), "loginRefreshWebView", "LiveCacheHybridActivity", "");
        // Visits every HybridWebView the helper finds in this activity and reloads each non-null
        // one, so pages pick up the new login state.
        HybridWebViewLifecycleHelper.traverse(LiveCacheHybridActivity.this, new HybridWebViewLifecycleHelper.Visitor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void visit(HybridWebView webView) {
                if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 3283, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (webView != null) {
                    webView.reload();
                    Arc.writeLogWithType("hall", 2, "zbapp_LiveCacheHybridActivity", "webView -- reload  " + webView.getClass().getName(), "loginRefreshWebView.visit", "LiveCacheHybridActivity", "");
                }
            }
        });
    }

    /**
     * Created by observeVolumeKeys and nulled by stopVolumeObserving. Whenever volumeKeysEnabled
     * is true, this is non-null.
     */
    private VolumeChangeObserver volumeObserver;
    /**
     * When true, onKeyDown takes the volume up and down keys away from the default handling.
     */
    private boolean volumeKeysEnabled;
    /**
     * While volume keys are enabled, volume up and down go to the observer, and returning true
     * stops them from reaching super.onKeyDown. All other keys, and volume keys when observing is
     * off, go to the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 3267, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (volumeKeysEnabled && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            volumeObserver.onVolumeKey(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A type 1 event with a non-empty data string starts observing, using that string as the
     * action type. A null event, any other type, or empty data stops observing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callWebJsVolume(VolumeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3268, new Class[]{VolumeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event != null && event.type == 1) {
            String api = event.data;
            if (!TextUtils.isEmpty(api)) {
                observeVolumeKeys(api);
            } else {
                stopVolumeObserving();
            }
        } else {
            stopVolumeObserving();
        }
    }

    /**
     * Enables volume keys first, even when observing is already running. In that case it returns
     * early and keeps the action type from the first call. Otherwise it records the current volume
     * as the reference value and starts the observer with a callback bound to that action type.
     */
    private void observeVolumeKeys(String api) {
        if (PatchProxy.proxy(new Object[]{api}, this, changeQuickRedirect, false, 3269, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        volumeKeysEnabled = true;
        if (volumeObserver != null && volumeObserver.isObserving()) {
            return;
        }
        if (volumeObserver == null) {
            volumeObserver = new VolumeChangeObserver(this);
        }
        // The reference value is the volume at the moment observing starts. Later callbacks report
        // the current volume relative to it.
        final int maxVolume = volumeObserver.getCurrentVolume();
        volumeObserver.setCallback((volume) -> sendVolumeCallback(maxVolume, api, volume));
        volumeObserver.start();
    }

    /**
     * Sends the page {"action_type": type, "data": {"data": {"volume": ratio}, "code": 0, "msg":
     * "success"}} through NATIVE_CALLBACK. The ratio is the current volume divided by the
     * reference value, for example 4/8 = 0.5 or 12/8 = 1.5. A reference of 0 gives 0 instead of
     * dividing by zero.
     */
    private void sendVolumeCallback(int maxVolume, String actionType, int currentVolume) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxVolume), actionType, new Integer(currentVolume)}, this, changeQuickRedirect, false, 3271, new Class[]{int.class, String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject root = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("volume", maxVolume > 0 ? (float) currentVolume / maxVolume : 0f);
            JSONObject outcome = new JSONObject();
            outcome.put("data", data);
            outcome.put("code", 0);
            outcome.put("msg", "success");
            root.put("action_type", actionType);
            root.put("data", outcome);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The trailing void(0) makes the javascript: URL evaluate to undefined.
        String script = "javascript:NATIVE_CALLBACK(" + root.toString() + ");void(0);";
        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    /**
     * Disables volume keys and discards the observer. The next observeVolumeKeys creates a new
     * observer and a new reference volume.
     */
    private void stopVolumeObserving() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        volumeKeysEnabled = false;
        if (volumeObserver != null) {
            volumeObserver.stop();
            volumeObserver = null;
        }
    }

}
