/*
 * Runs the app's main screen: a bottom tab bar built from a tab configuration, with one
 * DynamicTabFragment per entry, each tagged with its index as a string. onCreate builds the tabs
 * and selects the one named by the "tab" intent extra. onTabSelected then restyles every indicator
 * and tells the previously shown and the newly shown fragment about the switch, using
 * currentTabTag as the state carried between calls. Alongside this, it schedules an OAID lookup
 * that ends in a launch report, checks for app updates on the first resume and replays a cached
 * forced update on later resumes, and records page statistics between onStart and onStop.
 */
package com.syronix.kid.index;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.syronix.suyang.base.CompatTitleActivity;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.stat.StatUtil;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.syronix.appfactory.activity.task.TaskScheduler;
import com.syronix.appfactory.activity.user.passport.PassportManager;
import com.baidu.homework.base.BaseApplication;
import com.syronix.appfactory.base.DeviceIdHolder;
import com.syronix.appfactory.cocos.util.CocosPathUtil;
import com.syronix.suyang.common.CommonPreference;
import com.syronix.suyang.common.bean.TabModel;
import com.syronix.appfactory.common.util.TabConfigUtil;
import com.syronix.suyang.widget.ToastUtil;
import com.syronix.appfactory.common.util.UpdateUtil;
import com.syronix.appfactory.debug.DebugManager;
import com.syronix.suyang.tabcontrol.tabview.FragmentTabHost;
import com.syronix.common.logger.stat.PageStatManager;
import com.baidu.homework.base.AppInfo;
import com.syronix.design.dialog.DialogUtil;
import com.syronix.helper.ActivityHelper;
import com.syronix.kid.common.tab.TabStatusManager;
import com.syronix.kid.index.lottie.TabLottieHelper;
import com.syronix.page.util.PageIdUtil;
import com.syronix.plugin.manager.PluginManager;
import com.dradenor.api.AppUpdateApi;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.doraemon.core.DoraemonTracker;
import com.dradenor.doraemon.core.annotation.TrackPage;
import com.dradenor.yayaxiezi.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 主页activity
 */
