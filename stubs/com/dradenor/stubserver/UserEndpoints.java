// Stand-in for the app's account and profile API: login by password or by code, codes
// sent to phones, password reset, phone binding and the user's profile, kept in the store under
// "user" (seeded from seed.json). The server serves one client: the last login is the session.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

final class UserEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/session/submit/sendvcode", (p, s) -> sendCode(s, p.get("phone")));
        server.route("/session/submit/bindvcode", (p, s) -> {
            current(s);
            return sendCode(s, p.get("phone"));
        });
        server.route("/session/submit/login", (p, s) -> login(s, p));
        server.route("/session/submit/resetpassword", (p, s) -> {
            String phone = phone(p.get("phone"));
            checkCode(s, phone, p.get("vcode"));
            JsonObject user = byPhone(s, phone);
            if (user == null) {
                throw new StubServer.Fail(20004, "该手机号未注册");
            }
            user.addProperty("password", password(p.get("password")));
            return new JsonObject();
        });
        server.route("/live/user/userinfo", (p, s) -> publicView(current(s)));
        // A carrier one-key token can only be checked with the carrier, which this server can't reach.
        for (String onepass : new String[]{"/session/submit/onepasslogin", "/session/submit/onepassbind",
                "/session/submit/onepassoauthregister"}) {
            server.route(onepass, (p, s) -> {
                throw new StubServer.Fail(20010, "本机号码校验失败，请使用验证码登录");
            });
        }
        server.route("/session/submit/unionloginapps", (p, s) -> {
            JsonObject answer = new JsonObject();
            answer.add("data", data(s).getAsJsonArray("unionApps").deepCopy());
            return answer;
        });
        server.route("/live/user/qqupdate", (p, s) -> {
            String qq = p.get("qq");
            if (qq == null || !qq.matches("\\d{5,12}")) {
                throw new StubServer.Fail(20007, "QQ号格式不正确");
            }
            current(s).addProperty("qq", qq);
            return new JsonObject();
        });
        server.route("/live/user/schoolinfo", (p, s) -> {
            JsonObject answer = new JsonObject();
            answer.add("list", children(s, Integer.parseInt(p.getOrDefault("parentId", "0"))));
            return answer;
        });
        // The seed's schools within about 5 km of the given place, nearest first.
        server.route("/live/user/nearbyschool", (p, s) -> {
            double lng = Double.parseDouble(p.get("longitude")), lat = Double.parseDouble(p.get("latitude"));
            java.util.List<JsonObject> near = new java.util.ArrayList<>();
            for (JsonElement e : data(s).getAsJsonArray("schools")) {
                if (e.getAsJsonObject().has("lat") && distance(e.getAsJsonObject(), lng, lat) < 0.05) {
                    near.add(e.getAsJsonObject());
                }
            }
            near.sort(java.util.Comparator.comparingDouble(school -> distance(school, lng, lat)));
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            near.forEach(list::add);
            answer.add("list", list);
            return answer;
        });
        // The repair tools' log files, kept by name (Base64 of their bytes).
        server.route("/live/log/upload", (p, s) -> {
            if (!data(s).has("logs")) {
                data(s).add("logs", new JsonObject());
            }
            data(s).getAsJsonObject("logs").addProperty(p.get("name"), p.get("file"));
            return new JsonObject();
        });
        server.route("/live/user/bindschool", (p, s) -> {
            JsonObject user = current(s);
            int id = Integer.parseInt(p.getOrDefault("schoolId", "-1"));
            String name = id == 0 ? "" : null;
            for (JsonElement e : data(s).getAsJsonArray("schools")) {
                JsonObject node = e.getAsJsonObject();
                if (node.get("id").getAsInt() == id && node.get("type").getAsInt() == 4) {
                    name = node.get("name").getAsString();
                }
            }
            if (name == null) {
                throw new StubServer.Fail(20008, "学校不存在");
            }
            user.addProperty("schoolName", name);
            return new JsonObject();
        });
        server.route("/live/user/cataloginfo", (p, s) -> {
            current(s);
            JsonObject catalog = new JsonObject();
            catalog.add("raccoon", data(s).get("raccoon"));
            return catalog;
        });
        server.route("/session/submit/bindphone", (p, s) -> {
            JsonObject user = current(s);
            String phone = phone(p.get("phone"));
            checkCode(s, phone, p.get("vcode"));
            JsonObject other = byPhone(s, phone);
            if (other != null && other != user) {
                throw new StubServer.Fail(20005, "该手机号已绑定其他账号");
            }
            user.addProperty("phone", phone);
            return new JsonObject();
        });
    }

    static JsonObject data(StubServer s) {
        JsonObject data = s.store().getAsJsonObject("user");
        if (data == null) {
            data = new JsonObject();
            s.store().add("user", data);
        }
        for (String key : new String[]{"users", "codes"}) {
            if (!data.has(key)) {
                data.add(key, key.equals("users") ? new JsonArray() : new JsonObject());
            }
        }
        return data;
    }

    /** The logged-in user, or an error answer when nobody is. */
    static JsonObject current(StubServer s) throws StubServer.Fail {
        JsonObject data = data(s);
        if (data.has("current")) {
            long uid = data.get("current").getAsLong();
            for (JsonElement e : data.getAsJsonArray("users")) {
                if (e.getAsJsonObject().get("uid").getAsLong() == uid) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new StubServer.Fail(10001, "用户未登录");
    }

    private static String phone(String phone) throws StubServer.Fail {
        if (phone == null || phone.isEmpty()) {
            throw new StubServer.Fail(20002, "请输入手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail(20002, "手机号格式不正确");
        }
        return phone;
    }

    private static String password(String password) throws StubServer.Fail {
        if (password == null || password.isEmpty()) {
            throw new StubServer.Fail(20003, "请输入密码");
        }
        return password;
    }

    static JsonObject byPhone(StubServer s, String phone) {
        for (JsonElement e : data(s).getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("phone") && user.get("phone").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private static Object sendCode(StubServer s, String phone) throws StubServer.Fail {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        data(s).getAsJsonObject("codes").addProperty(phone(phone), code);
        return new JsonObject();
    }

    /** A code is good once. */
    private static void checkCode(StubServer s, String phone, String code) throws StubServer.Fail {
        JsonObject codes = data(s).getAsJsonObject("codes");
        if (code == null || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
            throw new StubServer.Fail(20006, "验证码错误");
        }
        codes.remove(phone);
    }

    static Object login(StubServer s, Map<String, String> p) throws StubServer.Fail {
        String phone = phone(p.get("phone"));
        JsonObject user = byPhone(s, phone);
        if (p.containsKey("vcode")) {
            checkCode(s, phone, p.get("vcode"));
            if (user == null) {
                JsonObject data = data(s);
                long uid = 10000 + data.getAsJsonArray("users").size() + 1;
                user = new JsonObject();
                user.addProperty("uid", uid);
                user.addProperty("phone", phone);
                user.addProperty("uname", "用户" + phone.substring(7));
                data.getAsJsonArray("users").add(user);
            }
        } else {
            String password = password(p.get("password"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(password)) {
                throw new StubServer.Fail(20001, "账号或密码错误");
            }
        }
        data(s).addProperty("current", user.get("uid").getAsLong());
        return publicView(user);
    }

    /** The places or schools under a place (0: the provinces). */
    private static JsonArray children(StubServer s, int parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data(s).getAsJsonArray("schools")) {
            if (e.getAsJsonObject().get("parent").getAsInt() == parentId) {
                list.add(e);
            }
        }
        return list;
    }

    /** Degrees between a school and a place, the longitude scaled by the latitude. */
    private static double distance(JsonObject school, double lng, double lat) {
        double dx = (school.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return Math.hypot(dx, school.get("lat").getAsDouble() - lat);
    }

    /** The user as the app sees it: everything but the password. */
    static JsonObject publicView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        return view;
    }
}
