package com.baidu.homework.livecommon.cache.offline

/** Where a room's offline data would be kept; cleared before each room is entered. */
class OfflineCache private constructor() {
    fun clear() {
        // Nothing: no part of this version caches offline room data, so there is nothing to drop.
    }

    companion object {
        private val instance = OfflineCache()

        fun getInstance(): OfflineCache = instance
    }
}
