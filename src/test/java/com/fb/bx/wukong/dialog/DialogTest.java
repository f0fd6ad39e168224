/*
 * Drives two dialogs under Robolectric on a bare Activity. The category picker is given three
 * categories, dragged one row with synthetic touch events and confirmed, then checked for the
 * category handed to its listener and for closing. The contact dialog is checked for the grouped
 * number it shows and for the dial intent its button starts.
 */
package com.fb.bx.wukong.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.CategoryListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own freshly set-up
     * Activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Builds a category carrying only an id and a name, the two fields the picker test relies on.
     */
    private static CategoryListItem category(int tid, String name) {
        CategoryListItem item = new CategoryListItem();
        item.setTid(tid);
        item.setTypename(name);
        return item;
    }

    /**
     * Sends one single-pointer event at x = 10 with equal down and event times; callers must send
     * DOWN, MOVE and UP in that order to form one drag.
     */
    private static void touch(PickerView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void videoTypeDialogHandsThePickedCategoryToItsListener() {
        List<CategoryListItem> categories = new ArrayList<>();
        categories.add(category(1, "搞笑"));
        categories.add(category(2, "音乐"));
        categories.add(category(3, "体育"));
        final CategoryListItem[] picked = new CategoryListItem[1];
        VideoTypeDialog dialog = new VideoTypeDialog(activity, item -> picked[0] = item);
        dialog.setData(categories);
        dialog.show();

        Dialog shown = ShadowDialog.getLatestDialog();
        PickerView picker = shown.findViewById(R.id.pv);
        // Converts a 40 dp row into pixels; at density 1.0 the finger moves from y = 200 to 158,
        // just over one row up, and the test expects that drag to move the pick from tid 1 to tid
        // 2.
        float row = 40 * activity.getResources().getDisplayMetrics().density;
        touch(picker, MotionEvent.ACTION_DOWN, 200);
        touch(picker, MotionEvent.ACTION_MOVE, 200 - row - 2);
        touch(picker, MotionEvent.ACTION_UP, 200 - row - 2);
        // Confirming is what hands the current pick to the listener given to the constructor,
        // which stores it in picked.
        shown.findViewById(R.id.tv_ok).performClick();

        assertEquals(2, picked[0].getTid());
        assertFalse(shown.isShowing());
    }

    @Test
    public void lianxiDialogShowsGroupedNumberAndDialsThePlainOne() {
        // The number is passed plain, shown grouped as 3-5-3 digits, and dialed plain.
        new LianxiDialog(activity, "13812345678").show();
        Dialog shown = ShadowDialog.getLatestDialog();

        assertEquals("138-12345-678", ((TextView) shown.findViewById(R.id.text_phone)).getText().toString());
        shown.findViewById(R.id.text_lianxi).performClick();
        // getNextStartedActivity pops the intent that the shadow recorded when the button was
        // clicked.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13812345678", dial.getDataString());
    }
}
