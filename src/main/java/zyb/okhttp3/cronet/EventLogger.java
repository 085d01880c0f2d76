package zyb.okhttp3.cronet;

import com.syronix.rlog.logger.CommonBaseEvent;

/** Where the Cronet adapter's events are logged. */
public interface EventLogger {
    void log(CommonBaseEvent event);
}
