package com.baidu.homework.common.net;

/**
 * The image-binding callback of RecyclingImageView: hears the end of an image load, onLoadFinished(true) when it
 * was shown, onLoadFinished(false) when it failed.
 */
public interface ImageBindCallback {
    void onLoadFinished(boolean loaded);
}
