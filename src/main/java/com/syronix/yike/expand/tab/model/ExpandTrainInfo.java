/*
 * Serializable model of three training entries, each with a title, subtitle, link and toast text.
 * The creation-center entry also carries avatar URLs and a list of buttons. Every nested object
 * and list is created with the instance, so a fresh object has no null members.
 * CreationCenter.getButtonItem looks buttons up by their type code.
 */
package com.syronix.yike.expand.tab.model;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpandTrainInfo implements INoProguard, Serializable {
    public CreationCenter creationCenter = new CreationCenter();
    public Fingering fingering = new Fingering();
    public Contest contest = new Contest();

    public static class Fingering implements Serializable {
        public String title = "";
        public String subTitle = "";
        public String link = "";
        public String toast = "";
    }

    public static class Contest implements Serializable {
        public String title = "";
        public String subTitle = "";
        public String link = "";
        public String toast = "";
    }

    public static class CreationCenter implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title = "";
        public String subTitle = "";
        public String link = "";
        public String toast = "";
        public List<String> avatarUrlList = new ArrayList<>();
        public List<ButtonListItem> buttonList = new ArrayList<>();

        /**
         * Scans buttonList in order and returns the first item whose type equals the argument. It
         * returns null when none matches or the list is empty. With types [1, 2, 1], asking for 1
         * yields the first entry. A supported PatchProxy result replaces this search.
         */
        public ButtonListItem getButtonItem(int type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 27243, new Class[]{int.class}, ButtonListItem.class);
            if (result.isSupported) {
                return (ButtonListItem) result.result;
            }
            for (ButtonListItem item : buttonList) {
                if (item.type == type) {
                    return item;
                }
            }
            return null;
        }
    }

    public static class ButtonListItem implements Serializable {
        public int type = 0;
        public String title = "";
        public String icon = "";
        public String link = "";
        public String toast = "";
    }
}
