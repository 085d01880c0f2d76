/*
 * Bridges events from a Chromium-net WebSocket to an okhttp3.WebSocketListener: each callback logs
 * the event and forwards it, passing the OkHttp-side connection instead of the native socket.
 * setConnection must run before events arrive, or the listener receives a null WebSocket. The
 * response seen on open is kept so that a later failure without its own response can still report
 * one. With a null listener every callback does nothing.
 */
package zyb.okhttp3.cronet;

import com.dradenor.org.chromium.net.WebSocket;
import com.dradenor.org.chromium.net.WebSocketListener;
import com.dradenor.org.chromium.net.WebSocketResponse;

import okio.ByteString;

import okhttp3.Request;

public class CronetWebSocketListener extends WebSocketListener {

  private final okhttp3.WebSocketListener listener;
  private final Request request;
  /**
   * OkHttp-side socket handed to the listener in place of the native webSocket argument; null
   * until setConnection is called.
   */
  private okhttp3.WebSocket connection;
  /**
   * Set only in onOpen and read by onFailure as a fallback.
   */
  private WebSocketResponse response;

  public CronetWebSocketListener(Request request, okhttp3.WebSocketListener listener) {
    this.request = request;
    this.listener = listener;
  }

  public void setConnection(okhttp3.WebSocket connection_) {
    connection = connection_;
  }

  @Override
  public void onOpen(WebSocket webSocket, WebSocketResponse response) {
    if (listener != null) {
      CronetLog.log("zybnetwork WebSocketListener onOpen request = %s", request);
      this.response = response;
      // The native response is converted to an okhttp3.Response tied to the original request.
      listener.onOpen(connection, ResponseConverter.toResponse(request, response));
    }
  }

  @Override
  public void onMessage(WebSocket webSocket, String message) {
    if (listener != null) {
      CronetLog.log("zybnetwork WebSocketListener onMessage text = %s", message);
      listener.onMessage(connection, message);
    }
  }

  @Override
  public void onMessage(WebSocket webSocket, byte[] message) {
    if (listener != null) {
      // The bytes are decoded with the platform default charset only for the log line; the
      // listener gets them as a ByteString.
      CronetLog.log("zybnetwork WebSocketListener onMessage bytes = %s", new String(message));
      listener.onMessage(connection, ByteString.of(message));
    }
  }

  @Override
  public void onClosing(WebSocket webSocket, int code, String reason) {
    if (listener != null) {
      CronetLog.log("zybnetwork WebSocketListener onClosing code = %d, reason = %s", code, reason);
      listener.onClosing(connection, code, reason);
    }
  }

  @Override
  public void onClosed(WebSocket webSocket, int code, String reason) {
    if (listener != null) {
      CronetLog.log("zybnetwork WebSocketListener onClosed code = %d, reason = %s", code, reason);
      listener.onClosed(connection, code, reason);
    }
  }

  @Override
  public void onFailure(WebSocket webSocket, String error, WebSocketResponse response) {
    if (listener != null) {
      CronetLog.log("zybnetwork WebSocketListener onFailure errMsg = %s", error);
      // Fall back to the response received on open when the failure carries none.
      WebSocketResponse r = response == null ? this.response : response;
      listener.onFailure(connection, new Throwable(error), ResponseConverter.toResponse(request, r));
    }
  }
}
