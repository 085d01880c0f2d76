/*
 * Brings up the app's shared SDKs as one launch task: run() calls the init helpers in a fixed
 * sequence on whatever thread the task runs on. Passport login comes first, then export/hybrid,
 * posted login work, UBA, live services, pay, Bugly with its crash-report bridge, the application
 * state listener, statistics, device id and A/B testing. State is shared through application-wide
 * singletons such as LoginManager, BaseApplication and Statistics rather than through fields. Most
 * methods begin with a PatchProxy check; when it reports the call as supported, the method returns
 * early or returns the proxy's result instead of running its own body.
 */
package com.baidu.homework.startup;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.baidu.device.DeviceIdManager;
import com.baidu.device.DeviceInfo;
import com.baidu.homework.activity.init.helper.ActivityInit;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ConfigLoader;
import com.baidu.homework.base.LoginInitializer;
import com.baidu.homework.base.NlogTrackerConfig;
import com.baidu.homework.base.RequestListener;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.work.Work;
import com.baidu.homework.common.work.WorkScheduler;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.router.RouterCallback;
import com.baidu.homework.router.RouterInterceptor;
import com.baidu.homework.uba.api.IUBAInitService;
import com.baidu.homework.uba.api.config.UbaConfigBuilder;
import com.homework.abtest.AbTestHandle;
import com.homework.abtest.AbTestManager;
import com.homework.abtest.AbTestResponse;
import com.homework.abtest.params.CustomParams;
import com.homework.abtest.params.PreDoEvent;
import com.homework.abtest.params.PreDoListener;
import com.homework.abtest.params.ResponseCallback;
import com.homework.launchmanager.env.LaunchEnv;
import com.homework.launchmanager.tasks.Task;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.bugly.library.Bugly;
import com.tencent.bugly.library.BuglyBuilder;
import com.tencent.bugly.library.BuglyLogLevel;
import com.syronix.airclass.init.app.AirClassInitializer;
import com.syronix.airclass.services.in.common.IMemoryCheckService;
import com.syronix.export.ZybExport;
import com.syronix.export.config.ExportConfigBuilder;
import com.syronix.hybrid.safe.SafeUrlCheckerConfig;
import com.dradenor.base.ApplicationStatus;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.tracker.config.EventConfiguration;
import com.dradenor.log.SLog;
import com.dradenor.net.ZybNetwork;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.nlog.utils.CpuAbiUtils;
import com.dradenor.privacy.ContextHolder;
import com.dradenor.router.ServiceFactory;

/**
 * A launch-manager Task whose only work is run(); its priority depends on which process it runs
 * in.
 */
public class BaseSdkInitTask extends Task {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; each anonymous class
     * below declares its own handle of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tracker config handed to StatisticsLogger.init in initStatistics; it is created with the
     * task, so each task instance has its own.
     */
    private final NlogTrackerConfig initHelper = new NlogTrackerConfig();

    public BaseSdkInitTask() {
        // The task name matches the label written to the "DispatcherLog" lines in run().
        super("BaseSdkInitTask");
    }

