/*
 * Reports the device kind sent with requests: "pad" when DimenUtil judges the app context to be a
 * tablet, otherwise "app".
 */
package com.syronix.yike.expand.tab.model;

import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeviceInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getDevice() {
        // When PatchProxy reports a supported result, that value is returned and the tablet check
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27242, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return DimenUtil.isPad(LiveUrlConfig.getContext()) ? "pad" : "app";
    }
}
