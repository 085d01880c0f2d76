package com.syronix.yike.study.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.homework.livecommon.LiveUrlConfig
import com.baidu.homework.livecommon.util.DimenUtil
import com.baidu.homework.router.OpenUrlHelper
import com.syronix.airclass.mvvm.config.UiConfig
import com.syronix.airclass.mvvm.fragment.BaseFragment
import com.syronix.airclass.sale.R
import com.syronix.yike.study.tab.listener.CourseActionListener
import com.syronix.yike.study.tab.model.LivingLessonInfo
import com.syronix.yike.study.tab.model.StudyCalendarInfo
import com.syronix.yike.study.tab.model.SySelectListItem
import com.syronix.yike.study.tab.model.local.StudyGTCDataCenter
import com.syronix.yike.study.tab.scroll.ScrollStateHost
import com.syronix.yike.study.tab.view.calendar.CalendarAdapter
import com.syronix.yike.study.tab.view.calendar.CalendarRecyclerView
import com.syronix.yike.study.tab.view.course.CoursePagerAdapter
import com.syronix.yike.study.tab.view.course.LivingLessonAdapter
import com.syronix.yike.study.tab.view.course.LivingListRecyclerView
import com.syronix.yike.study.tab.view.course.StuSlidingTabStrip
import com.syronix.yike.study.tab.view.course.StudyViewPager
import com.syronix.yike.study.tab.view.error.ErrorRelativeLayout
import com.syronix.yike.study.tab.view.filter.FilterLinearLayout
import com.syronix.yike.study.tab.view.filter.StudySelectPopWin
import com.syronix.yike.study.tab.view.state.MyCourseState
import com.syronix.yike.study.tab.view.state.OutlineState
import java.util.Calendar

/**
 * The index's study tab: the upgrade hint, the lesson strip with its calendar, and the my-courses
 * list, one page per tab of the outline, with its filters.
 */
open class StudyFragment : BaseFragment<StudyViewModel, StudyFragment.StudyUiConfig>() {

    /** Phones slide the course list away at the strip's end; tablets keep it. */
    class StudyUiConfig(val isPad: Boolean) : UiConfig, ScrollStateHost.ScrollStateProvider {
        override val isSlideEnabled: Boolean
            get() = !isPad
    }

    /** The my-courses pages: which one is shown. */
    inner class StudyGenerator {
        fun currentPosition(): Int = pager?.currentItem ?: 0
    }

    var calendarBtn: View? = null
    var screenBtn: View? = null
    var backToTop: View? = null
    var courseList: View? = null
    var coursePagerAdapter: CoursePagerAdapter? = null
    var studySelectPopWin: StudySelectPopWin? = null
    val studyGenerator = StudyGenerator()
    lateinit var scrollSlider: ScrollStateHost

    private var pager: StudyViewPager? = null
    private var tabStrip: StuSlidingTabStrip? = null
    private var filterLayout: FilterLinearLayout? = null
    private var upgradeHint: TextView? = null
    private var errorView: ErrorRelativeLayout? = null
    private var lessonList: LivingListRecyclerView? = null
    private var calendarList: CalendarRecyclerView? = null
    private val lessonAdapter by lazy { LivingLessonAdapter(getUiConfig().isPad) }
    private val calendarAdapter by lazy { CalendarAdapterFactory() }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_study_c

    override fun createUiConfig() = StudyUiConfig(DimenUtil.isPad(requireContext()))

