/*
 * Shows a vote result panel: it reads a percentage for each option from the update payload, draws
 * one column per option with a coloured bar, an option label and a looping wave, and animates each
 * column's height. update hands the payload to initVoteResultData, which compares the new
 * percentages with mProgress. If the option count changed, it rebuilds every column; otherwise it
 * updates the existing columns in place by position. mProgressAimations keeps the started wave
 * drawables so that a rebuild or close can stop them. initChildView must run before data arrives,
 * because the column container is looked up there.
 */
package com.dradenor.yike.mvp.commoninteract.view

import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.homework.livecommon.util.ScreenUtil
import com.syronix.plugin.model.H5PluginData
import com.dradenor.lib_teaching_mvp_ui.R
import com.dradenor.yike.mvp.commoninteract.type.CloseFrom
import com.dradenor.yike.mvp.commoninteract.type.InteractResultPopFrom
import com.dradenor.yike.mvp.util.ChangeSkinUtil

import org.json.JSONObject

class VoteResultView : AbsCommonInteractView() {

    var mFlVoteResult: FrameLayout? = null
    var mLlVoteResultItem: LinearLayout? = null
    var mTvMyAnswers:TextView? = null
    var mIvVoteResultClose: ImageView? = null
    /**
     * Column height in dp at 100 percent; for example, 50 percent gives 74dp.
     */
    val PROGRESS_MAX_HEIGHT = 148F
    /**
     * Maps each option key to its percent and is re-sorted by key on each change, so an entry's
     * position equals the index of its column in mLlVoteResultItem.
     */
    var mProgress: Map<String, Int> = LinkedHashMap()
        set(value) {
            field = value
        }

    /**
     * Wave drawables started by initVoteResultView; they are stopped and cleared on rebuild and on
     * close.
     */
    var mProgressAimations: MutableList<AnimationDrawable> = mutableListOf()
        set(value) {
            field = value
        }

    override fun initContainerView(interactContainer: ViewGroup?, pptContainer: ViewGroup?) {
        mInteractContainer = interactContainer
        mPptContainer = pptContainer
    }

    override fun configLayoutId(): Int = R.layout.common_interact_vote_result_layout

