/*
 * Builds the playback "more" panel as an overlay on the activity's content view, with a clarity
 * row and an eye-protection entry. show(LiveBaseActivity) inflates a fresh panel each time and
 * attaches it. dismiss() detaches it and clears the view references, so isShowing just checks
 * whether a panel view exists. Every click on the panel goes to clickListener, which is bound to
 * the views when they are inflated, so it must be set before show. The activity-taking constructor
 * supplies its own listener that toggles eyeProtectOn and reports through ResultCallback.
 * updateEyeProtect restyles the eye-protection entry and needs a panel that was shown at least
 * once.
 */
package com.syronix.airclass.live.playback.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;

import com.baidu.homework.activity.live.eyeprotect.EyeProtectOverlay;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.airclass.lib_teaching_ui.R;

import java.util.ArrayList;
import java.util.List;

public class PlaybackMoreMenu {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * moreView is non-null only between show and dismiss; contentRoot is the android.R.id.content
     * view it is added to.
     */
    protected View   moreView;
    private ViewGroup contentRoot;
    private TextView  clarityTitle;
    private ViewGroup clarityContainer;
    private View      eyeProtectView;
    private View      otherView;
    private PlaybackController        controller;
    /**
     * Set on the eye-protection entry and the "other" area in initViews, and on the panel root in
     * show(); a null value leaves those views without a listener.
     */
    private View.OnClickListener      clickListener;


    /**
     * hostActivity and resultCallback stay null with this constructor, so dismiss(true) sends
     * nothing.
     */
    public PlaybackMoreMenu(PlaybackController controller, View.OnClickListener l){
        this.controller = controller;
        clickListener = l;
    }

    private Activity hostActivity;
    private ResultCallback resultCallback;
    /**
     * Starts false for each instance and changes only on the eye-protection click; it is not read
     * back from EyeProtectOverlay.
     */
    private boolean eyeProtectOn;

    /**
     * The playback page's "more" panel on activity: its eye-protection entry turns the eye
     * protection over the page on or off and tells callback EYE_VIEW_CLOSE; a tap elsewhere closes
     * the panel (VIEW_COLE).
     */
    public PlaybackMoreMenu(Activity activity, ResultCallback callback, PlaybackController controller) {
        // The null listener passed here is replaced just below, before any show, so the inflated
        // views receive the lambda.
        this(controller, null);
        hostActivity = activity;
        resultCallback = callback;
        clickListener = v -> {
            if (v.getId() == R.id.tv_eyeprotect) {
                eyeProtectOn = !eyeProtectOn;
                EyeProtectOverlay.setEyeProtectMode(activity, eyeProtectOn);
                // The cast selects the LiveBaseActivity overload, where true shows the selected
                // icon. The entry is restyled while the panel still exists, and the callback is
                // told only after the panel is gone.
                updateEyeProtect(eyeProtectOn, (LiveBaseActivity) activity);
                dismiss();
                resultCallback.callback("EYE_VIEW_CLOSE");
            } else {
                // Taps on the "other" area and, after show(), on the panel backdrop land here and
                // close with VIEW_COLE.
                dismiss(true);
            }
        };
    }

    public void show() {
        // hostActivity must be a LiveBaseActivity for this cast. updateEyeProtect has to follow
        // inflation because eyeProtectView is assigned in initViews. The root listener is set last
        // so a tap outside the entries also closes the panel.
        show((LiveBaseActivity) hostActivity);
        updateEyeProtect(eyeProtectOn, (LiveBaseActivity) hostActivity);
        moreView.setOnClickListener(clickListener);
    }

    public boolean isShowing() {
        // Becomes false as soon as dismiss nulls moreView.
        return moreView != null;
    }

    /** Closes the panel; with notify the page hears VIEW_COLE. */
    public void dismiss(boolean notify) {
        dismiss();
        if (notify && resultCallback != null) {
            resultCallback.callback("VIEW_COLE");
        }
    }

    /**
     * Closes first, then drops the callback, so later dismiss(true) calls notify nobody;
     * controller and hostActivity are kept.
     */
    public void release() {
        dismiss();
        resultCallback = null;
    }

    /**
     * Every call creates new views and binds clickListener as it is at that moment, so replacing
     * the listener later does not reach an open panel.
     */
    private void initViews(LiveBaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 18028,
                new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        contentRoot = activity.findViewById(android.R.id.content);
        moreView = LayoutInflater.from(activity).inflate(R.layout.live_playbcak_morebtn_view,
                null);
        clarityContainer = moreView.findViewById(R.id.lay_clarity_container);
        clarityTitle = (TextView) moreView.findViewById(R.id.tv_clarity_title);
        eyeProtectView = moreView.findViewById(R.id.tv_eyeprotect);
        otherView = moreView.findViewById(R.id.live_more_other_lay);
        eyeProtectView.setOnClickListener(clickListener);
        otherView.setOnClickListener(clickListener);
    }

    public void show(LiveBaseActivity activity){
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 18029,
                new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes any earlier panel first, so repeated show calls leave a single overlay.
        dismiss();
        initViews(activity);

        if (moreView.getParent() != null) {
            ((ViewGroup) moreView.getParent()).removeView(moreView);
        }

        contentRoot.addView(moreView);

    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18030, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // Touches the hierarchy only when a panel is attached, but clears both references every
        // time. eyeProtectView and clarityContainer keep pointing at the last panel's views.
        if(contentRoot!=null && moreView!=null){
            contentRoot.removeView(moreView);
        }
        contentRoot = null;
        moreView = null;
    }

