/*
 * Offers two image fetch variants for an Activity, one without and one with explicit width and
 * height, both described by a PageConfig and answered through an ImageFetchCallback.
 */
package com.syronix.export;

import android.app.Activity;

public interface ImageFetcher {

    void fetchImageDefault(Activity activity, PageConfig config, ImageFetchCallback callback);

    void fetchImageSized(Activity activity, int width, int height, PageConfig config, ImageFetchCallback callback);
}
