/*
 * Covers the screens that list a user's videos or collected videos in a RecyclerView with an
 * inline player, plus the fans list, the collect detail and the full-screen player. Each test
 * resets the backend, often signs in as a seeded user, and after clicks checks both the screen and
 * the server's follow and collect sets. The row helper scrolls a position into view before
 * returning its bound view. playSecondRow and assertFrameFits are the shared player checks, and
 * MDPlayerManager's initialize gives the player whose parent shows which row is playing.
 */
package com.fb.bx.wukong.activity;

import static com.fb.bx.wukong.Backend.SERVER;
import static com.fb.bx.wukong.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fb.bx.wukong.Backend;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.media.mdplayer.MDPlayerManager;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.weight.listview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A user's page reached from my follows, my collects, the collect detail and the full-screen
 * player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private FeiBaApplication app;

    @Before
    public void setUp() {
        Backend.reset();
        app = (FeiBaApplication) RuntimeEnvironment.getApplication();
    }

    private void signIn(int uid) {
        // The pncode is copied from the server's user, so the app and the server agree on who is
        // signed in.
        app.setUid(uid);
        app.setPncode(SERVER.users.get(uid).pncode);
    }

    private static int count(RecyclerView view) {
        return view.getAdapter().getItemCount();
    }

    private static View row(RecyclerView view, int position) {
        // scrollToPosition only requests a layout; the holder stays null until the row is bound,
        // so the await comes before it is read.
        view.scrollToPosition(position);
        await(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String videoUri(MDPlayer player) {
        // The player's first child is taken as a VideoView; its shadow keeps the last URI it was
        // given.
        return shadowOf((VideoView) player.getChildAt(0)).getVideoURIString();
    }

    /** Plays row 2 after row 1: the player moves there and row 1 gets its control back. */
    private static void playSecondRow(RecyclerView videos, View first) {
        View second = row(videos, 2);
        second.findViewById(R.id.adapter_player_control).performClick();
        // After the click, an MDPlayer sits in row 2's frame and row 1 shows its play control
        // again.
        assertSame(MDPlayer.class, ((ViewGroup) second.findViewById(R.id.adapter_super_video)).getChildAt(0).getClass());
        assertEquals(View.VISIBLE, first.findViewById(R.id.adapter_player_control).getVisibility());
    }

    /** The row's player frame fits the screen, at a density above one. */
    private static void assertFrameFits(android.app.Activity screen, View row) {
        // Tests set xhdpi first, where density is 2, so the frame's layout width is compared
        // against the display width at that density.
        assertTrue(row.findViewById(R.id.adapter_super_video).getLayoutParams().width
                <= screen.getWindowManager().getDefaultDisplay().getWidth());
    }

    @Test
    public void fansListOpensAUserPageThatFollowsPagesPlaysAndShares() {
        RuntimeEnvironment.setQualifiers("xhdpi");
        signIn(2);
        // User 3 is given an empty avatar, so one fan row has to fall back to the default image.
        SERVER.users.get(3).headimg = "";
        MyFensActivity fans = Robolectric.buildActivity(MyFensActivity.class,
                new Intent(app, MyFensActivity.class).putExtra("type", 2)).setup().get();
        ListView fanList = ((PullToRefreshListView) fans.findViewById(R.id.plv_attention)).getRefreshableView();
        await(() -> fanList.getCount() == 2);
        // A row reused for the fan with no avatar shows the default one, not the last fan's.
        int plain = "小刚".equals(((TextView) fanList.getChildAt(0).findViewById(R.id.tv_name_attention)).getText().toString()) ? 0 : 1;
        View withAvatar = fanList.getChildAt(1 - plain);
        // Waits until the other fan's avatar has loaded, seen as a drawable 64 pixels wide.
        await(() -> ((ImageView) withAvatar.findViewById(R.id.icon_attention)).getDrawable().getIntrinsicWidth() == 64);
        // getView is handed the avatar row as convertView, the way a recycling list would reuse
        // it.
        View reused = fanList.getAdapter().getView(plain, withAvatar, fanList);
        await(() -> shadowOf(((ImageView) reused.findViewById(R.id.icon_attention)).getDrawable()).getCreatedFromResId() == R.mipmap.youke);

        MyFensActivity follows = Robolectric.buildActivity(MyFensActivity.class,
                new Intent(app, MyFensActivity.class).putExtra("type", 1)).setup().get();
        ListView list = ((PullToRefreshListView) follows.findViewById(R.id.plv_attention)).getRefreshableView();
        await(() -> list.getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        StarActivity star = Robolectric.buildActivity(StarActivity.class,
                shadowOf(follows).getNextStartedActivity()).setup().get();

        RecyclerView videos = star.findViewById(R.id.videoRecyclerView);
        View header = row(videos, 0);
        assertEquals("小明", ((TextView) header.findViewById(R.id.tv_name_headView)).getText().toString());
        assertEquals("2", ((TextView) header.findViewById(R.id.tv_collectNums_headView)).getText().toString());
        ImageView avatar = header.findViewById(R.id.icon_headView);
        await(() -> avatar.getDrawable().getIntrinsicWidth() == 64);
        // The header is item 0, so 11 items are the header plus a first page of 10; reaching row
        // 10 loads the rest, for 13 items, or 12 videos.
        await(() -> count(videos) == 11);
        row(videos, 10);
        await(() -> count(videos) == 13);

        // User 2 already follows user 1, so the button starts out followed. Each click flips user
        // 1 in the server's follow set, and the header's own button does the same.
        assertEquals("已关注", star.tvOk.getText().toString());
        star.tvOk.performClick();
        await(() -> !SERVER.users.get(2).follows.contains(1));
        assertEquals("+ 关注", star.tvOk.getText().toString());
        star.tvOk.performClick();
        await(() -> SERVER.users.get(2).follows.contains(1));
        header.findViewById(R.id.tv_ok).performClick();
        await(() -> !SERVER.users.get(2).follows.contains(1));
        header.findViewById(R.id.tv_ok).performClick();
        await(() -> SERVER.users.get(2).follows.contains(1));

        View first = row(videos, 1);
        first.findViewById(R.id.adapter_player_control).performClick();
        // initialize returns the player the row click used; its parent being row 1's frame shows
        // where it plays.
        MDPlayer player = MDPlayerManager.getMDManager().initialize(star);
        assertSame(first.findViewById(R.id.adapter_super_video), player.getParent());
        assertTrue(videoUri(player).endsWith("/files/sample1.mp4"));
        assertFrameFits(star, first);
        playSecondRow(videos, first);

        // The more icon opens a popup, share opens a list, and item 0 starts a chooser wrapping a
        // send intent whose text starts with the video's title.
        first.findViewById(R.id.img_more_item).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_popu).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        Intent chooser = shadowOf(star).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("笑话第12集"));

        // Row 1 leaves the screen above the playing row 2, then comes back: row 2 plays on.
        View second = row(videos, 2);
        ((LinearLayoutManager) videos.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        // Offset 0 on position 2 pushes row 1 above the screen, and its holder goes away, while
        // the player must keep playing in row 2.
        await(() -> videos.findViewHolderForAdapterPosition(1) == null);
        assertTrue(player.isPlaying());
        ((LinearLayoutManager) videos.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        View back = row(videos, 1);
        // Back on screen, row 1 shows its control again and the player is still inside row 2's
        // frame.
        assertEquals(View.VISIBLE, back.findViewById(R.id.adapter_player_control).getVisibility());
        assertSame(second.findViewById(R.id.adapter_super_video), player.getParent());

        // A page whose title is shorter than the five characters the bridge strips.
        star.new InJavaScriptLocalObj(new android.os.Handler(), 1)
                .showSource("<head><title>短</title></head><video src='x'></video>");
    }

    @Test
    public void collectsPagePlaySharesToQzoneAndRemove() {
        RuntimeEnvironment.setQualifiers("xhdpi");
        signIn(3);
        // Collects 1 to 12 make two pages: 10 at first, then 2 more once row 9 is reached.
        for (int vid = 1; vid <= 12; vid++) {
            SERVER.users.get(3).collects.add(vid);
        }
        CollectActivity collects = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView videos = collects.findViewById(R.id.videoRecyclerView);
        await(() -> count(videos) == 10);
        row(videos, 9);
        await(() -> count(videos) == 12);

        View first = row(videos, 1);
        first.findViewById(R.id.adapter_player_control).performClick();
        assertFrameFits(collects, first);
        playSecondRow(videos, first);
        first.findViewById(R.id.img_more_item).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_popu).performClick();
        // Item 3 of the share list sends text made of the row's title, a space, then a link.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Intent send = shadowOf(collects).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                ((TextView) first.findViewById(R.id.tv_videoTitle_item)).getText() + " http"));

        // The row leaves the list at once, before the server answers; the server then drops video
        // 12, which row 0 held.
        row(videos, 0).findViewById(R.id.tv_delete_collect_item).performClick();
        assertEquals(11, count(videos));
        await(() -> !SERVER.users.get(3).collects.contains(12));
        assertEquals(11, SERVER.users.get(3).collects.size());

        row(videos, 0).findViewById(R.id.img_more_item).performClick();
        // The popup's delete removes one more row and closes the popup, and the server then holds
        // 10 collects.
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.delete_popu).performClick();
        assertEquals(10, count(videos));
        assertFalse(more.isShowing());
        await(() -> SERVER.users.get(3).collects.size() == 10);
    }

    @Test
    public void collectDetailShowsItsCounterIcons() {
        CollectMoreActivity more = Robolectric.buildActivity(CollectMoreActivity.class).setup().get();
        // Index 0 of getCompoundDrawables is the left drawable, which both counters must carry.
        assertNotNull(((TextView) more.findViewById(R.id.tv_collect_collect_more)).getCompoundDrawables()[0]);
        assertNotNull(((TextView) more.findViewById(R.id.tv_look_collect_more)).getCompoundDrawables()[0]);
    }

    @Test
    public void fullScreenPlayerPlaysTheUrlAndBackCloses() {
        String url = "http://localhost:" + SERVER.port() + "/files/sample2.mp4";
        Intent intent = new Intent(app, MediaPlayActivity.class)
                .putExtra(MediaPlayActivity.KEY_URL, url).putExtra(MediaPlayActivity.KEY_TITLE, "练声");
        MediaPlayActivity play = Robolectric.buildActivity(MediaPlayActivity.class, intent).setup().get();
        MDPlayer player = MDPlayerManager.getMDManager().initialize(play);
        // The player is placed inside ll_video and is given exactly the URL passed in KEY_URL.
        assertSame(play.findViewById(R.id.ll_video), player.getParent());
        assertEquals(url, videoUri(player));

        // Back is delivered straight through onKeyDown, and that alone must finish the screen.
        play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(play.isFinishing());
    }
}
