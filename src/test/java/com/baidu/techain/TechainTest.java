package com.baidu.techain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import com.baidu.techain.event.EventReporter;
import com.baidu.techain.executor2.RequestDispatcher;
import com.baidu.techain.net.HttpTransport;
import com.baidu.techain.net.Request;
import com.baidu.techain.stats.StatsReporter;
import com.dradenor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The techain stats report and its request executor. */
@RunWith(RobolectricTestRunner.class)
public class TechainTest {

    @Test
    public void statReportCarriesTheMessageAsOneLineOfBase64() {
        StatsReporter reporter = StatsReporter.getInstance(RuntimeEnvironment.getApplication());
        String msg = "download of the lesson resources failed after three attempts on every backup host";
        reporter.reportStat(2, "lesson", 7, msg);
        reporter.reportStat(3, "lesson", 0, null);

        List<EventReporter.Event> events = EventReporter.events();
        EventReporter.Event full = events.get(events.size() - 2);
        assertEquals("1003105", full.id);
        assertEquals(7, full.fields.get("0"));
        assertEquals("2", full.fields.get("1"));
        assertEquals(msg, new String(android.util.Base64.decode((String) full.fields.get("3"), android.util.Base64.DEFAULT)));
        assertFalse(((String) full.fields.get("3")).contains("\n"));
        assertFalse(events.get(events.size() - 1).fields.containsKey("3"));
    }

    @Test
    public void sendTaskGivesTheStatusOrMinusOneWhenSendingFails() throws Exception {
        StubServer server = StubServer.start(0);
        String base = server.getBaseUrl();
        RequestDispatcher dispatcher = new RequestDispatcher("techain", new HttpTransport());
        try {
            assertEquals(200, dispatcher.send(new Request(base + "/offline/zip?name=lesson_1001_media.zip", null)).get());
            assertEquals(404, dispatcher.send(new Request(base + "/techain/none", "x".getBytes())).get());
        } finally {
            server.stop();
        }
        assertEquals(-1, dispatcher.send(new Request(base + "/offline/zip", null)).get());
    }
}
