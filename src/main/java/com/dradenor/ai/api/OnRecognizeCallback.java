package com.dradenor.ai.api;

/** The result of recognising one frame. */
public interface OnRecognizeCallback {
    void onRecognize(Result<?> result);

    /** What was recognised, for which grade, the engine's extra information and whether the frame is to be uploaded. */
    class Result<T> {
        public final T result;
        public final int gradeId;
        public final String extraInformation;
        public final boolean upload;

        public Result(T result, int gradeId) {
            this(result, gradeId, "", false);
        }

        public Result(T result, int gradeId, String extraInformation, boolean upload) {
            this.result = result;
            this.gradeId = gradeId;
            this.extraInformation = extraInformation;
            this.upload = upload;
        }
    }
}
