/*
 * Binds the function buttons shown in a course's "more" popup. Each row shows the button text and
 * loads its icon through RecyclingImageView. A tap on the row opens the button's url, or shows its
 * toast when the url is empty. convert simply delegates to bindButton.
 */
package com.syronix.yike.study.coursehome.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.router.OpenUrlHelper;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;

import java.util.List;

/**
 * 描述: 课程弹出更多按钮
 */
public class CourseHomeBtnsPopContentAdapter extends BaseQuickAdapter<SyFuncBtnInfo, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CourseHomeBtnsPopContentAdapter(Activity activity, List<SyFuncBtnInfo> syFuncBtnInfoList) {
        super(R.layout.live_course_home_title_more_btns_popup_layout_item, syFuncBtnInfoList);

    }

    @Override
    public void convert(BaseViewHolder holder, SyFuncBtnInfo listItem) {
        if (PatchProxy.proxy(new Object[]{holder, listItem}, this, changeQuickRedirect, false, 27459, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindButton(holder, listItem);
    }

    public void bindButton(BaseViewHolder holder, SyFuncBtnInfo listItem) {
        if (PatchProxy.proxy(new Object[]{holder, listItem}, this, changeQuickRedirect, false, 27458, new Class[]{BaseViewHolder.class, SyFuncBtnInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Text goes to func_name, and the icon reference is handed to RecyclingImageView.bind for
        // loading.
        holder.setText(R.id.func_name, listItem.text);
        RecyclingImageView recyclingImageView = holder.getView(R.id.func_icon);
        recyclingImageView.bind(listItem.icon);
        // The click listener is replaced on every bind, so a recycled row acts on its current
        // item.
        holder.getView(R.id.vg_parent).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27460, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A url takes priority. With neither url nor toast, the tap does nothing.
                if (TextUtils.isEmpty(listItem.url)) {
                    if (!TextUtils.isEmpty(listItem.toast)) {
                        ToastUtils.showToast(listItem.toast);
                    }
                } else {
                    // The view's context is cast to Activity, so the row must be inflated from an
                    // Activity context.
                    OpenUrlHelper.openUrl(((Activity) view.getContext()), listItem.url);
                }
            }
        });
    }

}
