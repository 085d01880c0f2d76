package com.syronix.airclass.loading;

import android.content.Context;
import android.view.View;

/** The course pages' loading view; the same as the airclass view factory's. */
public final class LoadingViewFactory {
    public static final LoadingViewFactory INSTANCE = new LoadingViewFactory();

    private LoadingViewFactory() {
    }

    public View createLoadingView(Context context) {
        return com.syronix.airclass.view.LoadingViewFactory.Default.create(context);
    }
}
