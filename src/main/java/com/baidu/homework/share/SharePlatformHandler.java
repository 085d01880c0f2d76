package com.baidu.homework.share;

/**
 * Shares a request to one platform in place of the built-in one.
 */
public interface SharePlatformHandler {
    void share(ShareUtils.ShareParams params);
}
