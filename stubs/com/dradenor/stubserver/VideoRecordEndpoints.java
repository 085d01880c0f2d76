// Stand-in for the app's recorded-answer API (videorecord/net): hands out temporary upload
// keys for the cloud-storage stand-in (a bucket from seed.json's "videoRecord") and keeps each
// submitted answer per lesson and interaction.
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

final class VideoRecordEndpoints {
    private VideoRecordEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/jxoss/bucket/initcredentials", (p, s) -> {
            String unit = p.getOrDefault("unit", "");
            if (unit.isEmpty()) {
                throw new StubServer.Fail(1, "unit is missing");
            }
            JsonObject seed = s.store().getAsJsonObject("videoRecord");
            JsonObject keys = new JsonObject();
            keys.addProperty("tmpSecretId", "AKID" + UUID.randomUUID().toString().replace("-", ""));
            keys.addProperty("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
            keys.addProperty("sessionToken", UUID.randomUUID().toString());
            long now = System.currentTimeMillis() / 1000;
            JsonObject answer = new JsonObject();
            answer.add("credentials", keys);
            answer.addProperty("startTime", now - 5);
            answer.addProperty("expiredTime", now + seed.get("validSeconds").getAsLong());
            answer.addProperty("filename", unit + "/" + p.getOrDefault("lessonId", "0") + "/" + UUID.randomUUID()
                    + "." + p.getOrDefault("filetype", "mp4"));
            answer.addProperty("bucket", seed.get("bucket").getAsString());
            answer.addProperty("regionName", seed.get("region").getAsString());
            answer.addProperty("appId", seed.get("appId").getAsString());
            return answer;
        });
        server.route("/interactproxy/api/submit", (p, s) -> {
            String interactId = p.getOrDefault("interactId", "");
            if (interactId.isEmpty() || p.getOrDefault("answers", "").isEmpty()) {
                throw new StubServer.Fail(1, "interactId and answers are needed");
            }
            JsonObject seed = s.store().getAsJsonObject("videoRecord");
            if (!seed.has("submitted")) {
                seed.add("submitted", new JsonObject());
            }
            JsonObject submitted = seed.getAsJsonObject("submitted");
            String key = p.getOrDefault("lessonId", "0") + "/" + interactId;
            boolean again = submitted.has(key);
            if (!again) {
                submitted.addProperty(key, p.get("answers"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", again ? 3 : 1);
            answer.addProperty("creditClerk", again ? 0 : seed.get("creditPerAnswer").getAsInt());
            return answer;
        });
    }
}
