package com.baidu.homework.download.base.code;

/**
 * Why the course download page is blocked, with the code shown to the user: 0 none, 100 on mobile
 * data, 101 cleaning the cache, 102 cache cleaned, 800 and 801 the room can't be entered.
 */
public enum DownloadBlockCode {
    BLOCK_0(0), BLOCK_100(100), BLOCK_101(101), BLOCK_102(102), BLOCK_800(800), BLOCK_801(801);

    public final int code;

    DownloadBlockCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
