/*
 * Shows the local user's own camera preview, or a placeholder image, inside a tile with the user's
 * name and camera and mic icons, driven by an MvpVideoPlayerPresenter. The constructor stores its
 * arguments, inflates the layout, may install an image-censorship service, sets the first images
 * and registers listeners, in that order. A preview surface is only attached after the presenter
 * reports init success, while the class-state LiveData is false and camera permission is granted.
 * When that LiveData is true, the code is in what it calls fast mode: it stops the preview and
 * shows a fixed image instead. The flags hasInitSuccessEd, mIsInFastModel and isAvatarShowMic are
 * shared by the callbacks to decide what each event may do.
 */
package com.dradenor.yike.mvp.plugin.own

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.baidu.homework.livecommon.baseroom.component.service.locator.ServiceLocator
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel
import com.baidu.homework.livecommon.util.ScreenUtil
import com.baidu.homework.livecommon.LiveApp
import com.baidu.homework.router.service.PermissionResultCallback
import com.syronix.common.logger.Logger2
import com.dradenor.lib_teaching_mix.R
import com.dradenor.yike.mvp.animation.ILivingRoomComponentAnimExecutorDispatchComponentService
import com.dradenor.yike.mvp.hx.previewscreenshot.service.IdentifyYellowComponentServiceImpl
import com.dradenor.yike.mvp.plugin.permission.dialog.PermissionHelper
import com.dradenor.yike.mvp.plugin.permission.util.PermissionCheckUtil
import com.dradenor.yike.mvp.util.PlayerConfigUtil
import com.dradenor.yike.mvp.util.TextureVideoViewOutlineProvider
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter
import com.dradenor.yike.mvp.video.VideoListenerImpl

/**
 * The context passed here must be a FragmentActivity, because init casts it and later uses it as
 * the ViewModel scope and LiveData lifecycle owner.
 */
