// Stand-in for the AI course room's backend: the room's data on entering (LiveAiRoomInfo,
// from the seed's "aiRoom.rooms" by lesson) and the last-frame report of a finished lesson
// (AiLastFrame), kept per lesson and room with the reported flag.
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

final class AiRoomEndpoints {
    private AiRoomEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/courseai/room/roominfo", (p, s) -> {
            JsonObject room = s.store().getAsJsonObject("aiRoom").getAsJsonObject("rooms").getAsJsonObject(p.getOrDefault("lessonId", ""));
            if (room == null) {
                throw new StubServer.Fail(404, "no such room");
            }
            return room;
        });
        server.route("/courseai/room/lastframe", (p, s) -> {
            String lessonId = p.getOrDefault("lessonId", "");
            if (lessonId.isEmpty() || "0".equals(lessonId)) {
                throw new StubServer.Fail(1, "lessonId is empty");
            }
            JsonObject store = s.store();
            if (!store.has("aiLastFrames")) {
                store.add("aiLastFrames", new JsonObject());
            }
            store.getAsJsonObject("aiLastFrames").addProperty(lessonId + "_" + p.getOrDefault("liveRoomId", "0"),
                    Integer.parseInt(p.getOrDefault("isLastFrame", "0")));
            return new JsonObject();
        });
    }
}
