/*
 * Receives the outcome of an image fetch as a success flag plus the resulting ImageResult.
 */
package com.syronix.export;

public interface ImageFetchCallback {

    void fetchImgCallback(boolean success, ImageResult image);
}
