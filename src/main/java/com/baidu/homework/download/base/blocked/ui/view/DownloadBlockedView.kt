/*
 * Shows the screen for a blocked courseware download, choosing its icon or animation, its message
 * and its button from the download block code. inflateView looks up the child views first and then
 * runs updateAnimation, updateMessage and updateButton, so the update methods always see views
 * that are already bound. The pre-skin helpers return true when they have handled the icon, and
 * the bundled resources are skipped in that case. The button either starts a countdown that ends
 * in 4G download, is hidden, or retries through RetryGuard, which can divert the tap to an error
 * dialog.
 */
package com.baidu.homework.download.base.blocked.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.baidu.homework.common.net.img.ImageLoader
import com.baidu.homework.download.base.block.DownloadBlockCode
import com.baidu.homework.download.base.step.ui.BaseDownloadView
import com.baidu.homework.livecommon.base.LiveBaseActivity
import com.baidu.homework.livecommon.baseroom.data.error.ErrorHintDialog
import com.baidu.homework.livecommon.util.ScreenUtil
import com.example.lib_teach_base_plugin.R
import com.syronix.down.control.task.DownloadTaskInfo
import com.baidu.homework.widget.SecureLottieAnimationView
import com.dradenor.yike.mvp.plugin.common.util.ClockCountDownHelper
import com.dradenor.yike.mvp.util.AiSkinHelper
import com.dradenor.yike.mvp.util.ChangeSkinUtil
import java.util.Locale

/**
 * listener receives the 4G and retry events, and taskInfo, when present, adds its error code and
 * current URL to the error dialog.
 */
