/*
 * Shows a full-screen dialog with a poster image and lets the user share that image through one of
 * four channel buttons. A button click logs a statistics event, shows a waiting dialog and draws
 * the image view's drawable into posterBitmap on the calling thread. A background worker then
 * JPEG-compresses that bitmap into a temp file, and the worker's post step hands the file to
 * shareUtils.directShare. On completion, the share callback turns the channel into a code from 1
 * to 4, reports it through resultCallback and dismisses the dialog. posterBitmap is shared by the
 * click path, the worker and onDetachedFromWindow, which recycles it.
 */
package com.baidu.homework.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.homework.base.Callback
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.statistics.StatisticsBase
import com.baidu.homework.common.task.TaskUtils
import com.baidu.homework.common.utils.DirectoryManager
import com.syronix.design.dialog.DialogUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * The context must be an Activity, because both the waiting dialog and the share parameters cast
 * it to one.
 */
class SharePosterDialog(mContext: Context, shareUtils: ShareUtils) : Dialog(mContext, R.style.SharePosterDialog), View.OnClickListener {

    private val context = mContext
    private var shareListener: ShareUtils.ShareCallback? = null
    private val shareUtils = shareUtils
    /**
     * Receives the code from onComplete: 1 for WEIXIN_FRIEND, 2 for WEIXIN_CIRCLE, 3 for
     * QQ_FRIEND, 4 for QQ_CIRCLE and 0 for any other platform.
     */
    var resultCallback: Callback<Int>? = null
    protected val loadingDialog = DialogUtil()
    /**
     * Sent as the lastpage parameter of every share-click statistics event.
     */
    private var lastPage = ""

    /**
     * Written by shareWithLoading and read later by its background worker, so it may be recycled
     * in between by onDetachedFromWindow.
     */
    private var posterBitmap: Bitmap? = null

    private var shareView: FrameLayout? = null
    private var shareImageView: RecyclingImageView? = null

    private lateinit var wxView: TextView
    private lateinit var wxCircleView: TextView
    private lateinit var qqView: TextView
    private lateinit var qqZoneView: TextView
    private lateinit var cancelView: TextView

    /**
     * Any exception thrown by dismiss is swallowed, so the click handlers and the share callback
     * can close the dialog without handling failures.
     */
    fun dismissDialog() {
        try {
            dismiss()
        } catch (ignore: Exception) {

        }
    }

    /**
     * The content view must be set before the findViewById calls below, and the window is
     * stretched to fill the screen in both directions.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        setContentView(R.layout.common_share_poster_view)

        val window: Window = window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        shareImageView = findViewById(R.id.shareImageView)

        // The !! calls assert that the layout has these ids, so a missing one throws while the
        // dialog is being constructed.
        cancelView = findViewById<TextView>(R.id.cancel_tv)!!
        cancelView.setOnClickListener(this)
        wxView = findViewById<TextView>(R.id.tv_wx)!!
        wxView.setOnClickListener(this)
        wxCircleView = findViewById<TextView>(R.id.tv_wxcircle)!!
        qqView = findViewById<TextView>(R.id.tv_qq)!!
        qqZoneView = findViewById<TextView>(R.id.tv_qqzone)!!
        wxCircleView.setOnClickListener(this)
        qqView.setOnClickListener(this)
        qqZoneView.setOnClickListener(this)

        // Tapping the surrounding share view closes the dialog, in the same way as a touch outside
        // it.
        shareView = findViewById(R.id.shareView)
        shareView?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                dismissDialog()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, once the window's decor view exists.
        setupFullScreen()
    }

    /**
     * Each share button logs its own event id and passes a fixed position to shareWithLoading,
     * while cancel only dismisses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_tv -> {
                dismissDialog()
            }
            R.id.tv_wx -> {
                StatisticsBase.addLog("E2T_009", "lastpage", lastPage)
                shareWithLoading(2)
            }
            R.id.tv_wxcircle -> {
                StatisticsBase.addLog("E2T_008", "lastpage", lastPage)
                shareWithLoading(3)
            }
            R.id.tv_qq -> {
                StatisticsBase.addLog("E2T_007", "lastpage", lastPage)
                shareWithLoading(0)
            }
            R.id.tv_qqzone -> {
                StatisticsBase.addLog("E2T_006", "lastpage", lastPage)
                shareWithLoading(1)
            }
        }
    }

    /**
     * The share callback is created on the first share and reused after that, and the position
     * travels as the only entry of the image id list.
     */
    private fun shareImage(sharePosition: Int, file: File) {
        if (shareListener == null) {
            shareListener = object : ShareUtils.ShareCallback {
                override fun onCancel(channel: ShareUtils.SharePlatform) {
                    when (channel) {
                        ShareUtils.SharePlatform.WEIXIN_FRIEND -> {

                        }
                        ShareUtils.SharePlatform.WEIXIN_CIRCLE -> {

                        }
                        ShareUtils.SharePlatform.QQ_FRIEND -> {

                        }
                        ShareUtils.SharePlatform.QQ_CIRCLE -> {

                        }
                        else -> {
                        }
                    }
                }

                override fun onComplete(channel: ShareUtils.SharePlatform) {
                    // For example, a QQ_CIRCLE completion gives p = 4, and any other platform
                    // leaves p at 0.
                    var p = 0
                    when (channel) {
                        ShareUtils.SharePlatform.WEIXIN_FRIEND -> {
                            p = 1
                        }
                        ShareUtils.SharePlatform.WEIXIN_CIRCLE -> {
                            p = 2
                        }
                        ShareUtils.SharePlatform.QQ_FRIEND -> {
                            p = 3
                        }
                        ShareUtils.SharePlatform.QQ_CIRCLE -> {
                            p = 4
                        }
                        else -> {
                        }
                    }
                    resultCallback?.callback(p)
                    // Only a completed share closes the dialog, because the cancel and error
                    // callbacks do nothing.
                    dismissDialog()
                }

                override fun onStart() {

                }

                override fun onError(channel: ShareUtils.SharePlatform, errorCode: Int, extraMsg: String) {

                }

                override fun onFinish(channel: ShareUtils.SharePlatform) {

                }

            }
        }
        val imageIds = ArrayList<Int>()
        imageIds.add(sharePosition)

        shareUtils.directShare(
            ShareUtils.ShareParams()
            .setActivity(context as Activity)
            .setPath("poster")
            .setImageFile(file)
            .setRequestCode(2)
            .setCallback(shareListener!!)
            .setImageIds(imageIds)
            .setMode(ShareUtils.ShareMode.SHARE_URL2IMG))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycling frees the pixel memory, and clearing the field makes a pending worker return
        // null, which leads to the failure toast.
        if (posterBitmap != null) {
            posterBitmap?.recycle()
        }
        posterBitmap = null
    }

