/*
 * A response bean holding a live status number, plus an Input request descriptor. Input names
 * CourseStatus as the response class, the livestatus path and method code 0. Its constructor is
 * private, so Input objects come only from buildInput, which goes through the Companion.
 */
package com.syronix.suyang.common.bean;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.syronix.suyang.env.EnvConfigService;
import com.dradenor.router.ServiceFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class CourseStatus implements Serializable {

    /**
     * Reads 0 on a new instance; there is no setter here.
     */
    private int liveStatus;

    public final int getLiveStatus() {
        return this.liveStatus;
    }

    @Override
    public String toString() {
        return "liveStatus:" + this.liveStatus;
    }

    public static final class Input extends InputBase {

        public static final Companion Companion = new Companion();

        @Override
        public Map<String, Object> getParams() {
            // Returns a fresh empty map on each call, so the request sends no parameters.
            return new HashMap<>();
        }

        public static final CourseStatus.Input buildInput() {
            return Companion.buildInput();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            EnvConfigService envConfigService = ServiceFactory.getService(EnvConfigService.class);
            // With no EnvConfigService registered, appending the null String writes "null", so the
            // result starts with null/learning/. The path here must match __url.
            String url = builder.append(envConfigService != null ? envConfigService.getBaseUrl() : null).append("/learning/app/course/livestatus").append('?').toString();
            return url;
        }

        private Input() {
            this.__aClass = CourseStatus.class;
            this.__url = "/learning/app/course/livestatus";
            this.__method = 0;
        }

        public static final class Companion {
            private Companion() {}

            public final Input buildInput() {
                return new Input();
            }
        }

    }
}
