/*
 * Provides a debug screen with four numeric inputs, prefilled from values kept in DataStorage.
 * Three buttons start test sessions. Each button validates its inputs, saves them back, sets
 * static debug flags and picks an activity before launching. The first two buttons check only the
 * lesson id and open the playback page through MvpPlayBackEntryHelper, differing only in the
 * number passed to TestPlugin.playbackLiveTest. The third button validates all four inputs, sets
 * more flags, then initializes and starts StepManager. The flags are reset when the fragment
 * becomes visible again or is destroyed.
 */
package com.baidu.homework.debug.playback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.baseroom.flow.StepManager;
import com.baidu.homework.livecommon.util.LiveDebugConfig;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.syronix.common.datastorage.DataStorage;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.playback.MvpPlayBackEntryHelper;
import com.dradenor.yike.mvp.playback.PlaybackEnterInfo;
import com.dradenor.yike.mvp.playback.test.PlaybackToolPersenter;
import com.dradenor.yike.mvp.playback.test.TestPlugin;

import java.lang.ref.WeakReference;

public class DebugPlaybackFragment extends TitleFragment{
    private EditText lessonIdInput;
    private EditText courseIdInput;
    private EditText liveStatusInput;
    private EditText fileIdInput;

    /**
     * These fields hold the values loaded in initView or last parsed by a check method. A check
     * writes the parsed value before its range test, so a rejected number such as 0 still replaces
     * the old value.
     */
    int lessonId = 0;
    int courseId = 0;

    int liveStatus = 0;

    int fileId = 0;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        setLeftButtonVisible(true);

        setTitleText("小数/浣熊回放、小英直播测试");

        lessonIdInput=(EditText)mRootView.findViewById(R.id.debug_fragment_lessonid);
        courseIdInput=(EditText)mRootView.findViewById(R.id.debug_fragment_couseid);
        liveStatusInput=(EditText)mRootView.findViewById(R.id.debug_fragment_live_status);
        fileIdInput=(EditText)mRootView.findViewById(R.id.debug_fragment_live_fileId);

        // The four keys are also written by the click handlers, so the inputs reopen with the last
        // values that passed validation.
        lessonId=DataStorage.getInt("debug_key_playback_lessonid");
        courseId=DataStorage.getInt("debug_key_playback_courseid");
        liveStatus=DataStorage.getInt("debug_key_playback_livestatus");
        fileId=DataStorage.getInt("debug_key_playback_filetatus");
        // Appending "" turns each int into text for the inputs.
        lessonIdInput.setText(lessonId+"");
        courseIdInput.setText(courseId+"");
        liveStatusInput.setText(liveStatus+"");
        fileIdInput.setText(fileId+"");

