package zyb.okhttp3.cronet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Pair;

import com.dradenor.org.chromium.net.RequestFinishedInfo;
import com.dradenor.org.chromium.net.WebSocketResponse;
import com.dradenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The okhttp3 side of the Cronet adapter: cancel, metrics and the WebSocket bridge. */
@RunWith(RobolectricTestRunner.class)
public class CronetAdapterTest {

    @Test
    public void canceledInterceptorStopsTheNextCall() throws Exception {
        StubServer server = StubServer.start(0);
        CancelableInterceptor interceptor = new CancelableInterceptor();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Request request = new Request.Builder().url(server.getBaseUrl() + "/offline/zip?name=lesson_1001_media.zip").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        interceptor.cancel();
        try {
            client.newCall(request).execute();
            fail();
        } catch (IOException e) {
            assertEquals("Canceled", e.getMessage());
        } finally {
            server.stop();
        }
    }

    @Test
    public void metricsFallBackToTimestampsAndParseTheResolvedGroup() {
        RequestFinishedInfo.Metrics metrics = new RequestFinishedInfo.Metrics();
        metrics.requestStart = new Date(1000);
        metrics.requestEnd = new Date(1250);
        metrics.resolvedIps = "@edge@10.0.0.8";
        RequestMetricsParser parser = new RequestMetricsParser(new RequestFinishedInfo(metrics, null, null));

        assertEquals(250, parser.getTotalTime());
        assertEquals(0, parser.getDnsTime());
        assertEquals(0, parser.getHttpStatusCode());
        assertEquals(Pair.create("edge", "10.0.0.8"), parser.getResolvedAddress());
    }

    @Test
    public void webSocketEventsReachTheOkhttpListenerThroughTheWrapper() {
        List<String> seen = new ArrayList<>();
        Request request = new Request.Builder().url("https://ws.example/room").build();
        WebSocket wrapper = new CronetWebSocket(request, null);
        CronetWebSocketListener bridge = new CronetWebSocketListener(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                assertSame(wrapper, webSocket);
                seen.add(text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                seen.add(t.getMessage() + " " + response.code());
            }
        });
        bridge.setConnection(wrapper);
        bridge.onOpen(null, new WebSocketResponse(101, "Switching Protocols", Collections.emptyMap()));
        bridge.onMessage(null, "hello");
        bridge.onFailure(null, "reset", null);

        assertEquals(List.of("hello", "reset 101"), seen);
        assertTrue(wrapper.request() == request);
    }
}
