package com.baidu.homework.livecommon.cache.offline

/** Data a room keeps in memory between its screens; cleared before each room is entered. */
class OfflineCache private constructor() {
    private val values = HashMap<String, Any>()

    fun clear() {
        values.clear()
    }

    companion object {
        private val instance = OfflineCache()

        fun getInstance(): OfflineCache = instance
    }
}
