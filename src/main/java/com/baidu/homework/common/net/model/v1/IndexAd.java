package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The course page's pop-up ad. */
public class IndexAd implements Serializable {
    public Ad popUpAdInfo = new Ad();

    public static class Ad implements Serializable {
        public String adImg = "";
        public String url = "";
        public String fr = "";
        public String lastfrom = "";
        public List<String> rdposturl = new ArrayList<>();
        public PureImg pureImg;

        public static class PureImg implements Serializable {
            public String adImg = "";
            public String url = "";
            public int urlType = 0;
        }
    }
}
