/*
 * Application class that traces its own startup phases and sets up process-wide state: data
 * storage, the router service factory, logging, AppEnvironment and the startup initializer. Unless
 * privacy consent is pending, onCreate goes on into initModules. That method fills in the version
 * values and the cuid, queues early, primary and late launch tasks on LaunchManager, and in the
 * main process also starts three more on a SecondaryLaunchManager. Static getters share the
 * application, current activity, version values, channel and cuid with the rest of the app; the
 * version values and cuid keep their defaults until initModules runs.
 */
package com.syronix.suyang.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.android.common.util.CommonParam;
import com.baidu.homework.app.AppEnvironment;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.ProcessUtils;
import com.baidu.homework.startup.StartupInitializer;
import com.bytedance.apm.agent.v2.instrumentation.AppAgent;
import com.homework.launchmanager.core.LaunchManager;
import com.homework.launchmanager.core.SecondaryLaunchManager;
import com.syronix.suyang.launch.early.SixthEarlyTask;
import com.syronix.suyang.launch.early.ThirdEarlyTask;
import com.syronix.suyang.common.CommonPreference;
import com.syronix.suyang.common.privacy.PrivacyHelper;
import com.syronix.suyang.login.UserManager;
import com.dradenor.log.LogConfig;
import com.dradenor.log.LoggerFactory;
import com.dradenor.router.Config;
import com.dradenor.router.ServiceFactory;

import java.lang.ref.WeakReference;

public class BaseApplication extends Application {
    private static WeakReference<Activity> currentActivity;
    public static long launchTime;
    private static String channel = "";
    private static int versionCode;
    private static String versionName = "";
    private static boolean enabled = true;
    private static String cuid;
    static BaseApplication instance;
    static Application application;
    public static AppEnvironment launcher;

