/*
 * Button view that shows a configured icon scaled to fit its container, and sizes the inherited
 * loading view to match that container once it has a size. addInteractButton lets the parent
 * attach the button first. It then posts a task to the container's queue, which reads the measured
 * width and height and sets the loading view to about 82% of each, centered. isEnable reports
 * whether the inherited click view exists and is enabled.
 */
package com.dradenor.yike.mvp.chat.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.InteractButtonView;

public class InteractButtonViewMatch extends InteractButtonView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractButtonViewMatch(Context context, ButtonType type, int id) {
        super(context, type, id);
    }

    @Override
    public void addInteractButton(ViewGroup viewGroup, View longTouchView) {
        if (PatchProxy.proxy(new Object[]{viewGroup, longTouchView}, this, changeQuickRedirect, false, 39879, new Class[]{ViewGroup.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addInteractButton(viewGroup, longTouchView);
        // Posting defers the sizing until after the pending layout pass; read right away, getWidth
        // and getHeight can still be 0 for a container that was just populated.
        viewGroup.post(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39882, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();
                // The cast requires loadingView's layout params to be FrameLayout params, so its
                // parent must be a FrameLayout.
                FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
                // Example: a 102 px wide container gives (int)(102 × 0.823529) = (int)83.999958 =
                // 83, plus 1 = 84 px; a 0 px container still gives 1 px.
                fl.width = (int) (width * 0.823529f) + 1;
                fl.height = (int) (height * 0.823529f) + 1;
                // Centering keeps the smaller loading view inside the icon area on all four sides.
                fl.gravity = Gravity.CENTER;
                loadingView.setLayoutParams(fl);
            }
        });
    }


    @Override
    public ImageView getEnableBtn(ButtonType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 39880, new Class[]{ButtonType.class}, ImageView.class);
        if (proxyResult.isSupported) {
            return (ImageView) proxyResult.result;
        }
        // Builds a new ImageView from the inherited iconDrawableId on each call, sized to fill its
        // parent.
        ImageView imageView = new ImageView(context);
        // FIT_CENTER keeps the icon's aspect ratio inside
        // the container.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(iconDrawableId);
        return imageView;
    }

    public boolean isEnable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39881, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null click view counts as disabled, so callers get false instead of an exception.
        if (clickView == null || !clickView.isEnabled()) {
            return false;
        }
        return true;
    }
}
