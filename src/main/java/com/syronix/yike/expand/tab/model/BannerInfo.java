/*
 * Carries banner data as a serializable model: a mock flag and a list of items, each with an id,
 * image URL, jump URL, background color and texture URL, with the list starting empty.
 */
package com.syronix.yike.expand.tab.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerInfo implements INoProguard, Serializable {

    /**
     * 是否为假数据展示, false 真数据, true 假数据
     */
    public boolean isMock = false;

    public List<BannerItem> bannerList = new ArrayList<>();

    public static class BannerItem implements Serializable {
        public long bannerId = 0;
        public String imgUrl = "";
        public String jumpUrl = "";
        public String backgroundColor="";
        public String textureUrl="";

    }
}
