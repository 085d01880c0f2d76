/*
 * Fetches the full course list. The response reuses MainGTCCourseListData, so getCourseList
 * applies to it. Input carries six string filters: buildInput forwards them in the same order to
 * the private constructor, which stores them for both getParams and toString, so the map and the
 * logged URL show the same values.
 */
package com.dradenor.yike.home.gtc.bean;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;

import java.util.HashMap;
import java.util.Map;

public class MyCourseListV3Full extends MainGTCCourseListData {
    public static class Input extends InputBase {

	    public static final String URL = "/frontcourse/teach/main/mycourselistv3full";

        /**
         * All six filters are Strings and are put in the map even when null, since HashMap accepts
         * null values.
         */
        public String status;
        public String subject;
        public String type;
        public String offset;
        public String limit;
        public String isFinished;
		
		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<String, Object>();
			
			params.put("status", status);
			params.put("subject", subject);
			params.put("type", type);
			params.put("offset", offset);
			params.put("limit", limit);
			params.put("isFinished", isFinished);
			
			return params;
		}

		
		/**
		 * Every argument is a String, so swapping two positions compiles but sends the wrong
		 * filter; keep the order status, subject, type, offset, limit, isFinished.
		 */
		private Input(String status, String subject, String type, String offset, String limit, String isFinished) {
			__aClass = MyCourseListV3Full.class;
			
			__url = URL;
			__pid = "";
			__method = 0;
			
			this.status = status;
			this.subject = subject;
			this.type = type;
			this.offset = offset;
			this.limit = limit;
			this.isFinished = isFinished;
		}

		
		/**
		 * Puts each value through UrlEncoder after the HostResolver host; for offset 0 and limit
		 * 10 the tail reads &offset=0&limit=10&isFinished= followed by the encoded flag.
		 */
		public String toString() {
			return HostResolver.resolve(__pid) + URL + "?" + "&status=" + UrlEncoder.encode(status) + "&subject=" + UrlEncoder.encode(subject) + "&type=" + UrlEncoder.encode(type) + "&offset=" + UrlEncoder.encode(offset) + "&limit=" + UrlEncoder.encode(limit) + "&isFinished=" + UrlEncoder.encode(isFinished);
		}
		
		public static Input buildInput(String status,String subject,String type,String offset,String limit,String isFinished) {
			return new Input(status,subject,type,offset,limit,isFinished);
		}
    }
}
