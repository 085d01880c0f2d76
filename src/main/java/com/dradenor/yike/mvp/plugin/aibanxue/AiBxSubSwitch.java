/*
 * Answers whether AI companion features are on, using one config object. Gimme-five depends only
 * on its valid flag. The leave-seat and distance reminders need their valid flag to be 1 and the
 * per-lesson count from AiBxCache to be below a maximum reminder limit.
 */
package com.dradenor.yike.mvp.plugin.aibanxue;

import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;

/**
 * AI伴学功能开关判断
 */

public final class AiBxSubSwitch {
    private final TeachingPreloading.AIAccompany.ConfigData aiConfigData;


    public AiBxSubSwitch(TeachingPreloading.AIAccompany.ConfigData aiConfigData) {
        this.aiConfigData = aiConfigData;
    }

    /**
     * 课前击掌环节是否开启
     */
    public final boolean isGimmeFiveEnabled() {
        return aiConfigData.pre.gimmeFive.valid == 1;
    }

    /**
     * 离座提醒是否开启
     */
    public final boolean isLeaveSeatEnabled(
            String lessonId,
            TeachingPreloading.AIAccompany.ConfigData.InClassConf.LeaveSeat leaveSeat) {
        // With a null remindRule the limit stays 0, so any count of 0 or more turns the reminder
        // off. A rule of 0 while the reminder is valid is raised to 1. Example: valid 1 and
        // maxReminds 0 give a limit of 1, so count 0 is on and count 1 is off.
        int count = AiBxCache.getLeaveCount(lessonId);
        int maxReminds = 0;
        if (leaveSeat.remindRule != null) {
            maxReminds = leaveSeat.remindRule.maxReminds;
            if (maxReminds == 0 && aiConfigData.inclass.leaveSeat.valid == 1) {
                maxReminds = 1;
            }
        }
        return aiConfigData.inclass.leaveSeat.valid == 1 && !(count >= maxReminds);
    }

    /**
     * 距离监测提醒是否开启
     */
    public final boolean isDistanceMonitorEnabled(
            String lessonId,
            TeachingPreloading.AIAccompany.ConfigData.InClassConf.DistanceMonitor distanceMonitor) {
        // Applies the same limit rules as the leave-seat check, using the distance count and
        // config.
        int count = AiBxCache.getDistanceCount(lessonId);
        int maxReminds = 0;
        if (distanceMonitor.remindRule != null) {
            maxReminds = distanceMonitor.remindRule.maxReminds;
            if (maxReminds == 0 && aiConfigData.inclass.distanceMonitor.valid == 1) {
                maxReminds = 1;
            }
        }
        return aiConfigData.inclass.distanceMonitor.valid == 1 && !(count >= maxReminds);
    }
}
