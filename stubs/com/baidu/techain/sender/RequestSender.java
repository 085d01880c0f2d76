// Stand-in for the Baidu techain (device-security) SDK's request sender: the log tag, the transport
// that sends, and the release of a finished response.
package com.baidu.techain.sender;

import com.baidu.techain.net.HttpTransport;
import com.baidu.techain.net.Response;

public class RequestSender {
    public final String tag;
    public final Object transport;

    public RequestSender(String tag, HttpTransport transport) {
        this.tag = tag;
        this.transport = transport;
    }

    /** Nothing to release: the transport reads each body whole and closes its connection. */
    public void closeResponse(Response response) {
    }
}
