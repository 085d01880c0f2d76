/*
 * Pushes one data string into two H5 interactive containers held by a ContainerManager, each under
 * the FeAction.HXSendData action. injectDataToContainer looks both containers up by id, casts each
 * to H5InteractAppContainer and injects the same data into both, while init does nothing here.
 */
package com.dradenor.yike.mvp.container.service

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.yike.mvp.container.ContainerManager
import com.dradenor.yike.mvp.container.appimpl.H5InteractAppContainer
import com.dradenor.yike.mvp.plugin.ppt.util.FeAction

class H5InteractAppContainerServiceImpl : H5InteractAppContainerService {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun injectDataToContainer(
        containerManager: ContainerManager,
        H5_INTERACT_ID_1: String,
        H5_INTERACT_ID_2: String,
        data: String
    ) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the method
        // returns at once and neither container receives any data.
        if (PatchProxy.proxy(arrayOf(containerManager, H5_INTERACT_ID_1,H5_INTERACT_ID_2,data), this, changeQuickRedirect, false, 41298, arrayOf(
                ContainerManager::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both lookups and casts run before any injection, so if either id yields null or another
        // container type the cast throws and no data reaches either container.
        val blackListGroup = containerManager.obtainAppContainer(H5_INTERACT_ID_1) as H5InteractAppContainer
        val sendOwnerGroup = containerManager.obtainAppContainer(H5_INTERACT_ID_2) as H5InteractAppContainer

        blackListGroup.injectData(FeAction.HXSendData, data)
        sendOwnerGroup.injectData(FeAction.HXSendData, data)
    }

    override fun init(context: Context) {
    }

}
