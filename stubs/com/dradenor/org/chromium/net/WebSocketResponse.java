// Stand-in for the app's Cronet build (a native network stack, not served): the handshake answer
// of a WebSocket.
package com.dradenor.org.chromium.net;

import java.util.List;
import java.util.Map;

public class WebSocketResponse {
    private final int httpStatusCode;
    private final String httpStatusText;
    private final Map<String, List<String>> headers;

    public WebSocketResponse(int httpStatusCode, String httpStatusText, Map<String, List<String>> headers) {
        this.httpStatusCode = httpStatusCode;
        this.httpStatusText = httpStatusText;
        this.headers = headers;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getHttpStatusText() {
        return httpStatusText;
    }

    public Map<String, List<String>> getAllHeaders() {
        return headers;
    }
}
