// Stand-in for the backend's lesson playback endpoints: a lesson's video map, its chat in
// pages from a time on, and its homework status, from the "playback" part of seed.json; and the
// upload (kept in the store, with urls of its own) and submit of a recorded video (VideoPreviewActivity);
// the course a sale video recommends, by its sku (VideoActivity).
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class PlaybackEndpoints {
    /** Messages a page of the chat holds. */
    static final int PAGE = 2;

    private PlaybackEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/zbkapp/playback/videomap", (p, s) -> lesson(s, "videomaps", p));
        server.route("/zbkapp/playback/videomessage", (p, s) -> messages(s, p));
        server.route("/zbkapp/homework/status", (p, s) -> lesson(s, "homework", p));
        server.route("/zbkapp/video/upload", (p, s) -> upload(s, p));
        server.route("/zbkapp/video/submit", (p, s) -> submit(s, p));
        server.route("/zbkapp/goods/videoinfo", (p, s) -> goods(s, p));
    }

    private static JsonObject lesson(StubServer s, String table, Map<String, String> p) throws StubServer.Fail {
        JsonObject all = s.store().getAsJsonObject("playback").getAsJsonObject(table);
        String lessonId = p.getOrDefault("lessonId", "");
        if (!all.has(lessonId)) {
            throw new StubServer.Fail(2, "no lesson " + lessonId);
        }
        return all.getAsJsonObject(lessonId);
    }

    /** The lesson's messages from startTime (seconds) on, PAGE at a time, with hasMore. */
    private static JsonObject messages(StubServer s, Map<String, String> p) throws StubServer.Fail {
        JsonArray all = s.store().getAsJsonObject("playback").getAsJsonObject("messages")
                .getAsJsonArray(p.getOrDefault("lessonId", ""));
        int from;
        try {
            from = Integer.parseInt(p.getOrDefault("startTime", "0"));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1, "bad startTime");
        }
        JsonArray page = new JsonArray();
        int later = 0;
        for (JsonElement e : all == null ? new JsonArray() : all) {
            if (e.getAsJsonObject().get("time").getAsInt() >= from) {
                if (page.size() < PAGE) {
                    page.add(e);
                } else {
                    later++;
                }
            }
        }
        JsonObject item = new JsonObject();
        item.add("msgList", page);
        JsonArray dataList = new JsonArray();
        dataList.add(item);
        JsonObject out = new JsonObject();
        out.add("dataList", dataList);
        out.addProperty("hasMore", later > 0 ? 1 : 0);
        return out;
    }

    /** Keeps the uploaded file (field "video", Base64) and answers the urls it now has. */
    private static JsonObject upload(StubServer s, Map<String, String> p) throws StubServer.Fail {
        String video = p.getOrDefault("video", "");
        if (video.isEmpty()) {
            throw new StubServer.Fail(1, "no video");
        }
        JsonArray uploads = s.store().getAsJsonObject("playback").getAsJsonArray("uploads");
        String base = "https://cdn.learnapp.example/video/" + (uploads.size() + 1);
        JsonObject out = new JsonObject();
        out.addProperty("mp4Url", base + ".mp4");
        out.addProperty("imageUrl", base + ".jpg");
        out.addProperty("size", video.length());
        uploads.add(out);
        return out;
    }

    /** Hands in an uploaded video; a url that was never uploaded fails. */
    private static JsonObject submit(StubServer s, Map<String, String> p) throws StubServer.Fail {
        JsonObject playback = s.store().getAsJsonObject("playback");
        String mp4Url = p.getOrDefault("mp4Url", "");
        for (JsonElement e : playback.getAsJsonArray("uploads")) {
            if (e.getAsJsonObject().get("mp4Url").getAsString().equals(mp4Url)) {
                playback.getAsJsonArray("submitted").add(mp4Url);
                return new JsonObject();
            }
        }
        throw new StubServer.Fail(3, "unknown video " + mp4Url);
    }

    /** The recommended course of a sale video's sku; an unknown sku has none (an empty name). */
    private static JsonObject goods(StubServer s, Map<String, String> p) {
        JsonObject goods = s.store().getAsJsonObject("playback").getAsJsonObject("goods");
        String sku = p.getOrDefault("skuId", "");
        if (goods.has(sku)) {
            return goods.getAsJsonObject(sku);
        }
        JsonObject none = new JsonObject();
        none.add("skuInfo", new JsonObject());
        return none;
    }
}
