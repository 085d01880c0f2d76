package com.dradenor.yike.mvp.plugin.plugin.redbag.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradenor.yike.mvp.plugin.plugin.redbag.input.OnProgressListener;
import com.dradenor.yike.mvp.plugin.plugin.redbag.model.SpeedRedBagModel;

/**
 * The red bag's speed bar: the taps against the last box's count, the seconds left at its end, and the listener told
 * each time the taps open another box.
 */
public class SpeedRedProgressBar extends FrameLayout {
    private final ProgressBar bar;
    private final TextView time;
    private int[] boxes = new int[0];
    private int opened;
    private OnProgressListener listener;

    public SpeedRedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        addView(time, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void init(SpeedRedBagModel data) {
        boxes = data.boxes == null ? new int[0] : data.boxes;
        opened = 0;
        bar.setMax(boxes.length == 0 ? 1 : boxes[boxes.length - 1]);
    }

    public void setProgressNumber(int number) {
        bar.setProgress(number);
        int open = 0;
        while (open < boxes.length && number >= boxes[open]) {
            open++;
        }
        if (open > opened) {
            opened = open;
            if (listener != null) {
                listener.boxOpen(open);
            }
        }
    }

    public void setTime(int seconds) {
        time.setText(seconds + "s");
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        clearAnimation();
    }
}
