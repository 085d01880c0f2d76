package com.yanzhenjie.permission.q7s;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class __op_2 extends x3_2 {

    private Fragment a;

    public __op_2(Fragment fragment) {
        this.a = fragment;
    }

    @Override
    public Context a() {
        // Returns the host activity, which is null while the fragment is detached.
        return a.getActivity();
    }

    @Override
    public void a(Intent intent, int requestCode) {
        // The result comes back to this fragment's onActivityResult.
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
