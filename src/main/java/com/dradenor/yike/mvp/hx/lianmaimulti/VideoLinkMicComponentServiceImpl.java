package com.dradenor.yike.mvp.hx.lianmaimulti;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.common.net.model.v1.VideoMicUpLcs;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentServiceV2;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.yike.mvp.actions.GsonUtil;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.hx.lianmai.VideoMicRequester;
import com.dradenor.yike.mvp.hx.lianmai.second.VideoInteractDiffConfigure;
import com.dradenor.yike.mvp.hx.lianmai.view.VideoFrame;
import com.dradenor.yike.mvp.plugin.installer.ILivingRoomScaffoldProviderComponentService;
import com.dradenor.yike.mvp.plugin.plugin.micing.service.IVideoInteractComponentService;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.video.message.RoomStatusConstant;
import com.dradenor.yike.mvp.view.BaseAvatarView;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

/**
 * The video mic link: when the teacher links a student (signal MIC_UP, its body a VideoMicUpLcs),
 * the student's video shows beside the teacher's in a frame at the top right of the courseware,
 * the student's own box in the room giving its video to the frame; MIC_DOWN ({"uid":...}) ends it
 * and gives the video back. The room kind tells where a user's box is (configDiffConfigure).
 */
public abstract class VideoLinkMicComponentServiceImpl extends AbsComponentServiceV2 implements IVideoInteractComponentService {
    /** The numbers of these signals are chosen for this build (README). */
    public static final int MIC_UP = 31075;
    public static final int MIC_DOWN = 31076;

    protected final RoomComponentContext roomComponentContext;
    protected final UserStatusManager userStatusManager;
    protected final MvpVideoPlayerPresenter mVideoPresenter;
    protected final long roomId;
    protected final long groupId;
    private final VideoInteractDiffConfigure diffConfigure;
    private final VideoMicRequester requester;
    /** The room's courseware area, over which the frame shows. */
    private final ViewGroup courseware;
    private VideoFrame frame;
    private VideoMicUpLcs linked;
    /** The linked student's box in the room, whose video the frame holds. */
    private BaseVideoAvatarView linkedBox;

    public VideoLinkMicComponentServiceImpl(RoomComponentContext roomComponentContext, UserStatusManager userStatusManager,
                                            MvpVideoPlayerPresenter mVideoPresenter, long roomId, long groupId) {
        super(roomComponentContext);
        this.roomComponentContext = roomComponentContext;
        this.userStatusManager = userStatusManager;
        this.mVideoPresenter = mVideoPresenter;
        this.roomId = roomId;
        this.groupId = groupId;
        diffConfigure = configDiffConfigure();
        requester = new VideoMicRequester(mVideoPresenter, userStatusManager);
        courseware = ComponentServiceManager.getInstance().getService(ILivingRoomScaffoldProviderComponentService.class)
                .queryComponentHolder().courseWareContainer;
        registerReceiver(new LiveMessageHandler() {
            @Override
            public void consumeMessage(int cmd, JSONObject msg) {
                if (cmd == MIC_UP) {
                    micUp(GsonUtil.getGson().fromJson(getMessageModel().content, VideoMicUpLcs.class));
                } else {
                    micDown(msg.optLong("uid"));
                }
            }

            @Override
            public int[] getRegisterCode() {
                return new int[]{MIC_UP, MIC_DOWN};
            }
        });
    }

    public abstract VideoInteractDiffConfigure configDiffConfigure();

    @Override
    public boolean isShowing() {
        return linked != null;
    }

    /** Links the student: a student already linked leaves first. */
    public void micUp(VideoMicUpLcs student) {
        VMLog.d("VideoLinkMic", "micUp uid=" + student.uid + " streamId=" + student.streamId);
        if (linked != null) {
            micDown(linked.uid);
        }
        // a teacher links a student only while giving the lesson
        userStatusManager.setLiveStatus(RoomStatusConstant.LIVING);
        requester.pull(student);
        int width = ScreenUtil.dp2px(VideoFrame.FRAME[0]);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width * VideoFrame.FRAME[1] / VideoFrame.FRAME[0]));
        Size size = new Size((int) (width * VideoFrame.TEACHER[0] / VideoFrame.FRAME[0]), (int) (width * VideoFrame.TEACHER[1] / VideoFrame.FRAME[0]));
        linked = student;
        frame = new VideoFrame(courseware, params, student, userStatusManager.teacherInfo, size, userStatusManager, requester);
        BaseAvatarView<?> box = diffConfigure.getUserAvatarView(student.uid);
        SurfaceView video = null;
        if (box instanceof BaseVideoAvatarView && ((BaseVideoAvatarView) box).surfaceView instanceof SurfaceView) {
            linkedBox = (BaseVideoAvatarView) box;
            video = (SurfaceView) linkedBox.surfaceView;
            linkedBox.removeSurfaceView();
        }
        frame.addSurfaceView(video != null ? video : new SurfaceView(courseware.getContext()), new SurfaceView(courseware.getContext()));
    }

    /** Ends the link of the student, where it is the one linked. */
    public void micDown(long uid) {
        UserStatusManager.UserItem micOn = userStatusManager.getMicOnUser();
        if (frame == null || micOn == null || micOn.uid != uid) {
            return;
        }
        View video = frame.getStudentAvatar().surfaceView;
        frame.release();
        if (linkedBox != null) {
            linkedBox.addSurfaceView(video);
        }
        requester.stop(linked);
        frame = null;
        linked = null;
        linkedBox = null;
    }
}
