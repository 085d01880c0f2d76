/*
 * Fetches the partial course list with the same six filters and the same response base as
 * MyCourseListV3Full. Only the URL and the class tied to the request differ. The two Inputs are
 * separate copies, so a filter added to one is absent from the other.
 */
package com.dradenor.yike.home.gtc.bean;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;

import java.util.HashMap;
import java.util.Map;

public class MyCourseListV3Part extends MainGTCCourseListData {
    public static class Input extends InputBase {

	    public static final String URL = "/frontcourse/teach/main/mycourselistv3part";
		public String status;
		public String subject;
		public String type;
		public String offset;
		public String limit;
		public String isFinished;

		
		/**
		 * Puts every filter under its own name, nulls included, so the map always has six entries.
		 */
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
		 * As in the Full input, all six arguments are Strings and only their position tells them
		 * apart, in the order status, subject, type, offset, limit, isFinished.
		 */
		private Input(String status,String subject, String type, String offset, String limit, String isFinished) {
			__aClass = MyCourseListV3Part.class;
			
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
		 * Builds the same query string as the Full input but against mycourselistv3part; the query
		 * starts with ?& because each pair is prefixed with &.
		 */
		public String toString() {
			return HostResolver.resolve(__pid) + URL + "?" + "&status=" + UrlEncoder.encode(status) + "&subject=" + UrlEncoder.encode(subject) + "&type=" + UrlEncoder.encode(type) + "&offset=" + UrlEncoder.encode(offset) + "&limit=" + UrlEncoder.encode(limit) + "&isFinished=" + UrlEncoder.encode(isFinished);
		}

		public static Input buildInput(String status,String subject,String type,String offset, String limit, String isFinished) {
			return new Input(status,subject,type, offset, limit, isFinished);
		}
    }
}
