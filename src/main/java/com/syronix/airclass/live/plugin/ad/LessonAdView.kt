/*
 * Shows a lesson advertisement, either an image or a video, in a full-size overlay that is
 * inflated once and added to the request's parent view. Construction inflates the overlay hidden,
 * and loadAd then fills its content frame. The overlay becomes visible only once the image has
 * loaded or the first video frame arrives, and the url is then reported through request.played. A
 * finished video reveals a toggle that replays it from the start. The close button, an image or
 * playback error, or an outside call all go through release, which tears down the player and
 * detaches the overlay.
 */
package com.syronix.airclass.live.plugin.ad

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.livecommon.base.LiveBaseActivity
import com.syronix.airclass.lib_teaching_plugin.R
import com.syronix.common.logger.Logger2
import com.syronix.player.core.PlayerListener
import com.syronix.player.core.PlayerManager
import com.syronix.player.core.VideoPlayer
import com.syronix.player.core.source.SourceRequest
import com.syronix.player.core.source.SourceType
import com.syronix.player.render.UnionPlayerView

import java.lang.ref.WeakReference

class LessonAdView(private val activityRef: WeakReference<LiveBaseActivity>, val request: AdRequest,
                   private val lessonId: Long, private val courseId: Long) {

    private val logger = Logger2("ADView", true)

    /**
     * Set back to null by release; initView checks it to decide whether to inflate again, so a
     * released view can be refilled by the next loadAd.
     */
    private var adRootView: ViewGroup? = null
    private var contentView: FrameLayout? = null
    private var closeImageView: ImageView? = null
    private var toggleImageView: ImageView? = null
    private var hintTextView: TextView? = null
    private var adImageView: RecyclingImageView? = null
    private var player: VideoPlayer? = null
    private var playUrl: String? = null

    init {
        initView()
    }

    fun initView() {
        // This guard means only the constructor call inflates; later calls from loadAd rebuild the
        // root only after release has cleared adRootView.
        if (adRootView != null) return
        val rootView = LayoutInflater.from(activityRef.get()).inflate(R.layout.live_lesson_ad_layout, null) as ViewGroup
        adRootView = rootView
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Kept invisible so an empty frame is not shown before content is ready; the image and
        // player callbacks switch it to VISIBLE.
        rootView.visibility = View.INVISIBLE
        request.parentView?.addView(rootView)
        contentView = rootView.findViewById(R.id.content_view)
        hintTextView = rootView.findViewById(R.id.class_hint_tv)
        closeImageView = rootView.findViewById(R.id.ad_close_img)
        closeImageView!!.setOnClickListener { onCloseClick(it) }
        toggleImageView = rootView.findViewById(R.id.ad_on_off_img)
        toggleImageView!!.setOnClickListener { onToggleClick(it) }
    }

    private fun onCloseClick(view: View) {
        release()
    }

    /**
     * Has an effect only while a video player exists: it rewinds to position 0, plays again and
     * hides the toggle that onCompleted revealed.
     */
    private fun onToggleClick(view: View) {
        player?.let {
            it.seekTo(0)
            it.play()
            toggleImageView!!.visibility = View.GONE
        }
    }

    fun loadAd(type: Int, url: String, hintStatus: Int) {
        initView()

        // Status 0 and 2 choose the waiting hint and the class-over hint; any other value leaves
        // the text as it was.
        when (hintStatus) {
            0 -> hintTextView?.text = "老师正在火速赶来，请耐心等待哦~"
            2 -> hintTextView?.text = "下课啦~要记得复习呦~"
        }

        // 图片广告
        if (type == 1) {
            val context: Context? = activityRef.get()
            val imageView = RecyclingImageView(context).apply { layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) }
            adImageView = imageView
            // Attaches the root only when it has no parent, so repeated loads never add it to the
            // parent view twice.
            if (adRootView?.parent == null) {
                request.parentView?.addView(adRootView)
            }
            contentView?.addView(imageView)
            imageView.bind(url, 0, 0, null, object : RecyclingImageView.ImageLoadCallback {
                override fun onSuccess(resource: Drawable?, view: RecyclingImageView?) {
                    logger.i("playUrl", "onSuccess : url = $url")
                    adRootView?.visibility = View.VISIBLE
                    request.played(url)
                }

                override fun onError(view: RecyclingImageView?) {
                    logger.e("playUrl", "onError : url = $url")
                    release()
                }
            })
        } else {
            // 视频广告
            if (player?.isPlaying() == true) {
                // 还在播放中
                return
            }
            playUrl = url
            // A player left from an earlier video that is no longer playing is released, and its
            // view is removed before the new player is created.
            player?.let {
                it.release()
                contentView?.removeAllViews()
            }
            val context: Context = activityRef.get()!!
            val playerView = UnionPlayerView(context)
            player = PlayerManager.getInstance().createPlayer(playerView, null)
            player?.let {
                // The source plays once, with looping off, and is marked as an AD source carrying
                // the course id.
                it.setSource(SourceRequest.Builder(playUrl).setLooping(false).setSourceType(SourceType.AD).setCourseId(courseId).build())
                it.setPlayerListener(object : PlayerListener() {
                    override fun onFirstVideoOrAudio() {
                        super.onFirstVideoOrAudio()
                        adRootView?.visibility = View.VISIBLE
                        request.played(url)
                    }

                    // At the end of the video the overlay stays on screen and the toggle appears
                    // so the user can replay.
                    override fun onCompleted() {
                        super.onCompleted()
                        toggleImageView?.visibility = View.VISIBLE
                    }

                    override fun onError(i3: Int, s: String?) {
                        super.onError(i3, s)
                        this@LessonAdView.release()
                    }
                })
                it.start()
            }

            // Same attach check as in the image branch; the player view joins the content frame
            // after start has been called.
            if (adRootView?.parent == null) {
                request.parentView?.addView(adRootView)
            }
            contentView?.addView(playerView)
        }
    }

    fun pause() {
        player?.pause()
    }

    fun resume() {
        player?.play()
    }

    /**
     * Each step is null-aware, so a second call changes nothing more; clearing adRootView lets the
     * next loadAd inflate a fresh root.
     */
    fun release() {
        player?.release()
        player = null

        contentView?.removeAllViews()
        request.parentView?.removeView(adRootView)
        adRootView = null
        adImageView = null
    }
}
