/*
 * Persists and reads AppSwitchItem switches in RoomCache under names built from each SwitchKey's
 * key string, and lists the keys that ask to be requested in a given SwitchPhase. saveSwitch and
 * getSwitch must see the same key for a value to round-trip, because the cache name is
 * "switch_key_" plus that key.
 */
package com.baidu.homework.livecommon.config;

import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.livecommon.baseroom.util.RoomCache;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.baidu.homework.livecommon.config.switches.SwitchPhase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：专门存储 开关信息
 */
public class SwitchStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared logger; both save and get log the key and item at error level.
     */
    public static Logger2 log = new Logger2("commonSwitch", true);

    public static void saveSwitch(SwitchKey switchKey, AppSwitchItem response) {
        if (PatchProxy.proxy(new Object[]{switchKey, response}, null, changeQuickRedirect, true, 12833, new Class[]{SwitchKey.class, AppSwitchItem.class}, Void.TYPE).isSupported) {
            return;
        }
        log.e("save", "key = " + switchKey + ", item = " + response);
        // For ClassInOptimizeCom the cache name is "switch_key_ClassInOptimizeCom"; saving again
        // under the same key replaces the earlier item.
        RoomCache.saveObject("switch_key_" + switchKey.key, response);
    }

    public static AppSwitchItem getSwitch(SwitchKey switchKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{switchKey}, null, changeQuickRedirect, true, 12834, new Class[]{SwitchKey.class}, AppSwitchItem.class);
        if (result.isSupported) {
            return (AppSwitchItem) result.result;
        }
        AppSwitchItem ret = RoomCache.loadObject("switch_key_" + switchKey.key, AppSwitchItem.class);
        // A missing cache entry yields a new default AppSwitchItem, so callers such as
        // ClassInOptimizer can read its fields without a null check.
        if (ret == null) {
            ret = new AppSwitchItem();
        }
        log.e("get", "key = " + switchKey + ", res = " + ret);
        return ret;
    }

    /**
     * Returns the key strings rather than enum constants, in declaration order, for every switch
     * whose phase list contains the given phase.
     */
    public static List<String> getKeysByPhase(SwitchPhase phase) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phase}, null, changeQuickRedirect, true, 12836, new Class[]{SwitchPhase.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> list = new ArrayList<>();
        for (SwitchKey key : SwitchKey.values()) {
            // Constants declared without phases have an empty list and never match, so
            // ykMinePageFlutter appears in neither phase's list.
            if (key.requestTypeList != null && key.requestTypeList.contains(phase)) {
                list.add(key.key);
            }
        }
        return list;
    }
}
