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
    private boolean liveTwoStarted;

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

    /** The book room's own control bar shows while the reading mode runs. */
    public boolean isXinControllerBar(long courseId, long lessonId) {
        return reading;
    }

    public boolean isBigReadBookFakeLive(long courseId, long lessonId) {
        return reading && commonFaveLiveTwo;
    }

    public boolean hasFaveLiveTwoStart(long courseId, long lessonId) {
        return liveTwoStarted;
    }

    public boolean isLiveTwoEndStyle(long courseId, long lessonId) {
        return reading && commonFaveLiveTwo;
    }

    public boolean isShowPreCourseWhenPlayBack(long courseId, long lessonId) {
        return peopleForAvatar;
    }

    public boolean isPeopleEndStyle(long courseId, long lessonId) {
        return peopleForAvatar;
    }

    public boolean isShowBottomPauseButton(long courseId, long lessonId) {
        return reading;
    }

    /** The person-avatar room's bar: no middle buttons and no seek bar. */
    public boolean isPeopleControllerBar(long courseId, long lessonId) {
        return peopleForAvatar;
    }
}
