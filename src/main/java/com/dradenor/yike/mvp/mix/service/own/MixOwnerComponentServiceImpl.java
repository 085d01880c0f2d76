/*
 * Customizes the math owner component for the mix room. It supplies a diff configure that builds
 * the owner avatar from cached teaching init-room data. It also supplies a preview-mode video
 * listener whose reset path applies the fast-mode own-stream config to the video presenter and the
 * owner avatar. configDiffConfigure refreshes the shared data field from InitRoomCache, and the
 * avatar factory reads that field when it is called. The listener instead reads the cache on each
 * getFastmodeConf call. Each overridden method first offers the call to PatchProxy, and a patch
 * that reports isSupported replaces the body with its own result.
 */
package com.dradenor.yike.mvp.mix.service.own;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.model.StyleConfigDTO.FastmodeOwnStreamDTO;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.common.videolistener.MathPreviewModeStudentVideoListenerImpl;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.students.me.math.MathOwnerComponentDiffConfigure;
import com.dradenor.yike.mvp.students.me.math.service.AbsMathOwnerComponentServiceImpl;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;
import com.dradenor.yike.mvp.view.TeacherVideoAvatarView;

public class MixOwnerComponentServiceImpl extends AbsMathOwnerComponentServiceImpl {

    /**
     * Read by every PatchProxy.proxy call in this class to decide whether a patch takes over the
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MixOwnerComponentServiceImpl(ControllerProvider controllerProvider, MvpVideoPlayerPresenter videoPlayerPresenter,
                                        ViewGroup courseContainer, UserStatusManager userStatusManager, long courseId, long lessonId) {
        super(controllerProvider, videoPlayerPresenter, courseContainer, userStatusManager, courseId, lessonId);
    }

    @Override
    public MathOwnerComponentDiffConfigure configDiffConfigure() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 40348, new Class[]{}, MathOwnerComponentDiffConfigure.class);
        // When a patch handles the call, its result is returned as is and nothing below runs.
        if (proxyResult.isSupported) {
            return (MathOwnerComponentDiffConfigure) proxyResult.result;
        }
        // The field is refreshed before the anonymous configure is returned. The avatar factory
        // reads the field only when it is called, so a later configDiffConfigure changes what
        // avatars built after it receive.
        data = InitRoomCache.getInstance().getTeachingInitroom(courseId, lessonId);
        return new MathOwnerComponentDiffConfigure() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <AvatarView extends TeacherVideoAvatarView> AvatarView configStudentAvatarView(Context context) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this,
                        changeQuickRedirect, false, 40351, new Class[]{Context.class}, TeacherVideoAvatarView.class);
                if (proxyResult.isSupported) {
                    return (AvatarView) proxyResult.result;
                }
                // The generic cast is unchecked. It holds only when the caller's AvatarView type
                // is a supertype of MixOwnVideoAvatarView.
                return (AvatarView) new MixOwnVideoAvatarView(context, data);
            }

        };
    }

    /**
     * Init-room data for this course and lesson. It is set only in configDiffConfigure, is passed
     * to each avatar built by its configure, and is null until that method runs.
     */
    private TeachingInitroom data;

