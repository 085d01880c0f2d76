package com.baidu.homework.common.ui.list;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The lists' RecyclerView. */
public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap or a long press on a row, with the row's adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /** Hands taps and long presses on the rows (each row as it is attached) to the listener. */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    int position = getChildAdapterPosition(v);
                    if (position != NO_POSITION) {
                        listener.onItemClick(v, position);
                    }
                });
                view.setOnLongClickListener(v -> {
                    int position = getChildAdapterPosition(v);
                    if (position != NO_POSITION) {
                        listener.onItemLongClick(v, position);
                    }
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private final java.util.List<android.view.View> footers = new java.util.ArrayList<>();

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null || footers.isEmpty() ? adapter : new FooterAdapter(adapter));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getAdapter() instanceof FooterAdapter) {
            ((FooterAdapter) getAdapter()).attach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getAdapter() instanceof FooterAdapter) {
            ((FooterAdapter) getAdapter()).detach();
        }
    }

    /** A view shown below the list's items. */
    public void addFooterView(android.view.View view) {
        footers.add(view);
        Adapter adapter = getAdapter();
        if (adapter instanceof FooterAdapter) {
            adapter.notifyDataSetChanged();
        } else if (adapter != null) {
            super.setAdapter(new FooterAdapter(adapter));
        }
    }

    private final class FooterAdapter extends Adapter<ViewHolder> {
        private static final int FOOTER = Integer.MIN_VALUE;
        private final Adapter inner;

        private boolean registered;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            };

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            attach();
        }

        void attach() {
            if (!registered) {
                registered = true;
                inner.registerAdapterDataObserver(observer);
                notifyDataSetChanged();
            }
        }

        void detach() {
            if (registered) {
                registered = false;
                inner.unregisterAdapterDataObserver(observer);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : FOOTER + position - inner.getItemCount();
        }

        @Override
        public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            if (viewType >= FOOTER && viewType < FOOTER + footers.size()) {
                android.view.View footer = footers.get(viewType - FOOTER);
                if (footer.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) footer.getParent()).removeView(footer);
                }
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footers.size();
        }
    }
}
