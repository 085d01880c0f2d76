package com.dradenor.course_ai.download

import android.content.Context
import android.content.Intent
import com.baidu.homework.download.LiveDownloadBaseActivity
import com.dradenor.course_ai.utils.LiveAiRoomRouterJumpHelper

/** The AI course room's download page: the product is the course, the room the lesson. */
class LiveAiDownloadActivity : LiveDownloadBaseActivity() {
    companion object {
        fun buildIntent(context: Context, productId: Long, roomId: Long): Intent =
            createIntent(context, LiveAiDownloadActivity::class.java, productId, roomId)
    }

    /** The room's resources are there: the room is entered before the page closes. */
    override fun onDownloadComplete() {
        LiveAiRoomRouterJumpHelper.enterAiRoomStep(this, downloadData.courseId, downloadData.lessonId) {
            super.onDownloadComplete()
        }
    }
}
