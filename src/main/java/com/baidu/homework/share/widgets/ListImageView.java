/*
 * Image view that sizes itself to an image's aspect ratio within dp limits before showing it. The
 * defaults are 50–260 wide and 50–100 high, and setMaxRect and setMinRect can change them. Remote
 * images described by PictureInfo become thumbnail or full URLs and load through the inherited
 * bind methods. Local files are measured and decoded straight to the computed size.
 * calculateLayoutParams picks one of five size cases, sets the scale types for each, then adds
 * padding.
 */
package com.baidu.homework.share.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.homework.common.net.ImageBindCallback;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.ImageUrlUtil;
import com.baidu.homework.share.R;

import java.io.File;
import java.io.Serializable;

public class ListImageView extends RecyclingImageView {

    /**
     * The error and loading placeholders are the same drawable.
     */
    private final int errorResId = R.drawable.common_image_list_placeholder_loading;
    private final int loadingResId = R.drawable.common_image_list_placeholder_loading;

    private float maxHeight;
    private float minHeight;
    private float maxWidth;
    private float minWidth;
    /**
     * Passed as the first two arguments of setScaleTypes in every sizing case; only the third
     * argument varies.
     */
    private final ImageView.ScaleType scaleType = ScaleType.CENTER_INSIDE;

    /**
     * Arguments are dp values run through dp2px; they only affect pictures set after the call.
     */
    public void setMaxRect(int width, int height) {
        maxWidth = com.baidu.homework.common.ui.util.ScreenUtil.dp2px(width);
        maxHeight = com.baidu.homework.common.ui.util.ScreenUtil.dp2px(height);
    }

    public void setMinRect(int width, int height) {
        minWidth = com.baidu.homework.common.ui.util.ScreenUtil.dp2px(width);
        minHeight = com.baidu.homework.common.ui.util.ScreenUtil.dp2px(height);
    }

    /**
     * A non-static inner class, so an instance needs an enclosing ListImageView (view.new
     * PictureInfo()); width and height must both be positive or no resizing happens.
     */
    public class PictureInfo implements Serializable {
        public String path;
        public int width;
        public int height;
    }

    public void setPicture(PictureInfo pictureInfo) {
        setPicture(pictureInfo, loadingResId, errorResId, false);
    }

    public void setPicture(PictureInfo pictureInfo, ImageBindCallback callback) {
        setPicture(pictureInfo, loadingResId, errorResId, false, callback);
    }

    public void setPicture(PictureInfo pictureInfo, boolean thumbnail) {
        setPicture(pictureInfo, loadingResId, errorResId, thumbnail);
    }

    public void setPicture(String path) {
        // Reads only the stored dimensions; the bitmap is then decoded to the computed layout
        // size, padding included, rather than at full resolution.
        Point size = com.baidu.homework.common.utils.BitmapUtil.getImageSize(path);
        int w = size.x;
        int h = size.y;
        // Mutates the view's existing LayoutParams, so the view must already have them, as it does
        // once inflated inside a parent.
        ViewGroup.LayoutParams params = calculateLayoutParams(w, h);
        setLayoutParams(params);
        try {
            Bitmap bitmap = com.baidu.homework.common.utils.BitmapUtil.decodeFile(new File(path),
                    params.width,
                    params.height);
            setImageBitmap(bitmap);
        } catch (Exception e) {
            // On a decode failure the error is logged and the view keeps its previous image,
            // although its size has already changed.
            e.printStackTrace();
        }
    }

    public void setPicture(PictureInfo pictureInfo, int loadingResId, int errorResId, boolean thumbnail) {
        setPicture(pictureInfo, loadingResId, errorResId, thumbnail, null);
    }