    /**
     * Adds entries to clarityContainer of the current panel, so it needs show first. Entries go
     * two per row: each even index opens a new LinearLayout row, and every row after the first
     * gets a 15dp top margin. With the loop bound of 1 only i = 0 runs, giving one row with no
     * margin and one "高清" entry.
     */
    public void populateClarityOptions(LiveBaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 18031,
                new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Replaced on the first pass, because 0 % 2 is 0.
        LinearLayout lastlay = new LinearLayout(activity);
        List<View> childList = new ArrayList<View>();
        for (int i = 0; i < 1; i++) {
            final TextView definitionTv = new TextView(activity);
            definitionTv.setTextSize(12);
            definitionTv.setText("高清");
            // The theme colour set below overrides this.
            definitionTv.setTextColor(0xFFCCCCCC);
            definitionTv.setTag(R.id.live_media_more_child_index, i);
            definitionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18035,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The click only reports a DEFINITION event with value "2"; nothing here
                    // changes playback.
                    EventReporter.report(EventType.DEFINITION, controller, "definition", "2");
                }
            });

            // themeType 1 selects the maths colour and any other value the common green, matching
            // updateEyeProtect.
            if (controller.themeType == 1) {
                definitionTv.setTextColor(activity.getResources().getColor(R.color.live_ui_primary_maths_standard));
            } else {
                definitionTv.setTextColor(activity.getResources().getColor(R.color.live_ui_common_green));
            }

            definitionTv.setIncludeFontPadding(false);
            childList.add(definitionTv);

            if ((i % 2) == 0) {
                lastlay = new LinearLayout(activity);
                LinearLayout.LayoutParams llp_tv = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Example: index 2 gives 2 / 2 = 1 and a 15dp gap above its row; index 0 gets
                // none.
                if ((i / 2) >= 1) {
                    llp_tv.setMargins(0, ScreenUtil.dp2px(15.0f), 0, 0);
                }
                clarityContainer.addView(lastlay, llp_tv);
            }

            // Width and height are set again to the same value.
            LinearLayout.LayoutParams llp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp_tv.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            llp_tv.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // Indents each entry 26dp from the left of its row.
            llp_tv.setMargins(ScreenUtil.dp2px(26.0f), 0, 0, 0);
            lastlay.addView(definitionTv, llp_tv);
        }
    }

    /**
     * true shows the selected icon with text in the theme colour, and false the plain icon with
     * #cccccc text. Bounds come from the drawable's minimum size because setCompoundDrawables
     * draws with the bounds as set. eyeProtectView must already exist from initViews.
     */
    public void updateEyeProtect(boolean b, LiveBaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), activity}, this,
                changeQuickRedirect, false, 18033, new Class[]{boolean.class,
                        LiveBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (b) {
            //开启
            Drawable eyeProtectDrawable = null;
            if (controller.themeType == 1) {
                eyeProtectDrawable = activity.getResources().getDrawable(R.drawable.live_ui_math_eyeprotect_select_icon);
                ((TextView) eyeProtectView).setTextColor(activity.getResources().getColor(R.color.live_ui_primary_maths_standard));
            } else {
                eyeProtectDrawable = activity.getResources().getDrawable(R.drawable.live_ui_eyeprotect_select_icon);
                ((TextView) eyeProtectView).setTextColor(activity.getResources().getColor(R.color.live_ui_common_green));
            }
            eyeProtectDrawable.setBounds(0, 0, eyeProtectDrawable.getMinimumWidth(), eyeProtectDrawable.getMinimumHeight());
            ((TextView) eyeProtectView).setCompoundDrawables(null, eyeProtectDrawable, null, null);
        } else {
            //关闭
            Drawable eyeProtectDrawable = activity.getResources().getDrawable(R.drawable.live_ui_eyeprotect_icon);
            eyeProtectDrawable.setBounds(0, 0, eyeProtectDrawable.getMinimumWidth(),
                    eyeProtectDrawable.getMinimumHeight());
            ((TextView) eyeProtectView).setCompoundDrawables(null, eyeProtectDrawable, null, null);
            ((TextView) eyeProtectView).setTextColor(Color.parseColor("#cccccc"));
        }
    }

    /**
     * Here true sets the plain icon and leaves the text colour, while false sets the
     * theme-coloured selected icon and text. Calls in this class pass a LiveBaseActivity, so they
     * resolve to the overload above.
     */
    public void updateEyeProtect(boolean b, FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), activity}, this,
                changeQuickRedirect, false, 18034, new Class[]{boolean.class,
                        FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (b) {
            Drawable eyeProtectDrawable = activity.getResources().getDrawable(R.drawable.live_ui_eyeprotect_icon);
            eyeProtectDrawable.setBounds(0, 0, eyeProtectDrawable.getMinimumWidth(),
                    eyeProtectDrawable.getMinimumHeight());
            ((TextView) eyeProtectView).setCompoundDrawables(null, eyeProtectDrawable, null, null);
        } else {
            Drawable eyeProtectDrawable = null;
            if (controller.themeType == 1) {
                eyeProtectDrawable = activity.getResources().getDrawable(R.drawable.live_ui_math_eyeprotect_select_icon);
                ((TextView) eyeProtectView).setTextColor(activity.getResources().getColor(R.color.live_ui_primary_maths_standard));
            } else {
                eyeProtectDrawable = activity.getResources().getDrawable(R.drawable.live_ui_eyeprotect_select_icon);
                ((TextView) eyeProtectView).setTextColor(activity.getResources().getColor(R.color.live_ui_common_green));
            }
            eyeProtectDrawable.setBounds(0, 0, eyeProtectDrawable.getMinimumWidth(),
                    eyeProtectDrawable.getMinimumHeight());
            ((TextView) eyeProtectView).setCompoundDrawables(null, eyeProtectDrawable, null, null);
        }
    }
}
