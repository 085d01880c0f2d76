package com.baidu.homework.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.GrayLevel;
import com.dradenor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void errNoGoesToTheErrorListenerWithTheServersText() throws Exception {
        server.route("/zbkapp/config/graylevel", (p, s) -> {
            throw new StubServer.Fail(50031, "grade " + p.get("gradeId") + " unknown");
        });
        AtomicReference<Object> ok = new AtomicReference<>();
        AtomicReference<ApiResponse> err = new AtomicReference<>();
        RequestSender.send(BaseApplication.getApplication(), GrayLevel.Input.buildInput("7"), new RequestSender.ResponseListener<GrayLevel>() {
            @Override
            public void onResponse(GrayLevel response) {
                ok.set(response);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                err.set(error);
            }
        });
        await(err);
        assertNull(ok.get());
        assertEquals(50031, err.get().getErrorCode().getErrorNo());
        assertEquals("grade 7 unknown", err.get().getError().getMessage());
    }

    @Test
    public void aCancelledRequestCallsNoListener() throws Exception {
        AtomicReference<Object> any = new AtomicReference<>();
        ContextWrapper page = new ContextWrapper(BaseApplication.getApplication());
        RequestSender.send(page, GrayLevel.Input.buildInput(), new RequestSender.ResponseListener<GrayLevel>() {
            @Override
            public void onResponse(GrayLevel response) {
                any.set(response);
            }
        }, null);
        RequestSender.cancelRequests(page);
        for (int i = 0; i < 50 && server.last("/zbkapp/config/graylevel") == null; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(any.get());
    }
}
