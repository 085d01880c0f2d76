// Stand-in for the live room's entry data (the entry flow's StepManager): a lesson's room init
// data (/elive/teaching/initroom: room id, hot words, switches, the student template) and its preloaded
// data (/elive/teaching/preloading: the AI companion's config, the coin), from seed.json's "room" by
// lesson id. A lesson of the study seed gets its course's name and its start time (today plus its
// dayOffset, at its time) as the timetable shows them. The code names neither address; both are chosen.
package com.dradenor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Map;

final class RoomEndpoints {
    private RoomEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/elive/teaching/initroom", (p, s) -> {
            JsonObject init = part(s, p, "initroom");
            if (!init.has("courseInfo")) {
                init.add("courseInfo", new JsonObject());
            }
            JsonObject study = s.store().getAsJsonObject("study");
            for (JsonElement e : study.getAsJsonArray("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                if (lesson.get("lessonId").getAsString().equals(p.get("lessonId"))) {
                    String[] start = lesson.get("time").getAsString().split("-")[0].split(":");
                    Calendar c = StudyEndpoints.day(lesson.get("dayOffset").getAsInt());
                    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(start[0]));
                    c.set(Calendar.MINUTE, Integer.parseInt(start[1]));
                    init.getAsJsonObject("courseInfo").addProperty("lessonStartTime", c.getTimeInMillis() / 1000);
                    for (JsonElement course : study.getAsJsonArray("courses")) {
                        if (course.getAsJsonObject().get("courseId").equals(lesson.get("courseId"))) {
                            init.getAsJsonObject("courseInfo").add("courseName", course.getAsJsonObject().get("title"));
                        }
                    }
                }
            }
            return init;
        });
        server.route("/elive/teaching/preloading", (p, s) -> part(s, p, "preloading"));
    }

    /** The lesson's seeded part, a copy; a lesson with none is refused. */
    private static JsonObject part(StubServer s, Map<String, String> p, String key) throws StubServer.Fail {
        JsonObject rooms = s.store().getAsJsonObject("room");
        JsonObject lesson = rooms == null ? null : rooms.getAsJsonObject(p.getOrDefault("lessonId", ""));
        if (lesson == null || !lesson.has(key)) {
            throw new StubServer.Fail(2, "no " + key + " for lesson " + p.get("lessonId"));
        }
        return lesson.getAsJsonObject(key).deepCopy();
    }
}
