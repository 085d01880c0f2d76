/*
 * Builds a menu panel from live_bar_morebtn_view and lays it over the activity's content view. Its
 * entries send all clicks to one shared listener, and its list of clarity options sends clicks to
 * a second one. attach inflates and adds the panel and records the context, and detach removes it
 * and drops the root. populateClarity creates the option TextViews in rows of two and highlights
 * the current one, and selectClarity moves that highlight. The other methods toggle the recommend
 * entry and the eye-protect icon and color; setStyleProvider must run before any method that reads
 * theme colors or icons.
 */
package com.syronix.airclass.live.plugin.civilization.more;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.model.v1.Courselessoncontent;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.plugin.theme.ThemeResourceSet;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuView2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    /**
     * One listener for the four menu entries, so it has to tell them apart by the clicked view.
     */
    private View.OnClickListener clickListener;
    /**
     * Gets clicks from every clarity item; each item carries its list index as a tag.
     */
    private View.OnClickListener clarityClickListener;
    private View civilizationView;
    private View eyeProtectView;
    private View recommendView;
    private ViewGroup clarityContainer;
    private TextView clarityTitle;
    private View otherView;
    private ViewGroup contentContainer;
    /**
     * Set by attach; selectClarity reads its resources, so it throws before the first attach.
     */
    private Context context;
    /**
     * Holds the option views in list order, so an index here matches the position in the list
     * given to populateClarity.
     */
    private List<TextView> clarityItems = new ArrayList<>();
    private ThemeResourceSet styleProvider;

    public MoreMenuView2(View.OnClickListener clickListener, View.OnClickListener clarityClickListener) {
        this.clickListener = clickListener;
        this.clarityClickListener = clarityClickListener;
    }

    /**
     * Inflates a new root on every call, so the fields always point at the views of the latest
     * attach.
     */
    private void bindViews(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 18376, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // android.R.id.content holds the activity's own layout, so adding the panel there draws it
        // above that layout.
        contentContainer = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated with a null parent, so the root's XML layout params are not applied; the
        // container's defaults are used on addView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.live_bar_morebtn_view, null);
        civilizationView = rootView.findViewById(R.id.tv_civilization);
        eyeProtectView = rootView.findViewById(R.id.tv_eyeprotect);
        recommendView = rootView.findViewById(R.id.tv_recommond);
        clarityContainer = (ViewGroup) rootView.findViewById(R.id.lay_clarity_container);
        clarityTitle = (TextView) rootView.findViewById(R.id.tv_clarity_title);
        otherView = rootView.findViewById(R.id.live_more_other_lay);

        civilizationView.setOnClickListener(this.clickListener);
        eyeProtectView.setOnClickListener(this.clickListener);
        recommendView.setOnClickListener(this.clickListener);
        otherView.setOnClickListener(this.clickListener);
    }

    /**
     * Must run before the other methods, which use the views bound here; detach removes only the
     * current rootView, so a panel from an earlier attach without detach stays in the container.
     */
    public void attach(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 18377, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        bindViews(activity);
        context = activity;
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        contentContainer.addView(rootView);
    }

    /**
     * Afterwards rootView is null and the methods that touch views throw until attach runs again;
     * clarityItems keeps its old entries.
     */
    public void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentContainer != null && rootView != null) {
            contentContainer.removeView(rootView);
        }
        contentContainer = null;
        rootView = null;
    }

    /**
     * Requires attach first; when the list is not empty, styleProvider must be set and
     * currentClarityIndex must lie in 0..size-1, or get throws IndexOutOfBoundsException.
     */
    public void populateClarity(List<Courselessoncontent.ClarityCdnListItem> clarityCdnList, FragmentActivity activity, int currentClarityIndex) {
        if (PatchProxy.proxy(new Object[]{clarityCdnList, activity, new Integer(currentClarityIndex)}, this, changeQuickRedirect, false, 18379, new Class[]{List.class, FragmentActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For an empty list the title is hidden and the loop adds nothing.
        if (clarityCdnList.size() > 0) {
            clarityTitle.setVisibility(View.VISIBLE);
        } else {
            clarityTitle.setVisibility(View.GONE);
        }

        LinearLayout lay = new LinearLayout(activity);
        clarityItems.clear();
        for (int i = 0; i < clarityCdnList.size(); i++) {
            TextView tv = new TextView(activity);
            tv.setTextSize(12.0F);
            tv.setText(clarityCdnList.get(i).title);
            tv.setTextColor(activity.getResources().getColor(R.color.live_ui_more_btn_view_text_color));
            // The index tag lets the shared clarityClickListener find which option was clicked.
            tv.setTag(R.id.live_media_more_child_index, i);
            tv.setOnClickListener(this.clarityClickListener);
            tv.setIncludeFontPadding(false);
            clarityItems.add(tv);
            // Two clarity items per row
            if (i % 2 == 0) {
                // Even indexes open a new row: with five items, rows start at 0, 2 and 4, and the
                // last row holds one item.
                lay = new LinearLayout(activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // i / 2 is the row number, so every row after the first gets a 15 dp top gap.
                if (i / 2 >= 1) {
                    lp.setMargins(0, ScreenUtil.dp2px(15.0F), 0, 0);
                }
                clarityContainer.addView(lay, lp);
            }

            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            ll.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // Every item, the first in a row included, gets a 26 dp left margin.
            ll.setMargins(ScreenUtil.dp2px(26.0F), 0, 0, 0);
            lay.addView(tv, ll);
        }
        // Only the current option gets the theme highlight; the rest keep the default color set in
        // the loop.
        if (!clarityItems.isEmpty()) {
            clarityItems.get(currentClarityIndex).setTextColor(activity.getResources().getColor(styleProvider.getHighlightColor()));
        }
    }

    /**
     * Resets every item to the default color, then highlights position when it is below the item
     * count; a larger position leaves none highlighted, and a negative one throws.
     */
    public void selectClarity(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18380, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (TextView tv : clarityItems) {
            tv.setTextColor(context.getResources().getColor(R.color.live_ui_more_btn_view_text_color));
        }
        if (position < clarityItems.size()) {
            clarityItems.get(position).setTextColor(context.getResources().getColor(styleProvider.getHighlightColor()));
        }
    }

    public void setRecommendVisible(boolean recommendVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(recommendVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18383, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // GONE also frees the entry's space in the layout, unlike INVISIBLE.
        if (recommendVisible) {
            recommendView.setVisibility(View.VISIBLE);
        } else {
            recommendView.setVisibility(View.GONE);
        }
    }

    /**
     * On sets the theme's active icon and highlight text color, off sets live_ui_eyeprotect_icon
     * and the default color; tv_eyeprotect must be a TextView in the layout for the casts to
     * succeed.
     */
    public void setEyeProtectOn(boolean isEyeProtectOn, FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEyeProtectOn ? (byte) 1 : (byte) 0), activity}, this, changeQuickRedirect, false, 18384, new Class[]{boolean.class, FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEyeProtectOn) {
            Drawable dra = activity.getResources().getDrawable(styleProvider.getEyeProtectActiveIcon());
            // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
            // would have zero size and not show.
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            ((TextView) eyeProtectView).setCompoundDrawables(null, dra, null, null);
            ((TextView) eyeProtectView).setTextColor(activity.getResources().getColor(styleProvider.getHighlightColor()));
        } else {
            Drawable dra = activity.getResources().getDrawable(R.drawable.live_ui_eyeprotect_icon);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            ((TextView) eyeProtectView).setCompoundDrawables(null, dra, null, null);
            ((TextView) eyeProtectView).setTextColor(activity.getResources().getColor(R.color.live_ui_more_btn_view_text_color));
        }
    }

    /**
     * Pairs icons and colors the other way from setEyeProtectOn: on gives live_ui_eyeprotect_icon
     * with the highlight color, off gives the theme's active icon with the default color.
     */
    public void updateEyeProtectIcon(boolean isEyeProtectOn, FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEyeProtectOn ? (byte) 1 : (byte) 0), activity}, this, changeQuickRedirect, false, 18385, new Class[]{boolean.class, FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEyeProtectOn) {
            Drawable dra = activity.getResources().getDrawable(R.drawable.live_ui_eyeprotect_icon);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            ((TextView) eyeProtectView).setCompoundDrawables(null, dra, null, null);
            ((TextView) eyeProtectView).setTextColor(activity.getResources().getColor(styleProvider.getHighlightColor()));
        } else {
            Drawable dra = activity.getResources().getDrawable(styleProvider.getEyeProtectActiveIcon());
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            ((TextView) eyeProtectView).setCompoundDrawables(null, dra, null, null);
            ((TextView) eyeProtectView).setTextColor(activity.getResources().getColor(R.color.live_ui_more_btn_view_text_color));
        }
    }

    /**
     * Plain setter with no PatchProxy check; the provider is read again at each later call, so a
     * new one affects only later highlights and icons.
     */
    public void setStyleProvider(ThemeResourceSet styleProvider) {
        this.styleProvider = styleProvider;
    }
}
