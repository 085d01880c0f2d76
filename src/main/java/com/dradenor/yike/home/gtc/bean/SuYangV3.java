/*
 * Fetches the paged list at mysuyanglistv3 and parses it into the shared MainGTCCourseListData
 * shape, so getCourseList applies. Input pages with rn and pn instead of offset and limit.
 * buildInput passes its six strings straight to the private constructor, which stores them for
 * getParams and toString.
 */
package com.dradenor.yike.home.gtc.bean;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;

import java.util.HashMap;
import java.util.Map;

public class SuYangV3 extends MainGTCCourseListData {
    public static class Input extends InputBase {

	    public static final String URL = "/frontcourse/teach/main/mysuyanglistv3";

	    public String rn;
	    public String pn;
	    public String type;
	    public String subject;
	    public String status;
        public String isFinished;

		
		/**
		 * Puts all six values, nulls included; a HashMap keeps no insertion order, so the map's
		 * key order is not this order.
		 */
		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<String, Object>();
			
			params.put("rn", rn);
			params.put("pn", pn);
			params.put("type", type);
			params.put("subject", subject);
			params.put("status", status);
			params.put("isFinished", isFinished);
			
			return params;
		}
		/**
		 * The argument order is status, subject, type, rn, pn, isFinished, although the fields are
		 * assigned rn first. All six are Strings, so a caller that passes rn in the status slot
		 * compiles but sends mixed-up values.
		 */
		private Input(String status,String subject, String type, String rn, String pn, String isFinished) {
			__aClass = SuYangV3.class;
			
			__url = URL;
			__pid = "";
			__method = 0;
			
			this.rn = rn;
			this.pn = pn;
			this.type = type;
			this.subject = subject;
			this.status = status;
			this.isFinished = isFinished;
		}

		
		/**
		 * Writes rn, pn, type, subject, status and isFinished in that order, each encoded; for rn
		 * 20 and pn 1 the query begins ?&rn=20&pn=1.
		 */
		public String toString() {
			return HostResolver.resolve(__pid) + URL + "?" + "&rn=" + UrlEncoder.encode(rn) + "&pn=" + UrlEncoder.encode(pn) + "&type=" + UrlEncoder.encode(type) + "&subject=" + UrlEncoder.encode(subject) + "&status=" + UrlEncoder.encode(status) + "&isFinished=" + UrlEncoder.encode(isFinished);
		}
		
		/**
		 * subject：  科目(为空时表示获取所有科目)
		 * type：    类型[1-- 正式课 2-- 体验课] (为空时表示获取所有类型)
		 * rn：      每页条数
		 * pn：      第几页
		 * status:  课程状态列表[逗号分隔,为空表示不过滤] 
		 */
		public static Input buildInput(String status,String subject, String type, String rn, String pn, String isFinished) {
			return new Input(status,subject, type, rn, pn, isFinished);
		}
    }
}
