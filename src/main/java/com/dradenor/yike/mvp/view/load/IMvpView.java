package com.dradenor.yike.mvp.view.load;

import android.view.View;

/** A load-state view (loading, error, out of class) that MvpViewUtil puts over a room's content. */
public interface IMvpView {
    View getView();

    void release();

    ViewType getType();

    /** The retry listener. */
    void setViewListener(View.OnClickListener listener);

    /** Replaces the back button's default of finishing the activity. */
    void setBackListener(View.OnClickListener listener);
}
