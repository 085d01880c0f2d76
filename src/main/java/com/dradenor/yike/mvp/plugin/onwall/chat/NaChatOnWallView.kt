/*
 * Shows chat messages pinned to the wall as cards inside a FrameLayout that it builds on LOAD and
 * fills as UPDATE signals arrive. Each signal carries a ChatOnWallData whose action adds,
 * positions, drags or deletes a card, looked up by the index stored in the card's tag. When the
 * root resizes, the column width, the column x offsets and the existing cards' widths and x
 * positions are scaled to match. mFullScreenScale, set by the resize listener, multiplies signal x
 * coordinates, so positions follow the current width. Every signal that reaches a card is passed
 * to SignalTraceCollectorAssistant through signalTrace.
 */
package com.dradenor.yike.mvp.plugin.onwall.chat

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.utils.ViewUtils
import com.baidu.homework.livecommon.util.ScreenUtil
import com.baidu.homework.livecommon.util.DensityUtil
import com.baidu.homework.livecommon.widget.RoundRecyclingImageView
import com.baidu.homework.livecommon.widget.SizeChangeFrameLayout
import com.baidu.homework.livecommon.LiveApp
import com.baidu.homework.livecommon.signal.LcsModel
import com.syronix.common.datastorage.DataStorageUtil
import com.dradenor.lib_teaching_mvp_ui.R
import com.dradenor.yike.mvp.container.base.AbsLifeCycleContainerView
import com.dradenor.yike.mvp.container.base.ContainerStatus
import com.dradenor.yike.mvp.container.base.LifeOperate
import com.dradenor.yike.mvp.container.base.data.ContainerInfo
import com.dradenor.yike.mvp.container.util.SignalTraceCollectorAssistant

import org.json.JSONObject

