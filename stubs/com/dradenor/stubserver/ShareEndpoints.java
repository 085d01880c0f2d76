// Stand-in for the app's share report API (ShareHelper): keeps each shared url with its count.
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

final class ShareEndpoints {
    private ShareEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/activity/share/success", (p, s) -> {
            String url = p.getOrDefault("shareUrl", "");
            if (url.isEmpty()) {
                throw new StubServer.Fail(1, "shareUrl is missing");
            }
            JsonObject store = s.store();
            if (!store.has("shares")) {
                store.add("shares", new JsonObject());
            }
            JsonObject shares = store.getAsJsonObject("shares");
            shares.addProperty(url, shares.has(url) ? shares.get(url).getAsInt() + 1 : 1);
            JsonObject answer = new JsonObject();
            answer.addProperty("count", shares.get(url).getAsInt());
            return answer;
        });
    }
}
