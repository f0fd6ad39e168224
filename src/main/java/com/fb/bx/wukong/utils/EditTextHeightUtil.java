package com.fb.bx.wukong.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps an activity's content above the soft keyboard: the content is made as tall as the part
 * of the window the keyboard leaves visible.
 */
public class EditTextHeightUtil {

    public static void assistActivity(Activity activity) {
        final View content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int visible = r.bottom - r.top;
                if (visible != lastHeight && visible > 0) {
                    content.getLayoutParams().height = visible;
                    content.requestLayout();
                    lastHeight = visible;
                }
            }
        });
    }
}
