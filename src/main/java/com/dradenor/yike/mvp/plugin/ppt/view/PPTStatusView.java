/*
 * Renders the courseware status overlay: one of seven panels (loading, paused, load failed,
 * default, class over, no network, page failed) or nothing. showPPTStatusView maps an integer
 * status to a panel, records it, and publishes to ChatControllerBarModel whether the overlay was
 * hidden. check hides every panel before it reveals the chosen one. At construction the layout
 * from configLayoutResId is inflated, and when an online skin is active its images replace the
 * panels' default pictures. Button handlers forward to the IReLoadListener or to a click listener
 * passed in with that call, and patchable methods skip their body when the Robust PatchProxy
 * handles the call.
 */
package com.dradenor.yike.mvp.plugin.ppt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.InClassSkin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.model.ChatControllerBarModel;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.chatbook.BigReaderStateUtil;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PPTStatusView extends FrameLayout {

    /**
     * Last status applied by showPPTStatusView after the big-reader override, so it reads 6
     * whenever that override hid the overlay; it is 0 until the first call.
     */
    private int pptStatus; //状态

    private LinearLayout mStatusPause;
    private LinearLayout mStatusLoading;
    private LinearLayout mStatusFail;
    private LinearLayout mStatusNoNetwork;
    private Button mRetryLoad;
    protected FrameLayout frameLayout;
    private LinearLayout mStatusDefault;
    private LinearLayout mStatusOutClass;
    private Button mRefresh;
    private LinearLayout mStatusPageFail;
    private Button mPageRefresh;

    public PPTStatusView(Context context) {
        super(context);
        initView();
    }

    public PPTStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PPTStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // configLayoutResId is a virtual call made from the constructor, so an override runs
        // before its own class's fields are initialized and must not depend on them.
        LayoutInflater.from(getContext()).inflate(configLayoutResId(), this);
        this.frameLayout = (FrameLayout) findViewById(R.id.fragment_mvp_live_ppt_status_fl);
        this.mStatusFail = (LinearLayout) findViewById(R.id.fragment_mvp_live_ppt_status_loadfail);
        this.mStatusNoNetwork = (LinearLayout) findViewById(R.id.fragment_mvp_live_no_network);
        this.mStatusLoading = (LinearLayout) findViewById(R.id.fragment_mvp_live_ppt_status_loading);
        this.mStatusPageFail = (LinearLayout) findViewById(R.id.fragment_mvp_live_ppt_load_fail);
        this.mStatusPause = (LinearLayout) findViewById(R.id.fragment_mvp_live_ppt_status_pause);
        this.mStatusDefault = (LinearLayout) findViewById(R.id.fragment_mvp_live_ppt_status_default);
        this.mStatusOutClass = (LinearLayout) findViewById(R.id.fragment_mvp_live_ppt_status_outclass);
        this.mRetryLoad = (Button) findViewById(R.id.fragment_mvp_live_ppt_status_loadfail_bt);
        this.mRefresh = (Button) findViewById(R.id.fragment_mvp_live_no_network_bt);
        this.mPageRefresh = (Button) findViewById(R.id.fragment_mvp_live_ppt_load_fail_bt);
        // Skin images are applied right after the panels are looked up, so they replace the
        // layout's defaults before anything is shown.
        changeSkin();
    }

    private void changeSkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String inclassSkinPath = ChangeSkinUtil.getInclassSkinPath();
        // Skinning runs only for the online skin type with a non-empty skin directory; an empty
        // load-state config also keeps the default images.
        if (ChangeSkinUtil.isOnlineSkinType() && !TextUtils.isEmpty(inclassSkinPath)) {
            InClassSkin.CourseWareLoadState courseWareLoadState = ChangeSkinUtil.getInClassByJsonObject().courseWareLoadState;
            if (courseWareLoadState.isEmpty()) {
                return;
            }
            // Keys are ImageView ids and values are image names; the three failure pictures all
            // share failImg. The ids are distinct, so no entry overwrites another.
            Map<Integer, String> hashMap = new HashMap<>();
            hashMap.put(R.id.fragment_mvp_live_ppt_status_loading_iv, courseWareLoadState.loadingImg);
            hashMap.put(R.id.fragment_mvp_live_ppt_status_pause_iv, courseWareLoadState.pauseImg);
            hashMap.put(R.id.fragment_mvp_live_ppt_status_default_iv, courseWareLoadState.waitingImg);
            hashMap.put(R.id.fragment_mvp_live_ppt_status_outclass_iv, courseWareLoadState.finishImg);
            hashMap.put(R.id.fragment_mvp_live_no_network_iv, courseWareLoadState.failImg);
            hashMap.put(R.id.fragment_mvp_live_ppt_load_fail_img, courseWareLoadState.failImg);
            hashMap.put(R.id.fragment_mvp_live_ppt_status_loadfail_iv, courseWareLoadState.failImg);
            Set<Map.Entry<Integer, String>> entrys = hashMap.entrySet();
            Iterator<Map.Entry<Integer, String>> iterator = entrys.iterator();
            // 把皮肤图片设置到对应的 ImageView 上
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> next = iterator.next();
                // An id that is not in the inflated layout gives null and is skipped, so a layout
                // may leave out any of these images.
                ImageView view = findViewById(next.getKey());
                if (view == null) {
                    continue;
                }
                // The file path is the skin directory, a slash, the name and .png; for example,
                // directory skin/a with name load gives skin/a/load.png.
                Bitmap bitmap = ChangeSkinUtil.loadPic(inclassSkinPath + "/" + next.getValue() + ".png");
                ImageLoader.with(view.getContext())
                        .load(bitmap)
                        .into(view);
            }
        }
    }

    /**
     * Layout inflated by initView. It must contain the panel and button ids looked up there,
     * because the show methods use them directly.
     */
    public int configLayoutResId() {
        return R.layout.fragment_mvp_live_status_ppt_layout;
    }

    /**
     * retryLoad is called by the load-failed button (status 3) and refresh by the no-network
     * button (status 7).
     */
    public interface IReLoadListener {
        void retryLoad();
        void refresh();
    }

    /**
     * Read at click time, so clicks do nothing while it is null, and a later change takes effect
     * without showing the panel again.
     */
    private IReLoadListener listener;

    public void setListener(IReLoadListener reloadListener) {
        listener = reloadListener;
    }

    private void showDefault() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        check(mStatusDefault);
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        check(mStatusLoading);
    }

    private void showPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        check(mStatusPause);
    }


    private void showOutClass() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        check(mStatusOutClass);
    }


    private void showFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        check(mStatusFail);
        // Each call replaces the retry button's click handler.
        mRetryLoad.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50016, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PPTStatusView.this.listener != null) {
                    PPTStatusView.this.listener.retryLoad();
                }
            }
        });
    }

    private void showNoNet() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        check(mStatusNoNetwork);
        mRefresh.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50017, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PPTStatusView.this.listener != null) {
                    PPTStatusView.this.listener.refresh();
                }
            }
        });
    }

    /**
     * Status 8 uses the listener passed with this call rather than the IReLoadListener; a null
     * listener makes the button do nothing. A later call replaces the handler, since the button
     * keeps only one.
     */
    private void showPageFail(final OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 50011, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        check(mStatusPageFail);
        this.mPageRefresh.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50018, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                OnClickListener onClickListener = listener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });
    }

    private void check(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50012, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // If any of these four panels is missing, initView runs again before use; the other three
        // panels are not checked.
        if (this.mStatusFail == null || this.mStatusPause == null || this.mStatusLoading == null || this.mStatusNoNetwork == null) {
            initView();
        }

        // All seven panels are hidden first, then the overlay is made visible and only the chosen
        // panel revealed; a null view leaves the overlay shown but empty.
        this.mStatusDefault.setVisibility(GONE);
        this.mStatusPause.setVisibility(GONE);
        this.mStatusLoading.setVisibility(GONE);
        this.mStatusPageFail.setVisibility(GONE);
        this.mStatusFail.setVisibility(GONE);
        this.mStatusNoNetwork.setVisibility(GONE);
        this.mStatusOutClass.setVisibility(GONE);
        setVisibility(VISIBLE);
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Same as the two-argument form with no page-fail listener, so status 8 then gets a button
     * that does nothing.
     */
    public void showPPTStatusView(int pptStatus) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(pptStatus)}, this, changeQuickRedirect, false, 50013, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showPPTStatusView(pptStatus, null);
    }

    public void showPPTStatusView(int pptStatus, OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(pptStatus), onClickListener}, this, changeQuickRedirect, false, 50014, new Class[]{Integer.TYPE, OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // While BigReaderStateUtil asks to hide loading, every status is replaced by 6, which
        // hides the overlay; for example, a requested 1 still hides it.
        int currentStatus = BigReaderStateUtil.INSTANCE.needHideLoading() ? 6 : pptStatus;
        this.pptStatus = currentStatus;
        Log.i("tag5", "pptStatus= " + currentStatus);

        // The context must be a FragmentActivity or the cast throws. The model receives true only
        // when the status is 6, the case that hides this overlay.
        ChatControllerBarModel.get((FragmentActivity) getContext()).getCoursewareShown().setValue(currentStatus == 6);
        // Codes: 1 loading, 2 paused, 3 load failed with retry, 4 default, 5 class over, 7 no
        // network with refresh, 8 page failed with the given listener. Any other code is still
        // stored and publishes false, but it leaves the panels as they were.
        switch (currentStatus) {
            case 6:
                setVisibility(GONE);
                break;
            case 1:
                showLoading();
                break;
            case 2:
                showPause();
                break;
            case 3:
                showFail();
                break;
            case 4:
                showDefault();
                break;
            case 5:
                showOutClass();
                break;
            case 7:
                showNoNet();
                break;
            case 8:
                showPageFail(onClickListener);
                break;
        }
    }

    /**
     * Returns the stored status, not the requested one, so the two differ when the big-reader
     * override applied.
     */
    public int getPptStatus() {
        return this.pptStatus;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaching is the only cleanup: listeners stay set, and a view with no parent is left
        // alone.
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
