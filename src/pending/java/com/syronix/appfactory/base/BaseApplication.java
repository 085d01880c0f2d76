/*
 * Application subclass that bootstraps the app. onCreate records the static application and sets
 * up data storage, the network manager and routes. It then runs initApp unless InitChecker says to
 * skip it. initApp branches on the process: the main process gets class preloading, anti-fraud
 * setup, initCoreModules and lifecycle observers, while other processes get only process and
 * component setup. Work is split between the main thread, TaskUtils workers and a DelayedTaskQueue
 * started at the end of initApp. Static fields carry the application, top activity, version,
 * channel and cuid to app-wide getters, so later steps rely on earlier ones having filled them.
 */
package com.syronix.appfactory.base;

import android.app.Activity;
import android.app.Application;
import androidx.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import androidx.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.util.CommonParam;
import com.baidu.android.db.core.DatabaseManager;
import com.baidu.homework.base.NetManager;
import com.baidu.homework.base.RequestListener;
import com.baidu.homework.common.net.NetHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.stat.Statistics;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.JsonUtils;
import com.baidu.homework.common.utils.NotificationUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.ProcessUtils;
import com.baidu.homework.common.utils.StorageUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.common.work.TaskUtils;
import com.baidu.homework.common.work.Worker;
import com.baidu.homework.share.ShareManager;
import com.bun.miitmdid.core.JLibrary;
import com.homework.lib_uba.UbaManager;
import com.homework.lib_uba.config.UbaConfigBuilder;
import com.homework.lib_uba.data.local.db.UbaDatabase;
import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.syronix.android.db.model.SystemDownloadTaskModel;
import com.syronix.appfactory.activity.delay.DelayedTaskQueue;
import com.syronix.appfactory.activity.init.InitActivity;
import com.syronix.appfactory.activity.init.InitUtils;
import com.syronix.appfactory.activity.user.passport.PassportManager;
import com.syronix.appfactory.common.CommonPreference;
import com.syronix.appfactory.common.LocalConfig;
import com.syronix.appfactory.common.SmAntiPreference;
import com.syronix.appfactory.common.cache.CacheManager;
import com.syronix.appfactory.common.login.LoginHelper;
import com.syronix.appfactory.common.push.PushManager;
import com.syronix.appfactory.common.utils.LocationUtils;
import com.syronix.appfactory.common.utils.RomUtils;
import com.syronix.appfactory.common.utils.SubscribeHelper;
import com.syronix.appfactory.debug.DebugActivity;
import com.syronix.appfactory.debug.DebugHelper;
import com.syronix.appfactory.hybrid.HybridWebProvider;
import com.syronix.baseutil.BaseUtilManager;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.logger.core.LoggerConfig;
import com.syronix.common.logger.core.LoggerManager;
import com.syronix.kid.index.DynamicIndexActivity;
import com.syronix.kid.route.RouteManager;
import com.syronix.kid.route.RouteProvider;
import com.syronix.launch.LaunchMonitor;
import com.syronix.pay.PayInitializer;
import com.syronix.router.GlobalRouter;
import com.syronix.url.UrlUtils;
import com.syronix.webcore.WebCoreManager;
import com.syronix.webcore.config.WebCoreConfigBuilder;
import com.dradenor.doraemon.tracker.TrackerManager;
import com.dradenor.doraemon.tracker.event.TrackEvent;
import com.dradenor.host.HostManager;
import com.dradenor.nlog.config.NlogConfig;
import com.dradenor.nlog.core.NlogManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BaseApplication extends Application {

    /**
     * Built in initApp before any task is added; initCoreModules and initUba also add tasks, so
     * both must run inside initApp after the queue exists and before start() is called at its end.
     */
    private DelayedTaskQueue mDelayedTaskQueue;
    /**
     * Keeps the body of initCoreModules from running twice on this instance; it is set partway
     * through, after the core SDK setup and before the delayed task, logging and web core steps.
     */
    private boolean mCoreInitDone = false;
    /**
     * Written on the AsyncTask pool thread by onTaskFinished and read on the main thread in
     * initCoreModules, so it is volatile.
     */
    private volatile boolean mInitTaskFinished;

    /**
     * Created with every instance, but handed to PluginCacheManager only when isReleaseVersion is
     * true in onCreate.
     */
    private com.syronix.plugin.cache.PluginCache mPluginCache = new com.syronix.plugin.cache.impl.MemoryPluginCache(10);

    /**
     * Assigned first thing in onCreate; the static getters, workers and callbacks all read it, so
     * anything running before onCreate sees null.
     */
    static Application sApplication;
    /**
     * Empty until readChannelFromAssets fills it; getChannel reports empty as "nochannel", while
     * isCurrentChannel compares the raw value.
     */
    private static String sChannel = "";
    private static int sVersionCode;
    private static String sVersionName = "";
    private static boolean sIsEnabled = true;
    /**
     * Null until initVersionAndCuid runs inside initApp, so it stays null for the whole process
     * when InitChecker skips init.
     */
    private static String sCuid;
    private NetManager mNetManager;

    /**
     * Set by the initJLibrary worker only after JLibrary.InitEntry returns without throwing;
     * volatile so other threads see the write.
     */
    public static volatile boolean sJLibraryInited;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load on
        // platforms without built-in multidex support.
        MultiDex.install(base);
    }

    /**
     * Lazily caches sApplication cast to this class; it returns null before onCreate and throws
     * ClassCastException if the application object is another Application type.
     */
    public static BaseApplication getInstance() {
        if (sInstance == null) {
            sInstance = (BaseApplication) sApplication;
        }
        return sInstance;
    }

    static BaseApplication sInstance;
    /**
     * Held weakly so this static does not keep a finished activity alive; each setTopActivity call
     * replaces the reference, and getTopActivity yields null once it is cleared.
     */
    private static WeakReference<Activity> sTopActivityRef;

    public static Activity getTopActivity() {
        return sTopActivityRef == null ? null : sTopActivityRef.get();
    }

    /**
     * 设置当前最顶层的activity
     *
     * @param activity 当前activity
     */
    public static void setTopActivity(Activity activity) {
        sTopActivityRef = new WeakReference<>(activity);
    }

    public static boolean isReleaseVersion() {
        return getVersionName().toUpperCase().endsWith("");
    }

    /**
     * 获取application
     *
     * @return application
     */
    public static Application getApp() {
        return sApplication;
    }

    public static boolean isEnabled() {
        return sIsEnabled;
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static String getVersionName() {
        return sVersionName;
    }

    public static String getChannel() {
        if (TextUtils.isEmpty(sChannel)) {
            return "nochannel";
        }
        return sChannel;
    }

    public static boolean isCurrentChannel(String currentChannel) {
        // Checks the raw field, not getChannel, so with no channel read
        // isCurrentChannel("nochannel") is false even though getChannel returns "nochannel".
        return sChannel != null && sChannel.equals(currentChannel);
    }

    public static String getCuid() {
        return sCuid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: initDataStorage, initApp and every worker read sApplication.
        sApplication = this;
        initDataStorage();

        if (BaseApplication.isReleaseVersion()) {
            com.syronix.plugin.cache.PluginCacheManager.setCache(mPluginCache);
        }
        // Built even when init is skipped; initApp later starts it and applies AppNetConfig.
        mNetManager = new NetManager(this);
        initRoutes();
        // When InitChecker skips init, version, channel and cuid keep their defaults and no SDK
        // setup runs; only the steps above take effect.
        if (!InitChecker.shouldSkipInit()) {
            initApp();
        }

        Log.e("", "uid:" + PassportManager.getInstance().getUid());
    }

    private void initDataStorage() {
        // Passes a lambda instead of a value, so each time it is invoked the uid is read anew from
        // PassportManager.
        DataStorage.init(sApplication, () -> getUid());
    }

    /**
     * 获取uid
     *
     * @return uid
     */
    private static long getUid() {
        return PassportManager.getInstance().getUid();
    }

    public void initApp() {
        final String currentProcessName = ProcessUtils.getProcessName(sApplication);
        // The main process is the one named exactly like the package; a secondary process such as
        // "package:push" differs and skips all main-only setup below.
        boolean isMainProcess = sApplication.getPackageName().equals(currentProcessName);
        LaunchMonitor.onInitStart(isMainProcess);

        if (isMainProcess) {
            // Runs on a worker so the main thread is not held up; the one-argument Class.forName
            // loads and initializes each class, so their first real use later skips that cost.
            TaskUtils.execute(new Worker() {
                @Override
                public void work() {
                    StorageUtils.init(sApplication);
                    // 提前加载类
                    try {
                        Class.forName(InitActivity.class.getName());
                        Class.forName(DeviceUtils.class.getName());
                        Class.forName(ViewUtils.class.getName());
                        RomUtils.getRom();
                    } catch (ClassNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
            });

            // 初始化数美sdk
            initAntiFraud();
        }

        mNetManager.start();

        // 延迟任务
        mDelayedTaskQueue = new DelayedTaskQueue(3000, 5000, 50);
        // Tasks are only queued here, each with a number (6000, then 3000 and 20000 below);
        // start() is called at the end of initApp after all of them, including those from
        // initCoreModules and initUba, are added.
        mDelayedTaskQueue.addTask(new Worker() {
            @Override
            public void work() {
                NotificationUtils.createChannel("zyb_subscribe", "zyb_subscribe_name");
                SubscribeHelper.init();
            }
        }, 6000);
        // addTasks takes the number first and then an array of workers; the pay chain runs its
        // steps left to right and ends with init().
        mDelayedTaskQueue.addTasks(3000, new Worker[]{new Worker() {
            @Override
            public void work() {
                PayInitializer.getInstance().setDebug(false).loadConfig().registerChannels().registerHandlers().prepare().init();
            }
        }});

        // Must precede the version check below, which would otherwise compare against the default
        // sVersionCode of 0; it also sets sCuid for initUba and initLogging.
        initVersionAndCuid();
        // 存储版本号和更新数据
        if (isMainProcess) {
            // On a version change, e.g. stored 45 and current 46, the old code is saved as
            // last_version_code and the force-update flag and cached update data are cleared; on
            // first launch the default 0 differs too, so last_version_code becomes 0.
            int lastVersionCode = LocalConfig.getInstance().getInt("version_code", 0);
            if (lastVersionCode != sVersionCode) {
                LocalConfig.getInstance().putInt("last_version_code", lastVersionCode);
                PreferenceUtils.setBoolean(CommonPreference.FORCE_UPDATE, false);
                PreferenceUtils.setObject(CommonPreference.UPDATE_DATA, null);
            }
            // Written on every main-process launch so the next launch compares against this
            // version.
            LocalConfig.getInstance().putInt("version_code", sVersionCode);
        }

        // Read before initCoreModules because initUba passes getChannel() to UbaManager.
        readChannelFromAssets();
        mNetManager.setConfig(new AppNetConfig());
        // Runs before initCoreModules, which then applies any saved "env" value through
        // EnvConfig.setEnv.
        EnvConfig.init();

        if (isMainProcess) {
            initCoreModules(currentProcessName);
            // Both are registered only in the main process, so other processes get no AppShow or
            // AppHide logging.
            sApplication.registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
        } else {
            // The !isMainProcess test is always true inside this else, so only isReleaseVersion
            // decides; the main process instead calls ProcessInitializer.init inside
            // initCoreModules and runs ComponentInitializer there on a worker.
            if (!isMainProcess && isReleaseVersion()) {
                ProcessInitializer.init(sApplication, currentProcessName);
            }
            ComponentInitializer.init(sApplication);
        }
        // 后台任务
        mDelayedTaskQueue.addTask(new Worker() {
            @Override
            public void work() {
                PushManager.init(sApplication);
            }
        }, 20000);
        mDelayedTaskQueue.start();

        LaunchMonitor.onInitEnd(isMainProcess);
    }

    private void initAntiFraud() {
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization("");
        option.setAppId("");
        option.setPublicKey("");
        option.setAinfoKey("");
        option.setArea("");

        // Each of the three endpoints is the same base host plus its own path: device profile,
        // cloud config and tracker.
        StringBuilder profileUrl = new StringBuilder();
        profileUrl.append("https://antifraud-proxy.example");
        profileUrl.append("/v3/profile/android");
        option.setUrl(profileUrl.toString());

        StringBuilder confUrl = new StringBuilder();
        confUrl.append("https://antifraud-proxy.example");
        confUrl.append("/v3/cloudconf");
        option.setConfUrl(confUrl.toString());

        StringBuilder eventUrl = new StringBuilder();
        eventUrl.append("https://antifraud-proxy.example");
        eventUrl.append("/v3/tracker?os=android");
        option.setTraceUrl(eventUrl.toString());

        SmAntiFraud.create(this, option);

        // Reports the device id at most once per day of year: the current day in the China locale
        // is compared with the stored SMANTI_LAST_LOG_DATE, e.g. with 120 stored a second success
        // on day 120 returns early; a new day is stored before logging.
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String smidStr) {
                Calendar c = Calendar.getInstance(Locale.CHINA);
                c.setTimeInMillis(System.currentTimeMillis());
                final int day = c.get(Calendar.DAY_OF_YEAR);
                if (day == PreferenceUtils.getInt(SmAntiPreference.SMANTI_LAST_LOG_DATE)) {
                    return;
                }
                PreferenceUtils.setInt(SmAntiPreference.SMANTI_LAST_LOG_DATE, day);
                String deviceId = SmAntiFraud.getDeviceId();
                Log.e("SmAnti", "onSuccess: " + deviceId);
                Statistics.logParam("shumeiIDUpdate", "shumeiID", deviceId);
            }

            @Override
            public void onError(int errorCode) {
                Log.e("SmAnti", "onError: " + errorCode);
            }
        });
    }

    /**
     * Sets the priority of whichever thread calls it, then runs login init; it runs on the pool
     * thread through onTaskFinished, or on the main thread when initCoreModules takes the work
     * back.
     */
    private void adjustThreadPriority() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        initLogin();
    }

    private void initCoreModules(String currentProcessName) {
        if (!mCoreInitDone) {
            mInitTaskFinished = false;
            // Wraps onTaskFinished as a Runnable with a null result, so get() only reports
            // completion.
            FutureTask future = new FutureTask<>(() -> onTaskFinished(), null);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(future);

            // Statistics and component setup run on a worker here, whereas non-main processes call
            // ComponentInitializer.init on the calling thread.
            TaskUtils.execute(new Worker() {
                @Override
                public void work() {
                    Statistics.init(sApplication, new StatConfig());
                    ComponentInitializer.init(sApplication);
                }
            });

            // Needs sCuid and sChannel, already set in initApp, and adds to mDelayedTaskQueue,
            // which initApp built beforehand.
            initUba();
            ProcessInitializer.init(sApplication, currentProcessName);

            String nowEnv = LocalConfig.getInstance().getString("env", "");
            if (!TextUtils.isEmpty(nowEnv)) {
                // valueOf throws IllegalArgumentException when the stored name matches no
                // constant, and nothing here catches it.
                EnvConfig.Env env = EnvConfig.Env.valueOf(nowEnv);
                if (env == EnvConfig.Env.TEMP) {
                    // Writes into the shared enum constant, so the saved content stays on TEMP
                    // wherever that constant is used.
                    env.content = LocalConfig.getInstance().getString("env_content", "");
                }
                EnvConfig.setEnv(env);
            }

            StorageUtils.prepare();

            initDatabase();
            initNetParams();
            checkServerVersion();

            // Any Throwable from the Tencent SDK is printed and startup continues.
            try {
                Tencent.createInstance("", sApplication);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Set only here, so a throw in the steps above leaves it false, while a throw in the
            // steps below does not.
            mCoreInitDone = true;

            mDelayedTaskQueue.addTask(new Worker() {
                @Override
                public void work() {
                    try {
                        String jsId = InitUtils.getJsId();
                        if (!TextUtils.isEmpty(jsId)) {
                            new StringBuilder(jsId).reverse().toString();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }, 10000);

            initLogging();
            initJLibrary();

            GlobalRouter.getInstance().init(true);
            WebCoreManager.getInstance().init(new WebCoreConfigBuilder().setEnabled(true).build(), new HybridWebProvider(sApplication));

            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            new DebugHelper(sApplication);
            QbSdk.forceSysWebView();

            // Any Throwable from HostManager.init is dropped without logging so startup continues.
            try {
                HostManager.init(sApplication, "", "");
            } catch (Throwable e2) {
            }

            ShareManager.getInstance().setAppId("").setAppKey("").setAppSecret("");

            // 后台任务未开始或200毫秒内未完成时，取消它并在当前线程执行
            boolean needLowerPriority = !mInitTaskFinished;
            // If the flag is still false, the wait is skipped and the work moves to this thread at
            // once. The 200 ms wait applies only when the flag is already set; it covers the rest
            // of adjustThreadPriority, which follows the flag write on the pool thread. A timeout
            // also moves the work here, while other exceptions are only printed.
            if (mInitTaskFinished) {
                try {
                    future.get(200, TimeUnit.MILLISECONDS);
                } catch (TimeoutException e3) {
                    needLowerPriority = true;
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            if (needLowerPriority) {
                // cancel(true) keeps a task that has not started from ever running and interrupts
                // one that is running; adjustThreadPriority then runs on this thread.
                future.cancel(true);
                adjustThreadPriority();
            }

            initLogger();
        }
    }

    /**
     * Runs on the AsyncTask pool; the flag is set before adjustThreadPriority, so the main thread
     * can see that the task has begun even before login init ends.
     */
    private void onTaskFinished() {
        mInitTaskFinished = true;
        adjustThreadPriority();
    }

    /**
     * Only on API 23 and above, and on a worker. When RomUtils reports SAMSUNG on API 29 or
     * higher, the worker returns without init. Any Throwable from InitEntry is swallowed. Both
     * cases leave sJLibraryInited false.
     */
    private void initJLibrary() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TaskUtils.execute(new Worker() {
                @Override
                public void work() {
                    if (RomUtils.getRom().equals(RomUtils.Rom.SAMSUNG)) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            return;
                        }
                    }
                    try {
                        JLibrary.InitEntry(sApplication);
                        sJLibraryInited = true;
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

    private void checkServerVersion() {
        TaskUtils.execute(new Worker() {
            @Override
            public void work() {
                String serverV = PreferenceUtils.getString(CommonPreference.SERVER_VC_NAME);
                // The key is the base URL followed by the version name, so a new environment or a
                // new version both count as a change, e.g. base B with 2.4.1 gives "B2.4.1".
                String localV = EnvConfig.getBaseUrl() + getVersionName();
                if (!serverV.equals(localV)) {
                    PreferenceUtils.setString(CommonPreference.SERVER_VC_NAME, EnvConfig.getBaseUrl() + getVersionName());
                    try {
                        // A NoClassDefFoundError from reset or clear is ignored so the worker
                        // still reaches BaseUtilManager.init, which runs whether or not anything
                        // changed.
                        BaseUtilManager.reset();
                        CacheManager.getInstance().clear();
                    } catch (NoClassDefFoundError er) {
                    }
                }
                BaseUtilManager.init();
            }
        });
    }

    private void initDatabase() {
        TaskUtils.execute(new Worker() {
            @Override
            public void work() {
                try {
                    ArrayList classes = new ArrayList<>();
                    classes.add(SystemDownloadTaskModel.class);
                    // Only SystemDownloadTaskModel is registered; any Throwable is printed and not
                    // rethrown.
                    DatabaseManager.init(sApplication, classes);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initNetParams() {
        Map<String, String> mPublicArgs = new HashMap<>();
        mPublicArgs.put("feSkinName", "skin-gray");
        mPublicArgs.put("", "65");
        mPublicArgs.put("", "150");
        mPublicArgs.put("province", LocationUtils.getProvince());
        mPublicArgs.put("city", LocationUtils.getCity());
        mPublicArgs.put("area", LocationUtils.getArea());
        mPublicArgs.put("screensize", "");
        mPublicArgs.put("physicssize", "");
        // String concatenation turns the float density into text, e.g. 3.0f becomes "3.0".
        mPublicArgs.put("screenscale", NetManager.getApplication().getResources().getDisplayMetrics().density + "");
        mPublicArgs.put("appId", "");
        mPublicArgs.put("routerVersion", GlobalRouter.getInstance().getVersion() + "");

        // Values are captured once here, so location and router version are those known at this
        // point of startup.
        NetHelper.init(sApplication, mPublicArgs);
    }

    /**
     * Called from onCreate before the InitChecker test, so "/index" and "/debug" are registered
     * even when init is skipped.
     */
    private void initRoutes() {
        // 初始化路由
        RouteManager.getInstance().register(new RouteProvider() {
            @Override
            public void loadRoutes(Map<String, Class<?>> routes) {
                // 首页
                routes.put("/index", DynamicIndexActivity.class);
                // 调试页
                routes.put("/debug", DebugActivity.class);

            }

        });
    }

    private void initVersionAndCuid() {
        // Version values are fixed here rather than read from the package.
        sVersionCode = 46;
        sVersionName = "2.4.1";
        sIsEnabled = true;

        // The cuid comes from preferences first, then LocalConfig "cuid"; only if both are empty
        // is a new one generated and saved to preferences, and a value found in LocalConfig is not
        // copied to preferences.
        sCuid = PreferenceUtils.getString(CommonPreference.KEY_CUID);
        if (TextUtils.isEmpty(sCuid)) {
            sCuid = LocalConfig.getInstance().getString("cuid", "");
        }
        if (TextUtils.isEmpty(sCuid)) {
            sCuid = CommonParam.getCUID(sApplication);
            PreferenceUtils.setString(CommonPreference.KEY_CUID, sCuid);
        }
        // Everything after the last '|' becomes 0, e.g. "ABC|123" gives "ABC|0" and "A|B|C" gives
        // "A|B|0"; a value without '|' is kept, and the rewritten value is held only in sCuid, not
        // saved.
        int destIndex = sCuid.lastIndexOf('|');
        if (destIndex > -1) {
            sCuid = sCuid.substring(0, destIndex) + "|0";
        }
    }

    /**
     * 从assets里的channel文件中获取渠道号
     */
    private void readChannelFromAssets() {
        // Reads only the first line of the "channel" asset as UTF-8; a missing asset, any read
        // error or an empty file leaves the channel empty, which getChannel shows as "nochannel".
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = sApplication.getAssets().open("channel", AssetManager.ACCESS_BUFFER);
            br = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            sChannel = br.readLine();
            if (sChannel == null) {
                sChannel = "";
            }
        } catch (Throwable t) {
            sChannel = "";
        } finally {
            // Each stream is closed on its own and a close failure is only printed, so the channel
            // value set above is kept.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        NetHelper.onLowMemory();
    }

    /**
     * Called only from adjustThreadPriority, so login init runs on whichever thread that step ends
     * up on.
     */
    private void initLogin() {
        LoginHelper.getInstance().init();
    }

    /**
     * 初始化log
     */
    private void initLogging() {
        // Depends on sCuid from initVersionAndCuid; the tracker gets release mode only when
        // isReleaseVersion is true.
        NlogManager.Companion.init(sApplication, new StatConfig(), sCuid);
        NlogConfig logConfig = new NlogConfig("");
        if (BaseApplication.isReleaseVersion()) {
            logConfig.enableReleaseMode();
        }
        TrackerManager.Companion.init(getApp(), logConfig.build());
        // Every request start, success and failure becomes a tracker event named reqStart, reqSucc
        // or reqFail with its activity and input; only success adds the output.
        NetManager.setRequestListener(new RequestListener() {
            @Override
            public void onRequestStart(Activity context, InputBase input) {
                TrackerManager.Companion.track(new TrackEvent().setName("reqStart").setActivity(context).setInput(input));
            }

            @Override
            public void onRequestSuccess(Activity context, InputBase input, String output) {
                TrackerManager.Companion.track(new TrackEvent().setName("reqSucc").setActivity(context).setInput(input).setOutput(output));
            }

            @Override
            public void onRequestFail(Activity context, InputBase input) {
                TrackerManager.Companion.track(new TrackEvent().setName("reqFail").setActivity(context).setInput(input));
            }
        });
    }


    private void initUba() {
        UbaManager.init(new UbaConfigBuilder()
                .setContext(sApplication)
                .setAppId("")
                .setCuid(getCuid())
                .setDebug(false)
                .setUploadStrategy(1, 1)
                .setChannel(BaseApplication.getChannel())
                .setAppKey("")
                .build());
        mDelayedTaskQueue.addTask(new Worker() {
            @Override
            public void work() {
                UbaDatabase.getInstance().cleanUp();
            }
        }, 3000);
    }

    /**
     * 将json数组字符串解析为列表，再用"; "拼接
     */
    public String normalizeList(String content) {
        // When parseList yields null the result is an empty string; e.g. ["a","b"] gives "a; b".
        List<String> idsList = JsonUtils.parseList(content, String.class);
        if (idsList == null) {
            idsList = new ArrayList<>();
        }
        return TextUtils.join("; ", idsList);
    }

    private void initLogger() {
        HashMap<String, String> moduleMap = new HashMap<>();
        moduleMap.put("type", "web_activity");
        LoggerConfig config = new LoggerConfig.Builder()
                .setAppName("airclass")
                .setVersion(getVersionName())
                .setCallback(new LoggerConfig.Callback() {

                    @Override
                    public long getUid() {
                        // Read on each call, so the logger gets the current uid rather than the
                        // one at startup.
                        return PassportManager.getInstance().getUid();
                    }

                    @Override
                    public String processUrl(String url) {
                        String host = UrlUtils.getHost(url);
                        String result = url.replace(url.startsWith("https") ? ("https://" + host) : ("http://" + host), EnvConfig.getBaseUrl());
                        return result;
                    }
                })
                .setExtras(moduleMap)
                .setRelease(BaseApplication.isReleaseVersion())
                .build();
        LoggerManager.getInstance().init(sApplication, config);
    }
}
