package com.syronix.airclass.loading;

import android.content.Context;
import android.view.View;

/** The course pages' loading view; the same as the airclass view factory's. */
public final class LoadingViewFactory {
    public static final LoadingViewFactory INSTANCE = new LoadingViewFactory();
    /** The name Kotlin callers know the factory by. */
    public static final LoadingViewFactory Companion = INSTANCE;

    private LoadingViewFactory() {
    }

    public View createLoadingView(Context context) {
        return com.syronix.airclass.view.LoadingViewFactory.Default.create(context);
    }

    /** The tablet pages' loading view for a part of the page. */
    public View createPadLoadingView(Context context) {
        return createLoadingView(context);
    }
}