class DownloadBlockedView(activity: LiveBaseActivity?, viewGroup: ViewGroup?,
                          private val listener: NetworkStateListener?, private val taskInfo: DownloadTaskInfo?,
                          downloadCode: DownloadBlockCode)
    : BaseDownloadView(activity, viewGroup, downloadCode) {

    private var animationView: SecureLottieAnimationView? = null
    private var contentText: TextView? = null
    private var actionButton: Button? = null
    private var debugInfoText: TextView? = null
    private var countDownHelper: ClockCountDownHelper? = null
    /**
     * Set when the user taps the 4G button, so that the countdown finishing later does not send
     * OnUse4GDownload a second time.
     */
    private var use4GClicked = false

    override fun getLayoutId(): Int = R.layout.view_live_download_blocked

    override fun inflateView() {
        super.inflateView()
        animationView = contentView?.findViewById(R.id.live_download_img_icon)
        actionButton = contentView?.findViewById(R.id.live_download_btn)
        contentText = contentView?.findViewById(R.id.live_download_tv_content)
        debugInfoText = contentView?.findViewById(R.id.live_debug_info)

        // The update methods use null-safe calls, so a view id missing from the layout only skips
        // that part of the update.
        updateAnimation()
        updateMessage()
        updateButton()
    }

    private fun updateAnimation() {
        when (getDownloadCode()) {
            DownloadBlockCode.BLOCK_101 -> {
                // The bundled raw animation is loaded only when no skin animation was applied;
                // playAnimation runs in both cases.
                if (!applyPreSkinLottie()) {
                    val id = R.raw.mvp_ppt_cleaning_loading
                    animationView?.setAnimation(id)
                }
                animationView?.playAnimation()
            }
            DownloadBlockCode.BLOCK_102 -> {
                if (!applyPreSkinLottie()) {
                    val id = R.raw.mvp_ppt_clean_success_loading
                    animationView?.setAnimation(id)
                }
                animationView?.playAnimation()
            }

            else -> {
                // Every code other than BLOCK_101 and BLOCK_102 shows a static failure image,
                // taken from the skin when available.
                if (!applyPreSkinFailImage()) {
                    val id = R.drawable.room_loading_failed_icon
                    animationView?.setImageResource(id)
                }
            }
        }
    }

    /**
     * Returns false when there is no pre-skin, no skin path or no downloadPage config, so the
     * caller shows the default icon. Once the activity check is reached it returns true even if
     * the image or color could not be applied, except when animationView is null.
     */
    private fun applyPreSkinFailImage(): Boolean {
        if (!AiSkinHelper.hasPreSkin) {
            return false
        }
        val preSkinPath = ChangeSkinUtil.getPreSkinPath()
        if (TextUtils.isEmpty(preSkinPath)) {
            return false
        }
        // 页面不可用时跳过替换，仍视为已处理
        val currentActivity = activity ?: return true
        if (currentActivity.isFinishing) {
            return true
        }
        val downloadPage = ChangeSkinUtil.getPreByJsonObject().downloadPage ?: return false
        // 替换加载失败图片
        val failImageUrl = downloadPage.failImg
        if (!TextUtils.isEmpty(failImageUrl)) {
            // For example, a skin path "/skin" and failImg "fail" give "/skin/fail.png".
            val path = preSkinPath + "/" + failImageUrl + ".png"
            val bitmap = ChangeSkinUtil.loadPic(path)
            if (bitmap != null) {
                try {
                    ImageLoader.with(currentActivity)
                        .load(bitmap)
                        .into(animationView ?: return false)
                } catch (e: Exception) {
                    AiSkinHelper.logger.e("blockedView", "失败图片:${e.message}")
                }
            }
        }
        // 替换刷新按钮背景色
        val refreshBtnBgColor = downloadPage.refreshBtnBgColor
        if (!TextUtils.isEmpty(refreshBtnBgColor)) {
            try {
                // An exception here is only printed and does not change the true result.
                ChangeSkinUtil.setBgColor(
                    actionButton,
                    refreshBtnBgColor,
                    "",
                    "",
                    "",
                    "",
                    ScreenUtil.dp2px(22f)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    private fun applyPreSkinLottie(): Boolean {
        if (!AiSkinHelper.hasPreSkin) {
            return false
        }
        val preSkinPath = ChangeSkinUtil.getPreSkinPath()
        if (TextUtils.isEmpty(preSkinPath)) {
            return false
        }
        val downloadPage = ChangeSkinUtil.getPreByJsonObject().downloadPage ?: return false
        // 替换加载动画
        val loadingLottie: String?
        val lottieStr: String?
        if (getDownloadCode() == DownloadBlockCode.BLOCK_101) {
            loadingLottie = downloadPage.cleaningLot
            lottieStr = "cleaningLot"
        } else {
            loadingLottie = downloadPage.cleanSucLot
            lottieStr = "cleanSucLot"
        }
        if (!TextUtils.isEmpty(loadingLottie)) {
            val content = ChangeSkinUtil.loadLottie(preSkinPath, loadingLottie)
            if (!TextUtils.isEmpty(content)) {
                // Returns true only when non-empty JSON was set without an exception; a parse
                // failure falls back to the bundled animation.
                try {
                    animationView?.setAnimationFromJson(content, lottieStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
                return true
            }
        }
        return false
    }

    private fun updateMessage() {
        val text = when (getDownloadCode()) {
            DownloadBlockCode.BLOCK_100 -> "你正在使用移动网络加载课件"
            // The 800/801 text and the fallback text both embed the numeric block code.
            DownloadBlockCode.BLOCK_800, DownloadBlockCode.BLOCK_801 -> "进入教室失败，请关闭页面后重试 (错误码:${getDownloadCodeValue().code})"
            DownloadBlockCode.BLOCK_101 -> "清理缓存中..."
            DownloadBlockCode.BLOCK_102 -> "缓存清理成功"
            else -> "诶呀，加载失败了，请检查网络及设备后重试～（错误码:${getDownloadCodeValue().code}）"
        }
        contentText?.text = text
    }

    private fun updateButton() {
        when (getDownloadCode()) {
            DownloadBlockCode.BLOCK_100 -> {
                actionButton?.visibility = View.VISIBLE
                // For BLOCK_100, each tick relabels the button with the remaining seconds, and
                // finishing the countdown continues the download on 4G unless the user already
                // tapped.
                countDownHelper = ClockCountDownHelper().apply {
                    setClockAdapter(object : ClockCountDownHelper.ClockAdapter() {
                        override fun countDownTime(timeSeconds: Long, text: String?) {
                            super.countDownTime(timeSeconds, text)
                            actionButton?.let {
                                it.text = String.format(Locale.CHINA, "立即加载(%d)", timeSeconds)
                            }
                        }

                        override fun countDownFinish() {
                            super.countDownFinish()
                            continueOn4GDownload()
                        }
                    })

                    start(10000)
                }
                actionButton?.setOnClickListener {
                    // The flag is set before notifying, so continueOn4GDownload sees it when the
                    // countdown finishes.
                    use4GClicked = true
                    notifyUse4GDownload()
                }
            }
            DownloadBlockCode.BLOCK_800, DownloadBlockCode.BLOCK_801 -> hideButton()
            DownloadBlockCode.BLOCK_101, DownloadBlockCode.BLOCK_102 -> hideButton()
            else -> {
                actionButton?.visibility = View.VISIBLE
                // All remaining codes show a retry button.
                actionButton?.setOnClickListener { onRetryClicked() }
            }
        }
    }

    private fun hideButton() {
        actionButton?.visibility = View.GONE
    }

    private fun continueOn4GDownload() {
        // If the user tapped at second 7, the flag is true and the finish does nothing, so the
        // listener gets exactly one 4G event.
        if (!use4GClicked) {
            notifyUse4GDownload()
        }
    }

    private fun onRetryClicked() {
        // When RetryGuard reports no retry in progress, the attempt is recorded with this block
        // code and the listener is asked to retry. Otherwise the guard is reset, so the next tap
        // retries again, and the error dialog is shown instead.
        if (!RetryGuard.INSTANCE.isRetrying()) {
            RetryGuard.INSTANCE.recordAttempt(getDownloadCodeValue())
            listener?.onNetworkEvent(NetworkStateListener.NetworkEvent.OnRetryDownload)
        } else {
            RetryGuard.INSTANCE.reset()
            showErrorDialog()
        }
    }

    private fun showErrorDialog() {
        if (activity is Context) {
            // With block code 100 and a task errorCode of 5, this gives "100_5".
            val downloadCode = if (taskInfo == null) {
                getDownloadCodeValue().code.toString()
            } else {
                getDownloadCodeValue().code.toString() + "_" + taskInfo.errorCode
            }
            val url = if (taskInfo == null) {
                "[${getCurrentTime()}]（错误码:$downloadCode)"
            } else {
                "[" + getCurrentTime() + "]（错误码:$downloadCode)" + "\n" + taskInfo.currentUrl
                    .let { val end = it.indexOf(".zip?"); if (end >= 0) it.substring(0, end + 4) else it }
            }
            ErrorHintDialog(activity!!).setMessage(url).show()
        }
    }

    private fun notifyUse4GDownload() {
        // This is sent both on a user tap and when the countdown finishes, guarded by
        // use4GClicked.
        listener?.onNetworkEvent(NetworkStateListener.NetworkEvent.OnUse4GDownload)
    }
}
