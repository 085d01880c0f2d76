package com.syronix.suyang.tabcontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.hybrids.HybridInfo;
import com.baidu.homework.livecommon.base.LiveBaseCacheHybridFragment;
import com.dradenor.yayaxiezi.R;
import com.syronix.widget.CacheHybridWebView;

/** A web tab of the suyang index: loads its tab's route page (the "hybridInfo" argument) with no title bar. */
public class TabWebFragment extends LiveBaseCacheHybridFragment {

    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleBarVisible(false);
    }

    @Override
    public void loadPage(Bundle bundle) {
        HybridInfo info = (HybridInfo) bundle.getSerializable(ARG_HYBRID_INFO);
        if (info != null) {
            info.url = info.routeUrl;
            info.hideNav = true;
            info.showLoading = "show".equals(info.showMode);
        }
        super.loadPage(bundle);
    }

    @Override
    public CacheHybridWebView createWebView() {
        CacheHybridWebView webView = new CacheHybridWebView(getContext(), getHybridParams().cacheStrategy);
        ((RelativeLayout) rootView.findViewById(R.id.webview_root_layout)).addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return webView;
    }
}
