/*
 * Runs the app's home screen, which holds two or three fragment tabs: an optional course-selection
 * tab at 0, then a main tab and a "me" tab. onCreate settles the tab layout in static fields and
 * picks a phone or pad delegate for views and fragments. Intents, deep links and event-bus
 * messages then choose the tab, and a static pendingJumpUrl is routed to a page on top. Start-up
 * work is deferred through taskRunner. The inner TabHolder keeps the visible tab buttons, red dots
 * and icons in step with the tab host and with message counts. Leaving needs two back presses.
 */
package com.baidu.homework.activity.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.UserFragment;
import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.live.main.CourseBubbleHelper;
import com.baidu.homework.activity.live.main.LiveSelectTabFragment;
import com.baidu.homework.activity.live.main.banner.Banner;
import com.baidu.homework.activity.live.main.event.TabViewModel;
import com.baidu.homework.activity.message.MessageManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.CityInfoList;
import com.baidu.homework.common.net.model.v1.Coursecheckappinfo;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.task.DelayTask;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.HomeRefreshChecker;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.UrlUtils;
import com.baidu.homework.config.HomeTabConfig;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.core.CardCountDownEvent;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.baidu.homework.landpage.LandPageLauncher;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.base.ActivityStateHelper;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.util.log.RoomLogger;
import com.baidu.homework.livecommon.cache.LiveCache;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.logreport.LogReportManager;
import com.baidu.homework.livecommon.page.host.PageHost;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.ChannelType;
import com.baidu.homework.livecommon.util.GsonUtils;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mmkv.MMKV;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.in.ICustomService;
import com.syronix.airclass.services.in.mvp.IMvpService;
import com.syronix.airclass.usercenter.UserCenterFragment;
import com.syronix.arc.gate.Arc;
import com.syronix.common.datastorage.SpStore;
import com.syronix.common.datastorage.store.DataStore;
import com.syronix.common.logger.Logger2;
import com.syronix.design.base.CompatTitleFragment;
import com.syronix.page.PageInitHelper;
import com.syronix.page.ui.tab.TabPageEvents;
import com.syronix.pay.PayInitializer;
import com.syronix.plugin.runtimestatistical.BlockManager;
import com.dradenor.base.annotation.AppMainPage;
import com.dradenor.lib.LibPreference;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.home.gtc2.MainGTC2Dot;

import java.lang.ref.WeakReference;

