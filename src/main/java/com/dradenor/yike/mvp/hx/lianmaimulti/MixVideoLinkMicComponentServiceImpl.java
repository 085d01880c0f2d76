/*
 * Link-mic service for the mix live room; it differs from its parent class only in how a user's
 * avatar view is found. configDiffConfigure returns a new configure object on every call. Its
 * getUserAvatarView compares the requested id with the local stream id: the owner service supplies
 * the local user's own avatar, and the group-students service supplies anyone else's. Each lookup
 * is logged at error level, and null is returned when the needed service is not registered.
 */
package com.dradenor.yike.mvp.hx.lianmaimulti;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.hx.lianmai.second.VideoInteractDiffConfigure;
import com.dradenor.yike.mvp.mix.service.group.MixStudentAvatarView;
import com.dradenor.yike.mvp.students.me.math.service.IOwnerComponentService;
import com.dradenor.yike.mvp.students.others.hx.service.IGroupStudentsComponentService;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.BaseAvatarView;

public final class MixVideoLinkMicComponentServiceImpl extends VideoLinkMicComponentServiceImpl {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All arguments go straight to the parent constructor. This class keeps no state of its own.
     */
    public MixVideoLinkMicComponentServiceImpl(RoomComponentContext roomComponentContext, UserStatusManager userStatusManager, MvpVideoPlayerPresenter mVideoPresenter, long roomId, long groupId) {
        super(roomComponentContext, userStatusManager, mVideoPresenter, roomId, groupId);
    }

    @Override
    public VideoInteractDiffConfigure configDiffConfigure() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42537, new Class[0], VideoInteractDiffConfigure.class);
        return proxy.isSupported ? (VideoInteractDiffConfigure) proxy.result : new VideoInteractDiffConfigure() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <AvatarView extends BaseAvatarView<?>> AvatarView getUserAvatarView(long studentUid) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{studentUid}, this, changeQuickRedirect, false, 42538, new Class[]{long.class}, BaseAvatarView.class);
                if (proxy.isSupported) {
                    return (AvatarView) proxy.result;
                } else {
                    // The requested id is matched against the local stream id, so callers must
                    // pass stream ids for the owner branch to be taken.
                    long selfUid = LiveApp.getInstance().getSelfStreamId();
                    VMLog.e("MixVideoInteractComponentServiceImpl", "\u878d\u5408\u76f4\u64ad\u95f4 getUserAvatarView studentUid=" + studentUid + " selfStreamId=" + selfUid);
                    if (selfUid != studentUid) {
                        IGroupStudentsComponentService service = ComponentServiceManager.getInstance().getService(IGroupStudentsComponentService.class);
                        // The group service result is cast to MixStudentAvatarView before the
                        // generic cast, so that service must return this type or a
                        // ClassCastException is thrown.
                        return service != null ? (AvatarView) ((MixStudentAvatarView) service.queryUserAvatarView(studentUid)) : null;
                    } else {
                        IOwnerComponentService service2 = ComponentServiceManager.getInstance().getService(IOwnerComponentService.class);
                        return service2 != null ? (AvatarView) service2.getOwnerAvatarView() : null;
                    }
                }
            }
        };
    }
}
