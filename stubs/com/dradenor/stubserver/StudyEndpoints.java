// Stand-in for the backend's study endpoints (study tab, timetable, course home, upgrade check):
// answers from the "study" part of seed.json, filtering and paging the logged-in user's courses
// (study.users: uid → course ids; a new user has none) and laying their lessons out on the days around today.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class StudyEndpoints {
    private StudyEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/syclass/index/outline", (p, s) -> outline(s.store().getAsJsonObject("study")));
        server.route("/syclass/index/courselist", (p, s) -> courseList(study(s), p));
        server.route("/syclass/index/courseinfo", (p, s) -> courseInfo(study(s), p));
        server.route("/study/learn/syclasstimetable", (p, s) -> timetable(study(s), p));
        server.route("/study/learn/syalltimetable", (p, s) -> monthDates(study(s), p));
        server.route("/app/upgrade/info", (p, s) -> upgrade(s.store().getAsJsonObject("study"), p));
        server.route("/study/course/preview", (p, s) -> coursePreview(study(s), p));
        server.route("/study/package/courselist", (p, s) -> packageCourses(study(s), p));
    }

    /** The "study" seed as the logged-in user sees it: their courses and those courses' lessons. */
    private static JsonObject study(StubServer server) throws StubServer.Fail {
        JsonObject seed = server.store().getAsJsonObject("study");
        JsonElement ids = seed.getAsJsonObject("users").get(UserEndpoints.current(server).get("uid").getAsString());
        JsonObject mine = seed.deepCopy();
        for (String key : new String[]{"courses", "lessons"}) {
            JsonArray kept = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray(key)) {
                if (ids != null && ids.getAsJsonArray().contains(e.getAsJsonObject().get("courseId"))) {
                    kept.add(e);
                }
            }
            mine.add(key, kept);
        }
        return mine;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonObject outline(JsonObject study) {
        JsonObject seed = study.getAsJsonObject("outline");
        JsonObject tabInfo = new JsonObject();
        tabInfo.addProperty("tabType", str(seed, "tabType"));
        tabInfo.add("tabList", seed.get("tabs"));
        JsonObject timetable = new JsonObject();
        timetable.addProperty("isHide", 0);
        JsonObject jump = new JsonObject();
        jump.add("syTimetable", timetable);
        JsonObject out = new JsonObject();
        out.add("syTabInfo", tabInfo);
        out.add("sySelectList", seed.get("selects"));
        out.add("syJumpInfo", jump);
        return out;
    }

    /** The courses that every filter parameter lets through ("0" for the tab, "-1" for a filter: all), a page from lastOffsetFlag on. */
    private static JsonObject courseList(JsonObject study, Map<String, String> p) throws StubServer.Fail {
        JsonObject seed = study.getAsJsonObject("outline");
        String tabKey = str(seed, "tabType");
        int offset;
        int limit;
        try {
            offset = p.getOrDefault("lastOffsetFlag", "").isEmpty() ? 0 : Integer.parseInt(p.get("lastOffsetFlag"));
            limit = Integer.parseInt(p.getOrDefault("limit", "20"));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1, "bad paging parameters");
        }
        JsonArray matching = new JsonArray();
        for (JsonElement e : study.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            String tab = p.get(tabKey);
            boolean ok = tab == null || tab.equals("0") || tab.equals(str(course, "courseStatus"));
            for (JsonElement s : seed.getAsJsonArray("selects")) {
                String key = str(s.getAsJsonObject(), "selectName");
                String value = p.get(key);
                ok &= value == null || value.equals("-1") || value.equals(str(course, key));
            }
            if (ok) {
                matching.add(courseItem(course));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) {
            page.add(matching.get(i));
        }
        JsonObject out = new JsonObject();
        boolean more = offset + limit < matching.size();
        out.addProperty("hasMore", more ? 1 : 0);
        out.addProperty("offsetFlag", more ? String.valueOf(offset + limit) : "");
        out.add("syclCourseList", page);
        return out;
    }

    private static JsonObject courseInfo(JsonObject study, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : study.getAsJsonArray("courses")) {
            if (str(e.getAsJsonObject(), "courseId").equals(p.get("courseIds"))) {
                list.add(courseItem(e.getAsJsonObject()));
            }
        }
        JsonObject out = new JsonObject();
        out.add("syclCourseList", list);
        return out;
    }

    private static JsonObject courseItem(JsonObject course) {
        JsonObject info = new JsonObject();
        info.addProperty("courseId", course.get("courseId").getAsLong());
        info.addProperty("courseStatus", course.get("courseStatus").getAsInt());
        info.addProperty("jumpUrl", str(course, "jumpUrl"));
        JsonObject teacher = new JsonObject();
        teacher.addProperty("teacherName", str(course, "teacher"));
        JsonArray teachers = new JsonArray();
        teachers.add(teacher);
        JsonObject teacherInfo = new JsonObject();
        teacherInfo.add("syclMainTeacherList", teachers);
        JsonObject card = new JsonObject();
        card.addProperty("title", str(course, "title"));
        card.addProperty("subTitle", str(course, "subTitle"));
        card.add("syclTeacherInfo", teacherInfo);
        JsonObject item = new JsonObject();
        item.addProperty("courseShowType", 0);
        item.add("syclCourseInfo", info);
        item.add("syclCardInfo", card);
        return item;
    }

    static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, offset);
        return c;
    }

    private static String format(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** The seeded lessons by day ("yyyy-MM-dd"), each lesson on today plus its dayOffset. */
    private static TreeMap<String, JsonArray> lessonsByDay(JsonObject study) {
        TreeMap<String, JsonArray> days = new TreeMap<>();
        for (JsonElement e : study.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            Calendar c = day(l.get("dayOffset").getAsInt());
            JsonObject lessonInfo = new JsonObject();
            lessonInfo.addProperty("lessonId", l.get("lessonId").getAsLong());
            lessonInfo.addProperty("lessonStatus", l.get("lessonStatus").getAsInt());
            lessonInfo.addProperty("buttonTitle", str(l, "buttonTitle"));
            lessonInfo.addProperty("btnToast", str(l, "btnToast"));
            lessonInfo.addProperty("jumpUrl", str(l, "jumpUrl"));
            lessonInfo.addProperty("isMixRoom", 1);
            JsonObject teacher = new JsonObject();
            teacher.addProperty("teacherName", str(l, "teacher"));
            JsonArray teachers = new JsonArray();
            teachers.add(teacher);
            JsonObject teacherInfo = new JsonObject();
            teacherInfo.add("syMainTeacherList", teachers);
            JsonObject card = new JsonObject();
            card.addProperty("title", str(l, "title"));
            card.addProperty("subTitle", str(l, "subTitle"));
            card.addProperty("timeTitle", str(l, "time"));
            card.add("syTeacherInfo", teacherInfo);
            JsonObject courseInfo = new JsonObject();
            courseInfo.addProperty("courseId", l.get("courseId").getAsLong());
            JsonObject lesson = new JsonObject();
            lesson.add("syLessonInfo", lessonInfo);
            lesson.add("syCardInfo", card);
            lesson.add("syCourseInfo", courseInfo);
            days.computeIfAbsent(format(c, "yyyy-MM-dd"), k -> new JsonArray()).add(lesson);
        }
        return days;
    }

    /**
     * The lessons of the days in timePeriod ("yyyy-MM-dd" or "from,to") or, with no period, of every seeded day;
     * onlyShowToday "1" keeps today alone. Today's lessons also come as syTodayLessonList.
     */
    private static JsonObject timetable(JsonObject study, Map<String, String> p) {
        String today = format(day(0), "yyyy-MM-dd");
        String period = p.getOrDefault("timePeriod", "");
        String from = period.contains(",") ? period.substring(0, period.indexOf(',')) : period;
        String to = period.contains(",") ? period.substring(period.indexOf(',') + 1) : period;
        boolean todayOnly = "1".equals(p.get("onlyShowToday"));
        TreeMap<String, JsonArray> days = lessonsByDay(study);
        JsonArray dates = new JsonArray();
        for (Map.Entry<String, JsonArray> d : days.entrySet()) {
            if ((!period.isEmpty() && (d.getKey().compareTo(from) < 0 || d.getKey().compareTo(to) > 0)) || (todayOnly && !today.equals(d.getKey()))) {
                continue;
            }
            dates.add(dateItem(d.getKey(), today, d.getValue()));
        }
        if (dates.size() == 0 && !period.isEmpty()) {
            dates.add(dateItem(from, today, new JsonArray()));
        }
        JsonObject out = new JsonObject();
        out.add("syDateLessonList", dates);
        out.add("syTodayLessonList", days.getOrDefault(today, new JsonArray()));
        out.addProperty("todayDate", day(0).getTimeInMillis() / 1000);
        out.addProperty("refreshCountdown", study.has("refreshCountdown") ? study.get("refreshCountdown").getAsInt() : 0);
        return out;
    }

    private static JsonObject dateItem(String date, String today, JsonArray lessons) {
        JsonObject item = new JsonObject();
        try {
            item.addProperty("exactDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime() / 1000);
        } catch (java.text.ParseException e) {
            item.addProperty("exactDate", 0);
        }
        item.addProperty("exactDateStr", date);
        item.addProperty("isToday", date.equals(today) ? 1 : 0);
        item.add("syLessonList", lessons);
        return item;
    }

    /** The days of a month ("yyyy-MM") that have lessons. */
    private static JsonObject monthDates(JsonObject study, Map<String, String> p) {
        JsonArray dates = new JsonArray();
        String month = p.getOrDefault("monthTime", "");
        for (String date : lessonsByDay(study).keySet()) {
            if (date.startsWith(month + "-")) {
                dates.add(date);
            }
        }
        JsonObject out = new JsonObject();
        out.add("classDateList", dates);
        return out;
    }

    /**
     * A course's home: its info and teachers, its function buttons, and one section a seeded lesson
     * of the course (in class: the current, unfolded one) with the lesson's entrances.
     */
    /** The courses of a seeded package, in its order; a course with a lesson on now is the one being studied. */
    private static JsonObject packageCourses(JsonObject study, Map<String, String> p) throws StubServer.Fail {
        JsonArray ids = null;
        for (JsonElement e : study.getAsJsonArray("packages")) {
            if (str(e.getAsJsonObject(), "packageId").equals(p.get("packageId"))) {
                ids = e.getAsJsonObject().getAsJsonArray("courseIds");
            }
        }
        if (ids == null) {
            throw new StubServer.Fail(2, "课程包不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement e : study.getAsJsonArray("courses")) {
                JsonObject course = e.getAsJsonObject();
                if (!str(course, "courseId").equals(id.getAsString())) {
                    continue;
                }
                boolean current = false;
                for (JsonElement l : study.getAsJsonArray("lessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    current |= str(lesson, "courseId").equals(id.getAsString()) && lesson.get("lessonStatus").getAsInt() == 1;
                }
                JsonObject teacher = new JsonObject();
                teacher.addProperty("name", str(course, "teacher"));
                JsonArray teachers = new JsonArray();
                teachers.add(teacher);
                JsonObject item = new JsonObject();
                item.addProperty("courseId", course.get("courseId").getAsLong());
                item.addProperty("courseName", str(course, "title"));
                item.addProperty("formatTime", str(course, "formatTime"));
                item.addProperty("cardStatus", current ? 2 : 1);
                item.addProperty("expand", current ? 1 : 0);
                item.add("syTeacherList", teachers);
                list.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("syCourseList", list);
        return out;
    }

    private static JsonObject coursePreview(JsonObject study, Map<String, String> p) throws StubServer.Fail {
        JsonObject course = null;
        for (JsonElement e : study.getAsJsonArray("courses")) {
            if (str(e.getAsJsonObject(), "courseId").equals(p.get("courseId"))) {
                course = e.getAsJsonObject();
            }
        }
        if (course == null) {
            throw new StubServer.Fail(2, "课程不存在");
        }
        JsonObject home = study.getAsJsonObject("courseHome");
        JsonObject info = new JsonObject();
        info.addProperty("courseId", course.get("courseId").getAsLong());
        info.addProperty("courseName", str(course, "title"));
        info.addProperty("formatTime", str(course, "formatTime"));
        info.addProperty("courseStatus", course.get("courseStatus").getAsInt());
        JsonObject teacher = new JsonObject();
        teacher.addProperty("name", str(course, "teacher"));
        JsonArray teachers = new JsonArray();
        teachers.add(teacher);
        JsonObject teacherInfo = new JsonObject();
        teacherInfo.addProperty("teacherTitle", "主讲");
        teacherInfo.add("syTeacherList", teachers);
        teacherInfo.addProperty("assistantTitle", "辅导");
        teacherInfo.add("syAssistantList", course.get("assistants"));
        JsonArray sections = new JsonArray();
        int index = 0;
        for (JsonElement e : study.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (!str(l, "courseId").equals(p.get("courseId"))) {
                continue;
            }
            boolean current = l.get("lessonStatus").getAsInt() == 1;
            JsonObject live = new JsonObject();
            live.addProperty("title", "直播课");
            live.addProperty("type", 1);
            JsonObject btn = new JsonObject();
            // showType 3: the lesson is on (with the entry's type 1); 2: coloured by status, 1 (a playback) or 4 (not begun, grey)
            btn.addProperty("showType", current ? 3 : 2);
            btn.addProperty("status", l.get("lessonStatus").getAsInt() == 0 ? 4 : 1);
            btn.addProperty("text", str(l, "buttonTitle"));
            btn.addProperty("url", str(l, "jumpUrl"));
            btn.addProperty("toast", str(l, "btnToast"));
            live.add("syBtn", btn);
            JsonArray entrances = new JsonArray();
            entrances.add(live);
            JsonObject card = new JsonObject();
            card.addProperty("title", str(l, "title"));
            card.addProperty("subTitle", str(l, "time"));
            card.addProperty("lessonId", l.get("lessonId").getAsLong());
            card.addProperty("isExpand", current ? 1 : 0);
            card.add("syExpandList", entrances);
            JsonArray cards = new JsonArray();
            cards.add(card);
            JsonObject section = new JsonObject();
            section.addProperty("type", 1);
            section.addProperty("index", index++);
            section.addProperty("status", current ? 1 : 0);
            section.addProperty("nodeText", str(l, "title"));
            section.add("syCardList", cards);
            sections.add(section);
        }
        JsonObject out = new JsonObject();
        out.add("syCourseInfo", info);
        out.add("syTeacherInfo", teacherInfo);
        out.add("syFuncBtnInfo", home.get("funcButtons"));
        out.add("syCustomerServiceInfo", home.get("customerService"));
        out.add("sySectionList", sections);
        out.addProperty("refreshCountdown", 0);
        return out;
    }

    /** hasUpgrade 1 when the seeded latest version is newer than the app's (vc), with its package url and forceUp. */
    private static JsonObject upgrade(JsonObject study, Map<String, String> p) {
        String latest = str(study, "latestVersion");
        JsonObject out = new JsonObject();
        out.addProperty("hasUpgrade", compare(latest, p.getOrDefault("vc", "")) > 0 ? 1 : 0);
        out.addProperty("version", latest);
        out.addProperty("apkUrl", str(study, "latestApkUrl"));
        out.addProperty("forceUp", study.has("latestForceUp") ? study.get("latestForceUp").getAsInt() : 0);
        return out;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parse(x[i]) : 0;
            int v = i < y.length ? parse(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
