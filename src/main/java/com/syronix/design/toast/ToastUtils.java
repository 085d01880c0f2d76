/*
 * Shows custom toasts from any thread. The public entry points fill in defaults: the application
 * context, a duration of 2000, centered gravity and offsets of 1. They then go through
 * toastIntercept, which drops null text and moves to the main looper when called from another
 * thread. It then calls the full toast method, which builds the content view, applies gravity and
 * duration, and shows it. Below Android Q it also swaps the toast's internal handler for a
 * HandlerProxy through reflection, so a BadTokenException while handling toast messages is
 * swallowed instead of thrown.
 */
package com.syronix.design.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.dialog.ToastViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.R;

import java.lang.reflect.Field;

public class ToastUtils {

    private static String TAG = "ToastUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Expected to run on the main thread, which toastIntercept arranges; the Toast and inflated
     * layouts use the application context, not the context passed in.
     */
    public static void toast(final Context context, final int icon, final View view, final CharSequence text, final int duration, final int gravity, final int xOffset, final int yOffset) {
        View textLayout;
        if (PatchProxy.proxy(new Object[]{context, new Integer(icon), view, text, new Integer(duration), new Integer(gravity), new Integer(xOffset), new Integer(yOffset)}, null, changeQuickRedirect, true, 23213, new Class[]{Context.class, Integer.TYPE, View.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Toast toast;
        // If the Toast cannot be constructed, the method returns silently and nothing is shown.
        try {
            toast = new Toast(context.getApplicationContext());
        } catch (IncompatibleClassChangeError e) {
            return;
        } catch (Exception e) {
            return;
        }
        // A supplied view wins and icon and text are ignored; otherwise icon 0 picks the text-only
        // layout and any other value picks the icon layout.
        if (view == null) {
            if (icon == 0) {
                textLayout = View.inflate(context.getApplicationContext(), R.layout.uxc_toast_text_layout, null);
                TextView textView = (TextView) textLayout.findViewById(R.id.uxc_toast_message);
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            } else {
                textLayout = View.inflate(context.getApplicationContext(), R.layout.uxc_toast_icon_layout, null);
                ImageView imageView = (ImageView) textLayout.findViewById(R.id.util_tips_icon);
                TextView textView = (TextView) textLayout.findViewById(R.id.util_tips_txt);
                // Only 1, 2 and 3 set an image and the text; another nonzero icon leaves the icon
                // layout with neither image nor text set here.
                if (icon == 1) {
                    imageView.setImageResource(R.drawable.uxc_toast_right);
                    textView.setText(text);
                } else if (icon == 2) {
                    imageView.setImageResource(R.drawable.uxc_toast_error);
                    textView.setText(text);
                } else if (icon == 3) {
                    imageView.setImageResource(R.drawable.uxc_toast_warning);
                    textView.setText(text);
                }
            }
        } else {
            textLayout = view;
        }

        // zero means "keep the toast's default" for gravity and each offset
        toast.setGravity(gravity == 0 ? toast.getGravity() : gravity, xOffset == 0 ? toast.getXOffset() : xOffset, yOffset == 0 ? toast.getYOffset() : yOffset);
        ToastViewHelper.markImportantForAccessibility(textLayout);
        toast.setView(textLayout);
        toast.setDuration(duration);
        // Everything up to show() is wrapped, so any failure while preparing or showing the toast
        // is only printed and never reaches the caller.
        try {
            if (toast.getView() != null) {
                toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // The handler swap is applied only below Android Q; on Q and later the toast is shown
            // as is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                hackToast(toast);
            }
            toast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void toast(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 23214, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Offsets of 1 are nonzero, so they replace the toast's default offsets instead of keeping
        // them.
        toastIntercept(BaseApplication.getApplication(), 0, null, text, 2000, Gravity.CENTER, 1, 1);
    }

    public static void toastIcon(int icon, CharSequence text) {
        if (PatchProxy.proxy(new Object[]{new Integer(icon), text}, null, changeQuickRedirect, true, 23215, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        toastIntercept(BaseApplication.getApplication(), icon, null, text, 2000, Gravity.CENTER, 1, 1);
    }

    public static void toast(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 23217, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes empty text rather than null so the null-text check in toastIntercept lets the
        // custom view through.
        toastIntercept(BaseApplication.getApplication(), 0, view, "", 2000, Gravity.CENTER, 1, 1);
    }

    public static void toastIntercept(final Context context, final int icon, final View view, final CharSequence text, final int duration, final int gravity, final int xOffset, final int yOffset) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(icon), view, text, new Integer(duration), new Integer(gravity), new Integer(xOffset), new Integer(yOffset)}, null, changeQuickRedirect, true, 23218, new Class[]{Context.class, Integer.TYPE, View.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null text is logged and dropped, whatever view or icon is given.
        if (text == null) {
            Log.e(TAG, "IllegalArgumentException :text == null");
            return;
        }
        // On the main thread the toast is shown synchronously; otherwise the same call is posted
        // to the context's main looper so the Toast is built and shown there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast(context, icon, view, text, duration, gravity, xOffset, yOffset);
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23220, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    toast(context, icon, view, text, duration, gravity, xOffset, yOffset);
                }
            });
        }
    }

    /**
     * Wraps the toast's original handler and forwards each message to its handleMessage,
     * discarding a WindowManager.BadTokenException; any other exception still propagates.
     */
    public static class HandlerProxy extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Handler mHandler;

        public HandlerProxy(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 23221, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                mHandler.handleMessage(message);
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    private static void hackToast(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, null, changeQuickRedirect, true, 23219, new Class[]{Toast.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Reads Toast's private mTN object and then its private mHandler field by name; if
            // either is absent or inaccessible, the exception is swallowed and the toast keeps its
            // original handler.
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            HandlerProxy handlerProxy = new HandlerProxy(handler);
            // After this, messages sent through the TN's handler field go to HandlerProxy, which
            // delegates to the original handler.
            handlerField.set(tn, handlerProxy);
        } catch (Exception e) {
        }
    }
}
