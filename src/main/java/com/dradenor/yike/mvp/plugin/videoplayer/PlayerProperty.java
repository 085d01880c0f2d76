/*
 * Holds everything a video player setup shares as public mutable fields with no behavior: its
 * views, media and image URLs, callbacks, handler and readiness flag. Collaborators read and write
 * the fields directly.
 */
package com.dradenor.yike.mvp.plugin.videoplayer;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.homework.common.net.RecyclingImageView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.syronix.player.core.biz.BizTag;
import com.zyb.video_render.RendererCommon;
import com.zyb.video_render.ZybPlayerView;

public class PlayerProperty {
    public BizTag bizTag;
    public IVideoPlayerCallback callBack;
    public String coverUrl;
    public boolean isReady;
    public ICaptureCallBack mCaptureCallBack;
    public CounterCallBack mCounterCallBack;
    public PlayerView mExoPlayerView;
    public Handler mHandler;
    public RecyclingImageView mIvPause;
    public RecyclingImageView mIvPlaceHolder;
    public ZybPlayerView mPlayerView;
    public RelativeLayout mRlController;
    public ViewGroup parent;
    public String pauseUrl;
    public View root;
    public String url;
    /**
     * Starts at 0; the reference fields start null and isReady false until a caller sets them.
     */
    public long useHardware = 0;
    public long mInterval = 1000;
    /**
     * Aspect-fit scaling applies unless a caller assigns another scaling type.
     */
    public RendererCommon.ScalingType mScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
}
