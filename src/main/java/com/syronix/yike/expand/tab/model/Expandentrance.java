/*
 * Pairs the response model for the entrance request, a banner block plus the training entries,
 * with its request description. Input.buildInput asks DeviceInfo for the device kind and passes it
 * to the private constructor, which sets the response class, the path and the device. getParams
 * sends that device as the single parameter. toString renders the same request as a full URL,
 * starting from the host that HostResolver gives.
 */
package com.syronix.yike.expand.tab.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.UrlEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Expandentrance implements INoProguard, Serializable {
    public BannerInfo banner = new BannerInfo();
    public ExpandTrainInfo expand = new ExpandTrainInfo();

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String device;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27244, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("device", device);
            return params;
        }

        /**
         * Private, so instances come from buildInput. __pid is empty, and that same value is what
         * toString hands to HostResolver.
         */
        private Input(String device) {
            __aClass = Expandentrance.class;
            __url = "/literacy/main/expandentrance";
            __pid = "";
            __method = 0;
            this.device = device;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27245, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The device value is URL-encoded here, so a value such as "pad" or "app" passes
            // through unchanged.
            sb.append(HostResolver.getHost(__pid)).append("/literacy/main/expandentrance?").append("&device=").append(UrlEncoder.encode(device));
            return sb.toString();
        }

    public static Input buildInput() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27246, new Class[0], Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(DeviceInfo.getDevice());
        }
    }
}
