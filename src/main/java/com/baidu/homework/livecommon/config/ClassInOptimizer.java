/*
 * Decides whether the ClassIn optimization step is on by combining a stored switch item with a
 * remote JSON config, both cached in public static fields. isClassInOptEnabled loads the caches
 * through loadClassInOptConfig when either is null, then requires the switch item's match to be 1
 * and the config's classStep to be 1.
 */
package com.baidu.homework.livecommon.config;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.baidu.homework.livecommon.remoteconfig.ConfigKey;
import com.baidu.homework.livecommon.remoteconfig.RemoteConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassIn切优的配置管理类
 */
public class ClassInOptimizer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Logger2 log = new Logger2("OptSwitch", true);
    /**
     * Filled from SwitchStore.getSwitch, which hands back a fresh empty item instead of null when
     * nothing is cached.
     */
    public static AppSwitchItem classInOptItem = null;
    /**
     * Raw JSON text from RemoteConfig; while it stays null, every isClassInOptEnabled call reloads
     * both fields.
     */
    public static String classInOptConfig = null;

    public static boolean isClassInOptEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12792, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Both fields are read below, so either one being null triggers a full reload of both.
        if (classInOptConfig == null || classInOptItem == null) {
            loadClassInOptConfig();
        }
        if (classInOptItem.match == 1L) {
            String config = classInOptConfig;
            try {
                // A null or empty config counts as disabled even when the switch matches.
                if (TextUtils.isEmpty(config)) {
                    return false;
                }
                JSONObject optimizerData = new JSONObject(config);
                // For example {"classStep":1} gives true, while {"classStep":2} or a missing
                // classStep (default 0) gives false; text that is not a JSON object falls into the
                // catch and gives false.
                return optimizerData.optInt("classStep", 0) == 1;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Overwrites both caches unconditionally, so calling it again picks up newly stored switch and
     * config values.
     */
    public static void loadClassInOptConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        classInOptItem = SwitchStore.getSwitch(SwitchKey.ClassInOptimizeCom);
        classInOptConfig = RemoteConfig.getConfig(ConfigKey.ClassInOptimizeConfig);
        log.e("setValue", "classInOptItem = " + classInOptItem + ", classInOptConfig = " + classInOptConfig);
    }
}
