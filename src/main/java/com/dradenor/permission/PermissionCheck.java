package com.dradenor.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runtime permission checks. */
public class PermissionCheck {
    private static final int REQUEST_CODE = 0x5043;

    /** Whether every permission of every group is granted. */
    public static boolean hasPermissions(Context context, String[]... groups) {
        for (String[] group : groups) {
            for (String permission : group) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs granted when all the permissions are held. Else asks the user for the missing ones and
     * hands them to denied, so the caller may ask again later.
     */
    public static void checkPermission(Activity activity, Action<List<String>> granted, Action<List<String>> denied, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermissions(activity, new String[]{permission})) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            granted.onAction(Arrays.asList(permissions));
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        denied.onAction(missing);
    }
}
