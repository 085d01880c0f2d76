// Stand-in for the backend's course-sale endpoints: course lists for a teacher or a course
// type, paged, and the courses offered again after a course, from the "sale" part of seed.json.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SaleEndpoints {
    private SaleEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/zbkapp/course/courselistv1", (p, s) -> courseList(sale(s), p));
        server.route("/zbkapp/course/resubmitcourselist", (p, s) -> resubmit(sale(s), p));
        server.route("/zbkapp/teacher/attentionlist", (p, s) -> follows(sale(s), p));
        server.route("/zbkapp/student/courselistv1", (p, s) -> myCourses(sale(s), p));
    }

    private static JsonObject sale(StubServer server) {
        return server.store().getAsJsonObject("sale");
    }

    private static long num(Map<String, String> p, String key, long dflt) throws StubServer.Fail {
        try {
            return Long.parseLong(p.getOrDefault(key, String.valueOf(dflt)));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1, "bad " + key);
        }
    }

    private static boolean taughtBy(JsonObject course, long teacherId) {
        for (JsonElement t : course.getAsJsonArray("teacherInfoList")) {
            if (t.getAsJsonObject().get("teacherUid").getAsLong() == teacherId) {
                return true;
            }
        }
        return false;
    }

    /** The courses of the teacher (teacherId) and course type (courseType; -1 or none: all), rn from offset. */
    private static JsonObject courseList(JsonObject sale, Map<String, String> p) throws StubServer.Fail {
        long teacherId = num(p, "teacherId", 0);
        long type = num(p, "courseType", -1);
        int offset = (int) num(p, "offset", 0);
        int rn = (int) num(p, "rn", 10);
        JsonArray matching = new JsonArray();
        for (JsonElement e : sale.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if ((teacherId <= 0 || taughtBy(c, teacherId)) && (type == -1 || c.get("courseType").getAsLong() == type)) {
                matching.add(c);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(matching.size(), offset + rn); i++) {
            page.add(matching.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasMore", offset + rn < matching.size() ? 1 : 0);
        out.add("courseList", page);
        return out;
    }

    /** The seeded offer for the course: its title and courses. */
    private static JsonObject resubmit(JsonObject sale, Map<String, String> p) throws StubServer.Fail {
        JsonObject offers = sale.getAsJsonObject("resubmit");
        String courseId = p.getOrDefault("courseId", "");
        if (!offers.has(courseId)) {
            throw new StubServer.Fail(2, "no course " + courseId);
        }
        JsonObject offer = offers.getAsJsonObject(courseId);
        JsonArray list = new JsonArray();
        for (JsonElement id : offer.getAsJsonArray("courseIds")) {
            for (JsonElement c : sale.getAsJsonArray("courses")) {
                if (c.getAsJsonObject().get("courseId").getAsLong() == id.getAsLong()) {
                    list.add(c);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", offer.get("title").getAsString());
        out.add("courseList", list);
        return out;
    }

    /** The followed teachers, rn from offset. */
    private static JsonObject follows(JsonObject sale, Map<String, String> p) throws StubServer.Fail {
        JsonArray all = sale.getAsJsonArray("follows");
        int offset = (int) num(p, "offset", 0);
        int rn = (int) num(p, "rn", 10);
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + rn); i++) {
            page.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasMore", offset + rn < all.size() ? 1 : 0);
        out.add("teacherList", page);
        return out;
    }

    /**
     * The student's courses of the subject, course type and status (-1: all), rn from offset, with the
     * filters; with none of them, the courses for sale as recommended ones.
     */
    private static JsonObject myCourses(JsonObject sale, Map<String, String> p) throws StubServer.Fail {
        JsonObject mine = sale.getAsJsonObject("myCourses");
        long subject = num(p, "subjectId", -1);
        long type = num(p, "courseType", -1);
        long status = num(p, "status", -1);
        int offset = (int) num(p, "offset", 0);
        int rn = (int) num(p, "rn", 10);
        JsonArray matching = new JsonArray();
        for (JsonElement e : mine.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if ((subject == -1 || c.get("subjectId").getAsLong() == subject) && (type == -1 || c.get("courseType").getAsLong() == type)
                    && (status == -1 || c.get("status").getAsLong() == status)) {
                matching.add(c);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(matching.size(), offset + rn); i++) {
            page.add(matching.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasMore", offset + rn < matching.size() ? 1 : 0);
        out.addProperty("isRecommend", matching.size() == 0 ? 1 : 0);
        out.add("list", page);
        out.add("subjectList", mine.get("subjects"));
        out.add("courseTypeList", mine.get("types"));
        out.add("recommendList", matching.size() == 0 ? sale.get("courses") : new JsonArray());
        return out;
    }
}
