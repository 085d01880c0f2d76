package com.dradenor.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Runtime permission checks. */
public class PermissionCheck {
    private static final int REQUEST_CODE = 0x5043;
    private static final AtomicInteger ASKS = new AtomicInteger();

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
     * Runs granted when all the permissions are held. Else asks the user for the missing ones: a
     * grant runs granted, a denial hands the refused ones to denied. A screen that can't hear the
     * answer (not a ComponentActivity) is only asked, so the caller may ask again later.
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
        if (!(activity instanceof ComponentActivity)) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register("permission_check_" + ASKS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> answer) -> {
                    launcher.get(0).unregister();
                    List<String> refused = new ArrayList<>();
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(answer.get(permission))) {
                            refused.add(permission);
                        }
                    }
                    if (refused.isEmpty()) {
                        granted.onAction(Arrays.asList(permissions));
                    } else {
                        denied.onAction(refused);
                    }
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }

    /** Whether the one permission is granted now. */
    public static boolean strictCheck(Context context, String permission) {
        return hasPermissions(context, new String[]{permission});
    }
}
