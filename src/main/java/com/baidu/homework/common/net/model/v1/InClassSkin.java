package com.baidu.homework.common.net.model.v1;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The in-class skin of the live room (its config.json): colours and image names per room part,
 * each image lying in the skin's folder.
 */
public class InClassSkin implements Serializable {
    public TeacherAvatarView loadingView = new TeacherAvatarView();
    public CourseWareLoadState courseWareLoadState = new CourseWareLoadState();
    public TopicLoading topicLoading;
    public AiBxSource aiBxSource;
    public CocosInteract cocosInteract;
    public AudioMicView audioLinkMic = new AudioMicView();
    public LinkMic linkMic = new LinkMic();

    /** The mic-link video frame's skinned Lottie names (in the in-class skin folder): picking, taking back, connecting. */
    public static class LinkMic implements Serializable {
        public String linkLot = "";
        public String cancelRaiseHandLot = "";
        public String randomLinkLot = "";
    }

    /** The voice link's bar: its background, the hand button's colours (normal, disabled) and text colours. */
    public static class AudioMicView implements Serializable {
        public String audioLinkMicBgColor = "";
        public String audioLinkMicBtnNormalBgColor = "";
        public String audioLinkMicBtnDisableBgColor = "";
        public String audioLinkMicTextColor = "";
        public String audioLinkMicTextDisableColor = "";

        public boolean isEmpty() {
            return TextUtils.isEmpty(audioLinkMicBgColor) && TextUtils.isEmpty(audioLinkMicBtnNormalBgColor)
                    && TextUtils.isEmpty(audioLinkMicBtnDisableBgColor) && TextUtils.isEmpty(audioLinkMicTextColor)
                    && TextUtils.isEmpty(audioLinkMicTextDisableColor);
        }
    }

    /** The interactive question's skin: the picture (a file of the skin folder) of its pick-up button. */
    public static class CocosInteract implements Serializable {
        public String questionButtonBgImage = "";
    }

    /** The AI companion's skinned Lottie names (in the in-class skin folder). */
    public static class AiBxSource implements Serializable {
        public String aiInClassIpLot = "";
    }

    /** The AI room's loading and failed overlays: background colour, back button images, loading lottie, failed image. */
    public static class TopicLoading implements Serializable {
        public String defaultBgColor = "";
        public String leftBgImg = "";
        public String leftBgPressedImg = "";
        public String loadingLottie = "";
        public String failImg = "";
        public String refreshBtnBgColor = "";
    }

    public CurrencyView currencyView = new CurrencyView();
    public Sign sign = new Sign();
    public KeyLabelSkin keyLabel = new KeyLabelSkin();

    /** The label list's colour and its time icons (with a picture, and text only). */
    public static class KeyLabelSkin implements Serializable {
        public String commonColor = "";
        public String timeIconImg = "";
        public String timeIconPlainTextImg = "";
    }

    /** The label (sign) pictures: the label list's guide bubble. */
    public static class Sign implements Serializable {
        public String tipsImg = "";
    }

    public VoteResult voteResult = new VoteResult();

    /** The vote result card's background colour. */
    public static class VoteResult implements Serializable {
        public String voteResultBgColor = "";
    }

    /** The currency pictures of the room (credits and the like). */
    public static class CurrencyView implements Serializable {
        public CommonCurrencyView commonCurrencyView = new CommonCurrencyView();
    }

    public static class CommonCurrencyView implements Serializable {
        public String normalCurrencyImg = "";
        /** The 80px one, for the control bar. */
        public String normalCurrencyImg80 = "";
    }

    /** The teacher avatar's loading and pull-failed views. */
    public static class TeacherAvatarView implements Serializable {
        public String loadingViewRefreshBtnBgColor = "";
    }

    /** The courseware state pictures: loading, paused, waiting, class over and failed. */
    public static class CourseWareLoadState implements Serializable {
        public String loadingImg = "";
        public String pauseImg = "";
        public String waitingImg = "";
        public String finishImg = "";
        public String failImg = "";

        public boolean isEmpty() {
            return TextUtils.isEmpty(loadingImg) && TextUtils.isEmpty(pauseImg) && TextUtils.isEmpty(waitingImg)
                    && TextUtils.isEmpty(finishImg) && TextUtils.isEmpty(failImg);
        }
    }

    public HotWord hotWord = new HotWord();
    public TeacherOnlineView teacherOnlineView = new TeacherOnlineView();

    /** The chat buttons' colours: the bar, the input and the muted input. */
    public static class HotWord implements Serializable {
        public String hotWordSuperBgColor = "";
        public String hotWordInputBgColor = "";
        public String hotWordInputDisabledBgColor = "";

        public boolean isEmpty() {
            return TextUtils.isEmpty(hotWordSuperBgColor) && TextUtils.isEmpty(hotWordInputBgColor);
        }
    }

    /** The "only the teacher's comments" button images, on/off, and when the teacher controls it. */
    public static class TeacherOnlineView implements Serializable {
        public String chatTeacherOnlineBtnImgOn = "";
        public String chatTeacherOnlineBtnImgOff = "";
        public String chatTeacherOnlineTeacherSvBtnImgOn = "";
        public String chatTeacherOnlineTeacherSvBtnImgOff = "";

        public boolean isEmpty() {
            return TextUtils.isEmpty(chatTeacherOnlineBtnImgOn) || TextUtils.isEmpty(chatTeacherOnlineBtnImgOff);
        }
    }
}
