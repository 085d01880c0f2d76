package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/** The study home's calendar card data: its background theme and the resubmit (sell) entrance. */
public class Stuinclassindex implements Serializable {
    public Theme theme = new Theme();
    public SellInfo sellInfo;

    public static class Theme implements Serializable {
        /** The card's background picture. */
        public String url = "";
    }

    public static class SellInfo implements Serializable {
        /** The resubmit entrance's picture. */
        public String imgUrl = "";
    }
}