        // The first two buttons never read the course input. They pass whatever courseId holds:
        // the stored value from initView or the last value parsed by checkCourseId.
        mRootView.findViewById(R.id.debug_fragment_go_math).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLessonId()) {
                    return;
                }
                DataStorage.putInt("debug_key_playback_lessonid", lessonId);
                // Both static flags are set before launch so that the playback code sees a debug
                // entry; onHiddenChanged and onDestroy reset them.
                PlaybackToolPersenter.isDebugEntry = true;
                // Prefers the activity LiveUrlConfig reports as current and falls back to this
                // fragment's host activity.
                Activity activity = LiveUrlConfig.getCurrentActivity();
                if (activity == null) {
                    activity = getActivity();
                }
                // The only difference from the next button is this argument: 1 here, 2 there.
                TestPlugin.playbackLiveTest(1);
                MvpPlayBackEntryHelper.getInstance().enterMvpPlayBackPage(activity, new PlaybackEnterInfo.InfoBuilder(courseId, lessonId).setFrom("debug").build());
            }
        });

        mRootView.findViewById(R.id.debug_fragment_go_hx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLessonId()) {
                    return;
                }
                DataStorage.putInt("debug_key_playback_lessonid", lessonId);
                PlaybackToolPersenter.isDebugEntry = true;
                Activity activity = LiveUrlConfig.getCurrentActivity();
                if (activity == null) {
                    activity = getActivity();
                }
                TestPlugin.playbackLiveTest(2);
                MvpPlayBackEntryHelper.getInstance().enterMvpPlayBackPage(activity, new PlaybackEnterInfo.InfoBuilder(courseId, lessonId).setFrom("debug").build());
            }
        });

        mRootView.findViewById(R.id.debug_fragment_go_foreign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks short-circuit left to right, so only the first failure shows a toast
                // and the later inputs are not parsed.
                if (!checkLessonId()||!checkCourseId()||!checkLiveStatus()||!checkFileId()) {
                    return;
                }
                DataStorage.putInt("debug_key_playback_lessonid", lessonId);
                DataStorage.putInt("debug_key_playback_courseid", courseId);
                DataStorage.putInt("debug_key_playback_livestatus", liveStatus);
                DataStorage.putInt("debug_key_playback_filetatus", fileId);

                // A file id of 0 leaves LiveDebugConfig.debugFileId at its previous value.
                if(fileId>0){
                    LiveDebugConfig.debugFileId=fileId;
                }

                PlaybackToolPersenter.isDebugEntry = true;
                LiveDebugConfig.isDebug=true;
                // checkLiveStatus has already limited liveStatus to 0 through 3.
                PlaybackToolPersenter.LIVE_STATUS_TYPE=liveStatus;
                Activity activity = LiveUrlConfig.getCurrentActivity();
                if (activity == null) {
                    activity = getActivity();
                }
                TestPlugin.playbackLiveTest(3);
                // init must come before startStep. The activity is handed over only through a
                // WeakReference.
                StepManager.getInstance().init(courseId, lessonId, null, false, true, "debug", 0,"");
                StepManager.getInstance().startStep(new WeakReference<>(activity));
            }
        });
    }

    /**
     * isDigitsOnly returns true for an empty string, so isEmpty is also needed to reject blank
     * input. Signs and inner spaces are rejected. Digits beyond the int range, such as
     * "99999999999", pass the digit test but make parseInt throw, which is caught here.
     */
    private boolean checkLessonId() {
        String lessonIdText = lessonIdInput.getText().toString().trim();
        if (!TextUtils.isDigitsOnly(lessonIdText) || TextUtils.isEmpty(lessonIdText)) {
            ToastUtils.showToast("章节id不合法");
            return false;
        }
        try {
            lessonId = Integer.parseInt(lessonIdText);
        } catch (NumberFormatException e) {
            ToastUtils.showToast("章节id不合法");
            return false;
        }
        // "0" parses but is rejected, so a lesson id must be at least 1.
        if (lessonId <= 0) {
            ToastUtils.showToast("章节id不合法");
            return false;
        }
        return true;
    }

    private boolean checkCourseId() {
        String courseIdText = courseIdInput.getText().toString().trim();
        if (!TextUtils.isDigitsOnly(courseIdText) || TextUtils.isEmpty(courseIdText)) {
            ToastUtils.showToast("课程id不合法");
            return false;
        }
        try {
            courseId = Integer.parseInt(courseIdText);
        } catch (NumberFormatException e) {
            ToastUtils.showToast("课程id不合法");
            return false;
        }
        // As with the lesson id, "0" parses but is rejected.
        if (courseId <= 0) {
            ToastUtils.showToast("课程id不合法");
            return false;
        }
        return true;
    }

    private boolean checkLiveStatus() {
        String liveStatusText = liveStatusInput.getText().toString().trim();
        if (!TextUtils.isDigitsOnly(liveStatusText) || TextUtils.isEmpty(liveStatusText)) {
            ToastUtils.showToast("课程状态不合法");
            return false;
        }
        try {
            liveStatus = Integer.parseInt(liveStatusText);
        } catch (NumberFormatException e) {
            ToastUtils.showToast("课程状态不合法");
            return false;
        }
        // The allowed range is 0 to 3 inclusive: for example, "3" passes and "4" is rejected.
        if (liveStatus < 0 || liveStatus > 3) {
            ToastUtils.showToast("课程状态不合法");
            return false;
        }
        return true;
    }

    /**
     * Unlike the other checks, this has no range test, so 0 is accepted and means no file-id
     * override at the launch.
     */
    private boolean checkFileId() {
        String fileIdText = fileIdInput.getText().toString().trim();
        if (!TextUtils.isDigitsOnly(fileIdText) || TextUtils.isEmpty(fileIdText)) {
            ToastUtils.showToast("FileId不合法");
            return false;
        }
        try {
            fileId = Integer.parseInt(fileIdText);
        } catch (NumberFormatException e) {
            ToastUtils.showToast("FileId不合法");
            return false;
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHidden() matches the hidden argument here. The flags are cleared each time the
        // fragment is shown again, so every launch must set them anew.
        if(!isHidden()){
            PlaybackToolPersenter.isDebugEntry = false;
            LiveDebugConfig.isDebug=false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the debug flags so that later, non-debug sessions do not see them.
        PlaybackToolPersenter.isDebugEntry = false;
        LiveDebugConfig.isDebug=false;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.fragment_debug_playback;
    }
}
