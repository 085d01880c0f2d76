package com.baidu.homework.common.utils.weibo;

/**
 * Types of a Weibo share made through WeiboFragment.
 */
public final class WeiboShareHelper {

    private WeiboShareHelper() {
    }

    /** The outcome of one Weibo share. */
    public interface ShareCallback {
        void shareSuccess();

        void shareFail(ShareError error);

        void shareCancel();
    }
}
