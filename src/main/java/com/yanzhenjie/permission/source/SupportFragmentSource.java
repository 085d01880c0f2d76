package com.yanzhenjie.permission.source;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

public class SupportFragmentSource extends Source {

    private Fragment fragment;

    public SupportFragmentSource(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        // Null while the fragment is not attached to a host.
        return fragment.getContext();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The result comes back to this fragment's onActivityResult, not the activity's.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isShowRationalePermission(String requestPermission) {
        // Permission rationale exists only from API 23; older releases always answer false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        return fragment.shouldShowRequestPermissionRationale(requestPermission);
    }
}
