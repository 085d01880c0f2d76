// Stand-in for the live lesson's voice-link hand API (audiomic and the mic-link video): a raised
// hand per lesson and user (/elive/interact/applymic, a new id each time). Taking it back is the class
// room's /elive/interact/cancelmic (ClassRoomEndpoints).
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

final class AudioMicEndpoints {
    private AudioMicEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/elive/interact/applymic", (p, s) -> {
            String user = p.getOrDefault("userId", "");
            if (user.isEmpty() || "0".equals(user)) {
                throw new StubServer.Fail(1, "userId is missing");
            }
            if (!s.store().has("audioMicHands")) {
                s.store().add("audioMicHands", new JsonObject());
            }
            JsonObject hands = s.store().getAsJsonObject("audioMicHands");
            long applyId = (hands.has("last") ? hands.get("last").getAsLong() : 0) + 1;
            hands.addProperty("last", applyId);
            hands.addProperty(p.getOrDefault("liveId", "0") + "/" + user, applyId);
            JsonObject answer = new JsonObject();
            answer.addProperty("applyId", applyId);
            return answer;
        });
    }
}
