/*
 * Static helpers with no shared state: dp-to-pixel conversion, a short toast, recursive deletion,
 * and sizing a list view to fit all its rows.
 */
package com.bx.frame.utils;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;

/**
 * Small helpers the screens share.
 */
public class BxUtil {

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file, so the recursion stops there; children go first
        // because a folder that still holds entries is not deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Makes the list as tall as all its rows, for a list inside a scrolling view.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Each row is measured with no size limit, which gives its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three 50 px rows with 2 px dividers give 150 + 2 × 2 =
        // 154 px. The list must already have layout params.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
