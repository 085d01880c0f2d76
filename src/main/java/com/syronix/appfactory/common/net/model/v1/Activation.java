/*
 * Describes the activation network request. Activation is the response model, with an ocpc flag
 * that defaults to false. Input builds the request by recording the response class, the path and
 * the method code on the InputBase fields, and it exposes device_id, ua and channel both as a
 * parameter map and as a query string.
 */
package com.syronix.appfactory.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.syronix.appfactory.base.AppEnvironment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Activation implements Serializable {
	public boolean ocpc = false;

	public static class Input extends InputBase {

		/**
		 * 设备ID
		 */
		public String device_id;
		/**
		 * UA(deviceUA userAgent)
		 */
		public String ua;
		/**
		 * 渠道
		 */
		public String channel;

		@Override
		public Map<String, Object> getParams() {
			Map<String, Object> params = new HashMap<String, Object>();

			params.put("device_id", device_id);
			params.put("ua", ua);
			params.put("channel", channel);

			return params;
		}

		/**
		 * Private, so requests are made through buildInput; the same path also appears in
		 * toString, so changing one means changing both.
		 */
		private Input(String device_id, String ua, String channel) {
			__aClass = Activation.class;
			__url = "/napi/api/activation";
			__method = 1;

			this.device_id = device_id;
			this.ua = ua;
			this.channel = channel;
		}

		@Override
		public String toString() {
			// Each value is URL-encoded here, while getParams puts the raw values into its map.
			return AppEnvironment.getBaseUrl() + "/napi/api/activation?&device_id="
					+ UrlEncoder.encode(device_id) + "&ua=" + UrlEncoder.encode(ua) + "&channel="
					+ UrlEncoder.encode(channel);
		}

		public static Input buildInput(String device_id, String ua, String channel) {

			return new Input(device_id, ua, channel);
		}
	}
}
