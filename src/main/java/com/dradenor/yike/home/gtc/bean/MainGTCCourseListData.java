/*
 * Shared response shape for the course list requests, extended by MyCourseListV3Full,
 * MyCourseListV3Part and SuYangV3. getCourseList decides which of its two private lists callers
 * see, and outlineInfo starts non-null.
 */
package com.dradenor.yike.home.gtc.bean;

import com.baidu.homework.common.net.model.v1.StuinclassCourseOutline;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainGTCCourseListData implements Serializable {

	public long finishedOffset = 0L; // 进行中课程的偏移量
	public int hasMore = 0;//是否有更多课程(下拉刷新用), 1是有更多课程, 0是没有更多
	private List<MainGTCCourseInfo> courseList; // 进行中课程
	private List<MainGTCCourseInfo> nowLessonList; // 当前进行中的讲次
	public int hasLiterary = 0; //是否有上下学课程
	public OutlineInfo outlineInfo = new OutlineInfo();
    public long finishedCnt = 0L; // 历史课程数目
    public boolean isCornetError = false;
    public int internalErrorCode;

	/**
	 * With only nowLessonList set it returns that list, and with only courseList set it returns
	 * that one. With both set it returns a new empty ArrayList. With neither set it returns null,
	 * since the first branch hands back the null nowLessonList.
	 */
	public List<MainGTCCourseInfo> getCourseList(){
    	if (courseList == null) {
    		return nowLessonList;
    	}
    	if (nowLessonList == null) {
			return courseList;
    	}
		// 都有的情况 说明不是下拉刷新接口
		return new ArrayList<>();
    }

    public static class OutlineInfo implements Serializable {

    	public StuinclassCourseOutline.OutlineUseScore scoreInfo; // 成绩信息
    	public StuinclassCourseOutline.OutlineJumpUrl jumpUrl; //成绩卡片跳转信息

	}

}
