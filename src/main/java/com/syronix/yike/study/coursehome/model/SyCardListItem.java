/*
 * Holds one course-home card and the entries it can expand to show. The int isExpand marks the
 * current section, while the separate expandByHand flag is what isExpand() reports and
 * changeFolded() flips. getMajorList and getMinorList split the expand entries into fresh lists by
 * each entry's isMinor flag.
 */
package com.syronix.yike.study.coursehome.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyCardListItem implements INoProguard , Checkable, Serializable {
    public String title;
    public String label;
    public String subTitle;
    public SyTips syTips;
    public int isExpand;
    public List<SyExpandList> syExpandList;
    public SyFuncBtnInfo.SyLogInfoDTO syLogInfo;
    public long lessonId;
    /**
     * Defaults to false, so a card starts folded until changeFolded is called, whatever the
     * isExpand value.
     */
    public boolean expandByHand = false;
    public boolean hasLessonOn = false;

    public boolean isExpandListEmpty(){
        return syExpandList == null || syExpandList.isEmpty();
    }

    public boolean isExpand(){
        return expandByHand;
    }

    public boolean isCurrentSection(){
       return isExpand == 1;
    }

    public void changeFolded(){
        this.expandByHand = !this.expandByHand;
    }

    /**
     * Needs syExpandList to be non-null, so check isExpandListEmpty first. Order is kept, and an
     * entry whose isMinor is neither 0 nor 1 lands in neither list: flags [0,1,2] give major
     * [first] and minor [second].
     */
    public List<SyExpandList> getMajorList(){
        List<SyExpandList> syExpandLists = new ArrayList<>();
        for(int i = 0; i < syExpandList.size(); i++){
            SyExpandList currL = syExpandList.get(i);
            if(currL.isMinor == 0){
                syExpandLists.add(currL);
            }
        }
        return syExpandLists;
    }

    public List<SyExpandList> getMinorList(){
        List<SyExpandList> syExpandLists = new ArrayList<>();
        for(int i = 0; i < syExpandList.size(); i++){
            SyExpandList currL = syExpandList.get(i);
            if(currL.isMinor == 1){
                syExpandLists.add(currL);
            }
        }
        return syExpandLists;
    }

    public boolean hasLessonOn(){
        return hasLessonOn;
    }


    public static class SyTips implements INoProguard {
        public String title;
        public int num;
    }

}
