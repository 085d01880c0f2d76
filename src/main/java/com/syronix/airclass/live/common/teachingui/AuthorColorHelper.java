/*
 * Looks up a gradient colour style for chat author text in the score-privilege config and switches
 * it on or off for a list item's author text view. getColorStyle reads the ScorePrivilegeInfo from
 * the provider, and findColorStyle matches the privilege type and subtype against
 * fontPrivilegeConf, building a style from that entry's topColor and bottomColor. The caller
 * stores the result with setColorStyle and then calls applyStyles, which turns colourful text on
 * or off for the view with id tv_author_content. The stored colorStyle field links these calls, so
 * setColorStyle must run before applyStyles with style 1 for the effect to show.
 */
package com.syronix.airclass.live.common.teachingui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.model.v1.Courselessoncontent;
import com.baidu.homework.livecommon.widget.ColorFulTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.chatroom.data.privilege.ScorePrivilegeProvider;

import java.lang.ref.WeakReference;

public class AuthorColorHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held weakly so the helper does not keep the activity alive; once it has been collected,
     * getColorStyle returns null.
     */
    private final WeakReference<Activity> activityRef;
    private ScorePrivilegeProvider scoreProvider;

    /**
     * Read by applyColorful when enabling; while it is null, enabling leaves the view unchanged.
     */
    public ColorFulTextView.ColorStyle colorStyle;

    public AuthorColorHelper(FragmentActivity activity, ScorePrivilegeProvider provider) {
        this.activityRef = new WeakReference<>(activity);
        this.scoreProvider = provider;
    }

    /**
     * 设置 彩字效果
     *
     * @param style
     * @return this
     */
    public AuthorColorHelper setColorStyle(ColorFulTextView.ColorStyle style) {
        this.colorStyle = style;
        return this;
    }

    /**
     * 设置样式
     *
     * @param itemView
     * @param styles   样式组合：1 开启彩字，2 关闭彩字
     * @return this
     */
    public View applyStyles(View itemView, int... styles) {

        // If a Robust patch is installed for this method, its result is returned and the body
        // below is skipped.
        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{itemView,styles}, this, changeQuickRedirect, false, 17160, new Class[]{View.class,int[].class}, View.class);
        if (proxyResult.isSupported){
            return (View) proxyResult.result;
        }

        // Styles are applied in order, so the last 1 or 2 decides the result: applyStyles(v, 1, 2)
        // ends with colourful text off. Other values are ignored, and an empty array returns the
        // view untouched.
        for (int style : styles) {
            if (style == 1) {
                applyColorful(itemView, true);
            } else if (style == 2) {
                applyColorful(itemView, false);
            }
        }
        return itemView;
    }

    /**
     * 设置彩字效果
     *
     * @param itemView
     * @param enable
     */
    private void applyColorful(View itemView, boolean enable) {

        if (PatchProxy.proxy(new Object[]{itemView,new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17161, new Class[]{View.class,Boolean.TYPE}, Void.TYPE).isSupported){
            return;
        }

        // Item layouts without this id are left alone, so the helper can be applied to any item
        // view.
        ColorFulTextView tvAuthor = itemView.findViewById(R.id.tv_author_content);
        if (tvAuthor == null) {
            return;
        }
        // Turning the effect off needs no style, so it works even when colorStyle is null.
        if (!enable) {
            tvAuthor.setColorFulEnable(false);
            return;
        }
        // With no stored style, enabling does nothing and the view keeps its current state.
        if (colorStyle != null) {
            tvAuthor.setColorFul(colorStyle);
            tvAuthor.setColorFulEnable(true);
        }
    }

    /**
     * 获取彩字信息
     *
     * @param privilegeType
     * @param fontSubtype
     * @return ColorFulTextView.ColorStyle
     */
    public ColorFulTextView.ColorStyle getColorStyle(long privilegeType, long fontSubtype) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{new Long(privilegeType),new Long(fontSubtype)}, this, changeQuickRedirect, false, 17162, new Class[]{Long.TYPE,Long.TYPE}, ColorFulTextView.ColorStyle.class);
        if (proxyResult.isSupported){
            return (ColorFulTextView.ColorStyle) proxyResult.result;
        }

        // The activity itself is not used; whether it is still alive only decides whether the
        // lookup runs.
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        // The provider is called without a null check, and findColorStyle then iterates
        // fontPrivilegeConf directly.
        Courselessoncontent.ScorePrivilegeInfo scoreInfo = scoreProvider.getScorePrivilegeInfo();
        return findColorStyle(scoreInfo, privilegeType, fontSubtype);
    }

    /**
     * 寻找彩字效果
     * @param info
     * @param privilegeType
     * @param fontSubtype
     */
    private ColorFulTextView.ColorStyle findColorStyle(Courselessoncontent.ScorePrivilegeInfo info, long privilegeType, long fontSubtype) {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{info,new Long(privilegeType),new Long(fontSubtype)}, this, changeQuickRedirect, false, 17163, new Class[]{Courselessoncontent.ScorePrivilegeInfo.class,Long.TYPE,Long.TYPE}, ColorFulTextView.ColorStyle.class);
        if (proxyResult.isSupported){
            return (ColorFulTextView.ColorStyle) proxyResult.result;
        }

        // The first entry whose type and subtype both match wins. For example, type 2 with subtype
        // 5 matches only an item with privilegeType 2 and privilegeSubtype 5. If nothing matches,
        // the result is null.
        for (Courselessoncontent.ScorePrivilegeInfo.FontPrivilegeConfItem conf : info.fontPrivilegeConf) {
            if (privilegeType == conf.privilegeType &&
                    fontSubtype == conf.privilegeSubtype) {
                return ColorFulTextView.ColorStyle.create(conf.topColor, conf.bottomColor);
            }
        }
        return null;
    }

}
