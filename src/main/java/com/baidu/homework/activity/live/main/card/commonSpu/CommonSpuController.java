package com.baidu.homework.activity.live.main.card.commonSpu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.baidu.homework.landpage.LandPageLauncher;
import com.dradenor.yayaxiezi.R;

/** Binds an SPU card: the group title on the first card, the item's name, and a tap opens its link. */
public class CommonSpuController {
    public static final int LAYOUT_ID = R.layout.live_common_spu_card;
    private final Context context;
    private String title;

    public CommonSpuController(Context context, int subjectId, int gradeId, String fr, String lastfrom, int width) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CommonSpuHolder createSpuHolder(View view) {
        CommonSpuHolder holder = new CommonSpuHolder();
        holder.mSpuContainer = view;
        holder.titleView = view.findViewById(R.id.live_common_spu_title);
        holder.nameView = view.findViewById(R.id.live_common_spu_name);
        return holder;
    }

    public void bindView(int index, CommonSpuHolder holder, final CommonSpuData.SpuListInfoItem item) {
        holder.titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        holder.titleView.setText(title);
        holder.nameView.setText(item.title);
        holder.mSpuContainer.setOnClickListener(v -> LandPageLauncher.open((android.app.Activity) context, item.url));
    }
}
