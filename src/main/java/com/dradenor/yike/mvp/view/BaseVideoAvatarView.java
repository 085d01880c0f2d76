package com.dradenor.yike.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradenor.yike.mvp.data.UserStatusManager;

/**
 * A user's video box: the subclass's layout (initLayout) and, over it, the user's video surface
 * once one is added; without a surface the box shows the user's state.
 */
public abstract class BaseVideoAvatarView extends BaseAvatarView<UserStatusManager.UserItem> {
    protected final FrameLayout mSurfaceLayout;
    /** The user's video surface while one is shown. */
    public View surfaceView;

    public BaseVideoAvatarView(Context context) {
        this(context, null);
    }

    public BaseVideoAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        mSurfaceLayout = new FrameLayout(context);
        addView(mSurfaceLayout, new LayoutParams(-1, -1));
    }

    /** Builds the box's own views. */
    public abstract void initLayout();

    public void addSurfaceView(View surface) {
        removeSurfaceView();
        surfaceView = surface;
        mSurfaceLayout.addView(surface, new LayoutParams(-1, -1));
    }

    public void removeSurfaceView() {
        if (surfaceView != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            surfaceView = null;
        }
    }

    public boolean hasSurfaceView() {
        return surfaceView != null;
    }
}
