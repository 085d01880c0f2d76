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
}
