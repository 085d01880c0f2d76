package com.yanzhenjie.permission.q7s;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Wraps a plain Context, which may or may not be an Activity.
 */
public class a_2 extends x3_2 {

    private Context a;

    public a_2(Context context) {
        this.a = context;
    }

    @Override
    public Context a() {
        return a;
    }

    @Override
    public void a(Intent intent, int requestCode) {
        // Only an Activity can get a result back; for other contexts the request code is dropped.
        if (a instanceof Activity) {
            ((Activity) a).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        }
    }

    @Override
    public boolean a(String requestPermission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        if (a instanceof Activity) {
            return ((Activity) a).shouldShowRequestPermissionRationale(requestPermission);
        } else {
            // Without an Activity, the rationale check is looked up by reflection on the
            // PackageManager's runtime class.
            PackageManager packageManager = a.getPackageManager();
            Class<? extends PackageManager> aClass = packageManager.getClass();

            try {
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
