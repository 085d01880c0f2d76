package com.dradenor.yike.mvp.playback.data;

/** The playback room's lesson data that the foreign-class bar reads. */
public class MvpPlayBackData {
    private long liveStartTime;
    private int videoLength;
    private ForeignData foreignData = new ForeignData();

    /** The foreign-teacher lesson's live data. */
    public static class ForeignData {
        /** The live lesson's length in seconds. */
        public int liveTimeLength;
    }

    public MvpPlayBackData(long liveStartTime, ForeignData foreignData) {
        this.liveStartTime = liveStartTime;
        this.foreignData = foreignData;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public ForeignData getForeignData() {
        return foreignData;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }
}
