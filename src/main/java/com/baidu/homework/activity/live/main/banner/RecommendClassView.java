package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.GoodsVideoInfo;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.syronix.airclass.sale.R;

/** The course a video recommends: its name and price, a detail button and a close button. */
public class RecommendClassView extends LinearLayout {
    public interface OnRecommendViewClickListener {
        void onDetailClick();

        void onCloseClick();
    }

    private final TextView name;
    private final TextView price;
    private OnRecommendViewClickListener listener;

    public RecommendClassView(Context context) {
        this(context, null);
    }

    public RecommendClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.live_recommend_class_view, this);
        name = findViewById(R.id.recommend_class_name);
        price = findViewById(R.id.recommend_class_price);
        findViewById(R.id.recommend_class_detail).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDetailClick();
            }
        });
        findViewById(R.id.recommend_class_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClick();
            }
        });
    }

    public void setOnRecommendViewClickListener(OnRecommendViewClickListener listener) {
        this.listener = listener;
    }

    public void setData(GoodsVideoInfo info) {
        name.setText(info.skuInfo.skuName);
        price.setText(LiveHelper.formatPrice(info.skuInfo.price));
    }
}
