package com.baidu.homework.common.net.img;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/** Loads a picture (a drawable id or a url) into an image view through Glide. */
public final class ImageLoader {
    private final Activity activity;

    private ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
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
            RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(activity).load(model);
            builder.apply(options).into(view);
        }
    }
}