    /**
     * The waiting dialog is shown first and is always dismissed in post, whether or not the share
     * goes ahead.
     */
    private fun shareWithLoading(sharePosition:Int) {
        loadingDialog.showWaitingDialog(context as Activity, "加载中")
        try {
            shareImageView?.setDrawingCacheEnabled(true)
            val drawable = shareImageView?.drawable
            // With no image view or no drawable the bitmap becomes null, so the worker returns
            // null and post shows the failure toast.
            posterBitmap = if (shareImageView == null || drawable == null) {
                null
            } else {
                drawableToBitmap(drawable)
            }
        } catch (ex: Throwable) {
            // If the conversion throws, the assignment is skipped and posterBitmap keeps its
            // previous value.
            ex.printStackTrace()
        }
        TaskUtils.doRapidWork(object : TaskUtils.AsyncWorker<File> {
            override fun work(): File? {
                return if (posterBitmap != null) {
                    // This is rechecked inside the worker because onDetachedFromWindow may recycle
                    // the bitmap while the task is waiting to run.
                    if (posterBitmap!!.isRecycled) {
                        null
                    } else {
                        saveBitmapToFile(posterBitmap)
                    }
                } else {
                    null
                }
            }

            override fun post(file: File?) {
                loadingDialog.dismissWaitingDialog()
                // An empty file counts as a failure in the same way as a null one.
                if (file != null && file.length() > 0) {
                    shareImage(sharePosition, file)
                } else {
                    DialogUtil.showToast("分享失败，请重试")
                }
            }
        })
    }

    /**
     * The bitmap is sized to the drawable's intrinsic width and height, and createBitmap throws on
     * a non-positive size; shareWithLoading catches that.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // 取 drawable 的长宽
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        System.out.println("Drawable转Bitmap")
        // 取 drawable 的颜色格式
        val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        // 建立对应 bitmap
        val bitmap = Bitmap.createBitmap(width, height, config)
        // 建立对应 bitmap 的画布
        val canvas = Canvas(bitmap)
        // The bounds are saved here and restored after drawing, so the drawable keeps the bounds
        // it had before the conversion.
        val oldBounds = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        // 把 drawable 内容画到画布中
        drawable.draw(canvas)
        drawable.bounds = oldBounds
        return bitmap
    }

    fun saveBitmapToFile(bitmap: Bitmap?): File? {

        if (bitmap == null) {
            return null
        }
        val baos = ByteArrayOutputStream()
        try {
            var quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            // The quality drops by 10 until the integer kilobyte count is at most 200 or the
            // quality reaches 0. For example, 350 KB at 100, then 240 KB at 90, then 180 KB at 80
            // stops at quality 80.
            while (quality > 0 && baos.toByteArray().size / 1024 > 200) {
                baos.reset()
                quality -= 10
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        // If compression produced no bytes, no file is created.
        if (baos.size() == 0) {
            return null
        }

        val radioDir = DirectoryManager.getDirectory(DirectoryManager.DirType.TEMP)
        // A millisecond timestamp in the name keeps successive captures from overwriting one
        // another.
        var file = File(radioDir,
            "temp_radio_share_capture_photo_name_" + System.currentTimeMillis() + ".jpg")
        var fos: FileOutputStream? = null
        // The file is returned even if opening or writing it fails, so the caller's length check
        // is what rejects an unwritten file.
        try {
            fos = FileOutputStream(file)
            try {
                fos!!.write(baos.toByteArray())
                fos!!.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    fos!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()

        }
        return file

    }

    /**
     * The navigation bar is hidden once here, and the listener reapplies the immersive sticky
     * flags on every visibility change, so bars that come back are hidden again.
     */
    private fun setupFullScreen() {
        val decorView: View = window!!.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        window!!.decorView.setOnSystemUiVisibilityChangeListener(object : View.OnSystemUiVisibilityChangeListener {
            override fun onSystemUiVisibilityChange(visibility: Int) {
                val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                window!!.decorView.systemUiVisibility = uiOptions
            }
        })
    }

}
