package com.syronix.airclass.live.common.widget.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syronix.airclass.lib_teaching_plugin.R;

import java.util.List;

/**
 * Pieces (words or letters) that the student moves between the pool and the answer row
 * (the child rl_target_view): a piece dropped from the pool goes to the end of the answer row, one
 * dropped from the answer row goes back to the pool. A line divides the two rows.
 */
public class DragLayout extends LinearLayout {
    /** Told when a piece is picked up and when it is dropped. */
    public interface DragListener {
        void beginDrage();

        void finishDrage();
    }

    /** Makes the view of each piece. */
    public abstract static class Adapter {
        public abstract View getView(Context context, String text, int index);
    }

    /** The tag of a piece's view: its index among the options. */
    public static class DragTag {
        public final int index;

        public DragTag(int index) {
            this.index = index;
        }
    }

    private ViewGroup target;
    private View divider;
    private LinearLayout pool;
    private Adapter adapter;
    private DragListener listener;
    private boolean dragable = true;

    public DragLayout(Context context) {
        this(context, null);
        onFinishInflate();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(R.id.rl_target_view);
        if (target == null) {
            target = new LinearLayout(getContext());
            addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        divider = new View(getContext());
        divider.setBackgroundColor(0xFFDDDDDD);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
        pool = new LinearLayout(getContext());
        addView(pool, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void hideDivideLine() {
        divider.setVisibility(GONE);
    }

    /** Puts every piece into the pool, in order, and empties the answer row. */
    public void setData(List<String> pieces) {
        target.removeAllViews();
        pool.removeAllViews();
        for (int i = 0; i < pieces.size(); i++) {
            View piece = adapter.getView(getContext(), pieces.get(i), i);
            piece.setTag(new DragTag(i));
            piece.setOnTouchListener(this::onPieceTouch);
            pool.addView(piece);
        }
    }

    private boolean onPieceTouch(View piece, MotionEvent event) {
        if (!dragable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.beginDrage();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewGroup from = (ViewGroup) piece.getParent();
            from.removeView(piece);
            (from == pool ? target : pool).addView(piece);
            if (listener != null) {
                listener.finishDrage();
            }
        }
        return true;
    }
}