    @Override
    public int getTaskPriority() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11423, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Inside the live process the priority is fixed at 2; every other process keeps the base
        // Task priority.
        if (YKPocess.isLiveProcess()) {
            return 2;
        }
        return super.getTaskPriority();
    }

    @Override
    public void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.v("DispatcherLog", "BaseSdkInitTask run start");

        // Air-class setup runs before everything else and receives the application context.
        AirClassInitializer.init(BaseApplication.getApplication());

        // Passport init must come before initBugly, initDeviceId and initAbTest, because each of
        // them reads LoginManager's user id.
        initPassport();
        initExportSdk();
        // This only posts work to WorkScheduler, so LoginInitializer.init may not have finished
        // when the following steps run.
        initLoginWork();
        initUba();

        initLiveServices();
        initPay();
        // Besides Bugly itself, this installs the ExceptionReporter bridge, so crash reporting is
        // wired up from this step on.
        initBugly();

        registerAppStateListener();

        // Statistics is set up before the device-id request, whose callback writes the did into
        // Statistics as a global property.
        initStatistics();
        initDeviceId();
        initAbTest();
        Log.v("DispatcherLog", "BaseSdkInitTask run end");

    }

    /**
     * Configures the export SDK with a router interceptor, the URL checker from
     * buildUrlCheckerConfig, and preload and cache turned on; debug mode follows the QA/debug
     * build flag.
     */
    private void initExportSdk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11425, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZybExport.getInstance().init(
                new ExportConfigBuilder()
                        .setEnabled(true)
                        .setDebug(BaseApplication.isQaOrDebug())
                        .setRouterInterceptor(new RouterInterceptor())
                        .setUrlCheckerConfig(buildUrlCheckerConfig())
                        .setPreloadEnabled(true)
                        .setCacheEnabled(true)
                        .build(),
                new RouterCallback(BaseApplication.getApplication()));

        // WebView.setDataDirectorySuffix exists only from API 28. Android will not let two
        // processes share one WebView data directory, so the live process gets a suffix named
        // after itself; this has to happen before that process creates any WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && YKPocess.isLiveProcess()) {
            Log.v("DispatcherLog", "BaseSdkInitTask initHybrid setDataDirectorySuffix");
            try {
                WebView.setDataDirectorySuffix(YKPocess.getProcessName());
            } catch (Exception e) {
                // A failure is rethrown only in debug builds; otherwise it is swallowed and
                // startup continues.
                if (AppContext.isDebug()) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        }
    }

    /**
     * Decides whether the hybrid URL checker is enabled and which query endpoint it uses; both
     * depend on the remote switch and the QA/debug build flag.
     */
    private com.syronix.hybrid.safe.SafeUrlCheckerConfig buildUrlCheckerConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11426, new Class[0], SafeUrlCheckerConfig.class);
        if (proxy.isSupported) {
            return (SafeUrlCheckerConfig) proxy.result;
        }
        AppSwitchItem config = com.baidu.homework.livecommon.config.SwitchStore.getSwitch(com.baidu.homework.livecommon.config.switches.SwitchKey.HybridUrlCheckCom);
        // The remote switch enables the checker only when match is 1 and val is "1". For example,
        // a release build with match=1 and val="0" yields false.
        boolean isEnable = config.match == 1 && "1".equals(config.val);
        // In QA/debug builds, a stored QA preference replaces the switch value, but only if that
        // key has been written.
        if (BaseApplication.isQaOrDebug() && LivePreferenceUtils.containsKey(LiveCommonPreference.KEY_QA_HYBRID_WHITE_CHECK)) {
            isEnable = LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_QA_HYBRID_WHITE_CHECK);
            Log.d("HybridWhite", "QA:" + isEnable);
        }
        // QA and debug builds always run with the checker on
        if (BaseApplication.isQaOrDebug()) {
            isEnable = true;
        }
        Log.d("HybridWhite", "isEnable=" + isEnable + " url=" + (BaseApplication.isQaOrDebug() ? "debugUrl" : "onlineUrl"));
        // The endpoint also follows the build type: QA/debug builds query the QA host and release
        // builds query the production host.
        return new SafeUrlCheckerConfig.Builder()
                .setEnable(isEnable)
                .setApiUrl(BaseApplication.isQaOrDebug() ?
                        "https://toolcenter-base-e.qadomain.example/dnskeeper/query" :
                        "https://toolcenter.appdomain.example/dnskeeper/query")
                .build();
    }

    /**
     * UBA is configured only when ServiceFactory supplies an IUBAInitService; if the lookup
     * returns null, this step does nothing.
     */
    private void initUba() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11427, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        IUBAInitService ubaInitService = ServiceFactory.getService(IUBAInitService.class);
        if (ubaInitService != null) {
            ubaInitService.init(
                    new UbaConfigBuilder()
                            .setAppType(LaunchEnv.Mode.getAppType())
                            .setAppKey("YOUR_UBA_APP_KEY")
                            .setCuid(BaseApplication.getCuid())
                            .setEnableLog(false)
                            .setUploadLimit(20, 100)
                            .setChannel(BaseApplication.getChannel())
                            .setServerUrl("https://owl-log.appdomain.example/log/performance/uba/na")
                            .build());
        }
    }

    /**
     * The registration calls are chained before init(), so every channel, handler, interceptor and
     * listener is in place when pay initializes; debug mode is always off here.
     */
    private void initPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        com.syronix.pay.PayInitializer.getInstance()
                .setDebug(false)
                .registerChannels()
                .registerHandlers()
                .registerInterceptors()
                .registerListeners()
                .init();
    }

    /**
     * Ties ZybNetwork's monitor mode to application state changes: state 1 enters monitor mode,
     * state 3 leaves it, and any other value changes nothing.
     */
    private void registerAppStateListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ApplicationStatus.registerApplicationStateListener(new ApplicationStatus.ApplicationStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onApplicationStateChange(int newState) {
                if (PatchProxy.proxy(new Object[]{new Integer(newState)}, this, changeQuickRedirect, false, 11441, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (newState == 1) {
                    ZybNetwork.getInstance().enterMonitorMode();
                } else if (newState == 3) {
                    ZybNetwork.getInstance().exitMonitorMode();
                }
            }
        });
    }

    /**
     * Moves LoginInitializer.init onto WorkScheduler, so run() does not wait for it.
     */
    private void initLoginWork() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WorkScheduler.post(new Work() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11442, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LoginInitializer.init();
            }
        });
    }

    private void initLiveServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11431, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Checks for room reentry first, then looks up the memory-check service; the returned
        // service is not stored.
        com.baidu.homework.livecommon.baseroom.reentry.ReentryHelper.checkReentry();
        com.syronix.airclass.services.AirClassServices.getInstance().getService(IMemoryCheckService.class);
    }

    /**
     * Initializes LoginManager with the application context. Any exception is caught and printed,
     * so a passport failure does not stop the rest of run().
     */
    private void initPassport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Log.e("task_init_userManager", "initPassport  ");
            LoginManager.getInstance().init(BaseApplication.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Bugly configuration, then installs the ExceptionReporter bridge. QA/debug builds
     * use the debug credentials, debug logging and debug mode; release builds use the release
     * credentials with logging off.
     */
    private void initBugly() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isQaOrDebug = BaseApplication.isQaOrDebug();
        BuglyBuilder buglyBuilder = isQaOrDebug ?
                new BuglyBuilder("YOUR_DEBUG_BUGLY_APP_ID", "YOUR_DEBUG_BUGLY_APP_KEY") :
                new BuglyBuilder("YOUR_BUGLY_APP_ID", "YOUR_BUGLY_APP_KEY");

        buglyBuilder.setServerHostType("https://pro.bugly.qq.com");
        // The device cuid serves as Bugly's unique id, and the current LoginManager user id,
        // converted to a string, serves as the user id.
        buglyBuilder.uniqueId = BaseApplication.getCuid();
        buglyBuilder.userId = "" + LoginManager.getInstance().getUserId();
        buglyBuilder.deviceModel = Build.MODEL;
        buglyBuilder.appVersion = BaseApplication.getVersionName();
        buglyBuilder.appVersionType = BaseApplication.isQaOrDebug() ? "Debug" : "Release";
        buglyBuilder.appChannel = BaseApplication.getChannel();
        buglyBuilder.logLevel = BaseApplication.isQaOrDebug() ? BuglyLogLevel.LEVEL_DEBUG : BuglyLogLevel.LEVEL_OFF;

        buglyBuilder.enableAllThreadStackCrash = true;
        buglyBuilder.enableAllThreadStackAnr = true;
        buglyBuilder.enableCrashProtect = true;
        buglyBuilder.debugMode = BaseApplication.isQaOrDebug();

        // Each named monitor is added one by one before Bugly.init reads the builder.
        buglyBuilder.addMonitor("java_memory_ceiling_hprof");
        buglyBuilder.addMonitor("fd_leak");
        buglyBuilder.addMonitor("native_memory");
        buglyBuilder.addMonitor("activity_leak");
        buglyBuilder.addMonitor("big_bitmap");
        buglyBuilder.addMonitor("traffic");
        buglyBuilder.addMonitor("traffic_detail");
        buglyBuilder.addMonitor("page_launch");
        buglyBuilder.addMonitor("battery_metric");
        buglyBuilder.addMonitor("battery_ele_metric");
        buglyBuilder.addMonitor("battery_element");

        Bugly.init(BaseApplication.getApplication(), buglyBuilder);
        // Tags every report with "64" or "32" depending on the CPU ABI; this comes after
        // Bugly.init because it goes through Bugly.
        Bugly.putUserData(BaseApplication.getApplication(), "appBit", CpuAbiUtils.INSTANCE.is64Bit() ? "64" : "32");

        // Installed last because the bridge forwards to Bugly.handleCatchException, which needs
        // Bugly already initialized.
        initExceptionReporter();
    }

    /**
     * Routes ExceptionReporter calls into reportException. The one-argument form fills in message
     * "DefaultMessage" and type "Default".
     */
    private static void initExceptionReporter() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ExceptionReporter.setExceptionReporter(new ExceptionReporter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void reportCrash(Throwable th) {
                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 11443, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                BaseSdkInitTask.reportException("DefaultMessage", "Default", th);
            }

            @Override
            public void reportCrash(String message, String type, Throwable th) {
                if (PatchProxy.proxy(new Object[]{message, type, th}, this, changeQuickRedirect, false, 11444, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                BaseSdkInitTask.reportException(message, type, th);
            }
        });
    }

    /**
     * Forwards a caught throwable to Bugly with the current thread and an empty extra-data array;
     * a null throwable is dropped. For example, type "Default" with message "DefaultMessage"
     * produces the text "type:Default message:DefaultMessage".
     */
    public static void reportException(String message, String type, Throwable th) {
        if (PatchProxy.proxy(new Object[]{message, type, th}, null, changeQuickRedirect, true, 11435, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (th != null) {
            Bugly.handleCatchException(Thread.currentThread(), th, "type:" + type + " message:" + message, new byte[0]);
        }
    }

    /**
     * Sets the build tag under key "EKUA" and marks user privacy as initialized before
     * StatisticsLogger.init runs. It then listens to every request so each request's start,
     * success or failure becomes a tracker event.
     */
    private void initStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String buildTag = ActivityInit.buildTag(LaunchEnv.Mode.getAppType());
        Statistics.INSTANCE.setTFKv("EKUA", buildTag);
        ContextHolder.setIsInitUserPrivacy(true, false);
        StatisticsLogger.init(BaseApplication.getApplication(), initHelper);
        AppContext.addRequestListener(new RequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRequestStart(Activity activity, InputBase inputBase) {
                // A null InputBase is skipped, since the event needs its url and params.
                if (PatchProxy.proxy(new Object[]{activity, inputBase}, this, changeQuickRedirect, false, 11445, new Class[]{Activity.class, InputBase.class}, Void.TYPE).isSupported || inputBase == null) {
                    return;
                }
                // Each event carries the activity, the request url and the params map rendered
                // with toString(); only the event type differs between the three callbacks.
                ZybTracker.INSTANCE.addTrackerEvent(new EventConfiguration().setEventType("reqStart").setActivity(activity).setUrl(inputBase.__url).setParams(inputBase.getParams().toString()));
            }

            @Override
            public void onRequestSuccess(Activity activity, InputBase inputBase, String result) {
                if (PatchProxy.proxy(new Object[]{activity, inputBase, result}, this, changeQuickRedirect, false, 11446, new Class[]{Activity.class, InputBase.class, String.class}, Void.TYPE).isSupported || inputBase == null) {
                    return;
                }
                ZybTracker.INSTANCE.addTrackerEvent(new EventConfiguration().setEventType("reqSucc").setActivity(activity).setUrl(inputBase.__url).setParams(inputBase.getParams().toString()));
            }

            @Override
            public void onRequestFail(Activity activity, InputBase inputBase) {
                if (PatchProxy.proxy(new Object[]{activity, inputBase}, this, changeQuickRedirect, false, 11447, new Class[]{Activity.class, InputBase.class}, Void.TYPE).isSupported || inputBase == null) {
                    return;
                }
                ZybTracker.INSTANCE.addTrackerEvent(new EventConfiguration().setEventType("reqFail").setActivity(activity).setUrl(inputBase.__url).setParams(inputBase.getParams().toString()));
            }
        });
    }

    /**
     * Requests a device id using the app id and the current user id as a string; the result
     * arrives through onDeviceInfoReady.
     */
    private void initDeviceId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DeviceIdManager.Companion.getInstance().setup("YOUR_APP_ID", String.valueOf(LoginManager.getInstance().getUserId())).request(BaseApplication.getApplication(), (context, deviceInfo) -> onDeviceInfoReady(context, deviceInfo));
    }

    /**
     * Once the did is known, it becomes a common parameter on outgoing requests and a global
     * statistics property, so later requests and events carry it.
     */
    private static void onDeviceInfoReady(Context context, DeviceInfo deviceInfo) {
        if (PatchProxy.proxy(new Object[]{context, deviceInfo}, null, changeQuickRedirect, true, 11440, new Class[]{Context.class, DeviceInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        RequestSender.addCommonParam("did", deviceInfo.getDid());
        Statistics.INSTANCE.setGlobalProperties("did", deviceInfo.getDid());
        SLog.d("DidHelper", "did: " + deviceInfo);
    }

    private void initAbTest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The QA A/B environment is chosen only when the build is QA/debug and the configured host
        // contains "qadomain". A debug build pointed at the online host therefore still uses
        // ONLINE_ENV.
        boolean isQaHost = BaseApplication.isQaOrDebug() && ConfigLoader.getHost().contains("qadomain");
        AbTestManager.getInstance(BaseApplication.getApplication())
                .setDebug(false)
                .setEnv(isQaHost ? AbTestHandle.QA_ENV : AbTestHandle.ONLINE_ENV)
                .setCustomParams(buildAbTestConfig())
                .setPreDoListener((PreDoListener) preDoEvent -> onAbTestEvent(preDoEvent))
                .setResponseCallback((ResponseCallback) response -> onAbTestResult(response))
                .start();
    }

    private static void onAbTestResult(AbTestResponse response) {
        if (!(response == AbTestResponse.OVERTIME)) {
        }
    }

    private static void onAbTestEvent(PreDoEvent preDoEvent) {
    }


    /**
     * Returns CustomParams whose getters read live values on every call, so a login after startup
     * changes what getUserId reports. The app version comes from the live version, and getAppId is
     * a constant with no PatchProxy check.
     */
    private CustomParams buildAbTestConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11439, new Class[0], CustomParams.class);
        if (proxy.isSupported) {
            return (CustomParams) proxy.result;
        }
        final CustomParams customParams = new CustomParams() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public String getUserId() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11448, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return String.valueOf(LoginManager.getInstance().getUserId());
            }

            @Override
            public String getCuid() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11449, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return BaseApplication.getCuid();

            }

            @Override
            public String getChannel() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11450, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return BaseApplication.getChannel();

            }

            @Override
            public String getAppVersion() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11451, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return String.valueOf(com.baidu.homework.livecommon.LiveApp.getLiveVersion());
            }

            @Override
            public String getAppId() {
                return "YOUR_APP_ID";
            }


        };
        return customParams;
    }
}
