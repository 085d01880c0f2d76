// Stand-in for the AI detection image collector (ImageUploader's save_img.php): keeps each uploaded
// image (its Base64 content) under its request id, with the scene and source it came with.
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

final class AiUploadEndpoints {
    private AiUploadEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/save_img.php", (p, s) -> {
            String content = p.getOrDefault("content", "");
            if (content.isEmpty()) {
                throw new StubServer.Fail(1, "content is empty");
            }
            JsonObject image = new JsonObject();
            image.addProperty("scene", p.getOrDefault("scene", ""));
            image.addProperty("from", p.getOrDefault("from", ""));
            image.addProperty("bytes", java.util.Base64.getMimeDecoder().decode(content).length);
            JsonObject store = s.store();
            if (!store.has("aiImages")) {
                store.add("aiImages", new JsonObject());
            }
            store.getAsJsonObject("aiImages").add(p.getOrDefault("request_id", ""), image);
            return image;
        });
    }
}
