package com.syronix.player.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/** Stand-in for the maker's player SDK (not served): the view the picture is drawn in, a surface. */
public class UnionPlayerView extends FrameLayout {
    private final SurfaceView surface;

    public UnionPlayerView(Context context) {
        this(context, null);
    }

    public UnionPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceView getSurfaceView() {
        return surface;
    }
}
