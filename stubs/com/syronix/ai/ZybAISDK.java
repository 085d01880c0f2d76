// Stand-in for the maker's native AI engine (hand, distance and attention models run on a TFLite runtime in a
// native library), which no registry serves and the JVM can't load. No model is loaded: the engine reports itself
// not initialised (the detectors then answer their "nothing recognised" result) and keeps the extra information.
package com.syronix.ai;

public final class ZybAISDK {
    /** The status of an engine whose models could not be loaded. */
    public static final int STATUS_NOT_LOADED = -1;

    private ZybAISDK() {
    }

    public static int getInitStatus() {
        return STATUS_NOT_LOADED;
    }

    public static ZybExtraInformation getZybExtraInformation() {
        return new ZybExtraInformation();
    }

    public static String getHand(byte[] rgb, int width, int height, int channels, String name, ZybExtraInformation extra, int threads) {
        throw new IllegalStateException("AI engine not loaded");
    }

    public static boolean getDistance(byte[] rgb, int width, int height, int channels, String name, ZybExtraInformation extra, int threads) {
        throw new IllegalStateException("AI engine not loaded");
    }

    public static int getAttention(byte[] rgb, int width, int height, int channels, String name, ZybExtraInformation extra, int threads) {
        throw new IllegalStateException("AI engine not loaded");
    }

    /** What the engine adds to a result: its notes and whether the frame is worth uploading. */
    public static class ZybExtraInformation {
        private String extraInformation = "";
        private boolean isUpload;

        public String getExtraInformation() {
            return extraInformation;
        }

        public boolean getIsUpload() {
            return isUpload;
        }
    }
}
