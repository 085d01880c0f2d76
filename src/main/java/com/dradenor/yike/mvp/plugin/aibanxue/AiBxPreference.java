/*
 * Per-user preference keys for AI companion records, each holding its default value: empty sets
 * for ice-break course ids and reward-target lesson ids, and empty id-to-count maps for leave and
 * distance reminders.
 */
package com.dradenor.yike.mvp.plugin.aibanxue;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;

import java.util.HashMap;
import java.util.HashSet;

public enum AiBxPreference implements LivePreferenceUtils.DefaultValueInterface {
    // 破冰记录，内容为课程ID
    KEY_AI_BX_ICE_BREAK(new HashSet<String>()),
    // 奖励目标记录，内容为课节ID
    KEY_AI_BX_REWARD_TARGET(new HashSet<String>()),
    // AI伴学离开次数记录
    KEY_AI_BX_LEAVE(new HashMap<String, Integer>()),
    // AI伴学距离监测次数记录
    KEY_AI_BX_DISTANCE(new HashMap<String, Integer>());


    /**
     * Shared by every constant and set lazily on first use to the enum's simple name.
     */
    static String namespace;
    /**
     * One default object per constant, created once when the enum loads and handed out by
     * getDefaultValue.
     */
    private Object defaultValue;

    AiBxPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }


    @Override
    public boolean isUser() {
        return true; // 按用户区分存储
    }

    @Override
    public String getNameSpace() {
        if (namespace == null) {
            namespace = getDeclaringClass().getSimpleName();
        }
        return namespace;

    }


    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
