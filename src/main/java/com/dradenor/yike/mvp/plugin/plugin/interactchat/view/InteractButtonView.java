package com.dradenor.yike.mvp.plugin.plugin.interactchat.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.homework.livecommon.util.ScreenUtil;

/**
 * A button of the interactive chat (edit or hot word): its icon and a loading view put into the
 * button's holder. While the loading view shows, the button and its tap area take no taps.
 */
public class InteractButtonView {
    public enum ButtonType {
        editButton, hotWordButton
    }

    protected final Context context;
    protected final ButtonType type;
    protected final int iconDrawableId;
    protected View clickView;
    protected View loadingView;
    private View longTouchView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InteractButtonView(Context context, ButtonType type, int id) {
        this.context = context;
        this.type = type;
        this.iconDrawableId = id;
    }

    /** Puts the icon and the hidden loading view into viewGroup; longTouchView is the button's tap area. */
    public void addInteractButton(ViewGroup viewGroup, View longTouchView) {
        this.longTouchView = longTouchView;
        clickView = getEnableBtn(type);
        viewGroup.addView(clickView);
        ProgressBar loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        int size = ScreenUtil.dp2px(24);
        viewGroup.addView(loading, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        loadingView = loading;
    }

    /** The icon: 24 dp at the holder's end. */
    public ImageView getEnableBtn(ButtonType type) {
        ImageView imageView = new ImageView(context);
        int size = ScreenUtil.dp2px(24);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        imageView.setImageResource(iconDrawableId);
        return imageView;
    }

    /** Shows (View.VISIBLE) or hides the loading view; shown with a duration, it hides itself after it. */
    public void setShowLoading(int visibility, long duration) {
        if (loadingView == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        loadingView.setVisibility(visibility);
        boolean loading = visibility == View.VISIBLE;
        clickView.setEnabled(!loading);
        if (longTouchView != null) {
            longTouchView.setEnabled(!loading);
        }
        if (loading && duration > 0) {
            handler.postDelayed(() -> setShowLoading(View.GONE, 0), duration);
        }
    }
}
