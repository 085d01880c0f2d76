package com.syronix.airclass.live.playback.pureplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.baidu.homework.video.core.model.VideoInfo;
import com.dradenor.streamplayer.LivePlayerCallback;
import com.dradenor.streamplayer.StreamPlayer;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.widget.PlayerSurfaceStatusLayout;

/**
 * The pure player's page: plays the video of its arguments (INPUT_VIDEO_INFO) on the subclass's
 * player, in the layout's video container, from the video's saved position. A tap pauses or plays
 * on; the host PlayActivity hears when it plays, fails, and where it stands.
 */
public abstract class PlayBaseFragment extends Fragment implements LivePlayerCallback,
        PlayerSurfaceStatusLayout.SurfaceStatusListener {
    protected VideoInfo videoInfo;
    protected String streamUrl;
    protected long lessonId;
    protected boolean isOnline;
    protected String from;
    protected StreamPlayer player;
    private PlayerSurfaceStatusLayout surfaceStatus;

    public abstract int getFragmentLayoutId();

    public abstract StreamPlayer createPlayer();

    public abstract void onPlayerReady();

    public abstract void onDestroyPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        videoInfo = (VideoInfo) args.getSerializable("INPUT_VIDEO_INFO");
        if (videoInfo == null) {
            videoInfo = new VideoInfo();
        }
        streamUrl = videoInfo.playUrl;
        lessonId = args.getLong("INPUT_LESSON_ID");
        isOnline = args.getBoolean("INPUT_ONLINE");
        from = args.getString("INPUT_FROM");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getFragmentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        surfaceStatus = view.findViewById(R.id.play_fragment_status);
        surfaceStatus.setListener(v -> startPlayer(), this);
        ViewGroup videoContainer = view.findViewById(R.id.play_fragment_video);
        player = createPlayer();
        player.SetLivePlayerCallback(this);
        videoContainer.addView(player.getRenderView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.setOnClickListener(v -> togglePlay());
        startPlayer();
    }

    private void startPlayer() {
        surfaceStatus.showPlayStatus(PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_LOADING);
        player.startPlayback(streamUrl, videoInfo.currentTime);
    }

    private void togglePlay() {
        if (player.isLivePlaying()) {
            player.pausePlayback();
        } else {
            player.resumePlayback();
        }
        reportProgress();
    }

    private void reportProgress() {
        if (getActivity() instanceof PlayActivity && player != null) {
            ((PlayActivity) getActivity()).updatePlayProgress(player.getCurrentPosition(), player.isLivePlaying());
        }
    }

    @Override
    public void onLivePlay(int liveerr, int connection, int resume) {
        if (liveerr != 0) {
            onLiveConnectFailed(liveerr, 0);
            return;
        }
        surfaceStatus.showPlayStatus(PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_HIDE);
        if (getActivity() instanceof PlayActivity) {
            ((PlayActivity) getActivity()).hideStatus();
        }
        onPlayerReady();
        reportProgress();
    }

    @Override
    public void onLiveConnectFailed(int error, int duration) {
        surfaceStatus.showPlayStatus(PlayerSurfaceStatusLayout.SurfaceStatus.STATUS_NO_NET);
    }

    @Override
    public void onLiveCompleted() {
        reportProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        reportProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.stopLive();
            player.release();
            player = null;
        }
        onDestroyPlayer();
    }

    @Override
    public void onFirstFrame() {
    }

    @Override
    public void onLiveConnected(int client) {
    }

    @Override
    public void onLiveBuffering() {
    }

    @Override
    public void onBufferAnalysis(int duration, String bufferId) {
    }

    @Override
    public void onScreenshot(int shotSuccess, int width, byte[] bytes) {
    }

    @Override
    public void onLiveDisconnect(int client) {
    }
}
