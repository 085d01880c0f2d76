package com.syronix.player.core.model;

/** Stand-in for the maker's player SDK (not served): what to play (a path or url) and how, in the SDK's newer form. */
public class SourceRequest {
    private final Builder b;

    SourceRequest(Builder b) {
        this.b = b;
    }

    /** The same request for the stand-in's player. */
    public com.syronix.player.core.source.SourceRequest toSourceRequest() {
        return new com.syronix.player.core.source.SourceRequest.Builder(b.path).urls(new String[]{b.path})
                .loop(b.loop).startPosition(b.startPosition).autoPlay(b.autoPlay).mute(b.mute)
                .timeUpdateInterval(b.progressInterval).build();
    }

    public static class Builder {
        final String path;
        boolean loop;
        long startPosition;
        boolean autoPlay = true;
        boolean mute;
        long progressInterval = 500;
        VideoType type = VideoType.UNKNOWN;

        public Builder(String path) {
            this.path = path;
        }

        public Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder setStartPosition(long ms) {
            this.startPosition = ms;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder setProgressInterval(long ms) {
            this.progressInterval = ms;
            return this;
        }

        public Builder setVideoType(VideoType type) {
            this.type = type;
            return this;
        }

        public SourceRequest build() {
            return new SourceRequest(this);
        }
    }
}
