/*
 * Base screen for live pages: it wraps each page layout in a FrameLayout root, can add a common
 * title bar above it, and gives subclasses helpers for the title bar's buttons and progress views.
 * Flags read from the launch Intent or its URL decide which broadcast receivers and event-bus
 * subscriptions start in onCreate. Home-key, screen, network, kick-off, config and call-end events
 * reach registered LiveBaseFragment instances first and then an overridable hook on the activity.
 * Presenters and views are stored by class canonical name, and presenters and one
 * H5PluginController follow the activity's lifecycle. onDestroy releases the receivers, registries
 * and controller. setContentView(int) must run before the background, title-bar and margin
 * helpers, because they use mBaseRootView, mTitleBar and mBaseContentView, which only it sets.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.core.CardCountDownEvent;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.livecommon.config.SwitchStore;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.baidu.homework.livecommon.receiver.ActivityFinishBroadcastReceiver;
import com.baidu.homework.livecommon.receiver.HomeKeyEventBroadcastReceiver;
import com.baidu.homework.livecommon.receiver.NetChangeBroadcastReceiver;
import com.baidu.homework.livecommon.receiver.ScreenBroadcastReceiver;
import com.baidu.homework.livecommon.util.ActivityUtil;
import com.baidu.homework.livecommon.util.MapConfigHelper;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.work.debugplugin.DebugPlugin;
import com.syronix.common.logger.Log;
import com.syronix.common.logger.LogcatHelper;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.hybrid.HybridWebViewLifecycleHelper;
import com.syronix.plugin.H5PluginController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Most methods start with the same guard: when changeQuickRedirect is set, the call goes first to
 * PatchProxy.proxy with its arguments and their types. If the returned result isSupported, the
 * body is skipped, and methods with a return value return proxy.result. Without a redirect, the
 * body runs normally. getTitleBar, getDialogUtil, getAllPresenters, getBaseRootView and the empty
 * hooks have no guard.
 */
public class LiveBaseActivity extends YKBaseActivity {
    /**
     * Static, so a single redirect object is shared by every instance and by the static
     * addListener and removeListener; null means every guarded body runs directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Action sent by finishActivityByClassName and the only action in the filter that
     * initActivityFinishListener registers; the class name travels in the extra named by
     * INPUT_FINISH_ACTIVITY_CLASSNAME.
     */
    public static final String BROADCAST_ACTION_ACTIVITY_FINISH = "com.baidu.homework.action.finish.activity";
    public static final String INPUT_FINISH_ACTIVITY_CLASSNAME = "classname";
    /**
     * Four of these INPUT_NEED_* keys are read both as boolean Intent extras by
     * receiveBaseInputBundleParameter and as URL query parameters by receiveBaseInputUrlParameter.
     */
    public static final String INPUT_NEED_CONFIG_CHANGE_LISTENER = "needmapconfig";
    public static final String INPUT_NEED_FINISH_LISTENER = "needfinishlistener";
    public static final String INPUT_NEED_HOME_LISTENER = "needhomekey";
    public static final String INPUT_NEED_KICKOFF_LISTENER = "needkick";
    public static final String INPUT_NEED_NETCHANGE_LISTENER = "neednetchange";
    public static final String INPUT_NEED_PHONE_LISTENER = "needphone";
    public static final String SYSTEM_HOME_KEY = "homekey";
    public static final String SYSTEM_HOME_KEY_LONG = "recentapps";
    public static final String SYSTEM_REASON = "reason";
    /**
     * Each receiver field is set by its init method and stays null until then; onDestroy
     * unregisters each non-null one and nulls it again.
     */
    private BroadcastReceiver mActivityFinishReceiver;
    /**
     * The page layout inflated by setContentView(int); a child of mBaseRootView whose top margin
     * the title-bar helpers change.
     */
    public ViewGroup mBaseContentView;
    /**
     * Layout params for the root view; when null, setContentView(int) fills in MATCH_PARENT in
     * both directions. The three-argument setContentView overwrites it, so passing null there
     * restores that default.
     */
    private FrameLayout.LayoutParams mBaseRootParams;
    /**
     * Rebuilt on every setContentView(int) call and set as the window content; null before the
     * first call.
     */
    public FrameLayout mBaseRootView;
    /**
     * Created on the first onCreateLiveFragment call. Weak references let fragments be collected,
     * and every notify loop skips cleared entries. Entries are never removed one by one; onDestroy
     * clears the whole list.
     */
    private LinkedList<WeakReference<LiveBaseFragment>> mFragmentRef;
    private BroadcastReceiver mHomeKeyEventReceiver;
    private BroadcastReceiver mNetChangeReceiver;
    private BroadcastReceiver mScreenReceiver;
    public CommonTitleBar mTitleBar;
    /**
     * These flags decide in onCreate which listeners start. needScreenListener is not read from
     * the Intent or URL; setScreenListener is what sets it.
     */
    private boolean needActivityFinishListener;
    private boolean needHomeKeyListener;
    private boolean needMapConfigListener;
    private boolean needNetChangeListener;
    private boolean needScreenListener;
    public Log log = new Log("", true);
    private boolean isHideTitleBar = false;
    /**
     * Target of post, postDelayed, removeCallbacks and removeCallbacksAndMessages; onDestroy drops
     * every pending message and callback on it.
     */
    public final LiveBaseHandler mBaseHandler = new LiveBaseHandler<>(this);
    /**
     * Set by notifyHomeKeyEnent and passed to the H5 controller in onPause, onStop and onResume,
     * so the controller can tell a home-key exit from others; onResume resets it after use.
     */
    public boolean isHomeClick = false;
    public boolean mIsWindowAttach = false;
    /**
     * False after onResume, true at the end of onStop.
     */
    public boolean isStop = false;
    /**
     * Which right-side view is current: -1 none chosen yet, 0 the image button, 1 the text view.
     * setRightVisible, setRightInVisible, setRightEnabled, showRightProgress and getRightButton
     * pick views by this value.
     */
    private int mRightButtonType = -1;
    /**
     * Starts at 0, so before any setLeftButtonText call the left image button is current for
     * setLeftEnabled, showLeftProgress and getLeftButton.
     */
    private int mLeftButtonType = 0;
    /**
     * In the code shown this map holds at most one entry, under h5PluginKey; releaseH5Widget
     * empties it.
     */
    private HashMap<String, H5PluginController> mH5Container = new HashMap<>(5);
    /**
     * getClass() runs on the runtime instance, so the key is the concrete subclass's canonical
     * name, not LiveBaseActivity's.
     */
    private final String h5PluginKey = getClass().getCanonicalName();
    /**
     * Keys are canonical class names from addPresenter(Class, ...); the lifecycle methods walk
     * every value in HashMap order, which is not the insertion order.
     */
    private HashMap<String, IPresenter> mAllPresenters = new HashMap<>();
    /**
     * Same keying as mAllPresenters, but views are only stored and looked up; no lifecycle call
     * reaches them.
     */
    private HashMap<String, IView> mAllViews = new HashMap<>();

    /**
     * Empty hook that onCreate calls with the launch Intent right after
     * receiveBaseInputBundleParameter, so a subclass reads its own extras after the base flags are
     * set.
     */
    public void receiveInputBundleParameter(Intent intent) {
    }

    /**
     * Empty hook that onCreate calls right after receiveBaseInputUrlParameter, only when the
     * launch Intent carries data.
     */
    public void receiveInputUrlParameter() {
    }

    /**
     * Hook run from {@link #finish()}; empty by default.
     */
    public void runfunWhenExiting() {
    }

    public void onMiddleButtonClicked(View v) {
    }

