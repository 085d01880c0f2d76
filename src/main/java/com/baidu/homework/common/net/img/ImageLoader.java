package com.baidu.homework.common.net.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/** Loads a picture (a drawable id or a url) into an image view through Glide. */
public final class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** The loader on a view's context. */
    public static ImageLoader with(android.view.View view) {
        return new ImageLoader(view.getContext());
    }

    /** A bitmap load, for a target that works on the picture before showing it. */
    public RequestBuilder<android.graphics.Bitmap> asBitmap() {
        return Glide.with(context).asBitmap();
    }

    /** The loader on the application's context, for views that outlive no activity's loads. */
    public static ImageLoader getInstance() {
        return new ImageLoader(com.baidu.homework.base.BaseApplication.getApplication());
    }

    public Request load(Object model) {
        return new Request(model);
    }

    public final class Request {
        private final Object model;
        private RequestOptions options = new RequestOptions();

        Request(Object model) {
            this.model = model;
        }

        /** Keeps the view's size and shows nothing while loading. */
        public Request applyDefaultOptions() {
            options = options.dontAnimate();
            return this;
        }

        public void into(ImageView view) {
            if (model instanceof Integer) {
                view.setImageResource((Integer) model);
                return;
            }
            RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(context).load(model);
            builder.apply(options).into(view);
        }
    }
}
