/*
 * Builds and switches the status overlay shown over a video player: a loading panel with a
 * frame-animated image, and a message panel with a status image, text and an optional retry
 * button. The constructor inflates the layout and finds the child views through checkInitPart.
 * initConfigView then applies a UIConfig's colors and drawables. showMessage also uses that config
 * to pick the status image, so initConfigView must run before showMessage. A click on the retry
 * button is forwarded to VideoBGCallback.noNetClicked. After releaseSelf clears the root view and
 * the callback, showLoadingView returns without doing anything.
 */
package com.dradenor.yike.screen.plugin.video.view;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.livecommon.LiveApplication;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.lib_teaching_ui.R;
import com.dradenor.yike.screen.plugin.video.view.config.UIConfig;

/**
 * 视频播放器状态切换类
 */
public class VideoPlayerBackgroundView {
    /**
     * Receives retry clicks through MyBGListener; releaseSelf sets it to null.
     */
    private VideoBGCallback mLiveBgCB;
    /**
     * Inflated with a null parent, so the caller attaches it to its own layout through getBgView.
     */
    private View mRootView;
    //buffer页面显示的loading
    private View mLoadingView;
    private ImageView loadingIm;
    private TextView loadingText;
    //文字信息
    private View mMessageContainer;
    private TextView mMessage;
    private TextView mNoNetRetry;//针对无网onclick
    //图片信息
    private ImageView liveStatusIm;
    private FragmentActivity activity;
    /**
     * Assigned only in initConfigView; chooseWhatImageToShowForWaitingImage reads it for every
     * status image it picks.
     */
    private UIConfig mThemeConfig;

    public VideoPlayerBackgroundView(FragmentActivity activity, VideoBGCallback videoBGCallback) {
        super();
        mRootView = View.inflate(activity, R.layout.live_video_status_layout, null);
        mLiveBgCB = videoBGCallback;
        this.activity = activity;
        checkInitPart();
    }

    public View getBgView() {
        return mRootView;
    }

    /**
     * Shows the loading panel and starts the loading image's frame animation. The cast assumes the
     * drawable set from getLoadingDrawable is an AnimationDrawable, and the isRunning check means
     * repeated calls do not restart it.
     */
    public void showLoadingView() {
        if (mRootView == null) {
            return;
        }
        checkInitPart();
        mLoadingView.setVisibility(View.VISIBLE);
        AnimationDrawable mLoadingAni = (AnimationDrawable) loadingIm.getDrawable();
        if (mLoadingAni != null) {
            if (mLoadingAni.isRunning()) {
                return;
            }
            mLoadingAni.start();
        }
    }

