/*
 * Feeds ListItem rows into a two-type list adapter, where type 0 is a normal row and type 1 is a
 * divider, chosen by isDivider. setItems replaces the list and requests a refresh.
 * onCreateViewHolder builds holders only for normal rows, and bindView casts the tag and delegates
 * to bindItemView. bindItemView fills the holder and hides or shows extra views by looking at the
 * neighbouring rows' types. getCount treats a missing list as empty.
 */
package com.baidu.homework;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.base.MultiTypeListAdapter;
import com.baidu.homework.common.net.RecyclingImageView;
import com.dradenor.yayaxiezi.R;

import java.util.List;

public class UserCenterAdapter extends MultiTypeListAdapter {
    private List<ListItem> items;

    public UserCenterAdapter(Context context) {
        // Each pair maps a row type to its layout, and these numbers must match what
        // getItemViewType returns.
        super(context, new int[]{0, R.layout.user_fragment_list_item},
                new int[]{1, R.layout.user_fragment_list_item_divider}
        );
    }

    public void setItems(List<ListItem> hItems) {
        this.items = hItems;
        notifyDataSetChanged();
    }

    public void bindItemView(int position, RowViewHolder viewHolder, ListItem items) {
        // Divider rows get no binding, so their null holder is never cast.
        if (getItemViewType(position) == 0) {
            ViewHolder viewHolder1 = (ViewHolder) viewHolder;
            viewHolder1.icon.setImageDrawable(context.getResources().getDrawable(items.iconRes));
            // The title and subtitle are parsed as HTML, so markup in the strings is rendered.
            viewHolder1.title.setText(Html.fromHtml(items.title));
            if (!TextUtils.isEmpty(items.subTitle)) {
                viewHolder1.subTitle.setVisibility(View.VISIBLE);
                viewHolder1.subTitle.setText(Html.fromHtml(items.subTitle));
            } else {
                viewHolder1.subTitle.setVisibility(View.GONE);
            }
            // With the last argument false, a non-empty unreadSizeDot makes the unreadDot view
            // visible with blank text, and an empty value hides it.
            showTextOrHide(items.unreadSizeDot, viewHolder1.unreadDot, false);
            // The signInTimeHint text goes into the unreadSizeDot view, and the unreadDot text
            // goes into the signInTimeHint view. Each one is hidden when its value is empty or
            // null.
            showText(items.signInTimeHint, viewHolder1.unreadSizeDot);
            showText(items.unreadDot, viewHolder1.signInTimeHint);
            viewHolder1.newIcon.setVisibility(items.showNewIcon ? View.VISIBLE : View.GONE);
            viewHolder1.newIconEn.setVisibility(items.showActivityIcon ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(items.imageUrl)) {
                viewHolder1.activityImage.setVisibility(View.VISIBLE);
                viewHolder1.activityImage.bind(items.imageUrl);
            } else {
                viewHolder1.activityImage.setVisibility(View.GONE);
            }
            // showTopLine controls the view found by image1.
            if (items.showTopLine) {
                viewHolder1.image.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.image.setVisibility(View.GONE);
            }
            // The position == 0 check runs first, so position - 1 is never negative.
            if (position == 0 || getItemViewType(position - 1) == 1) {
                viewHolder1.topLine.setVisibility(View.GONE);
            } else {
                viewHolder1.topLine.setVisibility(View.GONE);
            }

            // The divider is only shown when another normal row follows
            if (position + 1 == getCount() || getItemViewType(position + 1) == 1) {
                // Take items [A, divider, B]. A at 0 is followed by type 1 and B at 2 is last (2 +
                // 1 == 3), so neither shows its divider.
                viewHolder1.divider.setVisibility(View.GONE);
                viewHolder1.bottomLine.setVisibility(View.GONE);
            } else {
                viewHolder1.divider.setVisibility(View.VISIBLE);
                viewHolder1.bottomLine.setVisibility(View.GONE);
            }
        }
    }

    private void showText(String value, TextView textView) {
        showTextOrHide(value, textView, true);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. A true flag shows the value itself, and a false
     * flag keeps the view visible but blank.
     */
    private void showTextOrHide(String value, TextView textView, boolean hideIfEmpty) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(hideIfEmpty ? value : "");
        }
    }

    @Override
    public RowViewHolder onCreateViewHolder(View convertView, int rowType) {
        // Only type 0 gets a holder. Any other type, including divider type 1, returns null.
        switch (rowType) {
            case 0:
                ViewHolder viewHolder = new ViewHolder();
                // The icon and title ids come from zyb.okhttp.R and the rest from the app's R. The
                // inflated layout must contain all of them, or binding dereferences null.
                viewHolder.icon = (ImageView) convertView.findViewById(zyb.okhttp.R.id.icon);
                viewHolder.title = (TextView) convertView.findViewById(zyb.okhttp.R.id.title);
                viewHolder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
                viewHolder.unreadDot = (TextView) convertView.findViewById(R.id.unread_dot);
                viewHolder.unreadSizeDot = (TextView) convertView.findViewById(R.id.unread_size_dot);
                viewHolder.signInTimeHint = (TextView) convertView.findViewById(R.id.userfragment_sign_in_time_hint);
                viewHolder.newIcon = convertView.findViewById(R.id.item_new_icon);
                viewHolder.newIconEn = convertView.findViewById(R.id.tv_item_new_icon_en);
                viewHolder.activityImage = (RecyclingImageView) convertView.findViewById(R.id.iv_activity);
                viewHolder.image = convertView.findViewById(R.id.image1);
                viewHolder.divider = convertView.findViewById(R.id.user_fragment_list_item_divider);
                viewHolder.bottomLine = convertView.findViewById(R.id.user_fragment_list_item_bottom_line);
                viewHolder.topLine = convertView.findViewById(R.id.user_fragment_list_item_top_line);
                return viewHolder;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Before setItems is called, or after it is given null, the list reports zero rows.
        return items != null ? items.size() : 0;
    }

    public ListItem getListItem(int position) {
        // There is no bounds check, so callers must pass positions below getCount.
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // This lookup is also made for the rows before and after, so bindItemView guards both ends
        // before calling it.
        if (getListItem(position).isDivider) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void bindView(int position, RowViewHolder viewHolder, Object tag) {
        // A tag that is not a ListItem throws ClassCastException here.
        bindItemView(position, viewHolder, (ListItem) tag);
    }

    /**
     * These fields are filled once in onCreateViewHolder and reused for each later bind of a
     * normal row.
     */
    public static class ViewHolder implements RowViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subTitle;
        public TextView unreadDot;
        public TextView unreadSizeDot;
        public View newIcon;
        public View newIconEn;
        public RecyclingImageView activityImage;
        public TextView signInTimeHint;
        public View image;
        public View divider;
        public View bottomLine;
        public View topLine;
    }
}
