/*
 * Hosts the permission check screen and reports its outcome to a listener. The factory stores the
 * isForceCheck flag in the fragment's arguments; initView reads it back and builds a
 * PermissionController from the activity, the PermissionCheckView and an inner listener that
 * forwards grant or denial to whatever listener setListener last stored. onResume asks the
 * controller to check again each time the fragment resumes, and each method first offers its call
 * to PatchProxy.proxy, returning early when that reports isSupported.
 */
package com.baidu.homework.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.download.permission.PermissionController;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework.livecommon.baseroom.permission.PermissionResultListener;
import com.example.lib_teach_base_plugin.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.plugin.permission.check.PermissionCheckView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LivePermissionFragment extends LiveBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView; null before that, which is why onResume checks it.
     */
    private PermissionController permissionController;

    /**
     * Read only when the controller reports a result, so it may be set before or after initView;
     * results arriving while it is null are dropped.
     */
    private PermissionResultListener listener;

    /**
     * The only Factory instance, since its constructor is private.
     */
    public static final Factory factory = new Factory();

    // 带构造参数的工厂方法
    public static final class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Factory() {
        }

        public final LivePermissionFragment create(boolean isForceCheck) {
            // The flag is packed into a Byte, 1 or 0, to pass through the proxy's Object array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isForceCheck ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 9850, new Class[]{boolean.class}, LivePermissionFragment.class);
            if (result.isSupported) {
                return (LivePermissionFragment) result.result;
            }
            LivePermissionFragment fragment = new LivePermissionFragment();
            Bundle args = new Bundle();
            // The key must match the one initView reads, or the flag falls back to false.
            args.putBoolean("isForceCheck", isForceCheck);
            fragment.setArguments(args);
            return fragment;
        }


    }

    private PermissionCheckView permissionView;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9844,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, void.class).isSupported) {
            return;
        }

        Bundle bundle = getArguments();
        // Missing arguments or a missing key both give false, so a fragment created without the
        // factory does not force the check.
        boolean isForceCheck  = bundle != null ? bundle.getBoolean("isForceCheck", false) : false;
        permissionView = (PermissionCheckView) findViewById(R.id.fragment_permission_view);
        // Each result is relayed to the outer listener through the field, so replacing the
        // listener later takes effect for later results.
        permissionController = new PermissionController((Activity) getActivity(),
                permissionView, isForceCheck,
                new PermissionResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onGranted() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9851, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.onGranted();
                        }
                    }

                    @Override
                    public void onDenied() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9852, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.onDenied();
                        }
                    }
                });
        if (permissionView != null) {
            // The skin change runs after the controller is built, and is skipped when the layout
            // has no fragment_permission_view.
            permissionView.changeSkin();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_permission_layout;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9845, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        if (permissionController != null) {
            // Runs on every resume, not only the first, so the state is checked again whenever the
            // user comes back to this screen.
            permissionController.check();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops results being forwarded.
     */
    public final void setListener(PermissionResultListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9846,
                new Class[]{PermissionResultListener.class}, void.class).isSupported) {
            return;
        }
        this.listener = listener;
    }

    // 视图查找缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache () {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9847, new Class[0], void.class).isSupported) {
            return;
        }
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9849, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyView();
        // Clears the cache after the base class has torn down the view, so no view from the old
        // layout is kept.
        clearViewCache();
    }
}
