package com.dradenor.course_ai.download

import android.content.Context
import android.content.Intent
import com.baidu.homework.download.LiveDownloadBaseActivity

/** The AI course room's download page: the product is the course, the room the lesson. */
class LiveAiDownloadActivity : LiveDownloadBaseActivity() {
    companion object {
        fun buildIntent(context: Context, productId: Long, roomId: Long): Intent =
            createIntent(context, LiveAiDownloadActivity::class.java, productId, roomId)
    }
}
