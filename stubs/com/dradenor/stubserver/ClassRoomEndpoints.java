// Stand-in for the backend's study-task reward endpoint: a finished task's reward, from the
// "airclass" part of seed.json, is given once; the tasks given are kept in "rewarded". Watch-progress
// reports: the segments of each lesson are kept in "progress" (lessonId -> [[start,end],...]).
// Yes/no card answers are counted per interaction ("yesno"). Matching answers are scored against
// "matchingKeys" (exerciseId -> "left-right" pairs), "matchingPoints" per right pair, and kept in "matching".
package com.dradenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ClassRoomEndpoints {
    private ClassRoomEndpoints() {
    }

    static void install(StubServer server) {
        server.route("/studytask/reward/receive", (p, s) -> receive(s.store().getAsJsonObject("airclass"), p.get("taskId")));
        server.route("/course/lesson/yesnosubmit", (p, s) -> yesNo(s.store().getAsJsonObject("airclass"), p.get("interactId"), p.get("answer")));
        server.route("/course/exercise/submitenglishexercise", (p, s) -> matching(s.store().getAsJsonObject("airclass"), p.get("answers")));
        server.route("/elive/interact/cancelmic", (p, s) -> cancelMic(s.store().getAsJsonObject("airclass"), p.get("userId"), p.get("applyId")));
        server.route("/course/exercise/submitexercise", (p, s) -> choice(s.store().getAsJsonObject("airclass"), p.get("lessonId"), p.get("exerciseId"), p.get("answer")));
        server.route("/course/test/getuserresultsv1", (p, s) -> testResult(s.store().getAsJsonObject("airclass"), p.get("testId")));
        server.route("/live/progress/report", (p, s) -> progress(s.store().getAsJsonObject("airclass"), p.get("lessonId"), p.get("segments")));
    }

    /**
     * A question card's answer, kept under its exercise ("choice"), checked against "choiceKeys": a
     * right one earns "choicePoints" and adds to the lesson's right answers in a row ("choiceStreak"),
     * a wrong one ends the row.
     */
    private static JsonObject choice(JsonObject airclass, String lessonId, String exerciseId, String answer) throws StubServer.Fail {
        JsonObject keys = airclass.getAsJsonObject("choiceKeys");
        if (exerciseId == null || answer == null || !keys.has(exerciseId)) {
            throw new StubServer.Fail(2, "题目不存在");
        }
        for (String key : new String[]{"choice", "choiceStreak"}) {
            if (!airclass.has(key)) {
                airclass.add(key, new JsonObject());
            }
        }
        airclass.getAsJsonObject("choice").addProperty(exerciseId, answer);
        String right = keys.get(exerciseId).getAsString();
        boolean correct = right.equals(answer);
        JsonObject streaks = airclass.getAsJsonObject("choiceStreak");
        int streak = correct ? (streaks.has(lessonId) ? streaks.get(lessonId).getAsInt() : 0) + 1 : 0;
        streaks.addProperty(lessonId, streak);
        JsonObject result = new JsonObject();
        result.addProperty("isCorrect", correct ? 1 : 0);
        result.addProperty("rightAnswer", right);
        result.addProperty("score", correct ? airclass.get("choicePoints").getAsInt() : 0);
        result.addProperty("multiCorrectNum", streak);
        return result;
    }

    /** A student's result of an in-class test, as kept under its testId in "testResults". */
    private static JsonObject testResult(JsonObject airclass, String testId) throws StubServer.Fail {
        JsonObject results = airclass.getAsJsonObject("testResults");
        if (testId == null || !results.has(testId)) {
            throw new StubServer.Fail(2, "测试结果暂未生成，请稍后再试");
        }
        JsonObject answer = new JsonObject();
        answer.add("testResult", results.get(testId));
        return answer;
    }

    /** A raised hand taken back: kept under the user ("cancelmic": userId -> [applyId ...]). */
    private static JsonObject cancelMic(JsonObject airclass, String userId, String applyId) throws StubServer.Fail {
        if (userId == null || applyId == null) {
            throw new StubServer.Fail(1, "userId and applyId are needed");
        }
        if (!airclass.has("cancelmic")) {
            airclass.add("cancelmic", new JsonObject());
        }
        JsonObject cancelled = airclass.getAsJsonObject("cancelmic");
        if (!cancelled.has(userId)) {
            cancelled.add(userId, new JsonArray());
        }
        cancelled.getAsJsonArray(userId).add(Long.parseLong(applyId));
        JsonObject answer = new JsonObject();
        answer.addProperty("cancelled", 1);
        return answer;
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

    /** A yes/no answer is counted under its interaction ("yesno": interactId -> {yes, no}); the shares come back. */
    private static JsonObject yesNo(JsonObject airclass, String interactId, String answer) throws StubServer.Fail {
        if (interactId == null || !("yes".equals(answer) || "no".equals(answer))) {
            throw new StubServer.Fail(1, "interactId and a yes or no answer are needed");
        }
        if (!airclass.has("yesno")) {
            airclass.add("yesno", new JsonObject());
        }
        JsonObject votes = airclass.getAsJsonObject("yesno");
        if (!votes.has(interactId)) {
            JsonObject zero = new JsonObject();
            zero.addProperty("yes", 0);
            zero.addProperty("no", 0);
            votes.add(interactId, zero);
        }
        JsonObject count = votes.getAsJsonObject(interactId);
        count.addProperty(answer, count.get(answer).getAsInt() + 1);
        int yes = count.get("yes").getAsInt();
        int total = yes + count.get("no").getAsInt();
        JsonObject answerBody = new JsonObject();
        answerBody.addProperty("yesPercent", yes * 100 / total);
        answerBody.addProperty("noPercent", 100 - yes * 100 / total);
        return answerBody;
    }

    /** Each answered item ({exerciseId, result}) is kept, and its right pairs are scored. */
    private static JsonObject matching(JsonObject airclass, String answers) throws StubServer.Fail {
        if (answers == null || !answers.startsWith("[")) {
            throw new StubServer.Fail(1, "answers are needed");
        }
        if (!airclass.has("matching")) {
            airclass.add("matching", new JsonObject());
        }
        int right = 0;
        for (com.google.gson.JsonElement item : com.google.gson.JsonParser.parseString(answers).getAsJsonArray()) {
            String id = item.getAsJsonObject().get("exerciseId").getAsString();
            String result = item.getAsJsonObject().get("result").getAsString();
            JsonObject keys = airclass.getAsJsonObject("matchingKeys");
            if (!keys.has(id)) {
                throw new StubServer.Fail(2, "no such exercise");
            }
            java.util.List<String> key = java.util.Arrays.asList(keys.get(id).getAsString().split(","));
            for (String pair : result.split(",")) {
                right += key.contains(pair) ? 1 : 0;
            }
            airclass.getAsJsonObject("matching").addProperty(id, result);
        }
        JsonObject scoreInfo = new JsonObject();
        scoreInfo.addProperty("score", right * airclass.get("matchingPoints").getAsInt());
        JsonObject answer = new JsonObject();
        answer.add("scoreInfo", scoreInfo);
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
