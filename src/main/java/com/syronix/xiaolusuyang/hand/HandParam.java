package com.syronix.xiaolusuyang.hand;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** What the handwriting camera submits for: the lesson, the interaction whose answer it is, the time spent on the page and the page's own parameters. */
public class HandParam implements Serializable {
    private long lessonId;
    private String interactId = "";
    private long pageStayTime;
    private HashMap<String, Object> otherParam = new HashMap<>();

    public long getLessonId() {
        return lessonId;
    }

    /** The seconds already spent on the page; the camera adds its own. */
    public long getDuration() {
        return pageStayTime;
    }

    /** The key of the answer in the submitted answer data: the interaction's id. */
    public String getAnswerKey() {
        return interactId;
    }

    public Map<String, Object> getExtraParams() {
        return otherParam;
    }

    @Override
    public String toString() {
        return "HandParam{lessonId=" + lessonId + ", interactId='" + interactId + "', pageStayTime=" + pageStayTime
                + ", otherParam=" + otherParam + "}";
    }

    public static class Builder {
        private final HandParam param = new HandParam();

        public Builder setLessonId(long lessonId) {
            param.lessonId = lessonId;
            return this;
        }

        public Builder setInteractId(String interactId) {
            param.interactId = interactId;
            return this;
        }

        public Builder setPageStayTime(long seconds) {
            param.pageStayTime = seconds;
            return this;
        }

        /** The page's parameters; JSON values are kept as their text, as the request sends them. */
        public Builder setOtherParam(HashMap<String, Object> otherParam) {
            for (Map.Entry<String, Object> e : otherParam.entrySet()) {
                Object v = e.getValue();
                param.otherParam.put(e.getKey(), v instanceof JSONObject || v instanceof JSONArray ? v.toString() : v);
            }
            return this;
        }

        public HandParam build() {
            return param;
        }
    }
}
