/*
 * A deprecated component-service contract through which LiveMessageHandler consumers are
 * registered and unregistered.
 */
package com.baidu.homework.livecommon.baseroom.component.signal;

import com.baidu.homework.livecommon.baseroom.component.service.ComponentService;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

@Deprecated
public interface ComponentSignalService extends ComponentService {
    void registerSignalConsumer(LiveMessageHandler consumer);

    void unRegisterSignalConsumer(LiveMessageHandler consumer);
}
