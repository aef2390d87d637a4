/*
 * Adds one extra row after an inner adapter's rows and uses the binding of that row as the signal
 * to fetch more. The row exists only when a view or a layout id has been set. It sits at the
 * position equal to the inner item count, has its own view type and spans the full width in grid
 * and staggered layouts. The setters return the wrapper, so they can be chained before it is given
 * to the RecyclerView.
 */
package com.pritelix.mevideos.app.module.me.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a RecyclerView adapter and adds a "load more" row after its rows. When that row is bound,
 * i.e. the list is scrolled to its end, the OnLoadMoreListener is asked for the next page. Without
 * a load-more view (or layout) no row is added.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept apart from the inner view types and from the 100000-based header types of
     * HeaderAndFooterWrapper; an inner adapter must never return this value.
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter innerAdapter;
    private View loadMoreView;
    private int loadMoreLayoutId;
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    public LoadMoreWrapper setLoadMoreView(View view) {
        loadMoreView = view;
        return this;
    }

    public LoadMoreWrapper setLoadMoreView(int layoutId) {
        loadMoreLayoutId = layoutId;
        return this;
    }

    private boolean hasLoadMore() {
        // A set view takes priority over a layout id, and a layout id of 0 counts as unset.
        return loadMoreView != null || loadMoreLayoutId != 0;
    }

    private boolean isShowLoadMore(int position) {
        // With one inner item, position 1 is the load-more row; with zero items it is position 0,
        // so an empty list asks for a page as soon as it binds.
        return hasLoadMore() && position >= innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            View view;
            if (loadMoreView != null) {
                // A supplied view is reused, so it is first removed from any earlier parent.
                view = HeaderAndFooterWrapper.detach(loadMoreView);
            } else {
                view = android.view.LayoutInflater.from(parent.getContext()).inflate(loadMoreLayoutId, parent, false);
            }
            // Views inflated against the parent already carry layout params; a bare supplied view
            // gets full width and wrap-content height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new HeaderAndFooterWrapper.FixedViewHolder(view);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isShowLoadMore(position)) {
            if (onLoadMoreListener != null) {
                // Fires on every bind of this row, including when it is rebound without scrolling,
                // so the listener has to ignore requests while a page is loading.
                onLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isShowLoadMore(position)) {
                        return grid.getSpanCount();
                    }
                    // No headers come before it here, so inner positions equal outer ones and are
                    // passed on unchanged.
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isShowLoadMore(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }
}
