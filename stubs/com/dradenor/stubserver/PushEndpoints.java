// Stand-in for the app's push-token API (UmengPushUtil): keeps the token bound per device token.
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

final class PushEndpoints {
    private PushEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/uregister/user/tokenbind", (p, s) -> {
            String token = p.getOrDefault("deviceToken", "");
            if (token.isEmpty()) {
                throw new StubServer.Fail(1, "deviceToken is missing");
            }
            JsonObject store = s.store();
            if (!store.has("pushTokens")) {
                store.add("pushTokens", new JsonObject());
            }
            store.getAsJsonObject("pushTokens").addProperty(token, p.getOrDefault("gradeId", "0"));
            return new JsonObject();
        });
    }
}
