/*
 * Builds the player fragment for a resolved video and supplies the StreamPlayer that draws it.
 * newInstance packs the VideoInfo, lesson id, online flag and source tag into argument keys.
 * createPlayer then uses the inherited streamUrl and videoInfo fields to create the player, with a
 * SurfaceViewRenderer as its render target.
 */
package com.syronix.airclass.live.playback.pureplayer;

import android.os.Bundle;

import com.baidu.homework.video.core.PlayerConfigFactory;
import com.baidu.homework.video.core.model.VideoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.widget.PlayerSurfaceStatusLayout;
import com.dradenor.streamplayer.StreamPlayer;

import org.webrtc.SurfaceViewRenderer;

public class PlayFragment extends PlayBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private SurfaceViewRenderer renderer;

    public static PlayFragment newInstance(VideoInfo videoInfo, long lessonId, boolean isOnline, String from) {
        // When PatchProxy reports the call as supported, its result replaces the normal body. The
        // boolean is passed to the proxy as a Byte, 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoInfo, new Long(lessonId), new Byte(isOnline ? (byte) 1 : (byte) 0), from}, null, changeQuickRedirect, true, 17943, new Class[]{VideoInfo.class, Long.TYPE, Boolean.TYPE, String.class}, PlayFragment.class);
        if (result.isSupported) {
            return (PlayFragment) result.result;
        }
        PlayFragment fragment = new PlayFragment();
        Bundle bundle = new Bundle();
        // VideoInfo is stored whole as a Serializable under "INPUT_VIDEO_INFO", next to the lesson
        // id, online flag and source tag.
        bundle.putSerializable("INPUT_VIDEO_INFO", videoInfo);
        bundle.putLong("INPUT_LESSON_ID", lessonId);
        bundle.putBoolean("INPUT_ONLINE", isOnline);
        bundle.putString("INPUT_FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.play_fragment;
    }

    @Override
    public StreamPlayer createPlayer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17944, new Class[0], StreamPlayer.class);
        if (result.isSupported) {
            return (StreamPlayer) result.result;
        }
        // The renderer is kept in a field so that it lives as long as the fragment, not only for
        // this call.
        renderer = new SurfaceViewRenderer(getContext());
        // The config takes rangeEnd before rangeStart. For videos coming from PlaybackLoader with
        // keepRange false, both values are 0.
        return StreamPlayer.GetInstance(getContext(), streamUrl, renderer,
                PlayerConfigFactory.create(videoInfo.rangeEnd, videoInfo.rangeStart, videoInfo.playStatus, 1));
    }

    @Override
    public void onPlayerReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once any PatchProxy override declines the call, readiness is forwarded to onPrepared.
        onPrepared();
    }

    @Override
    public void onStatusChanged(PlayerSurfaceStatusLayout.SurfaceStatus status) {

    }

    @Override
    public void onDestroyPlayer() {

    }

    private void onPrepared() {

    }
}
