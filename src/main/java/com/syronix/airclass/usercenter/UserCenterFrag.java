/*
 * Shows the user center inside the MVVM BaseFragment by inflating user_center_fragment and
 * choosing a tablet or phone user-center view. createUiConfig delegates to onFragmentResumed, and
 * the view object it picks also serves as the page's UiConfig. viewCache2 is emptied whenever the
 * view is destroyed.
 */
package com.syronix.airclass.usercenter;

import android.content.Context;
import android.view.View;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.airclass.mvvm.config.UiConfig;
import com.syronix.airclass.mvvm.fragment.BaseFragment;
import com.syronix.airclass.usercenter.view.PadUserCenterView;
import com.syronix.airclass.usercenter.view.PhoneUserCenterView;
import com.syronix.airclass.usercenter.view.UserCenterView;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserCenterFrag extends BaseFragment<UserCenterViewModel, UiConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The map is keyed by Integer and cleared in clearViewCache, so no View from a destroyed
     * hierarchy stays referenced.
     */
    public Map<Integer, View> viewCache2 = new LinkedHashMap();

    @Override
    public ShimmerFrameLayout createShimmerLayout() {
        return null;
    }

    @Override
    public UiConfig createUiConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20385, new Class[0], UiConfig.class);
        if (proxy.isSupported) {
            return (UiConfig) proxy.result;
        }
        // The cast requires the view returned below to also be a UiConfig.
        return (UiConfig) onFragmentResumed();
    }

    public UserCenterView onFragmentResumed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20382, new Class[0], UserCenterView.class);
        if (proxy.isSupported) {
            return (UserCenterView) proxy.result;
        }
        // DimenUtil.isPad decides from the host activity: a pad gets PadUserCenterView, and
        // anything else gets PhoneUserCenterView.
        if (DimenUtil.isPad((Context) getHostActivity())) {
            return new PadUserCenterView();
        }
        return new PhoneUserCenterView();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.user_center_fragment;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // This runs on every view destruction, so a recreated view starts with an empty cache.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewCache2.clear();
    }
}
