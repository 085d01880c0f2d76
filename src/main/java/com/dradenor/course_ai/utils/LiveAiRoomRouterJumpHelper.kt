package com.dradenor.course_ai.utils

import android.app.Activity
import android.net.Uri
import com.baidu.homework.common.net.ApiResponse
import com.baidu.homework.common.net.RequestSender
import com.baidu.homework.livecommon.baseroom.aienterroom.data.cache.AiRoomInfoCache
import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo
import com.baidu.homework.livecommon.baseroom.aienterroom.log.AiEnterRoomLogger
import com.baidu.homework.livecommon.util.ToastUtil2
import com.dradenor.course_ai.LiveAiRoomActivity
import com.syronix.airclass.services.ServiceLocator
import com.syronix.airclass.services.ai.IAiERService

/** The steps of entering an AI course room from its route: the download page, then the room. */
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

        /**
         * The step after the download: the room's data is asked and kept for the room's services,
         * then the room page opens and entered() runs; without the data the page closes.
         */
        fun enterAiRoomStep(activity: Activity, productId: Long, roomId: Long, entered: () -> Unit) {
            RequestSender.send(activity, LiveAiRoomInfo.Input.buildInput(productId, roomId),
                object : RequestSender.ResponseListener<LiveAiRoomInfo>() {
                    override fun onResponse(response: LiveAiRoomInfo) {
                        AiRoomInfoCache.INSTANCE.putRoomInfo(productId, roomId, response)
                        activity.startActivity(LiveAiRoomActivity.createIntent(activity, productId, roomId))
                        entered()
                    }
                }, object : RequestSender.ErrorListener() {
                    override fun onErrorResponse(error: ApiResponse) {
                        AiEnterRoomLogger.INSTANCE.log("room info of $roomId failed")
                        ToastUtil2.showToast("进入教室失败，请稍后重试")
                        activity.finish()
                    }
                })
        }
    }
}