class AiMyVideoAvatarView @JvmOverloads constructor(
    context: Context,
    videoPlayerPresenter: MvpVideoPlayerPresenter,
    mCourseId: Long, mLessonId: Long,
    mUploadTimeInterval: Long,
    uploadToken: String,
    mCensorshipSwitch: Int,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val log = Logger2("AiMyVideoAvatarView", true)

    var isAvatarShowMic: Boolean = false

    /**
     * This key is the negated hash of this view, and the presenter listener is registered under
     * it.
     */
    private val videoListenerKey = -hashCode()

    /**
     * This default is always overwritten in init by the constructor argument of the same name.
     */
    var mUploadTimeInterval = 124L

    var mUploadFileToken = ""

    private var mContext: FragmentActivity

    var permissionHelper: PermissionHelper

    var mCourseId = 0L

    var mLessonId = 0L

    var mCensorshipSwitch = 0

    var ai_preview_container: FrameLayout

    var ai_my_avatar_iv_view: ImageView

    var ai_my_avatar_bottom_container: RelativeLayout

    var ai_my_avatar_name: TextView

    var ai_my_avatar_camera: ImageView

    var ai_my_avatar_mic: ImageView

    private var mVideoPlayerPresenter: MvpVideoPlayerPresenter

    /**
     * 是否初始化成功了
     */
    var hasInitSuccessEd: Boolean = false

    /**
     * 是否在快速模式下
     */
    var mIsInFastModel = false

    /**
     * 是否需要处理cocos的zOrder
     */
    var isNeedDealCocosZOrder = false

    init {
        // If the context is not a FragmentActivity, this cast throws a ClassCastException, so the
        // view can only be built from such an activity.
        mContext = context as FragmentActivity
        permissionHelper = PermissionHelper(context)
        this.mCourseId = mCourseId
        this.mLessonId = mLessonId
        this.mUploadTimeInterval = mUploadTimeInterval
        mUploadFileToken = uploadToken
        this.mCensorshipSwitch = mCensorshipSwitch

        // Inflating attaches the layout to this view, so every findViewById call below must come
        // after it.
        View.inflate(context, R.layout.ai_my_own_avater, this)
        ai_preview_container = findViewById(R.id.ai_preview_container)
        ai_my_avatar_iv_view = findViewById(R.id.ai_my_avatar_iv_view)

        ai_my_avatar_bottom_container = findViewById(R.id.ai_my_avatar_bottom_container)
        ai_my_avatar_name = findViewById(R.id.ai_my_avatar_name)


        ai_my_avatar_camera = findViewById(R.id.ai_my_avatar_camera)
        ai_my_avatar_mic = findViewById(R.id.ai_my_avatar_mic)
        this.mVideoPlayerPresenter = videoPlayerPresenter

        ai_my_avatar_name.text = LiveApp.getInstance().userName
        log.i("tag5", "mUploadTimeInterval= $mUploadTimeInterval mCensorshipSwitch= $mCensorshipSwitch")

        // Order matters: the child views and the stored arguments must exist first, and listeners
        // are added last, once the first UI state is set.
        initPeoplePicService()
        initPreview()
        initListener()

    }

    private fun initPeoplePicService() {
        // A null value means the player config was never loaded, so it is loaded here before its
        // forbid flag is read.
        if (PlayerConfigUtil.isUpdatePlayerConfig == null) {
            PlayerConfigUtil.setValue();
        }
        if (!PlayerConfigUtil.isForbidPeopleYellowCheck) {
            // The censorship service is installed only when the global forbid flag is off and the
            // switch is exactly 1; any other switch value skips it.
            if (mCensorshipSwitch == 1) {
                IdentifyYellowComponentServiceImpl(
                    ServiceLocator.getInstance(),
                    mVideoPlayerPresenter,
                    mCourseId,
                    mLessonId,
                    mUploadTimeInterval, mUploadFileToken, true
                ).install()
            }
        }
    }

    // 是否有权限 显示预览或者图片
    private fun initPreview() {
        val hasCameraPermissions =
            PermissionCheckUtil.hasCameraPermissions(mContext as Activity?)
        // An unset LiveData value counts as not in fast mode.
        mIsInFastModel = LivingRoomViewModel.getInstance(mContext).isInClass.value ?: false
        log.i("tag5", "AiMyVideoAvatarView fast= $mIsInFastModel")
        if (mIsInFastModel) {
            ai_my_avatar_iv_view.setImageResource(R.drawable.ai_my_avatar_fast)
        } else {
            // Without permission, the preview area is hidden and the placeholder is shown, and
            // isAvatarShowMic=true lets a tap on it ask for the camera.
            if (!hasCameraPermissions) {
                ai_preview_container.visibility = INVISIBLE
                ai_my_avatar_iv_view.setImageResource(R.drawable.ai_my_avatar_camera)
isAvatarShowMic=true
            }
        }
        // The camera icon follows permission in every mode, while the mic icon always starts
        // muted.
        if (hasCameraPermissions) {
            ai_my_avatar_camera.setImageResource(R.drawable.ai_my_item_camera)
        } else {
            ai_my_avatar_camera.setImageResource(R.drawable.ai_my_item_camera_mute)
        }
        ai_my_avatar_mic.setImageResource(R.drawable.ai_my_item_mic_mute)
    }

    private fun initListener() {
        // Init success can come after construction, so the fast flag is read again here, because
        // it may have changed in the meantime.
        mVideoPlayerPresenter.addListeners(videoListenerKey, object : VideoListenerImpl() {
            override fun onInitSuccess() {
                super.onInitSuccess()
                hasInitSuccessEd = true
                mIsInFastModel = LivingRoomViewModel.getInstance(mContext).isInClass.value ?: false
                log.i("tag5", "AiMyVideoAvatarView onInitSuccess fast= $mIsInFastModel")
                if (!mIsInFastModel) {
                    dealStartPreview()
                }

            }
        })

        // A tap only asks for permission when the placeholder is active, the view is not in fast
        // mode and the camera is still not allowed.
        ai_my_avatar_iv_view.setOnClickListener {
            if (!isAvatarShowMic) {
                return@setOnClickListener
            }else{
                if(mIsInFastModel){
                    return@setOnClickListener
                }else {
                    if (!PermissionCheckUtil.hasCameraPermissions(mContext as Activity?)) {
                        dealCameraClick()
                    }
                }
            }


        }


        // LiveData sends its current value to a new active observer, so this can run right away as
        // well as on every later change.
        LivingRoomViewModel.getInstance(mContext).isInClass.observe(mContext, Observer { isInClass ->
            log.i("tag5", "live room view model fast= $isInClass")
            if (isInClass) {
                mIsInFastModel = true
                // A preview can only be running after init, so stopPreview is skipped before that.
                if (hasInitSuccessEd) {
                    mVideoPlayerPresenter.stopPreview()
                }
                ai_my_avatar_iv_view.visibility = VISIBLE
                ai_my_avatar_iv_view.setImageResource(R.drawable.ai_my_avatar_fast)
isAvatarShowMic=false
            } else {
                mIsInFastModel = false
                // Before init, nothing is started here; onInitSuccess starts the preview later if
                // the view is not in fast mode.
                if (!hasInitSuccessEd) {
                    log.i("tag5", "流媒体还未初始化成功")
                    return@Observer
                }
                if (PermissionCheckUtil.hasCameraPermissions(mContext as Activity?)) { // 如果有权限
                    // The running preview is stopped first, so dealStartPreview attaches a freshly
                    // started surface.
                    mVideoPlayerPresenter.stopPreview()
                    dealStartPreview()
                } else {
                    ai_my_avatar_iv_view.visibility = VISIBLE
                    ai_my_avatar_iv_view.setImageResource(R.drawable.ai_my_avatar_camera)
                    isAvatarShowMic=true
                }
            }
        })
    }

    private fun dealStartPreview() {
        // Clearing the flag on this early return too stops a resume request from carrying over to
        // a later call.
        if (!PermissionCheckUtil.hasCameraPermissions(mContext as Activity?)) { // 如果没有权限
            isNeedDealCocosZOrder = false
            return
        }
        log.i("tag5", "ai people dealStartPreview ")
        ai_my_avatar_iv_view.visibility = GONE
        ai_preview_container.visibility = VISIBLE
        val preview: SurfaceView = mVideoPlayerPresenter.startPreview()

        // The surface may still sit in an earlier parent, and addView throws when a child already
        // has one, so it is detached first.
        if (preview.parent != null) {
            (preview.parent as ViewGroup).removeView(preview)
        }
        preview.visibility = VISIBLE
        // Both branches keep the surface from being layered on top of other content; the call used
        // depends on the API level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            preview.setZOrderOnTop(false)
        } else {
            preview.setZOrderMediaOverlay(false);
        }

        // The outline provider is built with a 6dp value, and clipping is turned on so the surface
        // is drawn inside that outline.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            preview.outlineProvider = TextureVideoViewOutlineProvider(
                ScreenUtil.dp2px(6f)
            )
            preview.clipToOutline = true
        }

        val layoutParams2 = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        ai_preview_container.addView(preview, layoutParams2)

        // This check runs only on the resume path. The surface stays visible only if the animation
        // service exists and reports normal screen status; otherwise it is hidden.
        if (isNeedDealCocosZOrder) {
            val service = ServiceLocator.getInstance()
                .getService<ILivingRoomComponentAnimExecutorDispatchComponentService>(
                    ILivingRoomComponentAnimExecutorDispatchComponentService::class.java
                )
            if (service != null && service.isInNormalScreenStatus()) {
                preview.visibility = VISIBLE
                log.i("tag5", "is In NormalScreenStatus")
            } else {
                preview.visibility = GONE
                log.i("tag5", "not In NormalScreenStatus")
            }
        }
        // The flag is reset so only the first start after a resume does the screen-status check.
        isNeedDealCocosZOrder = false
    }

    /**
     * The host calls this on lifecycle stop. It leaves every flag unchanged, so the resume method
     * can decide what to restore.
     */
    fun dealLifeStopPreview() {
        mVideoPlayerPresenter.stopPreview()
    }

    /**
     * On resume, fast mode shows the fixed image again. Otherwise the preview restarts, with the
     * screen-status check, but only once the presenter has reported init.
     */
    fun dealLifeResumePreview() {
        if (mIsInFastModel) {
            ai_my_avatar_iv_view.visibility = VISIBLE
            ai_my_avatar_iv_view.setImageResource(R.drawable.ai_my_avatar_fast)
isAvatarShowMic=false
        } else if (hasInitSuccessEd) {
            isNeedDealCocosZOrder = true
            dealStartPreview()
        }
    }

    private fun dealCameraClick() {
        // This sets a shared static flag on AiMyViewUtil before the permission dialog is shown.
        AiMyViewUtil.hasClickPermissionCameraPeople = true
        permissionHelper.applyBookCameraPermissionWithDialog(
            mContext as Activity?,
            object : PermissionResultCallback {
                // When permission is granted, the camera icon is updated. The preview starts now
                // if init has already happened; otherwise onInitSuccess starts it later.
                override fun onPermissionSuccess() {
                    ai_my_avatar_camera.setImageResource(R.drawable.ai_my_item_camera)
                    if (hasInitSuccessEd) {
                        dealStartPreview()
                    }
                }

                override fun onPermissionFail() {
                }

                override fun onHasAlwaysDeniedPermissionFail() {

                }

                override fun onPermissionCancel() {

                }
            })

    }
}
