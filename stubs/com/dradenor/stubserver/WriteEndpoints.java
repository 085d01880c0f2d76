// Stand-in for the app's handwriting API (xiaolusuyang cameras and actions): the correction of an
// uploaded writing photo, the handwriting homework submit and the lesson's study report url, from seed key `write`.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class WriteEndpoints {
    private WriteEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/inkwellui/correct/submit", (p, s) -> {
            String pic = p.getOrDefault("picUrl", "");
            if (!ProfileEndpoints.pictures(s).has(pic)) {
                throw new StubServer.Fail(6002, "picture not found");
            }
            JsonObject write = write(s);
            JsonObject degrees = write.has("degrees") ? write.getAsJsonObject("degrees") : new JsonObject();
            String tId = p.getOrDefault("tID", "");
            JsonObject answer = new JsonObject();
            answer.addProperty("answerUrl", "/live/user/pic?pid=" + pic);
            answer.addProperty("degree", degrees.has(tId) ? degrees.get(tId).getAsInt() : 0);
            list(write, "corrections").add(p.getOrDefault("characters", "") + "@" + pic);
            return answer;
        });
        server.route("/inkwellui/artificial/submit", (p, s) -> {
            String answers = p.getOrDefault("answerData", "");
            if (answers.isEmpty() || "{}".equals(answers)) {
                throw new StubServer.Fail(1, "answerData is missing");
            }
            list(write(s), "submits").add(p.getOrDefault("lessonId", "") + ":" + answers);
            return new JsonObject();
        });
        server.route("/inkwellui/report/url", (p, s) -> {
            JsonObject write = write(s);
            JsonObject reports = write.has("reports") ? write.getAsJsonObject("reports") : new JsonObject();
            JsonObject answer = new JsonObject();
            String lesson = p.getOrDefault("lessonID", "");
            answer.addProperty("url", reports.has(lesson) ? reports.get(lesson).getAsString() : "");
            return answer;
        });
    }

    private static JsonObject write(StubServer s) {
        if (!s.store().has("write")) {
            s.store().add("write", new JsonObject());
        }
        return s.store().getAsJsonObject("write");
    }

    private static JsonArray list(JsonObject write, String key) {
        if (!write.has(key)) {
            write.add(key, new JsonArray());
        }
        return write.getAsJsonArray(key);
    }
}
