/*
 * Builds the live page's player area at run time. initView creates a frame container inside the
 * layout's root, centres it, and sizes it to the live display area. It then installs the live room
 * component into that container, using the container's ID and the base fragment's presenter, user
 * status and course data. The lecture and left views are plain lookups in the inflated layout.
 */
package com.dradenor.yike.mvp.ssr;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.livecommon.widget.LiveFrameyout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.common.log.LiveRoomStatLog;
import com.dradenor.yike.mvp.page.BasePageFragment;
import com.dradenor.yike.mvp.util.InClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;

/**
 * 希沃课件降级直播页面
 */
public class SsrFragment extends BasePageFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView and never null after it. The live room component is installed into it.
     */
    private LiveFrameyout mFlMainContainner;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_mvp_in_class_layout;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 52104, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The container is added to the root before its ID is set. The install call below finds it
        // only by that ID, so the ID must be assigned before install runs.
        this.mFlMainContainner = new LiveFrameyout(getContext());
        ((ViewGroup) findViewById(R.id.fl_root)).addView(this.mFlMainContainner);
        this.mFlMainContainner.setId(R.id.fragment_mvp_in_class_user);
        Size liveDisplayArea = InClassSizeUtils.getLiveDisplayArea();
        // Layout params are read after addView, which may have given the container its parent's
        // default params. If it gave none, MATCH_PARENT params are created. Either way, the width
        // and height below replace them.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mFlMainContainner.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParams.gravity = Gravity.CENTER;
        // A fixed size from the live display area, centred by the gravity above, so any leftover
        // root space surrounds the player area evenly.
        layoutParams.width = liveDisplayArea.getWidth();
        layoutParams.height = liveDisplayArea.getHeight();
        this.mFlMainContainner.setLayoutParams(layoutParams);
        // The container is found again by the ID set above. Install gets the presenter, user
        // status and course fields that the base fragment holds.
        SsrLiveRoomComponent.install((ViewGroup) findViewById(R.id.fragment_mvp_in_class_user), this.mVideoPresenter, this.userStatusManager, this.mvpData, this.mvpData.courseId, this.mvpData.lessonId, this.mvpData.preLoadData, this.mvpData.useX5Kit);
        onSizeChange();
        LiveRoomStatLog.statScreenSize(getActivity());
    }

    @Override
    public ViewGroup getLectureView(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 52105, new Class[]{Integer.TYPE}, ViewGroup.class);
        // The index is not used: every index returns the same webview frame from the layout.
        return proxy.isSupported ? (ViewGroup) proxy.result : (ViewGroup) findViewById(R.id.fragment_mvp_in_class_webview_frame);
    }

    @Override
    public void onKeyDown() {
    }

    @Override
    public ViewGroup getLeftView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52106, new Class[0], ViewGroup.class);
        return proxy.isSupported ? (ViewGroup) proxy.result : (ViewGroup) findViewById(R.id.fl_left_layout);
    }

    private void onSizeChange() {
    }
}
