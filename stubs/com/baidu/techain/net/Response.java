// Stand-in for the Baidu techain (device-security) SDK's HTTP response: the status code and body.
package com.baidu.techain.net;

public class Response {
    public final int code;
    public final byte[] body;

    public Response(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
