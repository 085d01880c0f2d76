package com.syronix.airclass.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.GrayLevel;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.flutter.page.YKFlutterBaseFragment;
import com.syronix.services.core.ServiceManager;
import com.syronix.services.api.user.UserInfoService;
import com.syronix.zyb_flutter_channel.ZybFlutterChannel;
import com.syronix.zyb_flutter_route.ZybFlutterRoute;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.tracker.config.EventConfiguration;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class UserCenterFlutterFragment extends YKFlutterBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Mirrors the last onHiddenChanged value. It is false at the start, so the first onResume
     * counts as visible.
     */
    private boolean hidden;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20363, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 20364, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        return proxy.isSupported ? (View) proxy.result : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // A hidden fragment still gets onResume with its activity. Skipping here keeps a hidden
        // page from fetching or tracking, leaving that to onHiddenChanged(false).
        if (this.hidden) {
            return;
        }
        handleVisible();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public String getPageUrl() {
        return "flutter://my";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean reaches the patch proxy boxed as a Byte of 1 or 0, while its declared type
        // stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20367, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // The value is stored before the check, so a later onResume sees the current state.
        this.hidden = hidden;
        if (!hidden) {
            handleVisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(LoginStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 20368, new Class[]{LoginStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null event is ignored. Otherwise the event's own login flag is forwarded instead of
        // querying LoginManager.
        if (event != null) {
            sendLoginStatus(event.isLogin());
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    private void notifyLoginStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the current state from LoginManager, whereas loginStatusChanged relies on the
        // event.
        sendLoginStatus(LoginManager.getInstance().isLogin());
    }

    private void sendLoginStatus(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20372, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MethodChannel notiChannel = ZybFlutterChannel.getInstance().getNotiChannel(ZybFlutterRoute.instance().getEngine());
        // If the engine has no notification channel, the status is dropped and nothing retries it.
        if (notiChannel != null) {
            Map map = new HashMap();
            // Flutter receives a map with the single key isLogin, for example {isLogin: true}.
            map.put("isLogin", Boolean.valueOf(isLogin));
            notiChannel.invokeMethod("login_status_change", map);
        }
    }

    private void handleVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (needGrayLevel()) {
            fetchGrayLevel();
        }
        ZybTracker.INSTANCE.addTrackerOnFragmentVisible(new EventConfiguration().setActivity(getActivity()).setFragment(this), true);
        // Login here is read from LiveUrlConfig, while notifyLoginStatus reads LoginManager.
        if (LiveUrlConfig.getInstance().isLogin()) {
            fetchUserInfo();
        }
    }

    private boolean needGrayLevel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20374, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This is true only while isViewCreated is still false and a network is available.
        // fetchGrayLevel sets the flag, so a first visit while offline skips the fetch and a later
        // visit with network still makes it.
        return !this.isViewCreated && NetworkUtils.isNetworkAvailable();
    }

    private void fetchGrayLevel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The gray-level config is requested only when no user-center URL is stored. With one
        // stored, login status is sent at once.
        if (TextUtils.isEmpty(LivePreferenceUtils.getString(LiveCommonPreference.KEY_GRAYPLEVEL_USERCENTER_URL))) {
            GrayLevel.Input buildInput = GrayLevel.Input.buildInput();
            NetCallbacks.ResponseListener responseListener = new NetCallbacks.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 20379, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    saveGrayLevel((GrayLevel) response);
                }

                public void saveGrayLevel(GrayLevel grayLevel) {

                    if (PatchProxy.proxy(new Object[]{grayLevel}, this, changeQuickRedirect, false, 20378, new Class[]{GrayLevel.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    LivePreferenceUtils.putObject(LiveCommonPreference.KEY_GRAYPLEVEL, grayLevel);
                    // This stored URL is what the check above reads, so a later fragment instance
                    // that reaches fetchGrayLevel sends login status without a request.
                    LivePreferenceUtils.putString(LiveCommonPreference.KEY_GRAYPLEVEL_USERCENTER_URL, grayLevel.userCenter.h5url);
                    // The response can arrive after the fragment is detached. In that case the
                    // config is still saved, but nothing is sent to Flutter.
                    if (UserCenterFlutterFragment.this.getActivity() == null || !UserCenterFlutterFragment.this.isAdded()) {
                        return;
                    }
                    UserCenterFlutterFragment.this.notifyLoginStatus();
                }
            };
            NetCallbacks.request(AppContext.getAppContext(), buildInput, responseListener, null);
        } else {
            notifyLoginStatus();
        }
        // The flag is set right away, not on response, so a pending or failed request is not
        // repeated by a later visible call.
        this.isViewCreated = true;
    }

    private void fetchUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveUserInfo.Input buildInput = LiveUserInfo.Input.buildInput();
        NetCallbacks.request(getActivity(), buildInput, new LiveUserInfoSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(LiveUserInfo liveUserInfo) {
                if (PatchProxy.proxy(new Object[]{liveUserInfo}, this, changeQuickRedirect, false, 20380, new Class[]{LiveUserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResponse(liveUserInfo);
                // A null response changes nothing. Otherwise the user info service is updated and
                // the grade update time is stored in preferences.
                if (liveUserInfo != null) {
                    UserInfoService userInfoService = ServiceManager.getService(UserInfoService.class);
                    userInfoService.updateUserInfo(liveUserInfo);
                    PreferenceUtils.put(LivePreference.KEY_LIVE_LAST_CHANGE_GRADE_TIME, liveUserInfo.gradeUpdatedAt);
                }
            }
        }, new NetCallbacks.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
            }
        });
    }
}
