/*
 * Singleton that looks up an IRLogService once and forwards log events to it. Failures go to
 * ErrorReporter instead of propagating, and events are dropped when no service was found.
 */
package zyb.okhttp3.cronet;

import com.syronix.rlog.api.IRLogService;
import com.syronix.rlog.logger.CommonBaseEvent;
import com.dradenor.router.ServiceFactory;

/**
 * rlog client
 */
public class RLogClient implements EventLogger {

  private Object service = null;

  /**
   * Holder idiom: INSTANCE is created on the first getInstance() call, and class initialization
   * makes that creation thread-safe.
   */
  private static final class InstanceHolder {
        static final RLogClient INSTANCE = new RLogClient();
    }

  public static RLogClient getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private RLogClient() {
    try {
      service = ServiceFactory.getService(IRLogService.class);
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }
  }

  @Override
  public void log(CommonBaseEvent event) {
    try {
      if (service != null) {
        ((IRLogService)service).log(event);
      }
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }
  }
}