    /**
     * 按图片宽高计算控件大小后加载图片
     * thumbnail 为true时取 {@link ImageUrlUtil#getThumbnailUrl(String)}
     * 为false时取{@link ImageUrlUtil#getImageUrl(String)}
     */
    public void setPicture(PictureInfo pictureInfo,
                           int loadingResId,
                           int errorResId,
                           boolean thumbnail,
                           ImageBindCallback callback) {

        // With no picture or a non-positive size, an empty URL is bound with the given resources
        // and the layout size is left untouched.
        if (pictureInfo != null && pictureInfo.width > 0 && pictureInfo.height > 0) {
            ViewGroup.LayoutParams params = calculateLayoutParams(pictureInfo.width, pictureInfo.height);
            setLayoutParams(params);
            String imageLoadUrl;
            if (thumbnail) {
                imageLoadUrl = ImageUrlUtil.getThumbnailUrl(pictureInfo.path);
            } else {
                imageLoadUrl = ImageUrlUtil.getImageUrl(pictureInfo.path);
            }

            if (callback == null) {
                bind(imageLoadUrl, loadingResId, errorResId);
            } else {
                bind(imageLoadUrl, loadingResId, errorResId, callback);
            }
        } else {
            bind("", loadingResId, errorResId);
        }

    }

    /**
     * Example with minW=minH=50, maxW=260, maxH=100: a 40x20 image (smaller than both minimums and
     * w/h 2 < 5.2) becomes 100x50. A 100x300 image has h/w 3 ≥ 2, so it is cropped to 50x100. A
     * 600x100 image has w/h 6 ≥ 5.2, so it is cropped to 260x50. A 400x400 image has h/w 1 ≥
     * 0.385, giving 100x100. A 1000x300 image falls to the last case, giving 260x78.
     */
    private ViewGroup.LayoutParams calculateLayoutParams(float w, float h) {
        ViewGroup.LayoutParams mParams = getLayoutParams();
        if (w < minWidth && h < minHeight && w / h < (maxWidth / minHeight)) {
            setScaleTypes(scaleType, scaleType, ImageView.ScaleType.FIT_START);
            mParams.height = (int) minHeight;
            mParams.width = (int) (minHeight / h * w);
        } else if (h / w >= (maxHeight / minWidth)) {
            setScaleTypes(scaleType, scaleType, ImageView.ScaleType.CENTER_CROP);
            mParams.height = (int) maxHeight;
            mParams.width = (int) minWidth;
        } else if (w / h >= (maxWidth / minHeight)) {
            setScaleTypes(scaleType, scaleType, ImageView.ScaleType.CENTER_CROP);
            mParams.width = (int) maxWidth;
            mParams.height = (int) minHeight;
        } else if (h / w >= (maxHeight / maxWidth)) {
            setScaleTypes(scaleType, scaleType, ImageView.ScaleType.FIT_START);
            mParams.height = (int) maxHeight;
            mParams.width = (int) (maxHeight / h * w);
        } else if (h / w < (maxHeight / maxWidth)) {
            setScaleTypes(scaleType, scaleType, ImageView.ScaleType.FIT_START);
            mParams.width = (int) maxWidth;
            mParams.height = (int) (maxWidth / w * h);
        }
        // 宽高再加上内边距
        mParams.width += getPaddingLeft() + getPaddingRight();
        mParams.height += getPaddingTop() + getPaddingBottom();
        return mParams;
    }

    public ListImageView(Context context, AttributeSet attr) {
        super(context, attr);
        // Limits are set only in this constructor, the one used for XML inflation, and apply until
        // setMaxRect or setMinRect changes them.
        initSizeLimits();
    }

    private void initSizeLimits() {
        maxHeight = com.baidu.homework.common.ui.util.ScreenUtil.dp2px(100);
        minHeight = com.baidu.homework.common.ui.util.ScreenUtil.dp2px(50);
        maxWidth = com.baidu.homework.common.ui.util.ScreenUtil.dp2px(260);
        minWidth = com.baidu.homework.common.ui.util.ScreenUtil.dp2px(50);
    }

}
