// Stand-in for the live room's class chat: each message sent to /chat/ajax/submitmessage is
// kept per lesson under "chat" (lessonId -> [{uid, content, msgType, from, isQuickReply}]) and answered
// with its msgId (its place in the lesson's chat); an empty message is refused.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ChatEndpoints {
    private ChatEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/chat/ajax/submitmessage", (p, s) -> {
            String lessonId = p.getOrDefault("lessonId", "");
            String content = p.getOrDefault("content", "");
            if (lessonId.isEmpty() || content.trim().isEmpty()) {
                throw new StubServer.Fail(1, "lessonId and content are needed");
            }
            JsonObject store = s.store();
            if (!store.has("chat")) {
                store.add("chat", new JsonObject());
            }
            JsonObject lessons = store.getAsJsonObject("chat");
            if (!lessons.has(lessonId)) {
                lessons.add(lessonId, new JsonArray());
            }
            JsonArray chat = lessons.getAsJsonArray(lessonId);
            JsonObject message = new JsonObject();
            message.addProperty("uid", Long.parseLong(p.getOrDefault("uid", "0")));
            message.addProperty("content", content);
            for (String key : new String[]{"msgType", "from", "isQuickReply"}) {
                message.addProperty(key, Integer.parseInt(p.getOrDefault(key, "0")));
            }
            chat.add(message);
            JsonObject answer = new JsonObject();
            answer.addProperty("msgId", chat.size());
            return answer;
        });
    }
}