    /**
     * Stops the animation and hides the panel. stopLoadingView below only stops the animation and
     * leaves the panel visible.
     */
    public void hideLoadingView() {
        if (loadingIm != null && mLoadingView != null) {
            AnimationDrawable mLoadingAni = (AnimationDrawable) loadingIm.getDrawable();
            mLoadingAni.stop();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public void stopLoadingView() {
        if (loadingIm != null && mLoadingView != null) {
            AnimationDrawable mLoadingAni = (AnimationDrawable) loadingIm.getDrawable();
            mLoadingAni.stop();
        }
    }

    public void hideMessage() {
        LiveLogger.log("live LiveBackGroundManager hideMessage .... ");
        if (mMessageContainer != null) {
            mMessageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * msg must be non-null because toString is called on it. The text both fills the label and
     * selects the status image.
     */
    public void showMessage(CharSequence msg, boolean showNoNetRetry) {
        checkInitPart();
        mMessageContainer.setVisibility(View.VISIBLE);
        mMessage.setText(msg.toString());
        chooseWhatImageToShowForWaitingImage(msg);
        if (showNoNetRetry) {
            mNoNetRetry.setVisibility(View.VISIBLE);
        } else {
            mNoNetRetry.setVisibility(View.GONE);
        }
        // A new listener is set on every call and replaces the previous one, so the retry view
        // stays wired even while it is hidden.
        mNoNetRetry.setOnClickListener(new MyBGListener());
    }

    /**
     * Only the root and callback are dropped; the cached child views stay, so checkInitPart skips
     * its lookups afterwards.
     */
    public void releaseSelf() {
        mRootView = null;
        mLiveBgCB = null;
    }

    /**
     * The lookups run once. The guard checks only mLoadingView and mMessage as a sign that every
     * child view was already found.
     */
    private void checkInitPart() {
        if (mLoadingView != null && mMessage != null) {
            return;
        }
        mLoadingView = mRootView.findViewById(R.id.buffering_indicator);
        loadingIm = (ImageView) mRootView.findViewById(R.id.loading_frame_im);
        mMessageContainer = mRootView.findViewById(R.id.message_container);
        mMessage = (TextView) mRootView.findViewById(R.id.tv_message);
        liveStatusIm = (ImageView) mRootView.findViewById(R.id.live_status_im);
        mNoNetRetry = (TextView) mRootView.findViewById(R.id.tv_retry);
        loadingText = (TextView) mRootView.findViewById(R.id.loading_txt);
    }

    /**
     * Compares the message against localized strings taken from the application context, and the
     * first match wins. A message equal to live_ui_live_over_class selects getAfterClass. Any text
     * containing "课程重开" selects getClassCancle, and anything unmatched falls back to
     * getClassSleep.
     */
    private void chooseWhatImageToShowForWaitingImage(CharSequence waitingString) {
        if (liveStatusIm == null) {
            return;
        }
        if (TextUtils.equals(waitingString, LiveApplication.getInstance().getApplicationContext().getString(R.string.live_ui_live_wait_before_class))) {
            liveStatusIm.setImageResource(mThemeConfig.getBeforeClass());
        } else if (TextUtils.equals(waitingString, LiveApplication.getInstance().getApplicationContext().getString(R.string.live_ui_live_over_class))) {
            liveStatusIm.setImageResource(mThemeConfig.getAfterClass());
        } else if (TextUtils.equals(waitingString, LiveApplication.getInstance().getApplicationContext().getString(R.string.live_ui_live_sleep_between_class))) {
            liveStatusIm.setImageResource(mThemeConfig.getClassSleep());
        } else if (!TextUtils.isEmpty(waitingString) && waitingString.toString().contains("课程重开")) {
            liveStatusIm.setImageResource(mThemeConfig.getClassCancle());
        } else if (TextUtils.equals(waitingString, LiveApplication.getInstance().getApplicationContext().getString(R.string.live_ui_status_nonet))) {
            liveStatusIm.setImageResource(mThemeConfig.getClassNonet());
        } else if (TextUtils.equals(waitingString, LiveApplication.getInstance().getApplicationContext().getString(R.string.live_ui_live_play_error))) {
            liveStatusIm.setImageResource(mThemeConfig.getPlayError());
        } else {
            liveStatusIm.setImageResource(mThemeConfig.getClassSleep());
        }
        // Only animated drawables are started; a static image is shown as it is.
        if (liveStatusIm.getDrawable() instanceof AnimationDrawable)
            ((AnimationDrawable) liveStatusIm.getDrawable()).start();
    }

    public interface VideoBGCallback {
        void noNetClicked();
    }

    /**
     * An inner class, so it can reach mLiveBgCB. The id check limits the callback to clicks on the
     * tv_retry view.
     */
    public class MyBGListener implements View.OnClickListener {

        MyBGListener() {
            super();
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_retry) {
                mLiveBgCB.noNetClicked();
            }
        }
    }

    /**
     * Colors are resolved through the activity's resources. This relies on the child views found
     * by the constructor's checkInitPart call.
     */
    public void initConfigView(UIConfig config){
        this.mThemeConfig = config;
        mMessageContainer.setBackgroundColor(activity.getResources().getColor(config.getMsgContainerColorId()));
        mMessage.setTextColor(activity.getResources().getColor(config.getMsgTxtColorId()));
        mNoNetRetry.setBackgroundResource(config.getRetryBtnBg());
        mNoNetRetry.setTextColor(activity.getResources().getColor(config.getRetryBtnTxtColorId()));
        mLoadingView.setBackgroundColor(activity.getResources().getColor(config.getLoadingBgColorId()));
        loadingIm.setImageResource(config.getLoadingDrawable());
        loadingText.setTextColor(activity.getResources().getColor(config.getLoadingTxColorId()));
    }

}
