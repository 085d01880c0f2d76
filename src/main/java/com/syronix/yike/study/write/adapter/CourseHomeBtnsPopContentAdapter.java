/*
 * Shows function buttons in a popup list, each with a name and an icon from SyFuncBtnInfo. convert
 * hands each row to bindItem, which sets the name, loads the icon through RecyclingImageView and
 * attaches a click handler. A click opens the button's url, or shows its toast when the url is
 * empty.
 */
package com.syronix.yike.study.write.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;

import java.util.List;

public class CourseHomeBtnsPopContentAdapter extends BaseQuickAdapter<SyFuncBtnInfo, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * activity is accepted but not kept; clicks take their Activity from the clicked view's
     * context, which must be an Activity for the cast to work.
     */
    public CourseHomeBtnsPopContentAdapter(Activity activity, List<SyFuncBtnInfo> data) {
        super(R.layout.live_course_home_title_more_btns_popup_layout_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SyFuncBtnInfo item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28630, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(holder, item);
    }

    public void bindItem(BaseViewHolder holder, SyFuncBtnInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info}, this, changeQuickRedirect, false, 28629, new Class[]{BaseViewHolder.class, SyFuncBtnInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.setText(R.id.func_name, info.text);
        RecyclingImageView ivBtn = holder.getView(R.id.func_icon);
        ivBtn.bind(info.icon);

        // A new listener is set on every bind and captures info, so a reused row acts on the item
        // it last showed.
        holder.getView(R.id.vg_parent).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28631, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When both url and toast are empty, a click does nothing.
                if (TextUtils.isEmpty(info.url)) {
                    if (!TextUtils.isEmpty(info.toast))
                        ToastUtils.showToast(info.toast);
                } else
                    OpenUrlHelper.openUrl((Activity) v.getContext(), info.url);
            }
        });
    }

}
