/*
 * Computes the FrameLayout placement for the small blackboard animation view. In full screen it
 * copies the video full-screen size and margins. Otherwise it takes the courseware container's
 * size and adds its margins to the offset that centers the room container on screen. The result is
 * logged and returned as new layout params on each call.
 */
package com.dradenor.yike.mvp.mix.service.lottie.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.livecommon.baseroom.component.service.provider.ComponentServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.mix.service.lottie.MixLottieLog;
import com.dradenor.yike.mvp.record.uiconfig.IClassRoomContainerService;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;

/**
 * 小黑板的大小信息
 */
public final class MixLottieSizeUtil {
    public static final String TAG = "MixLottieSizeUtil";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only instance; the private constructor below prevents any other.
     */
    public static final MixLottieSizeUtil INSTANCE = new MixLottieSizeUtil();

    private MixLottieSizeUtil() {
    }

    public final FrameLayout.LayoutParams getLayoutParam(boolean isFullScreen) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                (byte) (isFullScreen ? 1 : 0)}, this, changeQuickRedirect, false, 40333, new Class[]{boolean.class}, FrameLayout.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (FrameLayout.LayoutParams) proxyResult.result;
        }
        // 要设置小黑板的宽高和位置
        int w = -1, h = -1, lefMargin = 0, topMargin = 0;
        if (isFullScreen) {
            final Size components = RcdInClassSizeUtils.getInstance().getVideoFullScreenSize();
            w = components.getWidth();
            h = components.getHeight();
            lefMargin = components.leftMargin;
            topMargin = components.topMargin;
        } else {
            ViewGroup.LayoutParams roomContainerLayoutParam = null;
            FrameLayout.LayoutParams coursewareContainerLayoutParam = null;

            IClassRoomContainerService iClassRoomContainerService = ComponentServiceManager.getInstance().getService(IClassRoomContainerService.class);
            if (iClassRoomContainerService != null) {
                FrameLayout roomContainer = iClassRoomContainerService.getRoomContainer();
                if (roomContainer != null) {
                    roomContainerLayoutParam = roomContainer.getLayoutParams();
                }
            }
            if (roomContainerLayoutParam != null) {
                // Centering offset: a screen width of 2400 and a room width of 2000 give a left
                // margin of (2400 - 2000) / 2 = 200. Integer division drops an odd remainder.
                lefMargin = (RcdInClassSizeUtils.getScreenWidth() - roomContainerLayoutParam.width) / 2;
                topMargin = (RcdInClassSizeUtils.getScreenHeight() - roomContainerLayoutParam.height) / 2;
            }
            if (iClassRoomContainerService != null) {
                FrameLayout courseContainer = iClassRoomContainerService.getCourseContainer();
                if (courseContainer != null) {
                    // The course container's params are cast to FrameLayout.LayoutParams, so the
                    // container must sit in a FrameLayout parent.
                    coursewareContainerLayoutParam = (FrameLayout.LayoutParams) courseContainer.getLayoutParams();
                }
            }
            if (coursewareContainerLayoutParam != null) {
                // The courseware margins are added to the room offset. With the 200 above and a
                // courseware leftMargin of 40, the view starts at 240.
                w = coursewareContainerLayoutParam.width;
                h = coursewareContainerLayoutParam.height;
                // 课件容器看左侧 margin
                lefMargin += coursewareContainerLayoutParam.leftMargin;
                topMargin += coursewareContainerLayoutParam.topMargin;
            }

        }
        MixLottieLog.INSTANCE.getLogger().e(TAG, "敲黑板的位置信息：w=" + w + ",h=" + h + ",lefMargin=" + lefMargin +
                ",topMargin=" + topMargin);
        // New params are created on each call, so changing them does not affect earlier results.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.leftMargin = lefMargin;
        layoutParams.topMargin = topMargin;
        return layoutParams;
    }
}
