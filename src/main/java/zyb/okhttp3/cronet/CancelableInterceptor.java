/*
 * Interceptor that, once cancel() has run, makes later intercept() calls throw IOException instead
 * of proceeding; only the first cancel() calls notifyCanceled.
 */
package zyb.okhttp3.cronet;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CancelableInterceptor extends CancelNotifier implements Interceptor {

  /**
   * volatile so a cancel() on one thread is seen by chains running on other threads.
   */
  private volatile boolean canceled = false;

  @Override
  public Response intercept(Chain chain) throws IOException {
    if (canceled) {
      throw new IOException("Canceled");
    }

    return chain.proceed(chain.request());
  }

  public void cancel() {
    if (canceled) {
      return;
    }
    canceled = true;
    notifyCanceled(Boolean.valueOf(canceled));
  }

  public boolean isCanceled() {
    return canceled;
  }
}
