/*
 * Runs the writing page of a course home: the static launch method starts this activity, or its
 * tablet subclass when DimenUtil reports a pad, with a WriteInputInfo stored under the extra key
 * "WRITE_PARAM_INFO". receiveInputBundleParameter reads that extra into writeParamInfo and closes
 * the page if it is missing. onCreate then either shows the login overlay or places a
 * CourseHomeWriteFragment built from writeParamInfo into the root container. The login button
 * starts login with request code 1200, and onActivityResult swaps in the fragment once the user is
 * logged in. Each method first asks PatchProxy whether a loaded hot patch handles the call, and
 * returns early if it does.
 */
package com.syronix.yike.study.write;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.write.model.WriteInputInfo;

public class CourseHomeWriteActivity extends LiveBaseActivity {
    /**
     * Per-class patch hook that every PatchProxy.proxy call in this class passes in, so a loaded
     * patch can take over an individual method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the launch intent in receiveInputBundleParameter and handed to the fragment in
     * showWriteFragment; it stays null if the intent itself is null.
     */
    private WriteInputInfo writeParamInfo;


    public static void launch(Context context, WriteInputInfo writeInputInfo, boolean isFinish) {
        // The boolean is boxed as a Byte of 1 or 0 so it can travel in the Object[] argument
        // array, with Boolean.TYPE describing its real type.
        if (PatchProxy.proxy(new Object[]{context, writeInputInfo, new Byte(isFinish ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28535, new Class[]{Context.class, WriteInputInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The pad subclass inherits all of this class's logic, so both targets read the same extra
        // key that is set on the next line.
        Intent intent = new Intent(context, DimenUtil.isPad(context) ? CourseHomeWritePadActivity.class : CourseHomeWriteActivity.class);
        // This key must match the one read in receiveInputBundleParameter, or the page finishes at
        // once with a no-data toast.
        intent.putExtra("WRITE_PARAM_INFO", writeInputInfo);
        if (isFinish) {
            // If this page is already in the task, the
            // activities above it are finished rather than a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 28536, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Begin and end trace marks bracket the whole body, so the recorded time includes the
        // fragment or login setup below.
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWriteActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_home);

        hideTitleBar();
        setSwapBackEnabled(false);
        ActivityUtils.setup(this);

        // 判断用户是否需要登录
        if (!LiveUrlConfig.getInstance().isLogin()) {
            // Without a login, the overlay is shown and no fragment is created; the fragment only
            // appears later through onActivityResult.
            showLoginPrompt();
        } else {
            showWriteFragment();
        }
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWriteActivity", "onCreate", false);
    }

    @Override
    public void receiveInputBundleParameter(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 28537, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.receiveInputBundleParameter(intent);
        // A null intent is skipped entirely and leaves writeParamInfo as it was.
        if (intent != null) {
            writeParamInfo = intent.getParcelableExtra("WRITE_PARAM_INFO");
            // A missing or unreadable extra shows a "no data" toast and finishes the page instead
            // of building a fragment with null input.
            if (writeParamInfo == null) {
                ToastUtils.showToast("暂无数据");
                finish();
            }
        }
    }

    private void showWriteFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the login overlay so the fragment container underneath is visible again.
        findViewById(R.id.rl_course_home_login_root).setVisibility(View.GONE);
        CourseHomeWriteFragment targetFragment = CourseHomeWriteFragment.newInstance(writeParamInfo);
        // replace rather than add keeps one fragment in the container even though this runs from
        // onCreate and again after login; commitAllowingStateLoss avoids an exception when the
        // commit comes after the state has been saved.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_activity_course_home_root, targetFragment).
                commitAllowingStateLoss();
    }

    private void showLoginPrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.rl_course_home_login_root).setVisibility(View.VISIBLE);
        // Removes any fragment already shown, so writing content is not left behind the overlay
        // when the session is lost.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_activity_course_home_root);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // An empty listener makes the overlay clickable, so it consumes taps that would otherwise
        // fall through to views beneath it.
        findViewById(R.id.rl_course_home_login_root).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
            }
        });
        findViewById(R.id.activity_course_home_login_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28548, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Request code 1200 is the value onActivityResult checks before showing the
                // fragment.
                LiveUrlConfig.getInstance().login(CourseHomeWriteActivity.this, 1200);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 28540, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: another request code, or a login that was cancelled, leaves
        // the login overlay in place.
        if (requestCode == 1200 && LiveUrlConfig.getInstance().isLogin()) {
            showWriteFragment();
        }
    }

    @Override
    public boolean isNeedToReLoginDialog() {
        // The non-void hooks unbox the patch's result as their own return value.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28541, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Queues the switch to the login overlay with post instead of calling showLoginPrompt
        // inline, then returns false.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28549, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showLoginPrompt();
            }
        });
        return false;
    }

    @Override
    public boolean isNeedToJumpToLoginActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28542, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same handling as isNeedToReLoginDialog: the login overlay is queued and false is
        // returned.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28550, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showLoginPrompt();
            }
        });
        return false;
    }

    @Override
    public boolean setPageOrientation() {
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
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Trace marks wrap only the super call; the body adds nothing else.
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWriteActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWriteActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWriteActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWriteActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWriteActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWriteActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28547, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.yike.study.write.CourseHomeWriteActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
