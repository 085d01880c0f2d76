// Stand-in for the backend's trial-lesson check: whether the student holds a lesson,
// from the "trial" part of seed.json ("courseId_lessonId" of the lessons held).
package com.dradenor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TrialLessonEndpoints {
    private TrialLessonEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/course/lesson/stulessoncheck", (p, s) -> {
            String key = p.get("courseId") + "_" + p.get("lessonId");
            int held = 0;
            for (JsonElement e : s.store().getAsJsonObject("trial").getAsJsonArray("heldLessons")) {
                if (e.getAsString().equals(key)) {
                    held = 1;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("isHaveStuLesson", held);
            return out;
        });
    }
}
