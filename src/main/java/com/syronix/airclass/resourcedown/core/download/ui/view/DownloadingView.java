/*
 * Shows download progress. The constructor inflates a loading layout, starts a looping animation,
 * and registers this object as a status listener on the controller. The controller then feeds it
 * status, speed text and progress. Progress is drawn by widening a foreground image across a
 * background image whose width is measured after the first layout. release unregisters from the
 * controller and drops every view and reference it holds.
 */
package com.syronix.airclass.resourcedown.core.download.ui.view;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.widget.round.RoundCornerImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadState;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadView;
import com.syronix.airclass.resourcedown.core.download.ui.status.DownloadStatus;
import com.syronix.airclass.resourcedown.core.download.ui.status.DownloadStatusListener;
import com.syronix.common.logger.Logger2;
import com.syronix.down.control.log.IntervalLog;

import java.util.ArrayList;
import java.util.Locale;

public class DownloadingView implements DownloadStatusListener, DownloadView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the measured width of the bottom image in pixels. It stays 0 until the first global
     * layout, so bar widths computed before then come out as 0.
     */
    private int progressWidth;
    private RoundCornerImageView progressImage;
    private LottieAnimationView loadingAnimation;
    private DownloadController controller;
    /**
     * This is the last drawn percentage, from 0 to 100. It only grows, because updateProgress
     * ignores lower or equal values.
     */
    private int progress;
    private static final Logger2 logger = new Logger2("xiaolu_downloading", true);
    /**
     * The initial -1 makes the first update pass the 500 ms time test.
     */
    private long lastUpdateTime;
    private TextView rateView;
    private ViewGroup rootView;
    private TextView speedView;
    private LiveBaseActivity activity;
    private ArrayList<String> urls;
    private ImageView bottomImage;
    private ArrayList<String> fileNames;
    /**
     * This is the latest status from the controller. updateSpeed shows the speed only while it
     * equals DOWNLOAD.
     */
    private DownloadStatus status;

    public DownloadingView(LiveBaseActivity activity, DownloadController downloadController) {
        this.urls = new ArrayList();
        this.fileNames = new ArrayList();
        this.progress = 0;
        this.progressWidth = 0;
        this.lastUpdateTime = -1L;
        this.controller = downloadController;
        this.activity = activity;
        this.initViews();
    }

    public void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20686, new Class[0], Void.TYPE).isSupported) {
            this.rootView = (ViewGroup)LayoutInflater.from(this.activity).inflate(R.layout.view_xiaolu_loading, (ViewGroup)null);
            this.loadingAnimation = (LottieAnimationView)this.rootView.findViewById(R.id.hx_live_down_loaing_img);
            this.rateView = (TextView)this.rootView.findViewById(R.id.hx_live_down_rate);
            this.progressImage = (RoundCornerImageView)this.rootView.findViewById(R.id.hx_live_down_loaing_ps);
            this.bottomImage = (ImageView)this.rootView.findViewById(R.id.hx_live_down_loaing_bot);
            this.speedView = (TextView)this.rootView.findViewById(R.id.tv_net_speed);
            this.loadingAnimation.playAnimation();
            // Returning true consumes every touch on the progress image, so its touches are not
            // passed on to its parent.
            this.progressImage.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });
            // Sizes are unknown until layout. This listener reads the bottom image width once,
            // redraws the bar for any progress already stored, and then removes itself so later
            // layouts do not reset the width.
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onGlobalLayout() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20692, new Class[0], Void.TYPE).isSupported) {
                        // rootView is null after release, so a layout pass arriving after release
                        // changes nothing.
                        if (DownloadingView.this.rootView != null) {
                            DownloadingView.this.progressWidth = DownloadingView.this.bottomImage.getWidth();
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)DownloadingView.this.progressImage.getLayoutParams();
                            float ratio = (float)DownloadingView.this.progress / 100.0F;
                            // The foreground width is the full width minus the unfilled part. For
                            // a width of 400 and progress 25, (1 - 0.25) * 400 = 300, so the width
                            // is 400 - 300 = 100.
                            layoutParams.width = DownloadingView.this.progressWidth - (int)((1.0F - ratio) * (float)DownloadingView.this.progressWidth);
                            DownloadingView.this.progressImage.setLayoutParams(layoutParams);
                            DownloadingView.this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                    }
                }
            });
            // This is the step that connects the view to the controller's setStatus, updateSpeed
            // and setProgress callbacks. release undoes it.
            this.controller.addStatusListener((DownloadStatusListener)this);
        }
    }

    @Override
    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    @Override
    public void updateSpeed(long speed, String speedText) {
        if (!PatchProxy.proxy(new Object[]{speed, speedText}, this, changeQuickRedirect, false, 20687, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
            IntervalLog.log("xiaolu_downloading ", 3000, "speed " + speed + " text " + speedText + " status " + this.status);
            // Speed text arriving in any other status is dropped, and the last shown text stays on
            // screen.
            if (this.status == DownloadStatus.DOWNLOAD) {
                this.speedView.setText("（" + speedText + "/s）");
            }

        }
    }

    @Override
    public void setProgress(int newProgress) {
        if (!PatchProxy.proxy(new Object[]{newProgress}, this, changeQuickRedirect, false, 20688, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.updateProgress(newProgress);
        }
    }

    private void updateProgress(int newProgress) {
        if (!PatchProxy.proxy(new Object[]{newProgress}, this, changeQuickRedirect, false, 20689, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Values above 100 are capped. Negative values fall below the starting 0 and are
            // ignored by the next check.
            int clamped = newProgress > 100 ? 100 : newProgress;
            // Progress never moves backwards. A repeated or lower value returns without redrawing.
            if (clamped <= this.progress) {
                return;
            }

            // Redraw at most every 500 ms unless progress jumped by 5 or more, or reached 100
            if (System.currentTimeMillis() - this.lastUpdateTime >= 500 || clamped - this.progress >= 5 || clamped == 100) {
                this.progress = clamped;
                this.lastUpdateTime = System.currentTimeMillis();
                // "%2d%%" pads to two digits, so 7 shows as " 7%" and 100 as "100%".
                this.rateView.setText(String.format(Locale.CHINA, "%2d%%", this.progress));
                float ratio = (float)this.progress / 100.0F;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.progressImage.getLayoutParams();
                layoutParams.width = this.progressWidth - (int)((1.0F - ratio) * (float)this.progressWidth);
                this.progressImage.setLayoutParams(layoutParams);
                // postInvalidate requests a redraw from any thread, so this call need not run on
                // the UI thread.
                this.progressImage.postInvalidate();
            }

        }
    }

    public View getView() {
        return this.rootView;
    }

    public DownloadState getState() {
        return DownloadState.LOADING;
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20690, new Class[0], Void.TYPE).isSupported) {
            // release runs the same way whether or not layout ever happened. Each field is
            // null-checked, so a repeated call only logs.
            logger.e("xiaolu_downloading ", "下载view 释放资源...");
            if (this.rootView != null) {
                this.rootView.removeAllViews();
                this.rootView = null;
            }

            if (this.loadingAnimation != null) {
                this.loadingAnimation.clearAnimation();
                this.loadingAnimation = null;
            }

            if (this.controller != null) {
                // Unregistering before dropping the controller stops further callbacks from
                // reaching views that are now null.
                this.controller.removeStatusListener(this);
                this.controller = null;
            }

            if (this.urls != null) {
                this.urls.clear();
                this.urls = null;
            }

            if (this.fileNames != null) {
                this.fileNames.clear();
                this.fileNames = null;
            }

            this.activity = null;
        }
    }
}
