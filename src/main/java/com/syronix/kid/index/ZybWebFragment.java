/*
 * Hosts a hybrid web page inside a fragment whose title bar, loading spinner and pull-to-refresh
 * are configured from the hybrid params, the tab model and later window-config calls from the
 * page. The right side of the title bar is built from optional text and image buttons whose taps
 * are forwarded to the page as JS events such as onNavCustomBtn. Page start and finish callbacks
 * drive the spinner according to loadingMode. A pull gesture sends a pullRefresh event and arms a
 * 15-second timeout on a weakly referenced handler. The refresh ends when the page finishes
 * loading, when stopPullRefresh is called, or when the timeout fires.
 */
package com.syronix.kid.index;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.core.CoreWindowConfigAction;
import com.syronix.appfactory.activity.web.AppHybridParamsInfo;
import com.syronix.suyang.common.bean.TabModel;
import com.syronix.suyang.widget.ToastUtil;
import com.syronix.appfactory.hybrid.actions.CoreOpenWindowExtAction;
import com.syronix.appfactory.hybrid.actions.WindowConfigExtAction;
import com.syronix.suyang.widget.HybridRefreshHeader;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;
import com.syronix.design.spin.SpinConfig;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.image.ImageDecoder;
import com.syronix.kid.common.widget.KidCacheHybridWebView;
import com.syronix.suyang.widget.KidPtrFrameLayout;
import com.syronix.page.fragment.BaseCacheHybridFragment;
import com.syronix.page.model.HybridParamsInfo;
import com.syronix.page.web.PageWebViewClient;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.doraemon.common.model.PageDataBuilder;
import com.dradenor.doraemon.common.tracker.PageTracker;
import com.dradenor.yayaxiezi.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;

public class ZybWebFragment extends BaseCacheHybridFragment {

    /**
     * Right-hand container of the title bar; applyNavConfig and onWindowConfig add the nav text
     * and custom buttons to it, and onWindowConfig clears it first.
     */
    protected LinearLayout rightLayout;

    private LoadingSpinView loadingView;
    /**
     * Pull-to-refresh wrapper around the web view; pulling is toggled by refreshEnable and by the
     * page's scroll position.
     */
    private KidPtrFrameLayout ptrLayout;

    /**
     * Carries the delayed refresh-timeout message (what == 1), so it is removed whenever a refresh
     * completes.
     */
    private WebFragmentHandler handler;
    /**
     * Defaults to true and is overwritten from enablePullRefresh only when the params are an
     * AppHybridParamsInfo.
     */
    private boolean refreshEnable = true;

    private ImageView customBtnImage2;
    private TabModel tabModel;

