// Stand-in for the app's Cronet build (a native network stack, not served): the callbacks of its
// WebSocket.
package com.dradenor.org.chromium.net;

public abstract class WebSocketListener {
    public void onOpen(WebSocket webSocket, WebSocketResponse response) {
    }

    public void onMessage(WebSocket webSocket, String message) {
    }

    public void onMessage(WebSocket webSocket, byte[] message) {
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    public void onClosed(WebSocket webSocket, int code, String reason) {
    }

    public void onFailure(WebSocket webSocket, String error, WebSocketResponse response) {
    }
}
