/*
 * Service interface for the tips component that adds no methods to the component service contract.
 */
package com.dradenor.yike.mvp.plugin.pangtingtips;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

public interface IPtTipsService extends IComponentService {
}
