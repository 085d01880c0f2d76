// Stand-in for the app's backend (start-up part): the config (GrayLevel) and remote-switch
// endpoints and the ad exchange of the start screens, answered from the "core" key of seed.json.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CoreEndpoints {
    private CoreEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/zbkapp/config/graylevel", (params, s) -> {
            JsonObject core = s.store().getAsJsonObject("core");
            if (core == null || !core.has("graylevel")) {
                throw new StubServer.Fail(1, "no config");
            }
            return core.get("graylevel");
        });
        // The remote switches asked for by key: the seeded item of each key, else one that is off.
        server.route("/zbkapp/switch/match", (params, s) -> {
            JsonObject core = s.store().getAsJsonObject("core");
            JsonObject seeded = core == null || !core.has("switches") ? new JsonObject() : core.getAsJsonObject("switches");
            JsonObject answer = new JsonObject();
            for (String key : params.getOrDefault("keys", "").split(",")) {
                if (key.isEmpty()) {
                    continue;
                }
                if (seeded.has(key)) {
                    answer.add(key, seeded.get(key));
                } else {
                    JsonObject off = new JsonObject();
                    off.addProperty("key", key);
                    off.addProperty("match", 0);
                    answer.add(key, off);
                }
            }
            return answer;
        });
        // The ad exchange: the seeded ads of the asked slot ("core" -> "ads" -> slot), else none.
        server.route("/adx/ad/exchange", (params, s) -> {
            JsonObject core = s.store().getAsJsonObject("core");
            JsonObject ads = core == null || !core.has("ads") ? new JsonObject() : core.getAsJsonObject("ads");
            String slot = params.getOrDefault("slotId", "");
            JsonObject answer = new JsonObject();
            answer.add("list", ads.has(slot) ? ads.get(slot) : new JsonArray());
            return answer;
        });
    }
}
