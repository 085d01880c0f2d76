package com.syronix.airclass.net.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The reward a finished study task gives: what it is (reward, its quantity and type: 1 and 3 are
 * counted), its picture and text; rewardContent is what the page is told.
 */
public class StudyTaskReward implements INoProguard, Serializable {
    public int type;
    public String reward = "";
    public int quantity;
    public String desc = "";
    public String imageUrl = "";
    public String rewardContent = "";

    public static class Input extends InputBase {
        public long taskId;
        public boolean inspection;

        private Input(long taskId, boolean inspection) {
            __aClass = StudyTaskReward.class;
            __url = "/studytask/reward/receive";
            __pid = "";
            __method = 1;
            this.taskId = taskId;
            this.inspection = inspection;
        }

        public static Input buildInput(Long taskId, boolean inspection) {
            return new Input(taskId, inspection);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", taskId);
            params.put("inspection", inspection ? 1 : 0);
            return params;
        }
    }
}
