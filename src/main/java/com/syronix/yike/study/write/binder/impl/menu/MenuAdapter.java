/*
 * Binds course entries to the rows of a menu list and highlights one row. Each row shows a teacher
 * image, a title and a time, and the highlighted row is the one whose data-list index equals the
 * stored selected position. The constructor fixes the row layout and the initial selection.
 * convert forwards each row to bindItemView, and setSelectedPosition changes which index is
 * highlighted on later binds. Each hook first asks PatchProxy whether a patch handles the call,
 * and returns early if so.
 */
package com.syronix.yike.study.write.binder.impl.menu;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.CourseListPKG;

import java.util.List;

public final class MenuAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private int selectedPosition;
    private boolean highlightEnabled;

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // When a patch is active for this method, the base adapter's bind call ends here.
        // Otherwise the untyped item is cast, so the data list must hold only course entries.
        if (PatchProxy.proxy(new Object[]{baseViewHolder, item}, this, changeQuickRedirect, false, 28759, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItemView(baseViewHolder, (CourseListPKG.SyCourseInfoItem) item);
    }

    public MenuAdapter(Activity activity, boolean highlightEnabled, List<CourseListPKG.SyCourseInfoItem> list, int selectedPosition) {
        super(R.layout.code_item_course_write_menu, list);
        this.activity = activity;
        this.highlightEnabled = highlightEnabled;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Only stores the index. Rows already on screen keep their old colors until the adapter
     * rebinds them, so callers need to notify the adapter after changing it.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void bindItemView(BaseViewHolder baseViewHolder, CourseListPKG.SyCourseInfoItem syCourseInfoItem) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, syCourseInfoItem}, this, changeQuickRedirect, false, 28758, new Class[]{BaseViewHolder.class, CourseListPKG.SyCourseInfoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(syCourseInfoItem, "item");
        // This is the item's index in the adapter's data list, compared with selectedPosition
        // below. With three items and selectedPosition 1, only the middle row gets the highlight.
        int itemPosition = getItemPosition(syCourseInfoItem);
        View bg = baseViewHolder.getView(R.id.viewBg);
        ImageView itemImage = (ImageView) baseViewHolder.getView(R.id.ivTeacherImg);
        ImageView currentStudy = (ImageView) baseViewHolder.getView(R.id.ivCurrentStudy);
        TextView title = (TextView) baseViewHolder.getView(R.id.tvTitle);
        TextView date = (TextView) baseViewHolder.getView(R.id.tvDate);
        // The placeholder frame shows until the avatar loads. Passing the row's view to Glide.with
        // ties the request to the lifecycle hosting that view.
        Glide.with(baseViewHolder.itemView).load(syCourseInfoItem.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.shape_code_empty_frame_bg)).into(itemImage);
        title.setText(syCourseInfoItem.courseName);
        date.setText(syCourseInfoItem.formatTime);
        // Both badges are set on every bind because a
        // recycled row keeps the previous item's visibility.
        currentStudy.setVisibility(syCourseInfoItem.cardStatus == 2 ? View.VISIBLE : View.GONE);
        View itemComplete = baseViewHolder.getView(R.id.ivComplete);
        itemComplete.setVisibility(syCourseInfoItem.cardStatus == 3 ? View.VISIBLE : View.GONE);
        // Both branches set the background and both text colors. That way a recycled row that was
        // highlighted drops the highlight when it shows another item.
        if (this.selectedPosition == itemPosition) {
            bg.setBackgroundResource(R.drawable.deer_course_write_menu_bg_h);
            title.setTextColor(Color.parseColor("#FE861E"));
            date.setTextColor(Color.parseColor("#FEA55E"));
        } else {
            bg.setBackgroundResource(R.drawable.deer_course_write_menu_bg);
            title.setTextColor(Color.parseColor("#3D3C38"));
            date.setTextColor(Color.parseColor("#A3A096"));
        }
    }
}
