package com.baidu.homework.activity.live.main.teachercard.viewholder;

/** The teacher card's events: PlayVideoEvent asks the course-selection page to play a course's trial video. */
public final class YiKeViewHolder {
    private YiKeViewHolder() {
    }

    public static class PlayVideoEvent {
        public int courseId;
        public String title;
        public String videoUrl;
        public String coverUrl;

        public PlayVideoEvent(int courseId, String title, String videoUrl, String coverUrl) {
            this.courseId = courseId;
            this.title = title;
            this.videoUrl = videoUrl;
            this.coverUrl = coverUrl;
        }
    }
}
