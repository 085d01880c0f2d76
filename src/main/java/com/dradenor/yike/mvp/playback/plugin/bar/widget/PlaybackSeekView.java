package com.dradenor.yike.mvp.playback.plugin.bar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.yike.mvp.playback.data.read.InteractItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback seek bar: progress in thousandths of the lesson, drags reported as fractions
 * (0..1), and a point over the bar at each question; a tap on a point shows the question's label,
 * and a tap on the label hands the question to the point callback.
 */
public class PlaybackSeekView extends FrameLayout {
    private static final int MAX = 1000;

    /** Hears a drag of the bar, as a fraction of the lesson. */
    public interface OnChangeListener {
        void onStartChange(float scale);

        void onChangeProgress(float progress);

        void onEndChange(float progress);
    }

    private final SeekBar seekBar;
    private final FrameLayout pointLayer;
    private final List<InteractItem> questionItems = new ArrayList<>();
    private OnChangeListener listener;
    private PopupWindow keyPointPopup;

    public PlaybackSeekView(Context context) {
        this(context, null);
    }

    public PlaybackSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        pointLayer = new FrameLayout(context);
        addView(pointLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onChangeProgress(1.0f * progress / MAX);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartChange(1.0f * bar.getProgress() / MAX);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onEndChange(1.0f * bar.getProgress() / MAX);
                }
            }
        });
    }

    public void setOnSeekListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /** Progress in thousandths of the lesson. */
    public void setProgress(int progress) {
        seekBar.setProgress(Math.max(0, Math.min(MAX, progress)));
    }

    public void setQuestionItems(List<InteractItem> items) {
        questionItems.clear();
        if (items != null) {
            questionItems.addAll(items);
        }
    }

    /** Places a point for each question of a totalTime-second lesson over width pixels. */
    public void initSeekPointView(int totalTime, final ResultCallback<InteractItem> callback, int width) {
        pointLayer.removeAllViews();
        if (totalTime <= 0) {
            return;
        }
        int size = ScreenUtil.dpToPx(8);
        int offset = (getWidth() - width) / 2;
        for (final InteractItem item : questionItems) {
            View point = new View(getContext());
            point.setBackgroundColor(Color.parseColor("#FFFFB300"));
            LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_VERTICAL);
            lp.leftMargin = offset + (int) (width * Math.min(1f, item.startTime / totalTime)) - size / 2;
            point.setTag(item);
            point.setOnClickListener(v -> showKeyPoint(v, item, callback));
            pointLayer.addView(point, lp);
        }
    }

    private void showKeyPoint(View anchor, final InteractItem item, final ResultCallback<InteractItem> callback) {
        dismissKeyPointPopupWindow();
        TextView label = new TextView(getContext());
        label.setText(item.text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.parseColor("#CC000000"));
        int pad = ScreenUtil.dpToPx(6);
        label.setPadding(pad, pad, pad, pad);
        label.setOnClickListener(v -> {
            dismissKeyPointPopupWindow();
            if (callback != null) {
                callback.callback(item);
            }
        });
        keyPointPopup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        keyPointPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        keyPointPopup.showAsDropDown(anchor, 0, -anchor.getHeight() - ScreenUtil.dpToPx(36));
    }

    public void dismissKeyPointPopupWindow() {
        if (keyPointPopup != null && keyPointPopup.isShowing()) {
            keyPointPopup.dismiss();
        }
        keyPointPopup = null;
    }

    public void clearResource() {
        dismissKeyPointPopupWindow();
        pointLayer.removeAllViews();
        questionItems.clear();
        listener = null;
    }
}
