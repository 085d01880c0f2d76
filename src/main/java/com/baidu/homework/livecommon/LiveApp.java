package com.baidu.homework.livecommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;

/**
 * The live module's view of the app: the Application, the top activity, the logged-in user and
 * the app's flavour switches (this build is the main, standalone app).
 */
public class LiveApp {
    private static final LiveApp INSTANCE = new LiveApp();
    private static final UserAccess USER = new UserAccess();

    /** The logged-in user as the live module reads it. */
    public static class UserAccess {
        /** The logged-in user's phone, as of the last getUser(). */
        public String phone = "";

        /** The logged-in user, as last loaded. */
        public com.baidu.homework.common.net.model.v1.LiveUserInfo getUser() {
            com.baidu.homework.common.net.model.v1.LiveUserInfo info = LoginManager.getInstance().getUserInfo();
            phone = info == null ? "" : info.phone;
            return info;
        }

        /** The logged-in user, an empty one (uid 0) when nobody is logged in. */
        public com.baidu.homework.common.net.model.v1.LiveUserInfo getUserInfo() {
            return LiveApp.getUserInfo();
        }

        public long getUid() {
            return LoginManager.getInstance().getUserId();
        }

        public long getUserId() {
            return getUid();
        }

        public boolean isLogin() {
            return LoginManager.getInstance().isLogin();
        }

        public void login(Activity activity, int requestCode) {
            LoginManager.getInstance().startLogin(activity, requestCode);
        }

        public void startLogin(Fragment fragment, int requestCode) {
            LoginManager.getInstance().startLogin(fragment.getActivity(), requestCode);
        }
    }

