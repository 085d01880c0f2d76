package com.dradenor.yike.mvp.plugin.camerafull;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.dradenor.yike.mvp.plugin.camerafull.input.CameraFullScreenRequestAdapter;

import org.webrtc.SurfaceViewRenderer;

/**
 * The full screen camera interaction: when the teacher opens it, the student's camera picture
 * fills the room's full screen layer over everything; closing it gives the room back.
 */
public class CameraFullScreenPlugin extends PluginPresenterV2<LiveBaseActivity> {
    private final CameraFullScreenRequestAdapter request;
    /** Its one caller passes false; nothing says what true changes. */
    private final boolean flag;
    private FrameLayout fullScreenView;

    public CameraFullScreenPlugin(LiveBaseActivity activity, CameraFullScreenRequestAdapter request, boolean flag) {
        super(activity);
        this.request = request;
        this.flag = flag;
    }

    /** Opens the camera over the whole layer; a second open keeps the one that shows. */
    public void open() {
        ViewGroup layer = request.getLectureView();
        if (fullScreenView != null || layer == null || host.isFinishing()) {
            return;
        }
        fullScreenView = new FrameLayout(host);
        fullScreenView.setBackgroundColor(Color.BLACK);
        // swallows the taps meant for the room below while the camera fills the screen
        fullScreenView.setClickable(true);
        SurfaceViewRenderer camera = new SurfaceViewRenderer(host);
        camera.setFullscreen(true);
        fullScreenView.addView(camera, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layer.addView(fullScreenView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.setVisibility(View.VISIBLE);
    }

    public void close() {
        if (fullScreenView == null) {
            return;
        }
        ((SurfaceViewRenderer) fullScreenView.getChildAt(0)).release();
        ViewGroup layer = (ViewGroup) fullScreenView.getParent();
        if (layer != null) {
            layer.removeView(fullScreenView);
        }
        fullScreenView = null;
    }

    public boolean isOpenCameraFullScreen() {
        return fullScreenView != null;
    }

}
