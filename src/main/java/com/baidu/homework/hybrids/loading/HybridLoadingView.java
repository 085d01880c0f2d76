package com.baidu.homework.hybrids.loading;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syronix.page.helper.LoadingView;

/** A spinner centred over the page's container. */
public class HybridLoadingView extends LoadingView {
    private final ProgressBar progressBar;

    public HybridLoadingView(ViewGroup container) {
        progressBar = new ProgressBar(container.getContext());
        progressBar.setVisibility(View.GONE);
        container.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }
}
