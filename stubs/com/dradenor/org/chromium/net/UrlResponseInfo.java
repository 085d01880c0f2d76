// Stand-in for the app's Cronet build (a native network stack, not served): what a finished
// request's response said.
package com.dradenor.org.chromium.net;

public class UrlResponseInfo {
    private final int httpStatusCode;
    private final String proxyServer;
    private final String negotiatedProtocol;

    public UrlResponseInfo(int httpStatusCode, String proxyServer, String negotiatedProtocol) {
        this.httpStatusCode = httpStatusCode;
        this.proxyServer = proxyServer;
        this.negotiatedProtocol = negotiatedProtocol;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getProxyServer() {
        return proxyServer;
    }

    public String getNegotiatedProtocol() {
        return negotiatedProtocol;
    }
}