    override fun initView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?) {
        super.initView(inflater, group, bundle)
        val root = getContentView()
        upgradeHint = root.findViewById(R.id.tvUpgradeHint)
        calendarBtn = root.findViewById(R.id.ivCalendar)
        screenBtn = root.findViewById(R.id.ivScreen)
        backToTop = root.findViewById(R.id.ivBackToTop)
        courseList = root.findViewById(R.id.llCourseList)
        pager = root.findViewById(R.id.vpCourse)
        tabStrip = root.findViewById(R.id.tabStrip)
        filterLayout = root.findViewById(R.id.filterLayout)
        errorView = root.findViewById(R.id.errorView)
        lessonList = root.findViewById(R.id.rvLessons)
        calendarList = root.findViewById(R.id.rvCalendar)
        scrollSlider = ScrollStateHost(calendarList!!)
    }

    override fun setupViews() {
        lessonList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        lessonList?.adapter = lessonAdapter
        lessonAdapter.setListener(object : LivingLessonAdapter.Companion.ExpandListener {
            override fun onRetry() = getViewModel().requestData(StudyViewModel.Companion.RequestType.CALENDAR_FAIL_REFRESH)
            override fun onExpandChanged(expand: Boolean) {
                getViewModel().isExpanded = expand
            }
        })
        lessonAdapter.setOnItemClickListener { _, _, position ->
            if (lessonAdapter.getItem(position).itemType == LivingLessonAdapter.TYPE_LESSON_HAS_MORE) openTimetable()
        }
        calendarList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        calendarList?.adapter = calendarAdapter
        calendarAdapter.setOnItemClickListener { _, _, position -> selectDay(position) }
        calendarList?.addOnScrollListener(StudyFragmentScrollListener(DimenUtil.dp2px(40f), this))
        calendarBtn?.setOnClickListener { openTimetable() }
        screenBtn?.setOnClickListener { getViewModel().isExpanded = !getViewModel().isExpanded }
        backToTop?.setOnClickListener { calendarList?.rvScrollToPosition(calendarAdapter.indexOfDate(todayKey())) }
        errorView?.setOnRefreshListener(object : CourseActionListener {
            override fun onReload() = getViewModel().requestData(StudyViewModel.Companion.RequestType.ALL, false)
        })
        filterLayout?.listener = FilterLinearLayout.Companion.OnFilterItemSelectedListener { v, item, value -> showFilter(v, item, value) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val vm = getViewModel()
        vm.lessons.observe(viewLifecycleOwner) { lessons ->
            lessonAdapter.setExpanded(vm.isExpanded)
            lessonAdapter.setList(lessons)
        }
        vm.calendarLessons.observe(viewLifecycleOwner) {
            calendarAdapter.setCalendarInfos(buildDays(it))
            calendarList?.rvScrollToPosition(calendarAdapter.indexOfDate(todayKey()))
        }
        vm.myCourseState.observe(viewLifecycleOwner) { if (it == MyCourseState.OutlineLoaded) showTabs() }
        vm.outlineState.observe(viewLifecycleOwner) { state ->
            errorView?.visibility = if (state == OutlineState.Empty) View.VISIBLE else View.GONE
            if (state == OutlineState.Empty) errorView?.showError()
        }
        vm.upgradeNeeded.observe(viewLifecycleOwner) { upgradeHint?.visibility = if (it == true) View.VISIBLE else View.GONE }
        vm.finishState.observe(viewLifecycleOwner) { if (it == true) vm.requestData(StudyViewModel.Companion.RequestType.CALENDAR) }
        vm.finishedFilter.observe(viewLifecycleOwner) { filterLayout?.onFinishFilter(it.first, it.second) }
    }

    override fun initData() {
        getViewModel().requestData(StudyViewModel.Companion.RequestType.ALL, false)
        getViewModel().checkAppUpgrade()
    }

    /** Builds one my-courses page per tab of the outline, each tab keyed by the outline's tab type. */
    private fun showTabs() {
        val outline = StudyGTCDataCenter.getInstance().outlineData ?: return
        val tabs = outline.syTabInfo?.tabList?.filterNotNull() ?: emptyList()
        tabs.forEach { it.tabTypeKey = outline.syTabInfo.tabType ?: "" }
        val selects = ArrayList<SySelectListItem>(outline.sySelectList?.filterNotNull() ?: emptyList())
        val viewPager = pager ?: return
        coursePagerAdapter?.removeFragments(viewPager)
        coursePagerAdapter = CoursePagerAdapter(childFragmentManager, tabs, selects)
        viewPager.adapter = coursePagerAdapter
        tabStrip?.setViewPager(viewPager)
        tabStrip?.setOnPageChangeListener(object : StudyViewPager.Companion.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                filterLayout?.clearAllState()
                coursePagerAdapter?.getFragmentOrNull(i)?.takeIf { it.isViewCreated }?.createViewModel()
            }
        })
        filterLayout?.initFilterList(selects)
        calendarBtn?.visibility = if (outline.syJumpInfo?.syTimetable?.isHide == 1) View.GONE else View.VISIBLE
        viewPager.currentItem = StudyGTCDataCenter.getInstance().defaultPos
    }

    private fun showFilter(anchor: View, item: SySelectListItem, value: String) {
        studySelectPopWin?.dismiss()
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val pop = StudySelectPopWin(requireContext(), value, item.optionList ?: emptyList(), 0, 0,
            getUiConfig().isPad, true)
        pop.setOnItemSelectListener(FilterSelectCallback(item, this))
        pop.setOnDismissListener { filterLayout?.onFinishFilter(item, null) }
        studySelectPopWin = pop
        pop.showAtLocation(anchor, 0, 0, location[1] + anchor.height)
    }

    /** Marks the day of a position and moves the lesson strip to that day's first lesson. */
    private fun selectDay(position: Int) {
        calendarAdapter.setSelectedPosition(position)
        val day = (calendarAdapter.getItem(position) as StudyCalendarInfo).livingLessonInfo ?: return
        val index = lessonAdapter.data.indexOf(day)
        if (index >= 0) lessonList?.scrollByPositionPad(index)
    }

    /**
     * The calendar strip: every day from a week before today (today at position 7, the adapter's first
     * selection), five weeks or to the last lesson day, today shown as "今", each day with its
     * first lesson.
     */
    private fun buildDays(lessons: List<LivingLessonInfo>?): List<StudyCalendarInfo> {
        val days = ArrayList<StudyCalendarInfo>()
        val today = todayKey()
        val weeks = resources.getStringArray(R.array.study_c_week_days)
        val format = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
        val last = lessons?.maxOfOrNull { it.date } ?: ""
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = com.baidu.homework.common.utils.TimeUtils.currentTimeMillis()
        calendar.add(Calendar.DATE, -7)
        while (days.size < 35 || format.format(calendar.time) <= last) {
            val date = format.format(calendar.time)
            val info = StudyCalendarInfo()
            info.setCalendar(calendar.clone() as Calendar)
            info.week = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1]
            info.dayOfMonthInt = date
            info.dayOfMonth = if (date == today) "今" else calendar.get(Calendar.DAY_OF_MONTH).toString()
            info.setFormat("yyyy-MM-dd")
            info.livingLessonInfo = lessons?.firstOrNull { it.date == date && it.type == LivingLessonAdapter.TYPE_LESSON_COURSE }
            days.add(info)
            calendar.add(Calendar.DATE, 1)
        }
        return days
    }

    private fun todayKey(): String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
        .format(java.util.Date(com.baidu.homework.common.utils.TimeUtils.currentTimeMillis()))

    private fun openTimetable() {
        OpenUrlHelper.openUrl(LiveUrlConfig.getContext(), TIMETABLE_URL)
    }

    override fun onDestroyView() {
        studySelectPopWin?.dismiss()
        studySelectPopWin = null
        getViewModel().reset()
        super.onDestroyView()
    }

    companion object {
        const val TIMETABLE_URL = "approuter://www.learnapp.example/live/native/coursetable?from=study_tab"
    }
}
