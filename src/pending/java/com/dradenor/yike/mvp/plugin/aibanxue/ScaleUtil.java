package com.dradenor.yike.mvp.plugin.aibanxue;

import android.content.Context;

import com.baidu.homework.livecommon.display.DisplayUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @Description: 课中缩放比例工具类
 */
public final class ScaleUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ScaleUtil INSTANCE = new ScaleUtil();

    private ScaleUtil() {
    }

    public final float getInClassScale(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45568, new Class[]{Context.class}, float.class);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        // Tablets use scaleForTablet(623) divided by 1.125, so a result of 2.25 becomes 2.0.
        // Phones use scaleForPhone(360) unchanged.
        return AiBxDeviceTypeUtil.INSTANCE.isTabletDevice(context) ? DisplayUtil.scaleForTablet(623) / 1.125f : DisplayUtil.scaleForPhone(360);
    }
}
