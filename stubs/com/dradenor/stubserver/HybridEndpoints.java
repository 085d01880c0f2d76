// Stand-in for the app's backend: the hybrid pages' route table and module packages. The
// route table lists each seeded module with its package url, md5 hash and level; the package route
// builds each module's tar (a folder named after the module holding the seed's files).
package com.dradenor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Map;

final class HybridEndpoints {
    private HybridEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/zbkapp/hybrid/router", (params, s) -> {
            JsonObject seed = s.store().getAsJsonObject("hybrid");
            JsonObject modules = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("modules").entrySet()) {
                JsonObject seeded = entry.getValue().getAsJsonObject();
                JsonObject resources = new JsonObject();
                resources.addProperty("url", s.getBaseUrl() + "/zbkapp/hybrid/package?name=" + entry.getKey());
                // A seeded "hash" stands for a package that was changed after its hash was published.
                resources.addProperty("hash", seeded.has("hash") ? seeded.get("hash").getAsString() : md5(tar(s, entry.getKey())));
                resources.addProperty("level", seeded.get("level").getAsInt());
                JsonObject module = new JsonObject();
                module.addProperty("name", entry.getKey());
                module.addProperty("version", seeded.get("version").getAsString());
                module.addProperty("inApp", 0);
                module.addProperty("openAfterDown", 0);
                module.addProperty("priority", seeded.get("priority").getAsInt());
                module.add("resources", resources);
                modules.add(entry.getKey(), module);
            }
            JsonObject data = new JsonObject();
            data.add("version", seed.get("version"));
            data.add("updateVersion", seed.get("updateVersion"));
            data.add("modules", modules);
            return data;
        });
        server.route("/zbkapp/hybrid/package", (params, s) -> tar(s, params.getOrDefault("name", "")));
    }

    /** The module's tar, byte for byte the same on each call. */
    static byte[] tar(StubServer s, String name) throws StubServer.Fail {
        JsonObject module = s.store().getAsJsonObject("hybrid").getAsJsonObject("modules").getAsJsonObject(name);
        if (module == null) {
            throw new StubServer.Fail(404, "no such module: " + name);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> file : module.getAsJsonObject("files").entrySet()) {
                byte[] content = file.getValue().getAsString().getBytes(StandardCharsets.UTF_8);
                TarArchiveEntry entry = new TarArchiveEntry(name + "/" + file.getKey());
                entry.setSize(content.length);
                entry.setModTime(new Date(0));
                out.putArchiveEntry(entry);
                out.write(content);
                out.closeArchiveEntry();
            }
        } catch (IOException e) {
            throw new StubServer.Fail(500, e.getMessage());
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
