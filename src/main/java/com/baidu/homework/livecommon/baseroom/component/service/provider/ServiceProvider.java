package com.baidu.homework.livecommon.baseroom.component.service.provider;

/** The room's context as the on-wall service takes it: the services it creates are found through it. */
public interface ServiceProvider extends ComponentContext {
}
