package com.syronix.yike.study.tab.view.guide;

/** The course pages' first-visit guide tips. */
public final class GuideTipType {
    private GuideTipType() {
    }

    public enum Type {
        TYPE_COURSE_MAIN("点这里展开课节，查看学习内容"),
        TYPE_COURSE_MAIN_ARROW("点箭头可以收起或展开课节"),
        TYPE_COURSE_MAIN_PAD("这里是你的课程学习内容"),
        TYPE_COURSE_MAIN_ARROW_PAD("在这里进入课堂和查看回放");

        private final String text;

        Type(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** The same tips under the course switcher page's names. */
    public enum Kind {
        TYPE_COURSE_MAIN(Type.TYPE_COURSE_MAIN),
        TYPE_COURSE_MAIN_ARROW(Type.TYPE_COURSE_MAIN_ARROW),
        TYPE_COURSE_MAIN_PAD(Type.TYPE_COURSE_MAIN_PAD),
        TYPE_COURSE_MAIN_ARROW_PAD(Type.TYPE_COURSE_MAIN_ARROW_PAD);

        private final Type type;

        Kind(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }
    }
}
