package com.dradenor.yike.mvp.playback;

import java.io.Serializable;

/** Which lesson the MVP playback room opens, and from where. */
public class PlaybackEnterInfo implements Serializable {
    public final long courseId;
    public final long lessonId;
    public final String from;

    private PlaybackEnterInfo(InfoBuilder builder) {
        courseId = builder.courseId;
        lessonId = builder.lessonId;
        from = builder.from;
    }

    public static class InfoBuilder {
        private final long courseId;
        private final long lessonId;
        private String from = "";

        public InfoBuilder(long courseId, long lessonId) {
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        public InfoBuilder setFrom(String from) {
            this.from = from == null ? "" : from;
            return this;
        }

        public PlaybackEnterInfo build() {
            return new PlaybackEnterInfo(this);
        }
    }
}
