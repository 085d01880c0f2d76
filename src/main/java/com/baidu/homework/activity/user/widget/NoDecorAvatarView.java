package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.sapi2.social.config.Sex;
import com.dradenor.yayaxiezi.R;

/**
 * The user's avatar without its decor: a round picture (square when asked) loaded from its address,
 * with the default portrait until then or when there is none. The level sets its size.
 */
public class NoDecorAvatarView extends RecyclingImageView {
    /** The avatar's size: Small 32dp, Middle 48dp, Big 65dp. */
    public enum Level {
        Small(32), Middle(48), Big(65);

        final int dp;

        Level(int dp) {
            this.dp = dp;
        }
    }

    private boolean square;
    private Level level = Level.Middle;

    public NoDecorAvatarView(Context context) {
        super(context);
    }

    public NoDecorAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDecorAvatarView setSquare(boolean square) {
        this.square = square;
        return this;
    }

    /** Whether it shows the logged-in user's own avatar; this view draws no "me" mark, so it changes nothing. */
    public NoDecorAvatarView setMe(boolean me) {
        return this;
    }

    public NoDecorAvatarView setLevel(Level level) {
        this.level = level;
        int size = Math.round(level.dp * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        return this;
    }

    /** Loads the avatar at url, round unless square, over the default portrait. */
    public void bind(String url, Sex sex, BitmapTransformers.Transformer shape) {
        bind(url, R.drawable.user_default_portrait_65, R.drawable.user_default_portrait_65,
                square ? null : shape != null ? shape : new BitmapTransformers.Circle());
    }
}
