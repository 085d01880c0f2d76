/*
 * Wraps the splash root view and, when the root exists, looks up the splash ImageView inside it.
 */
package com.baidu.homework.activity.init;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.logger.Logger2;
import com.dradenor.yayaxiezi.R;

public class SplashHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger2 logger = new Logger2("splash", true);
    private final int[] splashDrawables = {R.drawable.lunch_init_splash, R.drawable.lunch_init_splash};
    private ViewGroup rootView;
    private ImageView splashImage;

    public SplashHelper(ViewGroup initRoot) {
        this.rootView = initRoot;
        // A null root is logged and leaves splashImage null, so any user of splashImage must
        // handle that case.
        if (initRoot == null) {
            logger.e("SplashHelper", "initRoot is null ");
        } else {
            this.splashImage = (ImageView) initRoot.findViewById(R.id.init_splash_iv);
        }
    }
}
