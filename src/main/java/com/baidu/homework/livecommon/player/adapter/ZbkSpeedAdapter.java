package com.baidu.homework.livecommon.player.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The speed menu's rows: each speed as "1.25X", the current one marked, sharing the given height
 * evenly. A tap hands the speed to the listener.
 */
public class ZbkSpeedAdapter extends RecyclerView.Adapter<ZbkSpeedAdapter.Holder> {
    public interface SpeedSelectListener {
        void onSpeedSelected(float speed);
    }

    private final Context context;
    private final float[] speeds;
    private final SpeedSelectListener listener;
    private final float current;
    private final int rowHeight;

    public ZbkSpeedAdapter(Context context, float[] speeds, SpeedSelectListener listener, float current, int height) {
        this.context = context;
        this.speeds = speeds;
        this.listener = listener;
        this.current = current;
        this.rowHeight = speeds.length == 0 ? 0 : height / speeds.length;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        float speed = speeds[position];
        TextView row = (TextView) holder.itemView;
        row.setText(speed + "X");
        row.setSelected(speed == current);
        row.setTextColor(speed == current ? 0xFFFF9800 : 0xFFFFFFFF);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSpeedSelected(speed);
            }
        });
    }

    @Override
    public int getItemCount() {
        return speeds.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
