/*
 * Builds the lesson list for the study tab. It requests the timetable, runs it through
 * LessonListBuilder, and publishes the current lesson, the calendar lessons and today's lessons as
 * LiveData. It then assembles `lessons` from them according to todayOnly and the expand flag, with
 * addSpecialLessons appending shared marker entries and filterLessons trimming the list in
 * today-only mode. Calendar, my-course and outline states are tracked separately, and
 * checkFinishState settles the outline state once the first two have left their waiting values. A
 * CountdownTimer built from the server's refreshCountdown sets finishState when it ends.
 */
package com.syronix.yike.study.tab

import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.homework.activity.live.update.AppRequestUpdateInfo
import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.utils.TimeUtils
import com.syronix.airclass.mvvm.viewmodel.BaseViewModel
import com.syronix.airclass.mvvm.viewmodel.request
import com.syronix.yike.study.report.ErrorReporter
import com.syronix.yike.study.stat.EventTracker
import com.syronix.yike.study.refresh.CountdownTimer
import com.syronix.yike.study.tab.index.LessonIndexCalculator
import com.syronix.yike.study.tab.lesson.LessonListBuilder
import com.syronix.yike.study.tab.log.TabLogger
import com.syronix.yike.study.tab.model.LivingLessonInfo
import com.syronix.yike.study.tab.model.OptionListItem
import com.syronix.yike.study.tab.model.SySelectListItem
import com.syronix.yike.study.tab.model.TimeTableInfo
import com.syronix.yike.study.tab.model.remote.StudyRepository
import com.syronix.yike.study.tab.view.state.CalendarState
import com.syronix.yike.study.tab.view.state.MyCourseState
import com.syronix.yike.study.tab.view.state.OutlineState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar

class StudyViewModel : BaseViewModel(), LifecycleObserver {

    companion object {

        /**
         * ALL resets the three states before loading. CALENDAR_ALL and CALENDAR_FAIL_REFRESH both
         * do a full timetable rebuild. CALENDAR sends the today-only input and merges the result
         * into the existing lists.
         */
        enum class RequestType {
            ALL, //页面所有数据请求
            CALENDAR_ALL,
            CALENDAR, //日期+课表
            CALENDAR_FAIL_REFRESH, //仅课表
            OUTLINE //仅进度
        }
    }

    /**
     * 是否只展示今天的课程
     */
    var todayOnly = false
    /**
     * Written only by filterLessons in today-only mode, as the first index LessonIndexCalculator
     * returns for the entries collected there.
     */
    var courseCount: Int = 0
        private set
    private var todayIndex: Int = 0
    /**
     * calendarPos and syllabusPos are filled by addSpecialLessons from LessonIndexCalculator and
     * set back to 0 by resetIndexes, so they only reflect entries appended in the latest list
     * build.
     */
    private var calendarPos: Int = 0 // 日课表课程个数
    private var syllabusPos: Int = 0 // 我的课课程个数

    //tab定时刷新
    private var countdownTimer: CountdownTimer? = null

    private var isExpand_ = false
    /**
     * Setting this rebuilds the list. Expanded takes all calendar lessons, while collapsed takes
     * only the current lesson, or nothing if there is none; special entries are then appended and
     * the result is filtered.
     */
    var isExpanded: Boolean
        get() = isExpand_
        set(value) {
            isExpand_ = value
            val sourceLessons = if (value) {
                calendarLessons.value
            } else {
                arrayListOf<LivingLessonInfo>().apply {
                    currentLesson.value?.let { add(it) }
                }
            }
            Calendar.getInstance().timeInMillis = TimeUtils.currentTimeMillis()
            val lessons = arrayListOf<LivingLessonInfo>()
            sourceLessons?.let {
                lessons.addAll(it)
            }
            // Positions are cleared first so that only the special entries appended in this pass
            // are counted in earliestLessonCount.
            resetIndexes()
            addSpecialLessons(lessons)
            isPendingRefresh = true
            mLessons.value = filterLessons(lessons)
        }

