/*
 * Holds a list, the selected index and a drag offset in pixels. Moves shift the offset, and each
 * full row height crossed steps the selection, stopping at either end. onDraw lays out rows around
 * the centre, shifted by the leftover offset. Release or cancel clears the offset and reports the
 * selection.
 */
package com.fb.bx.wukong.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling picker of strings: the chosen one stands large in the middle, its neighbours
 * smaller above and below. Dragging up or down by a row's height moves the choice; on release the
 * listener hears the chosen string.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(View view, String text);
    }

    private List<String> data = new ArrayList<>();
    private int selected;
    private onSelectListener onSelectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40 dp in pixels: the height of each row and the basis of the text sizes.
     */
    private final float rowHeight;
    private float lastY;
    private float offset;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = 40 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        this.data = data;
        // New data always starts at the first entry.
        selected = 0;
        invalidate();
    }

    public void setSelected(String text) {
        // A string not in the list leaves the selection as it was.
        int i = data.indexOf(text);
        if (i >= 0) {
            selected = i;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true on down is needed to receive the move and up events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging up makes the offset negative: with 80 px rows, a 100 px drag up selects
                // the next entry and leaves -20 px. At the last entry the loop stops, and the
                // offset keeps growing until release.
                while (offset <= -rowHeight && selected < data.size() - 1) {
                    selected++;
                    offset += rowHeight;
                }
                while (offset >= rowHeight && selected > 0) {
                    selected--;
                    offset -= rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                // The listener hears nothing when the list is empty.
                if (onSelectListener != null && !data.isEmpty()) {
                    onSelectListener.onSelect(this, data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The selected row sits at the view's middle, moved by whatever drag remains under one
        // row.
        float centerY = getHeight() / 2f + offset;
        for (int i = 0; i < data.size(); i++) {
            int distance = Math.abs(i - selected);
            paint.setTextSize(rowHeight * (distance == 0 ? 0.55f : 0.4f));
            paint.setColor(distance == 0 ? Color.rgb(33, 33, 33) : Color.rgb(158, 158, 158));
            // Adding a third of the text size lowers the baseline, so the glyphs sit roughly
            // centred on each row line.
            canvas.drawText(data.get(i), getWidth() / 2f, centerY + (i - selected) * rowHeight + paint.getTextSize() / 3, paint);
        }
    }
}
