package com.dradenor.yike.mvp.view.load;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.yike.mvp.view.load.defaults.MvpLoadingView;
import com.dradenor.yike.mvp.view.load.defaults.MvpNoNetErrorView;
import com.dradenor.yike.mvp.view.load.defaults.MvpRequestErrorView;

/**
 * Shows one load-state view at a time over a page's container: the loading view while the page
 * gets ready, an error view (no network, failed request) with the error code and a retry.
 */
public class MvpViewUtil {
    private final Activity activity;
    private final ViewGroup container;
    private IMvpView current;
    private String errorCode = "";

    public MvpViewUtil(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The code shown after an error view's message, e.g. "(1001)"; empty when there is none. */
    public String getErrorCode() {
        return errorCode;
    }

    public IMvpView getCurrent() {
        return current;
    }

    private View.OnClickListener noNetListener;
    private View.OnClickListener errorListener;

    public void setNoNetViewListener(View.OnClickListener listener) {
        noNetListener = listener;
    }

    public void setErrorViewListener(View.OnClickListener listener) {
        errorListener = listener;
    }

    /** Loading, an error view with its retry listener, or the main content (none over it). */
    public void showView(ViewType type) {
        if (type == ViewType.LOADING_VIEW) {
            showLoading();
        } else if (type == ViewType.NO_NETWORK_VIEW) {
            showError(type, 0, noNetListener);
        } else if (type == ViewType.ERROR_VIEW) {
            showError(type, 0, errorListener);
        } else if (type == ViewType.MAIN_VIEW) {
            hide();
        }
    }

    public void showLoading() {
        show(new MvpLoadingView(activity));
    }

    /** An error view for NO_NETWORK_VIEW or ERROR_VIEW, with the code and its retry. */
    public void showError(ViewType type, int code, View.OnClickListener retry) {
        errorCode = code == 0 ? "" : "(" + code + ")";
        IMvpView view = type == ViewType.NO_NETWORK_VIEW ? new MvpNoNetErrorView(this) : new MvpRequestErrorView(this);
        view.setViewListener(retry);
        show(view);
    }

    /** Puts the view over the container's content, in place of the one shown before. */
    public void show(IMvpView view) {
        hide();
        current = view;
        container.addView(view.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (current == null) {
            return;
        }
        View view = current.getView();
        if (view != null) {
            container.removeView(view);
        }
        current.release();
        current = null;
    }
}
