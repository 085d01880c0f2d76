package com.syronix.player.core.config;

import com.syronix.player.model.ScaleMode;
import com.syronix.player.model.SplitLayout;

/**
 * Stand-in for the maker's player SDK (not served), its test page's form: what to play. The decoder,
 * scale, split, preview and timeout settings are taken and dropped: the system player has no use for them.
 */
public class SourceRequest {
    private final String url;

    SourceRequest(Builder b) {
        url = b.url;
    }

    /** The same request for the stand-in's player. */
    public com.syronix.player.core.source.SourceRequest toSourceRequest() {
        return new com.syronix.player.core.source.SourceRequest.Builder(url).urls(new String[]{url}).build();
    }

    public static class Builder {
        final String url;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setHardwareDecode(boolean on) {
            return this;
        }

        public Builder setPreview(boolean preview) {
            return this;
        }

        public Builder setPreviewTime(int seconds) {
            return this;
        }

        public Builder setScaleMode(ScaleMode mode) {
            return this;
        }

        public Builder setSplitLayout(SplitLayout layout) {
            return this;
        }

        public Builder setTimeout(long ms) {
            return this;
        }

        public SourceRequest build() {
            return new SourceRequest(this);
        }
    }
}
