package com.dradenor.yike.mvp.plugin.installer;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.dradenor.yike.mvp.plugin.bar.LiveControlBar;
import com.dradenor.yike.mvp.plugin.bar.service.IControlBarComponentService;

/** The room's control bar as a service: the bar shown or hidden, and whether its fast mode button works. */
public class ControlBarComponentServiceImpl extends AbsComponentService implements IControlBarComponentService {
    private final LiveControlBar bar;

    public ControlBarComponentServiceImpl(ComponentContext componentContext, LiveControlBar bar) {
        super(componentContext);
        this.bar = bar;
    }

    @Override
    public void forceControllerBarVisibility(boolean visible) {
        bar.changeControlBarStatus(visible);
    }

    @Override
    public void setFastModeBtnClickable(boolean clickable, String unableToast) {
        bar.setFastModeBtnUnableToast(clickable, unableToast);
    }
}
