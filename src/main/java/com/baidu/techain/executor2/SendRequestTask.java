/*
 * Sends one request through the dispatcher's transport as a Callable. It returns the response
 * code, or -1 when an IOException occurs, and hands the response to closeResponse on every path.
 */
package com.baidu.techain.executor2;

import android.util.Log;

import com.baidu.techain.log.Logger;
import com.baidu.techain.net.HttpTransport;
import com.baidu.techain.net.Request;
import com.baidu.techain.net.Response;
import com.baidu.techain.sender.RequestSender;

import java.io.IOException;
import java.util.concurrent.Callable;

public class SendRequestTask implements Callable {

    public final RequestDispatcher sender;

    public final Request request;

    public SendRequestTask(RequestDispatcher sender, Request request) {
        this.sender = sender;
        this.request = request;
    }

    // Returns the response code, or -1 when sending fails.
    @Override
    public Object call() throws Exception {
        // The dispatcher is used through its RequestSender type to reach tag, transport and
        // closeResponse.
        RequestSender client = sender;
        Response response = null;
        try {
            Logger.debug(client.tag, "Sending request: %s", request);
            // transport is cast to HttpTransport; any other transport type throws
            // ClassCastException, which is not caught here and propagates out of call.
            response = ((HttpTransport) client.transport).execute(request);
            return response.code;
        } catch (IOException e) {
            Logger.error(client.tag, "Request sending failed: %s", new Object[]{Log.getStackTraceString(e)});
            return -1;
        } finally {
            // Runs on success and failure alike, so closeResponse receives null when execute threw
            // before response was assigned.
            client.closeResponse(response);
        }
    }
}