    public BaseApplication() {
        // Each phase is wrapped in a start and an end trace call; here the pair wraps an empty
        // constructor body.
        AppAgent.onTrace("<init>", true);
        AppAgent.onTrace("<init>", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        AppAgent.onTrace("attachBaseContext", true);
        super.attachBaseContext(base);
        // MultiDex is installed as soon as the base context is attached, which happens before
        // onCreate runs.
        MultiDex.install(base);
        AppAgent.onTrace("attachBaseContext", false);
    }

    public static BaseApplication getInstance() {
        // Falls back to casting the stored application, so this returns null until onCreate has
        // stored it.
        if (instance == null) {
            instance = ((BaseApplication) application);
        }
        return instance;
    }

    public static Activity getCurrentActivity() {
        if (null == currentActivity) {
            return null;
        }
        return currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        // Held weakly so that a destroyed activity can be garbage-collected, after which
        // getCurrentActivity returns null.
        currentActivity = new WeakReference<>(activity);
    }

    public static boolean isQaBuild() {
        // Suffix check that ignores case, so 3.0.0_qa would match; initCommonParams sets 3.0.0,
        // which does not, and before that the name is empty.
        return getVersionName().toUpperCase().endsWith("_QA");
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getChannel() {
        // A null or empty channel is reported as nochannel.
        return TextUtils.isEmpty(channel) ? "nochannel" : channel;
    }

    public static void setChannel(String channel) {
        BaseApplication.channel = channel;
    }

    public static String getCuid() {
        return cuid;
    }

    @Override
    public void onCreate() {
        AppAgent.onTrace("onCreate", true);
        super.onCreate();
        // Stored first because initDataStorage and initModules both read the static application.
        application = this;

        initDataStorage();

        ServiceFactory.initialize(new Config.Builder(this).debugMode(true).enableLog(true).build());
        LoggerFactory.init(new LogConfig.Builder().minLogLevel(2).enableDbgLog(true).build());

        launcher = new AppEnvironment(this, new AppEnvironmentCallback());
        StartupInitializer.initialize();

        // While privacy consent is pending, module startup is skipped; initModules is public and
        // does that work whenever it is called.
        if (!PrivacyHelper.isPrivacyPending()) {
            initModules();
        }
        AppAgent.onTrace("onCreate", false);
    }

    private void initDataStorage() {
        // A method reference is passed, so the user id is read from UserManager each time
        // DataStorage calls it, not once at init.
        com.syronix.common.datastorage.DataStorage.init(application, BaseApplication::getStorageUserId);
    }

    private static long getStorageUserId() {
        return UserManager.getInstance().getUserId();
    }

    public void initModules() {
        launchTime = SystemClock.elapsedRealtime();
        String currentProcessName = ProcessUtils.getProcessName(application);
        // The main process is the one whose name equals the package name; this flag is used only
        // for the tracer, and the secondary-launch check below asks LaunchManager instead.
        boolean isMainProcess = application.getPackageName().equals(currentProcessName); // 判断是否主进程
        com.syronix.trace.LaunchTracer.begin(isMainProcess);

        // Runs before any task is queued, so the version values and cuid are set before
        // manager.start.
        initCommonParams();

        // Counts as debug when the build is not a release build or when the DEBUGSWITCH log tag is
        // enabled at VERBOSE.
        boolean isDebug = !AppEnvironment.isReleaseBuild() || Log.isLoggable("DEBUGSWITCH", Log.VERBOSE);
        LaunchManager.Companion.init(application).setDebug(isDebug);
        LaunchManager manager = LaunchManager.Companion.getInstance();
        // Tasks are added in three groups (early, primary and late), and start is called only
        // after all of them are queued.
        manager.addTask(new com.syronix.suyang.launch.early.FirstEarlyTask());
        manager.addTask(new com.syronix.suyang.launch.early.SecondEarlyTask());
        manager.addTask(new ThirdEarlyTask());
        manager.addTask(new com.syronix.suyang.launch.early.FourthEarlyTask());
        manager.addTask(new com.syronix.suyang.launch.early.FifthEarlyTask());
        manager.addTask(new SixthEarlyTask());
        manager.addTask(new com.syronix.suyang.launch.early.SeventhEarlyTask());
        manager.addTask(new com.syronix.suyang.launch.early.EighthEarlyTask());

        manager.addTask(new com.syronix.suyang.launch.primary.FirstPrimaryTask());
        manager.addTask(new com.syronix.suyang.launch.primary.SecondPrimaryTask());
        manager.addTask(new com.syronix.suyang.launch.primary.ThirdPrimaryTask());
        manager.addTask(new com.syronix.suyang.launch.primary.FourthPrimaryTask());
        manager.addTask(new com.syronix.suyang.launch.primary.FifthPrimaryTask());
        manager.addTask(new com.syronix.suyang.launch.primary.SixthPrimaryTask());

        manager.addTask(new com.syronix.suyang.launch.late.LateMainTask());
        manager.start();
        // The secondary manager and LaunchHelper run only when LaunchManager reports the main
        // process.
        if (LaunchManager.Companion.isMainProcess()) {
            SecondaryLaunchManager managerB = new SecondaryLaunchManager(application);
            managerB.addTask(new com.syronix.suyang.launch.late.FirstLateTask());
            managerB.addTask(new com.syronix.suyang.launch.late.SecondLateTask());
            managerB.addTask(new com.syronix.suyang.launch.late.ThirdLateTask());
            managerB.start();
            com.syronix.suyang.launch.LaunchHelper.onLaunch(application, currentProcessName);
        }
        // Closes the trace opened by begin, using the same process flag.
        com.syronix.trace.LaunchTracer.end(isMainProcess);

    }

    private void initCommonParams() {
        versionCode = 66;
        versionName = "3.0.0";
        enabled = true;
        // A stored cuid is reused; a new one is generated and saved only when none is stored.
        cuid = PreferenceUtils.getString(CommonPreference.KEY_CUID);
        if (TextUtils.isEmpty(cuid)) {
            cuid = CommonParam.getCUID(application);
            PreferenceUtils.setString(CommonPreference.KEY_CUID, cuid);
        }
        // Changes only the in-memory value: the text after the last | becomes 0, so ABC|123
        // becomes ABC|0 and A|B|C becomes A|B|0. A cuid with no | is kept as is, and the stored
        // copy keeps its original suffix.
        int index = cuid.lastIndexOf('|');
        if (index > -1) {
            cuid = cuid.substring(0, index) + "|0";
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears the network cache when memory runs low; any exception is printed and swallowed so
        // it does not escape the callback.
        try {
            NetClient.clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
