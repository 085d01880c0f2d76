package com.dradenor.yike.mvp.chatbook;

/**
 * The picture-book reading mode of a lesson: while it runs, the courseware has no loading states to
 * show. This version holds no reading page that starts the mode, so it stays off.
 */
public final class BigReaderStateUtil {
    public static final BigReaderStateUtil INSTANCE = new BigReaderStateUtil();
    private boolean reading;

    private BigReaderStateUtil() {
    }

    public boolean needHideLoading() {
        return reading;
    }
}
