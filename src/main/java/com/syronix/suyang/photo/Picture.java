/*
 * Holds a picture's id, width, height and URL, with empty strings and zero sizes as defaults. It
 * also nests a request for /napi/ajax/picture that sends no parameters and can be built only
 * through its static factory.
 */
package com.syronix.suyang.photo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.syronix.suyang.env.EnvConfigService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片
 */
public class Picture implements INoProguard, Serializable {
    public String pid = "";// 图片ID
    public int width = 0;// 宽度
    public int height = 0;// 高度
    public String url = "";// 图片地址

    public static class PictureRequest extends InputBase {
        @Override
        public Map<String, Object> getParams() {
            return new HashMap<String, Object>();
        }

        private PictureRequest() {
            this.__aClass = Picture.class;
            this.__url = "/napi/ajax/picture";
            this.__method = 1;
        }

        @Override
        public String toString() {
            // Prefixes the path with the base URL from the EnvConfigService found through ARouter;
            // the trailing question mark is followed by no query.
            return ARouter.getInstance().navigation(EnvConfigService.class).getBaseUrl() + "/napi/ajax/picture?";
        }

        public static PictureRequest create() {
            return new PictureRequest();
        }
    }
}
