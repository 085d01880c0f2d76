package com.syronix.airclass.live.plugin.ligutre.model.params;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A matching question's lesson data and the exercise of its signal: the question, the items on the
 * left and on the right to be linked, and the class and team (nodeInfo) it was sent to.
 */
public class ExerciseData extends BaseLivePlugin {
    public long classId;
    public NodeInfo nodeInfo;
    private ExerciseItem exerciseItem = new ExerciseItem();

    public ExerciseData(LiveBaseActivity activity, long lessonId, long courseId, LessonType type) {
        super(activity, lessonId, courseId, type);
    }

    public void parseData(JSONObject data) {
        classId = data.optLong("classId", classId);
        JSONObject node = data.optJSONObject("nodeInfo");
        nodeInfo = node == null ? null : new NodeInfo(node.optInt("isNode"), node.optLong("nodeId"));
        ExerciseItem item = new ExerciseItem();
        item.exerciseId = data.optLong("exerciseId");
        item.type = data.optInt("type");
        item.question = data.optString("question");
        item.left = strings(data.optJSONArray("left"));
        item.right = strings(data.optJSONArray("right"));
        exerciseItem = item;
    }

    public ExerciseItem getExerciseItem() {
        return exerciseItem;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public static class ExerciseItem {
        public long exerciseId;
        public int type;
        public String question = "";
        public List<String> left = new ArrayList<>();
        public List<String> right = new ArrayList<>();

        /** The question type as statistics name it. */
        public int getStatisticType() {
            return type;
        }
    }

    public static class NodeInfo {
        public int isNode;
        public long nodeId;

        public NodeInfo(int isNode, long nodeId) {
            this.isNode = isNode;
            this.nodeId = nodeId;
        }
    }
}
