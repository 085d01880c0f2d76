package com.baidu.homework.common.net;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/** An image view that loads a picture from its address (Glide) and shows a placeholder until then. */
public class RecyclingImageView extends AppCompatImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(String url) {
        bind(url, 0, 0);
    }

    public void bind(String url, int placeholderRes, int errorRes) {
        if (placeholderRes != 0) {
            setImageResource(placeholderRes);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(placeholderRes).error(errorRes).into(this);
    }
}
