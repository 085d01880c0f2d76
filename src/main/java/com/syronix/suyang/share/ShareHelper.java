package com.syronix.suyang.share;

import com.baidu.homework.share.ShareUtils;
import com.baidu.homework.share.ShareUtils_Impl;

/**
 * The suyang screens' share entry: opens the app's share grid for the params; a tapped platform is
 * reported to the callback's onClick and then shared by ShareUtils_Impl.directShare.
 */
public class ShareHelper {

    private ShareHelper() {
    }

    public static void share(ShareUtils.ShareParams params) {
        new ShareUtils_Impl().showShareDialog(params);
    }
}
