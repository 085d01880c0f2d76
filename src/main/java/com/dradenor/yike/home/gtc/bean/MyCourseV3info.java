/*
 * Fetches details for the given courses by id and holds the reply as a list of MainGTCCourseInfo
 * cards, built through Input.buildInput.
 */
package com.dradenor.yike.home.gtc.bean;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseV3info implements Serializable {

    /**
     * Starts as an empty ArrayList, so a fresh object yields an empty list rather than null.
     */
    public List<MainGTCCourseInfo> courseList = new ArrayList<>(); // 进行中课程

    public static class Input extends InputBase {

	    public static final String URL = "/frontcourse/teach/main/mycoursev3info";

		public String courseIds;
		
		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<String, Object>();
			
			params.put("courseIds", courseIds);

			return params;
		}

		
		/**
		 * The single courseId argument is stored in courseIds and sent under the courseIds key.
		 */
		private Input(String courseId) {
			__aClass = MyCourseV3info.class;
			
			__url = URL;
			__pid = "";
			__method = 0;

			this.courseIds = courseId;
		}

		
		/**
		 * Puts courseIds through UrlEncoder; for 123 the string ends in
		 * mycoursev3info?&courseIds=123.
		 */
		public String toString() {
			return HostResolver.resolve(__pid) + URL + "?" + "&courseIds=" + UrlEncoder.encode(courseIds);
		}

		/**
		 * courseId：  班级id
		 */
		public static Input buildInput(String courseId) {
			return new Input(courseId);
		}
    }
}
