package com.baidu.homework.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * An image view that loads a picture from its address (Glide), shaped by a transformer, with a placeholder until
 * then; or, with a load callback, showing the loading and error pictures each with its own scale type.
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

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(String url) {
        bind(url, 0, 0, (BitmapTransformers.Transformer) null);
    }

    public void bind(String url, int placeholderRes, int errorRes) {
        bind(url, placeholderRes, errorRes, (BitmapTransformers.Transformer) null);
    }

    public void bind(String url, int placeholderRes, int errorRes, BitmapTransformers.Transformer transformer) {
        if (placeholderRes != 0) {
            setImageResource(placeholderRes);
        }
        if (url == null || url.isEmpty()) {
            // a reused view drops its earlier load and picture
            Glide.with(getContext().getApplicationContext()).clear(this);
            setImageResource(placeholderRes);
            return;
        }
        RequestBuilder<?> request = Glide.with(getContext().getApplicationContext()).load(url).placeholder(placeholderRes).error(errorRes);
        if (transformer != null) {
            request = request.transform(new Shape(transformer));
        }
        request.into(this);
    }

    /** Told when the image has loaded or failed. */
    public interface ImageLoadCallback {
        void onSuccess(Drawable drawable, RecyclingImageView view);

        void onError(RecyclingImageView view);
    }

    public void bind(String url, int placeholderRes, int errorRes, BitmapTransformers.Transformer transformer, ImageLoadCallback callback) {
        if (callback == null) {
            bind(url, placeholderRes, errorRes, transformer);
            return;
        }
        if (placeholderRes != 0) {
            setImageResource(placeholderRes);
        }
        if (url == null || url.isEmpty()) {
            // a reused view drops its earlier load and picture
            Glide.with(getContext().getApplicationContext()).clear(this);
            setImageResource(placeholderRes);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(getContext().getApplicationContext()).load(url).placeholder(placeholderRes).error(errorRes);
        if (transformer != null) {
            request = request.transform(new Shape(transformer));
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onError(RecyclingImageView.this);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onSuccess(resource, RecyclingImageView.this);
                return false;
            }
        }).into(this);
    }

    public void setScaleTypes(ScaleType loading, ScaleType error, ScaleType loaded) {
        loadingScaleType = loading;
        errorScaleType = error;
        loadedScaleType = loaded;
    }

    public void bind(String url, int loadingResId, int errorResId, ImageBindCallback callback) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext().getApplicationContext()).clear(this);
            setScaleType(errorScaleType);
            setImageResource(errorResId);
            if (callback != null) {
                callback.onLoadFinished(false);
            }
            return;
        }
        setScaleType(loadingScaleType);
        Glide.with(this).load(url).placeholder(loadingResId).error(errorResId).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                setScaleType(errorScaleType);
                if (callback != null) {
                    callback.onLoadFinished(false);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                setScaleType(loadedScaleType);
                if (callback != null) {
                    callback.onLoadFinished(true);
                }
                return false;
            }
        }).into(this);
    }

    private static final class Shape extends BitmapTransformation {
        private final BitmapTransformers.Transformer transformer;

        Shape(BitmapTransformers.Transformer transformer) {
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
