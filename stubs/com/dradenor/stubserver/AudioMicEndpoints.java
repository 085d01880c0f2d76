// Stand-in for the live lesson's voice-link hand API (part P7, audiomic): a raised hand per lesson and user
// (/elive/interact/applymic, a new id each time) and taking it back by that id (/elive/interact/cancelmic).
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
            JsonObject hands = hands(s);
            long applyId = (hands.has("last") ? hands.get("last").getAsLong() : 0) + 1;
            hands.addProperty("last", applyId);
            hands.addProperty(p.getOrDefault("liveId", "0") + "/" + user, applyId);
            JsonObject answer = new JsonObject();
            answer.addProperty("applyId", applyId);
            return answer;
        });
        server.route("/elive/interact/cancelmic", (p, s) -> {
            JsonObject hands = hands(s);
            String key = p.getOrDefault("liveId", "0") + "/" + p.getOrDefault("userId", "");
            boolean raised = hands.has(key) && hands.get(key).getAsString().equals(p.getOrDefault("applyId", ""));
            if (raised) {
                hands.remove(key);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("cancelled", raised ? 1 : 0);
            return answer;
        });
    }

    private static JsonObject hands(StubServer s) {
        if (!s.store().has("audioMicHands")) {
            s.store().add("audioMicHands", new JsonObject());
        }
        return s.store().getAsJsonObject("audioMicHands");
    }
}
