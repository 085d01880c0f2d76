/*
 * Static lookup table mapping an integer answer type to the overlay's visuals: intro and loop
 * Lottie resources, pixel size, text colour, sound choice and credit icon. Both maps are filled
 * once in the static initializer, and getUIItem picks one by the yy flag and returns null for any
 * type without an entry.
 */
package com.dradenor.yike.mvp.plugin.plugin.answerresult.playback;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_plugin.R;

import java.util.HashMap;

public class UIDataPlayback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by answer type 0 to 6 and 8; type 7 has no entry, so looking it up returns null.
     */
    private static HashMap<Integer, UIItem> uiMap = new HashMap<>();
    /**
     * After putAll it holds the very same UIItem instances as uiMap, so a change to a field of one
     * is seen through both maps.
     */
    private static HashMap<Integer, UIItem> uiMapYy = new HashMap<>();

    static {

        //retry_keep
        uiMap.put(8, new UIItem(R.raw.hx_retry_keep_show, R.raw.hx_retry_keep_loop, 583, 590,
                R.color.mvp_plugin_answer_result_orange, 1, R.drawable.mvp_credit));

        //fighting
        uiMap.put(6, new UIItem(R.raw.hx_fighting_show, R.raw.hx_fighting_loop, 583, 590,
                R.color.mvp_plugin_answer_result_orange, 1, R.drawable.mvp_credit));

        //well_done
        uiMap.put(5, new UIItem(R.raw.hx_well_done_show, R.raw.hx_well_done_loop, 583, 590,
                R.color.mvp_plugin_answer_result_orange, 1, R.drawable.mvp_credit));

        //wrong
        uiMap.put(4, new UIItem(R.raw.mvp_wrong_show, R.raw.mvp_wrong_loop, 583, 590,
                R.color.mvp_plugin_answer_result_blue, 1, R.drawable.mvp_credit));

        //right
        uiMap.put(0, new UIItem(R.raw.mvp_right_show, R.raw.mvp_right_loop, 715, 715,
                R.color.mvp_plugin_answer_result_orange, 0, R.drawable.mvp_credit));

        //submit
        uiMap.put(3, new UIItem(R.raw.mvp_submit_show, R.raw.mvp_submit_loop, 715, 715,
                R.color.mvp_plugin_answer_result_orange, 0, R.drawable.mvp_credit));

        //not_join
        uiMap.put(1, new UIItem(R.raw.mvp_not_join_show, R.raw.mvp_not_join_loop, 583, 590,
                R.color.mvp_plugin_answer_result_green, 1, R.drawable.mvp_credit));


        //no_answer
        uiMap.put(2, new UIItem(R.raw.mvp_not_answer_show, R.raw.mvp_not_answer_loop, 583, 590,
                R.color.mvp_plugin_answer_result_green, 1, R.drawable.mvp_credit));

        // no yy-specific visuals ship, so the yy lookup gets the same items
        uiMapYy.putAll(uiMap);
    }


    /**
     * When PatchProxy reports the call as supported, its result is returned in place of the table
     * lookup.
     */
    public static UIItem getUIItem(int answerResult, boolean isYy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(answerResult), new Byte(isYy ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 48227, new Class[]{Integer.TYPE, Boolean.TYPE}, UIItem.class);
        if (proxy.isSupported) {
            return (UIItem) proxy.result;
        }
        // For example, answerResult 4 with either flag returns the item with the wrong-answer
        // animations and the blue colour.
        return (isYy ? uiMapYy : uiMap).get(answerResult);
    }

    /**
     * animWidth and animHeight hold pixels; the other fields hold resource ids, except soundType,
     * where 1 selects the suggest sound and any other value the good sound.
     */
    public static class UIItem {
        public int showAnim;
        public int loopAnim;
        public int animWidth;
        public int animHeight;
        public int creditIcon;
        public int soundType;
        public int clerkColor;

        public UIItem(int showAnim, int loopAnim, int animWidth, int animHeight, int clerkColor, int soundType, int creditIcon) {
            this.showAnim = showAnim;
            this.loopAnim = loopAnim;
            // The given sizes are halved before the dp conversion, so 583 becomes 291.5dp and 715
            // becomes 357.5dp, converted with the display density at class load.
            this.animWidth = ScreenUtil.dp2px(((float) animWidth) / 2.0f);
            this.animHeight = ScreenUtil.dp2px(((float) animHeight) / 2.0f);
            this.clerkColor = clerkColor;
            this.soundType = soundType;
            this.creditIcon = creditIcon;
        }
    }

}
