/*
 * Adapts a Chromium-net WebSocket to OkHttp's okhttp3.WebSocket interface by forwarding send,
 * close and cancel to the wrapped socket and returning the request it was built with.
 */
package zyb.okhttp3.cronet;

import com.dradenor.org.chromium.net.WebSocket;

import okio.ByteString;

import okhttp3.Request;

public class CronetWebSocket implements okhttp3.WebSocket {

  private final Request request;
  private final WebSocket socket;

  public CronetWebSocket(Request request, final WebSocket socket) {
    this.request = request;
    this.socket = socket;
  }

  @Override
  public boolean send(String text) {
    return socket.send(text);
  }

  @Override
  public boolean send(ByteString bytes) {
    return socket.send(bytes.toByteArray());
  }

  @Override
  public void cancel() {
    socket.cancel();
  }

  @Override
  public Request request() {
    return request;
  }

  @Override
  public long queueSize() {
    // No outgoing queue is tracked here, so the reported size is always zero.
    return 0;
  }

  @Override
  public boolean close(int code, String reason) {
    return socket.close(code, reason);
  }
}
