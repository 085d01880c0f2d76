// Stand-in for the backend's senior course list endpoints: the course list (filtered by subject, type and
// status, paged by pn/rn, with the filter's tags) and today's lesson cards with the list's banner, answered
// from the "senior" part of seed.json. A card's startIn (seconds from now) becomes its startTime.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SeniorEndpoints {
    private SeniorEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/frontcourse/teach/main/mycourselist", (p, s) -> courseList(senior(s), p));
        server.route("/frontcourse/teach/main/todaylessoncard", (p, s) -> {
            JsonArray lessons = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement card : senior(s).getAsJsonArray("today")) {
                JsonObject lesson = card.getAsJsonObject().deepCopy();
                lesson.addProperty("startTime", now + lesson.remove("startIn").getAsLong());
                lessons.add(lesson);
            }
            JsonObject out = new JsonObject();
            out.add("lessonList", lessons);
            out.add("banner", senior(s).get("banner"));
            return out;
        });
    }

    private static JsonObject senior(StubServer server) {
        return server.store().getAsJsonObject("senior");
    }

    private static boolean matches(JsonObject course, String field, String wanted) {
        return "-1".equals(wanted) || course.get(field).getAsString().equals(wanted);
    }

    private static JsonObject courseList(JsonObject senior, Map<String, String> p) {
        String subject = p.getOrDefault("subject", "-1");
        String type = p.getOrDefault("type", "-1");
        String status = p.getOrDefault("status", "-1");
        int pn = Integer.parseInt(p.getOrDefault("pn", "0"));
        int rn = Integer.parseInt(p.getOrDefault("rn", "20"));
        JsonArray matched = new JsonArray();
        for (JsonElement course : senior.getAsJsonArray("courses")) {
            JsonObject c = course.getAsJsonObject();
            if (matches(c, "subjectId", subject) && matches(c, "courseType", type) && matches(c, "statusId", status)) {
                matched.add(c);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = pn; i < Math.min(matched.size(), pn + rn); i++) {
            page.add(matched.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("tagList", senior.get("tagList"));
        out.add("list", page);
        out.addProperty("hasMore", pn + rn < matched.size() ? 1 : 0);
        return out;
    }
}
