package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;

/** The app settings the server checks at the index (photo upload, webp, https, tips). */
public class Coursecheckappinfo implements Serializable {
    public BaseInfo baseInfo = new BaseInfo();
    public int showTipsSwitch = 0;

    public static class BaseInfo implements Serializable {
        public int imageWidth = 0;
        public int imageQuality = 0;
        public int imageBlur = 0;
        public int useWebp = 0;
        public int httpsSwitch = 0;
    }

    public static class Input extends InputBase {
        private Input() {
            this.__aClass = Coursecheckappinfo.class;
            this.__url = "/zbkapp/course/checkappinfo";
            this.__pid = "";
            this.__method = METHOD_GET;
        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?";
        }
    }
}
