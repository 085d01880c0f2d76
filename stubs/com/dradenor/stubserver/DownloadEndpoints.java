// Stand-in for the app's backend: the offline course resources. A lesson's resource list
// gives each zip's url and md5 (the zip's own, or the one a lesson's "md5" lists for it); the zip route builds each zip from the seed's file contents.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class DownloadEndpoints {
    private DownloadEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/offline/lesson/resources", (params, s) -> {
            JsonObject lesson = lessons(s).getAsJsonObject(params.getOrDefault("lessonId", ""));
            if (lesson == null) {
                throw new StubServer.Fail(404, "no such lesson");
            }
            JsonArray list = new JsonArray();
            for (JsonElement name : lesson.getAsJsonArray("zips")) {
                JsonObject item = new JsonObject();
                item.addProperty("name", name.getAsString());
                item.addProperty("url", s.getBaseUrl() + "/offline/zip?name=" + name.getAsString());
                JsonObject given = lesson.getAsJsonObject("md5");
                item.addProperty("md5", given != null && given.has(name.getAsString()) ? given.get(name.getAsString()).getAsString() : md5(zip(s, name.getAsString())));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("lessonId", params.get("lessonId"));
            data.add("list", list);
            return data;
        });
        server.route("/offline/zip", (params, s) -> zip(s, params.getOrDefault("name", "")));
    }

    private static JsonObject lessons(StubServer s) {
        return s.store().getAsJsonObject("download").getAsJsonObject("lessons");
    }

    /** The zip of the seed's entries under that name, byte for byte the same on each call. */
    static byte[] zip(StubServer s, String name) throws StubServer.Fail {
        JsonObject files = s.store().getAsJsonObject("download").getAsJsonObject("zips").getAsJsonObject(name);
        if (files == null) {
            throw new StubServer.Fail(404, "no such zip: " + name);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> file : files.entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(0);
                out.putNextEntry(entry);
                out.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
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