    /**
     * Default left-button action: finish(), which also cancels this activity's requests and shuts
     * down presenters whose activities are still running.
     */
    public void onLeftButtonClicked(View v) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11766, new Class[]{View.class}, Void.TYPE).isSupported) {
            finish();
        }
    }

    public void onRightButtonClicked(View v) {
    }

    /**
     * Hook that notifyHomeKeyEnent runs after all fragments have been told and isHomeClick is
     * already true; the default only logs.
     */
    public void onHomeKeyEnent() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11719, new Class[0], Void.TYPE).isSupported) {
            this.log.e(getClass().getSimpleName() + ".onHomeKeyEnent");
        }
    }

    /**
     * Hook that notifyLongHomeKeyEvent runs after the fragments; the default only logs.
     */
    public void onLongHomeKeyEvent() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11720, new Class[0], Void.TYPE).isSupported) {
            this.log.e(getClass().getSimpleName() + ".onLongHomeKeyEnent");
        }
    }

    /**
     * Hook that notifyScreenEvent runs with isOn after the fragments; the default only logs.
     */
    public void onScreenEvent(boolean isOn) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11721, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.log.e(getClass().getSimpleName() + ".onScreenEvent isOn = [" + isOn + "]");
        }
    }

    /**
     * Hook that notifyNetChange runs after the fragments; the default only logs.
     */
    public void onNetChange() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11722, new Class[0], Void.TYPE).isSupported) {
            this.log.e(getClass().getSimpleName() + ".onNetChange");
        }
    }

    /**
     * Its return value becomes the return value of notifyKickOff, and through it of
     * isNeedToReLoginDialog and isNeedToJumpToLoginActivity. The default logs and returns true.
     */
    public boolean onKickOff(int classID) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(classID)}, this, changeQuickRedirect, false, 11723, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        this.log.e(getClass().getSimpleName() + ".onKickOff:" + classID);
        return true;
    }

    /**
     * notifyMapConfigChange passes the event's group, name and value in that order, so key
     * receives the group and valueDesc receives the name.
     */
    public void onMapConfigChange(String key, String valueDesc, String value) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{key, valueDesc, value}, this, changeQuickRedirect, false, 11724, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            this.log.e(getClass().getSimpleName() + ".onMapConfigChange group = [" + key + "], name = [" + valueDesc + "], value = [" + value + "]");
        }
    }

    /**
     * Hook that notifyBroadcastFinish runs after the fragments; the default only logs.
     */
    public void onBroadcastFinish() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11725, new Class[0], Void.TYPE).isSupported) {
            this.log.e(getClass().getSimpleName() + ".onBroadcastFinish");
        }
    }

    /**
     * Fragments are told first, in registration order, skipping collected references. isHomeClick
     * is then set before onHomeKeyEnent, so an override already sees it as true, and it stays true
     * until the next onResume reaches the H5 controller.
     */
    public final void notifyHomeKeyEnent() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11726, new Class[0], Void.TYPE).isSupported) {
            if (mFragmentRef != null) {
                for (int i = 0; i < mFragmentRef.size(); i++) {
                    WeakReference<LiveBaseFragment> reference = mFragmentRef.get(i);
                    if (!(reference == null || reference.get() == null)) {
                        reference.get().onActivityHomeKeyEnent();
                    }
                }
            }
            this.isHomeClick = true;
            onHomeKeyEnent();
        }
    }

    /**
     * Same fan-out as notifyHomeKeyEnent, but isHomeClick is left unchanged.
     */
    public void notifyLongHomeKeyEvent() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11727, new Class[0], Void.TYPE).isSupported) {
            if (mFragmentRef != null) {
                for (int i = 0; i < mFragmentRef.size(); i++) {
                    WeakReference<LiveBaseFragment> reference = mFragmentRef.get(i);
                    if (!(reference == null || reference.get() == null)) {
                        reference.get().onActivityLongHomeKeyEvent();
                    }
                }
            }
            onLongHomeKeyEvent();
        }
    }

    /**
     * Each live fragment gets onActivityNetChange, then the activity's onNetChange runs.
     */
    public final void notifyNetChange() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11728, new Class[0], Void.TYPE).isSupported) {
            if (mFragmentRef != null) {
                for (int i = 0; i < mFragmentRef.size(); i++) {
                    WeakReference<LiveBaseFragment> reference = mFragmentRef.get(i);
                    if (!(reference == null || reference.get() == null)) {
                        reference.get().onActivityNetChange();
                    }
                }
            }
            onNetChange();
        }
    }

    /**
     * Fragments are told through onActivityKickOff, which takes no argument and returns nothing,
     * so only the activity's onKickOff(classID) decides the boolean returned here.
     */
    public boolean notifyKickOff(int classID) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(classID)}, this, changeQuickRedirect, false, 11729, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (mFragmentRef != null) {
            for (int i = 0; i < mFragmentRef.size(); i++) {
                WeakReference<LiveBaseFragment> reference = mFragmentRef.get(i);
                if (!(reference == null || reference.get() == null)) {
                    reference.get().onActivityKickOff();
                }
            }
        }
        return onKickOff(classID);
    }

    /**
     * Each live fragment gets onActivityBroadcastFinish, then onBroadcastFinish runs on the
     * activity.
     */
    public final void notifyBroadcastFinish() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11730, new Class[0], Void.TYPE).isSupported) {
            if (mFragmentRef != null) {
                for (int i = 0; i < mFragmentRef.size(); i++) {
                    WeakReference<LiveBaseFragment> reference = mFragmentRef.get(i);
                    if (!(reference == null || reference.get() == null)) {
                        reference.get().onActivityBroadcastFinish();
                    }
                }
            }
            onBroadcastFinish();
        }
    }

    /**
     * Unlike the other notify methods, this one only reaches fragments; there is no activity-level
     * hook, and with no fragments registered nothing happens.
     */
    public void notifyCallEnd(String phoneNO, long duration, File record) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{phoneNO, new Long(duration), record}, this, changeQuickRedirect, false, 11731, new Class[]{String.class, Long.TYPE, File.class}, Void.TYPE).isSupported) && mFragmentRef != null) {
            for (int i = 0; i < mFragmentRef.size(); i++) {
                WeakReference<LiveBaseFragment> reference = mFragmentRef.get(i);
                if (!(reference == null || reference.get() == null)) {
                    reference.get().onActivityCallEnd(phoneNO, duration, record);
                }
            }
        }
    }

    /**
     * Event-bus subscriber delivered on the main thread with priority 8.
     * EventBusClient.register(this) is called only from initMapConfigListener, so that must have
     * run for the bus to know this activity.
     */
    @Subscribe(priority = 8, threadMode = ThreadMode.MAIN)
    public final void notifyMapConfigChange(MapConfigHelper.MapConfigEvent event) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11732, new Class[]{MapConfigHelper.MapConfigEvent.class}, Void.TYPE).isSupported) {
            if (mFragmentRef != null) {
                for (int i = 0; i < mFragmentRef.size(); i++) {
                    WeakReference<LiveBaseFragment> reference = mFragmentRef.get(i);
                    if (!(reference == null || reference.get() == null)) {
                        reference.get().onActivityMapConfigChange(event.group, event.name, event.value);
                    }
                }
            }
            onMapConfigChange(event.group, event.name, event.value);
        }
    }

    /**
     * Saves the flag and root params in fields before delegating, so they also apply to any later
     * plain setContentView(int) call on this activity.
     */
    public void setContentView(int id, boolean isHideTitleBar, FrameLayout.LayoutParams lp) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(id), new Byte(isHideTitleBar ? (byte) 1 : (byte) 0), lp}, this, changeQuickRedirect, false, 11733, new Class[]{Integer.TYPE, Boolean.TYPE, FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
            this.isHideTitleBar = isHideTitleBar;
            this.mBaseRootParams = lp;
            setContentView(id);
        }
    }

    public boolean getIsHideTitleBar() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11734, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        // Answers from the view tree, not from isHideTitleBar. Returns true when no title_bar view
        // exists or when it is not VISIBLE.
        return titleBar == null || titleBar.getVisibility() != View.VISIBLE;
    }

    /**
     * Hides the title bar by default: it passes true for isHideTitleBar.
     */
    public void setContentView(int id, FrameLayout.LayoutParams lp) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(id), lp}, this, changeQuickRedirect, false, 11735, new Class[]{Integer.TYPE, FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
            setContentView(id, true, lp);
        }
    }

    /**
     * Passes null params, which resets mBaseRootParams and makes setContentView(int) use
     * MATCH_PARENT for the root.
     */
    public void setContentView(int id, boolean isHideTitleBar) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(id), new Byte(isHideTitleBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11736, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            setContentView(id, isHideTitleBar, null);
        }
    }

    /**
     * mBaseRootView is null until setContentView(int) has run, so this and the other background
     * setters need that call first.
     */
    public void setContentBackgroundColor(int color) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 11737, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.mBaseRootView.setBackgroundColor(color);
        }
    }

    public void setContentBackground(Drawable drawable) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 11738, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            this.mBaseRootView.setBackgroundDrawable(drawable);
        }
    }

    public void setContentBackground(int id) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 11739, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            setContentBackground(id, false);
        }
    }

    /**
     * With isRepeat, the resource is decoded into a bitmap and tiled in both directions over the
     * whole root. Otherwise the resource id goes straight to setBackgroundResource, which is how
     * setContentView(int) applies its color resource.
     */
    public void setContentBackground(int id, boolean isRepeat) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(id), new Byte(isRepeat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11740, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (isRepeat) {
                Resources res = getResources();
                BitmapDrawable repeatDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, id));
                repeatDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                setContentBackground(repeatDrawable);
                return;
            }
            this.mBaseRootView.setBackgroundResource(id);
        }
    }

    /**
     * Creates the root if needed, adds a new CommonTitleBar to it and inflates the title-bar
     * layout into that bar. Every call adds another bar, and mTitleBar then points at the newest
     * one.
     */
    public void initTitleView() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11741, new Class[0], Void.TYPE).isSupported) {
            if (this.mBaseRootView == null) {
                this.mBaseRootView = new FrameLayout(this);
            }
            this.mTitleBar = new CommonTitleBar(this);
            this.mBaseRootView.addView(this.mTitleBar);
            LayoutInflater.from(this).inflate(R.layout.live_common_title_bar, this.mTitleBar);
        }
    }

    /**
     * Resolves the string resource and reuses the String overload.
     */
    public void setTitleText(int resid) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(resid)}, this, changeQuickRedirect, false, 11742, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            setTitleText(getString(resid));
        }
    }

    /**
     * Does nothing when no title bar was built. Otherwise it sets the text, bold type and VISIBLE
     * on every call, undoing an earlier setTitleTextContentVisible(false).
     */
    public void setTitleText(String title) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11743, new Class[]{String.class}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            TextView titleTextView = (TextView) this.mTitleBar.findViewById(R.id.title_name);
            titleTextView.setText(title);
            titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes the content's existing FrameLayout params in place; requestLayout is needed because
     * changing the margins of an existing params object does not trigger a new layout pass. Zero
     * top margin lets the content fill the root.
     */
    public void hideTitleBar() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11744, new Class[0], Void.TYPE).isSupported) {
            if (this.mTitleBar != null) {
                this.mTitleBar.setVisibility(View.GONE);
            }
            ((FrameLayout.LayoutParams) this.mBaseContentView.getLayoutParams()).setMargins(0, 0, 0, 0);
            this.mBaseContentView.requestLayout();
        }
    }

    /**
     * Restores a top margin of live_title_bar_height. If the screen was built without a title bar,
     * mTitleBar is null and only the margin changes, leaving an empty band at the top.
     */
    public void showTitleBar() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11745, new Class[0], Void.TYPE).isSupported) {
            if (this.mTitleBar != null) {
                this.mTitleBar.setVisibility(View.VISIBLE);
            }
            ((FrameLayout.LayoutParams) this.mBaseContentView.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.live_title_bar_height), 0, 0);
            this.mBaseContentView.requestLayout();
        }
    }

    /**
     * Hides the title text with GONE or shows it; the bar itself keeps its visibility.
     */
    public void setTitleTextContentVisible(boolean display) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11746, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            this.mTitleBar.findViewById(R.id.title_name).setVisibility(display ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null when setContentView(int) ran with the title bar hidden.
     */
    public TextView getTitleTextView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11747, new Class[0], TextView.class);
            if (proxy.isSupported) {
                return (TextView) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        return (TextView) this.mTitleBar.findViewById(R.id.title_name);
    }

    /**
     * Looks up the title_bar view across the whole activity instead of using mTitleBar. When
     * found, it sets its visibility and gives the content new MATCH_PARENT, BOTTOM params whose
     * top margin is live_title_bar_height when shown, else 0. Without that view, nothing changes.
     */
    public void setTitleVisible(boolean display) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11748, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar);
            if (titleBar != null) {
                int margin = 0;
                if (display) {
                    margin = (int) getResources().getDimension(R.dimen.live_title_bar_height);
                }
                titleBar.setVisibility(display ? View.VISIBLE : View.GONE);
                FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                lps.setMargins(0, margin, 0, 0);
                this.mBaseContentView.setLayoutParams(lps);
            }
            if (titleBar != null) {
                titleBar.setVisibility(display ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shows or removes the title_line view inside the title bar.
     */
    public void setTitleLineVisible(boolean display) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11749, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            this.mTitleBar.findViewById(R.id.title_line).setVisibility(display ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The -1 color id means the text color is left as it is.
     */
    public void setRightButtonText(int resid) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(resid)}, this, changeQuickRedirect, false, 11750, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            setRightButtonText(getString(resid), -1);
        }
    }

    public void setRightButtonText(String resStr) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{resStr}, this, changeQuickRedirect, false, 11751, new Class[]{String.class}, Void.TYPE).isSupported) {
            setRightButtonText(resStr, -1);
        }
    }

    public void setLeftButtonText(int resid) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(resid)}, this, changeQuickRedirect, false, 11752, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            setLeftButtonText(getString(resid), -1);
        }
    }

    public void setLeftButtonText(String btnStr) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{btnStr}, this, changeQuickRedirect, false, 11753, new Class[]{String.class}, Void.TYPE).isSupported) {
            setLeftButtonText(btnStr, -1);
        }
    }

    /**
     * Null or empty text becomes "", the right side switches to the text view (type 1), and a
     * color resource other than -1 is applied. setRightVisible(true) then shows the text view and
     * hides the image button and progress view.
     */
    public void setRightButtonText(String resStr, int colorid) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{resStr, Integer.valueOf(colorid)}, this, changeQuickRedirect, false, 11754, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            if (isEmpty(resStr)) {
                resStr = "";
            }
            this.mRightButtonType = 1;
            TextView rightButton = (TextView) this.mTitleBar.findViewById(R.id.right_layout_text_view);
            rightButton.setText(resStr);
            if (-1 != colorid) {
                rightButton.setTextColor(getResources().getColor(colorid));
            }
            setRightVisible(true);
        }
    }

    /**
     * Like the colorid overload, but a null colorList keeps the current color, and the listener
     * goes straight onto the text view. A null listener therefore clears any earlier click
     * listener set this way.
     */
    public void setRightButtonText(String resStr, ColorStateList colorList, View.OnClickListener listener) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{resStr, colorList, listener}, this, changeQuickRedirect, false, 11755, new Class[]{String.class, ColorStateList.class, View.OnClickListener.class}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            if (isEmpty(resStr)) {
                resStr = "";
            }
            this.mRightButtonType = 1;
            TextView rightButton = (TextView) this.mTitleBar.findViewById(R.id.right_layout_text_view);
            rightButton.setText(resStr);
            if (colorList != null) {
                rightButton.setTextColor(colorList);
            }
            rightButton.setOnClickListener(listener);
            setRightVisible(true);
        }
    }

    /**
     * Switches the left side to the text view (type 1). setLeftVisible(true) then makes all the
     * left views visible, not only the text view.
     */
    public void setLeftButtonText(String resStr, int colorid) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{resStr, Integer.valueOf(colorid)}, this, changeQuickRedirect, false, 11756, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            if (isEmpty(resStr)) {
                resStr = "";
            }
            this.mLeftButtonType = 1;
            TextView rightButton = (TextView) this.mTitleBar.findViewById(R.id.left_layout_text_view);
            rightButton.setText(resStr);
            if (-1 != colorid) {
                rightButton.setTextColor(getResources().getColor(colorid));
            }
            setLeftVisible(true);
        }
    }

    /**
     * Switches the right side to the image button (type 0) and shows it, hiding the text and
     * progress views.
     */
    public void setRightButtonIcon(int imageid) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(imageid)}, this, changeQuickRedirect, false, 11757, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            this.mRightButtonType = 0;
            ((ImageButton) this.mTitleBar.findViewById(R.id.right_layout_image_btn)).setImageResource(imageid);
            setRightVisible(true);
        }
    }

    /**
     * Same as the single-argument version, and also sets the listener on the image button itself.
     */
    public void setRightButtonIcon(int imageid, View.OnClickListener listener) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(imageid), listener}, this, changeQuickRedirect, false, 11758, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            this.mRightButtonType = 0;
            ImageButton rightButton = (ImageButton) this.mTitleBar.findViewById(R.id.right_layout_image_btn);
            rightButton.setImageResource(imageid);
            rightButton.setOnClickListener(listener);
            setRightVisible(true);
        }
    }

    /**
     * Switches the left side to the image button (type 0); setLeftVisible(true) then shows all the
     * left views.
     */
    public void setLeftButtonIcon(int imageid) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(imageid)}, this, changeQuickRedirect, false, 11759, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            this.mLeftButtonType = 0;
            ((ImageButton) this.mTitleBar.findViewById(R.id.left_layout_image_btn)).setImageResource(imageid);
            setLeftVisible(true);
        }
    }

    /**
     * Does nothing until a right button kind has been chosen; it then enables or disables only the
     * view of the current kind.
     */
    public void setRightEnabled(boolean enable) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11760, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null && this.mRightButtonType != -1) {
            if (this.mRightButtonType == 0) {
                this.mTitleBar.findViewById(R.id.right_layout_image_btn).setEnabled(enable);
            } else if (this.mRightButtonType == 1) {
                this.mTitleBar.findViewById(R.id.right_layout_text_view).setEnabled(enable);
            }
        }
    }

    /**
     * A single DialogEvents instance per activity object, created with the instance and kept for
     * its whole life.
     */
    private final com.baidu.homework.common.ui.dialog.DialogEvents dialogUtil = new com.baidu.homework.common.ui.dialog.DialogEvents();

    /** The screen's dialogs: message dialogs, toasts and the waiting dialog. */
    public com.baidu.homework.common.ui.dialog.DialogEvents getDialogUtil() {
        return dialogUtil;
    }

    /**
     * The cast to E is unchecked, so a wrong type argument surfaces as a ClassCastException where
     * the caller uses the returned view.
     */
    public <E extends View> E findViewWithId(int id) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 11761, new Class[]{Integer.TYPE}, View.class);
            if (proxy.isSupported) {
                return (E) proxy.result;
            }
        }
        try {
            return findViewById(id);
        } catch (ClassCastException e) {
            throw e;
        }
    }

    /**
     * Enables or disables only the left view of the current kind, which is the image button until
     * setLeftButtonText has been called.
     */
    public void setLeftEnabled(boolean enable) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11762, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mLeftButtonType != -1) {
            if (this.mLeftButtonType == 0) {
                this.mTitleBar.findViewById(R.id.left_layout_image_btn).setEnabled(enable);
            } else if (this.mLeftButtonType == 1) {
                this.mTitleBar.findViewById(R.id.left_layout_text_view).setEnabled(enable);
            }
        }
    }

    public void setRightVisible(boolean display) {
        // No-op until setRightButtonText or setRightButtonIcon has chosen a kind. The progress
        // view and the other kind of button are always GONE; only the current kind follows
        // display.
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11763, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null && this.mRightButtonType != -1) {
            if (this.mRightButtonType == 0) {
                this.mTitleBar.findViewById(R.id.right_layout_progress_loading).setVisibility(View.GONE);
                this.mTitleBar.findViewById(R.id.right_layout_text_view).setVisibility(View.GONE);
                this.mTitleBar.findViewById(R.id.right_layout_image_btn).setVisibility((!display || this.mRightButtonType != 0) ? View.GONE : View.VISIBLE);
            } else if (this.mRightButtonType == 1) {
                this.mTitleBar.findViewById(R.id.right_layout_progress_loading).setVisibility(View.GONE);
                this.mTitleBar.findViewById(R.id.right_layout_text_view).setVisibility((!display || this.mRightButtonType != 1) ? View.GONE : View.VISIBLE);
                this.mTitleBar.findViewById(R.id.right_layout_image_btn).setVisibility(View.GONE);
            }
        }
    }

    public void setRightInVisible(boolean display) {
        // Same as setRightVisible, but hides with INVISIBLE, so the button keeps its space in
        // the title bar.
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11764, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mRightButtonType != -1) {
            if (this.mRightButtonType == 0) {
                this.mTitleBar.findViewById(R.id.right_layout_progress_loading).setVisibility(View.GONE);
                this.mTitleBar.findViewById(R.id.right_layout_text_view).setVisibility(View.GONE);
                this.mTitleBar.findViewById(R.id.right_layout_image_btn).setVisibility((!display || this.mRightButtonType != 0) ? View.INVISIBLE : View.VISIBLE);
            } else if (this.mRightButtonType == 1) {
                this.mTitleBar.findViewById(R.id.right_layout_progress_loading).setVisibility(View.GONE);
                this.mTitleBar.findViewById(R.id.right_layout_text_view).setVisibility((!display || this.mRightButtonType != 1) ? View.INVISIBLE : View.VISIBLE);
                this.mTitleBar.findViewById(R.id.right_layout_image_btn).setVisibility(View.GONE);
            }
        }
    }

    public void setLeftVisible(boolean display) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11765, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            // Toggles the image, progress and text views together, whatever mLeftButtonType is.
            // INVISIBLE keeps the left area's width, and the layout's clickability follows
            // display.
            this.mTitleBar.findViewById(R.id.left_layout_image_btn).setVisibility(display ? View.VISIBLE : View.INVISIBLE);
            this.mTitleBar.findViewById(R.id.left_layout_progress_loading).setVisibility(display ? View.VISIBLE : View.INVISIBLE);
            this.mTitleBar.findViewById(R.id.titlebar_left_layout).setClickable(display);
            this.mTitleBar.findViewById(R.id.left_layout_text_view).setVisibility(display ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns the view of the current right-side kind, or null while mRightButtonType is still -1
     * or when there is no title bar.
     */
    public View getRightButton() {
        View view = null;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11767, new Class[0], View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        if (this.mRightButtonType == 0) {
            view = this.mTitleBar.findViewById(R.id.right_layout_image_btn);
        } else if (this.mRightButtonType == 1) {
            view = this.mTitleBar.findViewById(R.id.right_layout_text_view);
        }
        return view;
    }

    /**
     * Makes a tap on the title text scroll listView to the top and log the GO_TOP statistic; with
     * no title bar or no title_name view, nothing is registered.
     */
    public void registerGoTopListView(final ListView listView) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{listView}, this, changeQuickRedirect, false, 11768, new Class[]{ListView.class}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            if (this.mTitleBar.findViewById(R.id.title_name) != null) {
                this.mTitleBar.findViewById(R.id.title_name).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11833, new Class[]{View.class}, Void.TYPE).isSupported) {
                            LiveBaseActivity.this.goTopListView(listView, true);
                        }
                    }
                });
            }
        }
    }

    /**
     * range is the number of visible rows minus one. Example: rows 40 to 49 are visible, so range
     * is 9 and pos 49 is above 18; the list smooth-scrolls to row 18 and 100 ms later jumps to row
     * 0. With rows 0 to 9 visible, 9 is not above 18, so it simply smooth-scrolls to 0.
     */
    public void goTopListView(ListView listView, boolean requestStatistics) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{listView, new Byte(requestStatistics ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11769, new Class[]{ListView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (requestStatistics) {
                StatisticsLogger.log("GO_TOP");
            }
            int range = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition();
            int pos = listView.getLastVisiblePosition();
            if (pos > range * 2) {
                listView.smoothScrollToPosition(range * 2);
                listView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public void run() {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11834, new Class[0], Void.TYPE).isSupported) {
                            listView.setSelection(0);
                        }
                    }
                }, 100);
                return;
            }
            listView.smoothScrollToPosition(0);
        }
    }

    /**
     * Null when the title bar was hidden at setContentView time.
     */
    public View getTitleBar() {
        return this.mTitleBar;
    }

    public View getTitleBarLeftLayout() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11770, new Class[0], View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        return this.mTitleBar.findViewById(R.id.titlebar_left_layout);
    }

    public View getTitleBarRightLayout() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11771, new Class[0], View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        return this.mTitleBar.findViewById(R.id.titlebar_right_layout);
    }

    public View getBaseRootView() {
        return this.mBaseRootView;
    }

    /**
     * With mLeftButtonType still at its initial 0, this returns the image button; it returns null
     * only without a title bar or when the type is neither 0 nor 1.
     */
    public View getLeftButton() {
        View view = null;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11772, new Class[0], View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        if (this.mLeftButtonType == 0) {
            view = this.mTitleBar.findViewById(R.id.left_layout_image_btn);
        } else if (this.mLeftButtonType == 1) {
            view = this.mTitleBar.findViewById(R.id.left_layout_text_view);
        }
        return view;
    }

    /**
     * true shows the progress view and hides both buttons. false hides the progress view and shows
     * only the button of the current kind, so with mRightButtonType at -1 both buttons stay
     * hidden.
     */
    public void showRightProgress(boolean display) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11773, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            this.mTitleBar.findViewById(R.id.right_layout_progress_loading).setVisibility(display ? View.VISIBLE : View.GONE);
            this.mTitleBar.findViewById(R.id.right_layout_text_view).setVisibility((display || this.mRightButtonType != 1) ? View.GONE : View.VISIBLE);
            this.mTitleBar.findViewById(R.id.right_layout_image_btn).setVisibility((display || this.mRightButtonType != 0) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Like showRightProgress for the left side, and the whole left layout stops taking clicks
     * while progress is shown.
     */
    public void showLeftProgress(boolean display) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11774, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            this.mTitleBar.findViewById(R.id.left_layout_progress_loading).setVisibility(display ? View.VISIBLE : View.GONE);
            this.mTitleBar.findViewById(R.id.titlebar_left_layout).setClickable(!display);
            this.mTitleBar.findViewById(R.id.left_layout_text_view).setVisibility((display || this.mLeftButtonType != 1) ? View.GONE : View.VISIBLE);
            this.mTitleBar.findViewById(R.id.left_layout_image_btn).setVisibility((display || this.mLeftButtonType != 0) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The red-dot TextView on the right of the title bar, or null without a title bar;
     * showRightRedDot toggles the same view.
     */
    public TextView getTitleBarRightRedDotView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11775, new Class[0], TextView.class);
            if (proxy.isSupported) {
                return (TextView) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        return (TextView) this.mTitleBar.findViewById(R.id.titlebar_right_red_dot);
    }

    public void showRightRedDot(boolean display) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11776, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.mTitleBar != null) {
            this.mTitleBar.findViewById(R.id.titlebar_right_red_dot).setVisibility(display ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the left text view whatever the current left kind is; null without a title bar. The
     * three getters below work the same way for their views.
     */
    public View getLeftTextView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11777, new Class[0], View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        return this.mTitleBar.findViewById(R.id.left_layout_text_view);
    }

    public View getLeftImageView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11778, new Class[0], View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        return this.mTitleBar.findViewById(R.id.left_layout_image_btn);
    }

    public View getRightTextView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11779, new Class[0], View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        return this.mTitleBar.findViewById(R.id.right_layout_text_view);
    }

    public View getRightImageView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11780, new Class[0], View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        if (this.mTitleBar == null) {
            return null;
        }
        return this.mTitleBar.findViewById(R.id.right_layout_image_btn);
    }

    /**
     * Each call rebuilds the tree in this order: root params, a new root set as window content,
     * swipe-back off, the title bar unless hidden, then the page layout with its margin, then the
     * default background. The page is inflated with no parent, so its top-level XML layout params
     * are not applied; the params built below replace them.
     */
    public void setContentView(int id) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 11781, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.mBaseRootParams == null) {
                this.mBaseRootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            this.mBaseRootView = new FrameLayout(this);
            super.setContentView(this.mBaseRootView, this.mBaseRootParams);
            setSwapBackEnabled(false);
            if (!this.isHideTitleBar) {
                initTitleView();
            }
            this.mBaseContentView = (ViewGroup) LayoutInflater.from(this).inflate(id, null);
            // The content fills the root (MATCH_PARENT, Gravity.BOTTOM). Its top margin
            // equals live_title_bar_height while the bar is shown, so the content starts below the
            // bar instead of underneath it.
            FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
            int i = 0;
            if (!this.isHideTitleBar) {
                i = (int) getResources().getDimension(R.dimen.live_title_bar_height);
            }
            cp.setMargins(0, i, 0, 0);
            this.mBaseRootView.addView(this.mBaseContentView, cp);
            // Applies the default background through the non-repeating path of
            // setContentBackground.
            setContentBackground(R.color.live_common_activity_background);
        }
    }

    /**
     * super.onCreate runs first, then the log gains the subclass name as a sub-tag. The Intent
     * parsing below must finish before the need* flags are read at the end of the method, since
     * those flags decide which listeners start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11782, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            this.log.addSubTag(getClass().getSimpleName());
            this.log.e("onCreate Bundle=" + savedInstanceState);
            if (getIntent() != null) {
                receiveBaseInputBundleParameter(getIntent());
                receiveInputBundleParameter(getIntent());
                // Both branches together call the URL readers whenever the Intent has data,
                // whatever its action. They then overwrite all four flags, defaulting to false.
                // Example: extra needhomekey=true but a data URI without that parameter ends with
                // needHomeKeyListener false.
                if (getIntent().getAction() == null || !getIntent().getAction().equals("android.intent.action.VIEW") || getIntent().getData() == null) {
                    if (getIntent().getData() != null) {
                        receiveBaseInputUrlParameter();
                        receiveInputUrlParameter();
                    }
                } else {
                    receiveBaseInputUrlParameter();
                    receiveInputUrlParameter();
                }
            }
            // Each enabled flag starts its listener here; at this point the set*Listener methods
            // are not involved, so their own flag checks do not stop a second call later.
            if (this.needActivityFinishListener) {
                initActivityFinishListener(this);
            }
            if (this.needHomeKeyListener) {
                initHomeKeyEventListener(this);
            }
            if (this.needScreenListener) {
                initScreenListener(this);
            }
            if (this.needMapConfigListener) {
                initMapConfigListener(this);
            }
            if (this.needNetChangeListener) {
                initNetChangeListener(this);
            }
        }
    }

    /**
     * Only the first call per key creates a controller; its error-page option is on when the
     * h5PluginErrorPage switch has match == 1. Creating it also starts the home-key receiver, so
     * isHomeClick is kept up to date for the controller.
     */
    public final void registerH5Widget() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11783, new Class[0], Void.TYPE).isSupported) {
            if (!this.mH5Container.containsKey(this.h5PluginKey)) {
                AppSwitchItem h5PluginErrorPageSwitch = SwitchStore.getSwitch(SwitchKey.h5PluginErrorPage);
                H5PluginController h5PluginController = new H5PluginController(this, h5PluginErrorPageSwitch.match == 1);
                this.mH5Container.put(this.h5PluginKey, h5PluginController);
                initHomeKeyEventListener(this);
            }
        }
    }

    /**
     * Calls onDestroy and then release on the stored controller, and empties the map either way,
     * so a later getH5PluginController would create a new controller.
     */
    public final void releaseH5Widget() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11784, new Class[0], Void.TYPE).isSupported) {
            if (this.mH5Container.containsKey(this.h5PluginKey)) {
                H5PluginController h5PluginController = this.mH5Container.get(this.h5PluginKey);
                h5PluginController.onDestroy();
                h5PluginController.release();
            }
            this.mH5Container.clear();
        }
    }

    /**
     * Registers on first use, so onStart, onResume, onPause and onStop, which all call this,
     * create the controller the first time any of them runs.
     */
    public final H5PluginController getH5PluginController() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11785, new Class[0], H5PluginController.class);
            if (proxy.isSupported) {
                return (H5PluginController) proxy.result;
            }
        }
        registerH5Widget();
        return this.mH5Container.get(this.h5PluginKey);
    }

    /**
     * Only the first call registers; later calls do nothing because the flag is already set.
     */
    public void setActivityFinishListener() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11786, new Class[0], Void.TYPE).isSupported) {
            if (!this.needActivityFinishListener) {
                this.needActivityFinishListener = true;
                initActivityFinishListener(this);
            }
        }
    }

    /**
     * Registers for the finish-activity action. A failure is logged under a temporary Error
     * sub-tag that is removed again right after logging.
     */
    private void initActivityFinishListener(LiveBaseActivity context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11787, new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) {
            try {
                this.mActivityFinishReceiver = new ActivityFinishBroadcastReceiver(context);
                addListener(context, this.mActivityFinishReceiver, new IntentFilter(BROADCAST_ACTION_ACTIVITY_FINISH));
            } catch (Exception error) {
                this.log.addSubTag("Error").e(error.getMessage(), error).removeSubTag("Error");
            }
        }
    }

    /**
     * Like setActivityFinishListener: the flag makes only the first call register.
     */
    public void setHomeKeyEventListener() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11788, new Class[0], Void.TYPE).isSupported) {
            if (!this.needHomeKeyListener) {
                this.needHomeKeyListener = true;
                initHomeKeyEventListener(this);
            }
        }
    }

    /**
     * The mHomeKeyEventReceiver null check means at most one receiver for the system-dialog-close
     * action, however often onCreate, setHomeKeyEventListener and registerH5Widget call this.
     */
    private void initHomeKeyEventListener(LiveBaseActivity context) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11789, new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) && this.mHomeKeyEventReceiver == null) {
            try {
                this.mHomeKeyEventReceiver = new HomeKeyEventBroadcastReceiver(context);
                addListener(context, this.mHomeKeyEventReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            } catch (Exception error) {
                this.log.e(error.getMessage(), error);
            }
        }
    }

    /**
     * Only the first call sets the flag and registers the screen receiver.
     */
    public void setScreenListener() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11790, new Class[0], Void.TYPE).isSupported) {
            if (!this.needScreenListener) {
                this.needScreenListener = true;
                initScreenListener(this);
            }
        }
    }

    /**
     * One receiver listens for both screen-off and screen-on; unlike the home-key receiver, there
     * is no null check, so a new receiver replaces the field on each call.
     */
    private void initScreenListener(LiveBaseActivity context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11791, new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) {
            try {
                this.mScreenReceiver = new ScreenBroadcastReceiver(context);
                IntentFilter screenIntentFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
                screenIntentFilter.addAction("android.intent.action.SCREEN_ON");
                addListener(context, this.mScreenReceiver, screenIntentFilter);
            } catch (Exception error) {
                this.log.e(error.getMessage(), error);
            }
        }
    }

    /**
     * The log line is written only when activity, receiver and filter are all non-null.
     * Registration is skipped for a destroyed activity, and any exception is logged instead of
     * thrown. The two null arguments mean no broadcast permission and delivery on the main thread.
     */
    public static void addListener(YKBaseActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, receiver, filter}, null, changeQuickRedirect, true, 11792, new Class[]{YKBaseActivity.class, BroadcastReceiver.class, IntentFilter.class}, Void.TYPE).isSupported) {
            if (!(receiver == null || activity == null || filter == null)) {
                LogcatHelper.e(activity.getClass().getSimpleName() + ".addListener activity = [" + activity + "], receiver = [" + receiver + "], filter = [" + filter + "]");
            }
            try {
                if (!ActivityUtil.isActivityDestroyed(activity)) {
                    activity.registerReceiver(receiver, filter, null, null);
                }
            } catch (Exception error) {
                LogcatHelper.e(error.getMessage(), error);
            }
        }
    }

    /**
     * Does nothing for a null activity or receiver. Android throws IllegalArgumentException when
     * asked to unregister a receiver that is not registered; here that is caught and logged, so
     * the caller never sees it.
     */
    public static void removeListener(Activity activity, BroadcastReceiver receiver) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, receiver}, null, changeQuickRedirect, true, 11793, new Class[]{Activity.class, BroadcastReceiver.class}, Void.TYPE).isSupported) {
            if (!(receiver == null || activity == null)) {
                try {
                    activity.unregisterReceiver(receiver);
                    LogcatHelper.e(activity.getClass().getSimpleName() + "removeListener activity = [" + activity + "], receiver = [" + receiver + "]");
                } catch (Exception error) {
                    LogcatHelper.e(error.getMessage(), error);
                }
            }
        }
    }

    /**
     * Only the first call sets the flag and registers the network receiver.
     */
    public void setNetChangeListener() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11794, new Class[0], Void.TYPE).isSupported) {
            if (!this.needNetChangeListener) {
                this.needNetChangeListener = true;
                initNetChangeListener(this);
            }
        }
    }

    /**
     * Listens for the connectivity-change broadcast; a failure is logged and the field may still
     * hold the new receiver.
     */
    private void initNetChangeListener(LiveBaseActivity context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11795, new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) {
            try {
                this.mNetChangeReceiver = new NetChangeBroadcastReceiver(context);
                addListener(context, this.mNetChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            } catch (Exception error) {
                this.log.e(error.getMessage(), error);
            }
        }
    }

    /**
     * Only the first call subscribes the activity to the event bus.
     */
    public void setMapConfigListener() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11796, new Class[0], Void.TYPE).isSupported) {
            if (!this.needMapConfigListener) {
                this.needMapConfigListener = true;
                initMapConfigListener(this);
            }
        }
    }

    /**
     * Subscribes this activity to the event bus; onDestroy unsubscribes it whether or not this
     * ever ran.
     */
    private void initMapConfigListener(LiveBaseActivity context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11797, new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) {
            EventBusClient.register(this);
        }
    }

    /**
     * Entries are appended in call order and duplicates are not filtered, so registering the same
     * fragment twice makes it receive each notification twice.
     */
    public void onCreateLiveFragment(LiveBaseFragment fragment) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 11798, new Class[]{LiveBaseFragment.class}, Void.TYPE).isSupported) {
            if (this.mFragmentRef == null) {
                this.mFragmentRef = new LinkedList<>();
            }
            this.mFragmentRef.add(new WeakReference<>(fragment));
        }
    }

    /**
     * Sends a broadcast with the finish action and the class name as extra; it reaches screens
     * whose finish receiver is registered.
     */
    public void finishActivityByClassName(String clazzName) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{clazzName}, this, changeQuickRedirect, false, 11799, new Class[]{String.class}, Void.TYPE).isSupported) {
            sendBroadcast(new Intent(BROADCAST_ACTION_ACTIVITY_FINISH).putExtra(INPUT_FINISH_ACTIVITY_CLASSNAME, clazzName));
        }
    }

    /**
     * Uses the binary name from getName, so a nested class is sent as Outer$Inner, not the
     * Outer.Inner form that getCanonicalName gives.
     */
    public void finishActivityByClass(Class clazz) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 11800, new Class[]{Class.class}, Void.TYPE).isSupported) {
            finishActivityByClassName(clazz.getName());
        }
    }

    /**
     * A missing extra gives false, so this overwrites any earlier value of the four flags.
     */
    public void receiveBaseInputBundleParameter(Intent data) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11801, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            this.needActivityFinishListener = data.getBooleanExtra(INPUT_NEED_FINISH_LISTENER, false);
            this.needHomeKeyListener = data.getBooleanExtra(INPUT_NEED_HOME_LISTENER, false);
            this.needNetChangeListener = data.getBooleanExtra(INPUT_NEED_NETCHANGE_LISTENER, false);
            this.needMapConfigListener = data.getBooleanExtra(INPUT_NEED_CONFIG_CHANGE_LISTENER, false);
        }
    }

    /**
     * getQueryParameterBoolean is called with default false, so a URL missing a parameter turns
     * that flag off.
     */
    private void receiveBaseInputUrlParameter() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11802, new Class[0], Void.TYPE).isSupported) {
            this.needActivityFinishListener = getQueryParameterBoolean(INPUT_NEED_FINISH_LISTENER, false);
            this.needHomeKeyListener = getQueryParameterBoolean(INPUT_NEED_HOME_LISTENER, false);
            this.needNetChangeListener = getQueryParameterBoolean(INPUT_NEED_NETCHANGE_LISTENER, false);
            this.needMapConfigListener = getQueryParameterBoolean(INPUT_NEED_CONFIG_CHANGE_LISTENER, false);
        }
    }

    /**
     * The interval is stored in the inherited clickSpanMillSeconds before delegating, so it stays
     * in effect for later doDelayClick calls; a null callback is ignored and leaves the interval
     * unchanged.
     */
    public void doDelayClick(ResultCallback callBack, int millSeconds) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{callBack, new Integer(millSeconds)}, this, changeQuickRedirect, false, 11803, new Class[]{ResultCallback.class, Integer.TYPE}, Void.TYPE).isSupported) && callBack != null) {
            clickSpanMillSeconds = millSeconds;
            doDelayClick(callBack);
        }
    }

    /**
     * The handler field is final and set when the object is built; the null check mainly drops
     * null runnables.
     */
    public void post(Runnable r) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 11804, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            if (this.mBaseHandler != null && r != null) {
                this.mBaseHandler.post(r);
            }
        }
    }

    public void postDelayed(Runnable r, long delayMillis) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{r, new Long(delayMillis)}, this, changeQuickRedirect, false, 11805, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
            if (this.mBaseHandler != null && r != null) {
                this.mBaseHandler.postDelayed(r, delayMillis);
            }
        }
    }

    public void removeCallbacks(Runnable r) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 11806, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            if (this.mBaseHandler != null && r != null) {
                this.mBaseHandler.removeCallbacks(r);
            }
        }
    }

    /**
     * Passing null token removes every pending callback and message on the handler, not just those
     * from this class.
     */
    public void removeCallbacksAndMessages() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11807, new Class[0], Void.TYPE).isSupported) {
            if (this.mBaseHandler != null) {
                this.mBaseHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Returns null for a null or empty key as well as for an unknown one.
     */
    public final IPresenter getPresenter(String key) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 11808, new Class[]{String.class}, IPresenter.class);
            if (proxy.isSupported) {
                return (IPresenter) proxy.result;
            }
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (this.mAllPresenters.containsKey(key)) {
            return this.mAllPresenters.get(key);
        }
        return null;
    }

    /**
     * The key is the class's canonical name. Anonymous and local classes have none, so they always
     * get null here; the cast to T is unchecked.
     */
    public final <T> T getPresenter(Class<T> clazz) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 11809, new Class[]{Class.class}, Object.class);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
        }
        if (clazz == null) {
            return null;
        }
        return (T) getPresenter(clazz.getCanonicalName());
    }

    /**
     * Returns the map's live values view, so later adds and the clear in onDestroy show through
     * it.
     */
    public final Collection<IPresenter> getPresenters() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11810, new Class[0], Collection.class);
            if (proxy.isSupported) {
                return (Collection) proxy.result;
            }
        }
        return this.mAllPresenters.values();
    }

    /**
     * Returns the map itself, so changes made by callers decide which presenters the lifecycle
     * methods reach.
     */
    public HashMap<String, IPresenter> getAllPresenters() {
        return this.mAllPresenters;
    }

    /**
     * Empty keys are ignored. A new or different presenter replaces the stored one, and adding the
     * same instance again leaves the map as it was. A null presenter is stored as null, and the
     * lifecycle loops skip it.
     */
    private final void addPresenter(String key, IPresenter presenter) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{key, presenter}, this, changeQuickRedirect, false, 11811, new Class[]{String.class, IPresenter.class}, Void.TYPE).isSupported) {
            this.log.e("addPresenter key = [" + key + "], presenter = [" + presenter + "]");
            if (!TextUtils.isEmpty(key)) {
                IPresenter oldPresenter = getPresenter(key);
                if (oldPresenter == null) {
                    this.mAllPresenters.put(key, presenter);
                } else if (presenter != oldPresenter) {
                    this.mAllPresenters.put(key, presenter);
                }
            }
        }
    }

    /**
     * A null class, or one without a canonical name (anonymous or local), stores nothing.
     */
    public final void addPresenter(Class clazz, IPresenter presenter) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{clazz, presenter}, this, changeQuickRedirect, false, 11812, new Class[]{Class.class, IPresenter.class}, Void.TYPE).isSupported) && clazz != null) {
            addPresenter(clazz.getCanonicalName(), presenter);
        }
    }

    private final IView getView(String key) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 11813, new Class[]{String.class}, IView.class);
            if (proxy.isSupported) {
                return (IView) proxy.result;
            }
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (this.mAllViews.containsKey(key)) {
            return this.mAllViews.get(key);
        }
        return null;
    }

    public final <T> T getView(Class<T> clazz) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 11814, new Class[]{Class.class}, Object.class);
            if (proxy.isSupported) {
                return (T) proxy.result;
            }
        }
        if (clazz == null) {
            return null;
        }
        return (T) getView(clazz.getCanonicalName());
    }

    /**
     * Same replacement rules as addPresenter: empty keys are skipped, and a different instance
     * replaces the old one.
     */
    private final void addView(String key, IView view) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{key, view}, this, changeQuickRedirect, false, 11815, new Class[]{String.class, IView.class}, Void.TYPE).isSupported) && !TextUtils.isEmpty(key)) {
            this.log.e("addView key = [" + key + "], view = [" + view + "]");
            IView oldView = getView(key);
            if (oldView == null) {
                this.mAllViews.put(key, view);
            } else if (view != oldView) {
                this.mAllViews.put(key, view);
            }
        }
    }

    /**
     * A null class, or one without a canonical name, stores nothing.
     */
    public final void addView(Class clazz, IView view) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{clazz, view}, this, changeQuickRedirect, false, 11816, new Class[]{Class.class, IView.class}, Void.TYPE).isSupported) && clazz != null) {
            addView(clazz.getCanonicalName(), view);
        }
    }

    /**
     * Uses getText, so styled text in the resource keeps its spans when passed on.
     */
    public void showToast(int resid) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(resid)}, this, changeQuickRedirect, false, 11817, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ToastUtil2.show(getText(resid));
        }
    }

    public void showToast(String res) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 11818, new Class[]{String.class}, Void.TYPE).isSupported) {
            ToastUtil2.show(res);
        }
    }

    /**
     * Presenters resume after super.onResume. The H5 controller is told whether this resume
     * follows a home-key press, and only then is isHomeClick reset, so the order of these two
     * steps matters. DebugPlugin is attached to the resumed screen.
     */
    public void onResume() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11819, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            this.log.e("onResume ");
            for (Map.Entry<String, IPresenter> iPresenterEntry : this.mAllPresenters.entrySet()) {
                IPresenter value = iPresenterEntry.getValue();
                if (value != null) {
                    value.onResume();
                }
            }
            if (getH5PluginController() != null) {
                getH5PluginController().onResume(this.isHomeClick);
            }
            this.isHomeClick = false;
            DebugPlugin.getInstance().attach(this);
            this.isStop = false;
        }
    }

    /**
     * isHomeClick is still set here when the pause came from the home key, and is passed on
     * unchanged. DebugPlugin is detached to match the attach in onResume.
     */
    public void onPause() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11820, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            this.log.e("onPause ");
            for (Map.Entry<String, IPresenter> iPresenterEntry : this.mAllPresenters.entrySet()) {
                IPresenter value = iPresenterEntry.getValue();
                if (value != null) {
                    value.onPause();
                }
            }
            if (getH5PluginController() != null) {
                getH5PluginController().onPause(this.isHomeClick);
            }
            DebugPlugin.getInstance().detach();
        }
    }

    /**
     * super.finish runs first, so isFinishing() is already true when presenters are checked. A
     * presenter whose getActivity() is this activity is therefore skipped, and finish() reaches
     * only presenters bound to another, still-running activity. Requests tied to this activity are
     * cancelled and runfunWhenExiting runs before that loop.
     */
    public void finish() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11821, new Class[0], Void.TYPE).isSupported) {
            super.finish();
            this.log.e("finish");
            RequestSender.cancelRequests(this);
            runfunWhenExiting();
            for (Map.Entry<String, IPresenter> iPresenterEntry : this.mAllPresenters.entrySet()) {
                IPresenter value = iPresenterEntry.getValue();
                if (!(value == null || value.getActivity() == null || value.getActivity().isFinishing())) {
                    value.finish();
                }
            }
        }
    }

    /**
     * Presenters start after super.onStart, then the H5 controller, which is created here on the
     * first start.
     */
    public void onStart() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11822, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            this.log.e("onStart");
            for (Map.Entry<String, IPresenter> iPresenterEntry : this.mAllPresenters.entrySet()) {
                IPresenter value = iPresenterEntry.getValue();
                if (value != null) {
                    value.onStart();
                }
            }
            if (getH5PluginController() != null) {
                getH5PluginController().onStart();
            }
        }
    }

    /**
     * mIsWindowAttach follows window attach and detach, so code can check whether the window is
     * still attached.
     */
    @Override
    public void onAttachedToWindow() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11823, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
            this.mIsWindowAttach = true;
        }
    }

    /**
     * Presenters stop after super.onStop. The H5 controller receives isHomeClick, which onResume
     * has not yet reset. isStop becomes true last.
     */
    public void onStop() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11824, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
            this.log.e("onStop");
            for (Map.Entry<String, IPresenter> iPresenterEntry : this.mAllPresenters.entrySet()) {
                IPresenter value = iPresenterEntry.getValue();
                if (value != null) {
                    value.onStop();
                }
            }
            if (getH5PluginController() != null) {
                getH5PluginController().onStop(this.isHomeClick);
            }
            this.isStop = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11825, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            this.mIsWindowAttach = false;
        }
    }

    /**
     * Order: presenters get onDestroy, pending handler work is dropped, each registered receiver
     * is unregistered and nulled, the event bus lets go, and the fragment list and both registries
     * are cleared. The H5 controller is released last, and the subclass log sub-tag is removed.
     */
    public void onDestroy() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11826, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            this.log.e("onDestroy");
            for (Map.Entry<String, IPresenter> iPresenterEntry : this.mAllPresenters.entrySet()) {
                IPresenter value = iPresenterEntry.getValue();
                if (value != null) {
                    value.onDestroy();
                }
            }
            if (this.mBaseHandler != null) {
                this.mBaseHandler.removeCallbacksAndMessages(null);
            }
            if (this.mActivityFinishReceiver != null) {
                try {
                    removeListener(this, this.mActivityFinishReceiver);
                    this.mActivityFinishReceiver = null;
                } catch (Exception e) {
                }
            }
            if (this.mHomeKeyEventReceiver != null) {
                try {
                    removeListener(this, this.mHomeKeyEventReceiver);
                    this.mHomeKeyEventReceiver = null;
                } catch (Exception e2) {
                }
            }
            if (this.mScreenReceiver != null) {
                try {
                    removeListener(this, this.mScreenReceiver);
                    this.mScreenReceiver = null;
                } catch (Exception e3) {
                }
            }
            if (this.mNetChangeReceiver != null) {
                try {
                    removeListener(this, this.mNetChangeReceiver);
                    this.mNetChangeReceiver = null;
                } catch (Exception e4) {
                }
            }
            // Called whether or not initMapConfigListener ever registered this activity.
            EventBusClient.unregister(this);
            if (this.mFragmentRef != null) {
                this.mFragmentRef.clear();
            }
            this.mAllPresenters.clear();
            this.mAllViews.clear();
            releaseH5Widget();
            this.log.removeSubTag(getClass().getSimpleName());
        }
    }

    /**
     * Default handler for messages; it only logs the message.
     */
    public void handleMessage(Message msg) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 11827, new Class[]{Message.class}, Void.TYPE).isSupported) {
            this.log.e(getClass().getSimpleName() + ".handleMessage msg = [" + msg + "]");
        }
    }

    /**
     * True for null or a zero-length sequence; used by the button-text setters to turn such text
     * into "".
     */
    public boolean isEmpty(CharSequence str) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11828, new Class[]{CharSequence.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return TextUtils.isEmpty(str);
    }

    /**
     * Each live fragment gets onActivityScreenEvent(isOn), then onScreenEvent(isOn) runs. Unlike
     * most notify methods, this one is not final.
     */
    public void notifyScreenEvent(boolean isOn) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11829, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (mFragmentRef != null) {
                for (int i = 0; i < mFragmentRef.size(); i++) {
                    WeakReference<LiveBaseFragment> reference = mFragmentRef.get(i);
                    if (!(reference == null || reference.get() == null)) {
                        reference.get().onActivityScreenEvent(isOn);
                    }
                }
            }
            onScreenEvent(isOn);
        }
    }

    /**
     * Notifies the fragments and returns onKickOff(99), which is true by default.
     */
    public boolean isNeedToReLoginDialog() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11830, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return notifyKickOff(99);
    }

    /**
     * Notifies the fragments and returns onKickOff(3), which is true by default.
     */
    public boolean isNeedToJumpToLoginActivity() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11831, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return notifyKickOff(3);
    }

    /**
     * Main-thread subscriber with priority 10. On a CardCountDownEvent it reloads every
     * HybridWebView that HybridWebViewLifecycleHelper.traverse finds for this activity, skipping
     * null visits and logging each reload.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void loginRefreshWebView(CardCountDownEvent event) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11832, new Class[]{CardCountDownEvent.class}, Void.TYPE).isSupported) {
            this.log.e("接收到eventbus -- login " + getClass().getName());
            HybridWebViewLifecycleHelper.traverse(this, new HybridWebViewLifecycleHelper.Visitor() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.syronix.hybrid.HybridWebViewLifecycleHelper.Visitor
                public void visit(HybridWebView hybridWebView) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 11835, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
                        if (hybridWebView != null) {
                            hybridWebView.reload();
                            LiveBaseActivity.this.log.e("webView -- reload  " + hybridWebView.getClass().getName());
                        }
                    }
                }
            });
        }
    }
}
