package com.dradenor.yike.mvp.plugin.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.common.net.RequestSender
import com.baidu.homework.livecommon.base.LiveBaseActivity
import com.baidu.homework.livecommon.baseroom.data.helper.RoomDataHelper
import java.lang.ref.WeakReference

/**
 * The room's brand ad: the lesson's ad (ADInfo, asked once) plays in ADView before class
 * (status 0) and after class (2); in class (1) it closes. It ends with its room page.
 */
class ADPlugin(activity: LiveBaseActivity, private val request: ADRequest, private val courseId: Long,
               private val lessonId: Long, liveStatus: Int) {

    private val activityRef = WeakReference(activity)
    private var adView: ADView? = null
    private var ad: ADInfo? = null
    private var loading = false
    private var destroyed = false
    private var status = liveStatus

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                this@ADPlugin.onDestroy(owner)
            }
        })
        if (liveStatus == 0 || liveStatus == 2) {
            show(liveStatus)
        }
    }

    fun show(status: Int) {
        this.status = status
        val loaded = ad
        if (loaded != null) {
            play(loaded)
            return
        }
        val activity = activityRef.get() ?: return
        if (loading) {
            return
        }
        loading = true
        RequestSender.send(activity, ADInfo.Input(courseId, lessonId), object : RequestSender.ResponseListener<ADInfo>() {
            override fun onResponse(response: ADInfo) {
                loading = false
                ad = response
                if (this@ADPlugin.status == 0 || this@ADPlugin.status == 2) {
                    play(response)
                }
            }
        }, object : RequestSender.ErrorListener() {
            override fun onErrorResponse(error: com.baidu.homework.common.net.NetError) {
                loading = false
            }
        })
    }

    private fun play(info: ADInfo) {
        val activity = activityRef.get()
        if (destroyed || info.url.isEmpty() || activity == null || activity.isFinishing) {
            return
        }
        val view = adView ?: ADView(activityRef, request, lessonId,
                RoomDataHelper.get(courseId, lessonId).roomInfo.liveRoomId).also { adView = it }
        view.playUrl(info.mediaType, info.url, status)
    }

    fun close() {
        status = 1
        adView?.release()
    }

    fun onDestroy(owner: LifecycleOwner?) {
        destroyed = true
        adView?.release()
        adView = null
    }
}
