// Stand-in for the app's policy pages on its host: /static/agreement/<name>.html (user agreement,
// privacy policy, children's privacy policy, third-party sharing) as plain HTML pages, each built from
// its title and text under seed key "agreement".
package com.dradenor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class AgreementEndpoints {
    private AgreementEndpoints() {
    }

    static void install(StubServer server) {
        if (!server.store().has("agreement")) {
            return;
        }
        for (Map.Entry<String, JsonElement> page : server.store().getAsJsonObject("agreement").entrySet()) {
            server.route("/static/agreement/" + page.getKey() + ".html", (p, s) -> {
                JsonObject seeded = page.getValue().getAsJsonObject();
                String title = seeded.get("title").getAsString();
                return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + seeded.get("text").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            });
        }
    }
}
