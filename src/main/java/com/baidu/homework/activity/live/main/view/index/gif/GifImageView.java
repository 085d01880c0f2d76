package com.baidu.homework.activity.live.main.view.index.gif;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.net.RecyclingImageView;

/** The banners' image view: loads a picture (a GIF plays through the image loader) by its URL. */
public class GifImageView extends RecyclingImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagePath(String url, int placeholderRes, int errorRes) {
        bind(url, placeholderRes, errorRes);
    }
}
