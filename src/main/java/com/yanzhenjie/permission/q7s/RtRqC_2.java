package com.yanzhenjie.permission.q7s;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

public class RtRqC_2 extends x3_2 {

    private Fragment a;

    public RtRqC_2(Fragment fragment) {
        this.a = fragment;
    }

    @Override
    public Context a() {
        // Null while the fragment is not attached to a host.
        return a.getContext();
    }

    @Override
    public void a(Intent intent, int requestCode) {
        // The result comes back to this fragment's onActivityResult, not the activity's.
        a.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean a(String requestPermission) {
        // Permission rationale exists only from API 23; older releases always answer false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        return a.shouldShowRequestPermissionRationale(requestPermission);
    }
}
