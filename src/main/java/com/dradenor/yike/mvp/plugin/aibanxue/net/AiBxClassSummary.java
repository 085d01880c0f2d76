/*
 * Models the class summary response together with the request that fetches it. Input.buildInput
 * creates a request whose getParams supplies lessonId, liveRoomId and type, and whose base fields
 * name the path, method code 1 and AiBxClassSummary as the result class. The response side groups
 * reward progress, learning process data, a high-five audio and AI-written notes. Every field
 * starts as an empty string, an empty list, zero or false, so a fresh instance holds no null.
 */
package com.dradenor.yike.mvp.plugin.aibanxue.net;

import com.baidu.homework.base.ConfigLoader;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 课堂小结
 */
public class AiBxClassSummary implements Serializable {
    /**
     *  下课奖励
     * */
    public RewardTarget rewardTarget = new RewardTarget();
    /**
     * Learning process section: an audio plus a list of displayable data rows.
     */
    public LearningProcess learningProcess = new LearningProcess();
    public GimmeFive gimmeFive = new GimmeFive();
    /**
     *  AI整理笔记
     * */
    public String aiNotes = "";

    /**
     * Holds only the audio for the high-five step.
     */
    public static class GimmeFive implements Serializable {
        /**
         *  音频
         * */
        public String audio = "";
    }

    public static class LearningProcess implements Serializable {
        /**
         *  音频
         * */
        public String audio = "";
        /**
         * Each row pairs a value with its unit, description, data id and UI type.
         */
        public ArrayList<LearningData> learningData = new ArrayList<>();

        public static class LearningData implements Serializable {
            /**
             * 数据id
             * */
            public Integer typeId = 0;
            /**
             * UI展示类型
             * */
            public int uiType = 0;
            /**
             * 描述文案
             * */
            public String desc = "";
            /**
             * 数据值
             * */
            public String value = "";
            /**
             * 单位
             * */
            public String unit = "";
        }
    }

    public static class RewardTarget implements Serializable {
        /**
         *  下课奖励数据
         * */
        public ArrayList<Process> process = new ArrayList<>();

        public static class Process implements Serializable {
            public Integer rewardTypeId = 0;
            public String rewardType = "";
            /**
             * 图标全路径
             * */
            public String image = "";
            public int count = 0;
            public String condDesc = "";
            /**
             * Nothing in this class computes percent or achieved from target and current; each is
             * stored as its own field.
             */
            public long target = 0;
            public long current = 0;
            public int percent = 0;
            public boolean achieved = false;
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long lessonId;
        public long liveRoomId;
        /**
         * Relative path; toString prefixes it with the host for __pid.
         */
        public static final String URL = "/interactme/classsummary/get";
        public int type;

        /**
         * The constructor is private, so this factory is the only way other classes can create an
         * Input.
         */
        public static Input buildInput(long lessonId, long liveRoomId, int type){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(lessonId), new Long(liveRoomId), new Integer(type)}, null, changeQuickRedirect, true, 45571, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
                return new Input(lessonId,liveRoomId,type);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45569, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A fresh map is filled with boxed copies of the fields on every call, so changing the
            // returned map does not change the request fields.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("lessonId", this.lessonId);
            hashMap.put("liveRoomId", this.liveRoomId);
            hashMap.put("type",this.type);
            return hashMap;
        }

        private Input(long lessonId, long liveRoomId, int type){
            // Base-class fields are set first: response class, path, an empty pid and method code
            // 1.
            __aClass = AiBxClassSummary.class;
            __url = URL;
            __pid = "";
            __method = 1;

            this.lessonId = lessonId;
            this.liveRoomId = liveRoomId;
            this.type = type;
        }

        @Override
        public String toString(){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45570, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Builds a readable URL; for example, lessonId 12, liveRoomId 34 and type 1 give the
            // host followed by /interactme/classsummary/get?&lessonId=12&liveRoomId=34&type=1.
            return ConfigLoader.getHost(__pid) + URL + "?&lessonId=" + lessonId + "&liveRoomId=" + liveRoomId + "&type=" + type;
        }
    }
}
