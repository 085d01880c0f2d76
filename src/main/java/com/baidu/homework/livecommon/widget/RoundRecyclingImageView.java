package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.baidu.homework.common.net.BitmapTransformers;
import com.bumptech.glide.Glide;

/** A round-cornered image view that loads a picture url, with a placeholder while loading and on error. */
public class RoundRecyclingImageView extends AppCompatImageView {
    public RoundRecyclingImageView(Context context) {
        super(context);
    }

    public RoundRecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String url, int placeholder, int error) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).clear(this);
            setImageResource(placeholder);
            return;
        }
        Glide.with(getContext()).load(url).placeholder(placeholder).error(error).into(this);
    }

    public void bind(String url, int placeholder, int error, BitmapTransformers.Transformer option) {
        bind(url, placeholder, error);
    }
}
