package com.baidu.homework.activity.live.main.tab;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syronix.page.fragment.BaseCacheHybridFragment;
import com.syronix.widget.CacheHybridWebView;

/** A page of the discovery tab: the hybrid page of its url, named by its tab title. */
public class FindTabFragment extends BaseCacheHybridFragment {
    public CacheHybridWebView webView;

    public static FindTabFragment newInstance(String url, String name) {
        FindTabFragment fragment = new FindTabFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = getHybridWebView();
    }

    /** Lets the page go: its web view stops. */
    public void release() {
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
