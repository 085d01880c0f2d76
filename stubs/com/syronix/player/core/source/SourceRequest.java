package com.syronix.player.core.source;

import com.syronix.player.option.ScaleMode;
import com.syronix.player.option.SplitLayout;

/** Stand-in for the maker's player SDK (not served): what to play and how. */
public class SourceRequest {
    public final String[] urls;
    public final boolean loop;
    public final long startPosition;
    public final boolean autoPlay;
    public final boolean mute;
    public final long timeUpdateInterval;

    SourceRequest(Builder b) {
        urls = b.urls;
        loop = b.loop;
        startPosition = b.startPosition;
        autoPlay = b.autoPlay;
        mute = b.mute;
        timeUpdateInterval = b.timeUpdateInterval;
    }

    /** Settings the stand-in has no use for (decoder, threading, logging) are taken and dropped. */
    public static class Builder {
        String[] urls = new String[0];
        boolean loop;
        long startPosition;
        boolean autoPlay = true;
        boolean mute;
        long timeUpdateInterval = 500;

        final String id;

        /** id: the source's name; a source given no urls plays the id as its url. */
        public Builder(String id) {
            this.id = id == null ? "" : id;
        }

        public Builder setLooping(boolean loop) {
            return loop(loop);
        }

        public Builder setSourceType(SourceType type) {
            return this;
        }

        public Builder setSceneType(SourceType type) {
            return setSourceType(type);
        }

        public Builder setCache(boolean cache) {
            return this;
        }

        public Builder setRoomId(long roomId) {
            return this;
        }

        public Builder setCourseId(long courseId) {
            return this;
        }

        public Builder urls(String[] urls) {
            this.urls = urls == null ? new String[0] : urls;
            return this;
        }

        public Builder splitLayout(SplitLayout layout) {
            return this;
        }

        public Builder scaleMode(ScaleMode mode) {
            return this;
        }

        public Builder loop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder startPosition(long ms) {
            this.startPosition = ms;
            return this;
        }

        public Builder autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder mute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder lessonId(long lessonId) {
            return this;
        }

        public Builder hardwareDecode(boolean on) {
            return this;
        }

        public Builder playerAsync(boolean async) {
            return this;
        }

        public Builder playerMode(int mode) {
            return this;
        }

        public Builder timeUpdateInterval(long ms) {
            this.timeUpdateInterval = ms;
            return this;
        }

        public Builder arcLog(boolean on) {
            return this;
        }

        public Builder publishNewAdd(int value) {
            return this;
        }

        public SourceRequest build() {
            if (urls.length == 0 && !id.isEmpty()) {
                urls = new String[]{id};
            }
            return new SourceRequest(this);
        }
    }
}
