// Stand-in for the live room's control-bar APIs: the AI attention state (fast mode) that
// each lesson's room submitted last, and the student's labels of a lesson (add, list, delete by time).
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class LiveRoomBarEndpoints {
    private LiveRoomBarEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/aidetect/concern/submit", (p, s) -> {
            String lessonId = p.getOrDefault("lessonId", "");
            if (lessonId.isEmpty()) {
                throw new StubServer.Fail(1, "lessonId is missing");
            }
            JsonObject store = s.store();
            if (!store.has("aidetect")) {
                store.add("aidetect", new JsonObject());
            }
            store.getAsJsonObject("aidetect").addProperty(lessonId, p.getOrDefault("content", ""));
            return new JsonObject();
        });
        server.route("/course/lesson/addvideosign", (p, s) -> {
            JsonArray labels = labels(s, p.getOrDefault("lessonId", ""));
            for (JsonElement item : JsonParser.parseString(p.getOrDefault("pictures", "[]")).getAsJsonArray()) {
                labels.add(item);
            }
            return new JsonObject();
        });
        server.route("/course/lesson/videosign", (p, s) -> {
            JsonObject answer = new JsonObject();
            answer.add("signlist", labels(s, p.getOrDefault("lessonId", "")));
            return answer;
        });
        server.route("/course/lesson/altervideosign", (p, s) -> {
            JsonArray labels = labels(s, p.getOrDefault("lessonId", ""));
            for (JsonElement id : JsonParser.parseString(p.getOrDefault("ids", "[]")).getAsJsonArray()) {
                for (int i = labels.size() - 1; i >= 0; i--) {
                    if (labels.get(i).getAsJsonObject().get("signtime").getAsLong() == id.getAsLong()) {
                        labels.remove(i);
                    }
                }
            }
            return new JsonObject();
        });
    }

    private static JsonArray labels(StubServer s, String lessonId) throws StubServer.Fail {
        if (lessonId.isEmpty()) {
            throw new StubServer.Fail(1, "lessonId is missing");
        }
        JsonObject store = s.store();
        if (!store.has("videosign")) {
            store.add("videosign", new JsonObject());
        }
        JsonObject lessons = store.getAsJsonObject("videosign");
        if (!lessons.has(lessonId)) {
            lessons.add(lessonId, new JsonArray());
        }
        return lessons.getAsJsonArray(lessonId);
    }
}
