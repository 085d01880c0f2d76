/*
 * Adapts a plain Context to the permission Source interface. It branches on whether the context is
 * an Activity when starting activities and when checking permission rationale.
 */
package com.yanzhenjie.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class ContextSource extends Source {

    private Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A non-Activity context can only start an activity in a new task, and no result comes
            // back, so requestCode goes unused on this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isShowRationalePermission(String requestPermission) {
        // Rationale checks exist only from API 23, so older versions always get false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        if (context instanceof Activity) {
            return ((Activity) context).shouldShowRequestPermissionRationale(requestPermission);
        } else {
            PackageManager packageManager = context.getPackageManager();
            Class<? extends PackageManager> aClass = packageManager.getClass();

            try {
                // Looks up the public method on the PackageManager's runtime class, and any
                // reflection or invocation failure yields false.
                Method method = aClass.getMethod("shouldShowRequestPermissionRationale", String.class);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }

                return (boolean) method.invoke(packageManager, requestPermission);
            } catch (Exception e) {
                return false;
            }
        }
    }
}
