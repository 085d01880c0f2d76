/*
 * Plays an image transition from a given start rectangle into a view's laid-out position, and
 * plays it back again. prepare reads the start position and size from the intent bundle, loads the
 * image into the view, and on first creation waits for the first pre-draw pass to compute offsets
 * and scales into a TransitionParams before calling runAnimation. start reuses those same params
 * to animate the view back to the start rectangle. The bitmap can come from the static weak cache,
 * or be decoded from a file once the static bitmapLoaded flag, guarded by lock, turns true.
 */
package com.baidu.homework.livecommon.transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class ImageTransition {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Monitor for bitmapLoaded; loadBitmap waits on it until that flag is true.
     */
    public static final Object lock = new Object();
    /**
     * A weakly held bitmap that loadBitmap uses at most once, clearing the reference after reading
     * it.
     */
    public static WeakReference<Bitmap> cachedBitmap;
    public static boolean bitmapLoaded = false;

    /**
     * Returns params right away, but their offsets and scales are only filled in at the first
     * pre-draw pass, which then starts the animation itself.
     */
    public static TransitionParams prepare(Context context, final View imageView,
                                           Bundle intentBundle,
                                           Bundle savedInstanceState,
                                           final int duration,
                                           final TimeInterpolator interpolator,
                                           final Animator.AnimatorListener listener){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imageView, intentBundle, savedInstanceState, new Integer(duration), interpolator, listener}, null, changeQuickRedirect, true, 11676, new Class[]{Context.class, View.class, Bundle.class, Bundle.class, Integer.TYPE, TimeInterpolator.class, Animator.AnimatorListener.class}, TransitionParams.class);
        if (result.isSupported) {
            return (TransitionParams) result.result;
        }else {

            final TransitionInfo info = new TransitionInfo(context, intentBundle);

            // The image is loaded on the calling thread before the params are built, so this call
            // can block inside loadBitmap.
            if(info.imagePath != null){
                loadBitmap(imageView, info.imagePath);
            }

            final TransitionParams params = new TransitionParams();
            params.view = imageView;
            params.duration = duration;

            // With a saved state no listener is added, so no animation runs and the returned
            // params keep zero offsets and scales.
            if (savedInstanceState == null) {
                //Activity第一次创建时，等布局完成后从起始位置和尺寸开始播放过渡动画
                imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        PatchProxyResult preDrawResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11681, new Class[0], Boolean.TYPE);
                        if (preDrawResult.isSupported) {
                            return (Boolean) preDrawResult.result;
                        }
                        // The listener removes itself first, so the offsets are computed and the
                        // animation started only once.
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        int[] location = new int[2];
                        imageView.getLocationOnScreen(location);
                        // Example: a start rectangle at (100, 200) with 200×100 size and a view
                        // laid out at (0, 300) with 400×200 size give offsets 100 and -100 and
                        // scales 0.5 and 0.5.
                        params.translationXStart = info.locationX - location[0];
                        params.translationYStart = info.locationY - location[1];
                        params.scaleX = (float) info.width / imageView.getWidth();
                        params.scaleY = (float) info.height / imageView.getHeight();

                        runAnimation(params, interpolator, listener);
                        // Returning true lets this first frame be drawn, already at the start
                        // transform set in runAnimation.
                        return true;
                    }
                });
            }

            return params;
        }

    }

    static void runAnimation(TransitionParams params,
                             final TimeInterpolator interpolator,
                             final Animator.AnimatorListener listener) {
        if (PatchProxy.proxy(new Object[]{params, interpolator, listener}, null, changeQuickRedirect, true, 11677, new Class[]{TransitionParams.class, TimeInterpolator.class, Animator.AnimatorListener.class}, Void.TYPE).isSupported) {
            return;
        }

        final View imageView = params.view;

        // The pivot at the top-left corner makes the scaled view's corner sit at the translated
        // start point, which is how the offsets were computed.
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        // The view jumps to the start rectangle first, then the animator takes it to scale 1 and
        // zero translation, its laid-out place.
        imageView.setScaleX(params.scaleX);
        imageView.setScaleY(params.scaleY);
        imageView.setTranslationX(params.translationXStart);
        imageView.setTranslationY(params.translationYStart);
        imageView.animate()
                 .setDuration(params.duration)
                 .scaleX(1)
                 .scaleY(1)
                 .translationX(0)
                 .translationY(0)
                 .setListener(listener)
                 .setInterpolator(interpolator);
    }

    private static void loadBitmap(final View view, final String imagePath) {
        if (PatchProxy.proxy(new Object[]{view, imagePath}, null, changeQuickRedirect, true, 11678, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Bitmap bitmap = null;

        if (cachedBitmap != null) {
            bitmap = cachedBitmap.get();
            if (bitmap != null) {
                // Clearing the weak reference means a later call decodes from the file; the local
                // variable still holds this bitmap.
                cachedBitmap.clear();
            }
        }

        if (bitmap == null) {
            //缓存中没有图片时，等待图片加载完成后再从文件解码
            synchronized (lock) {
                // Each wait returns after at most 3 s or on notify and checks the flag again;
                // interrupts are ignored and the loop goes on until bitmapLoaded is true.
                while (!bitmapLoaded) {
                    try {
                        lock.wait(3000);
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Decoding happens after the lock is released.
            bitmap = BitmapFactory.decodeFile(imagePath);
        }

        showBitmap(view, bitmap);

    }

    private static void showBitmap(final View view, final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{view, bitmap}, null, changeQuickRedirect, true, 11679, new Class[]{View.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // An ImageView gets the bitmap as its image; any other view gets it as a background,
        // through setBackground above API 16 and setBackgroundDrawable otherwise.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    /**
     * 启动动画
     */
    public static void start(TransitionParams params, TimeInterpolator interpolator,
                             Runnable runnable, Animator.AnimatorListener animatorListener) {
        if (PatchProxy.proxy(new Object[]{params, interpolator, runnable, animatorListener}, null, changeQuickRedirect, true, 11680, new Class[]{TransitionParams.class, TimeInterpolator.class, Runnable.class, Animator.AnimatorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reverses prepare's transition: the view animates from its current state to the stored
        // start offsets and scales, using the same duration.
        View view = params.view;
        int duration = params.duration;
        int translationXStart = params.translationXStart;
        int translationYStart = params.translationYStart;
        float scaleX = params.scaleX;
        float scaleY = params.scaleY;
        view.animate()
                .setDuration(duration)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setInterpolator(interpolator)
                .translationX(translationXStart)
                .setListener(animatorListener)
                .translationY(translationYStart);
        // The runnable is posted for the same duration as the animation, so it runs at about the
        // time the animation ends.
        view.postDelayed(runnable,duration);

    }

}