    /**
     * The cast accepts null but throws if the root is attached with params other than
     * FrameLayout.LayoutParams.
     */
    override fun initInteractLp() {
        val lp = mRootInteractView?.layoutParams as FrameLayout.LayoutParams?
        lp?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            mRootInteractView?.layoutParams = it
        }
    }

    override fun initChildView() {
        mFlVoteResult = mRootInteractView?.findViewById(R.id.fl_vote_result)
        mIvVoteResultClose = mRootInteractView?.findViewById(R.id.img_interact_vote_close)
        mTvMyAnswers = mRootInteractView?.findViewById(R.id.txt_my_answers)
        mLlVoteResultItem = mRootInteractView?.findViewById(R.id.layout_vote_result_item)
        // Runs after the lookups because it paints mFlVoteResult.
        changeSkin()
    }

    fun changeSkin() {
        // Only skin download type 1 recolours the panel; an empty colour keeps the layout's own
        // background, and the 8dp value is passed as the corner size.
        if (ChangeSkinUtil.getSkinsDownloadType() == 1) {
            val color =
                ChangeSkinUtil.getInClassByJsonObject().voteResult.voteResultBgColor
            if (TextUtils.isEmpty(color)) {
                return
            }
            ChangeSkinUtil.setBgColor(
                mFlVoteResult,
                color, "", "", "", "", ScreenUtil.dpToPx(8F)
            )
        }

    }


    /**
     * Returns true only when the percentages differ from those already shown.
     */
    override fun update(data: H5PluginData?): Boolean {
        super.update(data)
        return initVoteResultData()
    }

    private fun initVoteResultData(): Boolean {
        var isDataChanged = false
        // The payload is a JSON string holding data.percent, an object of option to number; a
        // missing level leaves the map empty, and optInt yields 0 for a non-numeric value.
        var voteResultData = mUpdateData?.data
        voteResultData?.let {
            var dataJson: JSONObject? = JSONObject(it)
            dataJson = dataJson?.optJSONObject("data")
            dataJson = dataJson?.optJSONObject("percent")
            var newProgress = mutableMapOf<String, Int>()
            dataJson?.let {
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    newProgress[key] = it.optInt(key)
                }
            }

            // An empty payload with nothing shown yet compares equal (both sizes are 0), so
            // nothing is drawn and false is returned.
            if (!equalsOldProgress(newProgress)) {
                getL().d("initVoteResultData", "数据有更新")
                // keep the options ordered by their key
                newProgress = newProgress.asIterable().sortedWith({ a, b ->
                    a.key.compareTo(b.key)
                }).associateBy({ it.key }, { it.value }).toMutableMap()

                // A different option count needs new columns; the same count reuses the existing
                // columns by position.
                if (mProgress.size != newProgress.size) {
                    mProgress = newProgress
                    initVoteResultView()
                } else {
                    mProgress = newProgress
                    updateProgressView()
                }
                isDataChanged = true
            }

        }
        return isDataChanged
    }

    /**
     * Equal means the same size and every new key present in the old map with the same value; a
     * key that is missing from the old map makes them unequal.
     */
    private fun equalsOldProgress(newProgress: Map<String, Int>): Boolean {
        return if (mProgress.size != newProgress.size) {
            false
        } else {
            newProgress.entries.all {
                var t = mProgress.get(it.key)
                t?.let { t -> it.value == t } ?: false
            }
        }
    }


    private fun initVoteResultView() {
        getL().d(getTAG(), "initVoteResultView --- ")
        // The old waves are stopped before their views are removed, so no detached drawable keeps
        // animating.
        mProgressAimations.forEach { it.stop() }
        mProgressAimations.clear()
        mLlVoteResultItem?.removeAllViews()
        // chunked(1) splits the answer into single characters, so "AB" shows as "A、B".
        mTvMyAnswers?.setText("我的选项："+getMExtraData().myAnswer?.chunked(1)?.joinToString(separator = "、"))
        mLlVoteResultItem?.setWeightSum(mProgress.size.toFloat())
        // Each column gets 44dp plus (116 − 13n)dp for n options; with n = 4 that is 44 + 64 =
        // 108dp each, about 432dp in total, and with n = 3 it is 121dp each.
        mLlVoteResultItem?.layoutParams?.width = (ScreenUtil.dp2px(44F)+ScreenUtil.dp2px((116F - mProgress.size * 13))) * mProgress.size
        for (entry in mProgress.entries) {
            val itemView: View = LayoutInflater.from(mRootInteractView?.context)
                .inflate(R.layout.common_interact_vote_result_item, null)
            val txtVoteProgress =
                itemView.findViewById<TextView>(R.id.txt_interact_vote_result_progress)!!
            val imgVoteProgress =
                itemView.findViewById<ImageView>(R.id.img_interact_vote_result_progress)!!
            val txtVoteResultChoice =
                itemView.findViewById<TextView>(R.id.txt_interact_vote_result_choice)!!
            val imgProgressAnimation =
                itemView.findViewById<ImageView>(R.id.img_progress_animation)!!
            val layoutProgressAnimation =
                itemView.findViewById<FrameLayout>(R.id.layout_progress_animation)!!
            // Zero width with weight 1 against a weightSum of n splits the row equally among the
            // columns.
            val layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1F
            itemView.layoutParams = layoutParams
            txtVoteProgress.text = "${entry.value.toInt()}%"
            txtVoteResultChoice.text = entry.key
            // Colours cycle by position every four options, so the fifth option is yellow again.
            when (mProgress.keys.indexOf(entry.key) % 4) {
                0 -> {
                    imgVoteProgress.setImageResource(R.drawable.rectangle_yellow)
                    txtVoteResultChoice.setBackgroundResource(R.drawable.circle_yellow)
                    imgProgressAnimation.setBackgroundResource(R.drawable.common_interact_vote_result_wave_yellow)
                }
                1 -> {
                    imgVoteProgress.setImageResource(R.drawable.rectangle_green)
                    txtVoteResultChoice.setBackgroundResource(R.drawable.circle_green)
                    imgProgressAnimation.setBackgroundResource(R.drawable.common_interact_vote_result_wave_green)
                }
                2 -> {
                    imgVoteProgress.setImageResource(R.drawable.rectangle_orange)
                    txtVoteResultChoice.setBackgroundResource(R.drawable.circle_orange)
                    imgProgressAnimation.setBackgroundResource(R.drawable.common_interact_vote_result_wave_orange)
                }
                3 -> {
                    imgVoteProgress.setImageResource(R.drawable.rectangle_blue)
                    txtVoteResultChoice.setBackgroundResource(R.drawable.circle_blue)
                    imgProgressAnimation.setBackgroundResource(R.drawable.common_interact_vote_result_wave_blue)
                }
            }
            // The cast requires each wave background to be an animation-list drawable.
            var wave = imgProgressAnimation.background as AnimationDrawable
            mProgressAimations.add(wave)
            wave.start()
            startHeightAnimation(layoutProgressAnimation, entry.value)
            mLlVoteResultItem?.addView(itemView)
        }
    }

    /**
     * Columns are matched to entries by index; labels and colours stay as they are, and only the
     * percent text, the height and the wave are refreshed.
     */
    private fun updateProgressView() {
        mLlVoteResultItem?.let {
            for (entry in mProgress.entries){
                val index = mProgress.keys.indexOf(entry.key)
                // Guards against a map larger than the number of child columns.
                if (index < it.childCount){
                    val txtVoteProgress = it.getChildAt(index).findViewById<TextView>(R.id.txt_interact_vote_result_progress)
                    val layoutProgressAnimation = it.getChildAt(index).findViewById<FrameLayout>(R.id.layout_progress_animation)
                    val imgProgressAnimation = it.getChildAt(index).findViewById<ImageView>(R.id.img_progress_animation)
                    txtVoteProgress?.text = "${entry.value.toInt()}%"
                    startHeightAnimation(layoutProgressAnimation,entry.value)
                    (imgProgressAnimation?.background as AnimationDrawable).start()
                }
            }
        }
    }

    /**
     * Negative percentages are ignored. The animator runs from (max − current height) to the
     * target, and the listener sets height = max − value. The height therefore starts at its
     * current value and ends at the part above the percentage: 30 percent ends near 148 − 44.4 =
     * 103.6dp.
     */
    private fun startHeightAnimation(imgAnimation: View?, progress: Int) {
        if (progress < 0)
            return
        val params = imgAnimation?.layoutParams
        // With no layout params, the start is treated as 0 and the updates change nothing.
        val start = params?.height ?: 0
        val end = ScreenUtil.dp2px(PROGRESS_MAX_HEIGHT * progress / 100F)
        val animation = ValueAnimator.ofInt(ScreenUtil.dp2px(PROGRESS_MAX_HEIGHT)-start, end)
        animation.addUpdateListener {
            params?.height = ScreenUtil.dp2px(PROGRESS_MAX_HEIGHT) - (it.animatedValue as Int)
            imgAnimation?.layoutParams = params
        }
        // Each height change takes one second.
        animation.duration = 1000
        animation.start()
    }

    override fun initListener() {
        // A close tap is routed to this view's onClick.
        mIvVoteResultClose?.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The result is reported through callAction with the Other source before the panel closes
        // as an active close.
        if (v == mIvVoteResultClose) {
            callAction(null,null,InteractResultPopFrom.Other)
            close(CloseFrom.ACTIVE_CLOSE)
        }
    }

    override fun configPullUp() = false

    /**
     * After the base close, any running waves are stopped and their references dropped, so a later
     * rebuild starts with an empty list.
     */
    override fun close(from: CloseFrom?) {
        super.close(from)
        mProgressAimations.forEach {
            if (it.isRunning){
                it.stop()
            }
        }
        mProgressAimations.clear()
    }


}
