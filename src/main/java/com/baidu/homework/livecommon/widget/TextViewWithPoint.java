package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** A title-bar icon with a red dot, a "new" mark or a count badge in its top right corner. */
public class TextViewWithPoint extends FrameLayout {
    private final ImageView imageView;
    private final TextView pointView;

    public TextViewWithPoint(Context context) {
        this(context, null);
    }

    public TextViewWithPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        pointView = new TextView(context);
        pointView.setTextColor(Color.WHITE);
        pointView.setTextSize(9);
        pointView.setGravity(Gravity.CENTER);
        pointView.setBackgroundColor(Color.RED);
        pointView.setVisibility(GONE);
        addView(pointView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** The badge view (dot, "new" or count); visible only while one of them is set. */
    public TextView getPointView() {
        return pointView;
    }

    public void setRedPoint(boolean show) {
        pointView.setText("");
        pointView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setNewPoint(boolean show) {
        pointView.setText(show ? "新" : "");
        pointView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setNumberShow(boolean show, int count) {
        pointView.setText(show ? String.valueOf(count) : "");
        pointView.setVisibility(show ? VISIBLE : GONE);
    }
}
