package com.dradenor.yike.mvp.plugin.aibanxue;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The AI companion's records per user: the courses whose ice break and the lessons whose reward
 * target were shown, and how often each lesson's leave-seat and distance tips were given.
 */
public final class AiBxCache {
    private AiBxCache() {
    }

    public static Set<String> getIceBreak() {
        return new HashSet<String>(LivePreferenceUtils.getObject(AiBxPreference.KEY_AI_BX_ICE_BREAK, HashSet.class));
    }

    public static Set<String> getRewardTarget() {
        return new HashSet<String>(LivePreferenceUtils.getObject(AiBxPreference.KEY_AI_BX_REWARD_TARGET, HashSet.class));
    }

    public static void saveIceBreak(Set<String> courseIds) {
        LivePreferenceUtils.setObject(AiBxPreference.KEY_AI_BX_ICE_BREAK, courseIds);
    }

    public static void saveRewardTarget(Set<String> lessonIds) {
        LivePreferenceUtils.setObject(AiBxPreference.KEY_AI_BX_REWARD_TARGET, lessonIds);
    }

    public static int getLeaveCount(String lessonId) {
        return count(AiBxPreference.KEY_AI_BX_LEAVE, lessonId);
    }

    public static int getDistanceCount(String lessonId) {
        return count(AiBxPreference.KEY_AI_BX_DISTANCE, lessonId);
    }

    public static void saveLeave(long lessonId) {
        add(AiBxPreference.KEY_AI_BX_LEAVE, String.valueOf(lessonId));
    }

    public static void saveDistance(long lessonId) {
        add(AiBxPreference.KEY_AI_BX_DISTANCE, String.valueOf(lessonId));
    }

    private static Map<String, Number> counts(AiBxPreference key) {
        return new HashMap<String, Number>(LivePreferenceUtils.getObject(key, HashMap.class));
    }

    private static int count(AiBxPreference key, String lessonId) {
        Number n = counts(key).get(lessonId);
        return n == null ? 0 : n.intValue();
    }

    private static void add(AiBxPreference key, String lessonId) {
        Map<String, Number> counts = counts(key);
        counts.put(lessonId, count(key, lessonId) + 1);
        LivePreferenceUtils.setObject(key, counts);
    }
}
