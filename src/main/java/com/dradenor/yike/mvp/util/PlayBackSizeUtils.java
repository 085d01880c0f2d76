/*
 * Computes pixel sizes for a playback layout that puts a teacher video beside a slide area. Screen
 * size from InClassSizeUtils and margins from dimension resources feed getVideoPptTotalSize, which
 * fits the combined teacher-plus-slide strip into the space left. The public getters derive the
 * teacher video, slide and display-area sizes from that strip. Every call rereads screen size and
 * resources, and integer division rounds each result down.
 */
package com.dradenor.yike.mvp.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.lib_teaching_xiaozu.R;

public class PlayBackSizeUtils {


    /**
     * Slide width to height ratio; the methods compare shapes by cross-multiplying these ratios so
     * that all the arithmetic stays in int.
     */
    public static final int PPT_WIDTH_RATIO = 513;  // PPT 16:9
    public static final int PPT_HEIGHT_RATIO = 289;


    public static final int TEACHER_WIDTH_RATIO = 106;
    public static final int TEACHER_HEIGHT_RATIO = 111;
    /**
     * The teacher video gets 106/619 of the strip width, and its height follows the 106:111 ratio;
     * a strip 1238 wide gives 1238*106/619 = 212 wide and 212*111/106 = 222 tall.
     */
    public static Size getTeacherVideoSize() {
        Size size = getVideoPptTotalSize();
        Size videoSize = new Size();
        videoSize.setWidth(size.getWidth()  * TEACHER_WIDTH_RATIO / (TEACHER_WIDTH_RATIO + PPT_WIDTH_RATIO));
        videoSize.setHeight(videoSize.getWidth() * TEACHER_HEIGHT_RATIO / TEACHER_WIDTH_RATIO);
        return videoSize;
    }


    /**
     * Adds the outer margins and the slide-to-teacher gap back onto the strip, so the result is
     * the strip plus its surroundings.
     */
    public static Size getDisplayArea() {
        int marginLeft = getDimen(R.dimen.mvp_playback_display_margin_left);
        int marginRight = getDimen(R.dimen.mvp_playback_display_margin_right);
        int marginTop = getDimen(R.dimen.mvp_playback_display_margin_top);
        int marginBottom = getDimen(R.dimen.mvp_playback_display_margin_bottom);
        int pptMarginTeacher = getDimen(R.dimen.mvp_playback_ppt_margin_teacher);
        Size size = getVideoPptTotalSize();
        Size displayArea = new Size();
        displayArea.setWidth(size.getWidth() + marginLeft + marginRight + pptMarginTeacher);
        displayArea.setHeight(size.getHeight() + marginTop + marginBottom);
        return displayArea;
    }

    /**
     * The slide takes the full strip height, and its width follows 513:289; a height of 578 gives
     * a width of 1026.
     */
    public static Size getPPtSize() {
        Size pptSize = new Size();
        pptSize.setHeight(getVideoPptTotalSize().getHeight());
        pptSize.setWidth(pptSize.getHeight() * PPT_WIDTH_RATIO / PPT_HEIGHT_RATIO);
        return pptSize;
    }

    /**
     * Fits the slide alone into the screen minus the outer margins, with no teacher video and no
     * gap.
     */
    public static Size getFullScreenPptSize() {
        Size size = new Size();

        int screenHeight = getScreenHeight();
        int screenWidth = getScreenWidth();

        int l1 = getDimen(R.dimen.mvp_playback_display_margin_left);
        int l2 = getDimen(R.dimen.mvp_playback_display_margin_right);
        int l3 = getDimen(R.dimen.mvp_playback_display_margin_top);
        int l4 = getDimen(R.dimen.mvp_playback_display_margin_bottom);

        int usedHeight = screenHeight - l3 - l4;
        int usedWidth = screenWidth - l1 - l2;

        // If the free area is at least as wide as 513:289, the height is the limit; for 2000x578,
        // 2000*289 = 578000 >= 578*513 = 296514, so the size is 1026x578. Otherwise the width is
        // the limit.
        if (usedWidth * PPT_HEIGHT_RATIO >= usedHeight * PPT_WIDTH_RATIO) {
            size.setHeight(usedHeight);
            size.setWidth(usedHeight * PPT_WIDTH_RATIO / PPT_HEIGHT_RATIO);
        } else {
            size.setWidth(usedWidth);
            size.setHeight(usedWidth * PPT_HEIGHT_RATIO / PPT_WIDTH_RATIO);
        }
        return size;
    }

    public static Size getPlayBackPPTArea() {
        Size pptArea = new Size();
        Size pptSize = getPPtSize();
        pptArea.setWidth(pptSize.getWidth());
        // The height is what remains of the full screen height below the slide; the margins are
        // not subtracted here.
        pptArea.setHeight(getScreenHeight() - pptSize.getHeight());
        return pptArea;
    }

    // Teacher video and PPT side by side share the PPT height; total width ratio is teacher + PPT.
    private static Size getVideoPptTotalSize(){
        int screenHeight = getScreenHeight();
        int screenWidth = getScreenWidth();
        int l1 = getDimen(R.dimen.mvp_playback_display_margin_left);
        int l2 = getDimen(R.dimen.mvp_playback_display_margin_right);
        int l3 = getDimen(R.dimen.mvp_playback_display_margin_top);
        int l4 = getDimen(R.dimen.mvp_playback_display_margin_bottom);
        int sideMargin = getDimen(R.dimen.mvp_playback_ppt_margin_teacher);

        int usedHeight = screenHeight - l3 - l4;
        int usedWidth = screenWidth - l1 - l2 - sideMargin;

        Size size = new Size();
        // For 1500x578 free, 1500*289 = 433500 >= 578*619 = 357782, so the height is the limit and
        // the strip is 1238x578.
        if (usedWidth * PPT_HEIGHT_RATIO >= usedHeight * (TEACHER_WIDTH_RATIO + PPT_WIDTH_RATIO)) {
            size.setHeight(usedHeight);
            size.setWidth(usedHeight * (TEACHER_WIDTH_RATIO + PPT_WIDTH_RATIO) / PPT_HEIGHT_RATIO);
        } else {
            size.setWidth(usedWidth);
            size.setHeight(usedWidth * PPT_HEIGHT_RATIO / (TEACHER_WIDTH_RATIO + PPT_WIDTH_RATIO));
        }
        return size;
    }

    public static int getDimen(int id) {
        // getDimension returns pixels as a float already scaled for the display; the cast
        // truncates it.
        return (int) LiveApp.getContext().getResources().getDimension(id);
    }

    public static int getScreenWidth() {
        return InClassSizeUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return InClassSizeUtils.getScreenHeight();
    }

    private static DisplayMetrics getDisplayMetrics() {
        Context context = LiveApp.getContext();

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics reports the whole display, including system bars, from API 17 on; older
        // releases use getMetrics, which can report a smaller area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }

        return metrics;
    }

}
