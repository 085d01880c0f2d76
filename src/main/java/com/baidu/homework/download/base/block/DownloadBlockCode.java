package com.baidu.homework.download.base.block;

/**
 * Why the course download page is blocked, with the code shown to the user: 0 none, 100 on mobile
 * data, 101 cleaning the cache, 102 cache cleaned, 800 and 801 the room can't be entered, 900 the
 * course's resources failed to load (retry).
 */
public enum DownloadBlockCode {
    BLOCK_0(0), BLOCK_100(100), BLOCK_101(101), BLOCK_102(102), BLOCK_800(800), BLOCK_801(801), BLOCK_900(900);

    public final int code;

    DownloadBlockCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
