package com.dradenor.yike.mvp.ssr;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.livecommon.baseroom.component.service.common.MemoryRecordComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.mix.service.assist.AssistOnlineComponentServiceImpl;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;

/**
 * The courseware live room's components: install creates the room's services in the room page's
 * context, each one found afterwards through ComponentServiceManager by its service interface.
 */
public final class SsrLiveRoomComponent {
    private SsrLiveRoomComponent() {
    }

    public static RoomComponentContext install(ViewGroup container, MvpVideoPlayerPresenter videoPresenter,
                                               UserStatusManager userStatusManager, MvpData mvpData,
                                               long courseId, long lessonId, String preLoadData, boolean useX5Kit) {
        RoomComponentContext context = new RoomComponentContext((FragmentActivity) container.getContext());
        new MemoryRecordComponentService(context, null);
        new AssistOnlineComponentServiceImpl(context, container, courseId, lessonId);
        return context;
    }
}
