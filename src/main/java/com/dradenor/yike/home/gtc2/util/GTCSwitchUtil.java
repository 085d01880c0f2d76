/*
 * Decides whether the second-phase GTC path is on for the current user, and reports the answer as
 * an AppSwitchItem whose match is 1 for on and 0 for off. getGTC2Switch checks a local force flag
 * and otherwise asks getSwitch. getSwitch reads a JSON rule list from remote config, caches it in
 * gtcKey and walks it in order: blacklist, then whitelist, then a minimum version code and a
 * percentage rollout by uid. Every method first runs a PatchProxy check, and returns the patched
 * result whenever one is supported.
 */
package com.dradenor.yike.home.gtc2.util;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.base.AppInfo;
import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.remoteconfig.ConfigKey;
import com.baidu.homework.livecommon.remoteconfig.RemoteConfig;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新版水星链路开关控制
 */
public class GTCSwitchUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GTCSwitchUtil";

    /**
     * Raw remote-config JSON, filled by setValue. getSwitch reloads it only while it is empty, so
     * once a non-empty value is cached it stays until setValue runs again.
     */
    public static String gtcKey;

    public static AppSwitchItem getGTC2Switch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35935, new Class[0], AppSwitchItem.class);
        if (result.isSupported) {
            return (AppSwitchItem) result.result;
        }
        // The local preference wins over remote config: when it is true, match is 0 without
        // reading any rules.
        boolean valueOfBoolean = LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_GTC_FORCE_ONE);
        AppSwitchItem appSwitchItem = new AppSwitchItem();
        if (valueOfBoolean) {
            GTCLog.L.d(TAG, "本地强制走一期代码");
            appSwitchItem.match = 0;
        } else {
            appSwitchItem.match = getSwitch() ? 1 : 0;
        }
        return appSwitchItem;
    }

    public static void setValue() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result is expected to be a JSON array of objects with appId, black, white, vc and
        // percent keys.
        gtcKey = RemoteConfig.getConfig(ConfigKey.gtcPhase2Android);
        if (LiveUrlConfig.isDebug()) {
            GTCLog.L.d("setValue", "开关 = " + gtcKey);
        }
    }

    public static boolean getSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35937, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Logged-out users are always off, and the config is not even loaded, since the whitelist,
        // blacklist and bucket checks all need a uid.
        if (!LiveUrlConfig.getAccount().isLogin()) {
            return false;
        }
        if (TextUtils.isEmpty(gtcKey)) {
            setValue();
        }
        if (TextUtils.isEmpty(gtcKey)) {
            GTCLog.L.e(TAG, "水星配置读取失败");
            return false;
        } else {
            int versionCode = LiveUrlConfig.getVersionCode();
            long uid = LiveUrlConfig.getAccount().getUid();
            GTCLog.L.d(TAG, "水星配置：" + gtcKey + ",curVc:" + versionCode + ",uid:" + uid);
            try {
                JSONArray entries = new JSONArray(gtcKey);
                String appId = AppInfo.getAppId();
                if (entries.length() > 0) {
                    // Entries are scanned in order, and only those whose appId equals this app's
                    // id are used. If such an entry fails the vc gate, the loop moves on, so a
                    // later entry with the same appId can still decide.
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String entryAppId = entry.getString("appId");
                        if (TextUtils.equals(appId, entryAppId)) {
                            // The blacklist is checked before the whitelist, so a uid listed in
                            // both is off. A whitelisted uid skips the vc and percent checks
                            // entirely.
                            if (uidInArray(entry.getJSONArray("black"))) {
                                GTCLog.L.d(TAG, "触发黑名单配置");
                                return false;
                            }
                            if (uidInArray(entry.getJSONArray("white"))) {
                                GTCLog.L.d(TAG, "触发白名单配置");
                                return true;
                            }
                            // Each matching entry must carry all four keys. A missing key or a
                            // wrong type throws, and the catch below turns that into false.
                            int minVc = entry.getInt("vc");
                            float percent = (float) entry.getDouble("percent");
                            if (LiveUrlConfig.isDebug()) {
                                GTCLog.L.d(TAG, "appId：" + entryAppId + ",vc：" + minVc + ",percent:" + percent);
                            }
                            // Example: vc 500 and percent 0.3 with app version 510 reach the
                            // bucket check, while version 499 skips this entry.
                            if (versionCode >= minVc) {
                                return checkUidByPercent(uid, percent, 1000);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                GTCLog.L.e(TAG, Log.getStackTraceString(e));
            }
            // Reached when no entry matches appId, when every matching entry fails its vc gate, or
            // when parsing fails.
            return false;
        }
    }

    private static boolean uidInArray(JSONArray jSONArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONArray}, null, changeQuickRedirect, true, 35938, new Class[]{JSONArray.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (jSONArray == null) {
            return false;
        } else {
            int length = jSONArray.length();
            // Compares each element with the logged-in uid, read fresh here rather than passed in.
            // optLong yields 0 for elements that are not numbers.
            long g = LiveUrlConfig.getAccount().getUid();
            for (int i = 0; i < length; i++) {
                if (jSONArray.optLong(i) == g) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Buckets the uid by uid % bucketCount. With bucketCount = 1000 and percent 0.3, uid
     * 123456250 gives 250 < 300, true, while uid 123456789 gives 789, false. A uid of 0 or a
     * percent of 0 is always false, and a percent of exactly 1 is always true.
     */
    private static boolean checkUidByPercent(long uid, float percent, int bucketCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(uid), new Float(percent), new Integer(bucketCount)}, null, changeQuickRedirect, true, 35939, new Class[]{Long.TYPE, Float.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (uid == 0 || percent == 0.0f) {
            GTCLog.L.d(TAG, "未放量 percent= " + percent);
            return false;
        } else if (percent == 1.0f) {
            GTCLog.L.d(TAG, "全量 percent= " + percent);
            return true;
        } else {
            int uidLast = (int) (uid % ((long) bucketCount));
            // The float result is truncated: a percent of 0.0015 gives 1.5, which becomes 1, so
            // only bucket 0 passes.
            int percentValue = (int) (percent * ((float) bucketCount));
            GTCLog.L.d(TAG, "uidLast= " + uidLast + ",percentValue=" + percentValue);
            return uidLast < percentValue;
        }
    }
}
