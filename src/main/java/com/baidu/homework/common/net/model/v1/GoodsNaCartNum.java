package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** How many courses the user's cart holds. */
public class GoodsNaCartNum implements Serializable {
    public int cartNum = 0;

    public static class Input extends InputBase {
        private Input() {
            this.__aClass = GoodsNaCartNum.class;
            this.__url = "/goods/na/course/cartnum";
            this.__pid = "";
            this.__method = METHOD_GET;
        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            return new HashMap<>();
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?";
        }
    }
}
