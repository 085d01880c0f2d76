// Stand-in for the app's backend (start-up part): the config (GrayLevel) endpoint, answered from
// the "core" key of seed.json.
package com.dradenor.stubserver;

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
    }
}
