// Stand-in for the app's AI companion API (aibanxue/net): the lesson summary of
// /interactme/classsummary/get, built from seed.json's "aiCompanion": the reward targets, each
// student's progress per lesson (reached when it meets the target), the learning figures and notes.
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AiCompanionEndpoints {
    private AiCompanionEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/interactme/classsummary/get", (p, s) -> {
            String lessonId = p.getOrDefault("lessonId", "");
            if (lessonId.isEmpty()) {
                throw new StubServer.Fail(1, "lessonId is missing");
            }
            JsonObject seed = s.store().getAsJsonObject("aiCompanion");
            JsonObject progress = seed.getAsJsonObject("progress").getAsJsonObject(lessonId);
            JsonArray process = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("rewardTargets")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                long target = item.get("target").getAsLong();
                String type = item.get("rewardTypeId").getAsString();
                long current = progress != null && progress.has(type) ? progress.get(type).getAsLong() : 0;
                item.addProperty("current", current);
                item.addProperty("percent", (int) Math.min(100, current * 100 / Math.max(1, target)));
                item.addProperty("achieved", current >= target);
                process.add(item);
            }
            JsonObject rewardTarget = new JsonObject();
            rewardTarget.add("process", process);
            JsonObject answer = new JsonObject();
            answer.add("rewardTarget", rewardTarget);
            answer.add("learningProcess", seed.get("learningProcess"));
            answer.add("gimmeFive", seed.get("gimmeFive"));
            answer.add("aiNotes", seed.get("aiNotes"));
            return answer;
        });
    }
}
