/*
 * Main tabbed page of the app. onCreate loads a tab model from TabController and builds one
 * FragmentTabHost tab per entry, each with a HybridInfo holding the URL resolved from its route.
 * The page closes itself if there are no tabs or if any tab lacks a fragment class. The "tab"
 * intent extra picks the starting tab, both at creation and in onNewIntent, with 0 as the
 * fallback. The first resume sends an update check through ApiCore, whose forced-update state is
 * kept in preferences and replayed as a dialog on later resumes.
 */
package com.syronix.suyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.event.EventReporter;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.hybrids.HybridInfo;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.design.dialog.DialogUtil;
import com.syronix.launch.LaunchTracker;
import com.syronix.page.util.PageIdUtil;
import com.syronix.router.RouterManager;
import com.syronix.suyang.AppInitializer;
import com.syronix.suyang.AppLifecycleManager;
import com.syronix.suyang.AppLog;
import com.syronix.suyang.R;
import com.baidu.homework.base.BaseApplication;
import com.syronix.suyang.base.CompatTitleActivity;
import com.syronix.suyang.common.CommonPreference;
import com.syronix.suyang.common.page.feature.ActivityFeatures;
import com.syronix.suyang.common.bean.TabModel;
import com.syronix.suyang.common.util.UpdateHelper;
import com.syronix.suyang.cocos.CocosPathHelper;
import com.syronix.suyang.login.LoginManager;
import com.syronix.suyang.tabcontrol.TabController;
import com.syronix.suyang.tabcontrol.tabview.FragmentTabHost;
import com.syronix.suyang.tabcontrol.tabview.TabViewController;
import com.syronix.suyang.tabcontrol.tabview.TabViewHelper;
import com.syronix.suyang.widget.ToastUtil;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.base.annotation.AppMainPage;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@AppMainPage
public class DynamicIndexActivity extends CompatTitleActivity implements ActivityFeatures {

    // 此为tab标签页个数
    int tabCount = 0;
    // 此为Tab主接口对象
    TabController tabController;
    /**
     * Entries from the loaded model; the index of each entry matches its tab id string and its
     * indicator position in the tab widget.
     */
    List<TabModel> tabModels;
    // 此对象用于初始化FragmentTab view
    FragmentTabHost tabHost;
    TabWidget tabWidget;
    private View dividerView;
    private View bottomView;
    /**
     * Notified only when the tab at index 1 is selected, and released in onDestroy; each use
     * checks it for null first.
     */
    private TabViewController tabViewController;
    private String pageTag;
    /**
     * Becomes true on the first checkAppUpdate2 call of this instance; only that call marks its
     * request as client-triggered, which a non-forced update needs before its dialog shows.
     */
    private boolean updateChecked;
    private static String TAG = "DynamicIndexActivity";
    /**
     * 是否第一次启动执行resume
     */
    private boolean firstResume = true;
    /**
     * 1 when BaseApplication.isQaBuild() is true, otherwise 0; it gates both the start and the end
     * of the page trace, so the two stay paired.
     */
    private int loggerEnabled = BaseApplication.isQaBuild() ? 1 : 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each traced lifecycle method brackets its work with onTrace true and false, and both
        // early returns below also send the closing false call.
        ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        //启动页面内埋
        startPageLog();

