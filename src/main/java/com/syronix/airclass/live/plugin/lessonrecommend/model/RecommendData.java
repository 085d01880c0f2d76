/*
 * Serializable recommendation payload: a page url, a window size given as fractions of the screen,
 * and a list of name/value tags.
 */
package com.syronix.airclass.live.plugin.lessonrecommend.model;

import java.io.Serializable;
import java.util.List;

public class RecommendData implements Serializable {
    public RecommendContent content;

    public static class RecommendContent implements Serializable{
        public String url;
        public RecommendSize size;
        public List<RecommendTag> items;
    }

    public static class RecommendTag implements Serializable {
        public String name;
        public String value;
    }
    public static class RecommendSize implements Serializable {
        /**
         * Used as a multiplier of screen width, so 0.5 means half the screen.
         */
        public float width;
        public float height;
    }
}
