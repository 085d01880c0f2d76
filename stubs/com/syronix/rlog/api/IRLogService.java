// Stand-in for the rlog SDK (the maker's remote event log, not served): the service interface that
// the SDK registers in the router's ServiceFactory. The build registers none.
package com.syronix.rlog.api;

import com.syronix.rlog.logger.CommonBaseEvent;

public interface IRLogService {
    void log(CommonBaseEvent event);
}
