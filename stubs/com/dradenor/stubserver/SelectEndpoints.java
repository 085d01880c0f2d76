// Stand-in for the backend's course-selection home endpoints: the grade and subject
// categories, each subject's course page (paged), the search box's hot words, the cart count and the
// user's city, from the "select" part of seed.json.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class SelectEndpoints {
    private SelectEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/zbkapp/goods/getskucate", (p, s) -> select(s).getAsJsonObject("skucate"));
        server.route("/goods/na/course/subjectcourseindexv4", (p, s) -> subjectPage(select(s), p));
        server.route("/goods/na/course/hotwords", (p, s) -> hotWords(select(s), p));
        server.route("/goods/na/course/cartnum", (p, s) -> cartNum(select(s)));
        server.route("/goods/na/user/getusercity", (p, s) -> select(s).getAsJsonObject("city"));
        server.route("/goods/na/user/updateusercity", (p, s) -> updateCity(select(s), p));
    }

    private static JsonObject select(StubServer server) {
        return server.store().getAsJsonObject("select");
    }

    private static int num(Map<String, String> p, String key, int dflt) throws StubServer.Fail {
        try {
            return Integer.parseInt(p.getOrDefault(key, String.valueOf(dflt)));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1, "bad " + key);
        }
    }

    /** The courses of the grade and subject, rn from offset, with whether more follow. */
    private static JsonObject subjectPage(JsonObject select, Map<String, String> p) throws StubServer.Fail {
        int gradeId = num(p, "gradeId", 0);
        int subjectId = num(p, "subjectId", 0);
        int offset = num(p, "offset", 0);
        int rn = num(p, "rn", 10);
        JsonArray matching = new JsonArray();
        for (JsonElement e : select.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("gradeId").getAsInt() == gradeId && c.get("subjectId").getAsInt() == subjectId) {
                matching.add(c);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(matching.size(), offset + rn); i++) {
            page.add(matching.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("skuDetailUrl", select.get("skuDetailUrl").getAsString());
        out.addProperty("hasMore", offset + rn < matching.size() ? 1 : 0);
        out.add("courseList", page);
        return out;
    }

    private static JsonObject hotWords(JsonObject select, Map<String, String> p) {
        JsonObject words = select.getAsJsonObject("hotwords");
        String gradeId = p.getOrDefault("gradeId", "");
        JsonObject out = new JsonObject();
        out.add("hotwordList", words.has(gradeId) ? words.get(gradeId) : new JsonArray());
        return out;
    }

    private static JsonObject cartNum(JsonObject select) {
        JsonObject out = new JsonObject();
        out.addProperty("cartNum", select.getAsJsonArray("cart").size());
        return out;
    }

    /** Keeps the user's new city; answers res "1". */
    private static JsonObject updateCity(JsonObject select, Map<String, String> p) throws StubServer.Fail {
        JsonObject v1 = new JsonObject();
        v1.addProperty("cityCode", num(p, "cityCode", 0));
        v1.addProperty("cityName", p.getOrDefault("cityName", ""));
        v1.addProperty("province", p.getOrDefault("province", ""));
        select.getAsJsonObject("city").add("userCityInfoV1", v1);
        JsonObject out = new JsonObject();
        out.addProperty("res", "1");
        return out;
    }
}
