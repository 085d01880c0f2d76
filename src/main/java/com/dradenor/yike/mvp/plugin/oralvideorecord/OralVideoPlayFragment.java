/*
 * Plays back a just-recorded oral answer and lets the user pause, scrub, re-record, upload or
 * leave. initView binds the views and creates an OralVideoPlayPresenter with this fragment as its
 * view; the view methods notifyVideoPlayerPrepared, setPlayerCurrentPosition,
 * notifyVideoPlayerCompleted and onSeekCompleted keep the time labels, seek bar and play icon in
 * step. Seeking comes from two sources, the seek bar and a horizontal swipe on the cover view, and
 * both set isDragSeekBar until onSeekCompleted clears it. A swipe needs onDown first, which stores
 * the start position in oldProgress and newProgress for the gesture methods to compare.
 */
package com.dradenor.yike.mvp.plugin.oralvideorecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.oralvideorecord.base.GenseePlayerListener;
import com.dradenor.yike.mvp.plugin.oralvideorecord.base.IOnFragmentExit;
import com.dradenor.yike.mvp.plugin.oralvideorecord.base.IOralVideoPlayView;
import com.dradenor.yike.mvp.plugin.oralvideorecord.dialog.OnDialogBtnClickListener;
import com.dradenor.yike.mvp.plugin.oralvideorecord.view.VideoPlaySeekView;
import com.dradenor.yike.mvp.plugin.oralvideorecord.view.VideoPlayerTouchView;
import com.dradenor.yike.mvp.util.LessonUtils;
import com.dradenor.yike.mvp.util.videorecord.VideoRecordHelper;

