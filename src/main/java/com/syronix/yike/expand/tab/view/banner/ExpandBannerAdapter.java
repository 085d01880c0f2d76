package com.syronix.yike.expand.tab.view.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradenor.banner.adapter.BannerAdapter;
import com.dradenor.banner.util.BannerUtils;
import com.syronix.airclass.expand.R;
import com.syronix.yike.expand.tab.model.BannerInfo;

import java.util.List;

/** The expand tab's banner pages: one picture each. Busy from new data until its first page is bound. */
public class ExpandBannerAdapter extends BannerAdapter<BannerInfo.BannerItem, ExpandBannerAdapter.Holder> {
    private boolean busy;

    public ExpandBannerAdapter(List<BannerInfo.BannerItem> items) {
        super(items);
    }

    @Override
    public void setDatas(List<BannerInfo.BannerItem> datas) {
        busy = true;
        super.setDatas(datas);
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(BannerUtils.getView(parent, R.layout.code_item_expand_banner));
    }

    @Override
    public void onBindView(Holder holder, BannerInfo.BannerItem data, int position, int size) {
        busy = false;
        Glide.with(holder.image).load(data != null ? data.imgUrl : null)
                .apply(new RequestOptions().placeholder(R.drawable.shape_code_empty_frame_bg)).into(holder.image);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.ivBanner);
        }
    }
}