        LaunchTracker.attach(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置活动窗口布局
        setContentLayout(R.layout.activity_index);
        setTitleVisible(false);
        tabHost = findViewById(android.R.id.tabhost);
        tabWidget = findViewById(android.R.id.tabs);
        bottomView = findViewById(R.id.bottomView);
        dividerView = findViewById(R.id.index_driver);
        // setup must run before any addTab call; the tab fragments are placed in the
        // android.R.id.tabcontent container through the support fragment manager.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // 此为Tab主接口对象
        tabController = new TabController(this);
        TabModel tabModel = tabController.loadTabModel();
        tabModels = tabModel.tabs;
        // tabCount is the upper bound that the start-tab and new-intent checks compare against.
        tabCount = tabModels.size();
        // 没有Tab时关闭页面
        if (tabCount == 0) {
            finish();
            ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onCreate", false);
            return;
        }
        //   此循环基于Tab信息对TabHost进行配置
        for (int i = 0; i < tabCount; i++) {
            TabModel tab = tabModels.get(i);
            Bundle args = new Bundle();
            HybridInfo info = new HybridInfo();
            // The route is resolved by RouterManager, and the hybrid fragment receives the result
            // through the hybridInfo argument; showMode is fixed to "show" for every tab.
            info.routeUrl = RouterManager.instance().queryRouteBy(tab.route);
            info.showMode = "show";
            args.putSerializable("hybridInfo", info);
            //Tab对象，此为Tab初始化的核心内容
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(i + "").setIndicator(tabController.createIndicator(tab));
            //此为此Tab对应的Fragment，用户每个Tab对应不同的内容
            Class tabContentClass = tabController.getFragmentClass(tab.tag);
            // If any tab has no fragment class, the remaining tabs are not added. The listener,
            // tab selection and init calls are also skipped, and the page is closed.
            if (tabContentClass == null) {
                finish();
                ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onCreate", false);
                return;
            }
            //将TabSpec添加到FragmentTabHost
            tabHost.addTab(tabSpec, tabContentClass, args);
        }
        //首次默认展示“第0”个Tab,有选中态
        updateTabIndicator(0);
        // Colors are applied after all tabs are added; a tab model without colors leaves the
        // layout's defaults.
        applyTabColors(tabModel);
        //配置Tab切换事件，切换选择“第X”个Tab
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                AppLog.debug(TAG, "tabId  = " + tabId);
                int currentTab = tabHost.getCurrentTab();
                // The index comes from getCurrentTab rather than from parsing tabId, though both
                // carry the same number.
                updateTabIndicator(currentTab);
                // Requiring at least two tabs keeps index 1 valid, and only a switch to that
                // second tab notifies tabViewController.
                if (tabHost.getTabWidget().getTabCount() >= 2 && currentTab == 1 && tabViewController != null) {
                    tabViewController.onTabSelected();
                }
            }
        });

        // 从启动页面传递的tab标签参数
        String tab = getIntent().getStringExtra("tab");
        // A missing extra means tab 0; a present one must be a decimal integer, because
        // Integer.parseInt throws NumberFormatException on anything else.
        tab = tab == null ? "0" : tab;

        int indexTab = Integer.parseInt(tab);
        // With 3 tabs, "2" selects the third tab and "5" falls back to tab 0.
        if (indexTab < tabCount) {
            tabHost.setCurrentTab(indexTab);
        } else {
            tabHost.setCurrentTab(0);
        }
        // These registrations and initializers run only after the tabs are built, and both early
        // finish paths above skip them.
        TabViewHelper.attach(this);

        AppLifecycleManager.getInstance().register(this);

        reportFirstLaunch();

        AppInitializer.init();

        CocosPathHelper.INSTANCE.preload();

        LoginManager.getInstance().attach(this);
        ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onCreate", false);
    }

    /**
     * 用以加载TabWidget的某一个Tab
     *
     * @param tabIndex 第几个Tab
     */
    private void updateTabIndicator(int tabIndex) {
        // getChildAt and tabModels.get use the same index, so tabIndex must be below tabCount.
        View indicator = tabHost.getTabWidget().getChildAt(tabIndex);
        tabController.updateIndicator(indicator, tabModels.get(tabIndex));
    }

    /**
     * 实现Tab标签栏底部颜色
     *
     * @param tabModel
     */
    private void applyTabColors(TabModel tabModel) {
        // Each color is parsed in its own try, so a value that Color.parseColor rejects is only
        // logged and does not stop the other color; an empty value keeps the layout color.
        String backgroundColor = tabModel.tabBackgroundColor;
        String underlineColor = tabModel.tabSplitLineColor;
        try {
            if (!TextUtils.isEmpty(backgroundColor)) {
                bottomView.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(underlineColor)) {
                dividerView.setBackgroundColor(Color.parseColor(underlineColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Repeats the start-tab selection of onCreate for an instance that is already running, and
        // relies on tabHost having been set there.
        String tab = intent.getStringExtra("tab");
        tab = tab == null ? "0" : tab;

        int indexTab = Integer.parseInt(tab);
        if (indexTab < tabCount) {
            tabHost.setCurrentTab(indexTab);
        } else {
            tabHost.setCurrentTab(0);
        }
    }

    /**
     * 客户端基于本地数据判断是否要展示升级弹框，同时发起检测升级请求，待接口返回做是否要展示弹框判断
     */
    private void checkAppUpdate2() {
        // A stored forced update is shown straight from preferences, and the request still runs
        // so the stored state can be refreshed.
        final boolean storedForce = PreferenceUtils.getBoolean(CommonPreference.FORCE_UPDATE);
        if (storedForce) {
            showUpdateDialog(PreferenceUtils.getObject(CommonPreference.UPDATE_DATA, CheckAppUpdateStatus.class));
        }
        WeakReference<Activity> mActivityRef = new WeakReference<>(this);
        // Read inside the callback, but only set to true after checkAppUpdate returns; a callback
        // that runs before that point sees false and shows no non-forced dialog.
        final AtomicBoolean checkByClient = new AtomicBoolean(false);
        ApiCore.getInstance().checkAppUpdate(BaseApplication.getApplication(), Build.MODEL, 0, new Callback<CheckAppUpdateStatus>() {
            @Override
            public void callback(CheckAppUpdateStatus data) {
                // An empty apkUrl means no update is offered, so any stored forced-update data is
                // cleared.
                if (!TextUtils.isEmpty(data.apkUrl)) {
                    // 判断更新源 强更
                    if (data.forceUp == 1) {
                        PreferenceUtils.setBoolean(CommonPreference.FORCE_UPDATE, true);
                        PreferenceUtils.setObject(CommonPreference.UPDATE_DATA, data);
                        // Skipped when the stored forced dialog was already shown above, so the
                        // same check does not show two forced dialogs.
                        if (!storedForce) {
                            showUpdateDialog(data);
                        }
                    } else {
                        PreferenceUtils.setBoolean(CommonPreference.FORCE_UPDATE, false);
                        PreferenceUtils.setObject(CommonPreference.UPDATE_DATA, null);
                        // 非强更时根据上次忽略时间判断是否展示升级弹框
                        long versionIgnoreTime = PreferenceUtils.getLong(CommonPreference.KEY_VERSION_LAST_IGNORE_TIME);
                        // A non-forced update is shown only when the request is client-triggered
                        // and UpdateHelper.shouldShowUpdate accepts the time the user last ignored
                        // a version.
                        if ((checkByClient.get()) && (UpdateHelper.shouldShowUpdate(versionIgnoreTime))) {
                            showUpdateDialog(data);
                        }
                    }
                } else {
                    // 接口返回为空 清除本地缓存
                    PreferenceUtils.setBoolean(CommonPreference.FORCE_UPDATE, false);
                    PreferenceUtils.setObject(CommonPreference.UPDATE_DATA, null);
                }
            }
        }, null);

        if (!updateChecked) {
            updateChecked = true;
            checkByClient.set(true);
        }
    }

    // 启动页面埋点
    private void startPageLog() {
        if (loggerEnabled == 1) {
            // A fixed prefix is joined with a fresh PageIdUtil id, and stopPageLog reuses the same
            // tag to end this exact trace.
            pageTag = "deerSuyangMainPage_" + PageIdUtil.create();
            com.syronix.common.logger.trace.PageTracer.getInstance().start(pageTag, com.syronix.export.ExportInfo.getAppVersion() + "", "-1", pageTag, "web_activity");
        }
    }

    // 停止页面埋点
    private void stopPageLog() {
        if (loggerEnabled == 1) {
            com.syronix.common.logger.trace.PageTracer.getInstance().end(pageTag);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The trace ends at the first onStop; startPageLog runs only from onCreate, so a later
        // restart does not start a new trace.
        stopPageLog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregister takes no argument, and the release below uses a local copy of the field.
        AppLifecycleManager.getInstance().unregister();
        TabViewController tabViewController = this.tabViewController;
        if (tabViewController != null) {
            tabViewController.release();
        }
    }

    private long lastBackPressTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // lastBackPressTime starts at 0, so the first press always shows the toast. With
            // presses at 0 ms and 1500 ms, the second press exits; at 0 ms and 2500 ms, it shows
            // the toast again and starts a new window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.show("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // System.exit after finish ends the whole process, not just this activity.
                finish();
                // 强退出APP
                System.exit(0);
            }
            // The back key is consumed in both branches, so the base class never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onResume", true);
        super.onResume();

        StatusBarUtils.translucent(this);
        if (!StatusBarUtils.setLightMode(this)) {
            // When setLightMode returns false, the status bar gets a fixed translucent gray
            // instead.
            StatusBarUtils.setColor(this, Color.parseColor("#88888888"));
        }

        // 首次启动-检查一次
        if (firstResume) {
            checkAppUpdate2();
        } else if (PreferenceUtils.getBoolean(CommonPreference.FORCE_UPDATE)) {
            showUpdateDialog(PreferenceUtils.getObject(CommonPreference.UPDATE_DATA, CheckAppUpdateStatus.class));
        }
        // Cleared after the first pass, so checkAppUpdate2 runs once per instance.
        firstResume = false;
        ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onResume", false);
    }

    private void showUpdateDialog(CheckAppUpdateStatus data) {
        WeakReference<Activity> mActivityRef = new WeakReference<>(this);
        // Null data shows nothing, and the dialog is given the activity taken from the weak
        // reference.
        if (data == null || mActivityRef.get() == null) {
            return;
        }
        DialogUtil updateDialog = new DialogUtil();
        UpdateHelper.showUpdateDialog(updateDialog, mActivityRef.get(), data, true);
    }

    private void reportFirstLaunch() {
        // LAUNCH_FIRST is reported only while the preference flag is unset, once per preferences
        // store; USER_FIRST_STARTAPP_IDFA is reported every time this page is created.
        if (!PreferenceUtils.getBoolean(CommonPreference.KEY_LIVE_LAUNCH_FIRST)) {
            PreferenceUtils.setBoolean(CommonPreference.KEY_LIVE_LAUNCH_FIRST, true);
            EventReporter.report("LAUNCH_FIRST");
        }
        EventReporter.report("USER_FIRST_STARTAPP_IDFA");
    }

    @Override
    public boolean isImmersivePage() {
        return true;
    }

    @Override
    public int getPageId() {
        // The same page id, 375, is returned by InitActivity.
        return 375;
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.syronix.suyang.activity.DynamicIndexActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
