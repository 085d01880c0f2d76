/*
 * Reads one finished request's info and exposes the values needed for reporting. Timings and byte
 * counts delegate to a RequestMetrics, which is a MetricsWrapper when metrics exist and a plain
 * RequestMetrics otherwise. Status, error, socket reuse, resolved address, proxy and protocol come
 * straight from the finished-request and response info. Missing response info or metrics yields 0
 * or an empty string.
 */
package zyb.okhttp3.cronet;

import android.text.TextUtils;
import android.util.Pair;

import com.dradenor.org.chromium.net.RequestFinishedInfo;
import com.dradenor.org.chromium.net.UrlResponseInfo;
import com.dradenor.org.chromium.net.impl.NetworkExceptionImpl;

public class RequestMetricsParser {

  private final RequestFinishedInfo requestInfo;
  private final RequestMetrics metrics;

  RequestMetricsParser(RequestFinishedInfo requestFinishedInfo) {
    requestInfo = requestFinishedInfo;
    metrics = requestFinishedInfo.getMetrics() != null
      ? new MetricsWrapper(requestFinishedInfo.getMetrics())
      : new RequestMetrics();
  }

  long getRequestStartTime() {
    return metrics.getRequestStartTime();
  }

  long getRequestEndTime() {
    return metrics.getRequestEndTime();
  }

  long getTotalTime() {
    return metrics.getTotalTime();
  }

  long getSentByteCount() {
    return metrics.getSentByteCount();
  }

  long getReceivedByteCount() {
    return metrics.getReceivedByteCount();
  }

  long getDnsTime() {
    return metrics.getDnsTime();
  }

  long getConnectTime() {
    return metrics.getConnectTime();
  }

  long getSslTime() {
    return metrics.getSslTime();
  }

  long getSendingTime() {
    return metrics.getSendingTime();
  }

  long getResponseTime() {
    return metrics.getResponseTime();
  }

  long getReceivingTime() {
    return metrics.getReceivingTime();
  }

  int getHttpStatusCode() {
    UrlResponseInfo urlResponseInfo = requestInfo.getResponseInfo();
    return urlResponseInfo != null ? urlResponseInfo.getHttpStatusCode() : 0;
  }

  Pair<Integer, String> getErrorInfo() {
    int code = 0;
    String msg = "";
    // Only NetworkExceptionImpl carries an internal error code; any other exception keeps code 0
    // but still supplies its message.
    if (requestInfo.getException() != null) {
      if (requestInfo.getException() instanceof NetworkExceptionImpl) {
        code = ((NetworkExceptionImpl)requestInfo.getException()).getCronetInternalErrorCode();
      }
      msg = requestInfo.getException().getMessage();
    }
    return new Pair<>(code, msg);
  }

  int getSocketReused() {
    // Encoded as 1 for a reused socket and 0 otherwise.
    return metrics.isSocketReused()? 1 : 0;
  }

  Pair<String, String> getResolvedAddress() {
    RequestFinishedInfo.Metrics _metrics = this.requestInfo.getMetrics();
    String address = "";
    String ips = _metrics != null ? _metrics.getResolvedIps() : "";
    String group = "";
    String cut = "";
    // TextUtils.isEmpty treats null as empty, so when no resolved IPs are reported both parts stay
    // empty.
    if (!TextUtils.isEmpty(ips)) {
      if (!ips.startsWith("@")) {
        // Unprefixed values are the address alone, with no group.
        address = _metrics.getResolvedIps();
      } else {
        // Prefixed form: "@<group>@<address>"
        String[] items = ips.split("@");
        // Splitting "@g1@host" gives ["", "g1", "host"], so index 1 is the group and index 2 the
        // address, and anything after a third "@" is dropped; "@g1" gives two items and only a
        // group.
        if (items.length >= 3) {
          cut = items[1];
          address = items[2];

        }else if (items.length == 2) {
          cut = items[1];
        }
      }
      group = cut;
    }
    return new Pair<>(group, address);
  }

  String getProxyServer() {
    String proxyServer = "";
    UrlResponseInfo info = requestInfo.getResponseInfo();
    if (info != null) {
      proxyServer = info.getProxyServer();
      // An empty value or ":0" is normalized to an empty string.
      if (TextUtils.isEmpty(proxyServer) || proxyServer.equals(":0")) {
        proxyServer = "";
      }
    }
    return proxyServer;
  }

  String getNegotiatedProtocol() {
    String protocol = "";
    UrlResponseInfo info = requestInfo.getResponseInfo();
    if (info != null) {
      protocol = info.getNegotiatedProtocol();
    }
    return protocol;
  }

}
