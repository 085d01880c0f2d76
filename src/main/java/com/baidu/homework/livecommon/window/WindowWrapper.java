package com.baidu.homework.livecommon.window;

import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * An entry page's window manager that drops a window it can no longer show (its page's window is
 * gone) instead of failing the page; everything else goes to the page's own manager.
 */
public final class WindowWrapper {
    private WindowWrapper() {
    }

    public static WindowManager wrap(WindowManager manager) {
        return (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    try {
                        return method.invoke(manager, args);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof WindowManager.BadTokenException && "addView".equals(method.getName())) {
                            return null;
                        }
                        throw e.getCause();
                    }
                });
    }
}
