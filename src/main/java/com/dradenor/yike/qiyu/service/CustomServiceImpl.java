/*
 * Implements the app's custom-service interface by forwarding each call to the Qiyu SDK. Every
 * forwarding method first calls tryInit, which runs QiyuManager.initQiyuSdk, so the SDK is set up
 * lazily before it is used and init(Context) does nothing. invokeCustomService turns JSON
 * parameters into a QiyuInfo holder through QiyuInfoCollector and passes its fields to the
 * QiyuManager singleton. isInstanceOfQiyuActivity needs no SDK and only checks the activity's
 * class name.
 */
package com.dradenor.yike.qiyu.service;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.QiyuTracker;
import com.qiyukf.unicorn.api.Unicorn;
import com.syronix.airclass.services.in.ICustomService;
import com.dradenor.yike.qiyu.QiyuManager;
import com.dradenor.yike.qiyu.utils.GoodsCardInfoSender;
import com.dradenor.yike.qiyu.utils.QiyuInfoCollector;

import java.util.List;

import org.json.JSONObject;

public class CustomServiceImpl implements ICustomService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Left empty on purpose of the design here: SDK setup happens in tryInit, not when this
     * service is created.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void maybeInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tryInit();
    }

    @Override
    public void invokeCustomService(JSONObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 48209, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Initialization is attempted before the user info is handed to QiyuManager, so the info
        // goes to an SDK that has been started if setup succeeded.
        tryInit();

        // The parsed fields are passed in the order userType, source, urls.
        QiyuInfo info = QiyuInfoCollector.transfer(params);
        QiyuManager.getInstance().setUserInfo(
                info.userType,
                info.source,
                info.urls
        );
    }

    @Override
    public void sendGoodsCardToCustomService(JSONObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 48210, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        tryInit();
        // Card building and sending from the raw JSON are left to GoodsCardInfoSender.
        GoodsCardInfoSender.sendCard(params);
    }

    @Override
    public void onBehavior(Activity activity, String actionTitle, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{activity, actionTitle, params}, this, changeQuickRedirect, false, 48211, new Class[]{Activity.class, String.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        tryInit();
        // Passes the behavior record through to the SDK's tracker unchanged.
        QiyuTracker.onBehavior(activity, actionTitle, params);
    }

    @Override
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tryInit();
        // The SDK is initialized even for logout, so Unicorn.logout is never the first SDK call.
        Unicorn.logout();
    }

    @Override
    public boolean isInstanceOfQiyuActivity(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 48213, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null activity becomes an empty name, so the method returns false. Otherwise any class
        // whose name starts with the prefix matches, including classes in its subpackages.
        String className = activity == null ? "" : activity.getClass().getName();
        return className.startsWith("com.qiyukf");
    }

    private void tryInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An exception from SDK setup is printed and swallowed, so the calling method still goes
        // on to its SDK call.
        try {
            QiyuManager.initQiyuSdk();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holds the values that invokeCustomService passes to QiyuManager. The constructor is private,
     * so instances come only from with(), whose patch guard can return a replacement instance.
     */
    public static class QiyuInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> urls;
        public ConsultSource source;
        public String userType;

        private QiyuInfo(String userType, ConsultSource source, List<String> urls) {
            this.userType = userType;
            this.source = source;
            this.urls = urls;
        }

        public static QiyuInfo with(String userType, ConsultSource source, List<String> urls) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userType, source, urls}, null, changeQuickRedirect, true, 48215, new Class[]{String.class, ConsultSource.class, List.class}, QiyuInfo.class);
            if (result.isSupported) {
                return (QiyuInfo) result.result;
            }
            return new QiyuInfo(userType, source, urls);
        }
    }
}
