/*
 * Overlays the playback surface with a loading panel or a tappable no-network panel according to a
 * SurfaceStatus. The constructors inflate the layout and route taps on the no-network panel to the
 * retry listener, which is read at click time. setType can swap in the primary-math no-network
 * image, and setListener registers retry and status callbacks. showPlayStatus records the status,
 * hides both panels and shows the one matching the status. It then reports the switch to
 * EventReporter and notifies the status listener, without ever changing the FrameLayout's own
 * visibility.
 */
package com.syronix.airclass.live.playback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.util.EventReporter;

/**
 * Shows the loading and no-network states over the playback surface.
 */
public class PlayerSurfaceStatusLayout extends FrameLayout {
    /**
     * Shared hot-patch hook: when it is set and PatchProxy supports a method, the call goes to the
     * patch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DEFAULT_TEACHING_TYPE = 0; // 默认样式
    public static final int PRIMARY_MATH_TEACHING_TYPE = 1; // 小学数学样式

    public enum SurfaceStatus {
        STATUS_HIDE,// 隐藏
        STATUS_LOADING,             // 加载中
        STATUS_NO_NET                 // 没网
    }

    public interface SurfaceStatusListener {
        void onStatusChanged(SurfaceStatus status);
    }

    private View mPlayLoadingLayout;
    private ImageView mPlayErrorView;
    private View mPlayNoNetLayout;
    /**
     * Record of the last showPlayStatus argument, STATUS_HIDE until the first call; it does not
     * drive visibility by itself.
     */
    private SurfaceStatus mPlayerSurfaceStatus = SurfaceStatus.STATUS_HIDE;
    private OnClickListener mRetryListener;
    private SurfaceStatusListener mChangeListener;
    private int mTeachingType;

    public PlayerSurfaceStatusLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerSurfaceStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 18254,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 18254, new Class[]{},
                    Void.TYPE);
            return;
        }
        final Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.live_playback_surface_status_layout, this);

        // Kept as a plain View because only its visibility is ever changed.
        mPlayLoadingLayout = findViewById(R.id.ll_playback_loading_view);

        mPlayNoNetLayout = findViewById(R.id.ll_playback_no_net_view);
        // The no-network image sits inside the no-network panel, and it is the only image that
        // setType replaces.
        mPlayErrorView = (ImageView) mPlayNoNetLayout.findViewById(R.id.iv_playback_surface_error_view);
        mPlayNoNetLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // replaced right away by the retry listener below
            }
        });
        // Reads mRetryListener when tapped, so setListener can be called at any time after
        // construction.
        mPlayNoNetLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null
                        && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 18257,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 18257,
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
                && PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 18255,
                new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 18255, new Class[]{int.class},
                    Void.TYPE);
            return;
        }
        // Only PRIMARY_MATH_TEACHING_TYPE (1) swaps the image. For example, setType(0) just
        // records 0 and keeps the layout's default no-network picture.
        mTeachingType = type;
        if (type == PRIMARY_MATH_TEACHING_TYPE) {
            mPlayErrorView.setImageDrawable(getResources().getDrawable(R.drawable.live_ui_status_math_class_nonet));
        }
    }

    /**
     * Both callbacks are replaced together; null for either one turns that callback off.
     */
    public void setListener(OnClickListener retryListener, SurfaceStatusListener changeListener) {
        mRetryListener = retryListener;
        mChangeListener = changeListener;
    }

    public SurfaceStatus getStatus() {
        return mPlayerSurfaceStatus;
    }

    public void showPlayStatus(SurfaceStatus playerSurfaceStatus) {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{playerSurfaceStatus}, this, changeQuickRedirect, false, 18256,
                new Class[]{SurfaceStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playerSurfaceStatus}, this, changeQuickRedirect, false, 18256,
                    new Class[]{SurfaceStatus.class},
                    Void.TYPE);
            return;
        }
        mPlayerSurfaceStatus = playerSurfaceStatus;
        // Both panels are hidden first, so afterwards exactly one is visible, or none for
        // STATUS_HIDE.
        mPlayNoNetLayout.setVisibility(View.GONE);
        mPlayLoadingLayout.setVisibility(View.GONE);
        switch (playerSurfaceStatus) {
            // STATUS_HIDE only leaves both panels gone; the FrameLayout itself keeps whatever
            // visibility it already had.
            case STATUS_HIDE:

                EventReporter.report(new String[]{"切换loading状态隐藏"});
                break;
            case STATUS_LOADING:
                mPlayLoadingLayout.setVisibility(View.VISIBLE);

                EventReporter.report(new String[]{"切换loading状态loading"});
                break;
            case STATUS_NO_NET:
                mPlayNoNetLayout.setVisibility(View.VISIBLE);

                EventReporter.report(new String[]{"切换loading状态无网"});
                break;
        }

        // Called on every showPlayStatus, including repeats of the current status.
        if (mChangeListener != null) {
            mChangeListener.onStatusChanged(playerSurfaceStatus);
        }
    }

}
