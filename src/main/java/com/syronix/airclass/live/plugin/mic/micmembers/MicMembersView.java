/*
 * Shows the on-mic member list as a RecyclerView strip pinned to the top of the host's mic
 * container, plus a "no members" tips view that slides in when the list is empty and slides out
 * when members arrive. setActivity must come before attachView, which lazily inflates the layout
 * and creates the adapter; until then most member calls do nothing or return empty values.
 * setPresenter binds the presenter and creates the main-thread Handler that times the tips hide,
 * so it must run before the tips can animate. The tips view's visibility, the tipsAnimating flag
 * and the pending Handler task together track whether a slide-out is in progress.
 */
package com.syronix.airclass.live.plugin.mic.micmembers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.model.v1.MicMemberModel;
import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.mic.api.MicStreamPlugin;
import com.syronix.airclass.live.plugin.mic.api.MicViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MicMembersView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private Activity activity;
    private MicMembersAdapter adapter;
    private TextView tipsView;
    /**
     * Checked only by showEmptyTips; showTipsTemporarily slides the tips out whether or not this
     * is set.
     */
    public boolean hasTips;

    private View rootView;

    /**
     * Read once per instance and used both as the root view's height and as the slide distance of
     * both tips animations, so the tips move exactly one strip height off the top.
     */
    int layoutHeight = (int) LiveApp.getApplication().getResources().getDimension(R.dimen.mic_member_layout_height);
    /**
     * Created only in setPresenter, so it stays null until then; the tips methods use it without a
     * check, and cancelPendingTasks checks for null.
     */
    private Handler handler;
    /**
     * True from the start of a slide-out until the delayed hide runs; during that time the tips
     * still read VISIBLE, so this flag lets showEmptyTips tell a departing tips view from a shown
     * one.
     */
    private boolean tipsAnimating;
    private TranslateAnimation slideInAnim;
    private TranslateAnimation slideOutAnim;
    private MicMemberPresenter presenter;
    private MicStreamPlugin lessonInfo;
    private MicViewProvider micHost;

    public MicMembersView(MicStreamPlugin lessonInfo, MicViewProvider micHost) {
        this.lessonInfo = lessonInfo;
        this.micHost = micHost;
    }

    public void setActivity(Activity activityIn) {
        activity = activityIn;
    }

    /**
     * Does nothing until setActivity has been called. Inflates only once, then on every call
     * re-adds the root view on top of the container and shows it.
     */
    public void attachView() {
        // Every method here first asks PatchProxy; when the result is supported, that call has
        // handled the method and the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19512, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (activity == null) {
            return;
        }

        FrameLayout container = micHost.getMicContainer();

        // Inflation, layout manager, item animator and adapter are built only on the first call;
        // later calls reuse them, so the adapter's list survives repeated attaches.
        if (rootView == null) {
            rootView = LayoutInflater.from(this.activity).inflate(R.layout.teaching_plugin_mic_member_layout, null);
            recyclerView = rootView.findViewById(R.id.mic_member_rec_view);
            tipsView = rootView.findViewById(R.id.tv_no_member_tips);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            linearLayoutManager.setSmoothScrollbarEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            // Add and remove animations take 1000 ms, the same as the tips slide animations.
            defaultItemAnimator.setAddDuration(1000);
            defaultItemAnimator.setRemoveDuration(1000);
            recyclerView.setItemAnimator(defaultItemAnimator);
            adapter = new MicMembersAdapter(activity,lessonInfo.mType);
            recyclerView.setAdapter(adapter);
        }
        // ViewGroup.addView throws if the child already has a parent, so the root view is detached
        // before it is added again.
        if (rootView != null && rootView.getParent() != null) {
            container.removeView(rootView);
        }
        // Adding at index getChildCount makes it the last child, which a FrameLayout draws on top;
        // width fills the container and height is fixed to layoutHeight.
        container.addView(rootView, container.getChildCount(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight));
        rootView.bringToFront();
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the whole list; a non-empty list slides visible tips out, while a null or empty
     * list shows the empty tips.
     */
    public void updateMembers(List<MicMemberModel> users) {
        if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 19513, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // attachView runs on every update, so the root view is re-added and shown each time.
        attachView();
        // The adapter is still null here only when attachView returned early because no activity
        // was set.
        if (adapter != null) {
            adapter.setMembers(users);
            if (users != null && users.size() > 0) {
                showTipsTemporarily();
            } else {
                showEmptyTips();
            }
        }
    }

    /**
     * Returns false before the first successful attachView, since no adapter exists yet.
     */
    public boolean containsMember(final MicMemberModel user) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 19515, new Class[]{MicMemberModel.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (adapter == null) {
            return false;
        }
        return adapter.contains(user);
    }

    public void setPresenter(MicMemberPresenter presenter) {

        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 19516, new Class[]{MicMemberPresenter.class}, Void.TYPE).isSupported) {
            return;
        }

        this.presenter = presenter;
        // The presenter gets this view and is started before the Handler exists, so anything start
        // triggers must not reach the tips animation code.
        presenter.attachView(this);
        this.presenter.start();
        handler = new Handler(Looper.getMainLooper());
    }

    public void addMembers(final List<MicMemberModel> users) {
        if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 19517, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list, or no adapter yet, only logs an error and leaves the view
        // unchanged.
        if (users != null && !users.isEmpty() && adapter != null) {
            adapter.addMembers(users);
            showTipsTemporarily();
        } else {
            ImLogger.error(MicMembersView.class.getCanonicalName() + " insert error, emptydata");
        }
    }

    public void removeMembers(final List<MicMemberModel> users) {
        if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 19518, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty tips are shown only when the adapter reports empty after the removal, not for
        // every removal.
        if (users != null && !users.isEmpty() && adapter != null) {
            adapter.removeMembers(users);
            if (adapter.isEmpty()) {
                showEmptyTips();
            }
        } else {
            ImLogger.error(MicMembersView.class.getCanonicalName() + " delete error, emptydata");
        }
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the adapter is cleared; the tips view keeps its current state.
        if (adapter != null) {
            adapter.clear();
        }
    }

    public void updateExtraData(HashMap<String, String> extraData) {

        if (PatchProxy.proxy(new Object[]{extraData}, this, changeQuickRedirect, false, 19520, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.updateExtraData(extraData);
        }
    }

    public void updateMemberState(long userId, int state) {

        if (PatchProxy.proxy(new Object[]{new Long(userId), new Integer(state)}, this, changeQuickRedirect, false, 19522, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.updateMemberState(userId, state);
        }
    }

    public int getMemberCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19523, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Zero before the adapter exists; afterwards the adapter's item count.
        if (adapter == null) {
            return 0;
        }

        return adapter.getItemCount();
    }

    public List<MicMemberModel> getMembers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19524, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Before the first attach this returns a new empty list on each call.
        if (adapter == null) {
            return new ArrayList<>();
        }
        return adapter.getMembers();
    }

    public void showEmptyTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19525, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (rootView != null) {
            rootView.bringToFront();
        }
        // Slides in only when tips are enabled and the tips are hidden or still sliding out.
        // Example: members drop to zero 400 ms into a 1000 ms slide-out; the tips still read
        // VISIBLE but tipsAnimating is true, so the slide-in starts again from the top.
        if (hasTips && tipsView != null && (tipsView.getVisibility() != View.VISIBLE || tipsAnimating)) {
            // Drops the pending hide from showTipsTemporarily; without this it would set the tips
            // GONE right after they had slid back in.
            handler.removeCallbacksAndMessages(null);
            tipsAnimating = false;
            tipsView.setVisibility(View.VISIBLE);
            initSlideInAnim();
            // Stops any running slide-out so the slide-in starts from its own first frame.
            tipsView.clearAnimation();
            tipsView.startAnimation(slideInAnim);
        }
    }

    /**
     * 有成员时，滑出并隐藏无成员提示
     */
    private void showTipsTemporarily() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19526, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (rootView != null) {
            rootView.bringToFront();
        }

        // Does nothing when the tips are already GONE. Called again during a slide-out, it
        // restarts the animation and posts a second hide.
        if (tipsView != null && tipsView.getVisibility() == View.VISIBLE) {
            initSlideOutAnim();
            tipsView.clearAnimation();
            tipsView.startAnimation(slideOutAnim);
            tipsAnimating = true;
            // A view animation does not move the view or change its visibility, so the tips snap
            // back when it ends; the delayed task sets them GONE after the animation's 1000 ms.
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19531, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    tipsView.setVisibility(View.GONE);
                    tipsAnimating = false;
                }
            }, slideOutAnim.getDuration());
        }
    }

    private void initSlideInAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19527, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Built once and reused; the four-float TranslateAnimation uses absolute pixels, so with
        // layoutHeight 200 the tips start 200 px above their place and end at rest.
        if (slideInAnim == null) {
            slideInAnim = new TranslateAnimation(0, 0, -layoutHeight, 0);
            slideInAnim.setDuration(1000);
            slideInAnim.setRepeatCount(0);
        }
    }

    private void initSlideOutAnim() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (slideOutAnim == null) {
            // Mirror of the slide-in: from the resting place to layoutHeight pixels above it.
            slideOutAnim = new TranslateAnimation(0, 0, 0, -layoutHeight);
            slideOutAnim.setDuration(1000);
            slideOutAnim.setRepeatCount(0);
        }
    }

    public void refreshTipsIfAttached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only when an activity is set and the root view is currently inside a parent; it
        // then slides visible tips out.
        if (activity == null) {
            return;
        }

        ViewGroup parent = rootView != null ? ((ViewGroup) rootView.getParent()) : null;
        if (rootView != null && parent != null) {
            showTipsTemporarily();
        }
    }

    public void cancelPendingTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19530, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (handler != null) {
            // Drops the pending hide; if a slide-out was in progress, the tips stay VISIBLE and
            // tipsAnimating stays true.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
