package com.syronix.yike.study.tab.filter

import com.syronix.yike.study.tab.model.StudyCourseInfo
import com.syronix.yike.study.tab.model.SySelectListItem

/**
 * Keeps a course list's filter choices in its request's extra parameters: the tab's own key, each
 * filter's key ("-1" = all) and the pack number.
 */
object TabSelectionStore {
    const val ALL = "-1"
    const val PACK_NUM = "packNum"

    fun initFilterValues(input: StudyCourseInfo.Input, selectList: List<SySelectListItem>?) {
        selectList?.forEach { if (!it.selectName.isNullOrEmpty()) input.extraMap[it.selectName] = ALL }
    }

    fun setSelection(key: String?, input: StudyCourseInfo.Input, value: String?) {
        if (key.isNullOrEmpty()) return
        input.extraMap[key] = value ?: ALL
    }

    /** An empty value drops the pack number, as later pages are found by the offset alone. */
    fun setPackNum(input: StudyCourseInfo.Input, value: String?) {
        if (value.isNullOrEmpty()) input.extraMap.remove(PACK_NUM) else input.extraMap[PACK_NUM] = value
    }

    /** Sets every filter back to all, keeping the tab's key and the pack number. */
    fun resetFilter(tabKey: String?, input: StudyCourseInfo.Input) {
        for (key in input.extraMap.keys.toList()) {
            if (key != tabKey && key != PACK_NUM) input.extraMap[key] = ALL
        }
    }
}
