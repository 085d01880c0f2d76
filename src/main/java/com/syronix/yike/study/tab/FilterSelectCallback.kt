/*
 * Handles a pick in the study filter popup. It logs a tracking event with the filter's and
 * option's names and ids, and lets the fragment's view model finish the filter. It then passes the
 * option's values to the course page at the generator's current position and closes the popup.
 */
package com.syronix.yike.study.tab

import com.syronix.yike.study.stat.EventTracker
import com.syronix.yike.study.tab.model.OptionListItem
import com.syronix.yike.study.tab.model.SySelectListItem
import com.syronix.yike.study.tab.view.filter.StudySelectPopWin

/**
 * 筛选回调
 */
internal class FilterSelectCallback(val selectItem: SySelectListItem, val fragment: StudyFragment) :
    StudySelectPopWin.OnItemSelectListener {
    override fun onItemSelected(item: OptionListItem) {
        // 选择筛选项后触发的埋点
        EventTracker.onEvent(
            "GTV_006",
            "filtername", selectItem.showName,
            "filterid", selectItem.selectName,
            "optionname", item.showName,
            "optionid", item.values
        )

        fragment.viewModel.onFinishFilter(selectItem, item)

        // 给当前课程列表设置参数
        val courseFragment = fragment.coursePagerAdapter?.getFragmentOrNull(fragment.studyGenerator.currentPosition())
        // If no page exists at that position yet, no parameter is set, and only the view model
        // records the choice.
        courseFragment?.putParam(selectItem.selectName, item.values)

        fragment.studySelectPopWin?.dismiss()
        // Clearing the field after dismiss drops the fragment's hold on the closed popup.
        fragment.studySelectPopWin = null
    }
}
