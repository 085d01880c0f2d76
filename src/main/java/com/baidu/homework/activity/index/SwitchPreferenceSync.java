/*
 * Maps switch flags sent by the server onto local boolean preferences. applySwitches takes the
 * server's switch list and writes each known flag through applySwitch. Flags the list leaves out
 * go back to their defaults, and so does every flag when the list is null.
 */
package com.baidu.homework.activity.index;

import androidx.collection.ArrayMap;

import com.baidu.homework.common.net.model.v1.GrayLevel;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.preference.LiveSwitchPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public class SwitchPreferenceSync {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only these three flags have a local preference; items with any other flag change nothing.
     */
    private static ArrayMap<String, Enum> flagToPreference = new ArrayMap<String, Enum>() {
        {
            put("zbk_Discover", LiveSwitchPreference.KEY_DISCOVER_TAB_SWITCH);
            put("silenceLogin", LiveSwitchPreference.KEY_INDEX_AUTO_LOGIN);
            put("YKRLogEnabled", LiveSwitchPreference.KEY_RLOG_ENABLED);
        }
    };

    public static void applySwitches(List<GrayLevel.SwitchesItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 815, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            Iterator<Enum> it = flagToPreference.values().iterator();
            while (it.hasNext()) {
                PreferenceUtils.restoreToDefault(it.next());
            }
            return;
        }
        // Working copy of the known flags: each flag seen in the list is removed, leaving only the
        // ones the server omitted.
        ArrayMap arrayMap = new ArrayMap(flagToPreference);
        for (GrayLevel.SwitchesItem switchesItem : list) {
            Enum preference = flagToPreference.get(switchesItem.flag);
            // fSync 1 forces the server value: sw 1 stores true and any other value stores false.
            if (switchesItem.fSync == 1) {
                applySwitch(switchesItem.flag, preference, switchesItem.sw);
            } else if (preference != null) {
                if (!PreferenceUtils.contains(preference)) {
                    applySwitch(switchesItem.flag, preference, switchesItem.sw);
                } else {
                    // Without fSync a stored true survives: sw 0 with stored true gives 0|1 = 1,
                    // so the server can turn the switch on but not off.
                    applySwitch(switchesItem.flag, preference, switchesItem.sw | (PreferenceUtils.getBoolean(preference) ? 1 : 0));
                }
            }
            arrayMap.remove(switchesItem.flag);
        }
        // Switches the server no longer sends fall back to their defaults
        Iterator it2 = arrayMap.values().iterator();
        while (it2.hasNext()) {
            PreferenceUtils.restoreToDefault((Enum) it2.next());
        }
    }

    private static void applySwitch(String flag, Enum preference, int value) {
        if (PatchProxy.proxy(new Object[]{flag, preference, new Integer(value)}, null, changeQuickRedirect, true, 816, new Class[]{String.class, Enum.class, Integer.TYPE}, Void.TYPE).isSupported || preference == null) {
            return;
        }
        // Unknown flags arrive with a null preference and are dropped here.
        PreferenceUtils.setBoolean(preference, value == 1);
    }
}
