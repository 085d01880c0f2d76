package com.baidu.homework.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.a.a.d;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** An image view that loads a picture from its address (Glide), shaped by a transformer, with a placeholder until then. */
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
        bind(url, 0, 0, null);
    }

    public void bind(String url, int placeholderRes, int errorRes) {
        bind(url, placeholderRes, errorRes, null);
    }

    public void bind(String url, int placeholderRes, int errorRes, d.a_2 transformer) {
        if (placeholderRes != 0) {
            setImageResource(placeholderRes);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        RequestBuilder<?> request = Glide.with(getContext().getApplicationContext()).load(url).placeholder(placeholderRes).error(errorRes);
        if (transformer != null) {
            request = request.transform(new Shape(transformer));
        }
        request.into(this);
    }

    private static final class Shape extends BitmapTransformation {
        private final d.a_2 transformer;

        Shape(d.a_2 transformer) {
            this.transformer = transformer;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return transformer.transform(toTransform);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest digest) {
            digest.update(transformer.getClass().getName().getBytes(StandardCharsets.UTF_8));
        }
    }
}
