// Stand-in for the app's sign-in API before the room (plugin/signin): the sign-in page of a
// lesson (seed.json's "signIn": the cartoon cards, the one picked first, the coins, with the image the
// student signed with last) and the sign-in itself, which records the lesson's image and answers with
// the course's calendar (signed, missed before this lesson, not started after it).
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SignInEndpoints {
    private SignInEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/course/signin/checkinfo", (p, s) -> {
            lessons(s, p);
            JsonObject seed = s.store().getAsJsonObject("signIn");
            JsonObject answer = new JsonObject();
            answer.add("score", seed.get("score"));
            answer.add("imgs", seed.get("imgs"));
            answer.add("defaultImg", seed.get("defaultImg"));
            answer.add("lastImg", seed.get("last"));
            return answer;
        });
        server.route("/course/signin/submitdata", (p, s) -> {
            JsonArray lessons = lessons(s, p);
            String type = p.getOrDefault("type", "");
            String img = p.getOrDefault("img", "");
            if (!type.equals("1") && !type.equals("2") || img.isEmpty()) {
                throw new StubServer.Fail(2, "type or img is wrong");
            }
            JsonObject seed = s.store().getAsJsonObject("signIn");
            String courseId = p.get("courseId");
            String lessonId = p.get("lessonId");
            if (!seed.getAsJsonObject("signed").has(courseId)) {
                seed.getAsJsonObject("signed").add(courseId, new JsonObject());
            }
            JsonObject signed = seed.getAsJsonObject("signed").getAsJsonObject(courseId);
            signed.addProperty(lessonId, img);
            seed.addProperty("last", img);
            JsonArray detail = new JsonArray();
            boolean after = false;
            for (JsonElement e : lessons) {
                JsonObject lesson = e.getAsJsonObject();
                String id = lesson.get("lessonId").getAsString();
                JsonObject item = new JsonObject();
                item.add("lessonName", lesson.get("lessonName"));
                item.add("score", lesson.get("score"));
                item.addProperty("currentLesson", id.equals(lessonId) ? 1 : 0);
                item.addProperty("isSignin", signed.has(id) ? 1 : after ? 3 : 2);
                item.addProperty("img", signed.has(id) ? signed.get(id).getAsString() : "");
                detail.add(item);
                after |= id.equals(lessonId);
            }
            JsonObject answer = new JsonObject();
            answer.add("detail", detail);
            return answer;
        });
    }

    /** The course's lessons, the asked lesson among them. */
    private static JsonArray lessons(StubServer s, Map<String, String> p) throws StubServer.Fail {
        JsonArray lessons = s.store().getAsJsonObject("signIn").getAsJsonObject("courses")
                .getAsJsonArray(p.getOrDefault("courseId", ""));
        if (lessons != null) {
            for (JsonElement e : lessons) {
                if (e.getAsJsonObject().get("lessonId").getAsString().equals(p.getOrDefault("lessonId", ""))) {
                    return lessons;
                }
            }
        }
        throw new StubServer.Fail(1, "no such lesson");
    }
}
