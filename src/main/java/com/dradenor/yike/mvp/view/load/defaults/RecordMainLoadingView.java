/*
 * Supplies the default main placeholder for recorded class: it inflates
 * half_teacher_avatar_default_layout, applies the inherited skin, and reports the PPT area size
 * from RcdInClassSizeUtils.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.view.load.ViewType;

/**
 * @Description 视频背景view
 */
public class RecordMainLoadingView extends MvpDefaultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;

    public RecordMainLoadingView(Activity activity) {
        super(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.half_teacher_avatar_default_layout, null);
        changeSkin(rootView);
    }

    @Override
    public Size getSize() {
        // PatchProxy checks for a patch first; the PPT size is the fallback when no patch handles
        // the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53564, new Class[0], Size.class);
        if (result.isSupported) {
            return (Size) result.result;
        }
        return RcdInClassSizeUtils.getInstance().getPPtSize();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void release() {

    }

    @Override
    public ViewType getType() {
        // Shares RECORD_MAIN_LOADING with RecordBanxueLoadingView, so getType alone does not
        // distinguish them.
        return ViewType.RECORD_MAIN_LOADING;
    }
}