    /**
     * Stores the params under "hybridInfo" and the tab model under "tabmodel"; initView reads the
     * tab model back with the same key, so the two must match.
     */
    public static ZybWebFragment newInstance(HybridParamsInfo model, TabModel tabModel) {

        ZybWebFragment baseHybridFragment = new ZybWebFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("hybridInfo", model);
        bundle.putSerializable("tabmodel", tabModel);
        baseHybridFragment.setArguments(bundle);
        return baseHybridFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kid_hybrid_layout;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected CacheHybridWebView getWebView() {
        // The cast requires the view with id hybrid_web to be a CacheHybridWebView, or this throws
        // ClassCastException.
        return (CacheHybridWebView) rootView.findViewById(R.id.hybrid_web);
    }

    @Override
    protected PageWebViewClient createWebViewClient() {
        return new PageWebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                handlePageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                handlePageFinished(view, url);

                // A reload started by a pull ends here, so the spinner header collapses and the
                // pending 15-second timeout is cancelled before it can show its toast.
                if (ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                    handler.removeMessages(1);
                }
            }
        };
    }

    /**
     * In "show" mode the spinner appears on every page start. In "auto" mode it appears only for
     * URLs without "-hycache.html", so cached pages load without a spinner.
     */
    protected void handlePageStarted(WebView webView, String url, Bitmap favicon) {

        if (getHybridParamsInfo().loadingMode.equals("show")) {
            showLoading();
        }

        if (getHybridParamsInfo().loadingMode.equals("auto") && !url.contains("-hycache.html")) {
            showLoading();
        }
    }

    /**
     * The delayed hide runs in every mode, so a spinner shown at page start is dismissed at most 5
     * seconds after the page finishes, even in "show" mode where nothing else hides it.
     */
    protected void handlePageFinished(WebView view, String url) {
        if (getHybridParamsInfo().loadingMode.equals("auto") && !url.contains("-hycache.html")) {
            hideLoading();
        }

        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 5 * 1000);

    }

    /**
     * Order matters: super.initView must run first so rootView and the title bar exist, and the
     * tab model must be read before applyTitleBarStyle uses it.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        tabModel = (TabModel) getArguments().getSerializable("tabmodel");

        initPullRefresh();

        applyNavConfig();

        setDefaultLoadingEnabled(false);

        initLoadingView();
        applyTitleBarStyle();
    }

    // 应用NavConfig
    private void applyNavConfig() {
        // The right container is looked up once; every later add or remove goes through this
        // reference.
        rightLayout = (LinearLayout) getTitleBar().findViewById(com.syronix.plugin.R.id.right_layout);
        if (getHybridParamsInfo() != null) {
            // titleText
            addNavText(getHybridParamsInfo().showShareBtn, ((AppHybridParamsInfo) getHybridParamsInfo()).navText, ((AppHybridParamsInfo) getHybridParamsInfo()).navTextColor, ((AppHybridParamsInfo) getHybridParamsInfo()).navTextWeight);

            // customBtn2
            addCustomButton2(getHybridParamsInfo().showShareBtn, getHybridParamsInfo().showCustomBtn, ((AppHybridParamsInfo) getHybridParamsInfo()).showCustomBtn2, ((AppHybridParamsInfo) getHybridParamsInfo()).customBtn2BgImg);
            // customBtn
            addCustomButton(getHybridParamsInfo().showShareBtn, getHybridParamsInfo().showCustomBtn, getHybridParamsInfo().customBtnBgImg);

            // backBtn
            setBackButtonImage(((AppHybridParamsInfo) getHybridParamsInfo()).backBtnImg);
            // background
            applyNavBackground(((AppHybridParamsInfo) getHybridParamsInfo()).navBarBgColor);

            // titleWeight
            applyTitleWeight(((AppHybridParamsInfo) getHybridParamsInfo()).titleWeight);

            // backTitleWeight
            applyTitleWeight(((AppHybridParamsInfo) getHybridParamsInfo()).backTitleWeight);
        }
    }

    /**
     * 0 and 2 both give a normal title, 1 gives bold, and any other value leaves the current
     * typeface untouched.
     */
    private void applyTitleWeight(int typeId) {
        TextView tvTitle = getTitleBar().getTitleTextView();
        switch (typeId) {
            case 0:
            case 2:
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            default:
                break;
        }
    }

    /**
     * A missing '#' is added, so "FF0000" becomes "#FF0000". A value that Color.parseColor rejects
     * is caught and logged, leaving the previous color. Null or empty input does nothing.
     */
    private void applyTitleColor(String titleColor) {
        if (!TextUtils.isEmpty(titleColor)) {
            try {
                String color;
                if (titleColor.charAt(0) != '#') {
                    color = "#" + titleColor;
                } else {
                    color = titleColor;
                }
                getTitleBar().getTitleTextView().setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The button is added only when showCustomBtn is 1, the image string is non-empty and it
     * decodes to a bitmap. A failed decode adds nothing.
     */
    private void addCustomButton(boolean showShareBtn, int showCustomBtn, final String customBtnBgImg) {
        if (showCustomBtn == 1 && !TextUtils.isEmpty(customBtnBgImg)) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Bitmap bitmap = ImageDecoder.toBitmap(ImageDecoder.decode(customBtnBgImg));

            if (bitmap != null) {
                customBtnImage = new ImageView(getContext());
                customBtnImage.setImageBitmap(bitmap);
                customBtnImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // 178 of 255 is about 70% opacity, giving a pressed look; release
                                // or cancel restores full opacity.
                                customBtnImage.setImageAlpha(178);
                                break;
                            case MotionEvent.ACTION_UP:
                                customBtnImage.setImageAlpha(255);
                                // The tap counts only on ACTION_UP, so a gesture that ends in
                                // ACTION_CANCEL dims and restores the image without notifying the
                                // page.
                                notifyNavCustomBtn();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                customBtnImage.setImageAlpha(255);
                                break;
                        }

                        // Returning true consumes the whole gesture, so no click listener on this
                        // view would also fire.
                        return true;
                    }
                });

                // With a share button present, the icon is sized to the standard title bar icon
                // dimensions instead of wrapping the bitmap's own size.
                if (showShareBtn) {
                    width = (int) getResources().getDimension(com.syronix.design.R.dimen.common_ui_titlebar_icon_width);
                    height = (int) getResources().getDimension(com.syronix.design.R.dimen.common_ui_titlebar_icon_heigh);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, 0, ScreenUtil.dp2px(8.0F), 0);
                customBtnImage.setLayoutParams(params);
                rightLayout.addView(customBtnImage);
            }
        }
    }

    /**
     * Shown only when both int flags equal 1 and the image decodes to a bitmap. It gets a 16dp
     * right margin, while the first custom button gets 8dp.
     */
    private void addCustomButton2(boolean showShareBtn, int showCustomBtn2, int showCustomBtn2Type, final String customBtnBgImg) {
        if (showCustomBtn2 == 1 && showCustomBtn2Type == 1 && !TextUtils.isEmpty(customBtnBgImg)) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Bitmap bitmap = ImageDecoder.toBitmap(ImageDecoder.decode(customBtnBgImg));

            if (bitmap != null) {
                customBtnImage2 = new ImageView(getContext());
                customBtnImage2.setImageBitmap(bitmap);
                customBtnImage2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                customBtnImage2.setImageAlpha(178);
                                break;
                            case MotionEvent.ACTION_UP:
                                customBtnImage2.setImageAlpha(255);
                                notifyNavCustomBtn2();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                customBtnImage2.setImageAlpha(255);
                                break;
                        }

                        return true;
                    }
                });

                if (showShareBtn) {
                    width = (int) getResources().getDimension(com.syronix.design.R.dimen.common_ui_titlebar_icon_width);
                    height = (int) getResources().getDimension(com.syronix.design.R.dimen.common_ui_titlebar_icon_heigh);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, 0, ScreenUtil.dp2px(16.0F), 0);
                customBtnImage2.setLayoutParams(params);
                rightLayout.addView(customBtnImage2);
            }
        }
    }

    /**
     * Adds a tappable 16sp centered label after any views already in the right container; empty
     * text adds nothing.
     */
    private void addNavText(boolean showShareBtn, String titleText, String titleColor, int titleWeight) {
        if (!TextUtils.isEmpty(titleText)) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            final TextView txtTitle = new TextView(getContext());
            txtTitle.setTextSize(16);
            txtTitle.setText(titleText);

            try {
                // A null or empty color makes charAt throw. That exception is caught along with
                // parse errors, so the label keeps its default color.
                if (titleColor.charAt(0) != '#') {
                    titleColor = "#" + titleColor;
                }
                txtTitle.setTextColor(Color.parseColor(titleColor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            txtTitle.setGravity(Gravity.CENTER);

            switch (titleWeight) {
                case 0:
                case 2:
                    txtTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case 1:
                    txtTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                default:
                    break;
            }

            // ACTION_DOWN and ACTION_CANCEL are consumed without visual feedback; only ACTION_UP
            // notifies the page through onNavCustomText.
            txtTitle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            notifyNavCustomText();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }
                    return true;
                }
            });

            if (showShareBtn) {
                width = (int) getResources().getDimension(com.syronix.design.R.dimen.common_ui_titlebar_icon_width);
                height = (int) getResources().getDimension(com.syronix.design.R.dimen.common_ui_titlebar_icon_heigh);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            txtTitle.setLayoutParams(params);
            rightLayout.addView(txtTitle);
        }
    }

    /**
     * Replaces the left button's image and takes over its touch handling, so a release calls
     * onBackPressed directly. If the image fails to decode, the existing button is left untouched.
     */
    private void setBackButtonImage(String backButtonImage) {
        if (!TextUtils.isEmpty(backButtonImage)) {
            Bitmap bitmap = ImageDecoder.toBitmap(ImageDecoder.decode(backButtonImage));
            if (bitmap != null) {
                final ImageButton button = getTitleBar().getLeftButton();
                button.setImageBitmap(bitmap);
                button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                button.setImageAlpha(178);
                                break;
                            case MotionEvent.ACTION_UP:
                                button.setImageAlpha(255);
                                onBackPressed();
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                button.setImageAlpha(255);
                                break;
                        }

                        return true;
                    }
                });
            }
        }
    }

    /**
     * Uses the same '#'-prefixing rule as the title color; an unparsable value is logged and the
     * title bar keeps its current background.
     */
    private void applyNavBackground(String navBarBgColor) {
        if (!TextUtils.isEmpty(navBarBgColor)) {
            try {
                if (navBarBgColor.charAt(0) != '#') {
                    navBarBgColor = "#" + navBarBgColor;
                }
                getTitleBar().setBackgroundColor(Color.parseColor(navBarBgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when the page sends a window config. Clearing the right container first means repeated
     * configs replace the nav items instead of stacking copies.
     */
    @Override
    public void onWindowConfig(CoreWindowConfigAction.WindowConfigBean model, HybridWebView.ReturnCallback callback) {
        super.onWindowConfig(model, callback);

        rightLayout.removeAllViews();

        // The bean is cast to WindowConfigExtAction's extended type; registerExtActions installs
        // that action under "core_windowConfig".
        WindowConfigExtAction.ExtWindowConfigBean action = (WindowConfigExtAction.ExtWindowConfigBean) model;
        if (!TextUtils.isEmpty(action.navText)) {
            // Views are added in the same order as applyNavConfig: text, then custom button 2,
            // then custom button.
            addNavText(model.showShareBtn == 1, action.navText, action.navTextColor, action.navTextWeight);
        }
        if (action.showCustomBtn2 == 1) {
            addCustomButton2(model.showShareBtn == 1, model.showCustomBtn, action.showCustomBtn2, action.customBtn2BgImg);
        }
        if (model.showCustomBtn == 1) {
            addCustomButton(model.showShareBtn == 1, model.showCustomBtn, model.customBtnBgImg);
        }
        if (!TextUtils.isEmpty(action.backBtnImg)) {
            setBackButtonImage(action.backBtnImg);
        }
        if (!TextUtils.isEmpty(model.navBarBgColor)) {
            applyNavBackground(model.navBarBgColor);
        }

        if (!TextUtils.isEmpty(action.backBtnImg)) {
            setBackButtonImage(action.backBtnImg);
        }

        // The title color is applied first, and a non-empty backTitleColor then overrides it
        // because the same title view is colored twice.
        applyTitleColor(action.titleColor);


        if (!TextUtils.isEmpty(action.backTitleColor)) {
            applyTitleColor(action.backTitleColor);
        }
    }

    // TitleBar
    private void applyTitleBarStyle() {
        // Tab model colors get no '#' prefixing, so they must already be full color strings. Any
        // value Color.parseColor rejects is silently skipped and that part of the style stays as
        // it was.
        if (tabModel == null) return;
        CommonTitleBar titleBar = getTitleBar();
        if (titleBar == null) return;
        try {
            titleBar.setBackgroundColor(Color.parseColor(tabModel.navBarBgColor));
        } catch (Exception e) {
        }
        try {
            titleBar.getBottomLine().setBackgroundColor(Color.parseColor(tabModel.navBarBorderColor));
        } catch (Exception e) {
        }
        try {
            titleBar.getTitleTextView().setTextColor(Color.parseColor(tabModel.navTitleColor));
        } catch (Exception e) {
        }
        // Only 1 means bold; every other value, including 2, sets a normal title.
        if (tabModel.navTitleWeight == 1) {
            titleBar.getTitleTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            titleBar.getTitleTextView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    // loading
    private void initLoadingView() {
        // Guarded so a second call does not attach another spinner. The spinner is attached to
        // container_fl with a white content background.
        if (loadingView == null) {
            SpinConfig spinConfig = new SpinConfig(getContext());
            loadingView = LoadingSpinView.attach((ViewGroup) rootView.findViewById(R.id.container_fl), spinConfig);
            spinConfig.contentView.setBackgroundColor(ContextCompat.getColor(getContext(), com.syronix.pay.R.color.white));
        }
    }

    /**
     * Both methods return quietly before initLoadingView has run, so page callbacks that arrive
     * early cannot crash.
     */
    public void showLoading() {
        if (loadingView == null) {
            return;
        }

        loadingView.show(new Object[0]);
    }

    public void hideLoading() {

        if (loadingView == null) {
            return;
        }

        loadingView.dismiss();
    }

    /**
     * Must run after rootView is inflated, since it looks up the refresh layout and creates the
     * handler used by the refresh callbacks.
     */
    private void initPullRefresh() {
        if (getHybridParamsInfo() != null && getHybridParamsInfo() instanceof AppHybridParamsInfo) {
            refreshEnable = ((AppHybridParamsInfo) getHybridParamsInfo()).enablePullRefresh;
        }

        ptrLayout = (KidPtrFrameLayout) rootView.findViewById(R.id.webview_root_layout);
        ptrLayout.setRefreshEnable(refreshEnable);
        handler = new WebFragmentHandler(ZybWebFragment.this);
        ptrLayout.setEnabled(refreshEnable);
        ptrLayout.setKeepHeaderWhenRefresh(true);
        final HybridRefreshHeader refreshHeaderView = new HybridRefreshHeader(getActivity());
        ptrLayout.addPtrUIHandler(refreshHeaderView);
        // The header is given the full width and a fixed 100dp height before it is installed.
        refreshHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(100.0F)));
        ptrLayout.setHeaderView(refreshHeaderView);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh only requests new content from the page. It ends when the page
                // finishes loading or calls stopPullRefresh, and otherwise the timeout below ends
                // it.
                getHybridWebView().callJsEvent("pullRefresh", "");
                // 下拉15秒自动回收
                handler.removeMessages(1);
                // Removing first keeps a single pending timeout, so a second pull restarts the
                // 15000 ms window instead of adding another toast.
                handler.sendEmptyMessageDelayed(1, 15000);
            }
        });

        // hybrid webview 滚动的事件回调处理
        KidCacheHybridWebView webview = (KidCacheHybridWebView) getCacheHybridWebView();
        // The cast requires the cached web view to be a KidCacheHybridWebView; if it is null,
        // scroll-based gating is skipped and pulling stays as set above.
        if (webview != null) {
            webview.setHybridWebviewCallback(new KidCacheHybridWebView.HybridWebviewCallback() {
                @Override
                public void onWebViewScroll(int webviewType, int scrollTop, boolean canPull, boolean canPullPlus, View webviewRea) {
                    // When refresh is disabled the layout stays disabled and scroll events leave
                    // it alone. Otherwise pulling is allowed only at scrollTop 0, so a downward
                    // drag mid-page scrolls the content.
                    if (refreshEnable) {
                        if (scrollTop == 0) {
                            // hybrid web scrolly == 0, 启动（放开）下拉状态
                            ptrLayout.setEnabled(true);
                        } else {
                            // hybrid web scrolly != 0, 关闭下拉状态
                            ptrLayout.setEnabled(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected HybridParamsInfo createModel() {
        // The nav config code casts the params to AppHybridParamsInfo, so this model supplies the
        // extra nav fields it reads.
        return new AppHybridParamsInfo();
    }

    // 停止下拉刷新并取消超时回收
    public void stopPullRefresh() {
        // Does nothing unless a refresh is in progress, so it is harmless to call when no pull is
        // active.
        if (ptrLayout != null && ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
            handler.removeMessages(1);
        }
    }

    // 超时未回调回收
    private void onRefreshTimeout() {
        // Reached only from the handler after 15 seconds without the page finishing or stopping
        // the refresh.
        ToastUtil.showToast(getString(R.string.pull_refresh_time_out_toast));
        stopPullRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page as visible on resume and hidden on pause, tied to this fragment and its
        // host activity.
        PageTracker.onPageVisibilityChanged(new PageDataBuilder().setActivity(getActivity()).setFragment(this), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageVisibilityChanged(new PageDataBuilder().setActivity(getActivity()).setFragment(this), false);
    }

    /**
     * Each notify method sends a named JS event with an empty payload and does nothing when there
     * is no web view.
     */
    public void notifyPageActive() {
        CacheHybridWebView cacheHybridWebView = getCacheHybridWebView();
        if (cacheHybridWebView != null) {
            cacheHybridWebView.callJsEvent("onPageActive", "");
        }
    }

    public void notifyPagePause() {
        CacheHybridWebView cacheHybridWebView = getCacheHybridWebView();
        if (cacheHybridWebView != null) {
            cacheHybridWebView.callJsEvent("onPagePause", "");
        }
    }

    // NavCustomBtn
    protected void notifyNavCustomBtn() {
        CacheHybridWebView cacheHybridWebView = getCacheHybridWebView();
        if (cacheHybridWebView != null) {
            cacheHybridWebView.callJsEvent("onNavCustomBtn", "");
        }
    }

    // NavCustomBtn2
    protected void notifyNavCustomBtn2() {
        CacheHybridWebView cacheHybridWebView = getCacheHybridWebView();
        if (cacheHybridWebView != null) {
            cacheHybridWebView.callJsEvent("onNavCustomBtn2", "");
        }
    }

    // NavCustomText
    protected void notifyNavCustomText() {
        CacheHybridWebView cacheHybridWebView = getCacheHybridWebView();
        if (cacheHybridWebView != null) {
            cacheHybridWebView.callJsEvent("onNavCustomText", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping every pending message prevents a timeout toast or refresh stop from running
        // after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // The page is told it is being destroyed after the base teardown has run.
        CacheHybridWebView cacheHybridWebView = getCacheHybridWebView();
        if (cacheHybridWebView != null) {
            cacheHybridWebView.callJsEvent("onPageDestroy", "");
        }
    }

    @Override
    protected void registerExtActions() {
        super.registerExtActions();
        // Adds or replaces the handlers for the "core_openWindow" and "core_windowConfig" page
        // calls after the base actions are registered.
        CacheHybridWebView workView = getCacheHybridWebView();
        workView.registerAction("core_openWindow", new CoreOpenWindowExtAction());
        workView.registerAction("core_windowConfig", new WindowConfigExtAction());
    }

    /**
     * Static and holding only a weak reference, so a pending 15-second message does not keep a
     * destroyed fragment in memory.
     */
    static class WebFragmentHandler extends Handler {
        WeakReference<ZybWebFragment> fragmentRef;

        public WebFragmentHandler(ZybWebFragment fragment) {
            fragmentRef = new WeakReference<ZybWebFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ZybWebFragment fragment = fragmentRef.get();
            // The fragment may already have been collected, in which case the message is dropped.
            if (fragment == null) {
                return;
            }
            // 0 stops any running refresh directly; 1 is the timeout path, which also shows the
            // timeout toast.
            switch (msg.what) {
                case 0:
                    fragment.stopPullRefresh();
                    break;
                case 1:
                    fragment.onRefreshTimeout();
                    break;
            }
        }
    }
}
