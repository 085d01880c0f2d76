package com.dradenor.yike.mvp.record.uiconfig;

import android.graphics.Color;

import com.dradenor.yike.mvp.util.InClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;

/**
 * The in-class areas of a recorded (or fake-live) room: the courseware (PPT) area, the teacher's
 * avatar, the assistant's area and the chat list, each with its background colour from the skin.
 */
public class RcdInClassSizeUtils {
    private static final RcdInClassSizeUtils INSTANCE = new RcdInClassSizeUtils();

    public Size pptSize;
    public Size teacherAvatarSize;
    public Size assistTeacherArea;
    public Size chatListSize;

    public static RcdInClassSizeUtils getInstance() {
        return INSTANCE;
    }

    /** The courseware area: the room's 16:9 live area unless a layout set another. */
    public Size getPPtSize() {
        if (pptSize == null) {
            pptSize = InClassSizeUtils.getLiveDisplayArea();
        }
        return pptSize;
    }

    /** The teacher's avatar: a quarter of the courseware area's width, at 4:3. */
    public Size getTeacherAvatarSize() {
        if (teacherAvatarSize == null) {
            int width = getPPtSize().getWidth() / 4;
            teacherAvatarSize = new Size(width, width * 3 / 4);
        }
        return teacherAvatarSize;
    }

    /** A skin colour, given with or without its leading '#'. */
    public static int transColor(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
