/*
 * Maps a LessonType to the colour, drawable or drawable id that teaching-plugin UI elements use.
 * MATH_LIVE and MATH_PLAY_BACK get the math resources, while LIVE_LESSON and PLAY_BACK get the
 * standard ones. The methods are independent and share no state. For any other type the drawable
 * methods return null and the id methods return 0, while getThemeColor falls back to the green
 * colour.
 */
package com.syronix.airclass.live.common.teachingui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.base.LessonType;

public class PluginThemeRes {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static int getThemeColor(Context context, LessonType lessonType) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{context,lessonType}, null, changeQuickRedirect, true, 17164, new Class[]{Context.class,LessonType.class}, Integer.TYPE);
        if (proxyResult.isSupported){
            return (int)proxyResult.result;
        }

        // Any type other than the two math ones, null included, gets the green colour, because a
        // null type simply fails both == checks.
        return lessonType == LessonType.MATH_LIVE||lessonType == LessonType.MATH_PLAY_BACK ? context.getResources().getColor(R.color.live_common_maths_normal)
                : context.getResources().getColor(R.color.live_common_green_normal);
    }

    public static Drawable getEntranceDrawable(Context context, LessonType lessonType) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{context,lessonType}, null, changeQuickRedirect, true, 17166, new Class[]{Context.class,LessonType.class}, Drawable.class);
        if (proxyResult.isSupported){
            return (Drawable) proxyResult.result;
        }

        // Stays null for any type not listed below, so callers must handle a null drawable.
        Drawable res = null;
        // lessonType must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (lessonType) {
            case LIVE_LESSON:
            case PLAY_BACK: {
                res = context.getResources().getDrawable(R.drawable.teaching_plugin_live_test_paper_entrance);
                break;
            }
            case MATH_LIVE:
            case MATH_PLAY_BACK: {
                res = context.getResources().getDrawable(R.drawable.teaching_plugin_math_test_paper_entrance);
                break;
            }
            default:
                break;
        }
        return res;
    }

    public static int getHotwordIcon(Context context, LessonType lessonType, boolean open) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{context,lessonType,new Byte(open ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17167, new Class[]{Context.class,LessonType.class,Boolean.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported){
            return (int) proxyResult.result;
        }

        // 0 is never a valid resource id, so callers can test for it to see that no icon applies.
        int resId = 0;
        switch (lessonType) {
            case LIVE_LESSON:
            case PLAY_BACK: {
                // open selects the checked variant. For example, MATH_LIVE with open true gives
                // math_live_lesson_show_hotword_checked, and with open false gives the unchecked
                // one.
                resId = open ? R.drawable.live_lesson_show_hotword_checked : R.drawable.live_lesson_show_hotword_unchecked;
                break;
            }
            case MATH_LIVE:
            case MATH_PLAY_BACK: {
                resId = open ? R.drawable.math_live_lesson_show_hotword_checked : R.drawable.math_live_lesson_show_hotword_unchecked;
                break;
            }
            default:
                break;
        }
        return resId;
    }

    public static Drawable getOnlySeeTeacherSelector(Context context, LessonType lessonType) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{context,lessonType}, null, changeQuickRedirect, true, 17168, new Class[]{Context.class,LessonType.class}, Drawable.class);
        if (proxyResult.isSupported){
            return (Drawable) proxyResult.result;
        }

        Drawable res = null;
        // Like getEntranceDrawable, the result is a selector drawable for the two known lesson
        // families and null for anything else.
        switch (lessonType) {
            case LIVE_LESSON:
            case PLAY_BACK: {
                res = context.getResources().getDrawable(R.drawable.teaching_plugin_only_see_teacher_selector);
                break;
            }
            case MATH_LIVE:
            case MATH_PLAY_BACK: {
                res = context.getResources().getDrawable(R.drawable.math_live_lesson_only_see_teacher_selector);
                break;
            }
            default:
                break;
        }
        return res;
    }

    /**
     * Takes no Context and returns only an id, so the caller resolves the drawable itself.
     */
    public static int getSendButtonIcon(LessonType lessonType) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{lessonType}, null, changeQuickRedirect, true, 17169, new Class[]{LessonType.class}, Integer.TYPE);
        if (proxyResult.isSupported){
            return (int) proxyResult.result;
        }

        int id = 0;
        // With no default branch, any other type leaves id at 0, the same fallback getHotwordIcon
        // uses.
        switch (lessonType){
            case LIVE_LESSON:
            case PLAY_BACK:{
                id = R.drawable.teaching_plugin_send_btn_pop_enable_new;
                break;
            }
            case MATH_LIVE:
            case MATH_PLAY_BACK:{
                id = R.drawable.math_live_lesson_send_btn_pop_enable;
                break;
            }
        }
        return id;
    }
}
