/*
 * Base class for live-module fragments. It builds the fragment's root view, optionally with a
 * shared title bar on top, and passes lifecycle calls on to registered presenters. onCreate reads
 * the arguments bundle, then onCreateView builds or reuses mRootView and calls the subclass's
 * initView. The title-bar setters act on mTitleBar, which initTitleView fills only when
 * hasTitleBar is true. Presenters are kept in a map keyed by class simple name and receive
 * onStart, onResume, onPause, onStop and onDestroy along with the fragment, and queued Volley
 * requests are cancelled in onDestroy. Most methods first call PatchProxy.proxy and return its
 * result instead of running their body when it reports isSupported.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Live项目Fragment基类
 */
public abstract class LiveBaseFragment extends Fragment {
    /**
     * Passed to each PatchProxy.proxy call together with the arguments, this instance and a
     * per-method id. Because it is static, all instances share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Logger whose sub-tag is the concrete subclass name, added in onCreate and removed in
     * onDestroyView. The lifecycle steps log through log.e.
     */
    public Log log = new Log("", true);
    //请求队列
    ArrayList<Request> mRequests = new ArrayList<>();

    //是否有标题栏
    public boolean hasTitleBar = false;

    /**
     * Host captured in onAttach by casting the context. getLiveBaseActivity returns it only when
     * it is a LiveBaseActivity, and doDelayClick, post and postDelayed depend on that.
     */
    private Activity mBackupActivity;
    /**
     * Set true at the end of onCreateView. Together with a parented mRootView it selects the reuse
     * branch, so the view is not rebuilt and initView is not run again.
     */
    private boolean mInited = false;

    /**
     * Presenters keyed by Class.getSimpleName(), so two classes with the same simple name share
     * one slot. The lifecycle overrides iterate this map and skip null values.
     */
    private HashMap<String, IPresenter> mAllPresenters = new HashMap<>();

    /**
     * Argument key read by receiveInputBundleParameter to set hasTitleBar, which onCreateView
     * checks before building the view.
     */
    public static final String INPUT_HAS_TITLEBAR = "hastitle";

    /**
     * 将请求添加到队列
     */
    public void addRequest(Request request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 11899, new Class[]{Request.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests are only kept here. onDestroy cancels each one not yet cancelled and then
        // clears the list, and nothing else removes entries.
        mRequests.add(request);
    }

    /**
     * Called from onCreate with getArguments(). hasTitleBar changes only when the key is present,
     * so a bundle without it keeps the current value, which starts as false.
     */
    public void receiveInputBundleParameter(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11900, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bundle != null) {
            if (bundle.containsKey(INPUT_HAS_TITLEBAR)) {
                hasTitleBar = bundle.getBoolean(INPUT_HAS_TITLEBAR, hasTitleBar);
            }
        }
    }

