/*
 * Builds the FrameLayout.LayoutParams that position an overlay in the live room. In landscape the
 * box copies the full-screen video size and margins from RcdInClassSizeUtils. Otherwise it centers
 * the room container on the screen, then adds the course container's own margins and takes its
 * width and height. Both containers come from IClassRoomContainerService, and any missing piece
 * leaves its part of the default in place.
 */
package com.dradenor.yike.mvp.plugin.lottie.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.plugin.lottie.MixLottieLog;
import com.dradenor.yike.mvp.record.uiconfig.IClassRoomContainerService;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;

public final class MixLottieSizeUtil {
    /**
     * Stateless singleton; the private constructor keeps INSTANCE as the only object.
     */
    public static final MixLottieSizeUtil INSTANCE = new MixLottieSizeUtil();
    public static final String TAG = "MixLottieSizeUtil";

    private MixLottieSizeUtil() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FrameLayout.LayoutParams getLayoutParam(boolean land) {
        Object[] objects = {Byte.valueOf(land ? (byte) 1 : (byte) 0)};
        // When PatchProxy reports the call as supported, its result is returned and none of the
        // layout logic below runs.
        PatchProxyResult result = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 47356, new Class[]{boolean.class}, FrameLayout.LayoutParams.class);
        if (result.isSupported) {
            return (FrameLayout.LayoutParams) result.result;
        }

        // Without the container service, the result fills the parent with zero
        // margins.
        int w = FrameLayout.LayoutParams.MATCH_PARENT, h = FrameLayout.LayoutParams.MATCH_PARENT, lefMargin = 0, topMargin = 0;
        if (land) {
            //全屏时，与视频全屏区域完全一致
            Size size = RcdInClassSizeUtils.getInstance().getVideoFullScreenSize();
            w = size.getWidth();
            h = size.getHeight();
            lefMargin = size.leftMargin;
            topMargin = size.topMargin;
        } else {
            //不是全屏时，以教学容器为锚点
            IClassRoomContainerService classRoomContainerService = ComponentServiceManager.getInstance().getService(IClassRoomContainerService.class);
            ViewGroup.LayoutParams livePara = null;
            ViewGroup.LayoutParams courLp = null;
            if (classRoomContainerService != null) {
                FrameLayout roomContainer = classRoomContainerService.getRoomContainer();
                livePara = roomContainer == null ? null : roomContainer.getLayoutParams();
            }
            if (livePara != null) {
                // Centers the room container: with a 2400px-wide screen and a 1920px container,
                // the left margin is (2400 - 1920) / 2 = 240, and the top margin is worked out the
                // same way from the heights. Both stay 0 when the container or its params are
                // missing.
                lefMargin = (RcdInClassSizeUtils.getScreenWidth() - livePara.width) / 2;
                topMargin = (RcdInClassSizeUtils.getScreenHeight() - livePara.height) / 2;
            }
            //课程容器的大小
            if (classRoomContainerService != null) {
                FrameLayout courContainer = classRoomContainerService.getCourseContainer();
                courLp = courContainer == null ? null : courContainer.getLayoutParams();
            }
            if (courLp != null) {
                // Width and height are copied as they stand, so a MATCH_PARENT or WRAP_CONTENT
                // value passes through unchanged. The course margins are added onto the centering
                // offset, so 240 + 20 gives 260.
                w = courLp.width;
                h = courLp.height;
                // The cast requires the course container's params to be FrameLayout.LayoutParams;
                // any other type throws ClassCastException.
                lefMargin += ((FrameLayout.LayoutParams) courLp).leftMargin;
                topMargin += ((FrameLayout.LayoutParams) courLp).topMargin;
            }
        }

        MixLottieLog.INSTANCE.getLogger().e(TAG, "敲黑板的位置信息：w=" + w + ",h=" + h
                + ",lefMargin=" + lefMargin + ",topMargin=" + topMargin);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.leftMargin = lefMargin;
        lp.topMargin = topMargin;
        return lp;
    }
}
