// Stand-in for the Baidu techain (device-security) SDK's HTTP request: a URL and an optional body.
package com.baidu.techain.net;

public class Request {
    public final String url;
    public final byte[] body;

    public Request(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }

    @Override
    public String toString() {
        return "Request{" + url + "}";
    }
}
