package com.baidu.homework.livecommon.baseroom.model;

import java.util.ArrayList;
import java.util.List;

/** The room's init data of one lesson: its switches (name, status 1 = on, and a JSON value). */
public class TeachingInitroom {
    public List<SwitchConfigItem> switchConfig = new ArrayList<>();

    public static class SwitchConfigItem {
        public String name = "";
        public int status;
        public String configVal = "";
    }
}
