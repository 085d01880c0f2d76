package com.dradenor.yike.mvp.animation;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;

/** The room's animation dispatcher: the room is in its normal screen while the page's view model is not full screen. */
public class LivingRoomComponentAnimExecutorDispatchComponentServiceImpl extends AbsComponentService
        implements ILivingRoomComponentAnimExecutorDispatchComponentService {
    private final RoomComponentContext context;

    public LivingRoomComponentAnimExecutorDispatchComponentServiceImpl(RoomComponentContext context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean isInNormalScreenStatus() {
        return !LivingRoomViewModel.getInstance(context.getActivity()).isFullScreen.getValue();
    }
}
