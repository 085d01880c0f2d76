package com.syronix.airclass.live.playback.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.playback.PlayProgressManager;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.playpageui.PlaybackPageFragment;
import com.syronix.airclass.live.playback.playpageui.PlaybackPageMathFragment;
import com.syronix.airclass.live.playback.widget.PlayerStatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The lesson playback room (route /live/native/playback): loads the lesson's Videomap, then plays
 * its videos one after the other in the playback page, the first from where the lesson last stopped.
 */
public class PlaybackActivity extends LiveBaseActivity {
    public List<Videomap.VideoListItem> videoList = new ArrayList<>();
    public Videomap.VideoListItem currentVideo;
    /** The maths page's name for the video that plays (set with playCurrentLesson). */
    public Videomap.VideoListItem currentLesson;
    /** Opened to record the screen: the question pages answer for a recording. */
    public boolean isRecordScreen;
    private long courseId;
    private long lessonId;
    private long classId;
    private PlaybackController playbackInfo;
    private PlayerStatusLayout statusLayout;

    public static Intent createIntent(Context context, long courseId, long lessonId, long classId, boolean isRecordScreen) {
        Intent intent = new Intent(context, PlaybackActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("classId", classId);
        intent.putExtra("isRecordScreen", isRecordScreen);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        courseId = intent.getLongExtra("courseId", 0);
        lessonId = intent.getLongExtra("lessonId", 0);
        classId = intent.getLongExtra("classId", 0);
        isRecordScreen = intent.getBooleanExtra("isRecordScreen", false);
        setContentView(R.layout.live_playback_activity, true);
        statusLayout = findViewById(R.id.ss_playback_main_status);
        statusLayout.setListener(v -> load(), status -> { });
        load();
    }

    private void load() {
        statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_LOADING);
        RequestSender.send(this, Videomap.Input.buildInput(courseId, lessonId), new RequestSender.Listener<Videomap>() {
            @Override
            public void onResponse(Videomap map) {
                onMapLoaded(map);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_ERROR);
            }
        });
    }

    private void onMapLoaded(Videomap map) {
        if (isFinishing() || map.videoList.isEmpty()) {
            statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_ERROR);
            return;
        }
        playbackInfo = PlaybackController.from(courseId, lessonId, classId, map);
        videoList = map.videoList;
        currentVideo = videoList.get(0);
        playCurrentVideo();
    }

    public int getVideoCount() {
        return videoList.size();
    }

    public List<Videomap.VideoListItem> getLessons() {
        return videoList;
    }

    public int getLessonCount() {
        return getVideoCount();
    }

    public void playCurrentLesson() {
        currentVideo = currentLesson;
        playCurrentVideo();
    }

    public PlaybackController getPlaybackInfo() {
        return playbackInfo;
    }

    /** Plays currentVideo in a new page: the first video from the saved position, the others from the start. */
    public void playCurrentVideo() {
        statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_HIDE);
        currentLesson = currentVideo;
        Bundle args = new Bundle();
        args.putSerializable(PlaybackPageBaseFragment.ARG_INFO, playbackInfo);
        args.putString(PlaybackPageBaseFragment.ARG_URL, currentVideo.playUrl);
        args.putInt(PlaybackPageBaseFragment.ARG_START, videoList.indexOf(currentVideo) == 0
                ? PlayProgressManager.getPlayProgress(courseId, lessonId) : 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_playback_fragment_container, playbackInfo.themeType == 1
                        ? PlaybackPageMathFragment.newInstance(args) : PlaybackPageFragment.newInstance(args))
                .commitAllowingStateLoss();
    }
}
