package com.dradenor.yike.mvp.chatbook;

/**
 * The picture-book reading mode of a lesson: while it runs, the courseware has no loading states to
 * show. This version holds no reading page that starts the mode, so it stays off.
 */
public final class BigReaderStateUtil {
    public static final BigReaderStateUtil INSTANCE = new BigReaderStateUtil();
    private boolean reading;
    /** The teacher shows as a person avatar; the fake-live room with two avatars. Also unset by this version. */
    private boolean peopleForAvatar;
    private boolean commonFaveLiveTwo;

    private BigReaderStateUtil() {
    }

    public boolean needHideLoading() {
        return reading;
    }

    public boolean isPeopleForAvatar() {
        return peopleForAvatar;
    }

    public boolean isCommonFaveLiveTwo() {
        return commonFaveLiveTwo;
    }
}
