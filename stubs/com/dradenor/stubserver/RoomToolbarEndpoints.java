// Stand-in for the backend's class-room toolbar endpoints, from the "roomToolbar" part of seed.json:
// the class rules (convention), the student's last real-name choice ("realName": 1 hide, 2 show), and the
// recommended courses of a course ("recommend": courseId -> list), of which "collected" keeps those put
// into the course list.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class RoomToolbarEndpoints {
    private RoomToolbarEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/course/lesson/lessonconvention", (p, s) -> convention(toolbar(s)));
        server.route("/course/lesson/displaystudentname", (p, s) -> realName(toolbar(s), p.get("status")));
        server.route("/course/lesson/getrecommend", (p, s) -> recommend(toolbar(s), p.get("courseId")));
        server.route("/course/lesson/addcollect", (p, s) -> collect(toolbar(s), p.get("courseId")));
    }

    private static JsonObject toolbar(StubServer server) {
        return server.store().getAsJsonObject("roomToolbar");
    }

    private static JsonObject convention(JsonObject toolbar) {
        JsonObject answer = new JsonObject();
        answer.addProperty("content", toolbar.get("convention").getAsString());
        return answer;
    }

    private static JsonObject realName(JsonObject toolbar, String status) throws StubServer.Fail {
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new StubServer.Fail(1, "status 1 (hide) or 2 (show) is needed");
        }
        toolbar.addProperty("realName", status);
        return new JsonObject();
    }

    private static JsonObject recommend(JsonObject toolbar, String courseId) {
        JsonArray list = new JsonArray();
        JsonElement kept = courseId == null ? null : toolbar.getAsJsonObject("recommend").get(courseId);
        if (kept != null) {
            for (JsonElement item : kept.getAsJsonArray()) {
                JsonObject course = item.getAsJsonObject().deepCopy();
                course.addProperty("isCollect", toolbar.getAsJsonArray("collected").contains(course.get("courseId")) ? 1 : 0);
                list.add(course);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static JsonObject collect(JsonObject toolbar, String courseId) throws StubServer.Fail {
        if (courseId == null) {
            throw new StubServer.Fail(1, "courseId is needed");
        }
        JsonArray collected = toolbar.getAsJsonArray("collected");
        JsonPrimitive id = new JsonPrimitive(Long.parseLong(courseId));
        if (!collected.contains(id)) {
            collected.add(id);
        }
        return new JsonObject();
    }
}
