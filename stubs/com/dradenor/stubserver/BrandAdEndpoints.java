// Stand-in for the live room's brand ad API: the ad of each lesson as the store holds it
// under "brandAd" by lesson id ({mediaType, url}); a lesson with none gets an empty url.
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

final class BrandAdEndpoints {
    private BrandAdEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/course/lesson/brandad", (p, s) -> {
            String lessonId = p.getOrDefault("lessonId", "");
            if (lessonId.isEmpty()) {
                throw new StubServer.Fail(1, "lessonId is missing");
            }
            JsonObject ads = s.store().getAsJsonObject("brandAd");
            if (ads != null && ads.has(lessonId)) {
                return ads.getAsJsonObject(lessonId);
            }
            JsonObject none = new JsonObject();
            none.addProperty("mediaType", 0);
            none.addProperty("url", "");
            return none;
        });
    }
}
