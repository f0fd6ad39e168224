/*
 * Stacks a hidden header above the subclass's content view and turns a downward drag into a
 * refresh. onInterceptTouchEvent records the down position and takes over the gesture once the
 * finger moves down past the touch slop while isReadyForPull is true. onTouchEvent then shows the
 * header, and a release past the threshold sets refreshing and calls the listener. While
 * refreshing, touches go to the content until onRefreshComplete clears the flag and hides the
 * header.
 */
package com.fb.bx.wukong.weight.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view that a pull down refreshes: dragged down from its top past a threshold and let go, it
 * shows its header and calls the refresh listener until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private final TextView header;
    private final int touchSlop;
    /**
     * 60 dp in pixels, for example 120 px at density 2; it is both the header height and the drag
     * distance that triggers a refresh.
     */
    private final int threshold;
    private OnRefreshListener onRefreshListener;
    private float downY;
    /**
     * True while this view, not the content, owns the current gesture.
     */
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addView(header, LayoutParams.MATCH_PARENT, threshold);
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the content fill whatever space the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is scrolled to its top, so a pull down refreshes. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && isReadyForPull()) {
            // Reached only by a downward move beyond the slop; an upward move never starts a pull.
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return false;
        }
        // Measured from the down point. With a 120 px threshold, a release 150 px below it
        // refreshes and one 90 px below does not.
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                header.setVisibility(VISIBLE);
                header.setText(dy > threshold ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                // Without a listener, a long pull only hides the header, so refreshing is never
                // left set.
                if (dy > threshold && onRefreshListener != null) {
                    refreshing = true;
                    header.setText("正在刷新…");
                    onRefreshListener.onRefresh();
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                header.setVisibility(GONE);
                return true;
        }
        return true;
    }
}
