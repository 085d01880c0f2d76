/*
 * Sets up performance monitoring and crash reporting from an app id, token and report domain,
 * unless the caller says setup is done externally. register does the base SDK and VLog
 * initialization, while init stores the three values in static fields and then runs initApmInsight
 * and initApmCrash, which both read those fields. Device and user ids are not fixed at setup but
 * supplied through dynamic-params callbacks that the SDKs call later. The crash monitor built by
 * init is kept for getMonitorCrash, which returns null until init has run with external false.
 */
package com.dradenor.airclass.apm;

import android.util.Log;

import com.apm.insight.AttachUserData;
import com.apm.insight.ExitType;
import com.apm.insight.MonitorCrash;
import com.apm.insight.log.VLog;
import com.baidu.homework.base.AppInfo;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.bytedance.apm.insight.ApmInsight;
import com.bytedance.apm.insight.ApmInsightInitConfig;
import com.bytedance.apm.insight.IDynamicParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApmInsightHelper {

    private static final String TAG = "ApmInsightHelper";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until init runs with external false; set only by initApmCrash.
     */
    private static MonitorCrash monitorCrash;

    /**
     * These three start empty and are filled by init before either setup method reads them.
     */
    private static String reportDomain = "";

    private static String appId = "";

    private static String token = "";

    public static void register(boolean external) {
        if (PatchProxy.proxy(new Object[]{new Byte(external ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29078, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // When external is true nothing is initialized; only a message is logged.
        if (external) {
            Log.e(TAG, "外部设置，不执行register");
        } else {
            ApmInsight.getInstance().init(AppInfo.getApplication());
            VLog.init(AppInfo.getApplication(), 20);
        }
    }

    public static void init(boolean external, String appId, String token, String reportDomain, AttachUserData attachUserData) {
        if (PatchProxy.proxy(new Object[]{new Byte(external ? (byte) 1 : (byte) 0), appId, token, reportDomain, attachUserData}, null, changeQuickRedirect, true, 29079, new Class[]{Boolean.TYPE, String.class, String.class, String.class, AttachUserData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (external) {
            Log.e(TAG, "外部设置，不执行init");
            return;
        }
        // Assigned before the two setup calls, because those methods read the static fields rather
        // than taking parameters.
        ApmInsightHelper.appId = appId;
        ApmInsightHelper.token = token;
        ApmInsightHelper.reportDomain = reportDomain;
        // Performance monitoring is started before the crash monitor is built.
        initApmInsight();
        initApmCrash(attachUserData);
    }

    public static MonitorCrash getMonitorCrash() {
        return monitorCrash;
    }

    private static void initApmInsight() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ApmInsightInitConfig.Builder builder = ApmInsightInitConfig.builder();
        builder.aid(appId);
        builder.token(token);
        // Every monitor switch set here is on, while log recovery and the local log are turned off
        // below.
        builder.blockDetect(true);
        builder.seriousBlockDetect(true);
        builder.fpsMonitor(true);
        builder.enableWebViewMonitor(true);
        builder.memoryMonitor(true);
        builder.cpuMonitor(true);
        builder.diskMonitor(true);
        builder.operateMonitor(true);
        builder.startMonitor(true);
        builder.pageMonitor(true);
        builder.netMonitor(true);
        // Debug mode follows the live config flag, the same value the crash monitor uses.
        builder.debugMode(LiveUrlConfig.isDebug());
        builder.defaultReportDomain(reportDomain);
        builder.channel(AppInfo.getChannel());
        builder.enableLogRecovery(false);
        builder.enableAPMPlusLocalLog(false);
        // The SDK calls these back for ids; the AB SDK version, ssid and unique id are left null.
        builder.setDynamicParams(new IDynamicParams() {
            @Override
            public String getAbSdkVersion() {
                return null;
            }

            @Override
            public String getDid() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29082, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return AppInfo.getDeviceId();
            }

            @Override
            public String getSsid() {
                return null;
            }

            @Override
            public String getUserId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29083, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }

                // Appending an empty string turns whatever the user id is into a String for the
                // SDK.
                return LiveUrlConfig.getUserInfo().getUserId() + "";
            }

            @Override
            public String getUserUniqueID() {
                return null;
            }
        });
        ApmInsight.getInstance().start(builder.build());
    }

    private static void initApmCrash(AttachUserData attachUserData) {
        if (PatchProxy.proxy(new Object[]{attachUserData}, null, changeQuickRedirect, true, 29081, new Class[]{AttachUserData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built from the same app id, token and report domain as the performance config, with
        // version and channel read from AppInfo.
        MonitorCrash.Config config = MonitorCrash.Config.app(appId).token(token).versionCode(AppInfo.getVersionCode()).versionName(AppInfo.getVersionName())
                .channel(AppInfo.getChannel()).url(reportDomain).dynamicParams(new MonitorCrash.Config.IDynamicParams() {
                    @Override
                    public String getDid() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29084, new Class[0], String.class);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        return AppInfo.getDeviceId();
                    }

                    @Override
                    public String getUserId() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29085, new Class[0], String.class);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        return LiveUrlConfig.getUserInfo().getUserId() + "";
                    }
                })
                .customData(attachUserData)
                .exitType(ExitType.EXCEPTION).enableApmPlusLog(false).crashProtect(false)
                .enableOptimizer(false)
                .autoStart(true).debugMode(LiveUrlConfig.isDebug()).build();

        // The monitor is stored for getMonitorCrash; its config reports EXCEPTION exits, turns
        // crash protection, the optimizer and APM log off, and sets autoStart to true.
        monitorCrash = MonitorCrash.init(AppInfo.getApplication(), config);
    }
}
