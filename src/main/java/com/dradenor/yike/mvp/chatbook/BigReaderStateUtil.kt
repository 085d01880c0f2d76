package com.dradenor.yike.mvp.chatbook

/**
 * The picture-book reading room's styles for the lesson in the room: whether the teacher shows as a
 * person avatar, whether the loading cover is hidden, and whether it is the common fake-live room
 * with two avatars. The room that reads its lesson's style sets them.
 */
object BigReaderStateUtil {
    @JvmField
    var peopleForAvatar = false
    @JvmField
    var hideLoading = false
    @JvmField
    var commonFaveLiveTwo = false

    fun isPeopleForAvatar(): Boolean = peopleForAvatar

    fun needHideLoading(): Boolean = hideLoading

    fun isCommonFaveLiveTwo(): Boolean = commonFaveLiveTwo
}
