package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.RecyclingImageView;

/** An avatar with its decoration ("jewelry") frame drawn over it. */
public class LiveCommonHeaderAndJewly extends FrameLayout {
    private final RecyclingImageView header;
    private final RecyclingImageView jewly;

    public LiveCommonHeaderAndJewly(Context context) {
        this(context, null);
    }

    public LiveCommonHeaderAndJewly(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new RecyclingImageView(context);
        jewly = new RecyclingImageView(context);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(jewly, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the given picture as the avatar and takes the frame off. */
    public void resetImage(int res) {
        header.setImageResource(res);
        jewly.setImageDrawable(null);
    }

    /** Loads the frame; a width or height above 0 sizes it. */
    public void bindJewly(String url, int width, int height) {
        if (width > 0 && height > 0) {
            jewly.setLayoutParams(new LayoutParams(width, height));
        }
        jewly.bind(url);
    }

    public void bindHeader(String url, int placeholderRes, int errorRes, BitmapTransformers.Transformer shape) {
        header.bind(url, placeholderRes, errorRes, shape);
    }
}
