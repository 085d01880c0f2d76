/*
 * Picks a camera preview size and a picture size from a list of supported sizes, keeping only
 * those whose shape matches a 16:9 or 4:3 ratio fixed at construction. Both choosers sort the
 * caller's list in place and fall back to its largest entry. They then narrow to ratio-matched
 * sizes and pick either the smallest one that covers a request or the largest one under a cap. The
 * limits set through the base-class setters steer the picture choice.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 设置摄像头的预览和图片大小
 */
public class DefaultSizeSelector extends SizeSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 拍照模式
    private final int captureMode;
    // 宽高比
    private final AspectRatio aspectRatio;

    /**
     * The ratio is read from CameraConfig only here, so a later change to the wide-screen setting
     * does not affect this selector.
     */
    public DefaultSizeSelector(int captureMode) {
        this.captureMode = captureMode;
        if (CameraConfig.isWideScreen()) {
            aspectRatio = AspectRatio.of(16, 9);
        } else {
            aspectRatio = AspectRatio.of(4, 3);
        }
    }

    @Override
    Size2 choosePreviewSize(ArrayList<Size2> sizes, Size2 desired) {
        // When the patch proxy reports the call as supported, its result replaces the whole body,
        // including the sort and the onSizeChosen call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sizes, desired}, this, changeQuickRedirect, false, 21566, new Class[]{ArrayList.class, Size2.class}, Size2.class);
        if (result.isSupported) {
            return (Size2) result.result;
        }
        //升序排列，取最后一个最大的
        Collections.sort(sizes);
        // Sorting mutates the caller's list, and the last entry is taken as the largest fallback;
        // an empty list throws IndexOutOfBoundsException here.
        Size2 cameraPreviewSize = sizes.get(sizes.size() - 1);

        if (sizes.size() == 1) {
            onSizeChosen(sizes, null, cameraPreviewSize, "preview");
            return cameraPreviewSize;
        }

        // The request is oriented larger-side-first, so a desired 1080x1920 is compared as width
        // 1920 and height 1080.
        final int width = Math.max(desired.width(), desired.height());
        final int height = Math.min(desired.width(), desired.height());
        ArrayList<Size2> newSizeList = new ArrayList<>();
        //按宽高比过滤，可能没有
        for (Size2 size : sizes) {
            if (aspectRatio.matches(size)) {
                newSizeList.add(size);
            }
        }
        if (newSizeList.size() >= 1) {
            cameraPreviewSize = newSizeList.get(newSizeList.size() - 1);
        }

        //按照预览尺寸最大的高修正
        int maxHeightSize = CameraConfig.getMaxPreviewHeight();
        // Integer.MAX_VALUE means no cap. Oversized entries are removed only from the filtered
        // list, so if every one is removed, the ratio-matched largest size chosen above is still
        // returned.
        if (maxHeightSize != Integer.MAX_VALUE) {
            Iterator<Size2> iterator = newSizeList.iterator();
            while (iterator.hasNext()) {
                Size2 size = iterator.next();
                if (size.height > maxHeightSize) {
                    iterator.remove();
                }
            }
        }
        if (newSizeList.size() >= 1) {
            cameraPreviewSize = newSizeList.get(newSizeList.size() - 1);
        }

        // With zero or one candidate left there is nothing to search, so the current fallback is
        // returned.
        if (newSizeList.size() <= 1) {
            onSizeChosen(sizes, newSizeList, cameraPreviewSize, "preview");
            return cameraPreviewSize;
        }
        // 从小到大排序的列表，在之前的逻辑中cameraPreviewSize会选中最大尺寸，替换为适合的预览尺寸
        for (Size2 size : newSizeList) {
            //前提是升序排列，并且预览尺寸按宽高比过滤过 那么会预览尺寸一直处于可选的 最小范围内的 最大尺寸
            if (size.width() >= width && size.height() >= height) {
                // The first candidate that covers both sides is the smallest adequate one; if none
                // does, the largest filtered size stays chosen.
                cameraPreviewSize = size;
                break;
            }
        }

        onSizeChosen(sizes, newSizeList, cameraPreviewSize, "preview");
        return cameraPreviewSize;
    }

    @Override
    public Size2 choosePictureSize(ArrayList<Size2> sizes, Size2 desired) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sizes, desired}, this, changeQuickRedirect, false, 21567, new Class[]{ArrayList.class, Size2.class}, Size2.class);
        if (result.isSupported) {
            return (Size2) result.result;
        }
        Collections.sort(sizes);
        Size2 last = sizes.get(sizes.size() - 1);

        if (sizes.size() == 1) {
            // A single supported size is returned without calling onSizeChosen.
            return last;
        }

        ArrayList<Size2> newSizeList = new ArrayList<>();
        //按宽高比过滤
        for (Size2 size : sizes) {
            if (aspectRatio.matches(size)) {
                newSizeList.add(size);
            }
        }
        // If no size matches the ratio, every later search runs over an empty list and the overall
        // largest size is returned.
        if (newSizeList.size() >= 1) {
            last = newSizeList.get(newSizeList.size() - 1);
        }

        // Only the first configured limit applies, in this priority: minArea, then target size,
        // then maxArea, then default size.
        Size2 targetSize = new Size2(targetWidth, targetHeight);
        if (minArea > 0) {
            // 从头开始搜索，第一个符合所需最小面积的size即为所需
            for (Size2 size : newSizeList) {
                // With minArea 2000000, 1600x1200 (area 1920000) is skipped and 1920x1080 (area
                // 2073600) is taken if it comes next.
                if (size.width() * size.height() >= minArea) {
                    last = size;
                    break;
                }
            }
        } else if (targetSize.isValid()) {
            // 从头开始搜索，第一个符合所需最小size即为所需
            for (Size2 size : newSizeList) {
                if (size.width() >= targetSize.width() && size.height() >= targetSize.height()) {
                    last = size;
                    break;
                }
            }
        } else if (maxArea != -1) {
            // 从尾部开始搜索，第一个满足条件的即为所需
            for (int i = newSizeList.size() - 1; i >= 0; i--) {
                Size2 size = newSizeList.get(i);
                // Walking down from the largest entry yields the biggest size whose area stays
                // within maxArea.
                if (size.width() * size.height() <= maxArea) {
                    last = size;
                    break;
                }
            }
        } else {
            // 从尾部开始搜索，第一个同时符合width，height最大要求的即为所需
            Size2 defaultSize = new Size2(defaultWidth, defaultHeight);
            if (defaultSize.isValid()) {
                for (int i = newSizeList.size() - 1; i >= 0; i--) {
                    Size2 size = newSizeList.get(i);
                    if (size.width() <= defaultSize.width() && size.height() <= defaultSize.height()) {
                        last = size;
                        break;
                    }
                }
            }
        }

        // 该模式下取第一个不小于期望尺寸的size
        if (captureMode == 1 && CameraConfig.isCaptureEnabled()) {
            for (Size2 size : newSizeList) {
                if (size.width() >= desired.width() && size.height() >= desired.height()) {
                    last = size;
                    break;
                }
            }
        }

        onSizeChosen(sizes, newSizeList, last, "picture");
        return last;
    }
}
