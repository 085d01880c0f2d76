/*
 * Overlays the playback view with a loading animation or a tappable error panel, or hides itself,
 * according to a PlayerStatus. The constructors inflate the layout and route taps on the error
 * panel to the retry listener. Callers may then call setType to swap in the primary-math images
 * and setListener to register retry and status callbacks. Each showPlayStatus call records the
 * status and resets both panels to gone. It then shows the panel matching the status, starts or
 * stops the loading animation, reports the switch to EventReporter and finally notifies the status
 * listener.
 */
package com.syronix.airclass.live.playback.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.util.EventReporter;

/**
 * Shows the loading and error states over the playback view.
 */
public class PlayerStatusLayout extends FrameLayout {
    /**
     * Hot-patch hook shared by every instance: when it is set and PatchProxy reports support for a
     * method, that call is dispatched to the patch and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values accepted by setType; only PRIMARY_MATH_TEACHING_TYPE changes the images, and any
     * other value keeps the layout's default pictures.
     */
    public static final int DEFAULT_TEACHING_TYPE = 0; // 默认样式
    public static final int PRIMARY_MATH_TEACHING_TYPE = 1; // 小学数学样式

    public enum PlayerStatus {
        STATUS_HIDE,// 隐藏
        STATUS_LOADING,             // 加载中
        STATUS_ERROR                 // 加载出错
    }

    public interface PlayerStatusListener {
        void onStatusChanged(PlayerStatus status);
    }

    private LinearLayout mPlayLoadingLayout;
    private LinearLayout mPlayErrorLayout;
    private ImageView mPlayLoadingView;
    private ImageView mPlayErrorView;
    /**
     * Record of the last status passed to showPlayStatus, STATUS_HIDE until the first call; it
     * does not change any visibility by itself.
     */
    private PlayerStatus mPlayerSurfaceStatus = PlayerStatus.STATUS_HIDE;
    /**
     * Read at click time by the error panel's listener; when null, taps on the error panel do
     * nothing.
     */
    private OnClickListener mRetryListener;
    private PlayerStatusListener mChangeListener;
    private int mTeachingType;
    /**
     * Root of the inflated loading layout; setBackGroundColor colours this view rather than the
     * FrameLayout itself.
     */
    private View mLoadRootView;

    /**
     * 设置整个加载布局的背景色
     */
    public void setBackGroundColor(int color) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, 18247,
                new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, 18247, new Class[]{Integer.TYPE},
                    Void.TYPE);
            return;
        }
        // Null only if the inflated layout has no fl_root_loading_view, in which case the colour
        // is dropped.
        if (mLoadRootView != null) {
            mLoadRootView.setBackgroundColor(color);
        }
    }

    public PlayerStatusLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Runs once from either constructor, before any other method. The fields it fills are used
     * without null checks in setType and showPlayStatus.
     */
    private void initView() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 18248,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 18248, new Class[]{},
                    Void.TYPE);
            return;
        }
        final Context context = getContext();
        // Inflating with this as the root attaches the layout's children directly under this
        // FrameLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.live_playback_status_layout, this);

        mPlayLoadingLayout = (LinearLayout) findViewById(R.id.ll_playback_loading_view);
        mPlayErrorLayout = (LinearLayout) findViewById(R.id.ll_playback_error_view);
        mLoadRootView = findViewById(R.id.fl_root_loading_view);
        // The image views are looked up inside their own panels, so setType replaces the image in
        // the matching panel.
        mPlayLoadingView = (ImageView) mPlayLoadingLayout.findViewById(R.id.iv_playback_loading_view);
        mPlayErrorView = (ImageView) mPlayErrorLayout.findViewById(R.id.iv_playback_error_view);
        mPlayErrorLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // replaced right away by the retry listener below
            }
        });
        // Reads mRetryListener only when tapped, so a listener set later through setListener still
        // takes effect.
        mPlayErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 18251,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 18251,
                            new Class[]{View.class},
                            Void.TYPE);
                    return;
                }
                if (mRetryListener != null) {
                    mRetryListener.onClick(view);
                }
            }
        });
    }

    // 设置样式类型
    public void setType(int type) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 18249,
                new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 18249, new Class[]{Integer.TYPE},
                    Void.TYPE);
            return;
        }
        // Worked case: setType(1) swaps the loading image for the math loading animation and the
        // error image for the math no-network picture; setType(0) or any other value only records
        // the type.
        mTeachingType = type;
        if (type == PRIMARY_MATH_TEACHING_TYPE) {
            mPlayLoadingView.setImageDrawable(getResources().getDrawable(R.drawable.live_ui_math_loading_imanim));
            mPlayErrorView.setImageDrawable(getResources().getDrawable(R.drawable.live_ui_status_math_class_nonet));
        }
    }

    /**
     * Both callbacks are replaced together; passing null for either one turns that callback off.
     */
    public void setListener(OnClickListener retryListener, PlayerStatusListener changeListener) {
        mRetryListener = retryListener;
        mChangeListener = changeListener;
    }

    public PlayerStatus getStatus() {
        return mPlayerSurfaceStatus;
    }

    public void showPlayStatus(PlayerStatus playerSurfaceStatus) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{playerSurfaceStatus}, this, changeQuickRedirect, false, 18250,
                new Class[]{PlayerStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playerSurfaceStatus}, this, changeQuickRedirect, false, 18250,
                    new Class[]{PlayerStatus.class},
                    Void.TYPE);
            return;
        }
        // The status is recorded even when it equals the current one; repeats are not skipped, so
        // the report and the listener fire on every call.
        mPlayerSurfaceStatus = playerSurfaceStatus;
        // Fetches the loading image again by id and treats its drawable as an AnimationDrawable so
        // it can be started or stopped; a null drawable makes every animation call below be
        // skipped.
        ImageView imageView = (ImageView) findViewById(R.id.iv_playback_loading_view);
        AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
        // Resets to a known base first, with the overlay visible and both panels gone. Each case
        // then only reveals its own panel, or, for STATUS_HIDE, hides the whole overlay again.
        setVisibility(View.VISIBLE);
        mPlayErrorLayout.setVisibility(View.GONE);
        mPlayLoadingLayout.setVisibility(View.GONE);
        // Example: STATUS_ERROR leaves the loading panel gone, shows the error panel, stops the
        // loading animation and reports the error event before the listener is told.
        switch (playerSurfaceStatus) {
            case STATUS_HIDE:
                if (anim != null) {
                    anim.stop();
                }
                setVisibility(View.GONE);

                EventReporter.report(new String[]{"切换loading状态隐藏"});
                break;
            case STATUS_LOADING:
                mPlayLoadingLayout.setVisibility(View.VISIBLE);
                if (anim != null) {
                    anim.start();
                }

                EventReporter.report(new String[]{"切换loading状态loading"});
                break;
            case STATUS_ERROR:
                mPlayErrorLayout.setVisibility(View.VISIBLE);
                if (anim != null) {
                    anim.stop();
                }

                EventReporter.report(new String[]{"切换loading状态error"});
                break;
        }

        // Notified last, after the views and the report are updated, with the same status that was
        // passed in.
        if (mChangeListener != null) {
            mChangeListener.onStatusChanged(playerSurfaceStatus);
        }
    }

}
