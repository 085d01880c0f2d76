package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's start-up config: the server's switches, the "me" page url and the discovery tabs. */
public class GrayLevel implements Serializable {
    public List<SwitchesItem> switchList = new ArrayList<>();
    public UserCenter userCenter = new UserCenter();
    public DiscoveryInfo discoveryInfo = new DiscoveryInfo();
    public DiscoveryPage discoveryPage = new DiscoveryPage();
    public int isDiscoveryShowTab = 0;

    public static class SwitchesItem implements Serializable {
        public String flag = "";
        /** 1 on, 0 off. */
        public int sw = 0;
        /** 1: the server value overwrites the local one. */
        public int fSync = 0;
    }

    public static class UserCenter implements Serializable {
        public String h5url = "";
    }

    public static class DiscoveryInfo implements Serializable {
        public List<SubDiscover> tabList = new ArrayList<>();
    }

    public static class SubDiscover implements Serializable {
        public String name = "";
        public String pageUrl = "";
    }

    public static class DiscoveryPage implements Serializable {
        public String discoveryPageUrl = "";
    }

    public static class Input extends InputBase {
        public String gradeId;

        private Input(String gradeId) {
            this.__aClass = GrayLevel.class;
            this.__url = "/zbkapp/config/graylevel";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.gradeId = gradeId;
        }

        public static Input buildInput() {
            return new Input("");
        }

        public static Input buildInput(String gradeId) {
            return new Input(gradeId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("gradeId", gradeId);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&gradeId=" + gradeId;
        }
    }
}
