/*
 * Describes one expandable entry under a card, with its button, time slots and playbacks.
 * isLessonOn and available both read the button's showType, and available also limits the status
 * and requires button text.
 */
package com.syronix.yike.study.coursehome.model;

import android.text.TextUtils;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;

public class SyExpandList implements INoProguard , Checkable, Serializable {
    public String title;
    public String subTitle;
    public String icon;
    public SyBtn syBtn = new SyBtn();
    public int type;
    public int isMinor;
    public List<SyTimeList> syTimeList;
    public List<SyPlaybackList> syPlaybackList;

    public boolean isLessonOn(){
        // True only for a type 1 entry whose button has showType 3.
        return syBtn != null &&  type == 1 && syBtn.showType == 3;
    }

    /**
     * With a button, available needs showType 1 to 3, status 1 to 4 and non-empty text. For
     * example, showType 3 with status 5 fails. Without a button, the Checkable default decides.
     */
    @Override
    public boolean available() {
        if (syBtn != null){
            return syBtn.showType > 0 && syBtn.showType <= 3
                    && syBtn.status > 0 && syBtn.status <=4
                    && !TextUtils.isEmpty(syBtn.text);
        }
        return Checkable.super.available();

    }

    public static class SyBtn implements INoProguard {
        public int showType;
        public int status;
        public String icon;
        public String text;
        public String toast;
        public String url;
        public List<String> syNloginfo;
    }

    public static class SyPlaybackList implements INoProguard {
        public String url;
        public String title;
        public String teacherName;
        public int liveStage;
        public String toast;
    }

}
