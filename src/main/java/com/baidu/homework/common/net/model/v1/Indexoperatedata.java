package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/** The course-selection home's operation data: its banners, each an image or a short video. */
public class Indexoperatedata implements Serializable {
    public static class BannerListItem implements Serializable {
        public String bannerImage = "";
        public String shortVideoUrl = "";
    }
}
