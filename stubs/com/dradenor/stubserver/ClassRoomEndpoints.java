// Stand-in for the backend's study-task reward endpoint: a finished task's reward, from the
// "airclass" part of seed.json, is given once; the tasks given are kept in "rewarded". Watch-progress
// reports: the segments of each lesson are kept in "progress" (lessonId -> [[start,end],...]).
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ClassRoomEndpoints {
    private ClassRoomEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/studytask/reward/receive", (p, s) -> receive(s.store().getAsJsonObject("airclass"), p.get("taskId")));
        server.route("/live/progress/report", (p, s) -> progress(s.store().getAsJsonObject("airclass"), p.get("lessonId"), p.get("segments")));
    }

    private static JsonObject progress(JsonObject airclass, String lessonId, String segments) throws StubServer.Fail {
        if (lessonId == null || segments == null) {
            throw new StubServer.Fail(1, "lessonId and segments are needed");
        }
        JsonObject progress = airclass.getAsJsonObject("progress");
        if (!progress.has(lessonId)) {
            progress.add(lessonId, new JsonArray());
        }
        JsonArray kept = progress.getAsJsonArray(lessonId);
        kept.addAll(com.google.gson.JsonParser.parseString(segments).getAsJsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("segmentCount", kept.size());
        return answer;
    }

    private static JsonObject receive(JsonObject airclass, String taskId) throws StubServer.Fail {
        JsonObject rewards = airclass.getAsJsonObject("taskRewards");
        if (taskId == null || !rewards.has(taskId)) {
            throw new StubServer.Fail(1, "no such task");
        }
        JsonArray rewarded = airclass.getAsJsonArray("rewarded");
        if (rewarded.contains(new JsonPrimitive(taskId))) {
            throw new StubServer.Fail(2, "reward already received");
        }
        rewarded.add(taskId);
        return rewards.getAsJsonObject(taskId);
    }
}
