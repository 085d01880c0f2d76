/*
 * Base activity for the offline download screens, restyling the inherited title bar with its own
 * back icon, no loading spinner and no divider. It drives a right-hand manage button whose label
 * follows manageState, and sets the screen-adaptation base size. It also keeps a per-instance
 * cache of looked-up views. Every method except isBaseOnWidth first offers the call to PatchProxy,
 * and when a patch reports isSupported its result replaces the normal body.
 */
package com.dradenor.yike.mvp.offline.base;

import android.content.Context;
import android.view.View;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.screen.adapt.ScreenAdapt;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.offline.view.TopTitleDecorate;

import java.util.LinkedHashMap;
import java.util.Map;

public class OfflineBaseActivity
        extends LiveBaseActivity
        implements  ScreenAdapt , TopTitleDecorate {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Edit mode flag: setRightBtn reads it to choose the button label and clears it whenever the
     * button is hidden.
     */
    private boolean manageState;

    /**
     * 编辑态
     */
    public final boolean getManageState() {
        return this.manageState;
    }

    /**
     * 编辑态
     */
    public final void setManageState(boolean manageState) {
        this.manageState = manageState;
    }

    /**
     * 实现缓存界面点击管理的点击事件
     */
    @Override
    public void performManageClick() {
        // The PatchProxy guard used throughout: a supported patch handles the call and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Forwards the manage action through the real button so its own click listener runs; does
        // nothing when there is no right button.
        View rightButton = getRightButton();
        if (rightButton != null) {
            rightButton.performClick();
        }
    }

    /**
     * 重写title 设置，统一标题栏样式
     */
    @Override
    public void setTitleVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43790, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Restyling comes after super so these settings win over whatever the base title bar
        // applied.
        super.setTitleVisible(visible);
        // 切换左侧返回按钮样式
        setLeftButtonIcon(R.drawable.off_title_back);
        //隐藏头部loading
        mTitleBar.findViewById(R.id.left_layout_progress_loading).setVisibility(View.GONE);
        // 隐藏分割线
        setTitleLineVisible(false);
    }

    /**
     * 右侧“管理”按钮
     */
    @Override
    public void setRightBtn(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43791, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hidden case keeps the label "管理" but greys and disables it, and resets edit mode so the
        // next show starts as "管理".
        if (!isShow) {
            setRightButtonText("管理", R.color.live_common_gray_3);
            setRightEnabled(false);
            this.manageState = false;
            return;
        }
        // The first call sets the colour with the default label, the second picks the label: with
        // manageState true the button ends up black, enabled and reading "取消".
        setRightButtonText("管理", android.R.color.black);
        setRightEnabled(true);
        setRightButtonText(this.manageState ? "取消" : "管理");
    }

    /**
     * 屏幕适配基准尺寸：pad 为 1024dp，手机为 360dp
     */
    @Override
    public int getSizeInDp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43792, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Pad devices get 1024 and phones 360.
        return ScreenUtil.isPad((Context) AppContext.getApplication()) ? 1024 : 360;
    }

    /**
     * 设置分隔线可见性 - 不需要展示分隔线
     */
    @Override
    public void titleLineVisible(boolean isVisible) {
        // The argument is ignored, so the divider is hidden whichever value is passed.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43793, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 隐藏分割线
        super.setTitleLineVisible(false);
    }

    /**
     * Cache from view id to View, filled lazily by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    public void _$_clearFindViewByIdCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this._$_findViewCache.clear();
    }

    /**
     * Checks the cache first and falls back to findViewById on a miss. Only non-null results are
     * stored, so an id absent from the layout is looked up again on every call.
     */
    public View _$_findCachedViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 43795, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                map.put(Integer.valueOf(id), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    /**
     * Answers directly, without the PatchProxy guard the other methods use.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
