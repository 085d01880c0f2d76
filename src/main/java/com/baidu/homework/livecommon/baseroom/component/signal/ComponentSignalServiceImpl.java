/*
 * A deprecated abstract base that joins AbsComponentService to the ComponentSignalService contract
 * and passes the component context up; subclasses supply both consumer methods.
 */
package com.baidu.homework.livecommon.baseroom.component.signal;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;

@Deprecated
public abstract class ComponentSignalServiceImpl extends AbsComponentService implements ComponentSignalService {

    public ComponentSignalServiceImpl(ComponentContext service) {
        super(service);
    }

}
