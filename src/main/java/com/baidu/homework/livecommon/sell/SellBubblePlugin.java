/*
 * Shows a sales entrance icon at the bottom-left of a live lesson screen and, when it is tapped,
 * slides the icon away and opens an embedded web page with a sales recommendation. The constructor
 * inflates the recommendation panel and builds the icon. show() attaches both to parent views from
 * the PluginLayoutProvider, positions the icon, and reveals it with the panel collapsed. The
 * buttonShown flag is the shared state: showEntry and hideEntry flip it and start the slide, and
 * the animation's end callback reads it to pick the icon's final visibility.
 */
package com.baidu.homework.livecommon.sell;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.observer.ObserverHub;
import com.example.lib_teach_base_plugin.R;
import com.syronix.common.logger.Logger2;
import com.syronix.export.WebViewHelper;
import com.syronix.url.UrlBuilder;
import com.syronix.widget.CacheHybridWebView;

/**
 * 售卖气泡入口
 */
public class SellBubblePlugin extends PluginPresenterV2
        implements View.OnClickListener, ObserverHub.Observer2 {
    public static final com.syronix.common.logger.Logger2 logger = new Logger2("SellBubblePlugin", true);
    /**
     * Supplies the parent views and the control bar state; show, addEntrance and
     * updateEntranceMargin call it without a null check.
     */
    PluginLayoutProvider parentProvider;

    private long courseId;
    private long lessonId;
    private String webUrl;

    private LiveBaseActivity activity;

    private LinearLayout webContainer;
    private CacheHybridWebView webView;
    private ImageView entranceView;

    View recommendView;
    private TextView hideText;

    private TranslateAnimation slideAnimation;
    private Animation slideOutAnimation;
    private Animation slideInAnimation;
    /**
     * Margins in pixels, fixed once in the constructor from the page mode.
     */
    private int leftMargin;
    private int defaultBottomMargin, controlbarBottomMargin;

    // 0 时使用较大的边距，并在控制栏显示时抬高入口
    private final int mode;

    /**
     * True from showEntry until hideEntry. It stops repeated calls from restarting the slide,
     * gates entrance clicks, and decides visibility when a slide ends.
     */
    private boolean buttonShown;

    public SellBubblePlugin(LiveBaseActivity activity, long lessonId, long courseId, int pageMode,
                            String webUrl,
                            PluginLayoutProvider parentProvider) {
        super(activity);
        this.webUrl = webUrl;
        this.activity = activity;
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.parentProvider = parentProvider;
        this.mode = pageMode;

        // Mode 0 uses a 17dp bottom margin that rises to 50dp while the control bar shows. Every
        // other mode uses 10dp for both, so the control bar never moves the icon there.
        if (pageMode == 0) {
            defaultBottomMargin = ScreenUtil.dp2px(17.0F);
            controlbarBottomMargin = ScreenUtil.dp2px(50.0F);
            leftMargin = ScreenUtil.dp2px(17.0F);
        } else {
            defaultBottomMargin = ScreenUtil.dp2px(10.0F);
            controlbarBottomMargin = ScreenUtil.dp2px(10.0F);
            leftMargin = ScreenUtil.dp2px(10.0F);
        }
        // Inflated with no parent so that show() can attach it later with MATCH_PARENT params.
        recommendView = LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_sellrecommend_layout,
                null);

        entranceView = new ImageView(activity);
        entranceView.setImageResource(R.drawable.live_teaching_sell_entrance);
        entranceView.setOnClickListener(v -> onEntranceClick(v));

        webContainer = recommendView.findViewById(R.id.ll_web);
        hideText = recommendView.findViewById(R.id.tv_hide);
        webView = recommendView.findViewById(R.id.recommend_webview);
        // Only the hide text is routed to onClick; the icon has its own lambda listener.
        hideText.setOnClickListener(this);
        ObserverHub.getInstance().register(this);
    }

    /**
     * 点击入口
     */
    private void onEntranceClick(View v) {
        // During a slide-out the icon stays VISIBLE until the animation ends, but buttonShown is
        // already false, so taps in that window land in the else branch and do nothing.
        if (buttonShown) {
            // The icon slides out, the page loads and the panel appears without animation, and
            // then the click is reported with the course, lesson and room ids.
            hideEntry(true);
            showWebview(false);
            logger.e("showwebview", "");
            EventReporter.report(EventType.SELL_ENTRANCE_CLICK,
                    new String[]{"courseID", "" + courseId, "lessonID", "" + lessonId,
                    "liveRoomId", "" + RoomData.getLiveRoomId(courseId, lessonId),
                    "roomMode", "" + RoomData.getCurrentRoomMode(courseId, lessonId)});
        } else {
            logger.e("showwebview", "入口隐藏，无法点击");
        }
    }

    @Override
    public void show() {
        // The panel is attached only once, so repeated show calls reuse the same view.
        if (recommendView.getParent() == null) {
            ViewGroup recommendParentView = parentProvider.getRecommendParentView();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            recommendParentView.addView(recommendView, layoutParams);
        }
        addEntrance();
        // addEntrance sets margins only on first attach; this call reapplies them when the icon is
        // already attached and the control bar state may have changed.
        updateEntranceMargin();
        showEntry();
        // Whatever state it was in before, the panel starts collapsed after show.
        webContainer.setVisibility(View.GONE);
    }

    /**
     * 加入入口
     */
    private void addEntrance() {
        ViewGroup bubbleParentView = parentProvider.getBubbleParentView();
        // Attaching happens only once. The layout params depend on the parent type: a
        // RelativeLayout aligns the icon to the bottom, a FrameLayout uses bottom gravity, and any
        // other parent gets its default params.
        if (entranceView.getParent() == null) {
            entranceView.setImageResource(R.drawable.live_teaching_sell_entrance);
            if (bubbleParentView instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.leftMargin = leftMargin;
                bubbleParentView.addView(entranceView, layoutParams);
            } else if (bubbleParentView instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.leftMargin = leftMargin;
                bubbleParentView.addView(entranceView, layoutParams);
            } else {
                bubbleParentView.addView(entranceView);
            }
            // Applies the bottom margin for the current control bar state right after attaching.
            updateEntranceMargin();
        }
    }


    @Override
    public void hide() {
        // Logging a new exception records the stack of whoever asked to hide.
        logger.e("hide", new RuntimeException("sellbubble"));
        // The icon goes without animation so it vanishes at once, and the panel collapses with it.
        hideEntry(false);
        setWebviewVisible(false);
    }

    private void hideEntry(boolean isAnim) {
        // An early return keeps a second hide from restarting the slide-out animation.
        if (!buttonShown) {
            logger.e("hideButton", "按钮已经隐藏");
            return;
        }
        buttonShown = false;
        updateEntranceAnimation(false, isAnim);
        logger.e("hideButton", "隐藏入口按钮");
    }

    private void showEntry() {
        // An early return keeps a second show from replaying the slide-in.
        if (buttonShown) {
            logger.e("showButton", "按钮正在显示了，返回");
            return;
        }
        buttonShown = true;
        updateEntranceAnimation(true, true);
        logger.e("showButton", "显示入口按钮");
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.tv_hide) {
            // The icon slides back in before the panel collapses.
            showEntry();
            setWebviewVisible(false);
        }
    }

    /**
     * 控制webview的显示与隐藏
     */
    private void setWebviewVisible(boolean webviewVisible) {
        // Showing starts a loaded animation on the container; hiding sets GONE at once with no
        // animation.
        if (webviewVisible) {
            webContainer.setVisibility(View.VISIBLE);
            Animation animation = getWebviewAnimation(true);
            webContainer.startAnimation(animation);
        } else {
            webContainer.setVisibility(View.GONE);
        }
        logger.e("hideWebview", "" + webviewVisible);
    }

    /**
     * 控制webview的动效
     */
    private Animation getWebviewAnimation(boolean reverse) {
        if (reverse) {
            // The animation is loaded from resources on first use and cached in a field for later
            // calls.
            if (slideOutAnimation == null) {
                slideOutAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.slide_out_right_alpha);
            }
            return slideOutAnimation;
        } else {
            if (slideInAnimation == null) {
                slideInAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.slide_in_right);
            }
            return slideOutAnimation;
        }
    }

    /**
     * 显示Webview
     */
    private void showWebview(boolean anim) {
        // The web view is set up and the URL rebuilt on every open, so each click reloads the
        // page. New windows open in LiveCacheHybridActivity.
        WebViewHelper.setup(webView, 1);
        webView.setOpenWindowClassName(LiveCacheHybridActivity.class.getCanonicalName());
        webView.loadUrl(UrlBuilder.build(webUrl));
        if (anim) {
            webContainer.setVisibility(View.VISIBLE);
            Animation animation = getWebviewAnimation(false);
            webContainer.startAnimation(animation);
        } else {
            webContainer.setVisibility(View.VISIBLE);
        }
        // lastfrom joins a prefix chosen by LiveApp.isYkApp with the ids. For example, courseId 12
        // and lessonId 34 give the prefix followed by "12_34".
        EventReporter.report(EventType.SELL_WEBVIEW_SHOW,
                new String[]{"courseID", "" + courseId, "lessonID", "" + lessonId,
                "lastfrom", (LiveApp.isYkApp() ? "yk_" : "zyb_kzyx_ptzb_") + courseId + "_" + lessonId,
                "liveRoomId", "" + RoomData.getLiveRoomId(courseId, lessonId),
                "roomMode", "" + RoomData.getCurrentRoomMode(courseId, lessonId)});
    }

    /**
     * 入口的动效出来
     */
    synchronized private void updateEntranceAnimation(final boolean visible, final boolean anim) {
        // Detaching the old listener keeps a superseded animation's end callback from setting
        // visibility after a newer call.
        if (slideAnimation != null) {
            slideAnimation.setAnimationListener(null);
        }
        if (anim) {
            // The animated path builds a fresh TranslateAnimation each time.
            slideAnimation = createSlideAnimation(visible);
            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility follows buttonShown as it is when the slide ends, not the visible
                    // argument given when it started.
                    if (buttonShown) {
                        entranceView.setVisibility(View.VISIBLE);
                    } else {
                        entranceView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            entranceView.startAnimation(slideAnimation);
            // The icon is made visible even for a slide-out so the motion can be seen. The end
            // callback then hides it.
            entranceView.setVisibility(View.VISIBLE);
        } else {
            // Clearing the animation drops any fill-after offset, so an icon shown without
            // animation is not left shifted off-screen.
            entranceView.clearAnimation();
            if (visible) {
                entranceView.setVisibility(View.VISIBLE);
            } else {
                entranceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取入口动效
     */
    private TranslateAnimation createSlideAnimation(boolean visible) {
        // When showing, X goes from -72dp to 0, sliding in from the left. When hiding, it goes
        // from 0 to -72dp. Y stays 0.
        float fromX = 0;
        float toX = 0;
        if (visible) {
            fromX = -ScreenUtil.dp2px(72.0F);
        } else {
            toX = -ScreenUtil.dp2px(72.0F);
        }

        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, fromX,
                Animation.ABSOLUTE, toX,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        // 500 ms with acceleration; fillAfter holds the end offset until the end callback or
        // clearAnimation changes things.
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 调整入口的margin
     */
    public void onLayoutChanged() {
        // Both layout callbacks just reapply the bottom margin for the current control bar state.
        updateEntranceMargin();
    }

    public void onLayoutRefresh() {
        updateEntranceMargin();
    }

    /**
     * 设置入口的margin值
     */
    private void updateEntranceMargin() {
        // Returns early when the icon view is null.
        if (entranceView == null) {
            return;
        }
        // RelativeLayout params and generic margin params are handled apart. In both, the raised
        // margin applies only in mode 0 with the bar showing: 50dp with the bar, 17dp without.
        if (entranceView.getParent() instanceof RelativeLayout) {
            boolean controlBarVisible = parentProvider.isControlbarShowing();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) entranceView
                    .getLayoutParams();
            // Creates new params when the icon has none yet.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (controlBarVisible && mode == 0) {
                layoutParams.bottomMargin = controlbarBottomMargin;
            } else {
                layoutParams.bottomMargin = defaultBottomMargin;
            }
            entranceView.setLayoutParams(layoutParams);
        } else {
            boolean controlBarVisible = parentProvider.isControlbarShowing();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) entranceView
                    .getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (controlBarVisible && mode == 0) {
                layoutParams.bottomMargin = controlbarBottomMargin;
            } else {
                layoutParams.bottomMargin = defaultBottomMargin;
            }
            entranceView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Cancelling and detaching the listener keeps the end callback from touching the icon
        // after destroy.
        if (slideAnimation != null) {
            slideAnimation.setAnimationListener(null);
            slideAnimation.cancel();
        }
    }
}
