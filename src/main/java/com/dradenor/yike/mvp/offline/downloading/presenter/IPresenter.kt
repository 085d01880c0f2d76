/*
 * Contract for a presenter that loads, deletes and checks emptiness of VideoInfo items.
 */
package com.dradenor.yike.mvp.offline.downloading.presenter

import com.baidu.homework.livecommon.util.playback.VideoInfo

interface IPresenter {
    fun loadList(isIncludeCurrent: Boolean = false)
    fun deleteItem(itemList: ArrayList<VideoInfo>?)
    fun isDataEmpty(): Boolean
}
