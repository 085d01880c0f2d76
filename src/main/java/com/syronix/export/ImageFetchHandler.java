/*
 * Fetches an image for an Activity as described by a PageConfig, answering through an
 * ImageFetchCallback.
 */
package com.syronix.export;

import android.app.Activity;

public interface ImageFetchHandler {

    void fetchImage(Activity activity, PageConfig config, ImageFetchCallback callback);
}
