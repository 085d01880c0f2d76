package com.baidu.homework.common.net.model.v1;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The in-class skin of an online-skinned course (its config.json): colours and image names of the
 * room's load-state views, each image lying in the skin's folder.
 */
public class InClassSkin implements Serializable {
    public TeacherAvatarView loadingView = new TeacherAvatarView();
    public CourseWareLoadState courseWareLoadState = new CourseWareLoadState();
    public TopicLoading topicLoading;

    /** The AI room's loading and failed overlays: background colour, back button images, loading lottie, failed image. */
    public static class TopicLoading implements Serializable {
        public String defaultBgColor = "";
        public String leftBgImg = "";
        public String leftBgPressedImg = "";
        public String loadingLottie = "";
        public String failImg = "";
        public String refreshBtnBgColor = "";
    }

    /** The teacher avatar's loading and pull-failed views. */
    public static class TeacherAvatarView implements Serializable {
        public String loadingViewRefreshBtnBgColor = "";
    }

    /** The courseware area before the class (waiting) and after it (finished). */
    public static class CourseWareLoadState implements Serializable {
        public String waitingImg = "";
        public String finishImg = "";

        public boolean isEmpty() {
            return TextUtils.isEmpty(waitingImg) && TextUtils.isEmpty(finishImg);
        }
    }
}
