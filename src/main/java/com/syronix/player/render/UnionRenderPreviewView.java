/*
 * Wraps one SurfaceView that fills this frame. init creates and adds it during construction,
 * getNewInnerView hands back that same instance, and release detaches every child view.
 */
package com.syronix.player.render;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Container that holds a single full-size SurfaceView used for preview rendering.
 */

public class UnionRenderPreviewView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SurfaceView surfaceView;

    public UnionRenderPreviewView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // When the PatchProxy redirect reports the call as handled, this body is skipped, so no
        // SurfaceView is created and surfaceView stays null.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25827, new Class[]{Context.class},
                Void.TYPE).isSupported) {
            surfaceView = new SurfaceView(context);
            addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public SurfaceView getNewInnerView() {
        return surfaceView;
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25828, new Class[0], Void.TYPE).isSupported) {
            // removeAllViews detaches the surface, but the field still references it, so
            // getNewInnerView keeps returning it after release.
            removeAllViews();
        }
    }

}