    public static LiveApp getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return BaseApplication.getApplication();
    }

    /** Whether the app is in the foreground (one of its activities started). */
    public static boolean isActive() {
        return com.baidu.homework.livecommon.lifecycle.AppLifecycle.isForeground();
    }

    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static Activity getTopActivity() {
        return BaseApplication.getTopActivity();
    }

    public static Activity getCurrentActivity() {
        return BaseApplication.getTopActivity();
    }

    /** The top activity, else the Application. */
    public static Context getCurrentContext() {
        Activity top = BaseApplication.getTopActivity();
        return top != null ? top : BaseApplication.getApplication();
    }

    public static UserAccess getUserManager() {
        return USER;
    }

    public static UserAccess getUserApi() {
        return USER;
    }

    public static UserAccess getLoginManager() {
        return USER;
    }

    public static UserAccess getAccount() {
        return USER;
    }

    public static UserAccess getAccountManager() {
        return USER;
    }

    public static UserAccess getUserService() {
        return USER;
    }

    public static UserAccess getUserHelper() {
        return USER;
    }

    public static UserAccess getUser() {
        com.baidu.homework.common.net.model.v1.LiveUserInfo info = LoginManager.getInstance().getUserInfo();
        USER.phone = info == null ? "" : info.phone;
        return USER;
    }

    /** The settings page opens the app's own repair tools. */
    public static boolean useNewRepairTools() {
        return true;
    }

    /** The players' mode setting; 0 is the player's own default. */
    public int getPlayerMode() {
        return 0;
    }

    public boolean isEvaluationEnabled() {
        return true;
    }

    /** A path of the app's web pages as a full address on the API host. */
    public static String getWebUrl(String path) {
        return HostResolver.getHost() + (path.startsWith("/") ? path : "/" + path);
    }

    public static boolean isLoggedIn() {
        return LoginManager.getInstance().isLogin();
    }

    public static boolean isDebug() {
        return BaseApplication.isQaOrDebug();
    }

    /** Whether the room marks its native views (QA and debug builds). */
    public static boolean isNativeEnabled() {
        return isDebugMode();
    }

    public static boolean isDebugMode() {
        return BaseApplication.isQaOrDebug();
    }

    /** The state views' style flag: the main app's (the same as isMainApp). */
    public static boolean getConfig() {
        return isMainApp();
    }

    public static boolean getStateViewStyle() {
        return isMainApp();
    }

    public static boolean isMainApp() {
        return true;
    }

    public static boolean isSecondaryApp() {
        return false;
    }

    public static boolean isYkApp() {
        return true;
    }

    public static boolean isEmbedded() {
        return false;
    }

    public static boolean isStandalone() {
        return true;
    }

    public static boolean isLiteMode() {
        return false;
    }

    public static boolean isPadMode() {
        return false;
    }

    /** A divider line under the index's course list header: this version's tabs draw none. */
    public static boolean isDividerEnabled() {
        return false;
    }

    public static boolean isLoginEnabled() {
        return true;
    }

    public static boolean isLogShareEnabled() {
        return true;
    }

    public static String getAppName() {
        Application app = getApplication();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static String getLiveVersion() {
        return BaseApplication.getVersionName();
    }

    public static String getBaseUrl() {
        return HostResolver.getHost();
    }

    /** A path on the API host made absolute; absolute urls stay. */
    public static String toFullUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return HostResolver.getHost() + (url.startsWith("/") ? url : "/" + url);
    }

    public boolean isLogin() {
        return LoginManager.getInstance().isLogin();
    }

    public long getUserId() {
        return LoginManager.getInstance().getUserId();
    }

    public long getUid() {
        return LoginManager.getInstance().getUserId();
    }

    /** The id of the own stream in the room: the room's streams are keyed by their user's uid. */
    public long getSelfStreamId() {
        return getUid();
    }

    public void login(Context context) {
        LoginManager.getInstance().startLogin(context instanceof Activity ? (Activity) context : getTopActivity(), 0);
    }

    public void login(Activity activity, int requestCode) {
        LoginManager.getInstance().startLogin(activity, requestCode);
    }

    /** Called by the index once it shows; the live module keeps nothing of its own to set up. */
    public void init(Activity activity) {
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public Resources getResources() {
        return getApplication().getResources();
    }

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().unregisterActivityLifecycleCallbacks(callbacks);
    }

    /** The user's grade as GradeStore keeps it; 255 means none chosen. */
    public static int getGradeId() {
        return com.syronix.EFs.services.ServiceProvider.getService(com.syronix.EFs.api.live.GradeStore.class).getGradeId();
    }

    public String getGradeName() {
        return com.syronix.EFs.services.ServiceProvider.getService(com.syronix.EFs.api.live.GradeStore.class).getGradeName();
    }

    public void setGradeId(int gradeId) {
        com.syronix.EFs.services.ServiceProvider.getService(com.syronix.EFs.api.live.GradeStore.class).setGradeId(gradeId);
    }

    public static boolean hasDefaultGrade() {
        int gradeId = getGradeId();
        return gradeId > 0 && gradeId != 255;
    }

    /** The logged-in user, an empty one (uid 0) when nobody is logged in. */
    public static com.baidu.homework.common.net.model.v1.LiveUserInfo getUserInfo() {
        com.baidu.homework.common.net.model.v1.LiveUserInfo info = LoginManager.getInstance().getUserInfo();
        return info != null ? info : new com.baidu.homework.common.net.model.v1.LiveUserInfo();
    }

    public com.baidu.homework.common.net.model.v1.LiveUserInfo getSelfInfo() {
        return getUserInfo();
    }

    /** The logged-in user's nickname. */
    public String getUserName() {
        return getUserInfo().uname;
    }

    public static boolean isVipUser() {
        com.baidu.homework.common.net.model.v1.LiveUserInfo info = LoginManager.getInstance().getUserInfo();
        return info != null && info.isVip == 1;
    }

    /** Ads take the phone layout except on a pad. */
    public static boolean useNormalAdLayout() {
        return !isPadMode();
    }

    private static volatile boolean gradeUpdating;

    /** Whether a grade change is being saved on the server. */
    public static boolean isGradeUpdating() {
        return gradeUpdating;
    }

    /** Saves a grade change on the server; the callback hears how it went. */
    public void changeGrade(android.app.Activity activity, int gradeId, com.syronix.EFs.api.live.Launcher.ResultCallback callback) {
        gradeUpdating = true;
        com.baidu.homework.common.net.RequestSender.post(activity,
                com.baidu.homework.common.net.model.v1.UserGradeUpdate.Input.buildInput(gradeId, 1),
                new com.baidu.homework.common.net.RequestSender.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        gradeUpdating = false;
                        callback.onSuccess();
                    }
                }, new com.baidu.homework.common.net.RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.baidu.homework.common.net.ApiResponse error) {
                        gradeUpdating = false;
                        callback.onError();
                    }
                });
    }

    /** A url with the app's common parameters (version and device id) added. */
    public static String addCommonParams(String url) {
        if (url == null || url.contains("appVersion=")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "appVersion=" + getLiveVersion() + "&cuid=" + BaseApplication.getCuid();
    }

    /** A path on the API host made absolute, with the common parameters. */
    public static String buildUrl(String path) {
        return addCommonParams(toFullUrl(path));
    }
}
