// Stand-in for the Baidu techain (device-security) SDK's request dispatcher: a RequestSender that
// keeps records by id, and runs LookupTask and SendRequestTask on the SDK's pool.
package com.baidu.techain.executor2;

import com.baidu.techain.net.HttpTransport;
import com.baidu.techain.net.Request;
import com.baidu.techain.sender.RequestSender;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public class RequestDispatcher extends RequestSender {

    /** Records by id. */
    public static class Records {
        private final Map<Long, Object> byId = new ConcurrentHashMap<>();

        public void put(long id, Object record) {
            byId.put(id, record);
        }

        public Object find(long id) {
            return byId.get(id);
        }
    }

    public final Records records = new Records();

    public RequestDispatcher(String tag, HttpTransport transport) {
        super(tag, transport);
    }

    /** Sends on the pool; the future gives the response code, or -1. */
    @SuppressWarnings("unchecked")
    public Future<Object> send(Request request) {
        return ThreadPoolHolder.getExecutor().submit(new SendRequestTask(this, request));
    }

    @SuppressWarnings("unchecked")
    public Future<Object> lookup(Long id) {
        return ThreadPoolHolder.getExecutor().submit(new LookupTask(this, id));
    }
}
