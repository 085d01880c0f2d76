/*
 * Fragment that builds the room's download input from the host activity's intent and passes it,
 * with the PermissionCheckView from its layout, to a PermissionCheckPresenter. onResume forwards
 * to the presenter and onDestroy releases it, and both skip that step while initView has not yet
 * created the presenter.
 */
package com.dradenor.yike.mvp.plugin.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.permission.check.PermissionCheckPresenter;
import com.dradenor.yike.mvp.plugin.permission.check.PermissionCheckView;
import com.dradenor.yike.mvp.resourcedown.core.download.input.BaseDownData;
import com.dradenor.yike.mvp.resourcedown.live.DownData;
import com.dradenor.yike.mvp.resourcedown.playback.DownPlayBackData;

public class PermissionFragment extends LiveBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PermissionCheckView permissionCheckView;
    private PermissionCheckPresenter checkPresenter;
    /**
     * Public so PermissionActivity can read the course and lesson ids for statistics; it stays
     * null until initView runs.
     */
    public BaseDownData downData;

    public static PermissionFragment newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47731, new Class[0], PermissionFragment.class);
        if (proxy.isSupported) {
            return (PermissionFragment) proxy.result;
        }
        return new PermissionFragment();
    }

    public int getFragmentLayoutId() {
        return R.layout.mvp_fragment_permission_check_layout;
    }

    /**
     * getActivity() is used directly, so this requires the fragment to be attached to an activity.
     */
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 47732, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        this.permissionCheckView = (PermissionCheckView) findViewById(R.id.mvp_fragment_permission_view);
        Intent intent = getActivity().getIntent();
        // The intent picks the type: a playback intent yields DownPlayBackData, any other intent
        // yields DownData, and either is stored as BaseDownData.
        if (BaseDownData.isPlayBack(intent)) {
            this.downData = DownPlayBackData.convertDownFromIntent(intent);
        } else {
            this.downData = DownData.convertDownFromIntent(intent);
        }
        // downData is dereferenced here, so both convert methods must return a non-null object;
        // the activity is set before the presenter receives it.
        this.downData.setActivity(getLiveBaseActivity());
        this.checkPresenter = new PermissionCheckPresenter(getActivity(), this.permissionCheckView, this.downData);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // A null presenter means initView has not run, so resuming does nothing beyond the base
        // class.
        PermissionCheckPresenter permissionCheckPresenter = this.checkPresenter;
        if (permissionCheckPresenter != null) {
            permissionCheckPresenter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // release runs after the base onDestroy, and only when initView created a presenter.
        super.onDestroy();
        PermissionCheckPresenter permissionCheckPresenter = this.checkPresenter;
        if (permissionCheckPresenter != null) {
            permissionCheckPresenter.release();
        }
    }
}
