/*
 * Shows one video banner page: a cover image with a pause icon sits over a container, and a
 * VideoView passed in by the caller is moved into it when the page plays. setData and setViewPager
 * must be called before addVideoView, because playback reads mData's video URL and the player
 * callbacks drive the pager. Once the player is prepared, its volume follows the static
 * VoiceSetting.voiceOn flag, which the sound toggle also writes, and auto scrolling stops. After
 * the first frame renders, the cover hides and the toggle appears a second later; on completion or
 * error, the cover returns and the pager advances.
 */
package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.baidu.homework.activity.live.main.RoundRelativeLayout;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Indexoperatedata;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;

public class BannerVideoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private FrameLayout mRootView;
    private FrameLayout mVideoContainer;
    private RecyclingImageView mImageIv;
    private ImageView mPauseIv;
    private ToggleButton mVoiceTg;
    /**
     * Set by setData; addVideoView reads its shortVideoUrl, so this field is null until setData
     * runs.
     */
    private Indexoperatedata.BannerListItem mData;
    private BannerViewPager mBannerViewPager;
    /**
     * Captured in onPrepared. Until the first preparation it is null, so the toggle then only
     * updates the shared flag.
     */
    private MediaPlayer mMediaPlayer;

    public BannerVideoView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1600, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Inflating with this as the root returns this FrameLayout itself, which is why the cast
        // holds.
        mRootView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_homepage_video_banner, this, true);
        RoundRelativeLayout containerRrl = (RoundRelativeLayout)mRootView.findViewById(R.id.banner_round_fl);
        containerRrl.setRoundLayoutRadius(ScreenUtil.dp2px(4.0F));
        mImageIv = (RecyclingImageView) mRootView.findViewById(R.id.banner_first_frame);
        mPauseIv = (ImageView) mRootView.findViewById(R.id.banner_video_pause_iv);
        RelativeLayout.LayoutParams pauseLayoutParams = (RelativeLayout.LayoutParams) mPauseIv.getLayoutParams();
        // Banner width is the screen width minus 16 dp on each side. For example, on a 1080 px
        // screen where dp2px(16.0F) gives 48, w = 1080 - 96 = 984.
        int w = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16.0F) *2;
        // Height keeps a 656:300 ratio with integer division, so 984 * 300 / 656 = 450.
        int h = w*300/656;
        // Centres a 44 dp span inside the upper 22/30 of the banner height. If dp2px(44.0F) gives
        // 132, then 450 * 22 / 30 = 330, minus 132 is 198, and halved gives a margin of 99 px.
        pauseLayoutParams.topMargin = (h*22/30-ScreenUtil.dp2px(44.0F))/2;
        mPauseIv.setLayoutParams(pauseLayoutParams);
        mVideoContainer = (FrameLayout) mRootView.findViewById(R.id.banner_surface_view_container);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoContainer.getLayoutParams();
        // The video container is 5 px taller than the computed banner height, for example 455 px
        // with the numbers above.
        layoutParams.height = h+5;
        mVideoContainer.setLayoutParams(layoutParams);
        mVoiceTg = (ToggleButton) mRootView.findViewById(R.id.view_banner_video_voice_tg);
        mVoiceTg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1604, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The flag is static, so this choice carries over to every banner video and to
                // later plays, which read it again in onPrepared.
                VoiceSetting.voiceOn = isChecked;
                if (mMediaPlayer != null) {
                    // Any exception from setVolume is printed and swallowed, so a failing player
                    // call does not break the toggle.
                    try {
                        if (isChecked){
                            mMediaPlayer.setVolume(1, 1);
                        }else{
                            mMediaPlayer.setVolume(0, 0);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
             }
        });
    }

    public void visibleHomePage(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only mImageIv is checked, but init assigns all three views together, so the other two
        // are set whenever it is.
        if (mImageIv != null) {
            mImageIv.setVisibility(VISIBLE);
            mPauseIv.setVisibility(VISIBLE);
            mVoiceTg.setVisibility(GONE);
        }
    }

    /**
     * Moves the given VideoView into this page, wires its player callbacks and starts playback,
     * returning this page.
     */
    public BannerVideoView addVideoView(final VideoView videoView){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoView}, this, changeQuickRedirect, false, 1602, new Class[]{VideoView.class}, BannerVideoView.class);
        if (result.isSupported) {
            return (BannerVideoView) result.result;
        }
        // A view that already has a parent cannot be added elsewhere, so the old parent is emptied
        // first; removeAllViews drops every child of that parent, not only the video.
        if (videoView.getParent() != null){
            ((ViewGroup)videoView.getParent()).removeAllViews();
        }
        // Syncs the toggle with the shared flag before playback. If the state changes,
        // onCheckedChanged fires and writes the same value back.
        mVoiceTg.setChecked(VoiceSetting.voiceOn);
        mVideoContainer.addView(videoView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(layoutParams);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 1605, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Kept so the toggle can change the volume of this player later.
                mMediaPlayer = mp;
                if (VoiceSetting.voiceOn){
                    mMediaPlayer.setVolume(1, 1);
                }else{
                    mMediaPlayer.setVolume(0, 0);
                }
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        PatchProxyResult infoResult = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 1606, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                        if (infoResult.isSupported) {
                            return ((Boolean) infoResult.result).booleanValue();
                        }
                        // Returns true for every info event, whether or not it is the first
                        // rendered frame.
                        if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                            // 首帧渲染后延迟一秒隐藏封面并显示声音开关
                            videoView.postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1607, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    mVoiceTg.setVisibility(VISIBLE);
                                    mImageIv.setVisibility(GONE);
                                    mPauseIv.setVisibility(GONE);
                                }
                            }, 1000);
                        }
                        return true;
                    }
                });
                // Auto scrolling stops once the video is ready. mBannerViewPager must already be
                // set through setViewPager, or this call fails on null.
                mBannerViewPager.stopAutoScroll();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 1608, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                mImageIv.setVisibility(VISIBLE);
                // Moving to the next page after playback ends is the path that takes the pager off
                // this video.
                mBannerViewPager.gotoNextPage();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                PatchProxyResult errorResult = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 1609, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                if (errorResult.isSupported) {
                    return ((Boolean) errorResult.result).booleanValue();
                }
                mImageIv.setVisibility(VISIBLE);
                mBannerViewPager.gotoNextPage();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        // Requires setData to have run first; otherwise mData is null here.
        videoView.setVideoPath(mData.shortVideoUrl);
        videoView.start();
        return this;
    }

    public void setViewPager(BannerViewPager viewPager){
        mBannerViewPager = viewPager;
    }
    public void setData(Indexoperatedata.BannerListItem data){
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1603, new Class[]{Indexoperatedata.BannerListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        mData = data;
        // All three scale-type slots use CENTER_CROP, so the cover fills the rounded container and
        // is cropped rather than letterboxed.
        mImageIv.setScaleTypes(ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP);
        mImageIv.bind(data.bannerImage, R.drawable.live_main_banner, R.drawable.live_main_banner);
    }
}
