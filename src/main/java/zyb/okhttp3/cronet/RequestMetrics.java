package zyb.okhttp3.cronet;

/**
 * Timings and byte counts of one request; this base is used when Cronet reports none, so every
 * value is 0.
 */
public class RequestMetrics {

  long getTotalTime() {
    return 0;
  }

  long getDnsTime() {
    return 0;
  }

  long getConnectTime() {
    return 0;
  }

  long getSslTime() {
    return 0;
  }

  long getSendingTime() {
    return 0;
  }

  long getResponseTime() {
    return 0;
  }

  long getReceivingTime() {
    return 0;
  }

  long getSentByteCount() {
    return 0;
  }

  long getReceivedByteCount() {
    return 0;
  }

  long getRequestStartTime() {
    return 0;
  }

  long getRequestEndTime() {
    return 0;
  }

  boolean isSocketReused() {
    return false;
  }
}
