package com.dradenor.yike.mvp.playback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.playback.plugin.bar.BaseControlBar;
import com.dradenor.yike.mvp.playback.plugin.bar.LivePlayBackControlBar;
import com.dradenor.yike.mvp.playback.plugin.bar.input.LiveControlBarInfo;
import com.dradenor.yike.mvp.playback.plugin.bar.input.LiveControlBarRequest;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.playback.plugin.video.MvpPlayBackVideo;
import com.dradenor.yike.mvp.playback.plugin.video.MvpPlayControllerComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.chat2.playback.PlaybackChatServiceImpl;
import com.dradenor.yike.mvp.playback.plugin.video.observer.VideoPlayerObserverAdapter;
import com.dradenor.yike.mvp.playback.plugin.video.observer.VideoPlayerSubject;
import com.dradenor.yike.mvp.playback.test.PlaybackToolPersenter;
import com.dradenor.yike.mvp.plugin.plugin.base.LayoutLevelGetter;

import com.syronix.airclass.live.plugin.livetest.data.ExamPageContext;
import com.syronix.airclass.live.plugin.livetest.data.LiveTestModel;
import com.syronix.airclass.live.plugin.livetest.playback.PlaybackLiveTestPresenter;
import com.syronix.airclass.live.plugin.livetest.playback.eventtest.EventTestPlaybackPresenter;
import com.syronix.airclass.live.plugin.livetest.playback.mathtest.MathPlaybackLiveTestPresenter;

import org.webrtc.SurfaceViewRenderer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The MVP playback room (route /live/native/mvp/playback): loads the lesson's Videomap, plays its
 * first video, and puts the playback control bar over it (a tap on the video shows or hides it);
 * entered from the debug page, it also shows the test panel. A lesson with a test opens it when the
 * playback reaches its start: a maths lesson (themeType 1) in an H5 plugin page over the room (the
 * video pauses while it shows), any other in the app's web page.
 */
public class MvpPlayBackActivity extends LiveBaseActivity implements LayoutLevelGetter, LiveControlBarRequest {
    private static final String INPUT_INFO = "INPUT_INFO";

    private PlaybackEnterInfo info;
    private FrameLayout videoLayer;
    private FrameLayout controlBarLayer;
    private SurfaceViewRenderer renderer;
    private BaseControlBar controlBar;
    private boolean fullScreen;
    private PlaybackLiveTestPresenter liveTest;
    private final VideoPlayerObserverAdapter testTimer = new VideoPlayerObserverAdapter() {
        @Override
        public void onTimeCount(int currentTimeInSecond) {
            liveTest.onPlayTime(currentTimeInSecond);
        }
    };

    public static Intent createIntent(Context context, PlaybackEnterInfo info) {
        Intent intent = new Intent(context, MvpPlayBackActivity.class);
        intent.putExtra(INPUT_INFO, info);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        info = (PlaybackEnterInfo) getIntent().getSerializableExtra(INPUT_INFO);
        if (info == null) {
            finish();
            return;
        }
        setContentView(R.layout.mvp_playback_activity, true);
        videoLayer = findViewById(R.id.mvp_playback_video_layer);
        controlBarLayer = findViewById(R.id.mvp_playback_control_bar_layer);
        renderer = new SurfaceViewRenderer(this);
        videoLayer.addView(renderer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayer.setOnClickListener(v -> {
            if (controlBar != null) {
                controlBar.changeControlBarStatus();
            }
        });
        new PlaybackToolPersenter(this, (ViewGroup) findViewById(R.id.mvp_playback_test_layer));
        load();
    }

    private void load() {
        RequestSender.send(this, Videomap.Input.buildInput(info.courseId, info.lessonId), new RequestSender.Listener<Videomap>() {
            @Override
            public void onResponse(Videomap map) {
                onMapLoaded(map);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                ToastUtil2.showToast(getString(R.string.mvp_playback_load_failed));
            }
        });
    }

    private void onMapLoaded(Videomap map) {
        if (isFinishing() || map.videoList.isEmpty()) {
            ToastUtil2.showToast(getString(R.string.mvp_playback_load_failed));
            return;
        }
        Videomap.VideoListItem video = map.videoList.get(0);
        controlBar = new LivePlayBackControlBar(new LiveControlBarInfo(this, info.courseId, info.lessonId, video.name), this, this);
        MvpPlayBackVideo.getInstance().play(this, video.playUrl, renderer, 0);
        // the room's services: its player and, where the lesson shows its chat, the playback chat
        RoomComponentContext services = new RoomComponentContext(this);
        new MvpPlayControllerComponentServiceImpl(services);
        if (map.showChat == 1) {
            new PlaybackChatServiceImpl(services, info.courseId, info.lessonId, map.liveRoomId, new UserStatusManager());
        }
        if (map.liveTestStart > 0 && !map.liveTestUrl.isEmpty()) {
            ExamPageContext test = new ExamPageContext(this, info.lessonId, info.courseId, map.liveTestId, map.liveTestUrl, map.liveTestStart);
            liveTest = map.themeType == 1
                    ? new MathPlaybackLiveTestPresenter(test, new LiveTestModel(), getH5PluginController())
                    : new EventTestPlaybackPresenter(test, new LiveTestModel());
            liveTest.setCallback(new PlaybackLiveTestPresenter.PlaybackCallback() {
                @Override
                public void onTestShown() {
                    MvpPlayBackVideo.getInstance().pause();
                }

                @Override
                public void onTestHidden() {
                    MvpPlayBackVideo.getInstance().resumeAndrePrepare();
                }
            });
            VideoPlayerSubject.getInstance().attach(testTimer);
        }
    }

    @Override
    public ViewGroup getControlBar() {
        return controlBarLayer;
    }

    @Override
    public void quitPage() {
        finish();
    }

    /** Saves what the room shows as a PNG under files/screenshot. */
    @Override
    public void capture() {
        View root = getWindow().getDecorView();
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(getFilesDir(), "screenshot");
        File file = new File(dir, info.lessonId + "_" + System.currentTimeMillis() + ".png");
        if ((dir.isDirectory() || dir.mkdirs())) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                ToastUtil2.showToast(getString(R.string.mvp_playback_screenshot_saved));
            } catch (Exception e) {
                ToastUtil2.showToast(getString(R.string.mvp_playback_screenshot_failed));
            }
        }
    }

    @Override
    public void fullScreen(ImageView fullScreenButton) {
        fullScreen = !fullScreen;
        LiveHelper.setFullScreen(this, fullScreen);
        fullScreenButton.setImageResource(fullScreen ? R.drawable.mvp_live_small_screen : R.drawable.mvp_live_full_screen);
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    /** The player already plays at speed; this room has no web pages to tell. */
    @Override
    public void setSpeed(float speed) {
    }

    /** This room has no web pages to tell. */
    @Override
    public void notifyH5PausePlay() {
    }

    @Override
    public void notifyH5ResumePlay() {
    }

    @Override
    public void onDestroy() {
        if (controlBar != null) {
            controlBar.release();
        }
        MvpPlayBackVideo.getInstance().release();
        if (liveTest != null) {
            VideoPlayerSubject.getInstance().detach(testTimer);
            liveTest.onDestroy();
        }
        super.onDestroy();
    }
}
