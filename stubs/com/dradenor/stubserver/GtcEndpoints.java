// Stand-in for the backend's home course page endpoints: the outline, the capsule banner, today's
// live courses, the course list (filtered by type, subject and status, unfinished courses first, paged
// by offset) and the course details, answered from the "gtc" part of seed.json.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class GtcEndpoints {
    private GtcEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/stuinclass/course/outline", (p, s) -> gtc(s).get("outline"));
        server.route("/frontcourse/public/main/getcapsuledata", (p, s) -> gtc(s).get("capsule"));
        server.route("/liveme/public/main/todaycourse", (p, s) -> {
            JsonObject out = new JsonObject();
            out.add("nowLessonList", gtc(s).get("today"));
            return out;
        });
        server.route("/frontcourse/teach/main/mycourselistv3full", (p, s) -> courseList(gtc(s), p));
        server.route("/frontcourse/teach/main/mycourselistv3part", (p, s) -> courseList(gtc(s), p));
        server.route("/frontcourse/teach/main/mycoursev3info", (p, s) -> {
            JsonObject out = new JsonObject();
            out.add("courseList", byIds(gtc(s), p.getOrDefault("courseIds", ""), false));
            return out;
        });
        server.route("/frontcourse/teach/course/coursepageinfo", (p, s) -> {
            JsonObject out = new JsonObject();
            out.add("courseList", byIds(gtc(s), p.getOrDefault("courseIds", ""), true));
            return out;
        });
    }

    private static JsonObject gtc(StubServer server) {
        return server.store().getAsJsonObject("gtc");
    }

    private static JsonObject info(JsonElement course) {
        return course.getAsJsonObject().getAsJsonObject("courseInfo");
    }

    private static int status(JsonElement course) {
        return course.getAsJsonObject().getAsJsonObject("courseStatusInfo").get("frontCourseStatus").getAsInt();
    }

    /** isFinished 0: the unfinished courses, then the finished ones; 1: the finished ones only. */
    private static JsonObject courseList(JsonObject gtc, Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        String subject = p.getOrDefault("subject", "-1");
        String status = p.getOrDefault("status", "-1");
        boolean finishedOnly = "1".equals(p.get("isFinished"));
        JsonArray unfinished = new JsonArray();
        JsonArray finished = new JsonArray();
        for (JsonElement course : gtc.getAsJsonArray("courses")) {
            JsonObject info = info(course);
            if (!type.equals(info.get("tempCourseType").getAsString())
                    || !("-1".equals(subject) || subject.equals(info.get("subjectId").getAsString()))
                    || !("-1".equals(status) || status.equals(String.valueOf(status(course))))) {
                continue;
            }
            (status(course) == 3 ? finished : unfinished).add(course);
        }
        JsonArray all = new JsonArray();
        if (!finishedOnly) {
            all.addAll(unfinished);
        }
        all.addAll(finished);
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
        JsonArray page = new JsonArray();
        int finishedCnt = 0;
        for (int i = offset; i < all.size() && page.size() < limit; i++) {
            page.add(all.get(i));
            finishedCnt += status(all.get(i)) == 3 ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.add("courseList", page);
        out.addProperty("hasMore", offset + page.size() < all.size() ? 1 : 0);
        out.addProperty("finishedCnt", finishedCnt);
        JsonObject outline = gtc.getAsJsonObject("outline");
        JsonObject outlineInfo = new JsonObject();
        outlineInfo.add("scoreInfo", outline.get("outlineUseScore"));
        outlineInfo.add("jumpUrl", outline.get("outlineJumpUrl"));
        out.add("outlineInfo", outlineInfo);
        return out;
    }

    /** The seeded courses of the comma-separated ids, whole or as their course page link only. */
    private static JsonArray byIds(JsonObject gtc, String ids, boolean pageInfo) {
        List<String> wanted = Arrays.asList(ids.split(","));
        JsonArray out = new JsonArray();
        for (JsonElement course : gtc.getAsJsonArray("courses")) {
            JsonObject info = info(course);
            if (!wanted.contains(info.get("courseId").getAsString())) {
                continue;
            }
            if (pageInfo) {
                JsonObject link = new JsonObject();
                link.add("courseId", info.get("courseId"));
                link.add("jmpUrlForCourseIndex", info.get("jmpUrlForCourseIndex"));
                out.add(link);
            } else {
                out.add(course);
            }
        }
        return out;
    }
}
