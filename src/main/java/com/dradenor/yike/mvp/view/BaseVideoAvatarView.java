package com.dradenor.yike.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.common.log.CommonLog;
import com.baidu.homework.livecommon.widget.round.RCRelativeLayout;
import com.dradenor.yike.mvp.data.UserStatusManager;

/**
 * A user's video box: the subclass's layout (initLayout) and, over it, the user's video surface
 * once one is added; without a surface the box shows the user's state.
 */
public abstract class BaseVideoAvatarView extends BaseAvatarView<UserStatusManager.UserItem> {
    /** Made by initLayout when the subclass puts it among its own layers, else here. */
    protected FrameLayout mSurfaceLayout;
    protected Context mContext;
    protected final CommonLog log = CommonLog.getLog("AvatarView");
    /** The box of the user on this device. */
    protected boolean isMine;
    protected long uid;
    /** The box's current state (the subclass's own state type). */
    protected Object currentType;
    /** The user's mic state: 1 and 3 make the box show the user's avatar instead of video. */
    protected int micingStatus;
    protected boolean micing;
    protected RCRelativeLayout mRcRelativeLayout;
    protected RCRelativeLayout mNameRelativeLayout;
    /** The user's video surface while one is shown. */
    public View surfaceView;

    public BaseVideoAvatarView(Context context) {
        this(context, null);
    }

    public BaseVideoAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout();
        addSurfaceLayout();
    }

    public BaseVideoAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout();
        addSurfaceLayout();
    }

    private void addSurfaceLayout() {
        if (mSurfaceLayout == null) {
            mSurfaceLayout = new FrameLayout(mContext);
            addView(mSurfaceLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Builds the box's own views. */
    public abstract void initLayout();

    public void addSurfaceView(View surface) {
        removeSurfaceView();
        surfaceView = surface;
        mSurfaceLayout.addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addSurfaceView(SurfaceView surface) {
        addSurfaceView((View) surface);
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

    /** Moves the box to the given state (the subclass's state type). */
    public void changeStatus(Object type) {
    }

    public boolean isShowing() {
        return hasSurfaceView();
    }

    public boolean isMicing() {
        return micing;
    }

    public void setMicingStatus(int micingStatus) {
        this.micingStatus = micingStatus;
    }

    /** Shows the user's name; the subclass draws it. */
    public void showTitle(UserStatusManager.UserItem item, String name) {
    }

    public void updateOwnName() {
    }

    public void removeCoverMicTipView() {
    }

    public void release() {
    }

    public void reset() {
    }

    /** Takes the view out of its parent, if it has one. */
    protected void removeChildView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
