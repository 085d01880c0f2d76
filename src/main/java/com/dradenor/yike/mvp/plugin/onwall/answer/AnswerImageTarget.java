/*
 * Displays a picture answer after Glide has decoded it: the answer's image URL is loaded as a
 * bitmap elsewhere, and this target receives the result, rotates it by the angle stored on the
 * item, and shows it in the holder's answer image view. The untyped Glide callback casts its
 * arguments and passes them to the typed overload, which does the work.
 */
package com.dradenor.yike.mvp.plugin.onwall.answer;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.mvp.plugin.onwall.AnswerOnWallItem;

public final class AnswerImageTarget extends SimpleTarget {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AnswerOnWallAdapter.AnswerHolder holder;
    final AnswerOnWallItem item;

    AnswerImageTarget(AnswerOnWallItem answerOnWallItem, AnswerOnWallAdapter.AnswerHolder answerHolder) {
        this.item = answerOnWallItem;
        this.holder = answerHolder;
    }

    @Override // com.bumptech.glide.request.target.Target
    public void onResourceReady(Object resource, Transition transition) {
        // When the Robust redirect reports the call as handled, the body is skipped.
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 47438, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
            return;
        }
        onResourceReady((Bitmap) resource, (Transition<? super Bitmap>) transition);
    }

    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (PatchProxy.proxy(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 47437, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        Matrix matrix = new Matrix();
        // The last three characters of the rotate string are dropped and the rest is parsed as
        // degrees, so "180" followed by any three characters rotates by 180. A string shorter than
        // three characters makes subSequence throw, and text that is not a number makes parseFloat
        // throw.
        matrix.postRotate(Float.parseFloat(this.item.getRotate().subSequence(0, this.item.getRotate().length() - 3).toString()));
        // The matrix is applied over the full source bounds with filtering, producing a new
        // rotated bitmap whose width and height swap for 90 or 270 degrees.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        this.holder.getAnswer_img().setImageBitmap(createBitmap);
    }
}
