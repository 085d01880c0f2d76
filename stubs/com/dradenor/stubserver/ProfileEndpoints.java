// Stand-in for the app's profile API (the profile page): each edit of the logged-in user
// (nickname, sex, grade, class, birthday, enrolment year, avatar, real name), the picture upload
// with the pictures it serves back, and the current-password check. Rules and word lists come from
// seed key "profile"; the user is UserEndpoints' session.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class ProfileEndpoints {
    private static final String[] SEXES = {"UNKNOWN", "MALE", "FEMALE"};

    private ProfileEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/live/user/unameupdate", (p, s) -> {
            JsonObject user = UserEndpoints.current(s);
            String name = p.getOrDefault("uname", "");
            if (!name.isEmpty() && (name.length() < 2 || name.length() > 12 || !name.equals(name.replaceAll("\\s", "")))) {
                throw new StubServer.Fail(20009, "昵称长度需为2-12个字符");
            }
            JsonObject check = checkInfo(user);
            long now = System.currentTimeMillis() / 1000;
            long last = check.has("lastChangeTime") ? check.get("lastChangeTime").getAsLong() : 0;
            if (last != 0 && now - last < config(s).get("nicknameDays").getAsLong() * 86400) {
                throw new StubServer.Fail(30003, "昵称修改次数已达上限");
            }
            int checking = !name.isEmpty() && contains(config(s).getAsJsonArray("reviewWords"), name) ? 1 : 0;
            user.addProperty("uname", name);
            check.addProperty("unameChecking", checking);
            check.addProperty("lastChangeTime", now);
            JsonObject answer = new JsonObject();
            answer.addProperty("unameChecking", checking);
            return answer;
        });
        server.route("/live/user/sexupdate", (p, s) -> {
            int sex = number(p.get("sex"), "性别不正确");
            if (sex < 0 || sex >= SEXES.length) {
                throw new StubServer.Fail(20010, "性别不正确");
            }
            UserEndpoints.current(s).addProperty("sex", SEXES[sex]);
            return new JsonObject();
        });
        server.route("/live/user/gradeupdate", (p, s) -> {
            int grade = number(p.get("gradeId"), "年级不正确");
            if (grade <= 0) {
                throw new StubServer.Fail(20011, "年级不正确");
            }
            JsonObject user = UserEndpoints.current(s);
            user.addProperty("gradeId", grade);
            user.addProperty("gradeUpdatedAt", System.currentTimeMillis() / 1000);
            return new JsonObject();
        });
        server.route("/live/user/classupdate", (p, s) -> {
            String classId = p.getOrDefault("classId", "");
            if (!classId.isEmpty() && (!classId.matches("\\d{1,3}") || Integer.parseInt(classId) == 0)) {
                throw new StubServer.Fail(20012, "班级不正确");
            }
            UserEndpoints.current(s).addProperty("classId", classId);
            return new JsonObject();
        });
        server.route("/live/user/birthupdate", (p, s) -> {
            String birthDay = p.getOrDefault("birthDay", "");
            if (!birthDay.matches("-?\\d+")) {
                throw new StubServer.Fail(20013, "生日不正确");
            }
            UserEndpoints.current(s).addProperty("birthDay", birthDay);
            return new JsonObject();
        });
        server.route("/live/user/enrollmentyearupdate", (p, s) -> {
            int year = number(p.get("enrollmentYear"), "入学年份不正确");
            if (year != 1900 && (year < 1990 || year > java.time.Year.now().getValue())) {
                throw new StubServer.Fail(20014, "入学年份不正确");
            }
            UserEndpoints.current(s).addProperty("enrollmentYear", year);
            return new JsonObject();
        });
        server.route("/napi/ajax/picture", (p, s) -> {
            UserEndpoints.current(s);
            String image = p.get("image");
            if (image == null || image.isEmpty()) {
                throw new StubServer.Fail(20015, "图片为空");
            }
            JsonObject pictures = pictures(s);
            String pid = "pic" + (pictures.size() + 1);
            pictures.addProperty(pid, image);
            JsonObject answer = new JsonObject();
            answer.addProperty("pid", pid);
            return answer;
        });
        server.route("/live/user/pic", (p, s) -> {
            JsonElement image = pictures(s).get(p.getOrDefault("pid", ""));
            if (image == null) {
                throw new StubServer.Fail(20016, "图片不存在");
            }
            return Base64.getDecoder().decode(image.getAsString());
        });
        server.route("/live/user/avatarupdate", (p, s) -> {
            JsonObject user = UserEndpoints.current(s);
            String avatar = p.getOrDefault("avatar", "");
            if (!avatar.isEmpty() && !pictures(s).has(avatar)) {
                throw new StubServer.Fail(20016, "图片不存在");
            }
            user.addProperty("avatar", avatar);
            checkInfo(user).addProperty("avatarChecking", avatar.isEmpty() ? 0 : 1);
            return new JsonObject();
        });
        server.route("/live/user/submitsturealname", (p, s) -> {
            JsonObject user = UserEndpoints.current(s);
            String name;
            try {
                name = new String(Base64.getDecoder().decode(p.getOrDefault("studentName", "")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new StubServer.Fail(20017, "姓名不正确");
            }
            if (name.length() < 2 || name.length() > 8) {
                throw new StubServer.Fail(20017, "姓名不正确");
            }
            boolean accepted = !contains(config(s).getAsJsonArray("sensitiveWords"), name);
            if (accepted) {
                user.addProperty("studentName", name);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", accepted);
            return answer;
        });
        server.route("/session/submit/passwordcheck", (p, s) -> {
            JsonObject user = UserEndpoints.current(s);
            // The app encodes the password twice; the form took one encoding off.
            String password = URLDecoder.decode(p.getOrDefault("password", ""), StandardCharsets.UTF_8);
            String phone = p.getOrDefault("phone", "");
            if (!user.has("password") || !user.get("password").getAsString().equals(password)
                    || (!phone.isEmpty() && !phone.equals(user.get("phone").getAsString()))) {
                throw new StubServer.Fail(20001, "密码错误");
            }
            return new JsonObject();
        });
    }

    private static JsonObject config(StubServer s) {
        JsonObject config = s.store().getAsJsonObject("profile");
        if (config == null) {
            config = new JsonObject();
            s.store().add("profile", config);
        }
        if (!config.has("nicknameDays")) {
            config.addProperty("nicknameDays", 60);
        }
        for (String key : new String[]{"reviewWords", "sensitiveWords"}) {
            if (!config.has(key)) {
                config.add(key, new JsonArray());
            }
        }
        return config;
    }

    /** The uploaded pictures by id (Base64 of their bytes), kept in the store. */
    static JsonObject pictures(StubServer s) {
        JsonObject config = config(s);
        if (!config.has("pictures")) {
            config.add("pictures", new JsonObject());
        }
        return config.getAsJsonObject("pictures");
    }

    private static JsonObject checkInfo(JsonObject user) {
        if (!user.has("checkInfo")) {
            user.add("checkInfo", new JsonObject());
        }
        return user.getAsJsonObject("checkInfo");
    }

    private static boolean contains(JsonArray words, String text) {
        for (JsonElement word : words) {
            if (text.contains(word.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static int number(String value, String message) throws StubServer.Fail {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(20010, message);
        }
    }
}
