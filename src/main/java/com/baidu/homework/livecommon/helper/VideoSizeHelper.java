package com.baidu.homework.livecommon.helper;

import com.baidu.homework.livecommon.util.ScreenUtil;

/**
 * Sizes a playback page on the screen: the video at its aspect, and, when the page is split, a right
 * column of a quarter of the screen whose top holds the avatar video at its own aspect.
 */
public final class VideoSizeHelper {
    private VideoSizeHelper() {
    }

    public static class LayoutSpec {
        public float videoWidth;
        public float videoHeight;
        public float avatarHeight;
        public float rightWidth;
        public float rootWidth;
        public float rootHeight;

        public boolean isSameAs(LayoutSpec o) {
            return o != null && videoWidth == o.videoWidth && videoHeight == o.videoHeight
                    && avatarHeight == o.avatarHeight && rightWidth == o.rightWidth
                    && rootWidth == o.rootWidth && rootHeight == o.rootHeight;
        }
    }

    public static LayoutSpec calculate(boolean split, int videoW, int videoH, int avatarW, int avatarH) {
        return calculate(split, videoW, videoH, avatarW, avatarH,
                Math.max(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()),
                Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()));
    }

    /** The spec on a screen of screenW x screenH (landscape). */
    public static LayoutSpec calculate(boolean split, int videoW, int videoH, int avatarW, int avatarH,
                                       int screenW, int screenH) {
        LayoutSpec spec = new LayoutSpec();
        spec.rightWidth = split ? screenW / 4f : 0;
        float room = screenW - spec.rightWidth;
        float aspect = videoW > 0 && videoH > 0 ? (float) videoW / videoH : 16f / 9f;
        spec.videoHeight = Math.min(screenH, room / aspect);
        spec.videoWidth = spec.videoHeight * aspect;
        spec.avatarHeight = avatarW > 0 && avatarH > 0 ? spec.rightWidth * avatarH / avatarW : 0;
        spec.rootWidth = spec.videoWidth + spec.rightWidth;
        spec.rootHeight = spec.videoHeight;
        return spec;
    }
}
