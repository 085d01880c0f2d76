// Stand-in for the outside speech scoring service (the voice evaluation engine): scores the uploaded
// 16 kHz 16-bit PCM by how much of it is voiced (20 ms frames louder than a threshold), and records each session.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

final class SpeechEndpoints {
    private static final int FRAME = 320;
    private static final double VOICED_RMS = 500;

    private SpeechEndpoints() {
    }

    static void install(StubServer server) {
        for (String path : new String[]{"/gop/cn/dynamic/recognize", "/gop/cn/v2/dynamic/recognize",
                "/gop2/dynamic/recognize", "/gop/v2/dynamic/recognize"}) {
            server.route(path, (p, s) -> score(p, true));
        }
        for (String path : new String[]{"/asr/cn/audio2words/dynamic/recognize", "/asr/cn/audio2words/v2/dynamic/recognize"}) {
            server.route(path, (p, s) -> score(p, false));
        }
    }

    private static JsonObject score(Map<String, String> p, boolean evaluate) throws StubServer.Fail {
        byte[] pcm = Base64.getDecoder().decode(p.getOrDefault("audio", ""));
        if (pcm.length < FRAME * 2) {
            throw new StubServer.Fail(2, "audio too short");
        }
        String text = p.getOrDefault("text", "");
        if (evaluate && text.isEmpty()) {
            throw new StubServer.Fail(1, "text is missing");
        }
        int frames = 0;
        int voiced = 0;
        for (int at = 0; at + FRAME * 2 <= pcm.length; at += FRAME * 2, frames++) {
            double sum = 0;
            for (int i = at; i < at + FRAME * 2; i += 2) {
                short v = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sum += (double) v * v;
            }
            if (Math.sqrt(sum / FRAME) > VOICED_RMS) {
                voiced++;
            }
        }
        int score = Math.round(100f * voiced / frames);
        JsonObject answer = new JsonObject();
        answer.addProperty("session_uuid", p.getOrDefault("session_uuid", ""));
        answer.addProperty("durationMs", frames * 20);
        answer.addProperty("score", score);
        if (evaluate) {
            JsonArray words = new JsonArray();
            for (String w : text.trim().split(p.getOrDefault("lang", "cn").equals("en") ? "\\s+" : "")) {
                JsonObject word = new JsonObject();
                word.addProperty("word", w);
                word.addProperty("score", score);
                words.add(word);
            }
            answer.add("words", words);
        }
        return answer;
    }
}
