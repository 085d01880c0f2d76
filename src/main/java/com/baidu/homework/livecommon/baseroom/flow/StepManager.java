package com.baidu.homework.livecommon.baseroom.flow;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.livecommon.baseroom.flow.cache.StepInfoCache;
import com.dradenor.yike.mvp.MvpMainActivity;
import com.dradenor.yike.mvp.data.MvpData;

import java.lang.ref.WeakReference;

/**
 * The room entry flow: init keeps what the route gave, startStep stamps the entry (the repeat check
 * reads it) and opens the room page with it.
 */
public class StepManager {
    private static final StepManager INSTANCE = new StepManager();
    private StepInfo stepInfo;

    public static StepManager getInstance() {
        return INSTANCE;
    }

    public void init(long courseId, long lessonId, String preLoadData, boolean isPlayback, boolean isLive,
                     String from, int guestMode, String pangtingSign) {
        init(courseId, lessonId, preLoadData, isPlayback, isLive, from, guestMode, pangtingSign, "");
    }

    public void init(long courseId, long lessonId, String preLoadData, boolean isPlayback, boolean isLive,
                     String from, int guestMode, String pangtingSign, String routerUrl) {
        StepInfo info = new StepInfo();
        info.courseId = courseId;
        info.lessonId = lessonId;
        info.preLoadData = preLoadData;
        info.isPlayback = isPlayback;
        info.isLive = isLive;
        info.from = from;
        info.guestMode = guestMode;
        info.pangtingSign = pangtingSign;
        info.routerUrl = routerUrl;
        stepInfo = info;
    }

    public StepInfo getStepInfo() {
        return stepInfo;
    }

    public void startStep(WeakReference<Activity> activityRef) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || stepInfo == null) {
            return;
        }
        stepInfo.setLastTime(System.currentTimeMillis());
        StepInfoCache.getInstance().putValue(stepInfo);
        MvpData data = new MvpData();
        data.courseId = stepInfo.courseId;
        data.lessonId = stepInfo.lessonId;
        data.preLoadData = stepInfo.preLoadData;
        data.from = stepInfo.from;
        Intent intent = new Intent(activity, MvpMainActivity.class);
        intent.putExtra(MvpMainActivity.INPUT_MVP_DATA, data);
        activity.startActivity(intent);
    }
}
