/*
 * Wraps a ListView that carries the android.R.id.list id and adds two hooks. A pull counts as
 * ready only when the list is at its top, and a scroll listener calls OnLastItemVisibleListener
 * when the final row comes into view.
 */
package com.fb.bx.wukong.weight.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView that reports its last row coming into view.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private OnLastItemVisibleListener onLastItemVisibleListener;
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Example: first 10, visible 5 and total 15 give 15 >= 15, so true; an empty list
                // is never at its last row.
                boolean last = total > 0 && first + visible >= total;
                // Fires only when the last row goes from hidden to visible, so repeated scroll
                // callbacks at the bottom call it once.
                if (last && !lastItemVisible && onLastItemVisibleListener != null) {
                    onLastItemVisibleListener.onLastItemVisible();
                }
                lastItemVisible = last;
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = getRefreshableView();
        // An empty list counts as at the top; otherwise the first row must be shown with its top
        // not above the list's edge.
        return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }
}