    /**
     * Subclass hook run after a fresh root view is in place, so findViewById works inside it. It
     * is skipped when onCreateView reuses the previous view.
     */
    public abstract void initView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState);

    /**
     * fragment主体布局id，大于0时使用该布局，否则使用getFragmentContentView()
     */
    public abstract int getFragmentLayoutId();

    /**
     * Content used when getFragmentLayoutId() returns 0 or less. onCreateView adds whatever this
     * returns to the root LinearLayout with MATCH_PARENT in both directions.
     */
    public View getFragmentContentView() {
        return null;
    }

    /**
     * Invoked at the start of every onCreateView, before the reuse check, so it runs even when the
     * old view is reused.
     */
    public void beforeViewCreated(){

    }

    /**
     * Root of the fragment's view. It is a vertical LinearLayout holding title bar and content,
     * or, with no title bar and a layout id, the inflated layout itself. It is kept between
     * onCreateView calls so it can be reused.
     */
    protected View mRootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11901, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Added once here but removed in onDestroyView, so after a view is destroyed and rebuilt
        // the logger runs without this sub-tag.
        log.addSubTag(getClass().getSimpleName());
        log.e("onCreate savedInstanceState" + savedInstanceState);

        // Arguments are read here, before onCreateView, so hasTitleBar is settled by the time the
        // view is built.
        if(getArguments() != null){
            receiveInputBundleParameter(getArguments());
        }
    }

    /**
     * Declared final, so subclasses shape the view only through beforeViewCreated,
     * getFragmentLayoutId, getFragmentContentView and initView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11902, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        log.e("onCreateView");

        beforeViewCreated();

        log.e(getClass().getSimpleName() + ".onCreateView mRootView = [" + mRootView + "], hasTitleBar = [" + hasTitleBar + "]");
        // Reuse needs all four conditions. If mRootView exists but has no parent, or the fragment
        // is detached, or nothing was built yet, the else branch builds a new view and runs
        // initView again.
        if (mRootView != null && mRootView.getParent() != null && !isDetached() && mInited) {
            //已创建过则从父布局移除后复用
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        } else {
            // The host is told about each freshly built view only when the context is a
            // LiveBaseActivity.
            if (getContext() instanceof LiveBaseActivity) {
                ((LiveBaseActivity) getContext()).onCreateLiveFragment(this);
            }
            log.e(getClass().getSimpleName() + ".onCreateView getArguments = [" + getArguments() + "]");
            log.e(getClass().getSimpleName() + ".onCreateView hasTitleBar = [" + hasTitleBar + "], getSimpleName() = [" + getClass().getSimpleName() + "]");
            // Always starts as a vertical LinearLayout. The no-title-bar layout branch below
            // replaces it with the inflated layout.
            mRootView = new LinearLayout(getActivity());
            ((LinearLayout) mRootView).setOrientation(LinearLayout.VERTICAL);
            // With a title bar, these MATCH_PARENT params place the content below the bar inside
            // the vertical root.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The title bar is added first, so its views sit above the content added next in the
            // vertical order.
            if (hasTitleBar) {// title栏
                // initTitleView inflates the title layout into the LinearLayout just created and
                // sets mTitleBar. On the other branch mTitleBar stays null and the setters that
                // check for null do nothing.
                initTitleView();
                if (getFragmentLayoutId() > 0) {//布局创建rootView
                    // Inflated with a null parent, so the layout root's own params are dropped and
                    // the MATCH_PARENT params given to addView apply instead.
                    View view = LayoutInflater.from(getActivity()).inflate(getFragmentLayoutId(), null);
                    ((LinearLayout) mRootView).addView(view, layoutParams);
                } else {// 代码创建rootView
                    ((LinearLayout) mRootView).addView(getFragmentContentView(), layoutParams);
                }
            } else {
                if (getFragmentLayoutId() > 0) {//布局创建rootView
                    // Inflated against container without attaching, so the container's
                    // LayoutParams type applies and the framework attaches the returned view. The
                    // LinearLayout created above is discarded.
                    mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
                } else {// 代码创建rootView
                    ((LinearLayout) mRootView).addView(getFragmentContentView(), layoutParams);

                }
            }
            // Runs only after mRootView has its final value, so subclass lookups through
            // findViewById find the right views.
            initView(inflater, container, savedInstanceState);
        }
        // Records that a view has been built, which allows the reuse check on later calls.
        mInited = true;
        return mRootView;
    }

    /**
     * Adds the shared title layout to mRootView and caches R.id.title_bar in mTitleBar. A vertical
     * LinearLayout is created first only when mRootView is null; otherwise mRootView must already
     * be a LinearLayout because of the cast below.
     */
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRootView == null) {
            mRootView = new LinearLayout(getActivity());
            ((LinearLayout) mRootView).setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflating with a root attaches the title layout to mRootView as its next child, so each
        // call adds another copy.
        inflater.inflate(R.layout.live_common_title_bar, (LinearLayout) mRootView);
        // The left and right button setters, the title text setters and the getters below all
        // search inside this reference.
        mTitleBar = mRootView.findViewById(R.id.title_bar);
    }


    /**
     * Searches only inside mRootView, so it returns null before onCreateView has built the view.
     * The result is cast to the caller's type without a check.
     */
    public <T extends View> T findViewById(int id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 11904, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    /**
     * Returns null before onAttach has run or when the host is not a LiveBaseActivity. The helpers
     * below check for null, so their work is silently dropped in those cases.
     */
    public <T extends LiveBaseActivity> T getLiveBaseActivity(){
        if(!(mBackupActivity instanceof LiveBaseActivity)){
            return null;
        }
        return (T) mBackupActivity;
    }

    public void doDelayClick(ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 11905, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Default delay of 300 ms.
        doDelayClick(callback, 300);
    }

    public void doDelayClick(ResultCallback callback, int delayMillis) {
        if (PatchProxy.proxy(new Object[]{callback, new Integer(delayMillis)}, this, changeQuickRedirect, false, 11906, new Class[]{ResultCallback.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates to the host activity. With no LiveBaseActivity host the callback never runs.
        if (getLiveBaseActivity() != null){
            getLiveBaseActivity().doDelayClick(callback, delayMillis);
        }
    }

    public void post(Runnable runnable){
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 11907, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The host, its mBaseHandler and the runnable must all be non-null; otherwise the runnable
        // is dropped without error.
        if (getLiveBaseActivity() != null && getLiveBaseActivity().mBaseHandler != null && runnable != null){
            getLiveBaseActivity().mBaseHandler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delayMillis)}, this, changeQuickRedirect, false, 11908, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same guards as post; delayMillis is passed unchanged to the handler's postDelayed.
        if (getLiveBaseActivity() != null && getLiveBaseActivity().mBaseHandler != null && runnable != null){
            getLiveBaseActivity().mBaseHandler.postDelayed(runnable, delayMillis);
        }
    }


    /**
     * Returns the same object as mRootView, so it is null until onCreateView runs.
     */
    public View getContentView() {
        return mRootView;
    }

    public void showToast(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 11909, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil2.showToast(text);
    }

    public void showToast(int strResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(strResId)}, this, changeQuickRedirect, false, 11910, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // getText resolves the resource through the fragment's resources, which needs the fragment
        // to be attached.
        ToastUtil2.showToast(getText(strResId));
    }

    /**
     * Returns null for a null or empty key and for a missing key. A key stored with a null
     * presenter also yields null.
     */
    private final IPresenter getPresenter(String key){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 11911, new Class[]{String.class}, IPresenter.class);
        if (proxyResult.isSupported) {
            return (IPresenter) proxyResult.result;
        }
        if (TextUtils.isEmpty(key)){
            return null;
        }
        if (mAllPresenters.containsKey(key)) {
            return mAllPresenters.get(key);
        }
        return null;
    }

    public final <T> T getPresenter(Class<T> clazz){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 11912, new Class[]{Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (clazz == null){
            return null;
        }
        // The lookup key is the simple class name, the same key addPresenter(Class, ...) stores,
        // so callers must pass the class used when adding.
        String key = clazz.getSimpleName();
        return (T) getPresenter(key);
    }

    /**
     * Does nothing only when the same instance is already stored under key. A different instance
     * replaces the old one, and the old one then gets no further lifecycle calls from this
     * fragment.
     */
    private final void addPresenter(String key, IPresenter presenter){
        if (PatchProxy.proxy(new Object[]{key, presenter}, this, changeQuickRedirect, false, 11913, new Class[]{String.class, IPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        log.e("addPresenter key = [" + key + "], presenter = [" + presenter + "]");
        if (TextUtils.isEmpty(key)){
            return;
        }
        IPresenter iPresenter = getPresenter(key);
        // A null presenter passes this check and is stored; the lifecycle loops then skip it.
        if (iPresenter == null || presenter != iPresenter){
            mAllPresenters.put(key, presenter);
        }
    }

    /**
     * Public entry point. A null class is ignored, and the key is clazz.getSimpleName().
     */
    public final void addPresenter(Class clazz, IPresenter presenter){
        if (PatchProxy.proxy(new Object[]{clazz, presenter}, this, changeQuickRedirect, false, 11914, new Class[]{Class.class, IPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (clazz == null){
            return;
        }
        String key = clazz.getSimpleName();
        addPresenter(key, presenter);
    }

    /**
     * 按HomeKey事件
     */
    public void onActivityHomeKeyEnent(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The default only logs the event with the subclass name. The other onActivity* callbacks
        // below do the same unless overridden.
        log.e(getClass().getSimpleName() + ".onActivityHomeKeyEnent ");
    }

    /**
     * 长按HomeKey事件
     */
    public void onActivityLongHomeKeyEvent(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log.e(getClass().getSimpleName() + ".onActivityLongHomeKeyEvent ");
    }

    public void onActivityKickOff(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        log.e(getClass().getSimpleName() + ".onActivityKickOff ");
    }

    public void onActivityCallEnd(String num, long duration, File audioFile) {
        if (PatchProxy.proxy(new Object[]{num, new Long(duration), audioFile}, this, changeQuickRedirect, false, 11918, new Class[]{String.class, Long.TYPE, File.class}, Void.TYPE).isSupported) {
            return;
        }
        // The number, duration and file are only written to the log; none of them is stored.
        log.e(getClass().getSimpleName() + ".onActivityCallEnd callNumber = [" + num + "], callTime = [" + duration + "], audioFile = [" + audioFile + "]");
    }

    public void onActivityNetChange(){

    }

    public void onActivityMapConfigChange(String group, String key, String value){
        if (PatchProxy.proxy(new Object[]{group, key, value}, this, changeQuickRedirect, false, 11919, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        log.e(getClass().getSimpleName() + ".onActivityMapConfigChange group = [" + group + "], name = [" + key + "], value = [" + value + "]");
    }

    /**
     * Thin wrapper over TextUtils.isEmpty, so null and zero-length text both count as empty. The
     * text setters use it to turn null into an empty string.
     */
    public boolean isEmpty(CharSequence s){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11920, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return TextUtils.isEmpty(s);
    }

    @Override
    public void onAttach (Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11921, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        log.e("onAttach");
        // The cast requires the attaching context to be an Activity. The reference is kept for
        // getLiveBaseActivity.
        mBackupActivity = (Activity) context;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        log.e("onResume");
        // Paired with StatisticsLogger.onFragmentPause in onPause.
        StatisticsLogger.onFragmentResume(this);
        // Presenters get onResume after the fragment's own super.onResume, in HashMap iteration
        // order, which does not follow insertion order.
        Set<Map.Entry<String, IPresenter>> entries = mAllPresenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : entries) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null){
                presenter.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onStop runs first, then each non-null presenter's onStop in map order.
        super.onStop();
        log.e("onStop");
        Set<Map.Entry<String, IPresenter>> entries = mAllPresenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : entries) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null){
                presenter.onStop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        log.e("onDestroyView");
        // mRootView is not cleared here, which is what lets a later onCreateView consider it for
        // reuse.
        log.removeSubTag(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        log.e("onPause");
        // Recorded after super.onPause, before presenters are paused.
        StatisticsLogger.onFragmentPause(this);
        Set<Map.Entry<String, IPresenter>> entries = mAllPresenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : entries) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null){
                presenter.onPause();
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        log.e("onStart");
        // Presenters start after the fragment's own super.onStart.
        Set<Map.Entry<String, IPresenter>> entries = mAllPresenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : entries) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null){
                presenter.onStart();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        log.e("onDestroy");

        // Presenters are destroyed before pending requests are cancelled. The map itself is not
        // cleared.
        Set<Map.Entry<String, IPresenter>> entries = mAllPresenters.entrySet();
        for (Map.Entry<String, IPresenter> entry : entries) {
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null){
                presenter.onDestroy();
            }
        }
        // 取消请求
        if (mRequests.size() > 0) {
            // Requests already cancelled are skipped. The list is cleared afterwards, so a second
            // pass finds nothing.
            for (Request request : mRequests) {
                if (!request.isCanceled()) {
                    request.cancel();
                }
            }
            mRequests.clear();
        }
    }

    /**
     * Title bar container found in initTitleView. It is null when hasTitleBar was false, and the
     * setters that check it then do nothing.
     */
    RelativeLayout mTitleBar;

    public void setTitleText(int textId){
        if (PatchProxy.proxy(new Object[]{new Integer(textId)}, this, changeQuickRedirect, false, 11928, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // getString needs the fragment attached; the resolved text goes through the String
        // overload.
        String title = getString(textId);
        setTitleText(title);
    }

    public void setTitleText(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11929, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(mTitleBar == null)
            return;
        // The text is set and the view made visible together, so this call also reveals the title.
        TextView view = mTitleBar.findViewById(R.id.title_name);
        view.setText(title);
        view.setVisibility(View.VISIBLE);
    }

    public TextView getTitleTextView(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11930, new Class[0], TextView.class);
        if (proxyResult.isSupported) {
            return (TextView) proxyResult.result;
        }
        if (mTitleBar == null){
            return null;
        }
        // Null when there is no title bar.
        return mTitleBar.findViewById(R.id.title_name);
    }

    public void setTitleVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11931, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Searches the whole root for R.id.title_bar instead of using mTitleBar. It still gets
        // null when no title bar was added, and then nothing changes.
        RelativeLayout title = findViewById(R.id.title_bar);
        if (title != null) {
            title.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleLineVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11932, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(mTitleBar == null)
            return;
        // Shows or hides only the divider line inside the title bar.
        mTitleBar.findViewById(R.id.title_line).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonText(int textId) {
        if (PatchProxy.proxy(new Object[]{new Integer(textId)}, this, changeQuickRedirect, false, 11933, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String text = getString(textId);
        // -1 means keep the text view's current colour; any other value is treated as a colour
        // resource id.
        setRightButtonText(text, -1);
    }

    public void setRightButtonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 11934, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setRightButtonText(text, -1);
    }

    public void setLeftButtonText(int textId) {
        if (PatchProxy.proxy(new Object[]{new Integer(textId)}, this, changeQuickRedirect, false, 11935, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String text = getString(textId);
        setLeftButtonText(text, -1);
    }

    public void setLeftButtonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 11936, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setLeftButtonText(text, -1);
    }


    public void setRightButtonText(String text, int colorId) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(colorId)}, this, changeQuickRedirect, false, 11937, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        if (isEmpty(text)) {
            text = "";
        }
        // The type must be set before setRightVisible, which shows the view matching
        // mRightButtonType and hides the other kind.
        mRightButtonType = TYPE_TEXT;
        TextView rightBtn = mTitleBar.findViewById(R.id.right_layout_text_view);
        rightBtn.setText(text);
        // colorId is resolved through getResources().getColor, so it must be a colour resource id;
        // -1 skips this.
        if(-1 != colorId) {
            rightBtn.setTextColor(getResources().getColor(colorId));
        }
        setRightVisible(true);
    }

    public void setLeftButtonText(String text, int colorId) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(colorId)}, this, changeQuickRedirect, false, 11938, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        if (isEmpty(text)) {
            text = "";
        }
        // Switches the left side to text. setLeftVisible(true) below does not read
        // mLeftButtonType, so it shows the image, text and loading views together.
        mLeftButtonType = TYPE_TEXT;
        TextView leftBtn = mTitleBar.findViewById(R.id.left_layout_text_view);
        leftBtn.setText(text);
        if(-1 != colorId) {
            leftBtn.setTextColor(getResources().getColor(colorId));
        }
        setLeftVisible(true);
    }


    public void setRightButtonIcon(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 11939, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        // With the image type, setRightVisible hides the text and loading views and shows the
        // image button.
        mRightButtonType = TYPE_IMAGE;
        ImageButton rightBtn = mTitleBar.findViewById(R.id.right_layout_image_btn);
        rightBtn.setImageResource(resId);
        setRightVisible(true);
    }

    public void setLeftButtonIcon(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 11940, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        // Switches the left side to image before setLeftVisible(true) shows the left views.
        mLeftButtonType = TYPE_IMAGE;
        ImageButton backBtn = mTitleBar.findViewById(R.id.left_layout_image_btn);
        backBtn.setImageResource(resId);
        setLeftVisible(true);
    }

    public void setRightEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11941, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // -1 means neither setRightButtonText nor setRightButtonIcon has run, so there is no
        // button to enable.
        if (mTitleBar == null || mRightButtonType == -1) {
            return;
        }

        if (mRightButtonType == TYPE_IMAGE) {
            mTitleBar.findViewById(R.id.right_layout_image_btn).setEnabled(enabled);
        } else if (mRightButtonType == TYPE_TEXT) {
            mTitleBar.findViewById(R.id.right_layout_text_view).setEnabled(enabled);
        }
    }

    public void setLeftEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11942, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // mLeftButtonType starts at TYPE_IMAGE, unlike the right side's -1, so this passes before
        // any left setter runs and the image button is the one toggled.
        if (mLeftButtonType == -1) {
            return;
        }

        if (mLeftButtonType == TYPE_IMAGE) {
            mTitleBar.findViewById(R.id.left_layout_image_btn).setEnabled(enabled);
        } else if (mLeftButtonType == TYPE_TEXT) {
            mTitleBar.findViewById(R.id.left_layout_text_view).setEnabled(enabled);
        }
    }

    public void setRightVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11943, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // No-op until a right button type is chosen. In either branch the loading view is hidden,
        // the other kind is forced GONE, and only the matching kind follows visible.
        if (mRightButtonType == -1) {
            return;
        }
        //重置进度条
        if (mRightButtonType == TYPE_IMAGE) {
            mTitleBar.findViewById(R.id.right_layout_progress_loading).setVisibility(View.GONE);
            mTitleBar.findViewById(R.id.right_layout_text_view).setVisibility(View.GONE);
            mTitleBar.findViewById(R.id.right_layout_image_btn).setVisibility((visible && mRightButtonType == TYPE_IMAGE) ? View.VISIBLE : View.GONE);
        } else if (mRightButtonType == TYPE_TEXT) {
            mTitleBar.findViewById(R.id.right_layout_progress_loading).setVisibility(View.GONE);
            mTitleBar.findViewById(R.id.right_layout_text_view).setVisibility((visible && mRightButtonType == TYPE_TEXT) ? View.VISIBLE : View.GONE);
            mTitleBar.findViewById(R.id.right_layout_image_btn).setVisibility(View.GONE);
        }
    }

    public void setLeftVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11944, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses INVISIBLE rather than GONE, so the left slot keeps its space. The image, loading
        // and text views all follow visible at once, and the whole left layout's clickability
        // follows too.
        mTitleBar.findViewById(R.id.left_layout_image_btn).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mTitleBar.findViewById(R.id.left_layout_progress_loading).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mTitleBar.findViewById(R.id.titlebar_left_layout).setClickable(visible);
        mTitleBar.findViewById(R.id.left_layout_text_view).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * -1 until a right setter chooses TYPE_IMAGE or TYPE_TEXT. getRightButton, setRightEnabled,
     * setRightVisible and showRightProgress all branch on it.
     */
    private int mRightButtonType = -1;
    /**
     * Starts as TYPE_IMAGE, so the left side is treated as an image button until a text setter
     * runs.
     */
    private int mLeftButtonType = 0;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_TEXT = 1;

    public void onRightButtonClicked(View v) {
    }

    public void onLeftButtonClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11945, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The default left-button action closes the host activity.
        getActivity().finish();

    }

    public void onMiddleButtonClicked(View v) {
    }

    public View getRightButton() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11946, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mTitleBar == null) {
            return null;
        }
        // Returns the view matching the current type, or null while the type is still -1.
        if (mRightButtonType == TYPE_IMAGE) {
            return mTitleBar.findViewById(R.id.right_layout_image_btn);
        } else if (mRightButtonType == TYPE_TEXT) {
            return mTitleBar.findViewById(R.id.right_layout_text_view);
        }
        return null;

    }

    /**
     * Tapping the title text scrolls listView to the top and records the GO_TOP event. With no
     * title bar nothing is registered, and a second call replaces the earlier listener.
     */
    public void registerGoTopListView(final ListView listView) {
        if (PatchProxy.proxy(new Object[]{listView}, this, changeQuickRedirect, false, 11947, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        if(mTitleBar.findViewById(R.id.title_name) != null) {
            mTitleBar.findViewById(R.id.title_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11961, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // true marks the scroll as user-triggered, so goTopListView records the
                    // statistic.
                    goTopListView(listView, true);
                }
            });
        }
    }

    public void goTopListView(final ListView listView, boolean isButtonClick) {
        if (PatchProxy.proxy(new Object[]{listView, new Byte(isButtonClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11948, new Class[]{ListView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isButtonClick) {
            StatisticsLogger.onEvent("GO_TOP");
        }

        // visibleCount is one less than the number of visible rows. Example: first 40, last 50
        // gives visibleCount 10 and selection 20; 50 > 20, so the list smooth-scrolls toward row
        // 20 and jumps to row 0 100 ms later. With first 2 and last 12 the target is still 20, 12
        // is not greater, so it smooth-scrolls straight to 0.
        int visibleCount = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition();
        int position = listView.getLastVisiblePosition();
        int selection = visibleCount * 2;
        if (position > selection) {
            // Far from the top, a short smooth scroll shows movement and the delayed
            // setSelection(0) completes the jump at once, rather than animating the whole
            // distance.
            listView.smoothScrollToPosition(selection);
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11962, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    listView.setSelection(0);
                }
            }, 100);
        } else {
            listView.smoothScrollToPosition(0);
        }
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public View getTitleBarLeftLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11949, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mTitleBar == null) {
            return null;
        }
        // Null without a title bar. This is also the container whose clickability setLeftVisible
        // and showLeftProgress change.
        return mTitleBar.findViewById(R.id.titlebar_left_layout);
    }

    public View getTitleBarRightLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11950, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mTitleBar == null) {
            return null;
        }
        return mTitleBar.findViewById(R.id.titlebar_right_layout);
    }

    public View getLeftButton() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11951, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mTitleBar == null) {
            return null;
        }
        // Because the left type starts at TYPE_IMAGE, this returns the image button unless a left
        // text setter has run.
        if (mLeftButtonType == TYPE_IMAGE) {
            return mTitleBar.findViewById(R.id.left_layout_image_btn);
        } else if (mLeftButtonType == TYPE_TEXT) {
            return mTitleBar.findViewById(R.id.left_layout_text_view);
        }
        return null;
    }

    public void showRightProgress(boolean showFlag) {
        if (PatchProxy.proxy(new Object[]{new Byte(showFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11952, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        // The loading view takes the right button's place: while it shows, both button kinds are
        // GONE. When it is hidden, only the view matching mRightButtonType comes back, so with
        // type -1 all three stay GONE.
        mTitleBar.findViewById(R.id.right_layout_progress_loading).setVisibility(showFlag ? View.VISIBLE : View.GONE);
        mTitleBar.findViewById(R.id.right_layout_text_view).setVisibility((!showFlag && mRightButtonType == TYPE_TEXT) ? View.VISIBLE : View.GONE);
        mTitleBar.findViewById(R.id.right_layout_image_btn).setVisibility((!showFlag && mRightButtonType == TYPE_IMAGE) ? View.VISIBLE : View.GONE);
    }

    public void showLeftProgress(boolean showFlag) {
        if (PatchProxy.proxy(new Object[]{new Byte(showFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11953, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        // Same swap on the left, and the whole left layout also stops taking clicks while loading.
        // This uses GONE, unlike the INVISIBLE used by setLeftVisible.
        mTitleBar.findViewById(R.id.left_layout_progress_loading).setVisibility(showFlag ? View.VISIBLE : View.GONE);
        mTitleBar.findViewById(R.id.titlebar_left_layout).setClickable(!showFlag);
        mTitleBar.findViewById(R.id.left_layout_text_view).setVisibility((!showFlag && mLeftButtonType == TYPE_TEXT) ? View.VISIBLE : View.GONE);
        mTitleBar.findViewById(R.id.left_layout_image_btn).setVisibility((!showFlag && mLeftButtonType == TYPE_IMAGE) ? View.VISIBLE : View.GONE);
    }

    public TextView getTitleBarRightRedDotView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11954, new Class[0], TextView.class);
        if (proxyResult.isSupported) {
            return (TextView) proxyResult.result;
        }
        if (mTitleBar == null) {
            return null;
        }
        return mTitleBar.findViewById(R.id.titlebar_right_red_dot);
    }

    public void showRightRedDot(boolean showFlag) {
        if (PatchProxy.proxy(new Object[]{new Byte(showFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11955, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        // Only toggles visibility. Callers set any badge text through getTitleBarRightRedDotView.
        mTitleBar.findViewById(R.id.titlebar_right_red_dot).setVisibility(showFlag ? View.VISIBLE : View.GONE);
    }

    public View getLeftTextView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11956, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mTitleBar == null) {
            return null;
        }
        return mTitleBar.findViewById(R.id.left_layout_text_view);
    }

    public View getRightTextView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11957, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mTitleBar == null) {
            return null;
        }
        return mTitleBar.findViewById(R.id.right_layout_text_view);
    }

    public View getRightImageView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11958, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mTitleBar == null) {
            return null;
        }
        return mTitleBar.findViewById(R.id.right_layout_image_btn);
    }

    public View getLeftImageView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11959, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (mTitleBar == null) {
            return null;
        }
        return mTitleBar.findViewById(R.id.left_layout_image_btn);
    }

    public void onActivityScreenEvent(boolean isOn) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11960, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Logs without the subclass name, unlike the other onActivity* callbacks.
        log.e(".onActivityScreenEvent isOn = [" + isOn + "]");
    }

    public void onActivityBroadcastFinish(){

    }
}
