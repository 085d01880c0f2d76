package com.baidu.homework.livecommon.baseroom.flow;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.livecommon.baseroom.data.helper.RoomDataHelper;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.flow.cache.PreloadingCache;
import com.baidu.homework.livecommon.baseroom.flow.cache.StepInfoCache;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.baseroom.model.RoomDownInfoList;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.dradenor.yike.mvp.MvpMainActivity;
import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxPreActivity;
import com.dradenor.yike.mvp.plugin.permission.PermissionActivity;
import com.dradenor.yike.mvp.resourcedown.core.download.input.BaseDownData;

import java.lang.ref.WeakReference;

/**
 * The room entry flow: init keeps what the route gave, startStep stamps the entry (the repeat check
 * reads it), asks for the lesson's room init data and preloaded data and keeps them (the room opens
 * without what can't be had), then opens the room page with it, after the camera and microphone check
 * page where one is missing.
 */
public class StepManager {
    private static final StepManager INSTANCE = new StepManager();
    private StepInfo stepInfo;

    public static StepManager getInstance() {
        return INSTANCE;
    }

    public void init(long courseId, long lessonId, String preLoadData, boolean isPlayback, boolean isLive,
                     String from, long guestMode, String pangtingSign) {
        init(courseId, lessonId, preLoadData, isPlayback, isLive, from, guestMode, pangtingSign, "");
    }

    public void init(long courseId, long lessonId, String preLoadData, boolean isPlayback, boolean isLive,
                     String from, long guestMode, String pangtingSign, String routerUrl) {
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
        // The page that asked is held while both load, which are sent apart from it: a route page closes at
        // once, and it still starts the next page.
        StepInfo info = stepInfo;
        int[] left = {2};
        Runnable loaded = () -> {
            if (--left[0] == 0) {
                openFirstPage(activity, info);
            }
        };
        Net.post(activity.getApplicationContext(), TeachingInitroom.Input.buildInput(info.courseId, info.lessonId), new Net.SuccessListener<TeachingInitroom>() {
            @Override
            public void onResponse(TeachingInitroom response) {
                if (response != null) {
                    InitRoomCache.getInstance().putValue(info.courseId, info.lessonId, response);
                    RoomDataHelper.get(info.courseId, info.lessonId).roomInfo.liveRoomId = response.roomInfo.liveRoomId;
                    RoomData.obtain(info.courseId, info.lessonId).liveRoomId = response.roomInfo.liveRoomId;
                }
                loaded.run();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                loaded.run();
            }
        });
        Net.post(activity.getApplicationContext(), TeachingPreloading.Input.buildInput(info.courseId, info.lessonId), new Net.SuccessListener<TeachingPreloading>() {
            @Override
            public void onResponse(TeachingPreloading response) {
                if (response != null) {
                    PreloadingCache.getInstance().putValue(info.courseId, info.lessonId, response);
                }
                loaded.run();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                loaded.run();
            }
        });
    }

    /** The entry's first page once the lesson's data is in: the check page, the AI companion's pages or the room. */
    private void openFirstPage(Activity activity, StepInfo stepInfo) {
        if (PermissionActivity.isEnterPermission(activity)) {
            // The camera and microphone check page goes first; when answered it goes on with openAfterCheck.
            Intent intent = new Intent(activity, PermissionActivity.class);
            intent.putExtra(BaseDownData.INPUT_COURSE_ID, stepInfo.courseId);
            intent.putExtra(BaseDownData.INPUT_LESSON_ID, stepInfo.lessonId);
            activity.startActivity(intent);
            return;
        }
        openAfterCheck(activity, stepInfo.courseId, stepInfo.lessonId);
    }

    /** The entry's page after the camera and microphone check: the AI companion's pages or the room. */
    public void openAfterCheck(Activity activity, long courseId, long lessonId) {
        TeachingPreloading preloading = PreloadingCache.getInstance().getValue(courseId, lessonId);
        if (preloading != null && preloading.AIAccompany != null && preloading.AIAccompany.config != null
                && preloading.AIAccompany.config.data != null && !preloading.AIAccompany.config.data.isEmpty()) {
            // The AI companion's pre-class pages go first; the last one enters the room.
            Intent intent = new Intent(activity, AiBxPreActivity.class);
            intent.putExtra(BaseDownData.INPUT_COURSE_ID, courseId);
            intent.putExtra(BaseDownData.INPUT_LESSON_ID, lessonId);
            intent.putExtra("preload", new RoomDownInfoList());
            StepInfo info = stepInfo;
            if (info != null && info.courseId == courseId && info.lessonId == lessonId) {
                intent.putExtra("from", info.from);
            }
            activity.startActivity(intent);
            return;
        }
        enterRoom(activity, courseId, lessonId);
    }

    /** Opens the room page of the lesson, with what the route gave when the flow was started for it. */
    public void enterRoom(Activity activity, long courseId, long lessonId) {
        MvpData data = new MvpData();
        data.courseId = courseId;
        data.lessonId = lessonId;
        if (stepInfo != null && stepInfo.courseId == courseId && stepInfo.lessonId == lessonId) {
            data.preLoadData = stepInfo.preLoadData;
            data.from = stepInfo.from;
        }
        Intent intent = new Intent(activity, MvpMainActivity.class);
        intent.putExtra(MvpMainActivity.INPUT_MVP_DATA, data);
        activity.startActivity(intent);
    }
}
