/*
 * Answers whether a named switch is on for a stage and course, using the room init data cached in
 * InitRoomCache. The constructor is private, so the one SwitchChecker is reached through the
 * static instance field. isSwitchOn first asks the PatchProxy hook, then scans the cached
 * switchConfig list.
 */
package com.baidu.homework.livecommon.baseroom.util;

import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchHelper {
    public static final SwitchChecker instance = new SwitchChecker();


    public static final class SwitchChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SwitchChecker() {
        }

        // True when the init switch config has an entry with this name and status 1.
        public final boolean isSwitchOn(long stageId, long courseId, String switchKey) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(stageId), new Long(courseId), switchKey}, this,
                    changeQuickRedirect, false, 12569, new Class[]{long.class, long.class, String.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            boolean isOn = false;
            // A null key, or a null switchConfig list below, throws instead of counting as off.
            Intrinsics.checkNotNullParameter(switchKey, "key");
            TeachingInitroom value = InitRoomCache.getInstance().getValue(stageId, courseId);
            Object found = null;
            List<TeachingInitroom.SwitchConfigItem> list = value.switchConfig;
            Intrinsics.checkNotNullExpressionValue(list, "init.switchConfig");
            Iterator it = ((Iterable) list).iterator();
            // A linear scan that stops at the first item whose name equals the key, so with
            // duplicate names only the first entry's status counts; areEqual compares null names
            // without throwing.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((TeachingInitroom.SwitchConfigItem) next).name, switchKey)) {
                    found = next;
                    break;
                }
            }
            TeachingInitroom.SwitchConfigItem ss = (TeachingInitroom.SwitchConfigItem) found;
            // No matching item, or any status other than 1 (0 or 2, for example), gives false.
            if (ss != null && ss.status == 1) {
                isOn = true;
            }
            return isOn;
        }
    }
}
