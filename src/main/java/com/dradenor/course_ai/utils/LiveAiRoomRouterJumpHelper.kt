package com.dradenor.course_ai.utils

import android.app.Activity
import android.net.Uri
import com.baidu.homework.livecommon.baseroom.aienterroom.log.AiEnterRoomLogger
import com.syronix.airclass.services.ServiceLocator
import com.syronix.airclass.services.ai.IAiERService

/** The steps of entering an AI course room from its route; the first is the download page. */
class LiveAiRoomRouterJumpHelper {
    companion object {
        fun beginEnterAiRoomStep(activity: Activity, uri: Uri) {
            val productId = uri.getQueryParameter("productId")?.toLongOrNull() ?: 0L
            val roomId = uri.getQueryParameter("roomId")?.toLongOrNull() ?: 0L
            AiEnterRoomLogger.INSTANCE.log("enter ai room product $productId room $roomId")
            val download = ServiceLocator.getInstance().getService(IAiERService::class.java)
            if (download == null) {
                AiEnterRoomLogger.INSTANCE.log("no download service")
                return
            }
            download.init(activity.applicationContext)
            download.enterDownloadPage(activity, productId, roomId)
        }
    }
}
