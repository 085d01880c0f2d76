// Stand-in for the backend's expand-tab endpoints: the banner and entrance of the tab, and the
// students' work list, answered from the "expand" part of seed.json. The work list pages by the
// practice ids the app already shows: each call answers the next works and the ids shown so far.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ExpandEndpoints {
    private static final int PAGE = 4;

    private ExpandEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/literacy/main/expandentrance", (p, s) -> entrance(expand(s)));
        server.route("/literacy/main/worklist", (p, s) -> workList(expand(s), p));
    }

    private static JsonObject expand(StubServer server) {
        return server.store().getAsJsonObject("expand");
    }

    private static JsonObject entrance(JsonObject expand) {
        JsonObject banner = new JsonObject();
        banner.add("bannerList", expand.get("banners"));
        JsonObject out = new JsonObject();
        out.add("banner", banner);
        out.add("expand", new JsonObject());
        return out;
    }

    private static JsonObject workList(JsonObject expand, Map<String, String> p) {
        String shown = p.getOrDefault("practiceIds", "");
        Set<String> seen = new HashSet<>(Arrays.asList(shown.split(",")));
        JsonArray works = expand.getAsJsonArray("works");
        JsonArray page = new JsonArray();
        StringBuilder ids = new StringBuilder(shown);
        for (JsonElement e : works) {
            JsonObject work = e.getAsJsonObject();
            String id = work.get("practiceId").getAsString();
            if (seen.contains(id) || page.size() == PAGE) {
                continue;
            }
            ids.append(ids.length() == 0 ? "" : ",").append(id);
            JsonObject w = new JsonObject();
            for (String key : new String[]{"title", "subjectId", "coverImgUrl", "jumpUrl", "practiceId"}) {
                w.add(key, work.get(key));
            }
            JsonObject user = new JsonObject();
            user.add("name", work.get("student"));
            JsonObject item = new JsonObject();
            item.add("work", w);
            item.add("user", user);
            page.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", works.size());
        out.addProperty("practiceIds", ids.toString());
        out.add("workList", page);
        return out;
    }
}