class NaChatOnWallView(containerInfo: ContainerInfo, var service: NaChatOnWallComponentService) :
    AbsLifeCycleContainerView(containerInfo) {

    /**
     * Fallback scale factors; init overwrites both with the service's values before any signal is
     * handled, and they turn signal coordinates into view pixels.
     */
    private var uiWidthRate = 1.203f
    private var uiHeightRate = 1.0f

    private var mRootLayout: FrameLayout? = null
    /**
     * Next tag for a card created by ChatOnWall_add; a recovered card moves it past its own index
     * so later adds keep counting from there.
     */
    private var mViewIndex = 0

    /**
     * Card width in pixels until the first size change replaces it with a third of the root width
     * less margins.
     */
    private var defaultChildWidth: Float = DensityUtil.dpToPx(150f)

    private val mDefaultBaseWidth = 1280f

    //默认x坐标
    private var marginLeft: Array<Float> = arrayOf(
        DensityUtil.dpToPx(181.5f), DensityUtil.dpToPx(352.5f), DensityUtil.dpToPx(
            10
        )
    )

    private val marginSide = DensityUtil.dpToPx(10)
    private val marginCenter = DensityUtil.dpToPx(20)
    /**
     * Column bookkeeping for pad layouts: slots 0..2 hold where the second row starts in each
     * column, slots 3..5 where the third row starts.
     */
    private val posArray = arrayOfNulls<Float>(6)

    init {
        updateContainerStatus(ContainerStatus.ACTIVE)
        uiWidthRate = service.uiWidthRate
        uiHeightRate = service.uiHeightRate
    }

    /**
     * Clears references and counters only, so a later LOAD builds a fresh root and card numbering
     * starts at 0 again.
     */
    override fun release() {
        log("ChatOnWallView release ")
        mRootLayout = null
        mViewIndex = 0
        isAddedView = false
        mFullScreenScale = 1.0f
        dragView = null

    }

    override fun onLifeCycleChange(operate: LifeOperate, jsonObject: JSONObject?) {
        when (operate) {
            LifeOperate.LOAD -> {
                // Builds the root once; a repeated LOAD while a root exists, or one without an
                // activity context, does nothing.
                if (mRootLayout == null && containerInfo.activityContext != null) {
                    val layout = SizeChangeFrameLayout(containerInfo.activityContext).apply {
                        setSizeChangedListener { w, h, oldW, oldH ->
                            log("ChatOnWallView  setSizeChangedListener = ${operate.operate} , uiWidthRate = $uiWidthRate w = $w , h = $h ，oldw = $oldW , oldh $oldH")
                            // A root wider than the parent reported by the service starts with a
                            // scale of width over parent width, e.g. 1200 over 1000 gives 1.2.
                            if (service.getParentViewWidth() < w) {
                                mFullScreenScale = w.toFloat() / service.getParentViewWidth()
                            }
                            // Three columns share the width after two side margins and two gaps;
                            // e.g. w 1000 with margins 10 and 20 px gives (1000 - 20 - 40) / 3 ≈
                            // 313.3 px per card.
                            defaultChildWidth = (w - marginSide * 2 - marginCenter * 2) / 3.toFloat()
                            log("ChatOnWallView setSizeChangedListener operate = ${operate.operate} , uiWidthRate = $uiWidthRate  defaultChildWidth = $defaultChildWidth , mFullScreenScale = $mFullScreenScale")
                            // With the numbers above this gives 343.3 for the middle column, 676.7
                            // for the right one and 10 for the left one.
                            marginLeft = arrayOf(
                                marginSide + defaultChildWidth + marginCenter,
                                marginSide + marginCenter * 2 + defaultChildWidth * 2,
                                marginSide.toFloat()
                            )
                            // The first layout reports an old size of 0, so there are no cards to
                            // rescale yet; only real resizes scale existing children.
                            if (oldW != 0 && oldH != 0) {
                                val rootLayout = mRootLayout as FrameLayout

                                val childCount = rootLayout.childCount
                                // Both branches scale width and x by new over old width; e.g. 800
                                // to 1200 gives 1.5, so a card at x 100 and width 200 ends at x
                                // 150 and width 300. y stays as it is.
                                val scale = w / oldW.toFloat()
                                if (w < oldW) {
                                    // Shrinking drops the scale to 1.
                                    mFullScreenScale = 1.0f
                                    for (i in 0 until childCount) {
                                        val v = rootLayout.getChildAt(i)
                                        val param = v.layoutParams
                                        log("ChatOnWallView setSizeChangedListener(), 缩放 scale $scale , 父width = ${this@apply.width} ，自己param.width = ${param.width} ")
                                        param.width = (param.width * scale).toInt()
                                        v.layoutParams = param
                                        moveView(v, v.x * scale, v.y)

                                    }
                                } else {
                                    // Growing keeps the ratio so later signal coordinates are
                                    // multiplied by it as well.
                                    mFullScreenScale = scale
                                    //position重新计算
                                    for (i in 0 until childCount) {
                                        val v = rootLayout.getChildAt(i)
                                        moveView(v, v.x * scale, v.y)
                                        val param = v.layoutParams
                                        val width = (param.width * scale).toInt()
                                        log("ChatOnWallView setSizeChangedListener() , 放大 scale = $scale width = $width ，param.width = ${param.width} ")
                                        param.width = width
                                        v.layoutParams = param
                                    }
                                }
                                // Posted so the layout pass runs after the resize callback has
                                // returned, picking up the changed layout params.
                                rootLayout.post {
                                    rootLayout.requestLayout()
                                }
                            }
                        }
                    }

                    // A label is added when the stored flag is set or in a debug build; it sits at
                    // the bottom and has no tag, so tag lookups never find it.
                    if (DataStorageUtil.getBoolean("native_on_wall") || LiveApp.isDebug()){
                        val textView = TextView(containerInfo.activityContext).apply {
                            text = "Native聊天上墙"
                            setTextColor(containerInfo.activityContext.resources.getColor(R.color.mvp_group_item_text_self_text));
                        }
                        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        params.gravity = Gravity.BOTTOM
                        textView.layoutParams = params
                        layout.addView(textView)
                    }

                    mRootLayout = layout
                    // The listener receives the root so the host can attach it.
                    containerInfo.statusListener?.onViewCreated(layout)
                }

            }
            LifeOperate.UPDATE -> {
                // Anything under "chat_on_wall" that is not an LcsModel becomes null, which
                // updateView ignores.
                updateView(jsonObject?.opt("chat_on_wall") as? LcsModel)
            }
            LifeOperate.DESTROY -> {
                // The listener is told before release clears the root reference.
                containerInfo.statusListener?.onDestroyed()
                release()
            }
            else -> {
                log("ChatOnWallView onLifeCycleChange operate = ${operate.operate}")
            }
        }
    }

    /**
     * A null view is ignored, which lets callers pass lookups that found nothing.
     */
    fun moveView(view: View?, x: Float, y: Float) {
        view?.let {
            it.x = x
            it.y = y
            it.invalidate()
        }
    }

    /**
     * Stacks pad cards up to three rows per column, repeating every nine indices. Row one sits at
     * marginSide and records where row two starts; row two records where row three starts; row
     * three reads that value and records nothing. E.g. with a margin of 10 px and 100 px cards,
     * indices 0, 3 and 6 land at 10, 120 and 230. A slot not yet written gives 0. It reads
     * view.height, so it must run after the card is measured.
     */
    private fun getViewY(view: View, index: Int): Float {
        val tmp = index % 9
        return if (tmp < 3) {
            posArray[tmp] = view.height + marginSide * 2
            marginSide.toFloat()
        } else if (tmp in 3..5) {
            val parentHeight = posArray[tmp - 3] ?: 0f
            posArray[tmp] = parentHeight + view.height + marginSide
            parentHeight
        } else {
            posArray[tmp - 3] ?: 0f
        }
    }

    private var isAddedView = false
    private var mFullScreenScale = 1.0f

    //正在拖动的view
    private var dragView: View? = null

    /**
     * The model is read twice: the LcsModel from the JSON, then ChatOnWallData under the same key
     * inside it. A missing model or data, or a missing context, leaves the view unchanged.
     */
    private fun updateView(lcsModel: LcsModel?) {
        val chatOnWallData = lcsModel?.get<Any>("chat_on_wall", null) as? ChatOnWallData
        log("ChatOnWallView updateView chatOnWallData = $chatOnWallData , containerInfo = $containerInfo")
        if (lcsModel == null) return
        containerInfo?.activityContext?.let {
            chatOnWallData?.let {
                // A recovered card is rebuilt from the snapshot, tagged with its own index and
                // placed at once, instead of waiting for separate add and position signals.
                if (it.recover) {
                    //信令数据恢复,根据恢复数据生成view
                    val newView = initView()
                    setViewData(newView, chatOnWallData)
                    newView.tag = it.chatParameter.index
                    mViewIndex = it.chatParameter.index + 1
                    log("ChatOnWallView updateView 信令恢复数据 ， mRootLayout = $mRootLayout , 添加newView = newView , 宽 defaultWidth = $defaultChildWidth")
                    // With no root the card is dropped and nothing is placed.
                    val layout = mRootLayout ?: return@let
                    signalTrace(layout, lcsModel)?.addView(
                        newView,
                        ViewGroup.LayoutParams(
                            defaultChildWidth.toInt(),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    newView.bringToFront()

                    // Posted so the card is measured before its height is used for placement.
                    newView.post {
                        val index = it.chatParameter.index % 3
                        var resultLeft = marginLeft[index]

                        if (containerInfo == null) {
                            log("ChatOnWallView updateView ChatOnWall_updatePosition containerInfo = null 停止往下执行")
                            return@post
                        }

                        // Pads stack cards with getViewY; phones put the card's bottom edge at
                        // bottomPosition scaled by uiHeightRate.
                        var resultTop = if (ScreenUtil.isPad(containerInfo!!.activityContext)) {
                            getViewY(newView, chatOnWallData.chatParameter.index)
                        } else
                            chatOnWallData.chatParameter.bottomPosition * uiHeightRate - newView.height
                        // A saved position is used only when both left and top are non-zero; a
                        // card saved at x 0 or y 0 gets the column placement instead.
                        if (chatOnWallData.chatParameter.pos.left != 0.toDouble() && chatOnWallData.chatParameter.pos.top != 0.toDouble()) {
                            resultLeft = chatOnWallData.chatParameter.pos.left.toFloat() * uiWidthRate * mFullScreenScale
                            resultTop = chatOnWallData.chatParameter.pos.top.toFloat() * uiHeightRate
                        }
                        moveView(newView, resultLeft, resultTop)

                        // A card whose snapshot is marked deleted is still added and placed, then
                        // removed right after.
                        if (it.delete) {
                            ViewUtils.removeView(newView)
                        } else {
                            newView.visibility = View.VISIBLE
                        }

                    }
                    return@let
                }
                when (chatOnWallData.action) {
                    "ChatOnWall_add" -> {
                        //add ： (1) initView; (2) setViewData; (3) addView
                        val newView = initView().apply {
                            // Each added card takes the next free index as its tag, which the
                            // later signals pass back to find it.
                            tag = mViewIndex++
                        }
                        setViewData(newView, chatOnWallData)
                        log("ChatOnWallView updateView ChatOnWall_add 添加子View ,  (index)newView.tag = ${newView.tag} , defaultChildWidth = $defaultChildWidth , mFullScreenScale = $mFullScreenScale ")
                        val layout = mRootLayout ?: return@let
                        // The card gets the column width and no position or visibility here;
                        // ChatOnWall_updatePosition sets those.
                        signalTrace(layout, lcsModel)?.addView(
                            newView,
                            ViewGroup.LayoutParams(
                                defaultChildWidth.toInt(),
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                    "ChatOnWall_updatePosition" -> {
                        val findedChildView = mRootLayout?.findViewWithTag<View>(chatOnWallData.chatParameter.index)
                        log("ChatOnWallView updateView ChatOnWall_updatePosition 查找子View , chatParameter.index = ${chatOnWallData.chatParameter.index} , findedChildView= $findedChildView")
                        findedChildView?.let {
                            val v = signalTrace(it, lcsModel)
                            // Posted so the measured height is known when the top is worked out.
                            v?.post {
                                val index = chatOnWallData.chatParameter.index % 3
                                var resultLeft = marginLeft[index]

                                if (containerInfo == null) {
                                    log("ChatOnWallView updateView ChatOnWall_updatePosition containerInfo = null 停止往下执行")
                                    return@post
                                }

                                var resultTop = if (ScreenUtil.isPad(containerInfo!!.activityContext)) {
                                    getViewY(v, chatOnWallData.chatParameter.index)
                                } else
                                    chatOnWallData.chatParameter.bottomPosition * uiHeightRate - v.height
                                // Width goes back to the column width, which may have changed
                                // since the card was added.
                                val w = defaultChildWidth.toInt()
                                if (v.width != w) {
                                    val param = v.layoutParams
                                    param.width = w
                                    v.layoutParams = param
                                }

                                moveView(v, resultLeft, resultTop)
                                v.visibility = View.VISIBLE
                                log("ChatOnWallView updateView ChatOnWall_updatePosition View visible = ${v.visibility}")
                            }
                        }
                    }
                    "ChatOnWall_delete" -> {
                        val findedChildView = mRootLayout?.findViewWithTag<View>(chatOnWallData.chatParameter.index)
                        findedChildView?.let {
                            val v = signalTrace(it, lcsModel)
                            v?.let {
                                mRootLayout?.removeView(it)
                            }
                        }
                    }

                    "ChatOnWall_dragMove" -> {
                        val pos = chatOnWallData.chatParameter.pos
                        val resultLeft = pos.left.toFloat() * uiWidthRate * mFullScreenScale
                        val resultTop = pos.top.toFloat() * uiHeightRate
                        // Uses the view found at drag start; a lookup by index happens when no
                        // drag view is held or the held one carries another index.
                        if (dragView == null || dragView?.tag != chatOnWallData.chatParameter.index) {
                            // findViewWithTag compares with equals, so the Int index matches the
                            // boxed Int tag set at creation.
                            dragView = mRootLayout?.findViewWithTag(chatOnWallData.chatParameter.index)
                        }
                        // If no card has this index, dragView stays null and moveView and the
                        // trace both do nothing.
                        moveView(dragView, resultLeft, resultTop)
                        signalTrace(dragView, lcsModel)
                    }

                    "ChatOnWall_dragStart" -> {
                        dragView = mRootLayout?.findViewWithTag<View>(chatOnWallData.chatParameter.index)
                        // Raises the dragged card above the others for the rest of the drag.
                        signalTrace(dragView, lcsModel)?.bringToFront()
                    }

                    "ChatOnWall_dragEnd" -> {
                        // Traced with no view, since the drag end changes nothing on screen.
                        SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(lcsModel)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun initView():View {
        return View.inflate(containerInfo.activityContext, R.layout.mvp_math_chat_onwall_layout, null)
    }

    /**
     * Fills the card from chatData; a null chatData leaves the texts empty and gives the images
     * null URLs. The !! calls throw if the layout lacks one of these ids.
     */
    private fun setViewData(view: View, data: ChatOnWallData) {
        val portraitIV = view.findViewById<RoundRecyclingImageView>(R.id.portrait_iv)!!
            portraitIV.bind(
                data.chatData?.avatar,
                R.drawable.uxc_img_default_avatar,
                R.drawable.uxc_img_default_avatar,
                com.baidu.homework.common.net.BitmapTransformers.Circle()
            )

            val userNameTV = view.findViewById<TextView>(R.id.name_tv)!!
            userNameTV.text = data.chatData?.uname
            // Posted so both widths are measured; a name taking 46% or more of the card is capped
            // at six ems.
            userNameTV.post {
                if (userNameTV.width.toFloat() / view.width.toFloat() >= 0.46) {
                    userNameTV.setMaxEms(6)
                }
            }
            val contentTV = view.findViewById<TextView>(R.id.content_tv)!!
            contentTV.text = data.chatData?.text

            val avatarIconIV = view.findViewById<RecyclingImageView>(R.id.title)!!
            avatarIconIV.bind(data.chatData?.nickPendantUrl,0,0)

    }

    override fun runNormalCommand(command: String, arg: String) {

    }

    /**
     * Records the signal only when the view exists and returns that same view so the call can
     * chain; a null view gives null, so the chained addView or bringToFront is skipped.
     */
    fun <T : View> signalTrace(realBizView: T?, lcsModel: LcsModel): T? {
        return realBizView?.apply {
            SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(lcsModel)
        }
    }

}
