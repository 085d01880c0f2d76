package com.dradenor.yike.mvp.plugin.ppt.capture.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Shows a capture over the lecture shrinking to its corner (a camera flash), then tells its listener. */
public class CaptureShowView {
    static final long DURATION = 600;
    private OnShowFinishListener listener;

    public void setOnShowFinishListener(OnShowFinishListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup parent, Bitmap bitmap, boolean keep) {
        ImageView image = new ImageView(parent.getContext());
        // a copy: the caller recycles its bitmap once the label window shows
        image.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        parent.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setPivotX(parent.getWidth());
        image.setPivotY(0);
        image.animate().scaleX(0.2f).scaleY(0.2f).alpha(keep ? 1f : 0f).setDuration(DURATION).withEndAction(() -> {
            if (!keep) {
                parent.removeView(image);
            }
            if (listener != null) {
                listener.finish();
            }
        }).start();
    }

    public interface OnShowFinishListener {
        void finish();
    }
}
