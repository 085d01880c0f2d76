package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.list.core.StateViewSwitcher;

/**
 * A page's state views with the page's own error view (shown for an error and for no network),
 * whose retry button and the default views' taps go to the retry listener.
 */
public class StateViewController extends StateViewSwitcher {
    private final View errorView;

    public StateViewController(Activity activity, View mainView, View errorView, View retryButton,
                               View.OnClickListener retryListener, boolean mainAppStyle) {
        super(activity, mainView, retryListener);
        this.errorView = errorView;
        setViewForType(ViewType.ERROR_VIEW, errorView);
        setViewForType(ViewType.NO_NETWORK_VIEW, errorView);
        retryButton.setOnClickListener(retryListener);
    }

    /** A tap on the type's view goes to the listener (the error view serves the error and no-network types). */
    public void setViewOnClickListener(ViewType type, View.OnClickListener listener) {
        if (type == ViewType.ERROR_VIEW || type == ViewType.NO_NETWORK_VIEW) {
            errorView.setOnClickListener(listener);
        } else {
            setReloadListener(listener);
        }
    }

    /** Shows the page's error view for the type, its retry button visible. */
    public void showErrorView(ViewType type, View errorView, View retryButton) {
        retryButton.setVisibility(View.VISIBLE);
        showView(type, errorView);
    }
}
