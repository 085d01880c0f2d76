// Stand-in for the app's Cronet build (a native network stack, not served): a WebSocket of its own
// API with the members the okhttp3 adapter calls.
package com.dradenor.org.chromium.net;

public interface WebSocket {
    boolean send(String text);

    boolean send(byte[] bytes);

    boolean close(int code, String reason);

    void cancel();
}
