/*
 * Maps an integer event code to a UIItem, a bundle of resource ids and sizes for an answer-result
 * display: a show and a loop raw animation, credit and energy colors and icons, a bottom
 * background and color, a sound type and scaled animation dimensions. getUIItem picks one private
 * builder per code, and each builder constructs a new UIItem from fixed arguments, setting
 * soundType afterwards when it should be 1. Every method first hands its call to PatchProxy with
 * changeQuickRedirect; when the returned result is supported, that result is returned and the
 * method's own body is skipped.
 */
package com.dradenor.yike.mvp.plugin.plugin.answerresult.live;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.example.lib_teach_base_plugin.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UIData {
    /**
     * Redirect passed to every PatchProxy.proxy call in the static methods of this class; when the
     * proxy does not report the call as supported, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mutable holder with all-public fields; the constructor fills every field except soundType,
     * which stays at the int default of 0 unless a builder assigns it.
     */
    public static class UIItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Raw resource ids for the two animations, for example R.raw.mvp_wrong_show and
         * R.raw.mvp_wrong_loop in getWrongItem.
         */
        public int showAnim;
        public int loopAnim;

        /**
         * Color fields take R.color ids and icon fields take R.drawable ids, such as
         * R.drawable.mvp_credit and R.drawable.mvp_energy in every builder here.
         */
        public int creditColor;
        public int creditIcon;
        public int energyColor;
        public int energyIcon;
        /**
         * True only in getWrongItem; every other builder passes false.
         */
        public boolean hasBottomClerkBg;
        public int bottomColor;
        public int bottomClerkBg;

        //二倍图
        public int animWidth;

        /**
         * Like animWidth, this holds the value returned by ScreenUtil.dp2px, not the number the
         * builder passed in.
         */
        public int animHeight;

        /**
         * Not a constructor argument: the wrong, no-active, no-answer and hx builders set it to 1,
         * getHasAnsweredItem sets 0 explicitly, and the right and active items keep the default 0.
         */
        public int soundType;

        /**
         * The argument order differs from the field order (credit color, energy color, credit
         * icon, energy icon, bottom background, bottom color), and all but the last are ints, so a
         * swapped argument still compiles.
         */
        public UIItem(int showAnim, int loopAnim, int animWidth,
            int animHeight, int creditColor, int energyColor, int creditIcon,
            int energyIcon, int bottomClerkBg, int bottomColor,
            boolean hasBottomClerkBg) {
            this.showAnim = showAnim;
            this.loopAnim = loopAnim;
            this.creditColor = creditColor;
            this.energyColor = energyColor;
            this.bottomClerkBg = bottomClerkBg;
            this.bottomColor = bottomColor;
            this.creditIcon = creditIcon;
            this.energyIcon = energyIcon;
            this.hasBottomClerkBg = hasBottomClerkBg;
            // Sizes are halved before conversion, using float division so odd values keep their
            // half: 720 becomes dp2px(360f) and 583 becomes dp2px(291.5f).
            this.animWidth = ScreenUtil.dp2px(animWidth / 2f);
            this.animHeight = ScreenUtil.dp2px(animHeight / 2f);
        }

        @Override
        public String toString() {
            // The patch redirect may supply the string; otherwise every field, soundType included,
            // is listed below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48212, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "UIItem{" +
                    "showAnim=" + showAnim +
                    ", loopAnim=" + loopAnim +
                    ", creditColor=" + creditColor +
                    ", creditIcon=" + creditIcon +
                    ", energyColor=" + energyColor +
                    ", energyIcon=" + energyIcon +
                    ", hasBottomClerkBg=" + hasBottomClerkBg +
                    ", bottomColor=" + bottomColor +
                    ", bottomClerkBg=" + bottomClerkBg +
                    ", animWidth=" + animWidth +
                    ", animHeight=" + animHeight +
                    ", soundType=" + soundType +
                    '}';
        }
    }

    /**
     * 根据不同的事件获取UIItem
     */
    public static UIItem getUIItem(int event, boolean isPK) {
        // The boolean is boxed into the proxy argument array as a Byte of 1 or 0, next to the
        // boxed event code.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(event), new Byte(isPK ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 48202, new Class[]{Integer.TYPE, Boolean.TYPE}, UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }
        // Codes 0 and 11 both give the right item, and 1 and 2 both give the no-active item; 7, 10
        // and any other unlisted code return null, so callers must handle a null result.
        switch (event) {
            case 0:
                return getRightItem();
            case 1:
            case 2:
                return getNoActiveItem();
            case 3:
                return getActiveItem();
            case 4:
                return getWrongItem();
            case 5:
                return getHxAnswerItem();
            case 6:
                return getHxFightingAnswerItem();
            case 8:
                return getHxkeepTryingAnswerItem();
            case 9:
                return getHasAnsweredItem();
            case 11:
                return getRightItem();
            default:
                return null;
        }
    }

    private static UIItem getHasAnsweredItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48203, new Class[0], UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }
        // A 720 by 720 entry (360 by 360 before dp2px) with orange colors and no bottom
        // background.
        UIItem uiItem = new UIItem(
                R.raw.mvp_has_answered_show_once,
                R.raw.mvp_has_answered_show_back,
                720, 720,
                R.color.mvp_plugin_answer_result_orange, R.color.mvp_plugin_answer_result_orange,
                R.drawable.mvp_credit, R.drawable.mvp_energy,
                R.drawable.mvp_plugin_answer_result_text_bg_blue, R.color.mvp_plugin_answer_result_orange,
                false
        );
        // Same as the default, written out explicitly.
        uiItem.soundType = 0;

        return uiItem;
    }

    private static UIItem getWrongItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48204, new Class[0], UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }

        // The only builder that uses blue for credit, energy and bottom colors and passes true for
        // hasBottomClerkBg.
        UIItem uiItem = new UIItem(
                R.raw.mvp_wrong_show,
                R.raw.mvp_wrong_loop,
                583, 590,
                R.color.mvp_plugin_answer_result_blue, R.color.mvp_plugin_answer_result_blue,
                R.drawable.mvp_credit, R.drawable.mvp_energy,
                R.drawable.mvp_plugin_answer_result_text_bg_blue, R.color.mvp_plugin_answer_result_blue,
                true
        );
        uiItem.soundType = 1;

        return uiItem;
    }

    private static UIItem getRightItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48205, new Class[0], UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }
        // Returned without a local, so soundType stays 0; this item serves both event 0 and event
        // 11.
        return new UIItem(
                R.raw.mvp_right_show,
                R.raw.mvp_right_loop,
                715, 715,
                R.color.mvp_plugin_answer_result_orange, R.color.mvp_plugin_answer_result_orange,
                R.drawable.mvp_credit, R.drawable.mvp_energy,
                R.drawable.mvp_plugin_answer_result_text_bg_blue, R.color.mvp_plugin_answer_result_orange,
                false
        );
    }

    private static UIItem getActiveItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48206, new Class[0], UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }
        // Identical to the right item apart from the two join animations, including the 715 by 715
        // size and soundType 0.
        return new UIItem(
                R.raw.mvp_join_show,
                R.raw.mvp_join_loop,
                715, 715,
                R.color.mvp_plugin_answer_result_orange, R.color.mvp_plugin_answer_result_orange,
                R.drawable.mvp_credit, R.drawable.mvp_energy,
                R.drawable.mvp_plugin_answer_result_text_bg_blue, R.color.mvp_plugin_answer_result_orange,
                false
        );
    }

    private static UIItem getNoActiveItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48207, new Class[0], UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }

        // Uses mvp_plugin_answer_no_active as the bottom color instead of orange, with a 583 by
        // 590 size halved to 291.5f by 295f before dp2px.
        UIItem uiItem = new UIItem(
                R.raw.mvp_not_join_show,
                R.raw.mvp_not_join_loop,
                583, 590,
                R.color.mvp_plugin_answer_result_orange, R.color.mvp_plugin_answer_result_orange,
                R.drawable.mvp_credit, R.drawable.mvp_energy,
                R.drawable.mvp_plugin_answer_result_text_bg_blue,R.color.mvp_plugin_answer_no_active,
                false
        );
        uiItem.soundType = 1;

        return uiItem;
    }

    private static UIItem getNoAnswerItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48208, new Class[0], UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }

        // Same arguments as the no-active item except for the two not-answer animations.
        UIItem uiItem = new UIItem(
                R.raw.mvp_not_answer_show,
                R.raw.mvp_not_answer_loop,
                583, 590,
                R.color.mvp_plugin_answer_result_orange, R.color.mvp_plugin_answer_result_orange,
                R.drawable.mvp_credit, R.drawable.mvp_energy,
                R.drawable.mvp_plugin_answer_result_text_bg_blue,R.color.mvp_plugin_answer_no_active,
                false
        );
        uiItem.soundType = 1;
        return uiItem;
    }

    private static UIItem getHxAnswerItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48209, new Class[0], UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }

        // This builder and the two below it share the no-active item's size, colors and soundType
        // of 1, and differ only in their raw animations.
        UIItem uiItem = new UIItem(
                R.raw.hx_well_done_show,
                R.raw.hx_well_done_loop,
                583, 590,
                R.color.mvp_plugin_answer_result_orange, R.color.mvp_plugin_answer_result_orange,
                R.drawable.mvp_credit, R.drawable.mvp_energy,
                R.drawable.mvp_plugin_answer_result_text_bg_blue, R.color.mvp_plugin_answer_no_active,
                false
        );
        uiItem.soundType = 1;
        return uiItem;
    }

    private static UIItem getHxFightingAnswerItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48210, new Class[0], UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }

        UIItem uiItem = new UIItem(
                R.raw.hx_fighting_show,
                R.raw.hx_fighting_loop,
                583, 590,
                R.color.mvp_plugin_answer_result_orange, R.color.mvp_plugin_answer_result_orange,
                R.drawable.mvp_credit, R.drawable.mvp_energy,
                R.drawable.mvp_plugin_answer_result_text_bg_blue, R.color.mvp_plugin_answer_no_active,
                false
        );
        uiItem.soundType = 1;

        return uiItem;
    }

    private static UIItem getHxkeepTryingAnswerItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48211, new Class[0], UIItem.class);
        if (result.isSupported) {
            return (UIItem) result.result;
        }

        UIItem uiItem = new UIItem(
                R.raw.hx_retry_keep_show,
                R.raw.hx_retry_keep_loop,
                583, 590,
                R.color.mvp_plugin_answer_result_orange, R.color.mvp_plugin_answer_result_orange,
                R.drawable.mvp_credit, R.drawable.mvp_energy,
                R.drawable.mvp_plugin_answer_result_text_bg_blue, R.color.mvp_plugin_answer_no_active,
                false
        );
        uiItem.soundType = 1;
        return uiItem;
    }
}
