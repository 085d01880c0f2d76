package com.syronix.page.view;

import android.view.View;

/** The page's loading view. */
public class PageViewHelper {
    private final LoadingView loadingView;

    public PageViewHelper(View loading) {
        loadingView = new LoadingView(loading);
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public static class LoadingView {
        private final View view;

        LoadingView(View view) {
            this.view = view;
        }

        public void show() {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        public void hide() {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
