package com.baidu.homework.selecttab;

/** Events of the course tabs' title bar. */
public final class SelectTabCourseModel {
    private SelectTabCourseModel() {
    }

    /** The score entry of the title bar: its name, whether it shows, its link, icon and text. */
    public static class ScoreItem {
        public final String name;
        public final boolean show;
        public final String url;
        public final String icon;
        public final String text;

        public ScoreItem(String name, boolean show, String url, String icon, String text) {
            this.name = name;
            this.show = show;
            this.url = url;
            this.icon = icon;
            this.text = text;
        }
    }

    /** The study-score entry of a course title bar, posted for the view whose tag it names. */
    public static class CourseScoreModel {
        public String tag = "";
        public boolean isShow;
        public boolean showScore;
        public String score = "";
        public String scoreText = "";
        public String iconUrl = "";
        public String jumpUrl = "";
        public String courseId = "";
    }
}
