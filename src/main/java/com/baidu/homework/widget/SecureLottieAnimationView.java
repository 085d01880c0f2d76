/*
 * Lottie animation view whose drawing catches exceptions thrown by the parent's onDraw and prints
 * the stack trace. In QA or debug builds the exception is rethrown so drawing faults still
 * surface; in other builds the frame is simply dropped.
 */
package com.baidu.homework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SecureLottieAnimationView extends LottieAnimationView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SecureLottieAnimationView(Context context) {
        super(context);
    }

    public SecureLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15953, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            if (BaseApplication.isQaOrDebug()) {
                // This rethrow compiles because super.onDraw declares no checked exceptions, so e
                // can only be unchecked here.
                throw e;
            }
        }
    }
}
