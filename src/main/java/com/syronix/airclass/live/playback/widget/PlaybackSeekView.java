/*
 * Wraps a 0–1000 SeekBar and a layer of tappable key-point markers for lecture playback. Drag
 * callbacks turn the bar's integer progress into a 0–1 fraction kept in mEndProgress. That
 * fraction is passed to a SeekListener on drag start, move and end, and the listener also maps it
 * to a seek position. initSeekPointView lays markers over the bar once, placing and sizing each by
 * its share of the duration. Tapping a marker opens a bubble above it, and clicking the bubble
 * text seeks to that point's time through a callback. setKeyPointListItems must come before
 * initSeekPointView, and onFinishInflate must run before anything touches the bar or marker layer.
 */
package com.syronix.airclass.live.playback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.airclass.live.playback.util.EventReporter;
import com.syronix.airclass.live.progresstrack.ProgressTracker2;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSeekView extends FrameLayout {
    /**
     * A range of 0..1000 gives steps of 0.1% of the duration; progress 250 becomes fraction 0.25.
     */
    public static final int MAX_SEEK_BAR_PROGRESS = 1000;

    private static final int MAX_SEEK_POINT_VIEW_LENGTH = 20; // 关键节点bar长度
    private FrameLayout mSeekPointLayout;     //进度条上的关键bar
    private SeekListener mChangeListener;
    private SeekBar mSeekBar;                   //进度条
    private PopupWindow mKeyPointPop;            //关键节点气泡
    /**
     * Last user-chosen fraction (0–1), starting at 0; onSeekStart and getProgress read whatever
     * value it holds at that moment.
     */
    private float mEndProgress;

    //进度条上的关键点
    private List<Videomap.KnowledgeMapItem> mKeyPointList = new ArrayList<>();
    /**
     * Set by the first initSeekPointView and never cleared here, so later calls add no markers.
     */
    private boolean mIsInit = false;         //是否初始化

    /**
     * Controller sent along with the key-point click event.
     */
    public PlaybackController mData;
    private boolean mIsDragging;         //进度条是否拖拽
    private static final int SEEK_POINT_LENGTH = 300;

    public PlaybackSeekView(Context context) {
        this(context, null);
    }

    public PlaybackSeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the children into this view; their references are looked up in onFinishInflate.
        inflate(context, R.layout.live_playback_seek_view_layout, this);
    }

    public void setKeyPointListItems(List<Videomap.KnowledgeMapItem> knowledgeMapItems) {
        mKeyPointList = knowledgeMapItems;
    }

    public void setOnSeekListener(SeekListener listener) {
        mChangeListener = listener;
    }

    public boolean isDragging() {
        return mIsDragging;
    }

    public void setData(PlaybackController data) {
        mData = data;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mSeekPointLayout = findViewById(R.id.fl_playback_seek_point_container);
        mSeekBar = findViewById(R.id.sb_playback_seek_bar);
        mSeekBar.setMax(MAX_SEEK_BAR_PROGRESS);
        mSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                // Programmatic setProgress calls arrive with fromUser false and leave mEndProgress
                // and the listener alone, so playback updates are not echoed back as seeks.
                if (!fromUser) return;
                mEndProgress = progress * 1.0f / MAX_SEEK_BAR_PROGRESS;
                if (mChangeListener != null) mChangeListener.onSeekProgress(mEndProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                super.onStartTrackingTouch(seekBar);
                mIsDragging = true;
                setSeekStatus(true);
                if (mChangeListener != null) mChangeListener.onSeekStart(mEndProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                mIsDragging = false;
                setSeekStatus(false);
                // Logs a whole percent, truncated: fraction 0.257 logs 25%.
                EventReporter.log("点选跳转进度:" + (int) (mEndProgress * 100) + '%');
                if (mChangeListener != null) {
                    mChangeListener.onSeekEnd(mEndProgress);
                }
            }

            @Override
            public int getProgress() {
                // Converts the fraction to a position through the listener; returns 0 if none is
                // set.
                return mChangeListener != null ? mChangeListener.toSeekPosition(mEndProgress) : 0;
            }
        });
    }

    /**
     * 展示进度条上面的关键节点
     */
    public void initSeekPointView(final long courseId, int totalWidth, final int duration, final ResultCallback<Integer> callback) {
        // Builds one marker per key point, spanning from its time to the next point's time or the
        // end of the duration. Only the first call does anything.
        if (mIsInit) return;
        // Below this width in pixels, the dot inside a marker is shrunk to the marker's own
        // length.
        int dotMinLength = ScreenUtil.dp2px(5.0f);  //关键点圆点的最小宽度
        List<Videomap.KnowledgeMapItem> dropKeyPointList = new ArrayList<>();

        int index = 0;
        // Both branches add the item, so the whole list is copied in order.
        for (Videomap.KnowledgeMapItem keyPoint : mKeyPointList) {
            index++;
            if (index < mKeyPointList.size()) {
                dropKeyPointList.add(keyPoint);
            } else {
                dropKeyPointList.add(keyPoint);
            }
        }

        int maxDotLength = ScreenUtil.dp2px(MAX_SEEK_POINT_VIEW_LENGTH); //关键点bar最大长度
        // Marker offsets and widths are scaled to totalWidth less 24dp.
        int seekWidth = totalWidth - ScreenUtil.dp2px(24f);
        int len = dropKeyPointList.size();
        for (int i = 0; i < len; i++) {
            final Videomap.KnowledgeMapItem keyPoint = dropKeyPointList.get(i);
            // The first point at or past duration ends the loop, so it and every point after it
            // are skipped.
            if (keyPoint.t >= duration) {
                break;
            }
            //将实际时间长度转化为进度条的长度
            long endT = i + 1 < len ? Math.min(dropKeyPointList.get(i + 1).t, duration) : duration;
            // With duration 120000, a seekWidth of 600 and points at 0 and 60000, each segment is
            // 300 px long; the second starts at 300.
            int length = calLength(endT - keyPoint.t, duration, seekWidth);
            int start = calLength(keyPoint.t, duration, seekWidth);
            int showLen;
            // Markers never exceed 20dp, so a long segment shows as a short bar at its start.
            if (length > maxDotLength) { //关键点时间长度大于 关键点bar最大长度, 置为关键点bar最大长度
                showLen = maxDotLength;
            } else {
                showLen = length;
            }
            View view = View.inflate(getContext(), R.layout.live_base_playback_chat_seek_point_item, null);
            final View dotView = view.findViewById(R.id.video_seek_dot_view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsLogger.log("KZ_N4_1_2",
                            "courseID", courseId + "",
                            "pageId", "KZ_N4");
                    // The bubble is anchored on the dot, not the whole marker, so it points at the
                    // dot.
                    showKeyPointPopupWindow(dotView, keyPoint, callback);
                    EventReporter.postEvent(EventType.KEY_POINT_CLICK, mData);
                }
            });
            dotView.setBackgroundResource(R.drawable.live_base_playback_chat_seek_point_bg); //设置背景
            if (length < dotMinLength) { //长度小于圆点最小宽度时, 圆点宽度取实际长度
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dotView.getLayoutParams();
                params.width = length;
            }
            // The marker's left margin is its start offset inside the full-height point layer.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(showLen, ViewGroup.LayoutParams.MATCH_PARENT);
            flp.leftMargin = start;
            mSeekPointLayout.addView(view, flp);
        }
        mIsInit = true;
    }

    /**
     * Shows a bubble above the tapped dot with the point's title. Clicking the text seeks to the
     * point's time through the callback.
     */
    public void showKeyPointPopupWindow(View view, final Videomap.KnowledgeMapItem keyPoint, final ResultCallback<Integer> callback) {
        View root = View.inflate(getContext(), R.layout.live_base_playback_key_point_reminder_layout, null);
        TextView cardTextView = root.findViewById(R.id.playback_key_point_card_text);
        ImageView arrowIv = root.findViewById(R.id.playback_key_point_arrow);

        // Dismisses any open bubble first so only one shows at a time.
        if (mKeyPointPop != null) {
            mKeyPointPop.dismiss();
        }

        String name = keyPoint.title;
        int textLength = EventReporter.formatTime(keyPoint.t).length();
        // Caps the card width in ems at the length of the point's formatted time plus 15.
        cardTextView.setMaxEms(textLength + 15);
        cardTextView.setText(name);

        mKeyPointPop = new PopupWindow(root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mKeyPointPop.setOutsideTouchable(true);
        cardTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeyPointPop != null)
                    mKeyPointPop.dismiss();

                try {
                    // Tracker errors are caught so that the seek callback below still runs.
                    ProgressTracker2.getInstance().onSeek(-1, keyPoint.t, "进度条题目点击");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback.callback(keyPoint.t);
            }
        });

        // This call measures root, and getArrowMargin reads the card's measured width, so it must
        // come first.
        int pos[] = calculatePopWindowPos(view, root);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow sits at the card's left offset plus about half the card's width, putting it
        // near the card's middle.
        layoutParams.setMargins(pos[0] + getArrowMargin(view, cardTextView), 0, 0, 0);
        arrowIv.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(pos[0], 0, 0, 0);
        cardTextView.setLayoutParams(layoutParams2);
        // x is 0 because the popup spans the full width; the card's left margin carries the
        // horizontal offset instead.
        mKeyPointPop.showAtLocation(view, Gravity.NO_GRAVITY, 0, pos[1]);
    }

    /**
     * 获取箭头距离popup左侧间隔
     */
    private int getArrowMargin(View target, TextView container) {
        int leftMargin = 0;
        int[] targetPos = new int[2];
        int[] thisPos = new int[2];
        target.getLocationOnScreen(targetPos);
        mSeekBar.getLocationOnScreen(thisPos);

        // Half the card's measured width less 7dp; a 200 px card at density 3 gives 100 - 21 = 79.
        leftMargin = container.getMeasuredWidth() / 2 - ScreenUtil.dp2px(7f);
        return leftMargin;
    }

    public void dismissKeyPointPopupWindow() {
        if (mKeyPointPop != null) {
            if (mKeyPointPop.isShowing()) {
                mKeyPointPop.dismiss();
            }
            mKeyPointPop = null;
        }
    }

    /**
     * After this, setProgress does nothing because mSeekBar is null.
     */
    public void clearResource() {
        dismissKeyPointPopupWindow();
        mSeekBar.setOnSeekBarChangeListener(null);
        mSeekBar = null;
        mSeekPointLayout.removeAllViews();
        mSeekPointLayout = null;
    }

    public void setProgress(int progress) {
        if (mSeekBar != null) {
            mSeekBar.setProgress(progress);
        }
    }

    public interface SeekListener {
        /**
         * 开始拖动，返回拖动的进度百分比
         *
         * @param progressRate 当前拖动位置(0-1)
         */
        void onSeekStart(float progressRate);

        /**
         * 拖动中，返回拖动的进度百分比
         *
         * @param progressRate 当前拖动位置(0-1)
         */
        void onSeekProgress(float progressRate);

        /**
         * 拖动结束，返回拖动的进度百分比
         *
         * @param progressRate 当前拖动位置(0-1)
         */
        void onSeekEnd(float progressRate);

        /**
         * Maps a 0–1 fraction to a playback position; used by the bar listener's getProgress.
         */
        int toSeekPosition(float progressRate);
    }

    /**
     * Shows the focused thumb while dragging and the normal thumb otherwise.
     */
    public void setSeekStatus(boolean isDragging) {
        if (isDragging) {
            setSeekThumbDrawable(getResources().getDrawable(R.drawable.live_ui_playback_seekbar_point_focused));
        } else {
            setSeekThumbDrawable(getResources().getDrawable(R.drawable.live_ui_playback_seekbar_point_thumb));
        }
    }

    private void setSeekThumbDrawable(Drawable res) {
        // Compares drawable references, so it skips the update only when the same instance is
        // passed again.
        if (mSeekBar.getThumb() != res) {
            mSeekBar.setThumb(res);
        }
    }

    public SeekBar getmSeekBar() {
        return mSeekBar;
    }

    /**
     * Returns the popup's screen x and y: centred on the anchor's left edge and placed 45dp above
     * its top.
     */
    public int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        // 测量弹窗内容的宽高
        try {
            // Zero specs are UNSPECIFIED, so the content is measured at its natural size; on
            // failure the sizes stay as they were.
            contentView.measure(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logError("PlaybackSeekView popWindow exception  " + e.toString());
        }
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();
        // Anchor at x 400 with content 200 wide at density 3 gives 400 - 100 + 9 = 309.
        windowPos[0] = anchorLoc[0] - contentWidth / 2 + ScreenUtil.dp2px(3f);
        windowPos[1] = anchorLoc[1] - ScreenUtil.dp2px(45f);
        return windowPos;
    }

    // 计算长度 毫秒 --> length长度
    private int calLength(long time, long duration, int seekWidth) {
        // Scales a time to pixels, truncating: 30000 of 120000 over 600 px gives 150.
        return (int) (time * 1.0 / duration * seekWidth);
    }
}
