/*
 * Hosts an ad overlay inside the parent view supplied by ADRequest. initView inflates a rounded,
 * initially invisible layout and attaches it to the parent; playUrl then fills its content area
 * with either an image or a video player. The layout becomes visible, and request.played is
 * called, only once the image has loaded or the first video frame arrives. The close button and
 * any load or playback error call release, which frees the player and detaches the layout; the
 * next playUrl re-inflates it through initView. After a video completes, a replay button restarts
 * it from the beginning.
 */
package com.dradenor.yike.mvp.plugin.ad

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.livecommon.base.LiveBaseActivity
import com.baidu.homework.livecommon.util.ScreenUtil
import com.syronix.common.logger.Logger2
import com.syronix.player.core.PlayerListener
import com.syronix.player.core.PlayerManager
import com.syronix.player.core.VideoPlayer
import com.syronix.player.core.source.SourceRequest
import com.syronix.player.core.source.SourceType
import com.syronix.player.render.UnionPlayerView
import com.dradenor.lib_teaching_mvp_ui.R
import com.dradenor.yike.mvp.plugin.ppt.widget.PPTViewOutlineProvider
import java.lang.ref.WeakReference

class ADView(val activitRef: WeakReference<LiveBaseActivity>, val request: ADRequest, val lessonId:Long, val liveRoomId:Long) {

    private val log = Logger2("ADView", true)

    private var layout: ViewGroup? = null
    private var imageView: RecyclingImageView? = null
    private var adUrl: String? = null
    private var playerController: VideoPlayer? = null
    private var close: ImageView? = null
    private var adOnOffView: ImageView? = null
    private var contentView: FrameLayout? = null
    private var classHintTv: TextView? = null

    init {
        initView()
    }

    private fun initView() {

        // Runs from init and from every playUrl, so it inflates only while no layout exists, which
        // is at first use and after release has cleared it.
        if (layout != null)
            return

        // Inflated with no root, so layout params have to be set explicitly on the next line.
        val v = LayoutInflater.from(activitRef.get()).inflate(R.layout.mvp_lesson_ad_layout, null) as ViewGroup
        layout = v
        layout?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, clips the layout and its children to a 6dp rounded outline.
            layout!!.outlineProvider = PPTViewOutlineProvider(ScreenUtil.dp2px(6.0f))
            layout!!.setClipToOutline(true)
        }

        // Stays hidden until the content actually loads or renders.
        layout!!.visibility = View.INVISIBLE
        request.parentView.addView(layout)
        contentView = layout!!.findViewById<FrameLayout>(R.id.content_view)
        classHintTv = layout!!.findViewById<TextView>(R.id.mvp_class_hint_tv)
        close = layout!!.findViewById<ImageView>(R.id.ad_close_img)
        close!!.setOnClickListener {
            release()
        }

        adOnOffView = layout!!.findViewById<ImageView>(R.id.ad_on_off_img)
        // Replay button, shown by onCompleted; it restarts from position 0 and hides itself, and
        // does nothing if no player exists.
        adOnOffView!!.setOnClickListener {
            playerController?.let {
                it.seekTo(0)
                it.resume()

                adOnOffView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Status 0 and 2 set the hint text, and other statuses keep the previous text; mediaType 1
     * shows an image, and any other value plays a video.
     */
    fun playUrl(mediaType: Int, url: String, status: Int) {
        initView()
        when (status) {
            0 -> {
                classHintTv?.text = "老师正在火速赶来，请耐心等待哦~"
            }
            2 -> {
                classHintTv?.text = "下课啦~要记得复习呦~"
            }
        }

        if (mediaType == 1) {
            imageView = RecyclingImageView(activitRef.get())
            imageView!!.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            log.e("playUrl", "onError : (layout.parent as? ViewGroup) = ${layout?.parent}")
            // True only when the layout has no parent, so it is never added twice.
            if (layout?.parent ?: null == null)
                request.parentView.addView(layout)

            contentView?.removeAllViews()
            contentView?.addView(imageView)
            imageView!!.bind(url, 0, 0, null, object : RecyclingImageView.ImageLoadCallback {
                override fun onSuccess(drawable: Drawable?, view: RecyclingImageView?) {
                    log.i("playUrl", "onSuccess : url = $url")
                    layout?.visibility = View.VISIBLE
                    request.played(url)
                }

                override fun onError(view: RecyclingImageView?) {
                    log.e("playUrl", "onError : url = $url")
                    release()
                }
            })
        } else {
            // A new video request is ignored while one is playing, even for a different URL; the
            // image branch has no such check.
            if (playerController?.isPlaying == true)
                return

            // The previous player is freed before a new one is created.
            playerController?.release()
            contentView?.removeAllViews()

            adUrl = url

            val playerView = UnionPlayerView(activitRef.get()!!)
            //创建VideoPlayerController
            val player = PlayerManager.getInstance().createPlayer(playerView, null)
            playerController = player
            player?.apply {
                // Builds an ad source with caching off, tagged with the live room id.
                setSource(SourceRequest.Builder(adUrl)
                        .setCache(false)
                        .setSceneType(SourceType.AD)
                        .setRoomId(liveRoomId)
                        .build())
                setListener(object : PlayerListener() {
                    // The first rendered frame is what makes the overlay visible and counts as
                    // played.
                    override fun onFirstVideoOrAudio() {
                        super.onFirstVideoOrAudio()
                        layout?.visibility = View.VISIBLE
                        request.played(url)
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        adOnOffView?.visibility = View.VISIBLE
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // A playback error tears down the whole overlay, not just the player.
                        this@ADView.release()
                    }

                })
                start()
            }

            if (layout?.parent ?: null == null)
                request.parentView.addView(layout)

            // The player view is added to the content area only after the player has been started.
            contentView?.addView(playerView)
        }

    }

    fun pause() {
        playerController?.pause()
    }


    fun resume() {
        playerController?.resume()
    }


    /**
     * Afterwards pause and resume do nothing because the player is null, and the next playUrl
     * re-inflates and re-attaches a fresh layout.
     */
    fun release() {
        playerController?.release()
        playerController = null

        contentView?.removeAllViews()

        request.parentView.removeView(layout)
        layout = null
        imageView = null
    }
}
