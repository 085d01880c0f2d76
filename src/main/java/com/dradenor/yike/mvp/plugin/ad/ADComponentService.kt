/*
 * Shows a promotional ad through ADPlugin before and after class and closes it during class,
 * following lesson status from UserStatusManager. The init block reads the current status, builds
 * the plugin over the given container with an ADRequest callback, then registers a listener that
 * switches the plugin on each status update. When the plugin reports a played URL, the callback
 * raises a per-URL play count in DataStorage and reports a before-class or after-class event.
 * release tears down the plugin and onDestroy unregisters the listener; both drop the manager
 * reference.
 */
package com.dradenor.yike.mvp.plugin.ad

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.livecommon.base.LiveBaseActivity
import com.baidu.homework.livecommon.baseroom.component.service.ComponentName
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService
import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider
import com.syronix.common.datastorage.DataStorage
import com.dradenor.yike.mvp.data.UserStatusManager
import com.baidu.homework.livecommon.event.EventType
import com.baidu.homework.livecommon.event.EventReporter

/**
 * describe：品宣广告
 */
@ComponentName(componentName = "品宣广告")
class ADComponentService(provider: ControllerProvider, container: ViewGroup,
                            private var userStatusManager: UserStatusManager?
                            , courseId: Long, lessonId: Long) : AbsComponentService(provider) {

    /**
     * Last URL reported as played; a repeat callback for the same URL is ignored, so the count and
     * event fire once per change of ad.
     */
    var playedADUrl = "";
    private val adPlugin: ADPlugin

    /**
     * -1 means the status is unknown; it matches no branch below, so nothing is shown, closed or
     * reported.
     */
    var mLiveStatus = -1;

    private var userStatusChangeListener: UserStatusManager.UserStatusChangeListener? = null

    init {

        mLiveStatus = userStatusManager?.liveStatus ?:-1

        adPlugin = ADPlugin((controllerProvider.getActivity() as LiveBaseActivity), object : ADRequest {
            override fun getParentView(): ViewGroup = container
            override fun played(url: String) {
                if (playedADUrl != url) {
                    playedADUrl = url

                    // Play count per URL is kept as a string: a stored "3" becomes "4", and a
                    // missing or non-numeric value becomes "1".
                    var num: Int = (DataStorage.get(url)?.toIntOrNull() ?: 0) + 1
                    DataStorage.put(url, num.toString())

                    when (mLiveStatus) {
                        0 -> {
                            EventReporter.report(EventType.AD_PLAY_BEFORE_CLASS, "lessonID", lessonId.toString(), "courseID", courseId.toString())
                        }
                        2 -> {
                            EventReporter.report(EventType.AD_PLAY_AFTER_CLASS, "lessonID", lessonId.toString(), "courseID", courseId.toString())
                        }
                    }
                }
            }
        }, courseId, lessonId,userStatusManager?.liveStatus ?:-1)


        userStatusChangeListener = object : UserStatusManager.DefaultUserStatusChangeListenerImpl() {
            override fun onLessonStatusUpdate() {
                mLiveStatus   = userStatusManager?.liveStatus ?:-1

                // 0: before class, 1: in class, 2: after class
                when (mLiveStatus) {
                    // Values other than 0, 1 and 2, such as -1, leave the plugin as it is.
                    0,  2 -> {
                        adPlugin.show(mLiveStatus)
                    }

                    1 -> {
                        adPlugin.close()
                    }
                }


            }
        }
        userStatusManager?.addChangeListener(userStatusChangeListener)
    }

    override fun release() {
        super.release()
        // Passes null when the provider is not a LifecycleOwner.
        adPlugin.onDestroy(controllerProvider as? LifecycleOwner)
        userStatusManager = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        userStatusManager?.removeChangeListener(userStatusChangeListener)
        userStatusChangeListener = null
        userStatusManager = null
    }

}
