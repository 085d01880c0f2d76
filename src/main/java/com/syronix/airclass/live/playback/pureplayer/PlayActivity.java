/*
 * Hosts landscape, full-screen playback of a single video whose source URL, key, encryption flag
 * and resume state arrive as intent extras. onCreate and onNewIntent both normalize those fields
 * and call startLoading, which clears any previous player fragment and starts a new
 * PlaybackLoader. Only the loader still held in the loader field may deliver a result, and that
 * result goes to loadCallback, which either mounts a PlayFragment or shows the error state. The
 * player reports progress through updatePlayProgress, and finish hands that progress back to the
 * caller as the activity result.
 */
package com.syronix.airclass.live.playback.pureplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.callback.VideoLoadCallback;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.util.playback.GuardVideoInfoDispatcher;
import com.baidu.homework.video.core.model.VideoDetail;
import com.baidu.homework.video.core.model.VideoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.widget.PlayerStatusLayout;

public class PlayActivity extends LiveBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PlayerStatusLayout statusLayout;
    private VideoInfo videoInfo;
    private VideoDetail videoDetail;
    public boolean hasLoaded = false;
    public long lessonId;
    public boolean isOnline = true;
    private String sourceUrl;
    private String videoName;
    private String playKey;
    private String encrypted;
    private String from;

    /**
     * 是否播放(1-播放中)
     */
    private int playStatus;

    /**
     * 播放进度
     */
    private int currentTime;

    private PlaybackLoader loader;

    /**
     * The extra keys written here ("videoPlayKey", "isEncryption" and the rest) must match the
     * ones receiveInputBundleParameter reads, or those fields arrive null and fillEmptyParams
     * turns them into empty strings.
     */
    public static Intent createIntent(Context context, String sourceUrl,
                                      String videoName, String playKey,
                                      String encrypted,
                                      int playStatus, int currentTime, String from) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("sourceUrl", sourceUrl);
        intent.putExtra("videoName", videoName);
        intent.putExtra("videoPlayKey", playKey);
        intent.putExtra("isEncryption", encrypted);
        intent.putExtra("from", from);
        intent.putExtra("playStatus", playStatus);
        intent.putExtra("currentTime", currentTime);
        return intent;
    }

    @Override
    public boolean translucentStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is locked to landscape before the layout is inflated. fillEmptyParams runs
        // here so that startLoading below never sees null strings.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fillEmptyParams();

        Window window = getWindow();
        // Hides the status bar and lets the window draw past the screen insets, giving the video
        // the whole display.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.live_playback_activity, true);
        initStatusLayout();

        setNetChangeListener();
        startLoading();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras must be read before fillEmptyParams and startLoading. Otherwise
        // the reload would use the previous video's fields.
        receiveInputBundleParameter(intent);

        fillEmptyParams();

        startLoading();
    }

    @Override
    public void receiveInputBundleParameter(Intent savedInstanceState) {
        super.receiveInputBundleParameter(savedInstanceState);
        if(savedInstanceState == null){
            return;
        }
        sourceUrl = savedInstanceState.getStringExtra("sourceUrl");
        videoName = savedInstanceState.getStringExtra("videoName");
        playKey = savedInstanceState.getStringExtra("videoPlayKey");
        encrypted = savedInstanceState.getStringExtra("isEncryption");
        from = savedInstanceState.getStringExtra("from");
        // When the extras are missing, playback starts as playing (1) from position 0.
        playStatus = savedInstanceState.getIntExtra("playStatus", 1);
        currentTime = savedInstanceState.getIntExtra("currentTime", 0);
    }

    /**
     * Replaces null with "", so later calls such as encrypted.equals("1") in startLoading cannot
     * throw on a missing extra.
     */
    private void fillEmptyParams() {
        if(TextUtils.isEmpty(sourceUrl)){
            sourceUrl = "";
        }
        if(TextUtils.isEmpty(videoName)){
            videoName = "";
        }
        if(TextUtils.isEmpty(playKey)){
            playKey = "";
        }
        if(TextUtils.isEmpty(encrypted)){
            encrypted = "";
        }

        if(TextUtils.isEmpty(from)){
            from = "";
        }
    }

    private void startLoading() {
        FragmentManager fragment = getSupportFragmentManager();
        // Removes the player left over from an earlier load, so the old video is not shown under
        // the loading state while the new one resolves.
        Fragment oldFragment = fragment.findFragmentById(R.id.fl_playback_fragment_container);
        if (oldFragment != null) {
            fragment.beginTransaction().remove(oldFragment).commitAllowingStateLoss();
        }

        statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_LOADING);

        // Only the exact string "1" turns on decryption; "" or any other value means plain.
        loader = new PlaybackLoader(this, videoName, sourceUrl, playKey, encrypted.equals("1"),
                playStatus, currentTime);
        // The callback is bound to this particular loader, so results from a loader replaced by a
        // later startLoading are dropped.
        loader.start(callbackFor(loader));
    }

    // Only the loader that is still current may show its result in the player.
    private VideoLoadCallback callbackFor(final PlaybackLoader current) {
        return new VideoLoadCallback() {
            @Override
            public void onSuccess(VideoDetail info, VideoInfo videoInfo) {
                // Example: loader A starts, then onNewIntent replaces it with loader B. When A's
                // onSuccess arrives, loader is B, not A, so A's result is ignored.
                if (loader == current) {
                    loadCallback.onSuccess(info, videoInfo);
                }
            }

            @Override
            public void onError(String taskKey, String errorType, String errorString) {
                if (loader == current) {
                    loadCallback.onError(taskKey, errorType, errorString);
                }
            }
        };
    }

    // 初始化PlayerStatusLayout
    private void initStatusLayout() {
        statusLayout = (PlayerStatusLayout) findViewById(R.id.ss_playback_main_status);
        // The retry click reruns the current loader rather than building a new one. start resets
        // that loader's VideoInfo, and the fresh callback passes the identity check because it
        // wraps the same loader.
        statusLayout.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_LOADING);
                loader.start(callbackFor(loader));
            }
        }, new PlayerStatusLayout.PlayerStatusListener() {
            @Override
            public void onStatusChanged(PlayerStatusLayout.PlayerStatus status) {
            }
        });
    }

    public void hideStatus() {
        statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_HIDE);
    }

    /**
     * Besides showing the error state, removes the player fragment so that no stale player stays
     * attached behind the error view.
     */
    public void showError() {
        statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_ERROR);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_playback_fragment_container);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    // 显示播放器
    private void showPlayFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, rather than add, keeps at most one player fragment in the container.
        transaction.replace(R.id.fl_playback_fragment_container,
                PlayFragment.newInstance(videoInfo, lessonId, isOnline, from));
        transaction.commitAllowingStateLoss();
    }

    // 加载回调
    protected VideoLoadCallback loadCallback = new VideoLoadCallback() {
        @Override
        public void onSuccess(VideoDetail info, VideoInfo videoInfo) {
            // Both values are stored before the check, so a failed result still overwrites the
            // previous video's data.
            videoDetail = info;
            PlayActivity.this.videoInfo = videoInfo;

            // 视频资源不存在
            if (PlayActivity.this.videoInfo == null || PlayActivity.this.videoInfo.playUrl.isEmpty()) {
                // Example: with no play key and an empty sourceUrl, the loader sets playUrl to "",
                // so this branch shows the error instead of a player.
                showError();
                return;
            }
            showPlayFragment();
        }

        @Override
        public void onError(String taskKey, String errorType, String errorString) {
            // In PlaybackLoader's errors, taskKey is the source URL and errorType is the path
            // string ("" or "download"). Only "local" marks the dispatcher task and closes the
            // screen, and even then the toast and error state below still run.
            if ("local".equals(errorType)) {
                GuardVideoInfoDispatcher.getInstance().getTask(taskKey).state = 3;
                finish();
            }
            ToastUtil2.showToast(errorString);
            statusLayout.showPlayStatus(PlayerStatusLayout.PlayerStatus.STATUS_ERROR);
        }
    };

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("playStatus", playStatus);
        data.putExtra("currentTime", currentTime);
        // Result code 110 carries the latest playStatus and currentTime, as set by
        // updatePlayProgress or read from the launching intent, back to the activity that started
        // this one.
        setResult(110, data);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void updatePlayProgress(int totalTime, boolean isPlaying) {
        // totalTime is stored as the resume position. playStatus becomes 1 while playing and 2
        // otherwise.
        currentTime = totalTime;
        if (isPlaying) {
            playStatus = 1;
        } else {
            playStatus = 2;
        }
    }

}
