/*
 * Carries the capsule sell data for the home page and builds its request. Input.buildInput is the
 * only way to create an Input, which sends an empty parameter map to the capsule URL.
 */
package com.dradenor.yike.home.gtc.bean;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveUrlConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CapsuleData implements Serializable {

    public int sellSwich;
    public SellInfo sellInfo;

    /**
     * Starts sellInfo as a new SellInfo and sellSwich at 0, so a fresh object has a non-null
     * sellInfo whose three strings are empty.
     */
    public CapsuleData() {
        sellInfo = new SellInfo();
        sellSwich = 0;
    }

    public static class SellInfo implements Serializable {
        public String imgUrl = "";
        public String imgUrlIpad = "";
        public String jumpUrl = "";
    }

    public static class Input extends InputBase {

	    public static final String URL = "/frontcourse/public/main/getcapsuledata";

		
		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<String, Object>();
			
			return params;
		}

		
		/**
		 * Private, so an Input can only come from buildInput; it ties the request to
		 * CapsuleData.class and URL.
		 */
		private Input() {
			__aClass = CapsuleData.class;
			
			__url = URL;
			__method = 1;
		}

		
		/**
		 * Returns the LiveUrlConfig host plus URL and a bare "?", since getParams adds no
		 * parameters.
		 */
		public String toString() {
			return LiveUrlConfig.getHost() + URL + "?";
		}
		
		public static Input buildInput() {
			return new Input();
		}
    }

}
