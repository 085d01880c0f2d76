package com.dradenor.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.homework.voice.api.EvaluateEngine;
import com.baidu.homework.voice.api.IVoiceEngineService;
import com.dradenor.router.ServiceFactory;
import com.dradenor.stubserver.StubServer;
import com.dradenor.voice.impl.VoiceEngineServiceImpl;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.upload.UploadUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceEngineServiceTest {
    private StubServer server;
    private final String[] answer = new String[1];

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(UploadUtil.HOST_PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(UploadUtil.HOST_PROPERTY);
        server.stop();
    }

    private RequestConfig config(String text) {
        Application app = RuntimeEnvironment.getApplication();
        RequestConfig config = new RequestConfig(app);
        config.text = text;
        config.resultListener = (code, result) -> answer[0] = code + " " + result;
        return config;
    }

    /** Half a second of a loud tone, then half a second of quiet, fed as the recorder would. */
    private String evaluate(EvaluateEngine engine) throws Exception {
        byte[] tone = new byte[16000];
        for (int i = 0; i < tone.length; i += 2) {
            tone[i + 1] = (byte) ((i / 2) % 20 < 10 ? 0x20 : 0xE0);
        }
        engine.start();
        engine.feed(Constant.STATUS_OK, tone, 0);
        engine.feed(Constant.STATUS_OK, new byte[16000], 0);
        engine.stop();
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void anEvaluationEngineScoresTheSpokenTextOnTheScoringService() throws Exception {
        IVoiceEngineService service = ServiceFactory.getService(IVoiceEngineService.class);
        String result = evaluate(service.createEvaluateEngine(config("你好")));
        assertTrue(result, result.startsWith(Constant.STATUS_OK + " "));
        JSONObject data = new JSONObject(result.substring(2)).getJSONObject("data");
        assertEquals(50, data.getInt("score"));
        assertEquals(2, data.getJSONArray("words").length());
        assertEquals("你好", server.last("/gop/cn/dynamic/recognize").params.get("text"));
    }

    @Test
    public void checksAndVersionsPickTheEvaluator() throws Exception {
        VoiceEngineServiceImpl service = (VoiceEngineServiceImpl) ServiceFactory.getService(IVoiceEngineService.class);
        assertTrue(service.checkRequestConfig("evaluator", config("a")).success);
        assertEquals("evaluate text is empty!", service.checkRequestConfig("evaluator", config("")).message);
        assertFalse(service.checkRequestConfig("network", config("a")).success);

        RequestConfig recognize = config("");
        recognize.engineType = Constant.RECOGNIZE_TYPE_ENGINE;
        recognize.version = 2;
        String result = evaluate(service.createEvaluateEngine(recognize));
        assertTrue(result, result.startsWith(Constant.STATUS_OK + " "));
        assertEquals("2", server.last("/asr/cn/audio2words/v2/dynamic/recognize").params.get("version"));
    }
}
