package com.dradenor.yike.mvp.plugin.plugin.answerresult.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import com.baidu.homework.livecommon.util.ScreenUtil;

/**
 * An image clipped to a rounded rectangle whose corner radii (top-left, top-right, bottom-right,
 * bottom-left, x and y each) are rids: one of the sets of a progress bar's whole, first, middle or
 * last segment.
 */
public class MixRoundImageView extends ImageView {
    private static final float R = ScreenUtil.dip2px(6f);
    public final float[] allRids = {R, R, R, R, R, R, R, R};
    public final float[] leftRids = {R, R, 0, 0, 0, 0, R, R};
    public final float[] middleRids = {0, 0, 0, 0, 0, 0, 0, 0};
    public final float[] lastRids = {0, 0, R, R, R, R, 0, 0};
    public float[] rids = middleRids;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public MixRoundImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, rids, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
