package com.baidu.homework.livecommon.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;
import com.baidu.homework.base.BaseApplication;

/** Short toasts on the app context. */
public final class ToastUtil2 {
    private ToastUtil2() {
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void show(CharSequence text, int gravity) {
        showToast(text, gravity);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showToastText(CharSequence text) {
        showToast(text);
    }

    public static void showToast(CharSequence text) {
        if (text != null && text.length() > 0) {
            Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getApplication().getText(resId));
    }

    /** A short toast placed by gravity (Gravity.CENTER...). */
    public static void showToast(CharSequence text, int gravity) {
        if (text != null && text.length() > 0) {
            Toast toast = Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }

    /** Lets the caller fill the custom toast's view before it shows. */
    public interface CustomToastListener {
        void customToastInit(View customToastLayout);
    }

    /** The room toasts' name for the same listener. */
    public interface CustomToastCallback extends CustomToastListener {
    }

    /** A short toast of the given layout, filled by the listener, at gravity. */
    public static void showCustomToast(int layoutId, int gravity, CustomToastListener listener) {
        showCustomToast(layoutId, Toast.LENGTH_SHORT, gravity, 0, 0, listener);
    }

    /** A toast of the given layout, filled by the listener, for duration (Toast.LENGTH_*) at gravity and offsets. */
    public static void showCustomToast(int layoutId, int duration, int gravity, int xOffset, int yOffset, CustomToastListener listener) {
        View view = LayoutInflater.from(BaseApplication.getApplication()).inflate(layoutId, null);
        if (listener != null) {
            listener.customToastInit(view);
        }
        Toast toast = new Toast(BaseApplication.getApplication());
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
