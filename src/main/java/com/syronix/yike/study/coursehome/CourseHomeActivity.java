/*
 * Opens a course's home page: a static launcher packs the course id, lesson id and two source
 * strings into an Intent, picking the pad subclass on tablets, and the activity copies those
 * extras into fields that onCreate uses to decide what to show. With no positive course id it
 * shows an error toast and closes; when logged out it shows a login overlay, otherwise it puts
 * CourseHomeFragment into the root container. The overlay's button starts login with request code
 * 1200, and onActivityResult swaps in the fragment once login succeeds. Each method first asks
 * PatchProxy whether it handles the call and, if so, returns without running its own body.
 */
package com.syronix.yike.study.coursehome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;

public class CourseHomeActivity extends LiveBaseActivity {
    /**
     * Handed to every PatchProxy.proxy call below; a method's own body runs only when the returned
     * result is not isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds and fires the launch Intent; courseId must be positive or the opened page closes
     * itself at once (for example 0 shows the course error toast). The extra keys here must match
     * the ones receiveInputBundleParameter reads back, including the underscore in lesson_id.
     */
    public static void start(Context context, long courseId, boolean newTask, String from, String localSource, long lessonId) {
        if (PatchProxy.proxy(new Object[]{context, new Long(courseId), new Byte(newTask ? (byte) 1 : (byte) 0), from, localSource, new Long(lessonId)},
                null, changeQuickRedirect, true, 27332, new Class[]{Context.class, long.class, boolean.class, String.class, String.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        // On a pad the subclass is started, which reuses this class's layout and logic and only
        // adds its own trace calls.
        Intent intent = new Intent(context, DimenUtil.isPad(context) ? CourseHomePadActivity.class : CourseHomeActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("from", from);
        intent.putExtra("localSource", localSource);
        // newTask only adds FLAG_ACTIVITY_CLEAR_TOP, so if this activity is already in the task
        // the activities above it are closed rather than another copy being stacked on top.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Filled only by receiveInputBundleParameter; they stay 0 or null when the Intent lacks the
     * extras.
     */
    private long courseId;
    private long lessonId;
    private String from;
    private String localSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27333, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomeActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // The layout must be set before showLoginPanel or showCourseFragment run, since both look
        // up views from it.
        setContentView(R.layout.activity_course_home);
        hideTitleBar();
        setSwapBackEnabled(false);
        StatusBarUtils.apply(this);
        // courseId is whatever receiveInputBundleParameter stored, still 0 if it has not run or
        // the extra was missing; a zero or negative id ends the page after the toast.
        if (courseId <= 0) {
            ToastUtils.showToast(getString(R.string.live_teaching_senior_senior_course_error));
            finish();
        } else {
            // Login state is checked once here; later changes reach the page through
            // onActivityResult or the two re-login hooks.
            if (!LiveUrlConfig.getInstance().isLogin()) {
                showLoginPanel();
            } else {
                showCourseFragment();
            }
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomeActivity", "onCreate", false);
    }

    @Override
    public void receiveInputBundleParameter(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 27334, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.receiveInputBundleParameter(intent);
        // A null Intent leaves all four fields at their previous values; missing extras give 0 for
        // the ids and null for the strings.
        if (intent != null) {
            courseId = intent.getLongExtra("courseId", 0);
            lessonId = intent.getLongExtra("lesson_id", 0);
            from = intent.getStringExtra("from");
            localSource = intent.getStringExtra("localSource");
        }
    }

    /**
     * Hides the login overlay and replaces whatever sits in the root container with a fresh
     * CourseHomeFragment built from the stored fields, so calling it twice still leaves one
     * fragment.
     */
    private void showCourseFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.rl_course_home_login_root).setVisibility(View.GONE);
        // commitAllowingStateLoss lets this run from onActivityResult or a posted task even after
        // state has been saved, at the cost that the change may be lost if the activity is later
        // restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_activity_course_home_root, CourseHomeFragment.newInstance(courseId, from, localSource, lessonId))
                .commitAllowingStateLoss();
    }

    /**
     * Shows the overlay and removes the course fragment so no course content stays under it; the
     * listeners are set again on each call, replacing the earlier ones.
     */
    private void showLoginPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.rl_course_home_login_root).setVisibility(View.VISIBLE);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_activity_course_home_root);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        findViewById(R.id.rl_course_home_login_root).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Swallows clicks so they don't reach the views underneath the login panel.
            @Override
            public void onClick(final View v) {
            }
        });
        // Request code 1200 must match the check in onActivityResult, or a finished login will not
        // bring the course back.
        findViewById(R.id.activity_course_home_login_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27345, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveUrlConfig.getInstance().login(CourseHomeActivity.this, 1200);
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 27337, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a login that did not succeed, leaves the overlay showing.
        if (requestCode == 1200 && LiveUrlConfig.getInstance().isLogin()) {
            showCourseFragment();
        }
    }

    @Override
    public boolean isNeedToReLoginDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27338, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // showLoginPanel runs later through post rather than inside this call, and false is
        // returned to the caller.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27346, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CourseHomeActivity.this.showLoginPanel();
            }
        });
        return false;
    }

    @Override
    public boolean isNeedToJumpToLoginActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27339, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same as isNeedToReLoginDialog: the overlay is shown by a posted task and false is
        // returned.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27347, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CourseHomeActivity.this.showLoginPanel();
            }
        });
        return false;
    }

    @Override
    public boolean translucentFull() {
        return true;
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public boolean setPageOrientation() {
        return false;
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lifecycle overrides from here on wrap their super call in start and end trace
        // markers named after this class.
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomeActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomeActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomeActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomeActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomeActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomeActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27344, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.coursehome.CourseHomeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