@AppMainPage
public class IndexActivity extends LiveBaseActivity
        implements ViewModelStoreOwner, PageHost {
    /**
     * Robust hot-patch hook shared by the activity's methods. Each method first calls
     * PatchProxy.proxy with its own index. When the result reports isSupported, a loaded patch has
     * handled the call, and the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onCreate only after every tab has been added, because its constructor registers it
     * as the tab host's change listener. It stays null until then, so onDestroy checks it and the
     * badge methods pass it on as it is.
     */
    private TabHolder tabHolder;
    private ModifiedFragmentTabHost tabHost;
    private DialogEvents exitDialog = new DialogEvents();
    /**
     * Set by the first back press and cleared by a posted runnable two seconds later; while it is
     * true, a second press exits.
     */
    private boolean backPressedOnce = false;
    /**
     * Holds the deferred start-up work queued in initDelayedTasks; onDestroy calls cancel on the
     * same runner.
     */
    private IdleTaskScheduler taskRunner = new IdleTaskScheduler();
    /**
     * Computed once in onCreate from the application's screen. It picks the page delegate and is
     * passed to each tab icon's setPosition.
     */
    private boolean isPad;
    /**
     * Supplies the content view and the tab fragment classes, and receives activity results; the
     * pad or phone variant is chosen by isPad.
     */
    private IndexPageDelegate pageDelegate;
    /**
     * Created lazily by the bubble events and the dismiss path; onDestroy dismisses it before the
     * rest of the teardown.
     */
    private CourseBubbleHelper tipsBubble;
    /**
     * Created lazily by updateTabIndicator or updateTabText from tabHolder; tab clicks and
     * refreshTabs only touch it once it exists.
     */
    private TabBadgeController tabManager;

    /**
     * 外部使用的Intent，类似接口
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 743, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // NEW_TASK together with CLEAR_TASK drops every screen in the task and starts a fresh home
        // screen on tab 0.
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("INPUT_TAB_INDEX", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent createNewTaskIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 744, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Reads the static tabMainIndex at the moment the intent is built. That is the main tab of
        // the last created instance, or 0 before any onCreate has run. CLEAR_TOP brings an
        // existing home screen forward, and its onNewIntent then selects the tab.
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("INPUT_TAB_INDEX", tabMainIndex);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createLiveIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 745, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, IndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tab 0 is the course-selection tab when three tabs are shown and the main tab when only
        // two are.
        intent.putExtra("INPUT_TAB_INDEX", 0);
        return intent;
    }

    public static Intent createMeIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 746, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, IndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // tabMeIndex is read when the intent is built: 1 in the two-tab layout, 2 in the three-tab
        // layout.
        intent.putExtra("INPUT_TAB_INDEX", tabMeIndex);
        return intent;
    }

    /**
     * 获取每个tab的tag，用于区分Tab
     */
    private static String getTabTag(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, null, changeQuickRedirect, true, 747, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The "TAB_" prefix plus the position lets fragments be found again with
        // findFragmentByTag. onTabChanged also recovers the index by cutting off the first four
        // characters, so changing the prefix breaks both.
        return "TAB_" + position;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 748, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);

        // The pending jump's target tab must be worked out before any selectTab call below,
        // because selectTab replaces the requested index with pendingTabIndex while a jump is
        // pending.
        if (!TextUtils.isEmpty(pendingJumpUrl)) {
            parseJumpLiveClass();
        }

        // An explicit tab extra wins over a deep link. A value of -1 leaves the current tab as it
        // is.
        if (intent.hasExtra("INPUT_TAB_INDEX")) {
            int tab = intent.getIntExtra("INPUT_TAB_INDEX", -1);
            if (tab != -1) {
                this.selectTab(tab);
            }
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            //页面跳转逻辑
            Uri uri = intent.getData();
            if (uri != null) {
                String tabName = uri.getQueryParameter("tab");
                if (!TextUtils.isEmpty(tabName) && TextUtils.isDigitsOnly(tabName)) {
                    try {
                        // isDigitsOnly keeps the text non-negative, and the modulo wraps it into
                        // range: with two tabs, tab=5 selects 5 % 2 = 1, the me tab. A digit
                        // string too long for an int throws NumberFormatException, which is caught
                        // and leaves the tab unchanged.
                        int tabIndex = Math.abs(Integer.parseInt(tabName)) % tabCount;
                        this.selectTab(tabIndex);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs last, so the tab is already chosen when the jump opens its page on top; it also
        // clears the pending state for the next intent.
        this.routePendingJump();
    }

    /**
     * Public and static, so it can be filled in before this activity is created or brought
     * forward; an empty or null value means no jump is pending.
     */
    public static String pendingJumpUrl;

    private void routePendingJump() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Two kinds of link go to a landing page. The path must contain one of the two live paths
        // and the full text must contain "url"; then the url query parameter, passed through
        // UrlUtils.decode, is opened. Every other link is handed to the router. The "url" test is
        // a substring check on the whole URI text, not only on the query.
        if (!TextUtils.isEmpty(pendingJumpUrl)) {
            Uri uri = Uri.parse(pendingJumpUrl);
            if (uri != null) {
                ErrorLogger.log("router: 跳转地址：fixUri = " + uri);
                if ((uri.toString().contains("/app/live/web") || uri.toString().contains("/basework/live/coursedetail")) &&
                        uri.toString().contains("url")) {
                    String param = uri.getQueryParameter("url");
                    param = UrlUtils.decode(param);
                    ErrorLogger.log("router: 跳转地址：hybrid url = " + param);
                    LandPageLauncher.open(this, param);
                } else {
                    ARouter.getInstance().build(uri).navigation(this); // from this screen: no new task
                }
            }
        }
        // Reset even when nothing was routed. -1 marks that no tab is pending, and the empty URL
        // stops selectTab from overriding later tab requests.
        pendingTabIndex = -1;
        pendingJumpUrl = "";
    }

    /**
     * The tab a pending jump forces in selectTab. It starts at 0, parseJumpLiveClass sets it, and
     * it drops to -1 once the jump is routed; selectTab maps -1 to 0.
     */
    private int pendingTabIndex = 0;

    private void parseJumpLiveClass() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a digit-only jumpLiveClass value changes the target. 1 picks tabMainIndex and any
        // other number picks tab 0. A missing or non-numeric value keeps the previous
        // pendingTabIndex. Parse failures, including int overflow, are printed and ignored.
        try {
            Uri uri = Uri.parse(pendingJumpUrl);
            String param = uri.getQueryParameter("jumpLiveClass");
            if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
                // jumpLiveClass=1 时切到主tab，否则切到第0个tab
                pendingTabIndex = Integer.parseInt(param) == 1 ? tabMainIndex : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 751, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tab layout is settled first, because the deep-link modulo and the selectTab
        // statistics below depend on tabCount, tabMeIndex and tabMainIndex.
        logger.i("", "isShowXkTab = " + HomeTabConfig.getInstance().isShowXkTab());
        if (!isSelectCourseEnabled) {
            // Two tabs: 0 is main and 1 is me. The sku category and city list are fetched here,
            // only in this layout.
            tabCount = 2;
            tabMeIndex = 1;
            tabMainIndex = 0;
            fetchTabConfig();
            logger.i("", "禁用选课tab: TAB_NUM = " + tabCount + ", TAB_ME = " + tabMeIndex + ", TAB_MAIN = " + tabMainIndex);
        } else {
            // Three tabs: 0 is course selection, 1 is main and 2 is me.
            tabCount = 3;
            tabMeIndex = 2;
            tabMainIndex = 1;
            logger.i("", "启用选课tab: TAB_NUM = " + tabCount + ", TAB_ME = " + tabMeIndex + ", TAB_MAIN = " + tabMainIndex);
        }

        isCreated = true;
        // Emptying the saved state leaves super.onCreate no saved fragment state to restore, so
        // the tab fragments are built by the tab host below.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }

        PageInitHelper.init(this);
        super.onCreate(savedInstanceState);
        isPad = ScreenUtil.isPad(getApplication());
        Arc.writeLogWithType("hall", 2, "HomeMain_onCreate", " isPad:" + ScreenUtil.isPad(getApplication()) + "|isAdaptPad=" + isPad, "onCreate", "IndexActivity", "");
        if (isPad) {
            pageDelegate = new PadIndexFragmentsProvider(this);
        } else {
            pageDelegate = new IndexFragmentsProvider(this);
        }
        // The delegate's view must contain the tab host, the realtabcontent container and the
        // tab-button container looked up later.
        setContentView(pageDelegate.getContentView(), true);


        StatisticsLogger.onEvent("HOME_PAGE", new String[]{"type", String.valueOf(ChannelType.current().ordinal()), "os_manufacturer", Build.MANUFACTURER, "os_model", Build.MODEL, "os_display", Build.DISPLAY, "push_type", "1"});

        setSwapBackEnabled(false);
        DisplayUtils.init(this);

        // Same early parse as in onNewIntent, so the first selectTab below already honours a jump
        // set before creation.
        if (!TextUtils.isEmpty(pendingJumpUrl)) {
            parseJumpLiveClass();
        }

        // The view model comes from this activity's own store and is handed to the tab host in
        // setup.
        tabViewModel = new ViewModelProvider(this).get(TabViewModel.class);

        tabHost = findViewById(android.R.id.tabhost);

        // setup must come before any addTab; tab fragments are placed in realtabcontent.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent, tabViewModel);

        Class<?>[] src = pageDelegate.getTabFragments(isSelectCourseEnabled);

        pageDelegate.init(savedInstanceState);
        // Each tab gets an invisible indicator view. The visible bar is the layout's own button
        // container, wired in TabHolder, and the host only switches fragments by tag.
        for (int i = 0; i < src.length; i++) {
            String tag = getTabTag(i);
            View v = new View(this);
            v.setVisibility(View.GONE);
            tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(v), src[i], null);
        }
        // Created after addTab so its change listener sees the tabs, and its arrays index the
        // buttons by the same positions.
        tabHolder = new TabHolder();
        Intent intent = this.getIntent();
        // Same tab choice as in onNewIntent: an explicit extra first, then a digit-only tab query
        // on a VIEW intent, wrapped by tabCount.
        if (intent.hasExtra("INPUT_TAB_INDEX")) {
            int tab = intent.getIntExtra("INPUT_TAB_INDEX", -1);
            if (tab != -1) {
                this.selectTab(tab);
            }
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            //页面跳转逻辑
            Uri uri = intent.getData();
            if (uri != null) {
                String tabName = uri.getQueryParameter("tab");
                if (!TextUtils.isEmpty(tabName) && TextUtils.isDigitsOnly(tabName)) {
                    try {
                        int tabIndex = Math.abs(Integer.parseInt(tabName)) % tabCount;
                        this.selectTab(tabIndex);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Registered only once the tab host and holder exist, since the subscriber methods select
        // tabs and anchor bubbles on the tab bar.
        EventBusClient.register(this);
        if (!NetworkUtils.isNetworkConnected()) {
            showToast(R.string.net_work_error_init);
        }
        // Routed after the first tab selection, so the jump's page opens over the chosen tab.
        this.routePendingJump();

        initDelayedTasks();
    }


    private void initDelayedTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Three batches, keyed by the delay values 100, 3000 and 10000. Every task is queued
        // first, and schedule is called once at the end.
        taskRunner.enqueue(100,
                new DelayTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 780, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Logged-in users sync messages; otherwise the empty onLoginRequired hook
                        // is called.
                        if (LoginManager.getInstance().isLogin()) {
                            MessageManager.syncMessages();
                        } else {
                            onLoginRequired();
                        }
                    }
                },
                new DelayTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 786, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Any exception from building or sending the course-check request is
                        // swallowed, so it does not escape the task.
                        try {
                            requestCourseCheckInfo();
                        } catch (Exception e) {
                        }
                    }
                },
                new DelayTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 787, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Passes this activity to LiveApp's init.
                        LiveApp.getInstance().init(IndexActivity.this);
                    }
                }
        );
        taskRunner.enqueue(3000,
                new DelayTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 788, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Runs the payment initialiser's preload chain with logging off.
                        PayInitializer.getInstance().enableLog(false).preloadConfig().preloadChannels().preloadCashier().preloadSdk().start();
                    }
                }
        );
        taskRunner.enqueue(10000,
                new DelayTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 789, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        LogReportManager.getInstance().upload();
                    }
                },
                new DelayTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 790, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ServiceLocator.getInstance().getService(ICustomService.class).init();
                    }
                },
                new DelayTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 791, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Block statistics are dumped and cleared only in QA or debug builds.
                        if (BaseApplication.isQaOrDebug()) {
                            BlockManager.dump();
                            BlockManager.clear();
                        }
                    }
                },
                new DelayTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 792, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        MMKV spMmkv = SpStore.getMmkv();

                        MMKV storeMmkv = DataStore.getMmkv();
                        // Reports the total and actual sizes of both MMKV stores as name/value
                        // pairs in a single event.
                        EventReporter.report(EventType.MMKV_SIZE,
                                new String[]{
                                        "spTotalSize",
                                        "" + spMmkv.totalSize(),
                                        "spActualSize",
                                        "" + spMmkv.actualSize(),
                                        "storeTotalSize",
                                        "" + storeMmkv.totalSize(),
                                        "storeActualSize",
                                        "" + storeMmkv.actualSize()
                                }
                        );
                    }
                }
        );

        taskRunner.schedule();
    }

    private void requestCourseCheckInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Coursecheckappinfo.Input input = Coursecheckappinfo.Input.buildInput();
        // Sends with the application context and a callback that holds the activity weakly, so a
        // late response does not keep a destroyed activity reachable.
        RequestSender.send(getApplicationContext(), input, new CourseCheckCallback(this), null);
    }


    /**
     * Static, with a WeakReference, so the pending request holds no strong reference to the
     * activity. It saves photo and switch settings from the response and then refreshes the me
     * tab's fragment.
     */
    public static class CourseCheckCallback extends RequestSender.ResponseListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WeakReference<Activity> activityRef;

        public CourseCheckCallback(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResponse(Object entity) {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 795, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            applyCourseCheckInfo((Coursecheckappinfo) entity);
        }

        public void applyCourseCheckInfo(Coursecheckappinfo entity) {
            if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 794, new Class[]{Coursecheckappinfo.class}, Void.TYPE).isSupported) {
                return;
            }
            Activity ab = activityRef.get();
            if (entity != null && entity.baseInfo != null) {
                // Width and quality are stored only together, and only when both pass their
                // limits. Width 720 with quality 80 updates both; width 480, or quality 50, leaves
                // both earlier values in place.
                if (entity.baseInfo.imageWidth > 500 && entity.baseInfo.imageQuality > 50) {
                    PreferenceUtils.setInt(CommonPreference.PHOTO_WIDTH, entity.baseInfo.imageWidth);
                    PreferenceUtils.setInt(CommonPreference.PHOTO_QUALITY, entity.baseInfo.imageQuality);
                }
                // The remaining settings are written whenever baseInfo is present, and each flag
                // is true only for the value 1. showTipsSwitch is read from the entity itself but
                // is still skipped when baseInfo is null.
                PreferenceUtils.setInt(CommonPreference.PHOTO_BLUR, entity.baseInfo.imageBlur);
                PreferenceUtils.setBoolean(CommonPreference.USE_WEBP, entity.baseInfo.useWebp == 1);
                PreferenceUtils.setBoolean(LibPreference.HTTPS, entity.baseInfo.httpsSwitch == 1);
                PreferenceUtils.setBoolean(CommonPreference.SWITCH_TIPS, entity.showTipsSwitch == 1);
            }

            IndexActivity activity = (IndexActivity) ab;
            // A null here means the activity has been collected; the preferences above are still
            // saved, but no fragment is refreshed.
            if (activity != null) {
                try {
                    // The me tab's fragment is found by its tag through the static tabMeIndex. Any
                    // exception while refreshing is swallowed.
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(getTabTag(tabMeIndex));
                    if (fragment != null && fragment instanceof UserCenterFragment) {
                        UserCenterFragment userCenterFragment = (UserCenterFragment) fragment;
                        if (userCenterFragment != null) {
                            userCenterFragment.refresh();
                        }
                    }
                    if (fragment != null && fragment instanceof UserFragment) {
                        UserFragment userFragment = (UserFragment) fragment;
                        if (userFragment != null) {
                            userFragment.refresh();
                        }
                    }
                    if (fragment != null && fragment instanceof UserCenterFragment) {
                        UserCenterFragment userCenterFragment = (UserCenterFragment) fragment;
                        if (userCenterFragment != null) {
                            userCenterFragment.refresh();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 755, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bubble is dismissed first. After super.onDestroy, the static isCreated flag is
        // cleared, and the event bus, banner, deferred tasks and holder's message listener are
        // released.
        if (tipsBubble != null) {
            tipsBubble.dismissCourseBubble();
        }
        super.onDestroy();
        isCreated = false;
        EventBusClient.unregister(this);
        Banner.release();
        taskRunner.cancel();
        // tabHolder is null if onCreate never got as far as building it.
        if (tabHolder != null) {
            tabHolder.release();
        }
        Arc.writeLogWithType("hall", 2, "HomeMain_IndexActivity", "onDestroy",
                "onDestroy", "IndexActivity", "");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Message counts are refreshed on every resume. HomeRefreshChecker's callback posts the
        // home-refresh event.
        MessageManager.refresh();
        HomeRefreshChecker.check(this, (Integer unused) -> {
            notifyHomeRefresh(unused);
        });
        Arc.writeLogWithType("hall", 2, "HomeMain_IndexActivity", "onResume",
                "onResume", "IndexActivity", "");
    }

    private static void notifyHomeRefresh(Integer integer) {
        if (PatchProxy.proxy(new Object[]{integer}, null, changeQuickRedirect, true, 777, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Integer argument is not used; every call posts the same event type 51.
        EventBusClient.post(51);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public boolean translucentFull() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 760, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Full translucency only on phones; pads return false.
        return !ScreenUtil.isPad(getApplication());
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public int getSizeInDp() {
        return 960;
    }


    /**
     * Last index handed to the tab host by selectTab. It is static, so it outlives the instance.
     */
    public static int currentTabIndex = 0;
    /**
     * These defaults describe the two-tab layout. onCreate rewrites all three before the tabs are
     * built, so static readers such as CourseCheckCallback and the intent factories see the values
     * of the last created instance.
     */
    public static int tabCount = 2;
    public static int tabMeIndex = 1;
    public static int tabMainIndex = 0;
    private TabViewModel tabViewModel;
    /**
     * Chooses the three-tab layout with a course-selection tab at 0. It starts false and is read
     * in onCreate, TabHolder and the tab-title updates.
     */
    private boolean isSelectCourseEnabled = false;

    public int getCurrentTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 761, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reads the host directly, so it is only valid once onCreate has set tabHost.
        return tabHost.getCurrentTab();
    }

    // 标识activity是否已被create出来
    public static boolean isCreated = false;

    public static final Logger2 logger = RoomLogger.LOGGER;

    public void selectTab(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 762, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // While a jump is pending, the requested index is ignored and the jump's tab is used
        // instead, with -1 mapped to 0. For example, selectTab(2) with jumpLiveClass=1 pending in
        // the three-tab layout selects tab 1.
        if (!TextUtils.isEmpty(pendingJumpUrl)) {
            index = pendingTabIndex;
            if (index == -1) {
                index = 0;
            }
        }
        if (tabHost != null) {
            tabHost.setCurrentTab(index);
            currentTabIndex = index;
            // The main-tab check comes first. In the two-tab layout, where main is 0, tab 0
            // therefore logs the main-tab events, and event 58 is never posted.
            if (index == tabMainIndex) {
                StatisticsLogger.onEvent("LIVE_CLICK_COURSETIMETABLE");
                if (LoginManager.getInstance().isLogin()) {
                    // For logged-in users, the click time becomes the trace value in
                    // MainGTC2Dot.GTC_TRD and is sent with the lesson-start event, with source
                    // "0".
                    long curTime = System.currentTimeMillis();
                    String curTimeStr = String.valueOf(curTime);
                    MainGTC2Dot.GTC_TRD = curTimeStr;

                    Statistics.INSTANCE.onNlogStatEvent(MainGTC2Dot.GTC_LESSON_START, new String[]{MainGTC2Dot.GTC_LESSON_START_SOURCE, "0",
                            MainGTC2Dot.GTC_LESSON_START_TIME, String.valueOf(curTime),
                            MainGTC2Dot.GTC_LESSON_START_TRACE, MainGTC2Dot.GTC_TRD});
                }
            } else if (index == 0) {
                EventBusClient.post(58);
                StatisticsLogger.onEvent("LIVE_CLICK_CHOOSE_COURSE");
            } else if (index == tabMeIndex) {
                StatisticsLogger.onEvent("LIVE_CLICK_MINE");
            }
        }
        // Written even when tabHost is null and nothing was selected.
        Arc.writeLogWithType("hall", 2, "HomeMain_Tabclick",
                "首页tab点击 index = " + index, "onResume", "IndexActivity", "");
    }

    /**
     * Binds the layout's tab buttons to the tab host. Clicks select tabs, host changes update
     * selection and dots, and message counts drive the me tab's dot.
     */
    public class TabHolder implements View.OnClickListener, TabHost.OnTabChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The arrays are sized from tabCount when the holder is built, so onCreate must set
         * tabCount first. Index i in each array belongs to tab position i.
         */
        private ViewGroup[] tabGroups = new ViewGroup[tabCount];
        private TextView[] tabNumbers = new TextView[tabCount];
        private TextView[] tabTitles = new TextView[tabCount];
        private View[] tabDots = new View[tabCount];
        private LottieRelativeLayout[] tabIcons = new LottieRelativeLayout[tabCount];

        public TabHolder() {
            LinearLayout container = findViewById(R.id.index_ll_tab_container);
            // If course selection is off but the layout still has three buttons, the first is
            // removed so that button i lines up with tab i.
            if (!isSelectCourseEnabled) {
                if (container.getChildCount() == 3) {
                    container.removeViewAt(0);
                }
            }
            for (int i = 0; i < container.getChildCount(); i++) {
                View childTab = container.getChildAt(i);
                tabGroups[i] = (ViewGroup) childTab;
                tabDots[i] = tabGroups[i].findViewById(R.id.index_tabs_dot);
                tabNumbers[i] = tabGroups[i].findViewById(R.id.index_tabs_num);
                tabTitles[i] = tabGroups[i].findViewById(R.id.index_tabs_textView);
                tabGroups[i].setOnClickListener(this);
                //add lottie anim
                tabIcons[i] = tabGroups[i].findViewById(R.id.index_tabs_icon);
                if (!isSelectCourseEnabled) {
                    logger.i("", "mIsSelectCourseEnabled = " + IndexActivity.this.isSelectCourseEnabled
                            + "，去除选课页tab");
                    // With course selection off, every icon drops its first resource before its
                    // position is set.
                    tabIcons[i].removeResourceAt(0);
                }
                tabIcons[i].setPosition(i, isPad);
            }
            //set default tab select state
            tabGroups[0].setSelected(true);
            // The first button is marked selected to match the host's starting tab; host changes
            // then arrive through onTabChanged.
            tabHost.setOnTabChangedListener(this);
            // 处理每个tab的消息数
            MessageManager.addListener(MessageManager.MessageType.USER_MODAL, messageListener);
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 796, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Finds the clicked button's position by identity. Tapping the tab that is already
            // selected does not switch: it tells that tab's fragment about the repeat tap and
            // clears the badge. Tapping another tab starts its icon animation, then selects it
            // through selectTab, so pending jumps and statistics apply.
            for (int i = 0; i < tabGroups.length; i++) {
                if (tabGroups[i] == v) {
                    if (v.isSelected()) {
                        Fragment f = getSupportFragmentManager().findFragmentByTag(getTabTag(i));
                        // Fragments that listen for tab-page events get onDone.
                        // LiveSelectTabFragment gets a reflective call, and any failure of that
                        // call is ignored.
                        if (f instanceof TabPageEvents.Listener) {
                            ((TabPageEvents.Listener) f).onDone();
                        } else if (f instanceof LiveSelectTabFragment) {
                            // LiveSelectTabFragment has no checkGradeDialog in this build; it is called by name.
                            try {
                                f.getClass().getMethod("checkGradeDialog").invoke(f);
                            } catch (Exception ignored) {
                            }
                        }
                        if (tabManager != null) {
                            tabManager.clearBadge();
                        }
                    } else {
                        selectTabAnimated(true, i);
                        selectTab(i);
                    }
                    break;
                }
            }
        }

        public Fragment getFragment(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 797, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // Returns null until the host has created that tab's fragment.
            return getSupportFragmentManager().findFragmentByTag(getTabTag(i));
        }

        @Override
        public void onTabChanged(String tag) {
            if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 799, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // tag 形如 "TAB_" + index
            int i = Integer.parseInt(tag.substring(4));
            // The index comes from cutting "TAB_" off the tag, so "TAB_2" gives 2; a tag in any
            // other form throws NumberFormatException.
            for (int j = 0; j < tabGroups.length; j++) {
                if (j == i) {
                    tabGroups[i].setSelected(true);
                } else {
                    tabGroups[j].setSelected(false);
                }
            }
            ActivityStateHelper.onTabChanged(IndexActivity.this);

            // Reaching the main tab dismisses the course bubble and hides that tab's red dot.
            if (i == tabMainIndex) {
                if (tipsBubble != null) {
                    tipsBubble.dismissIfActive();
                }
                if (tabDots[i].getVisibility() == View.VISIBLE) {
                    tabDots[i].setVisibility(View.GONE);
                }
            }
        }

        public void selectTabAnimated(boolean animation, int i) {
            if (PatchProxy.proxy(new Object[]{new Byte(animation ? (byte) 1 : (byte) 0), new Integer(i)}, this, changeQuickRedirect, false, 800, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Selection is also set here, so the button changes state on the click before the host
            // reports the change. Deselecting tab 0 resets its slide icon.
            for (int j = 0; j < tabGroups.length; j++) {
                if (i == j) {
                    tabGroups[i].setSelected(true);
                } else {
                    tabGroups[j].setSelected(false);
                    if (j == 0) {
                        restoreIconSlide(0);
                    }
                }
            }
            // Animation is switched off when the target fragment exists but has not finished
            // initialising. A fragment not yet created, or of another type, keeps the requested
            // animation.
            if (animation) {
                Fragment fragment = getFragment(i);
                if (fragment instanceof CompatTitleFragment) {
                    if (!((CompatTitleFragment) fragment).inited) {
                        animation = false;
                    }
                } else if (fragment instanceof TitleFragment) {
                    if (!((TitleFragment) fragment).mInited) {
                        animation = false;
                    }
                }
            }
            tabIcons[i].showTabAnim(animation, i);
        }

        public void release() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 801, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // After this, the view arrays are null, so the holder's view methods must not be
            // called again.
            MessageManager.removeListener(MessageManager.MessageType.USER_MODAL, messageListener);
            tabGroups = null;
            tabNumbers = null;
            tabDots = null;
        }

        public void slideIconToTop(int offsetPercent) {
            if (PatchProxy.proxy(new Object[]{new Integer(offsetPercent)}, this, changeQuickRedirect, false, 802, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only the first tab's icon slides, and only while that tab is selected. With course
            // selection on, its title reads "回顶部" at offset 0 and the live title at any other
            // offset.
            if (tabGroups[0] != null && tabGroups[0].isSelected() && tabIcons[0] != null) {
                tabIcons[0].setIconSlideToTop(offsetPercent);
            }
            if (isSelectCourseEnabled) {
                if (tabTitles[0] != null) {
                    tabTitles[0].setText(offsetPercent == 0 ? "回顶部" : IndexActivity.this.getResources().getString(R.string.index_index_live));
                }
            }
        }

        public void restoreIconSlide(int offsetPercent) {
            if (PatchProxy.proxy(new Object[]{new Integer(offsetPercent)}, this, changeQuickRedirect, false, 803, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // When tab 0 is selected, its icon is restored to the given offset; otherwise it is
            // reset to 0. With course selection on, the title shows "回顶部" only for offset 2, so
            // the 0 passed by selectTabAnimated restores the live title.
            if (tabGroups[0] != null && tabGroups[0].isSelected() && tabIcons[0] != null) {
                tabIcons[0].restoreIconSlideStatus(offsetPercent);
            } else {
                if (tabIcons[0] != null) {
                    tabIcons[0].restoreIconSlideStatus(0);
                }
            }
            if (isSelectCourseEnabled && tabTitles[0] != null) {
                tabTitles[0].setText(offsetPercent == 2 ? "回顶部" : IndexActivity.this.getResources().getString(R.string.index_index_live));
            }
        }

        /**
         * Field initialisers run before the constructor body, so this listener already exists when
         * the constructor registers it with MessageManager.
         */
        private MessageManager.OnMessageCountListener messageListener = new MessageManager.OnMessageCountListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCountChanged(int offlineMsgCount, int offlineHomeWorkCount) {
                if (PatchProxy.proxy(new Object[]{new Integer(offlineMsgCount), new Integer(offlineHomeWorkCount)}, this, changeQuickRedirect, false, 804, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Skips layouts with fewer buttons than tabMeIndex + 1.
                if (tabDots.length <= tabMeIndex) {
                    return;
                }
                // The dot is visible for any positive count: 3 shows it, 0 hides it. A
                // UserFragment on the me tab also receives the number.
                tabDots[tabMeIndex].setVisibility((offlineMsgCount > 0) ? View.VISIBLE : View.GONE);
                boolean isNewUserCenter = getFragment(tabMeIndex) instanceof UserCenterFragment;
                if (getFragment(tabMeIndex) instanceof UserFragment) {
                    ((UserFragment) getFragment(tabMeIndex)).setMessageCount(offlineMsgCount);
                }

            }
        };

    }

    /**
     * Called by the first deferred task when nobody is logged in; it has no body.
     */
    public void onLoginRequired() {
        // 需要登录时的操作
    }

    private void fetchTabConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the two-tab branch of onCreate calls this. Both requests use the application
        // context, ignore errors and null responses, and store their results in preferences and as
        // JSON in LiveCache.
        GoodsGetskucate.Input input = GoodsGetskucate.Input.buildInput(1, 0);
        RequestSender.send(BaseApplication.getApplication(), input, new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 783, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                saveSkuCate((GoodsGetskucate) response);
            }

            public void saveSkuCate(GoodsGetskucate goodsGetskucate) {
                if (PatchProxy.proxy(new Object[]{goodsGetskucate}, this, changeQuickRedirect, false, 782, new Class[]{GoodsGetskucate.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (goodsGetskucate == null) {
                    return;
                }
                // The sku category is saved as an object, its web switch separately, and a JSON
                // copy in the cache.
                LivePreferenceUtils.put(LiveCommonPreference.KEY_GET_SKU_CATE, goodsGetskucate);
                LivePreferenceUtils.put(LiveCommonPreference.KEY_LIVE_SELL_USE_WEB_CASE, goodsGetskucate.webSwitch);
                LiveCache.getInstance().put("key_select_grade_sku_cate_json", GsonUtils.getGson().toJson(goodsGetskucate));
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse apiResponse) {
            }
        });

        InputBase inputBase = CityInfoList.Input.buildInput();
        // The city-list request is marked as cacheable before it is sent.
        inputBase.setNeedCache(true);
        RequestSender.send(BaseApplication.getApplication(), inputBase, new RequestSender.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 785, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                saveCityList((CityInfoList) response);
            }

            public void saveCityList(CityInfoList cityInfoList) {
                if (PatchProxy.proxy(new Object[]{cityInfoList}, this, changeQuickRedirect, false, 784, new Class[]{CityInfoList.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (cityInfoList == null) {
                    return;
                }
                LiveCache.getInstance().put("key_select_grade_city_json", GsonUtils.getGson().toJson(cityInfoList));
                LivePreferenceUtils.put(LiveCommonPreference.KEY_CITY_LIST_INFO, cityInfoList);
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse apiResponse) {
            }
        });
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 763, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Back is always consumed and handled by handleBackPress; other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void handleBackPress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Two presses within two seconds exit. The first shows a hint and arms the flag, and the
        // posted runnable disarms it 2000 ms later. A second press in that window finishes the
        // activity, clears temp directories and stops the skin preload if that service is found.
        if (!backPressedOnce) {
            backPressedOnce = true;
            DialogEvents.showToast(this, getString(R.string.try_again_exit_app),
                    false); // 引导用户退出APP
            if (tabHost != null) {
                tabHost.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 781, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        backPressedOnce = false;
                    }
                }, 2 * 1000);
            }
        } else { //退出APP
            Arc.writeLogWithType("hall", 2, "HomeMain_doExit",
                    "用户通过返回键退出程序", "doExit", "IndexActivity", "");
            finish();
            DirectoryManager.clearTempDirectories();
            IMvpService imvpService = ARouter.getInstance().navigation(IMvpService.class);
            if (imvpService != null) {
                imvpService.stopPreSkinLoad();
            }
        }
    }

    @Subscribe(eventType = 16, threadMode = ThreadMode.MAIN)
    public void goToChoosePage(CardCountDownEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 765, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always selects tab 0, which is course selection in the three-tab layout and main in the
        // two-tab one.
        selectTab(0);
    }

    @Subscribe(eventType = 56, threadMode = ThreadMode.MAIN)
    public void showInClassTipsBubble(CardCountDownEvent<String> event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 766, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isFinishing()) {
            return;
        }
        // The bubble is anchored on the main tab's button, and the event's string payload is
        // passed to the helper.
        LinearLayout lin = findViewById(R.id.index_ll_tab_container);
        View target = lin.getChildAt(tabMainIndex);
        if (tipsBubble == null) {
            tipsBubble = new CourseBubbleHelper(this);
        }
        tipsBubble.showInClassBubble(target, event.getData());
    }

    @Subscribe(eventType = 57, threadMode = ThreadMode.MAIN)
    public void dismissInClassTipsBubble(CardCountDownEvent<String> event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 767, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissTipsBubble();
    }

    private void dismissTipsBubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing while finishing; otherwise it creates the helper if needed, only to call
        // dismissIfActive.
        if (isFinishing()) {
            return;
        }
        if (tipsBubble == null) {
            tipsBubble = new CourseBubbleHelper(this);
        }
        tipsBubble.dismissIfActive();
    }

    @Subscribe(eventType = 46, threadMode = ThreadMode.MAIN)
    public void gotoLiveClassPage(CardCountDownEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 769, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The payload must be an Integer. 0 maps to main, 2 to me and 1 to tab 0; other values
        // select nothing.
        int index = (Integer) event.getData();
        // When another activity is on top, a CLEAR_TOP intent started from it brings this screen
        // forward, and onNewIntent selects the tab. For other payload values, the intent carries
        // no tab extra.
        if (!BaseApplication.getTopActivity().getClass().getCanonicalName().equals(IndexActivity.this.getClass().getCanonicalName())) {
            Intent intent = new Intent(BaseApplication.getTopActivity(), IndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            switch (index) {
                case 0:
                    intent.putExtra("INPUT_TAB_INDEX", tabMainIndex);
                    break;
                case 2:
                    intent.putExtra("INPUT_TAB_INDEX", tabMeIndex);
                    break;
                case 1:
                    intent.putExtra("INPUT_TAB_INDEX", 0);
                    break;
            }
            BaseApplication.getTopActivity().startActivity(intent);
            return;
        }
        switch (index) {
            case 0:
                selectTab(tabMainIndex);
                break;
            case 2:
                selectTab(tabMeIndex);
                break;
            case 1:
                selectTab(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(LoginStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 770, new Class[]{LoginStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any login status change dismisses the course bubble.
        dismissTipsBubble();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 771, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (pageDelegate != null) {
            // Results are forwarded to the page delegate after the base handling.
            pageDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchPadEvent(String event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 772, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the pad delegate handles these events; on phones the call does nothing.
        if (pageDelegate instanceof PadIndexFragmentsProvider) {
            ((PadIndexFragmentsProvider) pageDelegate).handleEvent(event);
        }
    }

    public void updateTabIndicator(boolean isPlus, int num) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPlus ? (byte) 1 : (byte) 0), new Integer(num)}, this, changeQuickRedirect, false, 773, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The controller is made on first use with the current tabHolder, so these calls belong
        // after onCreate has built it.
        if (tabManager == null) {
            tabManager = new TabBadgeController(this, tabHolder);
        }
        tabManager.updateTabState(isPlus, num);
    }

    public void updateTabText(int newSelect) {
        if (PatchProxy.proxy(new Object[]{new Integer(newSelect)}, this, changeQuickRedirect, false, 774, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (tabManager == null) {
            tabManager = new TabBadgeController(this, tabHolder);
        }
        tabManager.onTabSelected(newSelect);
    }

    public void refreshTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only resets a controller that already exists; it never creates one.
        if (tabManager != null) {
            tabManager.reset();
        }
    }

}
