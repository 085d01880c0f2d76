package com.baidu.homework.share;

/**
 * Changes a share request before it is sent.
 */
public interface ShareProcessor {
    void process(ShareUtils.ShareParams params);
}
