/*
 * Exercises MessageActivity and the older MessagesActivity against the seed's messages for user 1.
 * The steps are a first page of 10, an 11th row paged in by reaching the list's end, a pull-down
 * that reloads page 1, opening a message, and deleting in edit mode. Gestures are simulated:
 * setSelection stands in for scrolling, and pullDown dispatches raw touch events. Backend.offline
 * and online wrap a load so it fails and can then be tried again. The helpers work on both screens
 * because both use the plv_message id.
 */
package com.fb.bx.wukong.activity;

import static com.fb.bx.wukong.Backend.SERVER;
import static com.fb.bx.wukong.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fb.bx.wukong.Backend;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.entry.MessageModel;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message screens of the seed's first user, who has 11 messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    @Before
    public void setUp() {
        Backend.reset();
        FeiBaApplication app = (FeiBaApplication) RuntimeEnvironment.getApplication();
        app.setUid(1);
        app.setPncode("seed0001");
    }

    private static ListView list(android.app.Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.plv_message)).getRefreshableView();
    }

    private static void showLastRow(ListView list) {
        // Selecting the last row is how the tests reach the list's end, which is what asks the
        // server for the next page.
        list.setSelection(list.getCount() - 1);
    }

    /** A finger dragging the list down from its top and letting go. */
    public static void pullDown(PullToRefreshListView view) {
        // All four events share one timestamp; the finger goes down at y 20, moves to 300 and then
        // 400, and lifts there, a 380-pixel drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /** Pages to the 11th message, goes back to the top and pulls down: page 1's 10 again. */
    private static void pageThenRefresh(android.app.Activity screen, ListView list) {
        // Page 1 holds 10 rows; reaching its end loads page 2 with the one message left, so the
        // count becomes 11.
        await(() -> list.getCount() == 10);
        showLastRow(list);
        await(() -> list.getCount() == 11);
        // The pull is dispatched only after position 0 is the first visible row, so the drag
        // starts at the list's top.
        list.setSelection(0);
        await(() -> list.getFirstVisiblePosition() == 0);
        pullDown((PullToRefreshListView) screen.findViewById(R.id.plv_message));
        // The refresh replaces both pages with page 1 alone, so the count drops from 11 back to
        // 10.
        await(() -> list.getCount() == 10);
    }

    @Test
    public void messagesPageRefreshAndOpenAsRead() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = list(screen);
        pageThenRefresh(screen, list);

        // Row 0 holds message 11 here, as the title on the detail screen confirms.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        MessageModel message = (MessageModel) open.getSerializableExtra(MessageMoreActivity.KEY_MESSAGE);
        MessageMoreActivity more = Robolectric.buildActivity(MessageMoreActivity.class, open).setup().get();
        assertEquals("通知11", ((TextView) more.findViewById(R.id.tv_title_messagemore)).getText().toString());
        // Opening the detail is expected to set the message's state to 1 on the server.
        await(() -> SERVER.messages.get(message.getId()).state == 1);
    }

    /** Runs the looper a while, as a reply that changes nothing on screen comes back. */
    private static void settle() {
        // Waits 500 ms of wall time inside await, so a failed reply is still handled even though
        // nothing on screen changes.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** A failed scroll load is asked for again at the next scroll; a failed pull-down can be pulled again. */
    private static void failedLoadsRecover(android.app.Activity screen, ListView list) {
        PullToRefreshListView plv = (PullToRefreshListView) screen.findViewById(R.id.plv_message);
        await(() -> list.getCount() == 10);
        // While offline the end-of-list load fails and the count stays 10; leaving the end and
        // reaching it again once online must request the page again and bring row 11.
        Backend.offline();
        showLastRow(list);
        settle();
        Backend.online();
        list.setSelection(0);
        await(() -> list.getFirstVisiblePosition() == 0);
        showLastRow(list);
        await(() -> list.getCount() == 11);

        list.setSelection(0);
        await(() -> list.getFirstVisiblePosition() == 0);
        // The same holds for a pull-down: the offline pull fails, and a second pull once online
        // reloads page 1's 10 rows.
        Backend.offline();
        pullDown(plv);
        settle();
        Backend.online();
        pullDown(plv);
        await(() -> list.getCount() == 10);
    }

    @Test
    public void failedMessageLoadsRecover() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        failedLoadsRecover(screen, list(screen));
    }

    @Test
    public void olderScreenFailedMessageLoadsRecover() {
        MessagesActivity screen = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        failedLoadsRecover(screen, list(screen));
    }

    @Test
    public void editModeDeletesTheSelectedMessages() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = list(screen);
        await(() -> list.getCount() == 10);

        // tvOk turns on edit mode, which shows the delete bar; in that mode clicking a row selects
        // it.
        screen.tvOk.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bianji_message).getVisibility());
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        screen.findViewById(R.id.tv_delete_message).performClick();

        // The two rows leave the list at once, before the server answers; the server then drops
        // messages 11 and 9, which were rows 0 and 2, leaving 9.
        assertEquals(8, list.getCount());
        await(() -> !SERVER.messages.containsKey(11) && !SERVER.messages.containsKey(9));
        assertEquals(9, SERVER.messages.size());
    }

    @Test
    public void olderMessageScreenPagesRefreshesSelectsAndDeletesByMessageId() {
        MessagesActivity screen = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        ListView list = list(screen);
        pageThenRefresh(screen, list);

        // Select-all covers only the 10 loaded rows, messages 11 down to 2, so message 1 alone
        // remains on the server and the list is empty.
        screen.tvOk.performClick();
        ((CheckBox) screen.findViewById(R.id.cb_all_message)).setChecked(true);
        screen.findViewById(R.id.tv_delete_message).performClick();
        await(() -> SERVER.messages.keySet().equals(java.util.Collections.singleton(1)));
        assertEquals(0, list.getCount());

        // A pull-down loads the one message left; selecting and deleting it empties the server
        // while the screen stays open.
        pullDown((PullToRefreshListView) screen.findViewById(R.id.plv_message));
        await(() -> list.getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        screen.findViewById(R.id.tv_delete_message).performClick();
        await(SERVER.messages::isEmpty);
        assertFalse(screen.isFinishing());
    }
}
