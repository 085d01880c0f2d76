// Stand-in for the live room's AI attention API (part P7, the control bar's fast mode): keeps the
// last state list that each lesson's room submitted.
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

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
    }
}
