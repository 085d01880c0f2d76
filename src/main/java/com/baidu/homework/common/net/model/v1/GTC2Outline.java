package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/** The course home's outline entries; OlJumpDetail is an entry's link and whether it hides. */
public class GTC2Outline implements Serializable {
    public static class OlJumpDetail implements Serializable {
        public String url = "";
        public int hide = 0;

        public boolean isHide() {
            return hide == 1;
        }
    }
}
