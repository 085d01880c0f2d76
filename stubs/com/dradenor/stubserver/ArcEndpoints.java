// Stand-in for the arc log collector (SlaverOfLog's upload to <host>/arc/log/upload): keeps each
// uploaded log file under its logId, unzipped, with the user, room, app, source and type it came with.
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

final class ArcEndpoints {
    private ArcEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/arc/log/upload", (p, s) -> {
            byte[] bytes = java.util.Base64.getDecoder().decode(p.getOrDefault("upload", ""));
            if (bytes.length == 0) {
                throw new StubServer.Fail(1, "upload is empty");
            }
            if (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K') {
                try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                    zip.getNextEntry();
                    bytes = zip.readAllBytes();
                } catch (IOException e) {
                    throw new StubServer.Fail(2, "bad zip");
                }
            }
            JsonObject log = new JsonObject();
            for (String key : new String[]{"uid", "roomId", "appid", "source", "type"}) {
                log.addProperty(key, p.getOrDefault(key, ""));
            }
            log.addProperty("text", new String(bytes, StandardCharsets.UTF_8));
            if (!s.store().has("arcLogs")) {
                s.store().add("arcLogs", new JsonObject());
            }
            s.store().getAsJsonObject("arcLogs").add(p.getOrDefault("logId", ""), log);
            return new JsonObject();
        });
    }
}
