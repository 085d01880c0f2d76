/*
 * Decides whether a class-finish homework dialog should be offered for a lesson, and shows it.
 * fetchHomeworkStatus asks the server for the lesson's homework state. When the switch is "1",
 * paperStatus is 0 and a PC jump url is present, it stores the url and marks the dialog pending; a
 * failed request clears the pending flag. shouldShow exposes that flag. showFinishDialog clears
 * the flag, shows the dialog on a FragmentActivity and reports a stat event carrying the playback
 * flag and ids.
 */
package com.syronix.airclass.live.plugin.homework

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.baidu.homework.common.net.ApiResponse
import com.baidu.homework.common.net.RequestSender
import com.baidu.homework.common.net.model.v1.HomeworkStatus
import com.baidu.homework.livecommon.dialog.LiveBaseDialog
import com.baidu.homework.livecommon.event.EventReporter
import com.baidu.homework.livecommon.event.EventType
import com.baidu.homework.livecommon.event.StatEvent
import com.baidu.homework.livecommon.request.SwitchRequestHelper
import com.syronix.common.logger.Logger2

class HomeworkUtils(val activity: Activity?, private val lessonId: Long,
                    private val courseId: Long, private val playback: Boolean) {

    private val logger = Logger2("HomeworkUtils", true)

    private val TAG = "HomeworkUtils"

    /**
     * Set only by a status response that meets all three conditions, and cleared by a failed
     * request or by showFinishDialog, so one fetch leads to at most one pending dialog.
     */
    private var pcJumpPending = false
    private var pcJumpUrl: String? = null
    /**
     * Stays -1 until a response arrives, so isPaperFinished returns false before then.
     */
    private var paperStatus = -1

    fun fetchHomeworkStatus() {
        logger.d(TAG, "initHomeworkStatus")
        SwitchRequestHelper.request(activity, HomeworkStatus.Input.buildInput(lessonId), object : RequestSender.ResponseListener<Any?>() {

            override fun onResponse(response: Any?) {
                handleStatus(response as HomeworkStatus)
            }

            fun handleStatus(item: HomeworkStatus) {
                // Responses that arrive after the activity is finishing are dropped, leaving the
                // previous state as it was.
                if (activity == null || activity.isFinishing) return
                paperStatus = item.paperStatus
                // Example: switchStatus "1", paperStatus 0 and a non-empty url set the flag;
                // switchStatus "0" leaves both the flag and the stored url unchanged.
                if ("1" == item.switchStatus
                        && paperStatus == 0
                        && !TextUtils.isEmpty(item.pcJumpUrl)) {
                    pcJumpPending = true
                    pcJumpUrl = item.pcJumpUrl
                }
            }

        }, object : RequestSender.ErrorListener() {
            // 请求失败，不展示课后作业弹窗
            override fun onErrorResponse(netError: ApiResponse) {
                if (activity == null || activity.isFinishing) return
                pcJumpPending = false
            }

        })
    }

    fun showFinishDialog() {
        // Cleared first, so shouldShow turns false even when the activity is not a
        // FragmentActivity and no dialog appears; the stat event is reported in either case.
        pcJumpPending = false

        if (activity is FragmentActivity) {
            var d = ClassFinishHomeworkDialog()
            d.setData(pcJumpUrl, lessonId, courseId)
            LiveBaseDialog.showDialog(activity.supportFragmentManager, d)
        }
        reportPlayback(EventType.B1I_950)
    }

    /** A finish dialog with the PC homework link is due. */
    fun shouldShow(): Boolean = pcJumpPending

    /**
     * Uses the same paperStatus value 0 that the pending-dialog condition in handleStatus
     * requires.
     */
    fun isPaperFinished(): Boolean {
        return paperStatus == 0
    }

    private fun reportPlayback(event: StatEvent) {
        EventReporter.report(event, "whether_playback", if (playback) "1" else "0",
                "lessonID", lessonId.toString(), "courseID", courseId.toString())
    }

}
