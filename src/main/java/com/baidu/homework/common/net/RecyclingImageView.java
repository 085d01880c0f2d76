package com.baidu.homework.common.net;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.a.a.a.b_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image view that loads a url (through Glide), showing the loading picture meanwhile and the error
 * picture when the load fails, each with its own scale type.
 */
public class RecyclingImageView extends AppCompatImageView {

    private ScaleType loadingScaleType = ScaleType.CENTER_INSIDE;
    private ScaleType errorScaleType = ScaleType.CENTER_INSIDE;
    private ScaleType loadedScaleType = ScaleType.FIT_CENTER;

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleTypes(ScaleType loading, ScaleType error, ScaleType loaded) {
        loadingScaleType = loading;
        errorScaleType = error;
        loadedScaleType = loaded;
    }

    public void bind(String url, int loadingResId, int errorResId) {
        bind(url, loadingResId, errorResId, null);
    }

    public void bind(String url, int loadingResId, int errorResId, b_2.a_2 callback) {
        if (TextUtils.isEmpty(url)) {
            setScaleType(errorScaleType);
            setImageResource(errorResId);
            if (callback != null) {
                callback.a(false);
            }
            return;
        }
        setScaleType(loadingScaleType);
        Glide.with(this).load(url).placeholder(loadingResId).error(errorResId).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                setScaleType(errorScaleType);
                if (callback != null) {
                    callback.a(false);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                setScaleType(loadedScaleType);
                if (callback != null) {
                    callback.a(true);
                }
                return false;
            }
        }).into(this);
    }
}
