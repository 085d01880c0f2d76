/*
 * Shows a class participant's video tile as stacked layers: a surface layer for live video, a
 * rounded content layer for avatar and state overlays, a rounded name layer, and a top decoration
 * layer with tag and name. changeStatus switches between the video, default avatar, loading,
 * permission, error and on-stage states. Before adding a new overlay it removes the one it added
 * last (mLastView), and micingStatus can override the requested state. Layout ids, colors and
 * radius come from an AvatarViewConfig that initLayout builds once, so initLayout must run before
 * any other method touches the layers. Score, VIP and answer animations go through ownNameView,
 * which exists only after addNameView is called.
 */
package com.dradenor.yike.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.round.RCRelativeLayout;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.model.RecordVideoViewModel;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.plugin.permission.util.PermissionCheckUtil;
import com.dradenor.yike.mvp.schoolspeak.IPrimarySchoolSpeakService;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;
import com.dradenor.yike.mvp.util.TextureVideoViewOutlineProvider;

public class TeacherVideoAvatarView extends BaseVideoAvatarView {

    /**
     * Every guarded method passes its arguments to PatchProxy together with this field; when the
     * returned result reports isSupported, the method returns that result (or nothing) and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void changeStatus(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 53490, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        changeStatus((TeacherType)o);
    }

    /**
     * States the tile can show. MAIN_VIEW means the live video surface is the visible layer, and
     * isShowing reports only that state.
     */
    public enum TeacherType{
        MAIN_VIEW,
        DEFAULT_VIEW,
        LOADING_VIEW,
        NO_PERMISSION_VIEW,
        MEETING_NO_PERMISSION_VIEW,
        ON_STAGE,
        ERROR_VIEW;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Inner class that supplies layout, drawable and color resources and the corner radius. The
     * view gets its instance through configAvatarViewConfig, so a subclass can override that
     * method to return a subclass of this config with other resources.
     */
    public class AvatarViewConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int configDefaultLayout() {
            return R.layout.mvp_teacher_avatar_default_layout;
        }

        public int configNameContainerLayout() {
            return R.layout.mvp_live_avatar_student_name;
        }

        public OwnNameView.AvatarResConfig configOwnAvatarConfig(){
            return OwnNameView.AvatarResConfig.MVP;
        }

        public int configLoadingLayout() {
            return R.layout.mvp_living_lottie_loading;
        }

        public int configPullStreamFailureLayout() {
            return R.layout.mvp_teacher_avatar_pull_fail_layout;
        }

        public int configNoPermissionLayout() {
            return R.layout.mvp_inclass_teacher_avatar_no_permission_layout;
        }

        public int configNoMicPermissionLayout() {
            return R.layout.primary_speak_permissoon_view;
        }

        public int configMeetingAvatarLayout() {
            return R.layout.primary_meeting_avatar_view;
        }

        public int configSelfDefaultIcon() {
            return R.drawable.mvp_inclass_mine_default_icon;
        }

        public int configSelfLinkIcon() {
            return R.drawable.mvp_inclass_mine_default_icon;
        }

        public int configFastModeIcon() {
            return R.drawable.mvp_live_use_my_icon;//我的立即开启图标
        }

        public int configDecorLayout() {
            return R.layout.mvp_living_decor_layout;
        }

