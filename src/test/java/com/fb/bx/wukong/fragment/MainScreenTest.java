/*
 * Drives the launch screen, the main screen, its first tab, the category feed and search against
 * the in-process Backend. Before each test the backend is reset, READ_PHONE_STATE is granted and
 * the device id is fixed. The helpers wait on RecyclerView counts and laid-out rows and find
 * dialogs by a view id. mainWithFeed returns only once the first page of ten videos is in place.
 * The tests then act through clicks, editor actions, key events and permission results, and check
 * started intents, dialogs and the server's stored data.
 */
package com.fb.bx.wukong.fragment;

import static com.fb.bx.wukong.Backend.SERVER;
import static com.fb.bx.wukong.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.fb.bx.wukong.Backend;
import com.fb.bx.wukong.R;
import com.fb.bx.wukong.activity.LaunchActivity;
import com.fb.bx.wukong.activity.LoginActivity;
import com.fb.bx.wukong.activity.MainActivity;
import com.fb.bx.wukong.activity.MessageActivity;
import com.fb.bx.wukong.activity.SearchActivity;
import com.fb.bx.wukong.activity.UpLoadVideoActivity;
import com.fb.bx.wukong.entry.CategoryListItem;
import com.fb.bx.wukong.media.mdplayer.MDPlayer;
import com.fb.bx.wukong.utils.FeiBaApplication;
import com.fb.bx.wukong.weight.lianghanzhen.LazyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start: the launch screen, the main screen and its first tab, the category feed and search.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private FeiBaApplication app;

    @Before
    public void setUp() {
        // Tests change SERVER data directly (adverts, version, users, videos), so each test starts
        // from the reset state.
        Backend.reset();
        app = (FeiBaApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The registration test later reads this id back from the server's user record.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-test");
    }

    private static int count(RecyclerView view) {
        // A missing view or adapter counts as 0, so await can poll before the list has been
        // inflated or bound.
        return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private static View row(RecyclerView view, int position) {
        // A view holder exists only for a position that has been laid out, so the helper scrolls
        // first and then waits for layout.
        view.scrollToPosition(position);
        await(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The newest shown dialog that holds a view with this id. */
    private static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest because getShownDialogs keeps earlier dialogs too; the
        // update test opens MainActivity twice, and the newer dialog must win.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private MainActivity mainWithFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> count(main.findViewById(R.id.videoRecyclerView)) == 10);
        return main;
    }

    @Test
    public void launchShowsTheAdvertAndSkipGoesToMainAtOnce() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        RelativeLayout ads = launch.findViewById(R.id.adsRl);
        // The advert view is added to adsRl once it has loaded, and only then is the skip control
        // checked.
        await(() -> ads.getChildCount() == 1);
        View skip = launch.findViewById(R.id.tv_end_guanggao);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        // Skip starts MainActivity at once and finishes the launch screen without waiting for any
        // timer.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void launchWithoutAdvertAsksPermissionsAndMovesOnAfterThreeSeconds() {
        // With no adverts on the server, the launch screen shows nothing in adsRl.
        SERVER.adverts.clear();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        await(() -> shadowOf(launch).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        assertEquals(0, ((RelativeLayout) launch.findViewById(R.id.adsRl)).getChildCount());

        // There is no skip to press here, so the test waits for the launch screen to finish on its
        // own.
        await(launch::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstOpenRegistersTheDeviceAndShowsOneTabPerCategory() {
        // The first launch registers the device. The second MainActivity is used for the tab
        // checks and is expected not to register again, because isFirstOpen is false by then; the
        // server ends with four users.
        mainWithFeed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tl_mainAty);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("搞笑", tabs.getTabAt(0).getText().toString());
        assertEquals("imei-test", SERVER.users.get(app.getUid()).device);
        assertFalse(app.isFirstOpen());
        assertEquals(4, SERVER.users.size());
    }

    @Test
    public void topBarOpensSearchLoginUploadAndMessages() {
        MainActivity main = mainWithFeed();
        main.findViewById(R.id.img_search_mainAty).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search receives the current tab's category, here the first one, as the serializable
        // extra typeName.
        assertEquals("搞笑", ((CategoryListItem) search.getSerializableExtra("typeName")).getTypename());

        MainFragment tab = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        // For a visitor imgBack opens login; after setUserType(2) the same button opens the upload
        // screen.
        tab.imgBack.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        app.setUserType(2);
        tab.imgBack.performClick();
        assertEquals(UpLoadVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.imgSearch.performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedPagesLikesUnlikesAndPlays() {
        MainActivity main = mainWithFeed();
        RecyclerView feed = main.findViewById(R.id.videoRecyclerView);
        // Showing the last row of the first page triggers page 2, which brings the list to 12.
        row(feed, 9);
        await(() -> count(feed) == 12);

        View first = row(feed, 0);
        TextView likes = first.findViewById(R.id.tv_collects_play_item);
        first.findViewById(R.id.img_collects_play_item).performClick();
        assertEquals("1", likes.getText().toString());
        // The like count on screen changes at once, but the server record changes later, hence the
        // wait. The first row is video 12, and uid 4 is the user this device registered as.
        await(() -> SERVER.videos.get(12).collectnum == 1 && SERVER.users.get(4).collects.contains(12));
        first.findViewById(R.id.img_collects_play_item).performClick();
        assertEquals("0", likes.getText().toString());
        await(() -> SERVER.videos.get(12).collectnum == 0);

        first.findViewById(R.id.play_btn).performClick();
        // Play puts an MDPlayer as the first child of the row's adapter_super_video container, and
        // the player's first child is the VideoView whose URI is checked.
        MDPlayer player = (MDPlayer) ((android.view.ViewGroup) first.findViewById(R.id.adapter_super_video)).getChildAt(0);
        assertTrue(shadowOf((VideoView) player.getChildAt(0)).getVideoURIString().endsWith("/files/sample1.mp4"));

        View second = row(feed, 1);
        second.findViewById(R.id.play_btn).performClick();
        // Playing the second row moves the same player into that row's container, and the first
        // row's show_layout is visible again.
        assertSame(second.findViewById(R.id.adapter_super_video), player.getParent());
        assertEquals(View.VISIBLE, first.findViewById(R.id.show_layout).getVisibility());
    }

    @Test
    public void searchShowsTheCategorysMatchingVideosAndCancelCloses() {
        CategoryListItem funny = new CategoryListItem();
        funny.setTypename("搞笑");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("typeName", funny)).setup().get();
        EditText text = search.findViewById(R.id.etv_search_search);
        // The search runs on the editor's search action, not on text change. The test expects 第1
        // to match four videos in the category.
        text.setText("第1");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results list exists only after the search, so the test waits for the view before
        // waiting on its count.
        await(() -> search.findViewById(R.id.videoRecyclerView) != null);
        RecyclerView found = search.findViewById(R.id.videoRecyclerView);
        await(() -> count(found) == 4);
        row(found, 0).findViewById(R.id.img_share_play_item).performClick();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        // The cancel text closes the search screen.
        search.findViewById(R.id.tv_no_search_activity).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateAndRefusesADownloadNotSignedLikeTheApp() throws Exception {
        // A higher server version makes the main screen offer an update. A one-byte file is placed
        // at the shared external path under APKNMAE so the test can check later that it is left as
        // it was.
        SERVER.version.put("version", "2.0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File shared = new File(Environment.getExternalStorageDirectory(), MainActivity.APKNMAE);
        shared.getParentFile().mkdirs();
        java.nio.file.Files.write(shared.toPath(), new byte[]{7});
        MainActivity main = mainWithFeed();
        Dialog offer = dialogWith(R.id.tv_title_bugger);
        assertEquals("版本更新(2.0)", ((TextView) offer.findViewById(R.id.tv_title_bugger)).getText().toString());
        offer.findViewById(R.id.tv_cancel_bugger).performClick();
        assertFalse(offer.isShowing());

        // Cancelling does not stop the next MainActivity from offering the update again.
        MainActivity again = mainWithFeed();
        dialogWith(R.id.tv_ok_bugger).findViewById(R.id.tv_ok_bugger).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(again).getLastRequestedPermission();
        // Confirming asks for storage permission first; Robolectric does not answer the request,
        // so the test delivers a granted result by hand.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        again.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog progress = dialogWith(R.id.update_progress);
        // The download runs to 100 and closes its progress dialog. The test then expects no copy
        // in the app's external files directory, the shared file still one byte long, and no VIEW
        // intent started.
        await(() -> !progress.isShowing());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress());
        assertFalse(new File(again.getExternalFilesDir(null), MainActivity.APKNMAE).exists());
        assertEquals(1, shared.length());
        // Drains every intent the activity started, so a VIEW intent anywhere in the queue fails
        // the test.
        for (Intent started; (started = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
    }

    @Test
    public void bottomButtonsPageAndBackTwiceLeaves() {
        MainActivity main = mainWithFeed();
        main.findViewById(R.id.rb4_main).performClick();
        // rb4 selects pager page 2.
        assertEquals(2, ((LazyViewPager) main.findViewById(R.id.vp_mainAty)).getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast. The second one, sent right after, finishes
        // the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
