/*
 * Turns one request's Chromium-net finished-request metrics into the flat numbers that
 * RequestMetrics declares. Each duration subtracts two phase timestamps, and each count unboxes a
 * nullable value. The long getters return 0 when a value they need is absent, so callers never
 * handle null. Total time and end time each fall back to a second source.
 */
package zyb.okhttp3.cronet;

import com.dradenor.org.chromium.net.RequestFinishedInfo;

public class MetricsWrapper extends RequestMetrics {

  private final RequestFinishedInfo.Metrics metrics;

  MetricsWrapper(RequestFinishedInfo.Metrics metrics) {
    this.metrics = metrics;
  }

  @Override
  long getTotalTime() {
    long time = 0;
    if (metrics.getTotalTimeMs() != null) {
      time = metrics.getTotalTimeMs();
    }
    // Prefers the reported total; when it is missing, zero or negative, the start-to-end span is
    // used, e.g. start 1000 and end 1350 give 350.
    if (time <= 0 && metrics.getRequestEnd() != null && metrics.getRequestStart() != null) {
      time = metrics.getRequestEnd().getTime() - metrics.getRequestStart().getTime();
    }
    return time;
  }

  @Override
  long getDnsTime() {
    if (metrics.getDnsEnd() != null && metrics.getDnsStart() != null) {
      return metrics.getDnsEnd().getTime() - metrics.getDnsStart().getTime();
    } else {
      return 0;
    }
  }

  @Override
  long getConnectTime() {
    if (metrics.getConnectEnd() != null && metrics.getConnectStart() != null) {
      return metrics.getConnectEnd().getTime() - metrics.getConnectStart().getTime();
    } else {
      return 0;
    }
  }

  @Override
  long getSslTime() {
    if (metrics.getSslEnd() != null && metrics.getSslStart() != null) {
      return metrics.getSslEnd().getTime() - metrics.getSslStart().getTime();
    } else {
      return 0;
    }
  }

  @Override
  long getSendingTime() {
    if (metrics.getSendingEnd() != null && metrics.getSendingStart() != null) {
      return metrics.getSendingEnd().getTime() - metrics.getSendingStart().getTime();
    } else {
      return 0;
    }
  }

  @Override
  long getResponseTime() {
    // Measured from the end of sending to the start of the response, so it covers the wait between
    // the request going out and the response beginning.
    if (metrics.getResponseStart() != null && metrics.getSendingEnd() != null) {
      return metrics.getResponseStart().getTime() - metrics.getSendingEnd().getTime();
    } else {
      return 0;
    }
  }

  @Override
  long getReceivingTime() {
    // Runs from the response start to the request end, so the response time and the receiving time
    // meet at responseStart.
    if (metrics.getRequestEnd() != null && metrics.getResponseStart() != null) {
      return metrics.getRequestEnd().getTime() - metrics.getResponseStart().getTime();
    } else {
      return 0;
    }
  }

  @Override
  long getSentByteCount() {
    return metrics.getSentByteCount() != null ? metrics.getSentByteCount() : 0;
  }

  @Override
  long getReceivedByteCount() {
    return metrics.getReceivedByteCount() != null ? metrics.getReceivedByteCount() : 0;
  }

  @Override
  long getRequestStartTime() {
    return metrics.getRequestStart() != null ? metrics.getRequestStart().getTime() : 0;
  }

  @Override
  long getRequestEndTime() {
    long time = 0;
    if (metrics.getRequestEnd() != null) {
      time = metrics.getRequestEnd().getTime();
    }
    // Without a positive end timestamp, the end is rebuilt as start plus total, e.g. start 1000
    // with total 350 gives 1350.
    if (time <= 0 && metrics.getRequestStart() != null && metrics.getTotalTimeMs() != null) {
      time = metrics.getRequestStart().getTime() + metrics.getTotalTimeMs();
    }
    return time;
  }

  @Override
  boolean isSocketReused() {
    return metrics.getSocketReused();
  }
}
