package zyb.okhttp3.cronet;

import com.dradenor.org.chromium.net.WebSocketResponse;

import java.util.List;
import java.util.Map;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns Cronet's WebSocket handshake answer into an okhttp3 Response (code, message and headers).
 * Without an answer it gives null.
 */
final class ResponseConverter {

  private ResponseConverter() {
  }

  static Response toResponse(Request request, WebSocketResponse response) {
    if (response == null) {
      return null;
    }
    Response.Builder builder = new Response.Builder()
      .request(request)
      .protocol(Protocol.HTTP_1_1)
      .code(response.getHttpStatusCode())
      .message(response.getHttpStatusText() == null ? "" : response.getHttpStatusText());
    for (Map.Entry<String, List<String>> header : response.getAllHeaders().entrySet()) {
      for (String value : header.getValue()) {
        builder.addHeader(header.getKey(), value);
      }
    }
    return builder.build();
  }
}
