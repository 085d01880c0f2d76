package com.dradenor.yike.senior.course.lessonbanner.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.dradenor.yike.senior.base.model.BaseCourseCardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One card of today's lessons above the senior course list: lessonType 2 live now, 3 not started
 * (startTime in seconds), 6 the fold row under the cards.
 */
public class LessonBannerInfo extends BaseCourseCardInfo {
    public int lessonType;
    public String lessonTypeDesc = "";
    public String enterClassTitle = "";
    public String aheadClassTitle = "";
    /** 2: the lesson is in the other brand's app. */
    public int liveType;
    public int brandId;
    public long startTime;
    public String jmpUrlForLive = "";
    public String jmpUrlForCourseIndex = "";

    /** Today's lessons and the list's banner (its image and the page it opens). */
    public static class TodayLessons {
        public List<LessonBannerInfo> lessonList = new ArrayList<>();
        public Banner banner = new Banner();

        public static class Banner {
            /** 1 shows the banner. */
            public int show;
            public String img = "";
            public String url = "";
        }

        public static class Input extends InputBase {
            public static final String URL = "/frontcourse/teach/main/todaylessoncard";

            private Input() {
                __aClass = TodayLessons.class;
                __url = URL;
                __pid = "";
                __method = 0;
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
                return HostResolver.resolve(__pid) + URL;
            }
        }
    }
}
