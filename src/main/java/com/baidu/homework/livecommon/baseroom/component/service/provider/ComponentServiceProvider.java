package com.baidu.homework.livecommon.baseroom.component.service.provider;

import com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider;

/** A room page that creates and holds room services. */
public interface ComponentServiceProvider extends ControllerProvider {
}
