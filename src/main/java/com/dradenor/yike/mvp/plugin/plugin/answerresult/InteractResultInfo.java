package com.dradenor.yike.mvp.plugin.plugin.answerresult;

import com.dradenor.yike.mvp.plugin.plugin.answerresult.live.MixInteractionLottieKeyManager;

/** One interaction result as the result popup shows it, made by InteractResultBuilder. */
public class InteractResultInfo {
    public int answerType;
    public String creditClerk;
    public String energyClerk;
    public String collectSubject;
    public String labelUrl;
    public int labelPosition;
    public int label;
    public int pid;
    public int interactId;
    public String rightAnswer;
    public String selfAnswer;
    public String interactUrl;
    public int readBookStyle;
    public int showEnergy;
    public String tipsContent;
    public boolean isPlayBack;
    public int isNewInteractResult;
    public int isNewLabelResult;
    public String currentLabelUrl;
    public String nextLabelUrl;
    public LabelInfo labelInfo;
    public String nextLabelName;
    public int currentLabel;
    public String currentLabelName;
    public int nextLabel;
    public MixInteractionLottieKeyManager lottieKeyManager;
    public int cancelFullScreen;
    public int multiCorrectNum;
    public long courseId;
    public long lessonId;
    public int liveType;
    public boolean isYaya;

    @Override
    public String toString() {
        return "InteractResultInfo{answerType=" + answerType + ", creditClerk=" + creditClerk + ", energyClerk="
                + energyClerk + ", tipsContent=" + tipsContent + ", rightAnswer=" + rightAnswer + ", selfAnswer="
                + selfAnswer + ", label=" + label + ", labelUrl=" + labelUrl + ", interactId=" + interactId
                + ", lessonId=" + lessonId + ", isYaya=" + isYaya + "}";
    }

    /** The label progress of a result: whether the label changed and how many right answers it holds. */
    public static class LabelInfo {
        public int labelChanged;
        public int currentLabelSize;
        public int currentLabelRightNum;
        public int currentLabelPreRightNum;
        public String leftUrl;
        public String rightUrl;
    }

    public static class InteractResultBuilder {
        private final InteractResultInfo info = new InteractResultInfo();

        public InteractResultBuilder(int answerType) {
            info.answerType = answerType;
        }

        public InteractResultBuilder setCreditClerk(String v) { info.creditClerk = v; return this; }

        public InteractResultBuilder setEnergyClerk(String v) { info.energyClerk = v; return this; }

        public InteractResultBuilder setCollectSubject(String v) { info.collectSubject = v; return this; }

        public InteractResultBuilder setLabelUrl(String v) { info.labelUrl = v; return this; }

        public InteractResultBuilder setLabelPosition(int v) { info.labelPosition = v; return this; }

        public InteractResultBuilder setPid(int v) { info.pid = v; return this; }

        public InteractResultBuilder setRightAnswer(String v) { info.rightAnswer = v; return this; }

        public InteractResultBuilder setSelfAnswer(String v) { info.selfAnswer = v; return this; }

        public InteractResultBuilder setInteractId(int v) { info.interactId = v; return this; }

        public InteractResultBuilder setInteractUrl(String v) { info.interactUrl = v; return this; }

        public InteractResultBuilder setReadBookStyle(int v) { info.readBookStyle = v; return this; }

        public InteractResultBuilder setShowEnergy(int v) { info.showEnergy = v; return this; }

        public InteractResultBuilder setTipsContent(String v) { info.tipsContent = v; return this; }

        public InteractResultBuilder setPlayBack(boolean v) { info.isPlayBack = v; return this; }

        public InteractResultBuilder setNewInteractResult(int v) { info.isNewInteractResult = v; return this; }

        public InteractResultBuilder setNewLabelResult(int v) { info.isNewLabelResult = v; return this; }

        public InteractResultBuilder seCurrentLabelUrl(String v) { info.currentLabelUrl = v; return this; }

        public InteractResultBuilder seNextLabelUrl(String v) { info.nextLabelUrl = v; return this; }

        public InteractResultBuilder setLabelInfo(LabelInfo v) { info.labelInfo = v; return this; }

        public InteractResultBuilder setNextLabelName(String v) { info.nextLabelName = v; return this; }

        public InteractResultBuilder setCurrentLabel(int v) { info.currentLabel = v; return this; }

        public InteractResultBuilder setCurrentLabelName(String v) { info.currentLabelName = v; return this; }

        public InteractResultBuilder setNextLabel(int v) { info.nextLabel = v; return this; }

        public InteractResultBuilder setLabel(int v) { info.label = v; return this; }

        public InteractResultBuilder setMixInteractionLottieKeyManager(MixInteractionLottieKeyManager v) { info.lottieKeyManager = v; return this; }

        public InteractResultBuilder setCancelFullScreen(int v) { info.cancelFullScreen = v; return this; }

        public InteractResultBuilder setMultiCorrectNum(int v) { info.multiCorrectNum = v; return this; }

        public InteractResultBuilder setCourseId(long v) { info.courseId = v; return this; }

        public InteractResultBuilder setLessonId(long v) { info.lessonId = v; return this; }

        public InteractResultBuilder setLiveType(int v) { info.liveType = v; return this; }

        public InteractResultBuilder setIsYaya(boolean v) { info.isYaya = v; return this; }

        public InteractResultInfo build() {
            return info;
        }
    }
}
