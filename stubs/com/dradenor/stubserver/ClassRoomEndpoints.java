// Stand-in for the backend's study-task reward endpoint: a finished task's reward, from the
// "airclass" part of seed.json, is given once; the tasks given are kept in "rewarded".
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ClassRoomEndpoints {
    private ClassRoomEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/studytask/reward/receive", (p, s) -> receive(s.store().getAsJsonObject("airclass"), p.get("taskId")));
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
