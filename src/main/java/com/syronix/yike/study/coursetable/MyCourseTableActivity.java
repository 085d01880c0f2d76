/*
 * Shows the user's course table as a one-page ViewPager, with a custom centered title and a
 * "scroll to today" icon in the title bar unless the screen is in full-screen (immersive) mode.
 * Callers launch it through start, which packs a tomorrow flag and a source string into the
 * Intent; receiveInputBundleParameter reads them back into fields that the nested adapter later
 * hands to the fragment and its TablePresenter. onCreate decides immersive first, then builds the
 * pager and title bar, and that flag also steers the translucent status bar overrides. Nearly
 * every method first offers its call to PatchProxy and skips its own body when that reports the
 * call as supported.
 */
package com.syronix.yike.study.coursetable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.stats.StatsLogger;
import com.baidu.homework.common.utils.ImmersiveUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.common.logger.CommonLogger;

import java.util.Calendar;

public class MyCourseTableActivity extends LiveBaseActivity implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared logger under the "CourseTable" tag; the second constructor argument is passed as
     * true.
     */
    public static final CommonLogger logger = new CommonLogger("CourseTable", true);

    /**
     * Filled from the "isTomorrow" extra, false when absent; given to every fragment and presenter
     * the adapter creates.
     */
    private boolean tomorrow;
    /**
     * Filled from the "from" extra, null when absent, and passed unchanged to
     * MyCourseTableFragment.newInstance.
     */
    private String fromSource;
    /**
     * Set once in onCreate from DimenUtil.isFullScreen; chooses between the two setupTitleBar
     * branches and forces both translucent overrides to true.
     */
    private boolean immersive;

    protected SecureViewPager viewPager;
    RadioButton firstTabButton;
    RadioButton secondTabButton;
    private TextView titleView;
    /**
     * Created only in the non-immersive branch of setupTitleBar, so it stays null in immersive
     * mode.
     */
    public ImageView scrollTodayView;

    /**
     * Extras use the keys "isTomorrow" and "from", which receiveInputBundleParameter reads back
     * with the same names.
     */
    public static void start(Context context, boolean tomorrow, String from) {
        // The boolean is boxed as a Byte of 1 or 0 to match the Boolean.TYPE entry in the
        // signature array.
        if (PatchProxy.proxy(new Object[]{context, new Byte(tomorrow ? (byte) 1 : (byte) 0), from}, null, changeQuickRedirect, true, 27655, new Class[]{Context.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MyCourseTableActivity.class);
        intent.putExtra("isTomorrow", tomorrow);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27656, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursetable.MyCourseTableActivity", "onCreate", true);
        // Computed before super.onCreate so that translucentStatusBar and translucentFull already
        // see the final value if the base class consults them while creating the window.
        immersive = DimenUtil.isFullScreen(LiveUrlConfig.getContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_senior_course_table_activity);
        if (immersive) {
            ImmersiveUtils.apply(this);
        }
        // A non-null savedInstanceState means the activity is being recreated, so true reaches
        // setupPager and, through it, the adapter's isTomorrow field.
        setupPager(savedInstanceState != null);
        StatsLogger.log("YK_N255_0_1");
        ActivityAgent.onTrace("com.syronix.yike.study.coursetable.MyCourseTableActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursetable.MyCourseTableActivity", "onResume", true);
        super.onResume();
        logger.e("onResume", "MyCourseTableActivity.onResume");
        ActivityAgent.onTrace("com.syronix.yike.study.coursetable.MyCourseTableActivity", "onResume", false);
    }

    @Override
    public void receiveInputBundleParameter(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 27658, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.receiveInputBundleParameter(intent);
        // With a null intent both fields keep their defaults: tomorrow false and fromSource null.
        if (intent != null) {
            tomorrow = intent.getBooleanExtra("isTomorrow", false);
            fromSource = intent.getStringExtra("from");
        }
    }


    /**
     * The latest flag is not used here beyond being passed to the adapter, which stores it as
     * isTomorrow and later gives it to each TablePresenter as its last argument.
     */
    private void setupPager(boolean latest) {
        if (PatchProxy.proxy(new Object[]{new Byte(latest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27659, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The base title bar is shown only outside full-screen mode; in immersive mode
        // setupTitleBar removes the content margins instead.
        boolean titleVisible = !immersive;
        setTitleVisible(titleVisible);

        viewPager = (SecureViewPager) findViewById(R.id.pager);
        FragmentPagerAdapter adapter = new LiveMyCoursesPagerAdapter(getSupportFragmentManager(), latest);
        viewPager.setAdapter(adapter);
        // Keeps the radio buttons in step with swipes: page 0 checks the first button and page 1
        // the second; other positions change nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27669, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (position == 0) {
                    firstTabButton.setChecked(true);
                } else if (position == 1) {
                    secondTabButton.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupTitleBar();
    }

    private void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In full-screen mode, zeroing the content margins lets the content fill the whole screen
        // under the translucent bars. This assumes mBaseContentView uses FrameLayout parameters,
        // or the cast fails.
        if (immersive) {
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mBaseContentView.getLayoutParams();
            contentParams.setMargins(0, 0, 0, 0);
            mBaseContentView.requestLayout();
        } else {
            final FrameLayout titleMiddleLayout = (FrameLayout) mTitleBar.findViewById(R.id.titlebar_middle_Layout);
            final LinearLayout titleRightLayout = (LinearLayout) mTitleBar.findViewById(R.id.titlebar_right_layout);
            // The middle and right areas are cleared before the custom views are added, so any
            // default title or buttons do not appear next to them.
            mTitleBar.findViewById(R.id.title_line).setVisibility(View.GONE);
            titleRightLayout.removeAllViews();
            titleMiddleLayout.removeAllViews();
            final View lefLayout = getTitleBarRightLayout();
            // Match the right title bar area's width to the left one so the title stays centered
            lefLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27670, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    View rightLayout = getTitleBarLeftLayout();
                    RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) getTitleBarRightLayout().getLayoutParams();
                    // For example, a left area measured at 120 px makes the right area 120 px wide
                    // too, whatever the icon inside needs.
                    leftParams.width = rightLayout.getWidth();
                    getTitleBarRightLayout().requestLayout();
                    // Removed after the first pass because requestLayout above triggers another
                    // global layout, and a listener left in place would keep firing on every later
                    // layout.
                    getTitleBarRightLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            titleView = new TextView(this);
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            // Opaque ARGB colour with a size in dp rather than sp, so the title does not follow
            // the system font scale.
            titleView.setTextColor(0xFF333333);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setTypeface(ResourcesCompat.getFont(this, R.font.fzlantyjw));
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A fixed id lets other code look up the title view after it is added.
            titleView.setId(R.id.my_course_tab_title_id);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleView.setLayoutParams(titleParams);

            scrollTodayView = new ImageView(this);
            scrollTodayView.setClickable(true);
            scrollTodayView.setFocusable(true);
            scrollTodayView.setImageResource(R.drawable.live_calendar_scroll_today);
            LinearLayout.LayoutParams todayParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Horizontal padding of 7 dp on the left and 12 dp on the right, converted to pixels
            // for the current density.
            scrollTodayView.setPadding(DimenUtil.dp2px(7), 0, DimenUtil.dp2px(12), 0);
            todayParams.gravity = Gravity.CENTER_VERTICAL;
            scrollTodayView.setLayoutParams(todayParams);
            // INVISIBLE rather than GONE, so the icon keeps its space in the right area until
            // setTodayVisibility reveals it.
            scrollTodayView.setVisibility(View.INVISIBLE);

            // Wrapping the title in a full-size RelativeLayout allows the CENTER_IN_PARENT rule,
            // which the FrameLayout middle area would not apply.
            RelativeLayout centerWrapper = new RelativeLayout(this);
            centerWrapper.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            );
            centerWrapper.addView(titleView);
            titleMiddleLayout.addView(centerWrapper);
            titleRightLayout.addView(scrollTodayView);
        }
    }

    @Override
    public void setTitleText(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 27661, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appending an empty string turns a null title into the text "null" instead of passing
        // null to setText. titleView exists only in non-immersive mode.
        titleView.setText(title + "");
    }

    public void setTodayVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 27662, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // scrollTodayView exists only when not immersive. visibility is a View visibility constant
        // such as View.VISIBLE or View.GONE.
        scrollTodayView.setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 27663, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // When the result for request code 1222 returns and the login service reports no logged-in
        // user, the activity closes; other codes, or a user who is logged in, leave it open.
        if (requestCode == 1222 && !LiveUrlConfig.getLoginService().isLogin()) {
            finish();
        }
    }

    @Override
    public boolean translucentStatusBar() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27664, new Class[0], Boolean.TYPE);

        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }

        // Immersive mode always asks for a translucent status bar; otherwise the base class
        // decides.
        return immersive || super.translucentStatusBar();
    }

    @Override
    public boolean translucentFull() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27665, new Class[0], Boolean.TYPE);

        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }

        // Same rule as translucentStatusBar, applied to full translucency.
        return immersive || super.translucentFull();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each lifecycle method brackets its super call with a start and an end trace for the
        // monitoring agent.
        ActivityAgent.onTrace("com.syronix.yike.study.coursetable.MyCourseTableActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.yike.study.coursetable.MyCourseTableActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursetable.MyCourseTableActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.yike.study.coursetable.MyCourseTableActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27668, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursetable.MyCourseTableActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Serves a single page and ties a new TablePresenter to the fragment each time that page is
     * instantiated.
     */
    public class LiveMyCoursesPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Holds the setupPager flag, true when the activity was recreated from saved state.
         */
        private boolean isTomorrow;

        public LiveMyCoursesPagerAdapter(FragmentManager fm, boolean isTomorrow) {
            super(fm);
            this.isTomorrow = isTomorrow;
        }

        /**
         * FragmentPagerAdapter may hand back a fragment already held by the FragmentManager, so a
         * presenter is also created for reused fragments, not only for those built in getItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 27671, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);

            if (patchResult.isSupported) {
                return patchResult.result;
            }

            // The cast assumes every page is a MyCourseTableFragment, which getItem guarantees.
            MyCourseTableFragment fragment = (MyCourseTableFragment) super.instantiateItem(container, position);

            // Today comes from TimeUtils.currentTimeMillis rather than the system clock.
            // Calendar.MONTH is zero-based, so for 5 March the call receives year, 2 and 5.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(TimeUtils.currentTimeMillis());
            String today = CalendarView.getDateString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Argument order matters: the activity's tomorrow flag comes before today's date, and
            // the adapter's isTomorrow flag comes last.
            TablePresenter tablePresenter = new TablePresenter(MyCourseTableActivity.this, fragment, tomorrow, today, isTomorrow);

            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27672, new Class[]{Integer.TYPE}, Fragment.class);

            if (patchResult.isSupported) {
                return (Fragment) patchResult.result;
            }

            // Reads the activity fields at call time, so they must already be filled by
            // receiveInputBundleParameter.
            return MyCourseTableFragment.newInstance(MyCourseTableActivity.this.tomorrow, MyCourseTableActivity.this.fromSource);
        }

        @Override
        public int getCount() {
            // A single page, so onPageSelected only ever sees position 0.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty title for every position, since pages are labelled by the title bar
            // instead.
            return "";
        }
    }
}