@TrackPage
public class DynamicIndexActivity extends CompatTitleActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    FragmentTabHost tabHost;
    TabWidget tabWidget;
    List<TabModel> tabs;
    /**
     * Number of configured tabs. It stays 0 when the config has no tab list, which turns the tab
     * loops into no-ops and makes any requested index fall back to tab 0.
     */
    int tabCount = 0;
    /**
     * Set by the first checkAppUpdate call. Only that call lets a non-forced update reply show its
     * dialog.
     */
    private boolean updateChecked;
    /**
     * True until the first onResume finishes. It decides between a full network update check and
     * replaying the cached forced update.
     */
    private boolean firstResume = true;
    /**
     * Tag of the tab shown before a switch, read by onTabSelected to find the fragment that must
     * be told it is hidden.
     */
    private String currentTabTag;
    private TaskScheduler taskScheduler = new TaskScheduler();
    /**
     * Bound to the main looper, so the timeout runnable and its removal in OaidListener act on the
     * same message queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fallback that reports the launch if the OAID SDK has not answered within the 3000 ms delay
     * posted in initOaid. OaidListener removes it when an answer arrives.
     */
    Runnable delayedLaunchTask = new Runnable() {
        @Override
        public void run() {
            reportFirstLaunch();
        }
    };

    /**
     * Created lazily by checkLottieTab and null until then, which is why onTabSelected and
     * onDestroy check it.
     */
    private TabLottieHelper tabLottieHelper;

    // 启用统计值
    private int statsEnabled = BaseApplication.isReleaseVersion() ? 1 : 0;
    // 页面id
    private String pageId;
    /**
     * Bottom bar background and divider line, recolored from the tab config by applyTabColors.
     */
    private View bottomView;
    private View splitLineView;

    /**
     * Builds the tab bar in a fixed order. The change listener is attached only after all tabs are
     * added, so building the tabs never reaches onTabSelected; the later setCurrentTab can.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        setContentLayout(R.layout.activity_index);
        showTitleBar(false);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.syronix.pay.R.color.white));
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        bottomView = findViewById(R.id.bottomView);
        splitLineView = findViewById(R.id.index_driver);
        // setup must run before any addTab so the host knows its fragment manager and the
        // container that receives tab content.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        TabModel data = TabConfigUtil.getTabConfig();
        // Without a config the activity closes before any tab is built.
        if (data == null) {
            this.finish();
            return;
        }
        tabs = data.tabs;
        if (tabs != null) {
            tabCount = tabs.size();
            String fragmentTag;
            for (int i = 0; i < tabCount; i++) {
                TabModel item = tabs.get(i);
                Bundle params = new Bundle();
                params.putSerializable("tabmodel", tabs.get(i));
                // The fragment tag is the index as a string, for example "2" for the third tab.
                // Later lookups rebuild or reuse this tag to find the fragment.
                fragmentTag = "" + i;
                TabHost.TabSpec spec = tabHost.newTabSpec(fragmentTag).setIndicator(createTabView(i, item));
                tabHost.addTab(spec, DynamicTabFragment.class, params);
            }
        } else {
            this.finish();
        }
        // Only reads the color fields of data, so it runs whether or not a tab list was present.
        applyTabColors(data);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                onTabSelected(tabId);
            }
        });
        // The "tab" extra picks the starting tab by index. A missing extra means tab 0, and an
        // index at or past tabCount also falls back to 0; for example, "5" with four tabs opens
        // tab 0.
        String tab = getIntent().getStringExtra("tab");
        int index = Integer.parseInt(tab == null ? "0" : tab);
        if (index < tabCount) {
            this.tabHost.setCurrentTab(index);
        } else {
            this.tabHost.setCurrentTab(0);
        }
        // Remembered so the first switch can tell this tab's fragment that it was hidden.
        currentTabTag = tabHost.getCurrentTabTag();

        // init tab status
        TabStatusManager.init(this);

        //init debug manager
        DebugManager.getInstance().init(this);

        // Starts the OAID lookup after the UI is built; every path through it ends by reporting
        // the launch.
        initOaid();

        CocosPathUtil.Companion.init();
    }

    /**
     * Queues a single task on the scheduler and starts it. The task takes the OAID path only when
     * the library flag is set and the API level is at least 23. Otherwise it reports the launch at
     * once.
     */
    private void initOaid() {
        taskScheduler.addTasks(100, new Task[]{new Task() {
            @Override
            public void work() {
                try {
                    if (BaseApplication.sJLibraryInited && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Posted before InitSdk so that an SDK that never answers still leads to a
                        // report 3 s later. If the SDK answers first, OaidListener cancels this
                        // runnable.
                        mainHandler.postDelayed(delayedLaunchTask, 3000);
                        // OaidListener passes 1 or -1 to this callback, but the callback reports
                        // the launch in both cases.
                        MdidSdkHelper.InitSdk(DynamicIndexActivity.this, true, new OaidListener(new Callback<Integer>() {
                            @Override
                            public void callback(Integer integer) {
                                reportFirstLaunch();
                            }
                        }));
                    } else {
                        reportFirstLaunch();
                    }
                } catch (Throwable e) {
                    // Any Throwable from the check or from InitSdk still reports the launch.
                    reportFirstLaunch();
                    e.printStackTrace();
                }
            }
        }});
        taskScheduler.start();
    }

    /**
     * Colors the bottom bar and the divider from color strings in the config. Each color is
     * applied only when it is non-empty. A string that Color.parseColor rejects is logged and
     * leaves that view's color unchanged without affecting the other view.
     */
    private void applyTabColors(TabModel tabModel) {
        String backgroundColorRes = tabModel.tabBackgroundColor;
        String splitLineColorRes = tabModel.tabSplitLineColor;
        try {
            if (!TextUtils.isEmpty(backgroundColorRes)) {
                bottomView.setBackgroundColor(Color.parseColor(backgroundColorRes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(splitLineColorRes)) {
                splitLineView.setBackgroundColor(Color.parseColor(splitLineColorRes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Repeats the tab choice from onCreate for an intent delivered to the existing instance, with
     * the same fallback to tab 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tab = intent.getStringExtra("tab");
        int index = Integer.parseInt(tab == null ? "0" : tab);
        if (index < tabCount) {
            this.tabHost.setCurrentTab(index);
        } else {
            this.tabHost.setCurrentTab(0);
        }
        currentTabTag = tabHost.getCurrentTabTag();
    }

    /**
     * Restyles every indicator. The selected one plays its Lottie animation from lottieFold and
     * takes textColorSelected; the others show their imageNormal drawable and textColorNormal. It
     * then notifies the fragment under the old currentTabTag that it is hidden, notifies the one
     * under the new tag that it is shown, and stores the new tag. tabId is not read; the index
     * comes from the host.
     */
    private void onTabSelected(String tabId) {
        int selectedTab = tabHost.getCurrentTab();
        String tabTag;
        for (int i = 0; i < this.tabCount; i++) {
            TabModel item = this.tabs.get(i);
            View tab1 = tabHost.getTabWidget().getChildAt(i);
            // getIdentifier turns the configured drawable name into a resource id and returns 0
            // when no drawable has that name.
            int resNormal = getResources().getIdentifier(item.imageNormal, "drawable", getPackageName());
            int resSelected = getResources().getIdentifier(item.imageSelected, "drawable", getPackageName());
            LottieRelativeLayout myImageView = (LottieRelativeLayout) tab1.findViewById(R.id.index_tabs_img);
            TextView myTextView = (TextView) tab1.findViewById(R.id.index_tabs_textView);
            if (i == selectedTab) {
                myImageView.setShowLottie(item.lottieFold);
                myTextView.setTextColor(Color.parseColor(item.textColorSelected));
                // With at least two tabs, selecting the second one (index 1) tells the guide
                // helper, if checkLottieTab has created it, that its tab is now visible.
                if (tabCount >= 2) {
                    if (selectedTab == 1) {
                        if (tabLottieHelper != null) {
                            tabLottieHelper.onTabShown();
                        }
                    }
                }
            } else {
                myImageView.setImageResource(resNormal);
                myTextView.setTextColor(Color.parseColor(item.textColorNormal));
            }
        }
        // A null or empty tag skips the hide notification. This happens, for example, during the
        // selection made in onCreate before currentTabTag is first stored.
        if (!TextUtils.isEmpty(this.currentTabTag)) {
            DynamicTabFragment previousFragment = (DynamicTabFragment) getSupportFragmentManager()
                    .findFragmentByTag(this.currentTabTag);
            if (previousFragment != null) {
                previousFragment.notifyTabHidden();
            }
        }
        tabTag = tabHost.getCurrentTabTag();
        DynamicTabFragment currentFragment = (DynamicTabFragment) getSupportFragmentManager()
                .findFragmentByTag(tabTag);
        if (currentFragment != null) {
            currentFragment.notifyTabShown();
        }

        this.currentTabTag = tabTag;
    }

    /**
     * Inflates one indicator for the tab at index. Only index 0 starts in the selected style,
     * because the first tab added to a TabHost becomes its current tab; onTabSelected restyles all
     * indicators on every later switch.
     */
    private View createTabView(int index, TabModel item) {
        View tab = LayoutInflater.from(this).inflate(R.layout.index_tab_item, null, false);
        LottieRelativeLayout myImageView = (LottieRelativeLayout) tab.findViewById(R.id.index_tabs_img);
        TextView myTextView = (TextView) tab.findViewById(R.id.index_tabs_textView);
        int resNormal = getResources().getIdentifier(item.imageNormal, "drawable", getPackageName());
        int resSelected = getResources().getIdentifier(item.imageSelected, "drawable", getPackageName());
        myTextView.setText(item.title);
        if (index == 0) {
            myImageView.setShowLottie(item.lottieFold);
            myTextView.setTextColor(Color.parseColor(item.textColorSelected));
        } else {
            myImageView.setImageResource(resNormal);
            myTextView.setTextColor(Color.parseColor(item.textColorNormal));
        }
        return tab;
    }

    /**
     * Shows a cached forced update at once, then asks the update API and acts on its reply. A
     * non-empty apkUrl with forceUp 1 is stored as the cached forced update and shown, unless the
     * cached one was already shown. Any other non-empty apkUrl is shown only if doShow is set. An
     * empty apkUrl clears the cache.
     */
    private void checkAppUpdate() {
        // Once a forced update has been stored, the cached status is shown at once and the
        // network check still runs. This continues until a later check returns an empty apkUrl.
        final boolean cachedForceShown = PreferenceUtils.getBoolean(CommonPreference.FORCE_UPDATE);
        if (cachedForceShown) {
            CheckAppUpdateStatus cachedData = PreferenceUtils.getObject(CommonPreference.UPDATE_DATA, CheckAppUpdateStatus.class);
            showUpdateDialog(cachedData);
        }
        WeakReference<DynamicIndexActivity> activityWeakReference = new WeakReference<>(this);
        // doShow is set only after checkUpdate has been called, and only during the first check. A
        // non-forced reply therefore shows its dialog only if it is handled after that point of
        // the first check.
        final AtomicBoolean doShow = new AtomicBoolean(false);
        AppUpdateApi.getInstance().checkUpdate(BaseApplication.getApp(), Build.MODEL, 0, new Callback() {
            @Override
            public void callback(Object data) {
                handleStatus((CheckAppUpdateStatus) data);
            }

            public void handleStatus(CheckAppUpdateStatus checkAppUpdateStatus) {
                if (!TextUtils.isEmpty(checkAppUpdateStatus.apkUrl)) {
                    if (checkAppUpdateStatus.forceUp == 1) {
                        PreferenceUtils.setBoolean(CommonPreference.FORCE_UPDATE, true);
                        PreferenceUtils.setObject(CommonPreference.UPDATE_DATA, checkAppUpdateStatus);
                        if (!cachedForceShown) {
                            showUpdateDialog(checkAppUpdateStatus);
                        }
                    } else {
                        if (doShow.get()) {
                            showUpdateDialog(checkAppUpdateStatus);
                        }
                    }
                } else {
                    // Clearing both keys also stops onResume from replaying the cached dialog on
                    // later resumes.
                    PreferenceUtils.setBoolean(CommonPreference.FORCE_UPDATE, false);
                    PreferenceUtils.setObject(CommonPreference.UPDATE_DATA, null);
                }
            }
        }, null);
        if (!updateChecked) {
            updateChecked = true;
            doShow.set(true);
        }
    }

    /**
     * Finds the shown tab's fragment by its index tag and stops the pull-to-refresh of its web
     * page.
     */
    public void refreshCurrentTab() {
        if (this.tabHost != null) {
            int currentIndex = this.tabHost.getCurrentTab();
            String fragmentTag = "" + currentIndex;
            DynamicTabFragment fragment = (DynamicTabFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            fragment.getWebFragment().stopPullRefresh();
        }
    }

    /**
     * Returns the web page of the shown tab, or null before the tab host exists. The fragment is
     * found by the same index tag used in onCreate.
     */
    public ZybWebFragment getCurrentWebFragment() {
        if (this.tabHost != null) {
            int currentIndex = this.tabHost.getCurrentTab();
            String fragmentTag = "" + currentIndex;
            DynamicTabFragment fragment = (DynamicTabFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            return fragment.getWebFragment();
        }
        return null;
    }

    /**
     * Runs only in release builds (statsEnabled 1). It builds a fresh pageId from
     * PageIdUtil.nextId with a fixed prefix and opens a page record under it. endPageStats closes
     * the record with that same id, so each onStart pairs with the next onStop.
     */
    private void startPageStats() {
        if (statsEnabled == 1) {
            String pIdListKey = PageIdUtil.nextId();
            pageId = "diyouMainPage_" + pIdListKey;
            PageStatManager.getInstance().startPage(pageId, AppInfo.getSessionId() + "", "-1", pageId, "web_activity");
        }
    }

    private void endPageStats() {
        if (statsEnabled == 1) {
            PageStatManager.getInstance().endPage(pageId, new String[0]);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startPageStats();
    }

    /**
     * In release builds, syncs and cleans plugins each time the screen stops, then closes the page
     * record opened in onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (BaseApplication.isReleaseVersion()) {
            PluginManager.syncPlugins();
            PluginManager.cleanPlugins();
        }
        endPageStats();
    }

    /**
     * Releases the debug manager set up in onCreate, and the guide helper if checkLottieTab
     * created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugManager.getInstance().destroy();
        if (tabLottieHelper != null) {
            tabLottieHelper.release();
        }
    }

    /**
     * Reacts to a change of any key by re-deciding every tab's content from the login state. When
     * logged in, every existing tab fragment swaps to its web page; when logged out, every one
     * swaps to the login prompt. Unlike DynamicTabFragment.initView, this does not consult
     * needLoginValidate.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (PassportManager.getInstance().isUserLoggedIn()) {
            String tabTag;
            FragmentManager manager = getSupportFragmentManager();
            for (int index = 0; index < tabCount; index++) {
                tabTag = String.valueOf(index);
                Fragment fragment = manager.findFragmentByTag(tabTag);
                if (fragment != null) {
                    DynamicTabFragment dyFragment = (DynamicTabFragment) fragment;
                    dyFragment.switchContent(false);
                }
            }
        } else {
            String tabTag;
            FragmentManager manager = getSupportFragmentManager();
            for (int index = 0; index < tabCount; index++) {
                tabTag = String.valueOf(index);
                Fragment fragment = manager.findFragmentByTag(tabTag);
                if (fragment != null) {
                    DynamicTabFragment dyFragment = (DynamicTabFragment) fragment;
                    dyFragment.switchContent(true);
                }
            }
        }
    }

    /**
     * Time of the last back press that showed the exit prompt; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit. The first press, or one after a longer gap, shows
        // a toast and records the time; a second press inside the window finishes the activity and
        // ends the process. For example, presses at t=10000 and t=11500 exit, while presses at
        // t=10000 and t=12500 only show the toast again. Both branches consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.showToast("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first resume runs the full update check. Every later resume only replays the cached
     * forced-update dialog, so a forced update reappears whenever the user returns to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            checkAppUpdate();
        } else {
            if (PreferenceUtils.getBoolean(CommonPreference.FORCE_UPDATE)) {
                CheckAppUpdateStatus cachedData = PreferenceUtils.getObject(CommonPreference.UPDATE_DATA, CheckAppUpdateStatus.class);
                showUpdateDialog(cachedData);
            }
        }
        firstResume = false;
    }

    /**
     * Does nothing for a null status, for example when no update data has been cached. Otherwise
     * it hands a new DialogUtil, this activity and the status to UpdateUtil.showDialog.
     */
    private void showUpdateDialog(final CheckAppUpdateStatus checkAppUpdateStatus) {
        final WeakReference<DynamicIndexActivity> activityWeakRef = new WeakReference<>(this);
        if (checkAppUpdateStatus == null) {
            return;
        }
        if (activityWeakRef.get() == null) {
            return;
        }
        DialogUtil updateController = new DialogUtil();
        UpdateUtil.showDialog(updateController, activityWeakRef.get(), checkAppUpdateStatus, true);
    }


    /**
     * 更新底导状态
     */
    public void updateTabStatus(TabStatusManager.TabStatus tabStatus) throws Exception {

        // A null status and an index with no tab view are both reported by throwing, which leaves
        // the handling to the caller.
        if (tabStatus == null) {
            throw new Exception("tabStatus is null");
        }

        // getChildTabViewAt returns null when no indicator exists at tabStatus.index.
        View rootView = tabHost.getTabWidget().getChildTabViewAt(tabStatus.index);
        if (rootView == null) {
            throw new Exception("view is null");
        }

        TextView textView = (TextView) rootView.findViewById(R.id.index_tabs_status);
        TabStatusManager.bindStatus(tabStatus, textView);
    }

    /**
     * Receives the OAID SDK's answer. It first cancels the timeout fallback, so an answer that
     * arrives in time is the only path that reports the launch. If identifiers are supported, it
     * stores the OAID in DeviceIdHolder, in the tracker extras and in preferences, then passes 1
     * to the callback; otherwise it passes -1.
     */
    private class OaidListener implements IIdentifierListener {

        private final Callback<Integer> callback;

        public OaidListener(Callback<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void OnSupport(boolean success, IdSupplier ids) {
            mainHandler.removeCallbacks(delayedLaunchTask);

            if (ids != null && ids.isSupported()) {
                String vaid = ids.getOAID();
                DeviceIdHolder.oaid = vaid;
                Log.e("devlog", "oaid=" + vaid);
                DoraemonTracker.Companion.putExtra("oaid", vaid);
                PreferenceUtils.setString(CommonPreference.KEY_MSA_OAID, vaid);
                if (callback != null) {
                    callback.callback(1);
                }
            } else {
                if (callback != null) {
                    callback.callback(-1);
                }
            }
        }
    }

    /**
     * LAUNCH_FIRST is sent only while the stored flag is unset, and the flag is set before
     * sending. USER_FIRST_STARTAPP_IDFA is sent on every call.
     */
    private void reportFirstLaunch() {
        if (!PreferenceUtils.getBoolean(CommonPreference.KEY_LIVE_LAUNCH_FIRST)) {
            PreferenceUtils.setBoolean(CommonPreference.KEY_LIVE_LAUNCH_FIRST, true);
            StatUtil.onEvent("LAUNCH_FIRST");
        }
        StatUtil.onEvent("USER_FIRST_STARTAPP_IDFA");
    }

    /**
     * Needs at least three tab indicators; with fewer it returns without calling the callback.
     * Otherwise it creates the guide helper on first use. If the helper says the guide should
     * show, it shows the guide on the second tab's icon and answers errcode 1; otherwise it
     * answers errcode 0.
     */
    public void checkLottieTab(final HybridWebView.ReturnCallback callback) throws JSONException {

        int size = tabHost.getTabWidget().getChildCount();
        if (size < 3) {
            return;
        }
        View root = tabHost.getTabWidget().getChildAt(1);
        LottieRelativeLayout myImageView = (LottieRelativeLayout) root
                .findViewById(R.id.index_tabs_img);

        if (tabLottieHelper == null) {
            tabLottieHelper = new TabLottieHelper(this);
        }
        JSONObject jsonObject = new JSONObject();
        if (tabLottieHelper.shouldShowGuide()) {
            jsonObject.put("errcode", 1);
            tabLottieHelper.showGuide(myImageView);
        } else {
            jsonObject.put("errcode", 0);
        }
        if (callback != null) {
            callback.call(jsonObject);
        }
    }
}