    @Override
    public MathPreviewModeStudentVideoListenerImpl initialVideoListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 40349, new Class[]{}, MathPreviewModeStudentVideoListenerImpl.class);
        if (proxyResult.isSupported) {
            return (MathPreviewModeStudentVideoListenerImpl) proxyResult.result;
        }
        // Built from the inherited context, presenter, user status manager and ids. Its overrides
        // route avatar lookups through the plugin and the fast-mode config through InitRoomCache.
        return new MathPreviewModeStudentVideoListenerImpl(this.context, this.videoPlayerPresenter, this.userStatusManager, this.courseId, this.lessonId) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseVideoAvatarView queryOwnerAvatarView() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 40352, new Class[]{}, BaseVideoAvatarView.class);
                if (proxyResult.isSupported) {
                    return (BaseVideoAvatarView) proxyResult.result;
                }
                // Resolved through the outer service's plugin on each call, so it follows whatever
                // avatar the plugin currently holds.
                return MixOwnerComponentServiceImpl.this.plugin.getOwnerAvatarView();
            }

            @Override
            public void resetView() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 40353, new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }

                // Only the local user's own view is reset; for anyone else nothing changes.
                if (!isSelf()) return;
                final TeacherVideoAvatarView videoAvatarView = ownerVideoAvatarView;
                // The loading state is set before the config check. When no fast-mode handling
                // follows, the avatar stays in the loading state.
                videoAvatarView.changeStatus(TeacherVideoAvatarView.TeacherType.LOADING_VIEW);

                final FastmodeOwnStreamDTO conf = getFastmodeConf();
                if (LivingRoomViewModel.isFastMode(context)) {
                    // A missing config and preview 0 both lead here. dealOwnStreamFastMode
                    // re-reads the config and skips both of its blocks on null, so only preview 0
                    // actually changes the stream and the avatar.
                    if (null == conf || 0 == conf.preview) {
                        dealOwnStreamFastMode();
                    }
                }
            }

            @Override
            public void dealOwnStreamFastMode() {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 40354, new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }

                // Stream changes need both a presenter and a config. Preview 0 stops both the
                // preview and the fast-mode publish, video 0 mutes local video and audio 0 mutes
                // local audio.
                final FastmodeOwnStreamDTO conf = getFastmodeConf();
                if (videoPlayerPresenter != null && null != conf) {
                    if (0 == conf.preview) {
                        videoPlayerPresenter.stopPreview();
                        videoPlayerPresenter.stopFastModePublish();
                    } else {
                        // 奇怪的动态逻辑!
                        if (0 == conf.video) {
                            videoPlayerPresenter.muteLocalVideo(true);
                        }
                        if (0 == conf.audio) {
                            videoPlayerPresenter.muteLocalAudio(true);
                        }
                    }
                }
                // With preview 0 the owner avatar goes back to the default view with the own user
                // info. It also loses its camera click listener and surface view, and is released.
                // Any other preview value leaves the avatar as it is.
                if (ownerVideoAvatarView != null) {
                    if (null != conf) {
                        if (0 == conf.preview && conf.preview == 0) {
                            final TeacherVideoAvatarView videoAvatarView = ownerVideoAvatarView;
                            videoAvatarView.changeStatus(TeacherVideoAvatarView.TeacherType.DEFAULT_VIEW);
                            videoAvatarView.updateOwnDefaultView(userStatusManager.getOwnUserInfo());
                            videoAvatarView.setCameraClickListener(null);
                            videoAvatarView.removeSurfaceView();
                            videoAvatarView.release();
                        }
                    }
                }
            }

            @Override
            public FastmodeOwnStreamDTO getFastmodeConf() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 40355, new Class[]{}, FastmodeOwnStreamDTO.class);
                if (proxyResult.isSupported) {
                    return (FastmodeOwnStreamDTO) proxyResult.result;
                }

                // Walks the cache entry, then studentTplConf, styleConfigDTO and
                // fastmodeOwnStream. Any exception on the way, such as a null link, falls back to
                // the superclass's config. A null last field is returned as null.
                try {
                    return InitRoomCache.getInstance().
                            getTeachingInitroom(MixOwnerComponentServiceImpl.this.courseId,
                                    MixOwnerComponentServiceImpl.this.lessonId).studentTplConf.styleConfigDTO.fastmodeOwnStream;
                } catch (Exception e) {
                    return super.getFastmodeConf();
                }
            }
        };
    }

    @Override
    public void forceFinishNoneAnyFeedback() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 40350, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        // The superclass's finish runs first; the answer animator reset below comes on top of it.
        super.forceFinishNoneAnyFeedback();
        // A missing plugin or avatar ends the method quietly. A toast appears only when
        // LiveUrlConfig reports a debug build.
        if (plugin == null) {
            if (LiveUrlConfig.isDebug()) {
                ToastUtils.showToast("plugin is null");
            }
            return;
        }
        TeacherVideoAvatarView avatarView = plugin.getOwnerAvatarView();
        if (avatarView == null) {
            if (LiveUrlConfig.isDebug()) {
                ToastUtils.showToast("avatarView is null");
            }
            return;
        }
        avatarView.resetAnswerAnimatorStatus();
    }
}