    private val mLessons = MutableLiveData<ArrayList<LivingLessonInfo>>()
    val lessons: LiveData<ArrayList<LivingLessonInfo>> = mLessons
    /**
     * True after a full build or an expand change, false after a CALENDAR merge refresh, so
     * observers can tell which path produced the list.
     */
    var isPendingRefresh = true //是否为展开等待刷新
        private set

    private val mCalendarLessons = MutableLiveData<ArrayList<LivingLessonInfo>>()
    val calendarLessons: LiveData<ArrayList<LivingLessonInfo>> = mCalendarLessons

    private val mTodayLessons = MutableLiveData<ArrayList<LivingLessonInfo>>()
    private val todayLessons: LiveData<ArrayList<LivingLessonInfo>> = mTodayLessons

    private val mCurrentLesson = MutableLiveData<LivingLessonInfo?>()
    val currentLesson: LiveData<LivingLessonInfo?> = mCurrentLesson

    val upgradeNeeded = MutableLiveData<Boolean>()

    /** The last filter choice of the my-courses list, for the filter strip to show. */
    val finishedFilter = MutableLiveData<Pair<SySelectListItem, OptionListItem>>()

    /**
     * Only stores the pair; nothing else in this class reads it.
     */
    fun onFinishFilter(select: SySelectListItem, option: OptionListItem) {
        finishedFilter.value = select to option
    }


    private val mCalendarState = MutableLiveData<CalendarState>()
    val calendarState: LiveData<CalendarState> = mCalendarState

    private val mMyCourseState = MutableLiveData<MyCourseState>()
    val myCourseState: LiveData<MyCourseState> = mMyCourseState

    private val mOutlineState = MutableLiveData<OutlineState>()
    val outlineState: LiveData<OutlineState> = mOutlineState

    /**
     * Sum of the builder's today index and the two special-entry positions; for example,
     * todayIndex 3, calendarPos 1 and syllabusPos 1 give 5.
     */
    val earliestLessonCount: Int
        get() {
            return todayIndex + calendarPos + syllabusPos
        }

    private val mFinishState = MutableLiveData<Boolean>()
    val finishState: LiveData<Boolean> = mFinishState

    /**
     * With skipOutline left true, my-course stays Initial, so checkFinishState keeps returning
     * early until showLoadingState, onErrorResponse or an outline result changes it.
     */
    fun requestData(requestType: RequestType = RequestType.ALL, skipOutline: Boolean = true) {
        when (requestType) {
            RequestType.ALL -> {
                mCalendarState.value = CalendarState.Loading
                mMyCourseState.value = MyCourseState.Initial
                mOutlineState.value = OutlineState.Loading
                requestCalendarData()
                if (!skipOutline) {
                    mMyCourseState.value = MyCourseState.Fallback
                    requestOutline()
                }
            }
            RequestType.CALENDAR_ALL -> requestCalendarData()
            RequestType.CALENDAR -> requestCalendarData(true)
            RequestType.CALENDAR_FAIL_REFRESH -> requestCalendarData(false, true)
            RequestType.OUTLINE -> requestOutline()
        }
    }

    /**
     * Both callbacks re-run checkFinishState, because the outline state can only settle once
     * my-course has a final value.
     */
    private fun requestOutline() {
        StudyRepository.getInstance().requestOutline(
                {
                    mMyCourseState.value = MyCourseState.OutlineLoaded
                    checkFinishState()
                },
                {
                    mMyCourseState.value = MyCourseState.Fallback
                    checkFinishState()
                })
    }

