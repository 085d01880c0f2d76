package com.yanzhenjie.permission.source;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class FragmentSource extends Source {

    private Fragment fragment;

    public FragmentSource(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return fragment.getActivity();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The result comes back to this fragment's onActivityResult.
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
