package com.baidu.homework.video.core;

/** The result of a playlist download: the local play url and the task's key ("error" on failure). */
public interface DecryptCallback<R, K> {
    void onDecrypted(R result, K taskKey);
}
