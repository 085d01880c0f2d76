/*
 * Turns a quick reply signal's JSON into card data, shows the card over a target container, and
 * sends the option the user taps as a chat message. Showing first hides the control bar and the
 * hot chat view through the component service manager, then hands the parsed data to the card
 * view. A tap on the card comes back into sendMessage through the listener set in init. A display
 * mode observer, also set in init, hides the card in full screen, and onDestroy stops the card's
 * timer and removes that observer.
 */
package com.dradenor.yike.mvp.mix.quickreply

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.homework.livecommon.base.PluginPresenterV2
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel
import com.baidu.homework.livecommon.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradenor.yike.mvp.mix.quickreply.bean.QuickReplyData
import com.dradenor.yike.mvp.mix.quickreply.view.QuickReplyChatCardView
import com.dradenor.yike.mvp.mix.service.chat2.IMixChat2Service
import com.dradenor.yike.mvp.plugin.bar.service.IControlBarComponentService
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.MessageModel
import org.json.JSONObject

/**
 * targetView is the container the card attaches to, and its width also sets the card's size.
 */
class QuickReplyPlugin(activity: Activity, private val targetView: FrameLayout) :
    PluginPresenterV2<Activity>(activity), QuickReplyPresenter {

    private var quickReplyChatCardView: QuickReplyChatCardView? = null
    private var fullScreenListener: Observer<LivingRoomViewModel.DisplayMode>? = null


    init {
        quickReplyChatCardView = QuickReplyChatCardView(activity)
        // Routes a tapped card option back into this plugin's sendMessage, which does the actual
        // send.
        quickReplyChatCardView?.setSendMsgListener(object :QuickReplyChatCardView.ISendMsgListener{
            override fun sendMessage(item: QuickReplyData.QuickCardItem) {
                this@QuickReplyPlugin.sendMessage(item)
            }
        })

        // observe needs a lifecycle owner, so the full screen observer exists only for a
        // FragmentActivity; onDestroy's cast depends on this.
        if (activity is FragmentActivity) {
            // Hide the card while the room is in full screen mode
            fullScreenListener = Observer<LivingRoomViewModel.DisplayMode> {
                // A null display mode leaves the card's current visibility unchanged.
                if (it == null) {
                    return@Observer
                }
                quickReplyChatCardView?.setFullScreenStatus(it == LivingRoomViewModel.DisplayMode.full)
            }
            LivingRoomViewModel.getInstance(activity).displayMode.observe(activity, fullScreenListener!!)
        }
    }

    /**
     * The control bar and hot chat view are hidden before the card checks its data, so they stay
     * hidden even if the card then declines to show.
     */
    override fun showChatQuickReplyCard(obj: JSONObject?) {
        val controllerBar =
            ComponentServiceManager.getInstance().getService(IControlBarComponentService::class.java)
        controllerBar?.forceControllerBarVisibility(false)
        val service = ComponentServiceManager.getInstance().getService(IMixChat2Service::class.java)
        service?.showHotChatView(false,View(activity))
        quickReplyChatCardView?.showCardView(getQuickReplyData(obj),targetView)
    }

    /**
     * A missing showSeconds key gives optLong's default of 0, which the card treats as "do not
     * show".
     */
    private fun getQuickReplyData(obj: JSONObject?): QuickReplyData {
        val data = QuickReplyData()
        val showSeconds = obj?.optLong("showSeconds")
        showSeconds?.let {
            data.showSeconds = it
        }
        val items = obj?.optJSONArray("quickReply")
        items?.let {
            // An empty or missing quickReply array leaves the list at QuickReplyData's default.
            if (it.length() > 0) {
                val gson = Gson()
                data.quickReply = gson.fromJson(it.toString(),
                    object : TypeToken<List<QuickReplyData.QuickCardItem>>() {}.type)
            }
        }
        return data
    }

    /**
     * Does nothing when no chat service is registered; a null item sends a message with null text.
     */
    override fun sendMessage(item: QuickReplyData.QuickCardItem?) {
        val service = ComponentServiceManager.getInstance().getService(IMixChat2Service::class.java)
        service?.let {
            val model = MessageModel()
            model.from = 4
            model.isQuickReply = 1
            model.message = item?.text
            it.sendMessage(model)
        }
    }

    /**
     * The observer is removed only while the activity is not finishing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        quickReplyChatCardView?.onDestroy()
        fullScreenListener?.let {
            if (!ActivityUtils.isActivityFinishing(activity)) {
                LivingRoomViewModel.getInstance(activity as FragmentActivity).displayMode.removeObserver(it)
            }
        }
    }
}
