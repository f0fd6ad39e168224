/*
 * Keeps the rows in mData and reports one extra item when a header view is set, so the
 * RecyclerView sees the header at position 0. getItemViewType marks that slot with TYPE_HEADER.
 * onCreateViewHolder wraps the header view itself, and onBindViewHolder skips binding it. Every
 * other slot goes to the subclass's createItem and bindData with the raw adapter position.
 */
package com.fb.bx.wukong.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list, with an optional header at position 0. Subclasses make and
 * fill the rows (createItem, bindData) and map a position past the header themselves.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * Negative, so it never matches the 0 that every non-header row reports.
     */
    private static final int TYPE_HEADER = -1;

    protected List<T> mData = new ArrayList<>();
    /**
     * Stored here only, for subclasses to call.
     */
    protected onPlayClick playclick;
    private View headerView;

    public interface onPlayClick {
        void onPlayclick(int position, FrameLayout layout);
    }

    public void setPlayClick(onPlayClick playclick) {
        this.playclick = playclick;
    }

    /** Shows a copy of the list in place of the rows. */
    public void setData(List<T> data) {
        // Because the list is copied, later changes to the caller's list do not reach the adapter
        // until setData is called again.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Appends in place to the adapter's own list, so after setData the caller's list stays
        // unchanged.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    protected abstract BaseRecyclerViewHolder createItem(ViewGroup parent, int viewType);

    protected abstract void bindData(BaseRecyclerViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? TYPE_HEADER : 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseRecyclerViewHolder(headerView) {
                @Override
                protected View getView() {
                    return itemView;
                }
            };
        }
        return createItem(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_HEADER) {
            bindData(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 rows with a header gives 4, and a header with no rows still gives 1.
        return mData.size() + (headerView != null ? 1 : 0);
    }
}
