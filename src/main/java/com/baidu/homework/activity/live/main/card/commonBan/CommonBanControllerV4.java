package com.baidu.homework.activity.live.main.card.commonBan;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.baidu.homework.landpage.LandPageLauncher;
import com.dradenor.yayaxiezi.R;

/** Binds a banner card: its title, and a tap opens its link. */
public class CommonBanControllerV4 {
    public static final int LAYOUT_ID = R.layout.live_common_ban_card;
    private final Context context;
    private String fr = "";
    private String lastfrom = "";

    public CommonBanControllerV4(Context context, int from, int subjectId, int gradeId) {
        this.context = context;
    }

    public void setEventData(String fr, String lastfrom) {
        this.fr = fr;
        this.lastfrom = lastfrom;
    }

    public TextView createViewHolder(View view) {
        return view.findViewById(R.id.live_common_ban_title);
    }

    public void bindView(int index, int count, TextView holder, final CommonBanDataV4 data) {
        holder.setText(data.title);
        holder.setOnClickListener(v -> LandPageLauncher.open((android.app.Activity) context, data.url));
    }
}
