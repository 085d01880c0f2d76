// Stand-in for the app's Cronet build (a native network stack, not served): the report of one
// finished request, with its timings.
package com.dradenor.org.chromium.net;

import java.util.Date;

public class RequestFinishedInfo {

    /** Timestamps and counts of one request; any of them may be null when unknown. */
    public static class Metrics {
        public Date requestStart, requestEnd, dnsStart, dnsEnd, connectStart, connectEnd, sslStart, sslEnd;
        public Date sendingStart, sendingEnd, responseStart;
        public Long totalTimeMs, sentByteCount, receivedByteCount;
        public boolean socketReused;
        public String resolvedIps;

        public Date getRequestStart() { return requestStart; }
        public Date getRequestEnd() { return requestEnd; }
        public Date getDnsStart() { return dnsStart; }
        public Date getDnsEnd() { return dnsEnd; }
        public Date getConnectStart() { return connectStart; }
        public Date getConnectEnd() { return connectEnd; }
        public Date getSslStart() { return sslStart; }
        public Date getSslEnd() { return sslEnd; }
        public Date getSendingStart() { return sendingStart; }
        public Date getSendingEnd() { return sendingEnd; }
        public Date getResponseStart() { return responseStart; }
        public Long getTotalTimeMs() { return totalTimeMs; }
        public Long getSentByteCount() { return sentByteCount; }
        public Long getReceivedByteCount() { return receivedByteCount; }
        public boolean getSocketReused() { return socketReused; }
        public String getResolvedIps() { return resolvedIps; }
    }

    private final Metrics metrics;
    private final UrlResponseInfo responseInfo;
    private final Exception exception;

    public RequestFinishedInfo(Metrics metrics, UrlResponseInfo responseInfo, Exception exception) {
        this.metrics = metrics;
        this.responseInfo = responseInfo;
        this.exception = exception;
    }

    public Metrics getMetrics() {
        return metrics;
    }

    public UrlResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public Exception getException() {
        return exception;
    }
}