        public int configFastModeIconBgColor() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53498, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result);
            }
            // Parsed on every call; this method and configSelfIconNormalBgColor return the same
            // opaque color.
            return Color.parseColor("#FF282E81");//我的立即开启图标背景
        }

        public int configSelfIconNormalBgColor() {//我的默认框背景
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53499, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result);
            }
            return Color.parseColor("#FF282E81");
        }

        public int configBackGroudColor(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53500, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result);
            }
            // Opaque white, used behind a remote user's avatar and behind the branch default
            // image.
            return Color.parseColor("#ffffff");
        }

        public int configBranchLayout() {
            return R.layout.mix_teacher_avatar_branch_default_layout;
        }
        /**
         * Corner radius in dp, shared by both rounded layers and by the outline clip that
         * addSurfaceView applies to the video surface.
         */
        public float configRadiusDp(){
            return 10.0F;
        }
        /**
         * Passed to OwnNameView in addNameView; false leaves score visibility to that view.
         */
        public boolean forceVisibleScore() {
            return false;
        }
    }

    private int liveType = 0;

    /**
     * Default avatar container. It is visible in DEFAULT_VIEW and on stage, and hidden in every
     * other state that changeStatus handles.
     */
    public ViewGroup defaultView;
    /**
     * Image inside defaultView that shows either a remote avatar loaded by Glide or the local
     * user's own icon. It is set only in initLayout, and most callers check it for null.
     */
    private RecyclingImageView mImageBg;

    private RecyclingImageView mIvTitle;
    private TextView mTvName;
    /**
     * Topmost layer, added last in initLayout, holding the tag image and the name text.
     */
    private View mDecorView;
    /**
     * Created only by addNameView; most callers check it for null before use.
     */
    protected OwnNameView ownNameView;

    private View mMicPermissionView;
    private View mAvatarView;

    /**
     * Animation view from the loading layout. It is cancelled and cleared before each new loading
     * state and in release, so a stale animation does not keep running.
     */
    private ImageView mLivingLottieLoading;
    private View mMCameraView;
    /**
     * Layout id that mMCameraView was last inflated from. NO_PERMISSION_VIEW and ERROR_VIEW share
     * mMCameraView, so a mismatch forces a fresh inflate. Example: ERROR_VIEW inflates the
     * pull-failure layout; a later NO_PERMISSION_VIEW sees a different id and inflates the
     * no-permission layout instead of reusing the error one.
     */
    private int mCameraLayoutId;
    /**
     * Loading layout, inflated on the first LOADING_VIEW and reused afterwards.
     */
    private View mMLoadingView;

    protected RecyclingImageView teacherDefaultImg;
    protected ViewGroup defaultBranchView;
    private AvatarViewConfig avatarViewConfig;
    private View.OnClickListener onCameraClickListener;
    private View.OnClickListener onRefreshClickListener;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so
     * delayed answer animations run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Pending auto-quit task from showAnswerNoFinishAnimator, kept so that later calls,
     * resetAnswerAnimatorStatus and release can cancel it.
     */
    private Runnable outAnimatorRunnable;

    /**
     * Overlay that changeStatus added last. It is removed at the start of the next changeStatus so
     * overlays from different states do not pile up.
     */
    private View mLastView;

    public TeacherVideoAvatarView(Context context) {
        super(context);
    }

    public TeacherVideoAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherVideoAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        avatarViewConfig = configAvatarViewConfig();

        mSurfaceLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mSurfaceLayout, layoutParams);

        mRcRelativeLayout = new RCRelativeLayout(mContext);
        // The 10 dp default radius is converted to pixels before it is applied.
        mRcRelativeLayout.setRadius(ScreenUtil.dp2px(avatarViewConfig.configRadiusDp()));
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mRcRelativeLayout, layoutParams);

        mNameRelativeLayout = new RCRelativeLayout(mContext);
        mNameRelativeLayout.setRadius(ScreenUtil.dp2px(avatarViewConfig.configRadiusDp()));
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mNameRelativeLayout, layoutParams);

        // 显示默认头像
        defaultView = (ViewGroup) LayoutInflater.from(getContext()).inflate(avatarViewConfig.configDefaultLayout(), null, false);
        mImageBg = defaultView.findViewById(R.id.iv_teacher_default);
        // Starts hidden; changeStatus decides when it appears.
        defaultView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams defaultParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRcRelativeLayout.addView(defaultView, defaultParams);

        mDecorView = LayoutInflater.from(mContext).inflate(avatarViewConfig.configDecorLayout(), null);
        mIvTitle = mDecorView.findViewById(R.id.iv_tag);
        mTvName = mDecorView.findViewById(R.id.tv_name);
        // Tag and name start hidden; showTitle reveals the tag only for online users with a label
        // and a name.
        mIvTitle.setVisibility(GONE);
        mTvName.setVisibility(GONE);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mDecorView, layoutParams);
    }


    /**
     * Must be set before setData or DEFAULT_VIEW for the tile to take the own-icon path instead of
     * loading a remote avatar.
     */
    public void setMineAvatar(boolean ismine) {
        isMine = ismine;
    }

    @Override
    public void setData(UserStatusManager.UserItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 53457, new Class[]{UserStatusManager.UserItem.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(item);
        if (mImageBg != null) {
            if (isMine) {
                updateOwnDefaultView(item);
            } else {
                if (item == null) {
                    return;
                }
                RequestBuilder builder = (RequestBuilder) Glide.with(mContext).load(item.avatar).placeholder(R.drawable.mvp_inclass_teacher_icon);
                ((RequestBuilder) builder.error(R.drawable.mvp_inclass_teacher_icon)).into(mImageBg);
                mImageBg.setBackgroundColor(avatarViewConfig.configBackGroudColor());
            }
        }
    }

    /**
     * Sets the own-tile background first, then picks the image. A skin asset is used only when an
     * online skin is active, its path is non-empty and isInClass is exactly false; a null
     * isInClass and all other cases take the bundled self icon.
     */
    private void changeOwnDefaultIconBySkin(Boolean isInClass) {
        if (PatchProxy.proxy(new Object[]{isInClass}, this, changeQuickRedirect, false, 53458, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mImageBg.setBackgroundColor(avatarViewConfig.configSelfIconNormalBgColor());//我的背景

        String skinPath = ChangeSkinUtil.getInclassSkinPath();
        //皮肤包服务
        if (ChangeSkinUtil.isOnlineSkinType()
                && !TextUtils.isEmpty(skinPath)
                && isInClass != null
                && !isInClass) {
            // Looks up the asset name under the myView/avatarImg key of the skin's resource
            // description; an empty result falls back to the bundled icon.
            String assetsName = ChangeSkinUtil.getResJSONObjectKey(skinPath, "myView", "avatarImg");
            if (!TextUtils.isEmpty(assetsName)) {
                // Clears the colored background so the skin image shows on its own.
                mImageBg.setBackgroundColor(Color.TRANSPARENT);
                // Example: skinPath /skin with assetsName avatar gives /skin/avatar.png.
                String assetsPath = skinPath + "/" + assetsName + ".png";//皮肤包地址
                Bitmap bmp = ChangeSkinUtil.loadPic(assetsPath);
                mImageBg.setImageBitmap(bmp);//我的图片
            } else {
                mImageBg.setImageResource(avatarViewConfig.configSelfDefaultIcon());
            }
        } else {
            mImageBg.setImageResource(avatarViewConfig.configSelfDefaultIcon());
        }
    }

    @Override
    public void release() {
        // Stops the loading animation and removes the pending auto-quit task so that callback
        // cannot fire after release.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mLivingLottieLoading != null) {
            if (mLivingLottieLoading instanceof LottieAnimationView) {
                ((LottieAnimationView) mLivingLottieLoading).cancelAnimation();
            }
            mLivingLottieLoading = null;
        }
        if (outAnimatorRunnable != null) {
            handler.removeCallbacks(outAnimatorRunnable);
        }
    }

    @Override
    public void reset() {
        // Goes through changeStatus, so the repeat check and the micingStatus overrides apply;
        // calling it while already in DEFAULT_VIEW changes nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        changeStatus(TeacherType.DEFAULT_VIEW);
    }

    @Override
    public boolean isShowing() {
        return currentType == TeacherType.MAIN_VIEW;
    }


    private boolean isInVideoRecord() {
        // Reads the recording flag from the activity-scoped RecordVideoViewModel. mContext must be
        // a FragmentActivity or the cast throws, and an unset LiveData value counts as not
        // recording.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53461, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result);
        }
        RecordVideoViewModel model = RecordVideoViewModel.getInstance((FragmentActivity) mContext);
        Boolean visible = model.isVideoVisible().getValue();
        return visible != null ? visible : false;
    }

    public void changeStatus(TeacherType changeType) {
        // Applies a change in a fixed order: log, drop null, skip repeats, apply micingStatus
        // overrides, record the state, discard a stale loading animation, remove the previous
        // overlay, then set up the new state.
        if (PatchProxy.proxy(new Object[]{changeType}, this, changeQuickRedirect, false, 53462, new Class[]{TeacherType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs stream id, old and new state and uid before any early return, so ignored requests
        // are still traced.
        log.e("changeStatus", "streamId: " + (userItem == null ? null : userItem.streamId) + ", " + "currentType：" + currentType + ", changeType: " + changeType + ", uid: " + uid);
        if (changeType == null) {
            return;
        }
        // Asking for the current state again does nothing, except MEETING_NO_PERMISSION_VIEW,
        // which is handled each time so the speak service is asked to show its permission view
        // again.
        if (currentType == changeType && currentType != TeacherType.MEETING_NO_PERMISSION_VIEW) {
            return;
        }
        // micingStatus overrides the caller: 1 forces DEFAULT_VIEW and 3 forces ON_STAGE. The
        // repeat check above compares the requested state, so asking for MAIN_VIEW with
        // micingStatus 1 while already in DEFAULT_VIEW passes it and applies DEFAULT_VIEW again.
        if (micingStatus == 1) {
            changeType = TeacherType.DEFAULT_VIEW;
        }
        if (micingStatus == 3) {
            changeType = TeacherType.ON_STAGE;
        }
        currentType = changeType;
        // Entering loading discards the old animation reference; a new one is looked up from the
        // loading layout below.
        if (currentType == TeacherType.LOADING_VIEW) {
            if (mLivingLottieLoading != null) {
                if (mLivingLottieLoading instanceof LottieAnimationView) {
                    ((LottieAnimationView) mLivingLottieLoading).cancelAnimation();
                }
                mLivingLottieLoading = null;
            }
        }
        // Removes the overlay the previous state added. MAIN_VIEW, DEFAULT_VIEW,
        // MEETING_NO_PERMISSION_VIEW and ON_STAGE add none, so mLastView stays null after them.
        if (mLastView != null) {
            removeChildView(mLastView);
            mLastView = null;
        }
        if (changeType == TeacherType.MAIN_VIEW) {
            mSurfaceLayout.setVisibility(View.VISIBLE);
            defaultView.setVisibility(View.GONE);
        } else if (changeType == TeacherType.DEFAULT_VIEW) {
            mSurfaceLayout.setVisibility(View.GONE);
            defaultView.setVisibility(View.VISIBLE);
            // The local user's tile refreshes its own icon from the stored item each time it
            // returns to default.
            if (isMine) {
                updateOwnDefaultView(userItem);
            }
        } else if (changeType == TeacherType.LOADING_VIEW) {
            mSurfaceLayout.setVisibility(View.GONE);
            defaultView.setVisibility(View.GONE);
            // 设置加载中一类的图
            if (mMLoadingView == null) {
                mMLoadingView = LayoutInflater.from(mContext).inflate(avatarViewConfig.configLoadingLayout(), null);
            }
            // getMainBgColor returns null here, so the background is recolored only when a
            // subclass supplies a string that Color.parseColor accepts.
            String backgroundColor = getMainBgColor();
            if (!TextUtils.isEmpty(backgroundColor)) {
                ViewGroup mvpLiveLoadingView = (ViewGroup) mMLoadingView.findViewById(R.id.mvp_living_loading_fl);
                mvpLiveLoadingView.setBackgroundColor(Color.parseColor(backgroundColor));
            }
            mLivingLottieLoading = (ImageView) mMLoadingView.findViewById(R.id.animate_mvp_living_lottie_loading);
            if (mLivingLottieLoading != null) {
                mLivingLottieLoading.setVisibility(VISIBLE);
            }
            // Reused layouts are passed to removeChildView before addView, because addView throws
            // if the child still has a parent.
            removeChildView(mMLoadingView);
            mRcRelativeLayout.addView(mMLoadingView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The animation plays only when the layout's view is a LottieAnimationView; a plain
            // ImageView is just shown.
            if (mLivingLottieLoading instanceof LottieAnimationView) {
                ((LottieAnimationView) mLivingLottieLoading).playAnimation();
            }
            mLastView = mMLoadingView;
        } else if(changeType == TeacherType.NO_PERMISSION_VIEW){
            mSurfaceLayout.setVisibility(View.GONE);
            defaultView.setVisibility(View.GONE);
            // Hides an animation left over from loading; the reference itself is kept.
            if (mLivingLottieLoading != null) {
                mLivingLottieLoading.setVisibility(GONE);
            }
            // mMCameraView is reused only if it came from the no-permission layout.
            if (mMCameraView == null || mCameraLayoutId != avatarViewConfig.configNoPermissionLayout()) {
                mCameraLayoutId = avatarViewConfig.configNoPermissionLayout();
                mMCameraView = LayoutInflater.from(mContext).inflate(mCameraLayoutId, null);
            }
            ImageView cameraIcon = mMCameraView.findViewById(R.id.iv_teacher_no_permission);
            if (cameraIcon != null) {
                // A new listener is set on every entry and replaces the previous one on the reused
                // icon. Taps are ignored while recording; otherwise they go to the listener from
                // setCameraClickListener, if one is set.
                cameraIcon.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 53492, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (isInVideoRecord()) {
                            return;
                        }
                        if (onCameraClickListener != null) {
                            onCameraClickListener.onClick(v);
                        }
                    }
                });
            }
            removeChildView(mMCameraView);
            mRcRelativeLayout.addView(mMCameraView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mLastView = mMCameraView;
        }  else if (changeType == TeacherType.MEETING_NO_PERMISSION_VIEW) {
            mSurfaceLayout.setVisibility(View.GONE);
            defaultView.setVisibility(View.GONE);
            if (mLivingLottieLoading != null) {
                mLivingLottieLoading.setVisibility(GONE);
            }
            // This state adds no overlay of its own; it asks the speak service, when one is
            // registered, to show its permission view.
            IPrimarySchoolSpeakService primarySchoolSpeakService = ComponentServiceManager.instance().getService(IPrimarySchoolSpeakService.class);
            if (primarySchoolSpeakService != null) {
                primarySchoolSpeakService.showPermissionViewByMeeting();
            }
        } else if (changeType == TeacherType.ERROR_VIEW) {
            mSurfaceLayout.setVisibility(View.GONE);
            defaultView.setVisibility(View.GONE);
            // mMCameraView is reused only if it came from the pull-failure layout.
            if (mMCameraView == null || mCameraLayoutId != avatarViewConfig.configPullStreamFailureLayout()) {
                mCameraLayoutId = avatarViewConfig.configPullStreamFailureLayout();
                mMCameraView = LayoutInflater.from(mContext).inflate(mCameraLayoutId, null);
            }
            // Must come after inflation, because changeSkin reads views out of mMCameraView.
            changeSkin();
            View refreshLayout = mMCameraView.findViewById(R.id.ll_teacher_video_refresh);
            View refreshImg = mMCameraView.findViewById(R.id.iv_teacher_video_refresh);
            View refreshBtn = mMCameraView.findViewById(R.id.btn_teacher_video_refresh);
            // One listener serves the refresh container, icon and button; any of them missing from
            // the layout is skipped.
            View.OnClickListener listener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 53493, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (onRefreshClickListener != null) {
                        onRefreshClickListener.onClick(v);
                    }
                }
            };
            if (refreshLayout != null) {
                refreshLayout.setOnClickListener(listener);
            }
            if (refreshImg != null) {
                refreshImg.setOnClickListener(listener);
            }
            if (refreshBtn != null) {
                refreshBtn.setOnClickListener(listener);
            }
            removeChildView(mMCameraView);
            mRcRelativeLayout.addView(mMCameraView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mLastView = mMCameraView;
        } else if(changeType == TeacherType.ON_STAGE){
            // On stage reuses the default avatar with the link icon instead of adding an overlay.
            changeMyself(true);
        }
    }

    public void addAvatarView() {
        // Shows the meeting avatar overlay with the local user's own avatar cropped to a circle.
        // Any earlier copy is removed first, so repeated calls leave one instance. mLastView does
        // not track this overlay, so changeStatus leaves it in place and only removeAvatarView
        // takes it away.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeAvatarView();
        if (mAvatarView == null) {
            mAvatarView = LayoutInflater.from(mContext).inflate(avatarViewConfig.configMeetingAvatarLayout(), null);
        }
        ImageView avatarImg = mAvatarView.findViewById(R.id.primary_speak_mix_avatar);
        // On pads the avatar is enlarged to 60 dp square; the cast expects the avatar's parent in
        // the layout to be a FrameLayout.
        if (ScreenUtil.isPad(mContext)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) avatarImg.getLayoutParams();
            layoutParams.width = ScreenUtil.dp2px(60.0F);
            layoutParams.height = ScreenUtil.dp2px(60.0F);
            avatarImg.setLayoutParams(layoutParams);
        }

        // Loads the local user's avatar as a bitmap, falling back to the other-student drawable on
        // error.
        RequestBuilder builder = Glide.with(mContext).asBitmap().load(LiveApp.getInstance().getSelfInfo().avatar);
        builder = (RequestBuilder) builder.error(R.drawable.half_mvp_live_other_stu_avatar);
        RequestOptions multi = RequestOptions.circleCropTransform();
        builder.apply(multi).into(avatarImg);

        removeChildView(mAvatarView);
        mRcRelativeLayout.addView(mAvatarView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeAvatarView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeChildView(mAvatarView);
    }

    /**
     * 用于展示没有上麦的提示视图，同时显示自己的头像
     *
     * @param speakMicClickListener 开启麦克风的点击回调
     */
    public void addCoverMicTipView(OnClickListener speakMicClickListener) {
        if (PatchProxy.proxy(new Object[]{speakMicClickListener}, this, changeQuickRedirect, false, 53465, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes the previous tip before adding it again, so a second call with a new listener
        // replaces the tip instead of stacking it.
        removeCoverMicTipView();
        if (mMicPermissionView == null) {
            mMicPermissionView = LayoutInflater.from(mContext).inflate(avatarViewConfig.configNoMicPermissionLayout(), null);
        }
        View containerRoot = mMicPermissionView.findViewById(R.id.primary_permission_container_root);
        TextView permissionTv = mMicPermissionView.findViewById(R.id.primary_permission_tv);
        ImageView avatarImg = mMicPermissionView.findViewById(R.id.primary_speak_mix_avatar);
        if (ScreenUtil.isPad(mContext)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) avatarImg.getLayoutParams();
            layoutParams.width = ScreenUtil.dp2px(60.0F);
            layoutParams.height = ScreenUtil.dp2px(60.0F);
            avatarImg.setLayoutParams(layoutParams);
        }
        // With a microphone listener the label asks to turn on the microphone; without one it asks
        // to turn on the camera.
        if(speakMicClickListener != null){
            permissionTv.setText("开启麦克风");
            if(PermissionCheckUtil.hasCameraPermissions((Activity)mContext)){
                containerRoot.setBackgroundColor(Color.TRANSPARENT);
                if (avatarImg != null) {
                    avatarImg.setVisibility(View.GONE);
                }
            }
        }else{
            permissionTv.setText("开启摄像头");
        }
        // Whenever camera permission is already granted, the backdrop becomes transparent and the
        // avatar is hidden, whichever label was chosen.
        if(PermissionCheckUtil.hasCameraPermissions((Activity)mContext)){
            containerRoot.setBackgroundColor(Color.TRANSPARENT);
            if (avatarImg != null) {
                avatarImg.setVisibility(View.GONE);
            }
        }
        // Tap routing: without audio permission the microphone listener runs, if one was given;
        // once audio is granted, the tap goes to the camera listener instead.
        containerRoot.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 53494, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                TeacherVideoAvatarView.this.log.e("tag5","点击了个人区域");
                if(!PermissionCheckUtil.hasAudioPermissions(mContext)){
                    if(speakMicClickListener != null){
                        speakMicClickListener.onClick(v);
                    }
                }else{
                    if (onCameraClickListener != null) {
                        onCameraClickListener.onClick(v);
                    }
                }
            }
        });

        // The avatar is loaded into the image whether or not it was hidden above.
        RequestBuilder builder = Glide.with(mContext).asBitmap().load(LiveApp.getInstance().getSelfInfo().avatar);
        builder = (RequestBuilder) builder.error(R.drawable.half_mvp_live_other_stu_avatar);
        RequestOptions multi = RequestOptions.circleCropTransform();
        builder.apply(multi).into(avatarImg);
        removeChildView(mMicPermissionView);
        mRcRelativeLayout.addView(mMicPermissionView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void removeCoverMicTipView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeChildView(mMicPermissionView);
    }

    public void changeMyself(boolean isMic) {
        // true hides the video and shows the default avatar with the self background and link
        // icon; false shows the video surface and hides the avatar. It changes only visibility and
        // images, not currentType, so a direct call leaves changeStatus' recorded state as it was.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isMic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53467, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        log.e("changeStatus", "changeMyself:isMic=" + isMic);
        if (isMic) {
            mSurfaceLayout.setVisibility(View.GONE);
            defaultView.setVisibility(View.VISIBLE);
            mImageBg.setBackgroundColor(avatarViewConfig.configSelfIconNormalBgColor());//我的背景
            mImageBg.setImageResource(avatarViewConfig.configSelfLinkIcon());//我的连麦时小图标
        } else {
            mSurfaceLayout.setVisibility(View.VISIBLE);
            defaultView.setVisibility(View.GONE);
        }
    }

    public void detachBranchViewsFromParent() {
        // Removes the branch view from its parent; any exception is printed and swallowed, so
        // attachViewToParent continues after it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            removeChildView(defaultBranchView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideBranchViewsFromParent() {
        // Hides rather than removes, so showBranchView can bring the same view back.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (defaultBranchView != null) {
            defaultBranchView.setVisibility(GONE);
        }
    }

    /**
     * Null here means no override color, so the loading and error layouts keep their own
     * backgrounds.
     */
    public String getMainBgColor() {
        return null;
    }

    public String getRefreshBtnColor() {
        // Reads the refresh button color from the in-class skin JSON; changeSkin uses it only when
        // an online skin is active.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53470, new Class[0], String.class);
        if (result.isSupported) {
            return ((String) result.result);
        }
        return ChangeSkinUtil.getInClassByJsonObject().loadingView.loadingViewRefreshBtnBgColor;
    }

    private void changeSkin() {
        // Recolors and reskins the pull-failure layout. It requires a non-null mMCameraView, which
        // the ERROR_VIEW branch ensures by inflating it just before the call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup background = mMCameraView.findViewById(R.id.fl_teacher_video_refresh);//拉流失败
        String mainBgColor = getMainBgColor();
        if (!TextUtils.isEmpty(mainBgColor) && background != null) {
            background.setBackgroundColor(Color.parseColor(mainBgColor));
        }
        //皮肤包服务
        if (ChangeSkinUtil.isOnlineSkinType()) {
            ImageView imageView = mMCameraView.findViewById(R.id.teacher_course_fail_iv);
            String skinPath = ChangeSkinUtil.getInclassSkinPath();
            if(imageView != null && !TextUtils.isEmpty(skinPath)){
                // Reads the failure image name under courseWareLoadState/failImg; an empty name
                // keeps the layout's own image.
                String assetsName = ChangeSkinUtil.getResJSONObjectKey(skinPath, "courseWareLoadState", "failImg");
                if(!TextUtils.isEmpty(assetsName)){
                    String assetsPath = skinPath + "/" + assetsName + ".png";
                    Bitmap bmp = ChangeSkinUtil.loadPic(assetsPath);
                    ImageLoader.with(imageView.getContext()).load(bmp).into(imageView);
                }
            }

            Button refresh = (Button)mMCameraView.findViewById(R.id.btn_teacher_video_refresh);
            if (refresh != null) {
                ChangeSkinUtil.setNormalBgColor(refresh, getRefreshBtnColor(), 81.0F);
            }
        }
    }

    public void updateOwnDefaultView(UserStatusManager.UserItem item) {
        // Picks the own icon by class state from the activity-scoped LivingRoomViewModel: in class
        // the fast-mode icon, otherwise the skin-aware path. A null item returns before anything
        // changes.
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 53472, new Class[]{UserStatusManager.UserItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        Boolean isInClass =  LivingRoomViewModel.getInstance((FragmentActivity) getContext()).isInClass.getValue();
        if (mImageBg != null) {
            if (isInClass) {
                mImageBg.setImageResource(avatarViewConfig.configFastModeIcon());//我自己的立即开启图标
                // The self background color is applied after the fast-mode icon.
                mImageBg.setBackgroundColor(avatarViewConfig.configSelfIconNormalBgColor());
            } else {
                // Here isInClass is false, so the in-class condition in changeOwnDefaultIconBySkin
                // passes and only the skin checks decide.
                changeOwnDefaultIconBySkin(isInClass);
            }
        }
    }

    @Override
    public void showTitle(UserStatusManager.UserItem item, String name) {
        // After the superclass handling, the tag is hidden when the user is offline (onlineStatus
        // 0), has labelId 0, or the name is empty. Otherwise it is bound with the drawable from
        // getDefaultLabelId for all three of its states and stretched with FIT_XY. A null item
        // skips both the tag and the VIP update.
        if (PatchProxy.proxy(new Object[]{item, name}, this, changeQuickRedirect, false, 53473, new Class[]{UserStatusManager.UserItem.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.showTitle(item, name);
        if (item != null) {
            if (item.onlineStatus == 0 || item.labelId == 0 || TextUtils.isEmpty(name)) {
                mIvTitle.setVisibility(GONE);
            } else {
                mIvTitle.bind(name, getDefaultLabelId(item.labelId), getDefaultLabelId(item.labelId));
                mIvTitle.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
                mIvTitle.setVisibility(VISIBLE);
            }
            //VIP用户在线时显示VIP标志
            ownNameView.setVip(item.isVip == 1 && item.onlineStatus == 1);
        }
    }

    public void updateScore(boolean useableScore, int score) {
        // Forwarded to the name view; before addNameView it does nothing.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(useableScore ? (byte) 1 : (byte) 0), Integer.valueOf(score)}, this, changeQuickRedirect, false, 53474, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ownNameView != null) {
            ownNameView.flush(useableScore, score);
        }
    }

    public void updateScoreOnly(int score) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(score)}, this, changeQuickRedirect, false, 53475, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ownNameView != null) {
            ownNameView.updateScoreOnly(score);
        }
    }

    /**
     * Maps label ids 1 to 3 to their tag drawables; any other id, including 0, returns -1.
     */
    public int getDefaultLabelId(int id) {
        switch (id) {
            case 1:
                return R.drawable.mvp_tag_youxiu_icon;
            case 2:
                return R.drawable.mvp_tag_jingying_icon;
            case 3:
                return R.drawable.mvp_tag_xueba_icon;
            default:
                return -1;
        }
    }

    public void addNameView() {
        // Builds the name view inside the rounded name layer from config resources. Call it after
        // initLayout, which creates both mNameRelativeLayout and avatarViewConfig. Calling it
        // again creates a new OwnNameView.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ownNameView = new OwnNameView(mContext, mNameRelativeLayout, avatarViewConfig.configNameContainerLayout(), avatarViewConfig.configOwnAvatarConfig(), avatarViewConfig.forceVisibleScore());
    }

    public void setOwnNameViewVisible(boolean visible) {
        // Toggles the tag image, the whole name layer and the name inside ownNameView together.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53477, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIvTitle != null) {
            mIvTitle.setVisibility(visible ? VISIBLE : GONE);
        }
        if (mNameRelativeLayout != null) {
            mNameRelativeLayout.setVisibility(visible ? VISIBLE : GONE);
        }
        if (ownNameView != null) {
            ownNameView.setNameVisible(visible);
        }
    }

    @Override
    public void updateOwnName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ownNameView == null) {
            return;
        }
        ownNameView.updateName();
    }

    public void showAnswerFinishAnimator() {
        // Skipped when micingStatus is 1, like the other answer-animation methods.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (micingStatus == 1) {
            return;
        }
        if (ownNameView == null) {
            return;
        }
        ownNameView.showLottieView(LottieAnimationType.RESULT_FINISH_VIEW);
    }

    public void showAnswerNoFinishAnimator(boolean autoQuit) {
        // Shows the not-finished animation unless the finished one is current, so a finished
        // result is never replaced by not-finished. With autoQuit, any earlier pending quit is
        // cancelled and a new one calls showQuitAnswerAnimator after 2000 ms.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(autoQuit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53480, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (micingStatus == 1) {
            return;
        }
        if (ownNameView == null) {
            return;
        }
        if ((this.ownNameView.mAnimationType == null) || (!(this.ownNameView.mAnimationType == LottieAnimationType.RESULT_FINISH_VIEW))) {
            this.ownNameView.showLottieView(LottieAnimationType.RESULT_NO_FINISH_VIEW);
        }
        if (autoQuit) {
            if (outAnimatorRunnable != null) {
                handler.removeCallbacks(outAnimatorRunnable);
            }
            outAnimatorRunnable = new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53495, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    TeacherVideoAvatarView.this.showQuitAnswerAnimator();
                }
            };
            handler.postDelayed(outAnimatorRunnable, 2000);
        }
    }

    public void resetAnswerAnimatorStatus() {
        // Cancels a pending auto-quit before the ownNameView check, so the cancel happens even
        // without a name view. The reset itself runs 150 ms later, and only if an animation type
        // is set at that moment.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (micingStatus == 1) {
            return;
        }
        if(outAnimatorRunnable != null){
            handler.removeCallbacks(outAnimatorRunnable);
        }
        if(ownNameView == null){
            return;
        }
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53496, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (ownNameView != null && ownNameView.mAnimationType != null) {
                    ownNameView.resetLottieStatus();
                }
            }
        }, 150);
    }

    public void showQuitAnswerAnimator() {
        // Plays the exit animation that matches the current type: finished stays finished, and any
        // other non-null type plays the not-finished exit.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (micingStatus == 1) {
            return;
        }
        if(ownNameView == null){
            return;
        }
        if(ownNameView.mAnimationType == null){
            return;
        }
        if(ownNameView.mAnimationType == LottieAnimationType.RESULT_FINISH_VIEW){
            ownNameView.showOutLottieView(LottieAnimationType.RESULT_FINISH_VIEW);
        }else{
            ownNameView.showOutLottieView(LottieAnimationType.RESULT_NO_FINISH_VIEW);
        }
    }

    /**
     * Used by taps in NO_PERMISSION_VIEW and, once audio is granted, by taps on the microphone
     * tip.
     */
    public void setCameraClickListener(View.OnClickListener listener) {
        onCameraClickListener = listener;
    }

    /**
     * Called when any of the three refresh targets in ERROR_VIEW is tapped.
     */
    public void setRefreshClickListener(View.OnClickListener listener) {
        onRefreshClickListener = listener;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @Override
     public  void setMicingStatus(int micingStatus){
        // After the superclass stores the value, status 1 removes the video surface and switches
        // to DEFAULT_VIEW; the override inside changeStatus keeps later requests there too.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(micingStatus)}, this, changeQuickRedirect, false, 53483, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
         super.setMicingStatus(micingStatus);
        if(this.micingStatus == 1){
             removeSurfaceView();
             changeStatus(TeacherType.DEFAULT_VIEW);
         }
     }
    public void scoreShow(boolean show){
        // Forwarded to the name view when it exists.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53484, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
         if(ownNameView != null){
            ownNameView.scoreShow(show);
         }
    }

    @Override
    public boolean isMicing() {
        return micing;
    }

    @Override
    public void addSurfaceView(final SurfaceView surfaceView) {
        // On API 21 and above, the surface gets a rounded outline clip posted to run after the
        // next layout pass, using the configured radius. The clip is posted even while micing;
        // only the attach through the superclass is skipped then.
        if (PatchProxy.proxy(new Object[]{surfaceView}, this, changeQuickRedirect, false, 53485, new Class[]{SurfaceView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53497, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (surfaceView != null) {
                        // configAvatarViewConfig builds a new config here instead of reading the
                        // stored one; the radius matches initLayout's as long as both calls return
                        // equal configs.
                        surfaceView.setOutlineProvider(new TextureVideoViewOutlineProvider(ScreenUtil.dp2px(configAvatarViewConfig().configRadiusDp())));
                        surfaceView.setClipToOutline(true);
                    }
                }
            });
        }
        if (micing) {
            return;
        }
        super.addSurfaceView(surfaceView);
    }

    public void addSurfaceViewNoRadius(SurfaceView surfaceView) {
        // Attaches through the superclass with no outline clip and no micing check.
        if (PatchProxy.proxy(new Object[]{surfaceView}, this, changeQuickRedirect, false, 53486, new Class[]{SurfaceView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addSurfaceView(surfaceView);
    }

    public AvatarViewConfig getAvatarViewConfig() {
        return avatarViewConfig;
    }

    public AvatarViewConfig configAvatarViewConfig() {
        // Factory that initLayout calls once to set avatarViewConfig, and that the surface clip
        // calls again; subclasses override it to change resources.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53487, new Class[0], AvatarViewConfig.class);
        if (result.isSupported) {
            return ((AvatarViewConfig) result.result);
        }
        return new AvatarViewConfig();
    }
    public void attachViewToParent() {
        // Replaces the branch view: the old one is detached, then a new one is inflated hidden
        // from configBranchLayout, given the configured background and added to the rounded
        // content layer. Needs initLayout to have run first; failures are only logged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            detachBranchViewsFromParent();
            defaultBranchView = (ViewGroup) LayoutInflater.from(getContext()).inflate(avatarViewConfig.configBranchLayout(), null, false);
            teacherDefaultImg = defaultBranchView.findViewById(R.id.iv_teacher_branch_default);
            defaultBranchView.setVisibility(GONE);
            if (avatarViewConfig != null) {
                teacherDefaultImg.setBackgroundColor(avatarViewConfig.configBackGroudColor());
            }

            RelativeLayout.LayoutParams defaultParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mRcRelativeLayout.addView(defaultBranchView, defaultParams);
        } catch (Exception e) {
            log.e("","attachViewToParent exception");
        }
    }

    public void showBranchView(){
        // Shows the branch view created by attachViewToParent and reapplies its background; before
        // that call it does nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (defaultBranchView != null) {
                defaultBranchView.setVisibility(View.VISIBLE);
                if (avatarViewConfig != null) {
                    teacherDefaultImg.setBackgroundColor(avatarViewConfig.configBackGroudColor());
                }
            }
        } catch (Exception e) {
            log.e("","attachViewToParent exception");
        }
    }
}