public class OralVideoPlayFragment extends LiveBaseFragment implements View.OnClickListener,
        GenseePlayerListener, IOnFragmentExit, IOralVideoPlayView, VideoPlaySeekView.OnChangeListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout mVideoPlayerRootView;
    private TextView playTimeSeconds;
    private TextView totalTimeSeconds;
    private ImageView playButton;
    private VideoPlaySeekView mVideoPlaySeekView;
    private TextView recordButton;
    private ImageView closeButton;
    private ImageView uploadButton;
    private VideoPlayerTouchView coverRootView;
    private OralVideoPlayPresenter mOralVideoPlayPresenter;
    /**
     * True while the user is seeking by seek bar or swipe; set in onStartChange and
     * onVideoSpeedGesture, cleared only in onSeekCompleted, and reported through isDragingSeekBar.
     */
    private boolean isDragSeekBar = false;
    private TextView mTouchProgressIcon;
    private TextView mTouchCurTime; // 当前时间
    private TextView mTouchTotalTime;
    /**
     * Overlay holding the direction icon and the current and total time; it is visible only during
     * a swipe, hidden in initView and again in onVideoSpeedEnd.
     */
    private View mTouchProgressLayout;
    /**
     * oldProgress is the position when the finger went down; newProgress is the clamped target the
     * swipe has reached. onVideoSpeedEnd seeks only when the two differ.
     */
    int oldProgress;
    int newProgress;

    /**
     * Takes no arguments; all setup waits for initView, once the layout exists.
     */
    public static OralVideoPlayFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47568, new Class[0], OralVideoPlayFragment.class);
        if (result.isSupported) {
            return (OralVideoPlayFragment) result.result;
        }
        OralVideoPlayFragment fragment = new OralVideoPlayFragment();
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 47569, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views must be bound before the presenter is built, because initPresenter receives
        // mVideoPlayerRootView, which stays null until initView() runs.
        initView();
        mOralVideoPlayPresenter = new OralVideoPlayPresenter(getLiveBaseActivity(), this);
        mOralVideoPlayPresenter.initPresenter(mVideoPlayerRootView);
    }

    /**
     * Binds the layout views, shows the touch cover, hides the swipe overlay, and routes button
     * clicks, seek bar events and cover gestures to this fragment.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mVideoPlayerRootView = (RelativeLayout) findViewById(R.id.mvp_oral_videoplay_fragment);
        playTimeSeconds = (TextView) findViewById(R.id.mvp_oral_videoplay_fragment_playseconds);
        totalTimeSeconds = (TextView) findViewById(R.id.mvp_oral_videoplay_fragment_playtotalseconds);
        playButton = (ImageView)findViewById(R.id.mvp_oral_videoplay_fragment_playbutton);
        mVideoPlaySeekView = (VideoPlaySeekView)findViewById(R.id.mvp_playback_play_control_seek_view);
        closeButton = (ImageView)findViewById(R.id.mvp_oral_videoplay_fragment_closebutton);
        uploadButton = (ImageView)findViewById(R.id.mvp_oral_videoplay_fragment_uploadbutton);
        recordButton = (TextView) findViewById(R.id.mvp_oral_videoplay_fragment_record);
        coverRootView = (VideoPlayerTouchView) findViewById(R.id.mvp_oral__videoplay_fragment_cover);
        coverRootView.setVisibility(View.VISIBLE);
        mTouchProgressIcon = (TextView) mRootView.findViewById(R.id.mvp_playback_touch_progress_icon);
        mTouchCurTime = (TextView) mRootView.findViewById(R.id.tv_playback_touch_progress_current_time);

        mTouchTotalTime = (TextView) mRootView.findViewById(R.id.tv_playback_touch_progress_total_time);
        mTouchProgressLayout = mRootView.findViewById(R.id.mvp_playback_touch_progress_container);
        mTouchProgressLayout.setVisibility(View.GONE);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        mVideoPlaySeekView.setOnSeekListener(this);
        coverRootView.setGenseePlayerListener(this);


    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.mvp_oral_videoplay_fragment_layout;
    }

    @Override
    public OralVideoRecordAndPlayActivity getLiveBaseActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47571, new Class[0], OralVideoRecordAndPlayActivity.class);
        if (result.isSupported) {
            return (OralVideoRecordAndPlayActivity) result.result;
        }
        return (OralVideoRecordAndPlayActivity) super.getLiveBaseActivity();
    }

    @Override
    public boolean onExit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47572, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (closeButton != null && closeButton.performClick()) {
            return true;
        }
        return false;
    }

    @Override
    public void notifyVideoPlayerPrepared(int totalTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(totalTime)}, this, changeQuickRedirect, false, 47573, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String totalTimeSecond = LessonUtils.SecondToTime(totalTime);
        totalTimeSeconds.setText(totalTimeSecond);
        mTouchTotalTime.setText(totalTimeSecond);
        mVideoPlaySeekView.setMax(totalTime);
    }

    @Override
    public void setPlayerCurrentPosition(int currentPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, 47574, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String currentPositionSecond = LessonUtils.SecondToTime(currentPosition);
        playTimeSeconds.setText(currentPositionSecond);
        mTouchCurTime.setText(currentPositionSecond);
        mVideoPlaySeekView.setProgress(currentPosition);
    }

    @Override
    public void notifyVideoPlayerCompleted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        playButton.setImageResource(R.drawable.mvp_oral_videoplay_fragment_play);
        setPlayerCurrentPosition(0);
    }

    @Override
    public void onSeekCompleted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isDragSeekBar = false;
        if (mOralVideoPlayPresenter.isPause()) {
            VideoRecordHelper.L.e("OralVideoPlayFragment", "onSeekCompleted isPause ");
            playButton.setImageResource(R.drawable.mvp_oral_videoplay_fragment_play);
        } else {
            VideoRecordHelper.L.e("OralVideoPlayFragment", "onSeekCompleted isPlay ");
            playButton.setImageResource(R.drawable.mvp_oral_videoplay_fragment_pause);
        }

    }

    @Override
    public boolean isDragingSeekBar() {
        return isDragSeekBar;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        VideoRecordHelper.L.e("OralVideoPlayFragment", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        VideoRecordHelper.L.e("OralVideoPlayFragment", "onDestroy");
    }

    @Override
    public void onChangeProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 47579, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VideoRecordHelper.L.e("OralVideoPlayFragment", "onChangeProgress:" + progress);
        setPlayerCurrentPosition(progress);
    }

    @Override
    public void onEndChange(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 47580, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VideoRecordHelper.L.e("OralVideoPlayFragment", "onEndChange:" + progress);
        mOralVideoPlayPresenter.seekTo(progress);
    }

    @Override
    public void onStartChange(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 47581, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VideoRecordHelper.L.e("OralVideoPlayFragment", "onStartChange:" + progress);
        isDragSeekBar = true;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 47582, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The toggle decides only from isPlaying, so any state that is not playing, such as paused
        // or completed, resumes.
        if (view == playButton) {
            if (mOralVideoPlayPresenter.isPlaying()) {
                mOralVideoPlayPresenter.pause();
                playButton.setImageResource(R.drawable.mvp_oral_videoplay_fragment_play);
            } else {
                mOralVideoPlayPresenter.resume();
                playButton.setImageResource(R.drawable.mvp_oral_videoplay_fragment_pause);
            }
        } else if (view == closeButton) {
            // With isNewVersion set, closing saves the current video info and leaves at once;
            // otherwise the user must confirm, because leaving means recording again.
            if (VideoRecordHelper.getInstance().isNewVersion) {
                VideoRecordHelper.getInstance().saveCurrentVideoInfo();
                getLiveBaseActivity().finish();
            }else {
                getLiveBaseActivity().showDialog("确认退出么？\n退出后需要重新录制哦~", "取消", "退出", new OnDialogBtnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onConfirmClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47587, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        getLiveBaseActivity().finish();
                    }

                    // Cancelling leaves the player as it was.
                    @Override
                    public void onCancelClick() {

                    }
                });
            }

        } else if (view == uploadButton) {
            // Upload and leaving are both handled by the activity; this fragment does not touch
            // the presenter here.
            getLiveBaseActivity().uploadRecordVideoAndFinish();
        } else if (view == recordButton) {
            // On confirm the steps run in order: delete the current recording through
            // VideoRecordHelper, tear down this presenter's playback, then have the activity
            // switch back to the record view.
            getLiveBaseActivity().showDialog("确认重录吗？", "返回", "重录", new OnDialogBtnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onConfirmClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47588, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    VideoRecordHelper.getInstance().deleteCurrentRecordVideo();
                    mOralVideoPlayPresenter.onDestroy();
                    getLiveBaseActivity().showVideoRecordView();
                }

                @Override
                public void onCancelClick() {

                }
            });
        }

    }

    @Override
    public void onDown(MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 47583, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        VideoRecordHelper.L.e("OralVideoPlayFragment", "onDown");
        // Both fields start at the presenter's position, so a touch that never swipes leaves
        // newProgress equal to oldProgress and onVideoSpeedEnd skips the seek.
        newProgress = oldProgress = mOralVideoPlayPresenter.getCurrentPosition();
    }

    @Override
    public void onVideoSpeedGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 47584, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isDragSeekBar = true;
        mTouchProgressLayout.setVisibility(View.VISIBLE);
        // The target is the start position plus the swipe's share of the cover width applied to
        // the whole duration: with width 1000, duration 120, oldProgress 40 and a swipe from x 100
        // to x 350, v is 0.25, value is 30 and time is 70.
        float diffX = e2.getX() - e1.getX();
        float v = diffX / coverRootView.getWidth();
        int value = Math.round(mOralVideoPlayPresenter.getDuration() * v);
        int time = oldProgress + value;
        VideoRecordHelper.L.e("OralVideoPlayFragment", "onVideoSpeedGesture11:" + time + "..." + e1.getX() + "..." + e2.getX() + "..." + v);
        // A swipe past either end is clamped to 0 or to the duration; a leftward swipe gives a
        // negative value and lowers the target.
        if (time < 0) {
            time = 0;

        } else if (time > mOralVideoPlayPresenter.getDuration()) {
            time = mOralVideoPlayPresenter.getDuration();
        }
        newProgress = time;
        VideoRecordHelper.L.e("OralVideoPlayFragment", "onVideoSpeedGesture22:" + newProgress);
        // The icon follows the latest scroll step: a negative distanceX shows the forward icon,
        // any other value the back icon.
        mTouchProgressIcon.setBackgroundResource(distanceX < 0 ? R.drawable.math_video_forward_icon_new
                : R.drawable.math_video_back_icon_new);
        // Preview only; nothing seeks until onVideoSpeedEnd.
        setPlayerCurrentPosition(time);
    }

    @Override
    public void onVideoSpeedEnd(MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 47585, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the overlay, seeks only when the swipe changed the target, then calls
        // onSeekCompleted directly to clear the drag flag and refresh the play icon.
        VideoRecordHelper.L.e("OralVideoPlayFragment", "onVideoSpeedEnd:" + newProgress);
        mTouchProgressLayout.setVisibility(View.GONE);
        if (newProgress != oldProgress) {
            mOralVideoPlayPresenter.seekTo(newProgress);
            VideoRecordHelper.L.e("OralVideoPlayFragment", "onVideoSpeedEnd1:" + mOralVideoPlayPresenter.getCurrentPosition());
        }
        onSeekCompleted();

    }


    /**
     * Volume, brightness, single-tap and double-tap gestures from the cover view are accepted but
     * do nothing on this screen.
     */
    @Override
    public void onVolumeGesture(MotionEvent downEvent, MotionEvent dragEvent, float distanceXY, float distanceY) {

    }

    @Override
    public void onBrightnessGesture(MotionEvent downEvent, MotionEvent dragEvent, float distanceXY, float distanceY) {

    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {

    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {

    }
}
