/*
 * Widens a title image to at least the screen width once its first layout pass completes, removing
 * itself so the check runs a single time; for example, 900 px on a 1080 px screen becomes 1080,
 * while 1200 px stays.
 */
package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class IvBgTitleWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageView ivBgTitle;

    IvBgTitleWidthListener(ImageView titleView) {
        ivBgTitle = titleView;
    }

    @Override
    public void onGlobalLayout() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45862, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ImageView imageView = ivBgTitle;
        // 移除监听器，避免重复调用
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int i = ScreenUtil.getScreenWidth();

        // 如果图片宽度小于屏幕宽度，则设置宽度为屏幕宽度
        if (imageView.getWidth() < i) {
            // Only the layout width changes. setLayoutParams requests a new layout pass, which
            // this removed listener no longer sees.
            layoutParams.width = i;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
