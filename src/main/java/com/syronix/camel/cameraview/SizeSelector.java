package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

import java.util.ArrayList;

public abstract class SizeSelector {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Logger logger = LoggerFactory.getLogger("ZybCameraViewDebug");

    /**
     * -1 marks each limit as unset. DefaultSizeSelector uses only the first one set for pictures,
     * in this order: min area, target size, max area, default size.
     */
    protected int maxArea = -1;
    protected int defaultWidth = -1;
    protected int defaultHeight = -1;
    protected int minArea = -1;
    protected int targetWidth = -1;
    protected int targetHeight = -1;

    public void setMaxArea(int area) {
        maxArea = area;
    }

    public void setDefaultSize(int width, int height) {
        defaultWidth = width;
        defaultHeight = height;
    }

    public void setMinArea(int area) {
        minArea = area;
    }

    /**
     * Both sides are stored as given. The pair takes effect only if Size2 reports it valid.
     */
    public void setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    /**
     * @param sizes : 支持的所有size
     * @param desired : 期望的最大size
     * 有了这里可以拿到支持的（size 数组），选取合适的size 添加对应逻辑
     */
    abstract Size2 choosePictureSize(ArrayList<Size2> sizes, Size2 desired);

    /**
     * @param sizes : 支持的所有size 列表
     * @param desired : 期望的最大size
     */
    abstract Size2 choosePreviewSize(ArrayList<Size2> sizes, Size2 desired);

    /**
     * 选中尺寸后的回调，默认空实现
     * @param sizes 系统支持的size
     * @param filters 过滤后的size
     * @param chosen 最终选中的尺寸
     * @param type 选择的类型
     */
    public void onSizeChosen(ArrayList<Size2> sizes, ArrayList<Size2> filters, Size2 chosen, String type) {
    }
}