    /**
     * isRefreshAll picks the today-only input and the merge path in handleNetData. The success
     * callback is moved onto the main dispatcher because the LiveData values are set with
     * `.value`.
     */
    private fun requestCalendarData(isRefreshAll: Boolean = false, isManual: Boolean = false) {
        val input = if (isRefreshAll) {
            TimeTableInfo.Input.buildInputToday()
        } else {
            TimeTableInfo.Input.buildInput()
        }
        val error = request<TimeTableInfo>(input,
                {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            handleNetData(isRefreshAll, it)
                        }
                    }
                },
                //错误信息返回时，需要更新页面loading失败的UI
                {
                    // A code of -3 or EMPTY_DATA shows the empty calendar UI, and any other code
                    // shows the error UI.
                    when (it.errorCode.code) {
                        -3, ErrorCode.EMPTY_DATA.code -> {
                            mCalendarState.value = CalendarState.Empty
                        }
                        else -> {
                            mCalendarState.value = CalendarState.Error
                        }
                    }
                    // Only a full load replaces the list with the SYLLABUS_FAILED entry; a failed
                    // merge refresh leaves the current list as it is.
                    if (!isRefreshAll) {
                        ErrorReporter.reportCalendarStatus("2", it.errorCode.code.toString(), it.errorCode.errorInfo)

                        val tempLessons = arrayListOf<LivingLessonInfo>()
                        tempLessons.add(LessonListBuilder.SYLLABUS_FAILED)
                        mLessons.value = filterLessons(tempLessons)
                        checkFinishState()
                    }
                })
        // 请求未能发出时直接返回错误
        if (error == null && !isRefreshAll) {
            // A null return means the request was issued, so status "0" is reported; a non-null
            // error is reported below.
            ErrorReporter.reportCalendarStatus("0")
        }
        error?.apply {
            ErrorReporter.reportCourseSchedule("2", "", errorCode.code.toString(), errorCode.errorInfo)
        }
    }

    /**
     * The old LiveData values are read on the main thread before switching to Default, so the
     * merge works on fixed references while the UI may keep updating.
     */
    private suspend fun handleNetData(isRefreshAll: Boolean, result: TimeTableInfo?) {
        val lessonListBuilder = if (isRefreshAll) {
            val oldCalendarLessons = mCalendarLessons.value
            val oldTimelineDateLessons = mLessons.value
            val oldTodayLessons = mTodayLessons.value
            val oldCurrentLesson = mCurrentLesson.value
            withContext(Dispatchers.Default) {
                TabLogger.getInstance().d("StudyViewModel", "isExpand=$isExpanded  $todayOnly")
                val builder = LessonListBuilder()
                builder.merge(oldCalendarLessons, oldTimelineDateLessons, oldTodayLessons,
                        oldCurrentLesson, result?.syTodayLessonList, TimeUtils.currentTimeMillis() / 1000,
                        isExpanded || todayOnly)
            }
        } else {
            withContext(Dispatchers.Default) {
                result?.syDateLessonList?.let { syDateLessonList ->
                    if (syDateLessonList.size > 1) {
                        // Sorts the server list in place by exactDate, so the full build receives
                        // dates in ascending order.
                        syDateLessonList.sortBy { it.exactDate }
                    }
                }
                LessonListBuilder().build(result?.syDateLessonList, result?.syTodayLessonList, TimeUtils.currentTimeMillis() / 1000)
            }
        }
        handleCalendarData(lessonListBuilder, isRefreshAll, result)
    }

    /**
     * Both branches take todayIndex and the three lesson LiveData values from the builder. They
     * differ in how the visible list is assembled and in whether the calendar state is marked
     * Loaded.
     */
    private fun handleCalendarData(builder: LessonListBuilder, isRefreshAll: Boolean, result: TimeTableInfo?) {
        if (!isRefreshAll) {
            ErrorReporter.reportCalendarStatus("1")
            todayIndex = builder.todayIndex
            mCurrentLesson.value = builder.currentLesson
            mCalendarLessons.value = builder.calendarLessons
            mTodayLessons.value = builder.todayLessons

            mCalendarState.value = CalendarState.Loaded
            checkFinishState()

            val lessons = arrayListOf<LivingLessonInfo>()
            resetIndexes()
            // Outside today-only mode, a current lesson is shown alone with the special entries,
            // while without one all calendar lessons are shown with no special entries added. In
            // today-only mode all calendar lessons are shown plus the special entries.
            if (!todayOnly) {
                if (mCurrentLesson.value != null) {
                    lessons.add(mCurrentLesson.value!!)
                    addSpecialLessons(lessons)
                } else {
                    mCalendarLessons.value?.let {
                        lessons.addAll(it)
                    }
                }
            } else {
                mCalendarLessons.value?.let {
                    lessons.addAll(it)
                }
                addSpecialLessons(lessons)
            }
            isPendingRefresh = true
            mLessons.value = filterLessons(lessons)
        } else {
            todayIndex = builder.todayIndex
            mCurrentLesson.value = builder.currentLesson
            mCalendarLessons.value = builder.calendarLessons
            mTodayLessons.value = builder.todayLessons

            // On the merge path, special entries are only added when todayOnly is set or a current
            // lesson exists; the builder's timeline list is published either way.
            isPendingRefresh = false
            if (todayOnly || mCurrentLesson.value != null) {
                resetIndexes()
                val lessons = builder.timelineLessons ?: run {
                    // A null timeline list ends the method here, so neither the list nor the
                    // countdown timer is updated.
                    return
                }
                addSpecialLessons(lessons)
            }
            mLessons.value = filterLessons(builder.timelineLessons)
        }
        result?.let { timeTableInfo ->
            countdownTimer?.cancel()
            if (timeTableInfo.refreshCountdown > 0) {
                countdownTimer = CountdownTimer(timeTableInfo.refreshCountdown).apply {
                    countdownFinish {
                        mFinishState.value = true
                    }
                    start()
                }
            }
        }
    }

    /**
     * Clears the special-entry positions and stops the refresh countdown; the lesson LiveData
     * values keep their contents.
     */
    fun reset() {
        resetIndexes()
        countdownTimer?.cancel()
    }

    private fun resetIndexes() {
        calendarPos = 0
        syllabusPos = 0
    }

    fun getLiveLesson(): LivingLessonInfo? {
        // Returns the current lesson only when its type is 2, and null otherwise.
        return if (mCurrentLesson.value != null && mCurrentLesson.value?.type == 2) {
            mCurrentLesson.value
        } else null
    }

    private fun addSpecialLessons(lessons: ArrayList<LivingLessonInfo>) {
        // When the calendar holds exactly one lesson of type 1, only the feedback entry is
        // appended and the positions are left untouched.
        if (mCalendarLessons.value?.size == 1 && mCalendarLessons.value?.get(0)?.type == 1) {
            if (lessons.isNotInList(LessonListBuilder.FEEDBACK_LESSON)) lessons.add(LessonListBuilder.FEEDBACK_LESSON)
            return
        }
        // Reads the backing field, so a collapse() without a rebuild still affects which entries
        // are added. The isNotInList checks stop the shared entry objects from being appended
        // twice when a list is processed again.
        if ((isExpand_ || todayOnly) && !isSingleSpecialLesson()) {
            syllabusPos = LessonIndexCalculator.getInstance().calculateIndex(LessonListBuilder.SYLLABUS_LESSON)
            if (lessons.isNotInList(LessonListBuilder.SYLLABUS_LESSON)) lessons.add(LessonListBuilder.SYLLABUS_LESSON)
        }
        if (!todayOnly) {
            calendarPos = LessonIndexCalculator.getInstance().calculateIndex(LessonListBuilder.CALENDAR_LESSON)
            if (lessons.isNotInList(LessonListBuilder.CALENDAR_LESSON)) lessons.add(LessonListBuilder.CALENDAR_LESSON)
        }
    }

    /**
     * Membership goes through indexOf, so it relies on LivingLessonInfo equality.
     */
    private fun ArrayList<LivingLessonInfo>.isNotInList(livingLessonInfo: LivingLessonInfo): Boolean = this.indexOf(livingLessonInfo) == -1


    /**
     * True only when the calendar holds exactly one lesson and its type is 101.
     */
    fun isSingleSpecialLesson(): Boolean {
        return mCalendarLessons.value?.size == 1
                && mCalendarLessons.value?.get(0)?.type == 101
    }

    /**
     * Waits while the calendar is Loading or my-course is Initial. If either state is
     * unsuccessful, the outline becomes Empty once; the early return on Empty stops repeat
     * reports. When both succeed, the outline is set to Loaded(2) for an Empty calendar and
     * Loaded(3) otherwise, only if it is not already Loaded.
     */
    private fun checkFinishState() {
        TabLogger.getInstance().d("StudyViewModel", ">>>>>>checkFinishState : calendarState.value=${calendarState.value} myCourseState.value=${myCourseState.value}")
        val outline = mOutlineState.value
        if (calendarState.value == CalendarState.Loading || myCourseState.value == MyCourseState.Initial) {
            return
        }
        if (calendarState.value?.isSuccessful() != true || myCourseState.value?.isSuccessful() != true) {
            if (outline == OutlineState.Empty) return
            ErrorReporter.reportCourseSchedule("", EventTracker.collectErrorInfo())
            mOutlineState.value = OutlineState.Empty
            return
        }
        if (outline !is OutlineState.Loaded) {
            val errmsg = if (mCalendarState.value != CalendarState.Empty) {
                EventTracker.collectErrorInfo()
            } else ""
            ErrorReporter.reportCourseSchedule("", errmsg)
            mOutlineState.value = OutlineState.Loaded(
                    if (calendarState.value == CalendarState.Empty) {
                        2
                    } else {
                        3
                    }
            )
        }
    }

    /**
     * A Loaded calendar with my-course still Loading gives 0, a Loaded calendar with any other
     * my-course state gives 2, and any other calendar state gives 1.
     */
    val viewType: Int
        get() {
            return if (calendarState.value == CalendarState.Loaded && myCourseState.value == MyCourseState.Loading) {
                0
            } else if (calendarState.value == CalendarState.Loaded) {
                2
            } else {
                1
            }
        }

    /**
     * Returns the same list it receives, changing it in place in today-only mode.
     */
    private fun filterLessons(oldlist: ArrayList<LivingLessonInfo>?): ArrayList<LivingLessonInfo>? {
        if (!todayOnly) {
            return oldlist
        }
        if (oldlist != null) {
            val newList = arrayListOf<LivingLessonInfo>()
            // Walks from the end and stops at a type 101 or 102 entry, collecting entries other
            // than type 103. At the first entry with a non-empty dateText it sets courseCount and
            // appends TODAY_TOP once. For example, [A(dated), B, C] is read as C, B, A, and
            // courseCount is computed from [C, B, A].
            for (position in oldlist.size - 1 downTo 0) {
                if (oldlist[position].type == 101 || oldlist[position].type == 102) {
                    break
                }
                if (oldlist[position].type != 103) {
                    newList.add(oldlist[position])
                }
                if (!TextUtils.isEmpty(oldlist[position].dateText)) {

                    courseCount = LessonIndexCalculator.getInstance().calculateIndexes(newList)[0]

                    if (!oldlist.contains(LessonListBuilder.TODAY_TOP)) oldlist.add(LessonListBuilder.TODAY_TOP)
                    return oldlist
                }
            }
        }
        return oldlist
    }

    fun checkAppUpgrade() {
        // A null error in the callback sets upgradeNeeded to true, and any error sets it to false.
        AppRequestUpdateInfo.requestAppUpgradeInfo("16", null, null, null) { e: NetError? ->
            if (e == null) {
                upgradeNeeded.value = true
            } else {
                upgradeNeeded.value = false
            }
        }
    }

    fun showLoadingState() {
        mMyCourseState.value = MyCourseState.Loading
        checkFinishState()
    }

    fun onErrorResponse(error: NetError) {
        // Code -3 maps to Error and every other code to NetError. Both then feed checkFinishState
        // so the outline state can settle.
        if(error.errorCode.code == -3) {
            mMyCourseState.value = MyCourseState.Error
        } else {
            mMyCourseState.value = MyCourseState.NetError
        }
        checkFinishState()
    }

    /**
     * Clears the flag only, without rebuilding the list as the isExpanded setter does.
     */
    fun collapse() {
        isExpand_ = false
    }
}
