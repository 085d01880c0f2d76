// Stand-in for the suyang login API (UserVerifyCodeNewFragment through ApiCore): the 4-digit code sent
// for a phone, the upstream-SMS check (no SMS gateway here: nothing is ever received), and the login with the
// code, which registers a phone it doesn't know (UserEndpoints' users) and answers a session token; what a phone
// is to the login (checkphone). Third-party tokens (setaccesstoken) are refused: only WeChat or QQ could check them.
package com.dradenor.stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class TokenLoginEndpoints {
    private static final Random RANDOM = new Random();

    private TokenLoginEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/session/submit/tokengettoken", (p, s) -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Fail(20002, "手机号格式不正确");
            }
            UserEndpoints.data(s).getAsJsonObject("codes").addProperty(phone, String.format("%04d", RANDOM.nextInt(10000)));
            JsonObject answer = new JsonObject();
            answer.addProperty("show", 0);
            return answer;
        });
        server.route("/session/submit/checkphone", (p, s) -> {
            JsonObject user = UserEndpoints.byPhone(s, p.getOrDefault("phone", ""));
            JsonObject answer = new JsonObject();
            answer.addProperty("loginType", user == null ? 1 : user.has("password") ? 2 : 3);
            answer.addProperty("showEntry", user == null ? 1 : 0);
            return answer;
        });
        server.route("/session/submit/setaccesstoken", (p, s) -> {
            throw new StubServer.Fail(20011, "第三方登录校验失败");
        });
        server.route("/session/submit/tokencheck", (p, s) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("veri", 0);
            answer.addProperty("time", 0);
            return answer;
        });
        server.route("/session/submit/tokenlogin", (p, s) -> {
            String phone = p.getOrDefault("phone", "");
            boolean known = UserEndpoints.byPhone(s, phone) != null;
            Map<String, String> login = new HashMap<>();
            login.put("phone", phone);
            login.put("vcode", p.getOrDefault("code", ""));
            UserEndpoints.login(s, login);
            JsonObject answer = new JsonObject();
            answer.addProperty("isNewUser", known ? 0 : 1);
            answer.addProperty("zybuss", "zybuss-" + phone + "-" + RANDOM.nextInt(1000000));
            return answer;
        });
    }
}
