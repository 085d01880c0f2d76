package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;

/** Extra entries of the "me" tab's catalog. */
public class Usercataloginfo implements Serializable {
    public Raccoon raccoon;

    /** The English-course entry: shown when isShow is 1, with an optional tip. */
    public static class Raccoon implements Serializable {
        public int isShow = 0;
        public String tips = "";
        public String url = "";
    }

    @Override
    public String toString() {
        return "Usercataloginfo{raccoon=" + (raccoon == null ? "null" : raccoon.isShow + "," + raccoon.tips) + "}";
    }

    public static class Input extends InputBase {
        private Input() {
            this.__aClass = Usercataloginfo.class;
            this.__url = "/live/user/cataloginfo";
            this.__method = 0;
        }

        public static Input buildInput() {
            return new Input();
        }

        public String toString() {
            return HostResolver.resolve(this.__pid) + this.__url + "?";
        }
    }
}
